package gedi;

/** Key kinds and protection kinds that the GPOS730/740 key manager takes in its key requests. */
public enum KeyRequestCode {
    KEY_REQUEST_TMK(0),
    KEY_REQUEST_PEK(1),
    KEY_REQUEST_IPEK(2),
    KEY_REQUEST_KBPK(3),
    KEY_REQUEST_TR31_KBPK(4),
    KEY_PROTECT_ZERO(0),
    KEY_PROTECT_TMK(1);

    private final int value;

    KeyRequestCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
