package br.com.alvonia.gandi.enums;

/**
 *
 * Usado para informar qual será o modo de USB
 *
 */
public enum USB_MODE {
    /**
     * 0 unblocks everything; 1 to 6 block all but the classes named in each constant.
     */
    UNBLOCK_ALL(0),
    BLOCK_ALL(1),
    BLOCK_ALL_EXCEPT_PRINTER(2),
    BLOCK_ALL_EXCEPT_HID(3),
    BLOCK_ALL_EXCEPT_PRINTER_AND_HID(4),
    BLOCK_ALL_EXCEPT_ETHERNET(5),
    BLOCK_ALL_EXCEPT_PRINTER_HID_AND_ETHERNET(6);

    private int value;

    USB_MODE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
