/*
 * Network features, each with an integer code from 0 to 6 that getValue returns.
 */
package br.com.alvonia.gandi;

public enum NetworkFeature {
    WIFI(0),
    MOBILE_NETWORK(1),
    AIRPLANE_MODE(2),
    DATA_SAVER(3),
    VPN(4),
    PRIVATE_DNS(5),
    MOBILE_PLAN(6);

    private int value;

    private NetworkFeature(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
