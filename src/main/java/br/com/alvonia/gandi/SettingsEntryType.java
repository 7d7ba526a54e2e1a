/*
 * Distinguishes option and search entries by codes 0 and 1, which getCode returns.
 */
package br.com.alvonia.gandi;

public enum SettingsEntryType {

    OPTION(0),

    SEARCH(1);

    private int code;

    SettingsEntryType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
