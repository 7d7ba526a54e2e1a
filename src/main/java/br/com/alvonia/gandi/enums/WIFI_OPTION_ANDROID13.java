/*
 * Wi-Fi menu positions 0 to 3, identical in names and codes to WIFI_OPTION.
 */
package br.com.alvonia.gandi.enums;

public enum WIFI_OPTION_ANDROID13 {
    MESSAGE_SCANNING(0),
    WIFI_PREFERENCES(1),
    SAVED_NETWORKS(2),
    WIFI_DATA_USAGE(3);

    private int value;

    WIFI_OPTION_ANDROID13(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
