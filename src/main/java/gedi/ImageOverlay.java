/*
 * Holds a bitmap with its bounds, alignment, width and height for a caller to draw; the
 * constructor overwrites every default with its arguments as given.
 */
package gedi;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class ImageOverlay {
    private TextAlign align = TextAlign.LEFT;
    private Rect bounds = new Rect(0, 0, 0, 0);
    private int height = 0;
    private Bitmap image;
    private int width = 0;

    public ImageOverlay(Rect bounds, TextAlign align, Bitmap image, int width, int height) {
        this.bounds = bounds;
        this.image = image;
        this.width = width;
        this.height = height;
        this.align = align;
    }

    public TextAlign getAlign() {
        return this.align;
    }

    public int getHeight() {
        return this.height;
    }

    public Bitmap getImage() {
        return this.image;
    }

    public Rect getBounds() {
        return this.bounds;
    }

    public int getWidth() {
        return this.width;
    }
}
