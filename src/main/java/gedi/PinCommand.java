package gedi;

/**
 * Codes of the GPOS730/740 PIN entry exchange: the callback type, the command byte (update or
 * quit) and the quit reason byte.
 */
public enum PinCommand {
    CALLBACK_PIN(1),
    PIN_CMD_UPDATE(1),
    PIN_CMD_QUIT(2),
    PIN_QUIT_SUCCESS(0),
    PIN_QUIT_CANCEL(1),
    PIN_QUIT_TIMEOUT(2),
    PIN_QUIT_BYPASS(3),
    PIN_QUIT_ERROR(4),
    PIN_QUIT_ERR_LEN(5),
    PIN_QUIT_PINBLOCKUPLOAD(6),
    PIN_QUIT_PAINUPLOAD(7);

    private final int value;

    PinCommand(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
