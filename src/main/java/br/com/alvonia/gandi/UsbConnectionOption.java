/*
 * Names three USB connection choices, passed codes 0 to 2.
 */
package br.com.alvonia.gandi;

public enum UsbConnectionOption {

    USB(0),

    PAIR_NEW_DEVICE(1),

    CONNECTION_PREFERENCES(2);

    UsbConnectionOption(int code) {
    }
}
