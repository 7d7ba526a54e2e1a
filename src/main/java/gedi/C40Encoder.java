/*
 * Packs message characters into C40 values and writes each group of three values as two codewords.
 * encode reads characters from the shared EncoderContext, advancing context.pos, and after each
 * one re-sizes the symbol for the codewords still pending. At the end of input it backtracks over
 * characters that would leave an unusable remainder. handleEndOfData then writes the triplets,
 * pads or unlatches, and always hands control back to mode 0.
 */
package gedi;

/**
 * C40 encoding.
 */
class C40Encoder implements Encoder {

  public int getEncodingMode() {
    return 1;
  }

  @Override
  public void encode(EncoderContext context) {

    //step C
    StringBuilder buffer = new StringBuilder();
    while (context.hasMoreCharacters()) {
      char c = context.getCurrentChar();
      context.pos++;

      int lastCharSize = encodeChar(c, buffer);

      // Only full triplets count, and each becomes two codewords; e.g. 7 buffered values make 2
      // triplets, which is 4 codewords, and the leftover value is not counted.
      int unwritten = (buffer.length() / 3) * 2;

      int curCodewordCount = context.getCodewordCount() + unwritten;
      context.updateSymbolInfo(curCodewordCount);
      int available = context.getSymbolInfo().getDataCapacity() - curCodewordCount;
      if (!context.hasMoreCharacters()) {
        //step R

        StringBuilder removed = new StringBuilder();
        // Two leftover values are kept only when exactly two codewords remain, since a padded
        // triplet fills them; otherwise the last character is taken back, so handleEndOfData sees
        // a different remainder.
        if (buffer.length() % 3 == 2) {
          if (available != 2) {
            lastCharSize =
                backtrackOneCharacter(context, buffer, removed, lastCharSize);
          }
        }

        // A single leftover value is kept only when exactly one codeword is free and the last
        // character took at most three values. Otherwise characters are removed one at a time, and
        // each removal steps pos back so that character is encoded again after the mode change.
        while ((buffer.length() % 3) == 1 &&
               (lastCharSize > 3 || available != 1)) {
          lastCharSize = backtrackOneCharacter(context, buffer, removed, lastCharSize);
        }
        break;
      }

      int count = buffer.length();
      // Mode switches are considered only on a triplet boundary, so no partial triplet is left
      // behind.
      if ((count % 3) == 0) {
        int newMode = HighLevelEncoder.lookAheadTest(context.getMessage(), context.pos, getEncodingMode());
        if (newMode != getEncodingMode()) {
          // Return to ASCII encodation, which will actually handle latch to new mode
          context.signalEncoderChange(0);
          break;
        }
      }
    }
    handleEndOfData(context, buffer);
  }

  private int backtrackOneCharacter(EncoderContext context,
                                    StringBuilder buffer, StringBuilder removed, int lastCharSize) {
    // Deletes lastCharSize values from the end of buffer and steps pos back. It then re-encodes
    // the character now at pos into removed and returns its size for the caller's loop test;
    // removed serves only to measure that size.
    int count = buffer.length();
    buffer.delete(count - lastCharSize, count);
    context.pos--;
    char c = context.getCurrentChar();
    lastCharSize = encodeChar(c, removed);
    context.updateSymbolInfo(); // Deal with possible reduction in symbol size
    return lastCharSize;
  }

  static void writeNextTriplet(EncoderContext context, StringBuilder buffer) {
    context.writeCodewords(encodeToCodewords(buffer));
    buffer.delete(0, 3);
  }

  void handleEndOfData(EncoderContext context, StringBuilder buffer)  {
    int unwritten = (buffer.length() / 3) * 2;
    int rest = buffer.length() % 3;

    int curCodewordCount = context.getCodewordCount() + unwritten;
    context.updateSymbolInfo(curCodewordCount);
    int available = context.getSymbolInfo().getDataCapacity() - curCodewordCount;
    if (rest == 2) {
      // Two leftover values are padded with a Shift 1 value; e.g. "AB" gives 14,15,0, which is
      // written as codewords 89 and 217.
      buffer.append('\0'); //Shift 1
      while (buffer.length() >= 3) {
        writeNextTriplet(context, buffer);
      }
      if (context.hasMoreCharacters()) {
        context.writeCodeword('\u00fe'); //Unlatch
      }
    } else if (available == 1 && rest == 1) {
      // With one value left and one codeword free, the full triplets are written and the leftover
      // value is dropped; pos then moves back one, so that character is encoded again in mode 0.
      while (buffer.length() >= 3) {
        writeNextTriplet(context, buffer);
      }
      if (context.hasMoreCharacters()) {
        context.writeCodeword('\u00fe'); //Unlatch
      }
      // else no unlatch
      context.pos--;
    } else if (rest == 0) {
      while (buffer.length() >= 3) {
        writeNextTriplet(context, buffer);
      }
      if (available > 0 || context.hasMoreCharacters()) {
        context.writeCodeword('\u00fe'); //Unlatch
      }
    } else {
      throw new IllegalStateException("Unexpected case. Please report!");
    }
    context.signalEncoderChange(0);
  }

  /**
   * Returns how many values it appended: 1 for space, digits and capitals, 2 for shifted
   * characters, and 3 or 4 above 127. Backtracking uses this count to delete exactly one
   * character; e.g. 'A' appends 14, while '!' appends 1 then 0.
   */
  int encodeChar(char c, StringBuilder sb) {
    if (c == ' ') {
      sb.append('\3');
      return 1;
    }
    if (c >= '0' && c <= '9') {
      sb.append((char) (c - 48 + 4));
      return 1;
    }
    if (c >= 'A' && c <= 'Z') {
      sb.append((char) (c - 65 + 14));
      return 1;
    }
    if (c < ' ') {
      sb.append('\0'); //Shift 1 Set
      sb.append(c);
      return 2;
    }
    if (c <= '/') {
      sb.append('\1'); //Shift 2 Set
      sb.append((char) (c - 33));
      return 2;
    }
    if (c <= '@') {
      sb.append('\1'); //Shift 2 Set
      sb.append((char) (c - 58 + 15));
      return 2;
    }
    if (c <= '_') {
      sb.append('\1'); //Shift 2 Set
      sb.append((char) (c - 91 + 22));
      return 2;
    }
    if (c <= 127) {
      sb.append('\2'); //Shift 3 Set
      sb.append((char) (c - 96));
      return 2;
    }
    // A character above 127 becomes Shift 2 plus upper shift, followed by the encoding of the
    // character minus 128; so 193 becomes that pair followed by 14, the value for 'A'.
    sb.append("\1\u001e"); //Shift 2, Upper Shift
    int len = 2;
    len += encodeChar((char) (c - 128), sb);
    return len;
  }

  private static String encodeToCodewords(CharSequence sb) {
    // Reads only the first three values, and the caller deletes them. Example: values 14,15,16
    // give 22400+600+16+1 = 23017, which is split into codewords 89 and 233.
    int v = (1600 * sb.charAt(0)) + (40 * sb.charAt(1)) + sb.charAt(2) + 1;
    char cw1 = (char) (v / 256);
    char cw2 = (char) (v % 256);
    return new String(new char[] {cw1,cw2});
  }

}
