/*
 * Packs message characters into codewords by mapping each one to a 6-bit value and turning every
 * four values into three bytes. onEvent advances the context's pos, writes each full group and
 * asks TextEncoder.chooseMode whether to keep going. When input ends or another mode wins, it
 * appends the value 31 and passes the zero to three leftover values, plus that marker, to
 * encodeRemaining. encodeRemaining sizes the symbol through the context, then either writes the
 * partial group or rewinds pos, and always resets the mode to 0.
 */
package gedi;

final class C40Encoder2 implements Callback {
    /**
     * Each value takes 6 bits of a 24-bit word and missing values count as zero. One byte is kept
     * per value, capped at three. Example: "ABCD" maps to 1, 2, 3, 4, so val is 262144+8192+192+4
     * = 270532 and the bytes are 4, 32 and 196.
     */
    private static String encodeTriplet(CharSequence buffer) {
        int len = buffer.length();
        if (len == 0) {
            throw new IllegalStateException("StringBuilder must not be empty");
        }
        int val = (buffer.charAt(0) << 18) + ((len >= 2 ? buffer.charAt(1) : (char) 0) << '\f') + ((len >= 3 ? buffer.charAt(2) : (char) 0) << 6) + (len >= 4 ? buffer.charAt(3) : (char) 0);
        char c1 = (char) ((val >> 16) & 255);
        char c2 = (char) ((val >> 8) & 255);
        char c3 = (char) (val & 255);
        StringBuilder result = new StringBuilder(3);
        result.append(c1);
        if (len >= 2) {
            result.append(c2);
        }
        if (len >= 3) {
            result.append(c3);
        }
        return result.toString();
    }

    private static void writeChar(char c, StringBuilder buffer) {
        // Codes 32 to 63 are kept and 64 to 94 drop by 64 to 0..30, so every stored value fits in
        // 6 bits; any other character is reported as illegal and aborts.
        if (c >= ' ' && c <= '?') {
            buffer.append(c);
        } else if (c >= '@' && c <= '^') {
            buffer.append((char) (c - '@'));
        } else {
            TextEncoder.illegalCharacter(c);
            throw null;
        }
    }

    /**
     * Picks the symbol size as if len codewords were used, then restores the real count so that
     * only the symbol info changes.
     */
    private static void updateSymbolInfo(EncoderContext context, int len) {
        int codewordCount = context.getCodewordCount();
        context.setCodewordCount(len);
        context.updateSymbolInfo();
        context.setCodewordCount(codewordCount);
    }

    private static void encodeRemaining(EncoderContext context, CharSequence buffer) {
        try {
            int rem = buffer.length();
            if (rem == 0) {
                return;
            }
            // When only the marker is left, it is dropped if the remaining characters fit in at
            // most two free codewords, checked again after growing the symbol by one.
            if (rem == 1) {
                context.updateSymbolInfo();
                int available = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
                int count = context.getRemainingChars();
                if (count > available) {
                    updateSymbolInfo(context, context.getCodewordCount() + 1);
                    available = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
                }
                if (count <= available && available <= 2) {
                    return;
                }
            }
            if (rem > 4) {
                throw new IllegalStateException("Count must not exceed 4");
            }
            int restChars = rem - 1;
            String encoded = encodeTriplet(buffer);
            // The buffered characters are rewound for other encoding only when input is exhausted,
            // at most two remain and fewer than three codewords stay free after them.
            boolean restInC40 = !context.hasMoreChars() && restChars <= 2;
            if (restChars <= 2) {
                updateSymbolInfo(context, context.getCodewordCount() + restChars);
                int available = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
                if (available >= 3) {
                    restInC40 = false;
                    updateSymbolInfo(context, context.getCodewordCount() + encoded.length());
                }
            }
            if (restInC40) {
                context.unlatch();
                context.pos -= restChars;
            } else {
                context.writeCodewords(encoded);
            }
        } finally {
            context.setEncodingMode(0);
        }
    }

    public int getEncodingMode() {
        return 4;
    }

    @Override
    public void onEvent(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        while (true) {
            if (context.hasMoreChars()) {
                char c = context.getCurrentChar();
                writeChar(c, buffer);
                context.pos++;
                int count = buffer.length();
                if (count >= 4) {
                    context.writeCodewords(encodeTriplet(buffer));
                    buffer.delete(0, 4);
                    int newMode = TextEncoder.chooseMode(context.getMessage(), context.pos, getEncodingMode());
                    if (newMode != getEncodingMode()) {
                        context.setEncodingMode(0);
                        break;
                    }
                }
            } else {
                break;
            }
        }
        // Unlatch marker
        buffer.append((char) 31);
        encodeRemaining(context, buffer);
    }
}
