/*
 * Turns text into barcode bitmaps in one of two ways. The ZXing MultiFormatWriter path paints the
 * returned BitMatrix pixel by pixel into an ARGB_8888 bitmap. The Zint path hands the arguments
 * straight to native Zint image builders. buildPdf417 adds a fixed crop and scale so the PDF417
 * has a bounded width, while encodeToBitmap renders any ZXing format with no margin. Every method
 * is static and no state is kept.
 */
package gedi;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.android.topwise.sdk.jni.Zint;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

public class BarcodeEncoder {
   public static Bitmap buildPdf417(String data, int width) {
      Bitmap bitmap = null;
      // The requested width grows by 50 and is capped at 384 pixels; for example 200 gives 250,
      // and 400 gives 384.
      int pdf417Width = width + 50;
      if(pdf417Width > 384) {
         pdf417Width = 384;
      }

      try {
         // Any exception from encoding, cropping or scaling falls into the catch below, so callers
         // get null rather than an error.
         BitMatrix e = (new MultiFormatWriter()).encode(data, BarcodeFormat.PDF_417, 660, 220);
         Bitmap PDF417Matrix = matrixToBitmap(e);
         // Cuts 30 pixels from every side; when ZXing returns the requested 660 by 220 matrix,
         // this leaves 600 by 160, and the ratio below assumes that 600 width.
         PDF417Matrix = Bitmap.createBitmap(PDF417Matrix, 30, 30, PDF417Matrix.getWidth() - 60, PDF417Matrix.getHeight() - 60);
         // Scales so 600 pixels become the capped width while keeping the aspect ratio: a width of
         // 250 gives a ratio of about 0.417 and an image near 250 by 67.
         float ratio = (float)pdf417Width / 600.0F;
         Matrix matrix = new Matrix();
         matrix.postScale(ratio, ratio);
         PDF417Matrix = Bitmap.createBitmap(PDF417Matrix, 0, 0, PDF417Matrix.getWidth(), PDF417Matrix.getHeight(), matrix, true);
         return PDF417Matrix;
      } catch (Exception ex) {
         return bitmap;
      }
   }

   private static Bitmap matrixToBitmap(BitMatrix matrix) {
      int width = matrix.getWidth();
      int height = matrix.getHeight();
      int[] pixels = new int[width * height];

      for(int y = 0; y < height; ++y) {
         int offset = y * width;

         for(int x = 0; x < width; ++x) {
            // Fills the pixels row by row: a set module becomes opaque black and an unset one
            // opaque white.
            pixels[offset + x] = matrix.get(x, y)?-16777216:-1;
         }
      }

      return makeBitmap(width, height, pixels);
   }

   private static Bitmap makeBitmap(int width, int height, int[] pixels) {
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
      return bitmap;
   }

   public static Bitmap encode(String content, BarcodeFormat format, int desiredWidth, int desiredHeight) {
      return encodeToBitmap(content, format, desiredWidth, desiredHeight);
   }

   public static Bitmap encodeToBitmap(String content, BarcodeFormat format, int desiredWidth, int desiredHeight) {
      MultiFormatWriter writer = new MultiFormatWriter();
      BitMatrix result = null;

      try {
         // The hints ask for UTF-8 text and a zero margin, so ZXing adds no blank border around
         // the symbol.
         Map e = new HashMap();
         e.put(EncodeHintType.CHARACTER_SET, "utf-8");
         e.put(EncodeHintType.MARGIN, "0");
         result = writer.encode(content, format, desiredWidth, desiredHeight, e);
      } catch (WriterException ex) {
         // Only WriterException is caught here and turned into a null return; other runtime
         // exceptions from the writer reach the caller.
         ex.printStackTrace();
      }

      if (result == null) {
         return null;
      }

      int width = result.getWidth();
      int hight = result.getHeight();
      int[] pixels = new int[width * hight];

      for(int y = 0; y < hight; ++y) {
         int offset = y * width;

         for(int x = 0; x < width; ++x) {
            pixels[offset + x] = result.get(x, y)?-16777216:-1;
         }
      }

      Bitmap bitmap = Bitmap.createBitmap(width, hight, Bitmap.Config.ARGB_8888);
      bitmap.setPixels(pixels, 0, width, 0, 0, width, hight);
      return bitmap;
   }

   public static Bitmap createZintQrCode(String contents, int code, int width, int height) {
      return Zint.createRss14Image(contents, code, width, height);
   }

   public static Bitmap createZintScaledBarcode(String contents, String cols, int width, int height, int id) {
      // The argument order differs here: id is passed before width and height, unlike this
      // method's own parameter list.
      return Zint.createMaixcodeImage(contents, cols, id, width, height);
   }

   public static Bitmap createZintBarcode(String contents, String format, int width, int height) {
      return Zint.createUpcEanExtensionImage(contents, format, width, height);
   }

   public static Bitmap createZintCode(String contents, int code, int width, int height) {
      return Zint.createRssExpandedImage(contents, code, width, height);
   }
}
