/*
 * Holds one process-wide list of queued items and renders it on demand into a white bitmap 384
 * pixels wide. height() and getBitmap walk the same list with the same paint, so the page is
 * exactly tall enough: each image adds its own height, and each text adds one line height per
 * newline-separated line. Items that are neither ImageOverlay nor TextStyle stay in the list but
 * are neither measured nor drawn. Every public method locks the instance, so another thread cannot
 * change the list during a render.
 */
package gedi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * The GPOS730/740 print page being built: pictures (ImageOverlay) and text (TextStyle) are queued
 * and getBitmap lays them out top to bottom on a 384-dot-wide white page.
 */
public class PrintQueue {
    private static final int WIDTH = 384;
    private static final PrintQueue INSTANCE = new PrintQueue();
    private final List<Object> items = new ArrayList<>();

    public static PrintQueue getInstance() {
        return INSTANCE;
    }

    /** Nothing to prepare beyond an empty page; the font argument is unused when null. */
    public synchronized void init(Context context, Typeface typeface) {
        items.clear();
    }

    public synchronized void enqueue(Object item) {
        items.add(item);
    }

    public synchronized void clear() {
        items.clear();
    }

    /**
     * Both measuring and drawing build their paint here; if the two differed, lines could fall off
     * the bottom of the page.
     */
    private static Paint textPaint(TextStyle style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(style.getFontSize());
        paint.setTypeface(style.getTypeface());
        paint.setFakeBoldText(style.isBold());
        paint.setUnderlineText(style.isUnderline());
        return paint;
    }

    /**
     * Example: an item 100 wide starts at x 142 when centred and at x 284 when right-aligned. The
     * margin counts only for left alignment.
     */
    private static int left(TextAlign align, int margin, int width) {
        switch (align) {
            case CENTER:
                return (WIDTH - width) / 2;
            case RIGHT:
                return WIDTH - width;
            default:
                return margin;
        }
    }

    private int height() {
        int height = 0;
        for (Object item : items) {
            if (item instanceof ImageOverlay) {
                height += ((ImageOverlay) item).getHeight();
            } else if (item instanceof TextStyle) {
                Paint paint = textPaint((TextStyle) item);
                // split with -1 keeps trailing empty strings, so a text ending in a newline counts
                // one extra line, just as the drawing loop draws one.
                height += ((TextStyle) item).getText().split("\n", -1).length * (int) Math.ceil(paint.getFontSpacing());
            }
        }
        return height;
    }

    public synchronized Bitmap getBitmap() {
        // The height is kept at least 1 because Bitmap.createBitmap rejects a height of zero,
        // which is what an empty queue would give.
        Bitmap page = Bitmap.createBitmap(WIDTH, Math.max(1, height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(page);
        canvas.drawColor(Color.WHITE);
        int y = 0;
        for (Object item : items) {
            if (item instanceof ImageOverlay) {
                ImageOverlay overlay = (ImageOverlay) item;
                int x = left(overlay.getAlign(), overlay.getBounds().left, overlay.getWidth());
                canvas.drawBitmap(overlay.getImage(), null, new Rect(x, y, x + overlay.getWidth(), y + overlay.getHeight()), null);
                y += overlay.getHeight();
            } else if (item instanceof TextStyle) {
                TextStyle style = (TextStyle) item;
                Paint paint = textPaint(style);
                int line = (int) Math.ceil(paint.getFontSpacing());
                for (String text : style.getText().split("\n", -1)) {
                    int x = left(style.getAlignment(), style.getOffsetX(), (int) paint.measureText(text));
                    // ascent is negative, so subtracting it puts the baseline below y and the top
                    // of the glyphs at y.
                    canvas.drawText(text, x, y - paint.ascent(), paint);
                    y += line;
                }
            }
        }
        return page;
    }
}
