/*
 * Saved network menu positions 0 to 18, each used once; unlike SAVED_NETWORKS_OPTION,
 * RECEIVE_LINK_SPEED is 16 and the type entry is 17 here.
 */
package br.com.alvonia.gandi.enums;

public enum SAVED_NETWORKS_OPTION_ANDROID13 {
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
    IPV6_ADDRESSES(14),
    ADD_DEVICE_TO_NETWORK(15),
    RECEIVE_LINK_SPEED(16),
    WIFI_TYPE(17),
    /**
     * SHARE extends the list to 18, a code SAVED_NETWORKS_OPTION does not have.
     */
    SHARE(18);

    private int value;

    SAVED_NETWORKS_OPTION_ANDROID13(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
