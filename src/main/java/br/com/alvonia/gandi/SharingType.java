/*
 * Names five sharing features, passed codes 0 to 4 in declaration order.
 */
package br.com.alvonia.gandi;

public enum SharingType {

    BLUETOOTH(0),

    CAST(1),

    PRINTING(2),

    FILES_RECEIVED_VIA_BLUETOOTH(3),

    NFC(4);

    SharingType(int code) {
    }
}
