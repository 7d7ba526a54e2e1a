/*
 * Declares a decode contract that takes contents, a format, a width and height, and optional
 * hints, and may throw ReaderException.
 */
package gedi;

import java.util.Map;

public interface BarcodeReader {
  BarcodeResult decode(String contents, BarcodeFormat format, int width,int height, Map<DecodeHintType,?> hints)
      throws ReaderException;
}
