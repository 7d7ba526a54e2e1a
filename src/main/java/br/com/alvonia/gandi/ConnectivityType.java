/*
 * Six connectivity kinds; the constructor discards the ints 1 to 6, and the ordinals run from 0 to
 * 5.
 */
package br.com.alvonia.gandi;

public enum ConnectivityType {
    TETHER(1),
    USB(2),
    WIFI(3),
    SETWIFI(4),
    BLUETOOTH(5),
    ETHERNET(6);

    ConnectivityType(int i) {};
}
