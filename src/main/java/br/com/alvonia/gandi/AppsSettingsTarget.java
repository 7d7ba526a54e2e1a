/*
 * Lists app-settings destinations with codes 0 to 6 in declaration order; getCode returns the code
 * given to each constant.
 */
package br.com.alvonia.gandi;

public enum AppsSettingsTarget {

    RECENTLY_OPENED_APPS(0),

    SEE_ALL_APPS(1),

    CONVERSATIONS(2),

    NOTIFICATION(3),

    DEFAULT_APPS(4),

    PERMISSION_MANAGER(5),

    SPECIAL_APP_ACCESS(6);

    private int code;

    AppsSettingsTarget(int code) {
        this.code = code;
    }

    public int getCode(){return code;}
}
