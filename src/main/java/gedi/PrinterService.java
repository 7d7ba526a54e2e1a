/*
 * Wraps one PrinterManager, held for the life of the lazily created instance, and maps each
 * DeviceService3 call onto a single PrinterManager call. The exception is sendCommand, which first
 * renders a zxing barcode into a black-and-white bitmap and then goes through printBitmap. The
 * other calls return PrinterManager's status codes, except writeData, getVersion and readValues,
 * which always report 0.
 */
package gedi;

import android.device.PrinterManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

/**
 * The printer that DeviceProvider hands out (as DeviceService3) for the PRNTR module: it lays the
 * images out on the terminal printer's page, encodes barcodes into images, and reports the status
 * and paper usage. The method names are the ones SdkBridge calls: getStatus opens the printer,
 * getVersion clears the page, getLastError prints it, queryState sets the gray level, setTimeout
 * the threshold, writeData channel 1 reads the paper usage (4 bytes, big-endian) and channel 0
 * resets it.
 */
public class PrinterService implements DeviceService3 {
    private static PrinterService instance;
    private final PrinterManager printer = new PrinterManager();

    public static PrinterService getInstance() {
        if (instance == null) {
            instance = new PrinterService();
        }
        return instance;
    }

    @Override
    public int queryState(int grayLevel) {
        return printer.setGrayLevel(grayLevel);
    }

    @Override
    public int writeData(int channel, byte[] data) {
        // Any channel other than 0 reads the usage. data must hold at least 4 bytes, or the write
        // loop throws.
        if (channel == 0) {
            printer.resetPaperUsage();
            return 0;
        }
        int usage = printer.getPaperUsage();
        for (int i = 0; i < 4; i++) {
            // The highest byte comes first: a usage of 70000 (0x00011170) gives 0x00, 0x01, 0x11,
            // 0x70.
            data[i] = (byte) (usage >> (24 - 8 * i));
        }
        return 0;
    }

    /** The image is scaled to width x height; offset counts from the aligned edge. */
    @Override
    public int printBitmap(Bitmap bitmap, int width, int height, Alignment align, int offset) {
        // Scaling is skipped when the size already matches; the false flag turns off filtering
        // when it does scale.
        Bitmap image = bitmap.getWidth() == width && bitmap.getHeight() == height
                ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, false);
        int room = PrinterManager.PAPER_WIDTH - width;
        // room is the free width. With room 100 and offset 10, LEFT gives 10, RIGHT gives 90 and
        // CENTER gives 50, where the offset plays no part. Any other alignment value, null
        // included, is treated as left.
        int x = align == Alignment.CENTER ? room / 2 : align == Alignment.RIGHT ? room - offset : offset;
        return printer.drawBitmap(image, x);
    }

    /** The barcode type names are zxing's; a type it cannot encode, or bad data, gives -1. */
    @Override
    public int sendCommand(String data, BarcodeType3 type, int width, int height, Alignment align, int mode) {
        try {
            // valueOf throws for a type name zxing does not have, and encode throws for data it
            // cannot encode; both end in the catch below. The bitmap is printed at the matrix's
            // own size with offset 0.
            BitMatrix matrix = new MultiFormatWriter().encode(data, BarcodeFormat.valueOf(type.name()), width, height);
            Bitmap image = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    image.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return printBitmap(image, image.getWidth(), image.getHeight(), align, 0);
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public int readValues(int[] values) {
        // values must have at least one element. The status goes back through it, while the call
        // itself always returns 0.
        values[0] = printer.getStatus();
        return 0;
    }

    @Override
    public void setTimeout(int threshold) {
        printer.setThreshold(threshold);
    }

    @Override
    public int getVersion() {
        printer.clearPage();
        return 0;
    }

    @Override
    public int getLastError() {
        return printer.printPage();
    }

    @Override
    public int getStatus() {
        return printer.open();
    }
}
