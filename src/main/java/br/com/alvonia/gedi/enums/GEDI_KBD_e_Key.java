/*
 * After the digits, the function keys run from ENTER at 10 to ASTERISK at 16, with NONE and
 * INVALID last at 17 and 18.
 */
package br.com.alvonia.gedi.enums;

/**
 * Terminal keys; the digits have their own value.
 */
public enum GEDI_KBD_e_Key {
    NUM0(0),
    NUM1(1),
    NUM2(2),
    NUM3(3),
    NUM4(4),
    NUM5(5),
    NUM6(6),
    NUM7(7),
    NUM8(8),
    NUM9(9),
    ENTER(10),
    CANCEL(11),
    CLEAR(12),
    UP(13),
    DOWN(14),
    HOME(15),
    ASTERISK(16),
    NONE(17),
    INVALID(18);

    private final int value;

    GEDI_KBD_e_Key(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
