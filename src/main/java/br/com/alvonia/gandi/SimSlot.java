/*
 * Same two codes as SimId, but this is the type that setPreferredNetworkType accepts.
 */
package br.com.alvonia.gandi;

public enum SimSlot {
    SIM1(0),
    SIM2(1);
    private int value;

    SimSlot(int i) {
        value = i;
    }

    public int getValue () {
        return value;
    }

}
