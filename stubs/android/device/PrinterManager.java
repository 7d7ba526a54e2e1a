// Stand-in for the terminal's thermal printer (android.device.PrinterManager): the images drawn on
// the current page go out on the paper when the page is printed; it keeps what was printed, the
// paper used (in dot lines), and the gray level and threshold it was set to.
package android.device;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class PrinterManager {
    public static final int PAPER_WIDTH = 384;
    private static final List<Bitmap> page = new ArrayList<>();
    private static final List<Bitmap> printed = new ArrayList<>();
    private static int paperUsage, grayLevel, threshold, status;

    public int open() {
        return status;
    }

    public void clearPage() {
        page.clear();
    }

    public int setGrayLevel(int level) {
        grayLevel = level;
        return 0;
    }

    public void setThreshold(int value) {
        threshold = value;
    }

    /** Draws an image at dot column x of the current page. */
    public int drawBitmap(Bitmap image, int x) {
        if (x < 0 || x + image.getWidth() > PAPER_WIDTH) return -1;
        page.add(image);
        return status;
    }

    /** Prints the page and starts a new one. */
    public int printPage() {
        if (status != 0) return status;
        for (Bitmap image : page) paperUsage += image.getHeight();
        printed.addAll(page);
        page.clear();
        return 0;
    }

    /** 0 ready, 138 out of paper, 139 overheated. */
    public int getStatus() {
        return status;
    }

    public static void setStatus(int value) {
        status = value;
    }

    public int getPaperUsage() {
        return paperUsage;
    }

    public void resetPaperUsage() {
        paperUsage = 0;
    }

    public static List<Bitmap> getPrinted() {
        return printed;
    }
}
