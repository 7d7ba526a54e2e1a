/*
 * Network settings with codes 0 to 5, each equal to the constant's ordinal and returned by
 * getValue.
 */
package br.com.alvonia.gandi;

public enum NetworkSetting {
    WIFI(0),
    MOBILE_NETWORK(1),
    AIRPLANE_MODE(2),
    DATA_SAVER(3),
    VPN(4),
    PRIVATE_DNS(5);

    private int value;

    NetworkSetting(int i) {
        this.value = i;
    };

    public int getValue() {
        return value;
    }
}
