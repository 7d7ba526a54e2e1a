/*
 * Network setting options with codes 0 to 17 in declaration order, so getValue equals ordinal()
 * for every constant. Appending a new constant with the next code keeps that equality.
 */
package br.com.alvonia.gandi;

public enum NetworkSettingOption{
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
    ADD_DEVICE(15),
    TYPE(16),
    RECEIVE_LINK_SPEED(17);

    private int value;

    NetworkSettingOption(int value){
        this.value =value;
    }

    public int getValue(){
        return  value;
    }

}
