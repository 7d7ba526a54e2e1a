/*
 * Lists Mifare card kinds, each declared with an int code: 0 through 8, then 255 for UNKNOWN.
 */
package gedi;

public enum MifareCardType {

    CLASSIC_1K(0),

    CLASSIC_4K(1),

    ULTRALIGHT(2),

    ULTRALIGHT_C(3),

    ULTRALIGHT_EV1(4),

    MINI(5),

    DESFIRE(6),

    PLUS(7),

    MULTI_CRAD(8),

    /**
     * Unknown card type
     */
    UNKNOWN(255);

    MifareCardType(int type) {
    }

}
