/*
 * Builds the terminal-parameter TLV list. load parses bytes into an ordered tag map, each setter
 * puts or replaces one tag, and toByteArray encodes the map back into one list. A setter that
 * replaces a loaded tag keeps that tag where it was in the output, because the map keeps
 * first-insertion order. Tags that load brought in and no setter touches pass through unchanged.
 */
package elmerex;

/**
 * The terminal parameters of a transaction as the EMV service keeps them (a TLV list): amount
 * (9F02), currency (5F2A), terminal capabilities (9F33) and the processing mode (DF01).
 */
public class TerminalParams {
    public static class Config {
        public static class Builder {
            private final TlvMap tlv = new TlvMap();

            /** Takes the values held in data (zero padding after them is ignored). */
            public Builder load(byte[] data) {
                // Clearing first makes a second load replace the earlier values rather than merge
                // with them.
                tlv.clear();
                tlv.putAll(TlvMap.parse(data));
                return this;
            }

            public Builder setAmount(long amount) {
                tlv.put("9F02", TlvNode.bcd(amount, 6));
                return this;
            }

            public Builder setCurrencyCode(String currency) {
                tlv.put("5F2A", ByteUtils.hexStringToByteArray(currency));
                return this;
            }

            public Builder setTerminalCapabilities(int capabilities) {
                // Only the low three bytes of capabilities are kept, most significant first, so
                // 0x123456 gives 12 34 56 and higher bits are dropped.
                tlv.put("9F33", new byte[]{(byte) (capabilities >> 16), (byte) (capabilities >> 8), (byte) capabilities});
                return this;
            }

            public Builder setMode(int mode) {
                tlv.put("DF01", new byte[]{(byte) mode});
                return this;
            }

            public byte[] toByteArray() {
                return tlv.toByteArray();
            }
        }
    }
}
