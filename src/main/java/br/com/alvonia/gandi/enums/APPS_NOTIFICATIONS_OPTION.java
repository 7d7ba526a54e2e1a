/*
 * Eight apps and notifications entries numbered 0 to 7 in declaration order, each code read
 * through getValue.
 */
package br.com.alvonia.gandi.enums;

public enum APPS_NOTIFICATIONS_OPTION {
    RECENTLY_OPENED_APPS (0),
    SEE_ALL_APPS (1),
    CONVERSATIONS (2),
    NOTIFICATION (3),
    DEFAULT_APPS (4),
    PERMISSION_MANAGER (5),
    SPECIAL_APP_ACCESS (6),
    UNUSED_APPS (7);



    private int value;

    APPS_NOTIFICATIONS_OPTION(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
