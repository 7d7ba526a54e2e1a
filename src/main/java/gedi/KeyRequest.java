/*
 * Pairs each key kind with the int code that getValue hands to the key store.
 */
package gedi;

/**
 * Key kinds of the terminals' key stores, with the codes the stores use (SecureKeyManager maps
 * them back). The KEY_PROTECT values name the key a stored key arrives encrypted under: none, or
 * the terminal master key.
 */
public enum KeyRequest {
    KEY_PROTECT_ZERO(0),
    KEY_REQUEST_TLK(1),
    KEY_REQUEST_TMK(3),
    /**
     * Shares code 3 with KEY_REQUEST_TMK, so the code alone cannot tell these two constants apart.
     */
    KEY_PROTECT_TMK(3),
    KEY_REQUEST_IPEK(4),
    KEY_REQUEST_KBPK(5),
    KEY_REQUEST_TR31_KBPK(6),
    KEY_REQUEST_PEK(8),
    KEY_REQUEST_DEK(9),
    KEY_REQUEST_MAK(10),
    KEY_REQUEST_DDEK(25);

    private final int value;

    KeyRequest(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
