package wangpos.sdk4.base.service;

/**
 * Stand-in part: the cards that are put into the GPOS780/700 terminal's reader, shared by the
 * base service (answer to reset) and scservice (status, power, APDU exchange).
 */
public final class Cards {
    /** A card: its answer to reset and its answer to each APDU. */
    public interface Card {
        byte[] atr();

        byte[] transmit(byte[] apdu);
    }

    /** The card in the user slot, or null. */
    public static volatile Card contact;
    /** Whether the user slot's card has been reset and not powered off since. */
    public static volatile boolean contactPowered;

    /**
     * The ISO 14443-4 type A card in the contactless field, or null; its atr() is its answer to
     * select (ATS).
     */
    public static volatile Card contactless;
    public static volatile byte[] contactlessUid;
    public static volatile byte[] contactlessAtqa;
    public static volatile byte contactlessSak;

    private Cards() {
    }
}
