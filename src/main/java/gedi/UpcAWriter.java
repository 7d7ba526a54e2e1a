/*
 * Accepts only UPC_A, puts a '0' digit in front of the contents and passes the result to an
 * Ean13Writer as EAN_13 with the same size and hints; e.g. "036000291452" is passed on as
 * "0036000291452". Other formats throw IllegalArgumentException.
 */
package gedi;

import java.util.Map;

/**
 * Encodes a UPC-A code as the equivalent EAN-13 code.
 */
public final class UpcAWriter implements BarcodeReader  {

  private final Ean13Writer ean13Writer = new Ean13Writer();

  @Override
  public BarcodeResult decode(String contents,
                                 BarcodeFormat format,
                                 int width,
                                 int height,
                                 Map<DecodeHintType,?> hints) {

    if (format != BarcodeFormat.UPC_A) {
      throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
    }

    // Transform a UPC-A code into the equivalent EAN-13 code.
    contents = '0' + contents;
    return ean13Writer.encode(contents, BarcodeFormat.EAN_13, width, height, hints);
  }

}
