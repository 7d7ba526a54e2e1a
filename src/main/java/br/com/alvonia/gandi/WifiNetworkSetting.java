/*
 * Wi-Fi network settings and details, each with an integer code from 0 to 14 that getValue returns
 * and that equals its ordinal.
 */
package br.com.alvonia.gandi;

public enum WifiNetworkSetting {
    FORGET(0),
    DISCONNECT(1),
    SIGNAL_STRENGTH(2),
    FREQUENCY(3),
    SECURITY(4),
    NETWORK_USAGE(5),
    PRIVACY(6),
    AUTO_CONNECT(7),
    RANDOMIZED_MAC_ADDRESS(8),
    IP_ADDRESS(9),
    GATEWAY(10),
    SUBNET_MASK(11),
    DNS(12),
    TRANSMIT_LINK_SPEED(13),
    IPV6_ADDRESSES(14);

    private int value;

    private WifiNetworkSetting(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
