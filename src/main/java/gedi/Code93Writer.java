/*
 * Turns text into a Code 93 module row, where true marks a bar module. encode first rewrites the
 * input with toExtendedString so every character falls within the 47-symbol alphabet. It then
 * writes the start pattern, one 9-module pattern per symbol through writeEncodingBits, two check
 * symbols from computeCheckSum, the stop pattern and a final true module. Patterns come from
 * Code93Tables, indexed by a character's position in the alphabet string.
 */
package gedi;

import java.util.Collection;
import java.util.Collections;

/**
 * This class renders CODE_93 as boolean[].
 *
 */
public class Code93Writer extends BarcodeWriterBase {

  /**
   * Weights symbols from the rightmost as 1, 2, 3 and so on, wrapping back to 1 after maxWeight,
   * and sums alphabet index times weight modulo 47. For "AB", B gives 11 times 1 and A gives 10
   * times 2, a total of 31, so the result is 31, the symbol V.
   */
  private static int computeCheckSum(String contents, int maxWeight) {
    int weight = 1;
    int total = 0;
    int len = contents.length();
    for (int i = len - 1; i >= 0; i--) {
      total += "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(contents.charAt(i)) * weight;
      weight++;
      if (weight > maxWeight) {
        weight = 1;
      }
    }
    return total % 47;
  }

  /**
   * Writes the low 9 bits of encoding, most significant first, and returns 9 so callers can add it
   * to their running position.
   */
  private static int writeEncodingBits(boolean[] target, int pos, int encoding) {
    for (int i = 0; i < 9; i++) {
      target[pos + i] = (encoding & (1 << (8 - i))) != 0;
    }
    return 9;
  }

  /**
   * Converts the contents to extended contents, replacing special characters to "escaped" equivalents
   * as defined by the Code 93 specification. The resulting contents may then be used to draw the barcode,
   * and this version of contents may then be parsed by any compliant Code 93 implementation.
   *
   * @param contents Contents to encode.
   * @return Extended version of contents.
   */
  static String toExtendedString(String contents) {
    int length = contents.length();
    StringBuilder extendedContent = new StringBuilder(length << 1); // Assume input length * 2
    for (int i = 0; i < length; i++) {
      char character = contents.charAt(i);
      switch (character) {
        case 0:
          extendedContent.append("bU");
          break;
        case ' ':
        case '$':
        case '%':
        case '+':
          extendedContent.append(character);
          break;
        case ':':
          extendedContent.append("cZ");
          break;
        case '@':
          extendedContent.append("bV");
          break;
        case '`':
          extendedContent.append("bW");
          break;
        default:
          // control characters and punctuation are escaped with a shift character a-d
          if (character <= 26) {
            // Codes 1 to 26 become a followed by A to Z, so 1 gives aA. The ranges are tested in
            // ascending order, so each branch only sees characters above the previous limit.
            extendedContent.append('a').append((char) ('A' + character - 1));
          } else if (character <= 31) {
            extendedContent.append('b').append((char) ('A' + character - 27));
          } else if (character <= ',') {
            // Characters from '!' to ',' not handled by the cases above become c followed by A to
            // L, so '*' gives cJ.
            extendedContent.append('c').append((char) ('A' + character - '!'));
          } else if (character <= '9') {
            extendedContent.append(character);
          } else if (character <= '?') {
            extendedContent.append('b').append((char) ('F' + character - ';'));
          } else if (character <= 'Z') {
            extendedContent.append(character);
          } else if (character <= '_') {
            extendedContent.append('b').append((char) ('K' + character - '['));
          } else if (character <= 'z') {
            extendedContent.append('d').append((char) (character + 'A' - 'a'));
          } else if (character <= 127) {
            extendedContent.append('b').append((char) ('P' + character - '{'));
          } else {
            throw new IllegalArgumentException("Requested content contains a non-encodable character: '"
                    + contents.charAt(i) + "'");
          }
          break;
      }
    }
    return extendedContent.toString();
  }

  @Override
  protected Collection<BarcodeFormat> getSupportedFormats() {
    return Collections.singleton(BarcodeFormat.CODE_93);
  }

  @Override
  public boolean[] encode(String contents) {
    String extendedContent = toExtendedString(contents);
    int length = extendedContent.length();
    // The limit applies after expansion, so each escaped character counts as two symbols; for
    // example 'a' becomes dA.
    if (length > 80) {
      throw new IllegalArgumentException(
        "Requested contents should be less than 80 digits long after converting to extended encoding, but got " + length);
    }
    // Four extra 9-module slots hold start, the two check symbols and stop, plus one module for
    // the termination bar. "AB" needs (2+4)*9+1 = 55 entries.
    boolean[] widths = new boolean[(extendedContent.length() + 2 + 2) * 9 + 1];

    int pos = writeEncodingBits(widths, 0, Code93Tables.starPattern); // start
    for (int i = 0; i < length; i++) {
      int indexInString = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(extendedContent.charAt(i));
      pos += writeEncodingBits(widths, pos, Code93Tables.patterns[indexInString]);
    }

    // Compute check digits
    int check1 = computeCheckSum(extendedContent, 20);
    pos += writeEncodingBits(widths, pos, Code93Tables.patterns[check1]);

    // The second check covers the content plus the first check symbol, with weights wrapping at
    // 15. For "AB" this is "ABV": 31+22+30 = 83, and 83 mod 47 = 36, the symbol '-'.
    int check2 = computeCheckSum(extendedContent + "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".charAt(check1), 15);
    pos += writeEncodingBits(widths, pos, Code93Tables.patterns[check2]);

    pos += writeEncodingBits(widths, pos, Code93Tables.starPattern); // stop

    // termination bar
    widths[pos] = true;
    return widths;
  }
}
