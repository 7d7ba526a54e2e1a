/*
 * Lists three system settings pages with codes 0 to 2, which getCode returns.
 */
package br.com.alvonia.gandi;

public enum SystemSettingsPage {

    LANGUAGES_INPUT(0),
    DATE_TIME(1),
    RESET_OPTIONS(2);

    private int code;

    SystemSettingsPage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
