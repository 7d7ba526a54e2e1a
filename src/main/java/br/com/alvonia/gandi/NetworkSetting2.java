/*
 * Network items coded 0 through 4; the first four match WifiSetting in both name and code.
 */
package br.com.alvonia.gandi;

public enum NetworkSetting2 {
    MESSAGE_SCANNING(0),
    WIFI_PREFERENCES(1),
    SAVED_NETWORKS(2),
    WIFI_DATA_USAGE(3),
    RESET_INTERNET(4);

    private int value;
    private NetworkSetting2(int value) {
        this.value = value;
    }
    public int getValue() { return value; }
}
