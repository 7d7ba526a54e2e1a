/*
 * Turns a 7- or 8-digit string into the module pattern of an EAN-8 barcode, one boolean per
 * module. encode first makes sure a valid check digit is present, then checks that every character
 * is a digit. It then writes the guards and digit patterns from BarcodeBase left to right with
 * appendPattern, whose return value is the number of modules written, so pos always points at the
 * next free module.
 */
package gedi;

import java.util.Collection;
import java.util.Collections;

public final class Ean8Writer extends AbstractPrintCommand {

  @Override
  protected Collection<BarcodeFormat> getSupportedFormats() {
    return Collections.singleton(BarcodeFormat.EAN_8);
  }

  @Override
  public boolean[] encode(String contents) {
    int length = contents.length();
    switch (length) {
      case 7:
        // No check digit present, calculate it and append
        try {
          // A FormatException from the checksum helper is rewrapped, so callers only ever see
          // IllegalArgumentException.
          contents += BarcodeBase.calculateChecksum(contents);
        } catch (FormatException fe) {
          throw new IllegalArgumentException(fe);
        }
        break;
      case 8:
        try {
          if (!BarcodeBase.hasValidChecksum(contents)) {
            throw new IllegalArgumentException("Contents do not pass checksum");
          }
        } catch (FormatException ignored) {
          throw new IllegalArgumentException("Illegal contents");
        }
        break;
      default:
        throw new IllegalArgumentException(
            "Requested contents should be 7 or 8 digits long, but got " + length);
    }

    // This must run before the loops below, because Character.digit returns -1 for a non-digit,
    // which would be an invalid index into digitPatterns.
    checkNumeric(contents);

    //countTotal=3 + (4 * 7) + 5 + (4 * 7) + 3
    boolean[] result = new boolean[3 + 4 * 7 + 5 + 4 * 7 + 3];
    int pos = 0;

    pos += appendPattern(result, pos, BarcodeBase.startGuard, true);

    for (int i = 0; i <= 3; i++) {
      int digit = Character.digit(contents.charAt(i), 10);
      pos += appendPattern(result, pos, BarcodeBase.digitPatterns[digit], false);
    }

    pos += appendPattern(result, pos, BarcodeBase.middleGuard, false);

    // The right half carries the last four digits, including the check digit, written with the
    // opposite boolean argument to the left half.
    for (int i = 4; i <= 7; i++) {
      int digit = Character.digit(contents.charAt(i), 10);
      pos += appendPattern(result, pos, BarcodeBase.digitPatterns[digit], true);
    }

    // The closing guard reuses the startGuard pattern, and its return value is not added to pos
    // because nothing follows it.
    appendPattern(result, pos, BarcodeBase.startGuard, true);

    return result;
  }

}
