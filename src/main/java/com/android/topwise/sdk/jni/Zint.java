/*
 * Wraps the native zint library to produce barcode bitmaps for printing. Each create method checks
 * its inputs, replaces an unsupported symbology or mode with a default, and calls a native encoder
 * that fills a 500000-byte buffer and reports the symbol's width and height in outInfo.
 * bytesToBitmap reads that buffer as one byte per pixel into a black-and-white bitmap, and
 * scaleBitmap stretches the result to the requested size with the width capped at 384 pixels. A
 * failed check, a non-positive native result or a non-positive reported size all lead to null
 * rather than an exception.
 */
package com.android.topwise.sdk.jni;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

public class Zint {

    static {
        // Loads the native code when the class is first used, so every native method below is
        // callable; if the library is missing, class loading throws UnsatisfiedLinkError.
        System.loadLibrary("zint");
        Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Native encoders: each returns a length that callers treat as failure when not positive,
     * fills the byte array with pixel codes, and stores width and height in outInfo[0] and
     * outInfo[1].
     */
    public static native int rss14(String text, int symbology, int widthPix, int heightPix, byte[] outBitmapByteArray, int[] outInfo);

    public static native int rssexpanded(String text, int symbology, int widthPix, int heightPix, byte[] outBitmapByteArray, int[] outInfo);

    public static native int ean13(String text, int widthPix, int heightPix, byte[] outBitmapByteArray, int[] outInfo);

    public static native int maixcode(String text, String text2, int mode, int widthPix, int heightPix, byte[] outBitmapByteArray, int[] outInfo);

    public static Bitmap createRss14Image(String text, int symbology, int widthPix, int heightPix) {
        Log.d("zing-Zint", "[createRSS14Image]: content=[" + text + "],type=" + symbology + ",widthPix=" + widthPix + ",heightPix=" + heightPix);
        // Null is returned when either size is zero or negative, or when the text is null or
        // empty.
        if (widthPix > 0 && heightPix > 0 && !TextUtils.isEmpty(text)) {
            // Only these three symbology values are passed through; any other value is encoded as
            // 0x1d instead of being rejected.
            if (symbology != 0x1d && symbology != 0x4f && symbology != 0x50) {
                symbology = 0x1d;
            }
            Log.d("zing-Zint", "[createRSS14Image]: inputType=" + symbology);

            // bytesToBitmap reads width times height bytes from this buffer, so the reported size
            // must stay within 500000 pixels; for example a 500 by 1000 symbol fills it exactly.
            byte[] outBitmapByteArray = new byte[500000];
            int[] outInfo = new int[2];
            int mcLen = rss14(text, symbology, widthPix, heightPix, outBitmapByteArray, outInfo);
            Log.d("zing-Zint", "[createRSS14Image]: data outBitmapByteArray len=" + mcLen);

            if (mcLen > 0) {
                Log.d("zing-Zint", "[createRSS14Image]: data outBitmap width=" + outInfo[0] + ",height=" + outInfo[1]);
                // Both reported dimensions must be positive before the buffer is read.
                if (outInfo[0] > 0 && outInfo[1] > 0) {
                    Bitmap bitmap = bytesToBitmap(outBitmapByteArray, outInfo[0], outInfo[1]);
                    if (bitmap != null) {
                        Bitmap scaledBitmap = scaleBitmap(bitmap, widthPix, heightPix);
                        // The unscaled bitmap is recycled once the scaled copy exists, and only
                        // the scaled copy is returned.
                        bitmap.recycle();
                        return scaledBitmap;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same flow as createRss14Image but with its own native call; only 0x1f and 0x51 are kept, and
     * any other symbology becomes 0x1f.
     */
    public static Bitmap createRssExpandedImage(String text, int symbology, int widthPix, int heightPix) {
        Log.d("zing-Zint", "[createRSSExpandedImage]: content=[" + text + "],type=" + symbology + ",widthPix=" + widthPix + ",heightPix=" + heightPix);
        if (widthPix > 0 && heightPix > 0 && !TextUtils.isEmpty(text)) {
            if (symbology != 0x1f && symbology != 0x51) {
                symbology = 0x1f;
            }
            Log.d("zing-Zint", "[createRSSExpandedImage]: inputType=" + symbology);

            byte[] outBitmapByteArray = new byte[500000];
            int[] outInfo = new int[2];
            int mcLen = rssexpanded(text, symbology, widthPix, heightPix, outBitmapByteArray, outInfo);
            Log.d("zing-Zint", "[createRSSExpandedImage]: data outBitmapByteArray len=" + mcLen);

            if (mcLen > 0) {
                Log.d("zing-Zint", "[createRSSExpandedImage]: data outBitmap width=" + outInfo[0] + ",height=" + outInfo[1]);
                if (outInfo[0] > 0 && outInfo[1] > 0) {
                    Bitmap bitmap = bytesToBitmap(outBitmapByteArray, outInfo[0], outInfo[1]);
                    if (bitmap != null) {
                        Bitmap scaledBitmap = scaleBitmap(bitmap, widthPix, heightPix);
                        bitmap.recycle();
                        return scaledBitmap;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Accepts a main content of at most 12 characters and an optional add-on of at most 5, and
     * encodes them with the ean13 native call; longer input returns null before any native work.
     */
    public static Bitmap createUpcEanExtensionImage(String mainContent, String additionalContent, int widthPix, int heightPix) {
        Log.d("zing-Zint", "[createUpcEanExtensionImage]: content=[" + mainContent + "],additionalContent=" + additionalContent + ",widthPix=" + widthPix + ",heightPix=" + heightPix);
        if (widthPix > 0 && heightPix > 0 && !TextUtils.isEmpty(mainContent)) {
            String inputString = "";

            if (mainContent.length() > 12) {
                Log.e("zing-Zint", "[createUpcEanExtensionImage]: mainContent.length() > 12");
                return null;
            }

            if (!TextUtils.isEmpty(additionalContent) && additionalContent.length() > 5) {
                Log.d("zing-Zint", "[createUpcEanExtensionImage]: additionalContent.length() > 5");
                return null;
            }

            // A non-empty add-on is joined with a plus sign, e.g. main 590123412345 and add-on 12
            // give 590123412345+12; otherwise the main content is sent alone.
            if (!TextUtils.isEmpty(additionalContent)) {
                inputString = mainContent + "+" + additionalContent;
            } else {
                inputString = mainContent;
            }

            Log.d("zing-Zint", "[createUpcEanExtensionImage]: inputString=[" + inputString + "]");

            byte[] outBitmapByteArray = new byte[500000];
            int[] outInfo = new int[2];
            int mcLen = ean13(inputString, widthPix, heightPix, outBitmapByteArray, outInfo);
            Log.d("zing-Zint", "[createUpcEanExtensionImage]: data outBitmapByteArray len=" + mcLen);

            if (mcLen > 0) {
                Log.d("zing-Zint", "[createUpcEanExtensionImage]: data outBitmap width=" + outInfo[0] + ",height=" + outInfo[1]);
                if (outInfo[0] > 0 && outInfo[1] > 0) {
                    Bitmap bitmap = bytesToBitmap(outBitmapByteArray, outInfo[0], outInfo[1]);
                    if (bitmap != null) {
                        Bitmap scaledBitmap = scaleBitmap(bitmap, widthPix, heightPix);
                        bitmap.recycle();
                        return scaledBitmap;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Modes 2 and 3 require both messages to be non-empty; other modes require only
     * primaryMessage, so secondaryMessage may be empty or null there.
     */
    public static Bitmap createMaixcodeImage(String primaryMessage, String secondaryMessage, int mode, int widthPix, int heightPix) {
        Log.d("zing-Zint", "[createMaixcodeImage]: primaryMessage=[" + secondaryMessage + "],secondaryMessage=[" + primaryMessage + "],mode=" + mode + ",widthPix=" + widthPix + ",heightPix=" + heightPix);
        if (widthPix > 0 && heightPix > 0) {

            if (mode == 2 || mode == 3) {
                if (TextUtils.isEmpty(primaryMessage) || TextUtils.isEmpty(secondaryMessage)) {
                    return null;
                }
            } else {
                if (TextUtils.isEmpty(primaryMessage)) {
                    return null;
                }

                // Modes other than 2 and 3 fall back to 4 unless they are 4, 5 or 6
                switch (mode) {
                    case 4:
                    case 5:
                    case 6:
                        break;
                    default:
                        mode = 4;
                }
            }
            Log.d("zing-Zint", "[createMaixcodeImage]: inputMode=" + mode);

            byte[] outBitmapByteArray = new byte[500000];
            int[] outInfo = new int[2];
            // The native call takes secondaryMessage first and primaryMessage second, the reverse
            // of this method's parameter order.
            int mcLen = maixcode(secondaryMessage, primaryMessage, mode, widthPix, heightPix, outBitmapByteArray, outInfo);
            Log.d("zing-Zint", "[createMaixcodeImage]: data len=" + mcLen);

            if (mcLen > 0) {
                Log.d("zing-Zint", "[createMaixcodeImage]: data outBitmap width=" + outInfo[0] + ",height=" + outInfo[1]);
                if (outInfo[0] > 0 && outInfo[1] > 0) {
                    Bitmap bitmap = bytesToBitmap(outBitmapByteArray, outInfo[0], outInfo[1]);
                    if (bitmap != null) {
                        Bitmap scaledBitmap = scaleBitmap(bitmap, widthPix, heightPix);
                        bitmap.recycle();
                        return scaledBitmap;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads the buffer row by row at index row times width plus column: the character '1' becomes
     * a black pixel and any other byte white, e.g. at width 3 the byte at index 4 is row 1, column
     * 1. RGB_565 is enough because only black and white are written.
     */
    private static Bitmap bytesToBitmap(byte[] bitmapByteArray, int bitmapWidth, int bitmapHeigth) {
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeigth, Bitmap.Config.RGB_565);
        for (int i = 0; i < bitmapHeigth; i++) {
            for (int j = 0; j < bitmapWidth; j++) {
                int color = bitmapByteArray[i * bitmapWidth + j];
                if (color == '1') {
                    bitmap.setPixel(j, i, Color.BLACK);
                } else {
                    bitmap.setPixel(j, i, Color.WHITE);
                }
            }
        }
        return bitmap;
    }

    /**
     * Width is capped at 384 while height is used as requested, so the aspect ratio can change: a
     * 200 by 50 symbol asked to be 500 by 100 is scaled by 384/200 = 1.92 across and 100/50 = 2
     * down, giving 384 by 100.
     */
    private static Bitmap scaleBitmap(Bitmap orgBitmap, int inputNewWidth, int inputNewHeight) {
        Log.d("zing-Zint", "[setBitmapSize]: inputNewWidth=" + inputNewWidth + ",inputNewHeight=" + inputNewHeight);
        int newWidth = 0;
        if (inputNewWidth > 384) {
            newWidth = 384;
        } else {
            newWidth = inputNewWidth;
        }
        int orgBitmapWidth = orgBitmap.getWidth();
        int orgBitmapHeight = orgBitmap.getHeight();
        Log.d("zing-Zint", "[setBitmapSize]: orgBitmapWidth=" + orgBitmapWidth + ",orgBitmapHeight=" + orgBitmapHeight);
        Log.d("zing-Zint", "[setBitmapSize]: newWidth=" + newWidth + ",newHeight=" + inputNewHeight);

        float widthRatio = ((float) (newWidth)) / orgBitmapWidth;
        float heightRatio = ((float) (inputNewHeight)) / orgBitmapHeight;

        Log.d("zing-Zint", "[setBitmapSize]: widthRatio=" + widthRatio + ",heightRatio=" + heightRatio);
        Matrix matrix = new Matrix();
        matrix.postScale(widthRatio, heightRatio);

        // Filtering is on, so scaled edges can get grey pixels between black and white.
        return Bitmap.createBitmap(orgBitmap, 0, 0, orgBitmapWidth, orgBitmapHeight, matrix, true);
    }


}
