/*
 * Stand-in for the printer library's Util (br.com.talrezo.printer, outside code that can't be
 * had): renders text or HTML into a receipt-wide bitmap and appends log lines to a file in the
 * app's files directory.
 */
package br.com.talrezo.printer.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Util {
    public static final String LOG_FILE = "printer.log";

    private final Context context;

    public Util(Context context) {
        this.context = context;
    }

    /** Plain text, lines broken at '\n' and at the width, drawn from the given left margin. */
    public Bitmap generatePrintBitmap(String text, int width, int margin, int fontSize) {
        return draw(text, width, margin, fontSize);
    }

    public Bitmap generateBitmapHtml(String html, int width, int margin, int fontSize) {
        return draw(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY), width, margin, fontSize);
    }

    private Bitmap draw(CharSequence text, int width, int margin, int fontSize) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(fontSize);
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width - margin)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, layout.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.translate(margin, 0);
        layout.draw(canvas);
        return bitmap;
    }

    public void extractLogToFile(String module, String message) {
        try (FileWriter writer = new FileWriter(new File(context.getFilesDir(), LOG_FILE), true)) {
            writer.write(System.currentTimeMillis() + " " + module + ": " + message + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
