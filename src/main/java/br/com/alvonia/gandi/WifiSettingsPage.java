/*
 * Lists three Wi-Fi settings pages with codes 1 to 3, which getCode returns.
 */
package br.com.alvonia.gandi;

public enum WifiSettingsPage {

    WIFI_PREFERENCES(1),

    SAVED_NETWORKS(2),

    WIFI_DATA_USAGE(3);

    private int code;

    WifiSettingsPage(int code) {
        this.code = code;
    }

    public int getCode() {return code;}
}
