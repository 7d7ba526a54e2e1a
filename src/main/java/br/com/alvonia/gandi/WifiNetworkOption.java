package br.com.alvonia.gandi;

/**
 * Numbers run from 0 to 18 in declaration order, so getValue equals ordinal(). Reordering
 * constants changes ordinal() but not getValue(). Callers that store or send the number should use
 * getValue.
 */
public enum WifiNetworkOption {
    /**
     * Option to forget network.
     */
    FORGET(0),

    /**
     * Option to disconnect network.
     */
    DISCONNECT(1),

    /**
     * Option to display signal strength of network.
     */
    SIGNAL_STRENGTH(2),

    /**
     * Option to display frequency of network.
     */
    FREQUENCY(3),

    /**
     * Option to display security of network.
     */
    SECURITY(4),

    /**
     * Option to display network usage.
     */
    NETWORK_USAGE(5),

    /**
     * Option to display network Privacy
     */
    PRIVACY(6),

    /**
     * Option to display network Auto-connect
     */
    AUTO_CONNECT(7),

    /**
     * Option to display network MAC address (may be randomized or device).
     */
    RANDOMIZED_MAC_ADDRESS(8),

    /**
     * Option to display network IP address.
     */
    IP_ADDRESS(9),

    /**
     * Option to display network Gateway.
     */
    GATEWAY(10),

    /**
     * Option to display network subnet mask.
     */
    SUBNET_MASK(11),

    /**
     * Option to display network DNS.
     */
    DNS(12),

    /**
     * Option to display network transmit link speed.
     */
    TRANSMIT_LINK_SPEED(13),

    /**
     * Option to display network IPv6 addresses.
     */
    IPV6_ADDRESSES(14),

    /**
     * Option to add device to network.
     */
    ADD_DEVICE_TO_NETWORK(15),

    /**
     * Option to display network receive link speed.
     */
    RECEIVE_LINK_SPEED(16),

    /**
     * Option to display network WiFi type.
     */
    WIFI_TYPE(17),

    /**
     * Option to display network share.
     */
    SHARE(18);

    private int value;

    public int getValue() {
        return this.value;
    }

    private WifiNetworkOption(int value) {
        this.value = value;
    }
}
