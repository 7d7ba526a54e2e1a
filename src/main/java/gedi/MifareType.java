/*
 * Lists MIFARE card kinds, each declared with a numeric code, and UNKNOWN as 255.
 */
package gedi;

public enum MifareType {
    CLASSIC_1K(0),
    CLASSIC_4K(1),
    ULTRALIGHT(2),
    ULTRALIGHT_C(3),
    ULTRALIGHT_EV1(4),
    MINI(5),
    DESFIRE(6),
    PLUS(7),
    MULTI_CRAD(8),
    UNKNOWN(255);

    MifareType(int code) {}
}
