/*
 * Names integer codes for card types, read modes, read outcomes, open and close, detection and
 * APDU modes, and getValue returns the int given to each. Values repeat across constants, for
 * example CARD_TYPE_INDUSTRY and CARD_TYPE_TEST are both 1, so a value alone does not identify a
 * constant.
 */
package gedi;

public enum CardCode2 {
    CARD_TYPE_NORMAL(0),
    CARD_TYPE_INDUSTRY(1),
    CARD_TYPE_TEST(1),

    CARD_MODE_ICC(0x0100),
    CARD_MODE_PICC(0x0200),
    CARD_MODE_MAG(0x0400),
    CARD_MODE_PSAM1(0x4100),
    CARD_MODE_PSAM2(0x8100),
    CARD_MODE_NFC(0x11),

    CARD_NMODE_ICC(0x01),
    CARD_NMODE_PICC(0x02),
    CARD_NMODE_MAG(0x04),

    CARD_READ_BANKCARD(0),
    CARD_READ_MAGENC(0),
    CARD_READ_FAIL(1),
    CARD_READ_MAGENCFAIL(2),
    CARD_READ_TIMEOUT(3),
    CARD_READ_CANCELED(4),

    CARD_READ_ICDETACT(5),
    CARD_READ_MANUAL(6),
    CARD_READ_PICCDETACT(7),
    CARD_READ_PSAM1DETACT(0x45),
    /**
     * The byte cast turns 0x85 into -123 before it widens to int, so getValue returns -123 rather
     * than 133.
     */
    CARD_READ_PSAM2DETACT((byte) 0x85),

    CARD_READ_OPEN(1),
    CARD_READ_CLOSE(2),

    CARD_DETECT_EXIST(1),
    CARD_DETECT_NOTEXIST(0),

    CARD_MODE_ICC_APDU(0x8100),
    CARD_MODE_PSAM1_APDU(0x9100),
    CARD_MODE_PSAM2_APDU(0xA100);

    private int value;

    CardCode2(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
