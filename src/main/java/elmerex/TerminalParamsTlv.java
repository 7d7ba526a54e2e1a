/*
 * Collects one AID's contactless settings in an ordered tag map and encodes them all at once with
 * toByteArray. Hex setters take strings of hex digits. The DF10 to DF15 setters store the string's
 * own bytes. The limit setters store six-byte BCD. The level setters store a single byte. Nothing
 * is sent from here: the caller passes the encoded bytes on.
 */
package elmerex;

import android.content.Context;

/**
 * The contactless parameters of one AID, sent to the EMV service as a TLV list: the AID (9F06),
 * country (9F1A), currency (5F2A), merchant name (9F4E), TTQ (9F66), the three limits (DF8123,
 * DF8124, DF8126, BCD), terminal capabilities (9F33), and the kernel flags and levels under
 * private tags (DF10 to DF17).
 */
public class TerminalParamsTlv {
    /**
     * The order in which tags are first set is their order in the encoded list. Setting a tag
     * again replaces its value without moving it.
     */
    private final TlvMap tlv = new TlvMap();
    public final Context context;

    public TerminalParamsTlv(Context context) {
        this.context = context;
    }

    /**
     * A null value leaves the tag out, or keeps the value set before. The string is uppercased
     * first, so "a0" and "A0" give the same byte.
     */
    private void hex(String tag, String value) {
        if (value != null) tlv.put(tag, ByteUtils.hexStringToByteArray(value.toUpperCase()));
    }

    /**
     * Unlike hex, nothing here skips null. The string's bytes are stored as they are, not read as
     * hex digits.
     */
    private void text(String tag, String value) {
        tlv.put(tag, value.getBytes());
    }

    public void setDfName(String aid) {
        hex("9F06", aid);
    }

    public void setCountryCode(String code) {
        hex("9F1A", code);
    }

    public void setCurrencyCode(String code) {
        hex("5F2A", code);
    }

    public void setMerchantName(String name) {
        hex("9F4E", name);
    }

    public void setTerminalTransactionQualifiers(String ttq) {
        hex("9F66", ttq);
    }

    /**
     * Six bytes give room for twelve decimal digits.
     */
    public void setTimeoutDf8123(long value) {
        tlv.put("DF8123", TlvNode.bcd(value, 6));
    }

    public void setTimeoutDf8124(long value) {
        tlv.put("DF8124", TlvNode.bcd(value, 6));
    }

    public void setTimeoutDf8126(long value) {
        tlv.put("DF8126", TlvNode.bcd(value, 6));
    }

    public void setTerminalCapabilities(int capabilities) {
        // The low three bytes are kept, most significant first, so 0x00E0F8C8 is stored as E0 F8
        // C8.
        tlv.put("9F33", new byte[]{(byte) (capabilities >> 16), (byte) (capabilities >> 8), (byte) capabilities});
    }

    public void setFlagI(String flag) {
        text("DF10", flag);
    }

    public void setFlagF(String flag) {
        text("DF11", flag);
    }

    public void setFlagC(String flag) {
        text("DF12", flag);
    }

    public void setFlagD(String flag) {
        text("DF13", flag);
    }

    public void setFlagE(String flag) {
        text("DF14", flag);
    }

    public void setFlagG(String flag) {
        text("DF15", flag);
    }

    public void setKernelLevel(int level) {
        // Only the low byte of level is kept, so 258 is stored as 02.
        tlv.put("DF16", new byte[]{(byte) level});
    }

    public void setLevelE(int level) {
        tlv.put("DF17", new byte[]{(byte) level});
    }

    public byte[] toByteArray() {
        return tlv.toByteArray();
    }
}
