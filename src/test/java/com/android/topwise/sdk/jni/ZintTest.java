/*
 * Checks the bitmaps that Zint's static methods return. A requested width larger than 384 dots is
 * reduced to 384 while the height is kept, other sizes are drawn as asked, and data the symbology
 * cannot encode gives null.
 */
package com.android.topwise.sdk.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Bar codes drawn through the zint JNI library, as the GEDI printer asks for them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ZintTest {
    @Test
    public void drawsDataBarEanAndMaxiCodeScaledToTheReceipt() {
        // wider than the paper: capped at 384 dots
        Bitmap rss = Zint.createRss14Image("2401234567890", 29, 500, 80);
        // 500 dots were requested and 384 come back, while the requested height of 80 is kept
        // unchanged.
        assertEquals(384, rss.getWidth());
        assertEquals(80, rss.getHeight());

        Bitmap ean = Zint.createUpcEanExtensionImage("590123412345", "12", 300, 100);
        assertEquals(300, ean.getWidth());

        // MaxiCode is called with an empty second argument; only the bitmap's height is checked.
        Bitmap maxi = Zint.createMaixcodeImage("PEDIDO 123", "", 4, 200, 200);
        assertEquals(200, maxi.getHeight());
    }

    /**
     * Both refusals come back as null rather than as an exception.
     */
    @Test
    public void refusesDataThatZintCannotEncode() {
        // letters in an EAN
        assertNull(Zint.createUpcEanExtensionImage("ABCDEFGHIJKL", "", 300, 100));
        // DataBar Expanded takes GS1 data only
        assertNull(Zint.createRssExpandedImage("not gs1", 31, 300, 100));
    }
}
