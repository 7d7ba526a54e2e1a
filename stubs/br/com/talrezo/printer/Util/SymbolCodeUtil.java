/*
 * Stand-in for the printer library's SymbolCodeUtil (br.com.talrezo.printer, outside code that
 * can't be had): draws a QR code or a Code 128 bar code as a black-on-white bitmap, encoded by
 * ZXing.
 */
package br.com.talrezo.printer.Util;

import android.graphics.Bitmap;
import android.graphics.Color;

import br.com.talrezo.printer.enums.PrinterSymbolCode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class SymbolCodeUtil {
    private static final int WIDTH = 384;

    public Bitmap createSymbolCode(String content, PrinterSymbolCode symbolCode) throws WriterException {
        BitMatrix matrix = symbolCode == PrinterSymbolCode.QR_CODE
                ? new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, WIDTH, WIDTH)
                : new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, WIDTH, WIDTH / 4);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
