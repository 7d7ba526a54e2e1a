/*
 * Parses the kernel's transaction-request TLV bytes into plain fields, with defaults for absent
 * tags. toString prints them as one log line.
 */
package elmerex;

/**
 * What the kernel asks for a transaction with, as TLVs: amount (9F02, BCD), currency (5F2A), date
 * (9A, YYMMDD) and time (9F21, HHMMSS).
 */
public class TransactionInput {
    public long amount;
    public String currency;
    public byte[] date;
    public byte[] time;

    public static TransactionInput parse(byte[] data) {
        TlvMap tlv = TlvMap.parse(data);
        TransactionInput input = new TransactionInput();
        // An absent amount is read from an empty array. The currency falls back to a fixed
        // two-byte value, and the date and time to three zero bytes each.
        input.amount = ByteUtils.byteArrayToBcd(tlv.get("9F02", new byte[0]));
        // The currency stays as the hex text of its bytes, not a number.
        input.currency = ByteUtils.byteArrayToHexString(tlv.get("5F2A", new byte[]{0x09, (byte) 0x86}));
        input.date = tlv.get("9A", new byte[3]);
        input.time = tlv.get("9F21", new byte[3]);
        return input;
    }

    @Override
    public String toString() {
        return "amount=" + amount + " currency=" + currency + " date=" + ByteUtils.byteArrayToHexString(date)
                + " time=" + ByteUtils.byteArrayToHexString(time);
    }
}
