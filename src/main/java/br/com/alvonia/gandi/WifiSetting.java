/*
 * Wi-Fi items coded 0 through 3, the same names and codes as the first four of NetworkSetting2.
 */
package br.com.alvonia.gandi;

public enum WifiSetting {
    MESSAGE_SCANNING(0),
    WIFI_PREFERENCES(1),
    SAVED_NETWORKS(2),
    WIFI_DATA_USAGE(3);

    private int value;
    private WifiSetting(int value) { this.value = value; }
    public int getValue() { return value; }
}
