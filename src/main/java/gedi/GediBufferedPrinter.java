/*
 * Queues drawing requests as PrintCommand objects and sends them to a CardReaderDriver2 only when
 * Output is called. The Draw methods store a clone of the config, or a copy of the bitmap, with
 * each request, so the queue holds its own copies. Output replays the queue in order through
 * printPicture, printString, printBlankLine and printBarCode, which call the device. It then
 * checks a counter value and the status flags. Init clears the queue after a status query, while
 * paper usage, density and status go straight to the device.
 */
package gedi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.RemoteException;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.AbstractPrinter;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_Alignment;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_BarCodeType;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_PrintDensity;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_Status;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_BarCodeConfig;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_PictureConfig;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_StringConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Most device operations here call getPrinterCount first, then the call that does the work. Native
 * return codes other than 0 become a GediException.
 */
public class GediBufferedPrinter extends AbstractPrinter {

    static {
        Logger.getLogger("y0");
    }

    /**
     * Shared by the direct device calls and by every queued command when Output replays it.
     */
    private CardReaderDriver2 device;

    /**
     * Draw methods append to the end, Output removes from the front, and Init clears it, so
     * commands print in the order they were drawn.
     */
    private List<PrintCommand> commands = new ArrayList<PrintCommand>();

    GediBufferedPrinter(CardReaderDriver2 device) {
        this.device = device;
    }

    /**
     * Reads the bytes as a big-endian unsigned number, so {0x00, 0x00, 0x01, 0x02} gives 258. Null
     * or empty input gives 0. With four bytes and a first byte of 0x80 or more, the result is
     * negative.
     */
    private static int bytesToInt(byte[] b) {
        int i = 0;

        if ((b != null) && (b.length != 0)) {
            int j = 0;
            int k = b.length;
            for (; j < k; j++) {
                i += ((b[j] & 0xFF) << (8 * (k - j - 1)));
            }
        }

        return i;
    }

    /**
     * Maps each GEDI alignment to the driver's TextAlign. Any other value reaches the throw. A
     * null argument fails in the switch with a NullPointerException.
     */
    private TextAlign toAlignment(GEDI_PRNTR_e_Alignment alignment) throws GediException {
        switch (alignment) {
        case LEFT:
            return TextAlign.LEFT;
        case CENTER:
            return TextAlign.CENTER;
        case RIGHT:
            return TextAlign.RIGHT;
        }
        throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "Invalid barcode type" + alignment);
    }

    /**
     * One case for each barcode type listed, with the same name on the driver side.
     */
    private BarcodeType3 toBarCodeType(GEDI_PRNTR_e_BarCodeType barcodetype) throws GediException {
        switch (barcodetype) {
        case AZTEC:
            return BarcodeType3.AZTEC;
        case CODABAR:
            return BarcodeType3.CODABAR;
        case CODE_39:
            return BarcodeType3.CODE_39;
        case CODE_93:
            return BarcodeType3.CODE_93;
        case CODE_128:
            return BarcodeType3.CODE_128;
        case DATA_MATRIX:
            return BarcodeType3.DATA_MATRIX;
        case EAN_8:
            return BarcodeType3.EAN_8;
        case EAN_13:
            return BarcodeType3.EAN_13;
        case ITF:
            return BarcodeType3.ITF;
        case MAXICODE:
            return BarcodeType3.MAXICODE;
        case PDF_417:
            return BarcodeType3.PDF_417;
        case QR_CODE:
            return BarcodeType3.QR_CODE;
        case RSS_14:
            return BarcodeType3.RSS_14;
        case RSS_EXPANDED:
            return BarcodeType3.RSS_EXPANDED;
        case UPC_A:
            return BarcodeType3.UPC_A;
        case UPC_E:
            return BarcodeType3.UPC_E;
        case UPC_EAN_EXTENSION:
            return BarcodeType3.UPC_EAN_EXTENSION;
        }
        throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "Invalid barcode type" + barcodetype);
    }

    @Override
    public void DrawBarCode(GEDI_PRNTR_st_BarCodeConfig config, String code) throws GediException {
        // The cloned config means later edits by the caller to their config object do not change
        // this queued command.
        commands.add(new PrintCommand("DrawBarCode", config.clone(), code));
    }

    @Override
    public void DrawBlankLine(int height) throws GediException {
        // The height is boxed into the argument list and unboxed again in PrintCommand.execute.
        commands.add(new PrintCommand("DrawBlankLine", height));
    }

    @Override
    public void DrawPictureExt(GEDI_PRNTR_st_PictureConfig config, Bitmap bitmap) throws GediException {
        // Buffers a copy of the image so later changes to the caller's bitmap do not affect the output
        commands.add(new PrintCommand("DrawPictureExt", config == null ? null : config.clone(), bitmap.copy(bitmap.getConfig(), bitmap.isMutable())));
    }

    @Override
    public void DrawStringExt(GEDI_PRNTR_st_StringConfig config, String string) throws GediException {
        // A null config stays null in the queue, and printString replaces it with a default when
        // the command runs.
        commands.add(new PrintCommand("DrawStringExt", config == null ? null : config.clone(), string));
    }

    @Override
    public int GetPaperUsage() throws GediException {
        // Filled by readPrinterStatus and then decoded by bytesToInt, so the 4 bytes give a
        // big-endian int.
        byte[] paper = new byte[4];
        try {
            device.getPrinterCount();
            int nativeReturn = device.readPrinterStatus(paper);
            if (nativeReturn != 0) {
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[GetPaperUsage] getPrinterPaperUsage returned " + nativeReturn);
            }
        } catch (RemoteException e) {
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[GetPaperUsage] Exception.", e);
        }

        return bytesToInt(paper);
    }

    @Override
    public void Init() throws GediException {
        // If getPrinterStatus throws, the queue is left as it was, because clear runs only after
        // the status call succeeds.
        try {
            device.getPrinterStatus();
            commands.clear();
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[Init] Exception.", e);
        }
    }

    @Override
    public void Output() throws GediException {
        // Stays 0 if getPrinterFlags throws below, and 0 lets the status switch return normally.
        int[] status = new int[1];

        try {
            try {
                device.getPrinterCount();

                // Send all buffered commands to the printer.
                // Each command leaves the list once it has printed; if one throws, it and those
                // after it stay queued until Init or the next Output.
                while (!commands.isEmpty()) {
                    commands.get(0).execute();
                    commands.remove(0);
                }
            } catch (GediException e) {
                // Adds an "[Output] " prefix, keeping the error code and cause. A failed string
                // command therefore reports "[Output] [DrawStringExt] Exception.".
                throw new GediException(e.getErrorCode(), "[Output] " + e.getMessage(), e.getCause());
            }

            try {
                // A failure here is only printed, so the printed output still reaches the counter
                // check that follows.
                device.getPrinterFlags(status);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                int value = device.readAndApplyCounter();

                // The counter value is compared against character codes. An 's' is reported as
                // "Native method returned: 115".
                if (value == 's') {
                    throw new GediException(GEDI_e_Ret.PRNTR_OUT_OF_PAPER, "[Prntr] Native method returned: " + value);
                } else if (value == 't') {
                    throw new GediException(GEDI_e_Ret.PRNTR_OVERHEAT, "[Prntr] Native method returned: " + value);
                }

                // Checked only after the counter value did not match. The codes 6, 138 and 139 map
                // to specific errors, and any other nonzero code becomes PRNTR_ERROR.
                switch (status[0]) {
                case 0:
                    return;
                case 6:
                    throw new GediException(GEDI_e_Ret.PRNTR_NOT_READY, "[Output] Native method returned: " + status[0]);
                case 138:
                    throw new GediException(GEDI_e_Ret.PRNTR_OUT_OF_PAPER, "[Output] Native method returned: " + status[0]);
                case 139:
                    throw new GediException(GEDI_e_Ret.PRNTR_OVERHEAT, "[Prntr] Native method returned: " + status[0]);
                }

                throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[Output] Native method returned: " + status[0]);
            } catch (GediException e) {
                throw new GediException(e.getErrorCode(), "[Output] " + e.getMessage(), e.getCause());
            }

        } catch (GediException e) {
            // Passes through the GediExceptions rebuilt above unchanged, so only other exceptions
            // are wrapped as PRNTR_ERROR.
            throw e;
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[Output] Exception.", e);
        }
    }

    @Override
    public void ResetPaperUsage() throws GediException {
        try {
            device.getPrinterCount();
            // Any failure, including a nonzero return, ends in the catch below and arrives as
            // PRNTR_ERROR, with the first exception as its cause.
            int nativeReturn = device.readPrinterCounter();
            if (nativeReturn != 0) {
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[ResetPaperUsage] getPrinterPaperUsage returned " + nativeReturn);
            }
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[ResetPaperUsage] Exception.", e);
        }
    }

    @Override
    public void SetPrintDensity(GEDI_PRNTR_e_PrintDensity density) throws GediException {
        try {
            device.getPrinterCount();
            // LOW, MEDIUM and HIGH become 1, 2 and 3. Any other value, or null, leaves 0, which is
            // still sent to the device.
            int v = 0;
            if (density == GEDI_PRNTR_e_PrintDensity.LOW) {
                v = 1;
            } else if (density == GEDI_PRNTR_e_PrintDensity.MEDIUM) {
                v = 2;
            } else if (density == GEDI_PRNTR_e_PrintDensity.HIGH) {
                v = 3;
            }
            int nativeReturn = device.getPrinterValue(v);
            if (nativeReturn != 0) {
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[SetPrintDensity] setGrayLevel returned " + nativeReturn);
            }
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[SetPrintDensity] Exception.", e);
        }
    }

    @Override
    public GEDI_PRNTR_e_Status Status() throws GediException {
        int[] status = new int[1];

        try {
            device.getPrinterCount();
            // Fills status[0] with the device flags. Codes that match no case fall through to
            // UNKNOWN_ERROR at the end. A GediException thrown for code 1 or 6 is not a
            // RemoteException, so it leaves this method unwrapped.
            device.getPrinterFlags(status);
            switch (status[0]) {
            case 0:
                return GEDI_PRNTR_e_Status.OK;
            case 1:
                throw new GediException(GEDI_e_Ret.INVALID_PARAMETER);
            case 6:
                throw new GediException(GEDI_e_Ret.PRNTR_NOT_READY);
            case 138:
                return GEDI_PRNTR_e_Status.OUT_OF_PAPER;
            case 139:
                return GEDI_PRNTR_e_Status.OVERHEAT;
            }
        } catch (RemoteException e) {
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[getPrinterStatus] Exception.", e);
        }

        return GEDI_PRNTR_e_Status.UNKNOWN_ERROR;
    }

    /**
     * Lays the text out in a column of width 384 minus config.offset, so an offset of 20 gives 364
     * pixels. The bitmap is the layout height plus lineSpace tall. The text paint's alignment
     * becomes the layout's alignment, and the paint is then set to LEFT, so config.paint keeps
     * LEFT after the call.
     */
    protected Bitmap renderText(String text, GEDI_PRNTR_st_StringConfig config) {
        int width = 384 - config.offset;

        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        switch (config.paint.getTextAlign()) {
        case LEFT:
            alignment = Layout.Alignment.ALIGN_NORMAL;
            break;
        case CENTER:
            alignment = Layout.Alignment.ALIGN_CENTER;
            break;
        case RIGHT:
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
            break;
        }

        // The layout applies the alignment, so the paint itself draws left-aligned.
        config.paint.setTextAlign(Paint.Align.LEFT);

        // Use the text paint to render the text into a static layout.
        StaticLayout layout = new StaticLayout(text, new TextPaint(config.paint), width, alignment, 1.0f, config.lineSpace, false);
        // ARGB_8888 starts fully transparent, so only the glyphs that the layout draws are set.
        Bitmap bitmap = Bitmap.createBitmap(width, layout.getHeight() + config.lineSpace, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));

        return bitmap;
    }

    /**
     * Prints an empty ALPHA_8 bitmap that is 384 pixels wide. The height check's exception is
     * caught by the catch below, so a height of 0 or less also ends as PRNTR_ERROR.
     */
    public void printBlankLine(int height) throws GediException {
        try {
            if (height <= 0) {
                throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawBarCode] Height must be greater than 0.");
            }
            // Heights above 1 shrink to 70 percent, rounded. A height of 10 gives 7 and 3 gives 2,
            // while a height of 1 stays 1.
            if (height > 1) {
                height = Math.round(height * 0.7f);
            }
            Bitmap image = Bitmap.createBitmap(384, height, Bitmap.Config.ALPHA_8);
            int nativeReturn = device.printBitmap(image, 384, height, TextAlign.LEFT, 0);
            if (nativeReturn != 0) {
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawBlankLine] Error in printImageBase ret=" + nativeReturn);
            }
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawBlankLine] Exception.", e);
        }
    }

    /**
     * Checks the config and calls one of two native barcode calls. GediExceptions are printed and
     * rethrown as they are, so INVALID_PARAMETER reaches the caller. Any other exception, such as
     * a null alignment in toAlignment, becomes PRNTR_ERROR.
     */
    public void printBarCode(GEDI_PRNTR_st_BarCodeConfig config, String string) throws GediException {
        try {
            if (config == null) {
                throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawBarCode] Config is null.");
            }
            GEDI_PRNTR_e_BarCodeType type = config.barCodeType;
            if (type == null) {
                throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawBarCode] Config barCodeType is null.");
            }

            int nativeReturn;

            // PDF_417 needs a positive width and goes to printText without alignment. Every other
            // type needs a positive height and goes to printTextWithAlign.
            if (config.barCodeType == GEDI_PRNTR_e_BarCodeType.PDF_417) {
                if (config.width <= 0) {
                    throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawBarCode] Config width is less than or equals 0.");
                }
                nativeReturn = device.printText(string, toBarCodeType(type), config.width, config.height, config.white_Space);
            } else {
                if (config.height <= 0) {
                    throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawBarCode] Config height is less than or equals 0.");
                }
                nativeReturn = device.printTextWithAlign(string, toBarCodeType(type), config.width, config.height, toAlignment(config.alignment), config.white_Space);
            }

            if (nativeReturn != 0) {
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR, String.format("[DrawBarCode] Error in native print. Type=%s; ret=%d.", config.barCodeType, nativeReturn));
            }
        } catch (GediException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawBarCode] Exception.", e);
        }
    }

    /**
     * A null image throws before the try, so it keeps INVALID_PARAMETER. Errors inside the try
     * become PRNTR_ERROR.
     */
    public void printPicture(GEDI_PRNTR_st_PictureConfig config, Bitmap image) throws GediException {
        if (image == null) {
            throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawPictureExt] Bitmap is null.");
        }

        if (config == null) {
            config = new GEDI_PRNTR_st_PictureConfig();
        }

        int offset = config.offset;
        int width = config.width;
        int height = config.height;
        GEDI_PRNTR_e_Alignment alignment = config.alignment;

        // Settings that are out of range fall back to defaults. For a 200x100 image with width 0
        // and height -1, it prints at 200x100, and a negative offset becomes 0.
        if (offset < 0) {
            offset = 0;
        }

        if (width <= 0) {
            width = image.getWidth();
        }

        if (height <= 0) {
            height = image.getHeight();
        }

        if (alignment == null) {
            alignment = GEDI_PRNTR_e_Alignment.LEFT;
        }

        // LEFT and any alignment without a case here stay TextAlign.LEFT.
        TextAlign align = TextAlign.LEFT;
        switch (alignment) {
        case CENTER:
            align = TextAlign.CENTER;
            break;
        case RIGHT:
            align = TextAlign.RIGHT;
            break;
        }

        try {
            // The color flag picks the device call, with printBitmapAligned when true and
            // printBitmap otherwise. Both take the same arguments.
            if (config.color) {
                int nativeReturn = device.printBitmapAligned(image, width, height, align, offset);
                if (nativeReturn != 0) {
                    throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawPictureExt] Error in printImageBase ret=" + nativeReturn);
                }
            } else {
                int nativeReturn = device.printBitmap(image, width, height, align, offset);
                if (nativeReturn != 0) {
                    throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawPictureExt] Error in printImageBase ret=" + nativeReturn);
                }
            }
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawPictureExt] Exception.", e);
        }
    }

    public void printString(GEDI_PRNTR_st_StringConfig config, String string) throws GediException {
        try {
            // A null config gets a new default Paint, so renderText and config.offset still have
            // values to use.
            if (config == null) {
                config = new GEDI_PRNTR_st_StringConfig(new Paint());
            }

            Bitmap bitmap = renderText(string, config);

            // Passed as LEFT with the same offset that narrowed the render width, because
            // renderText has already placed the text inside the bitmap.
            int nativeReturn = device.printBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), TextAlign.LEFT, config.offset);
            if (nativeReturn != 0) {
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawStringExt] Error in printImageBase ret=" + nativeReturn);
            }
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawStringExt] Exception.", e);
        }
    }

    /**
     * An inner class, so execute calls the enclosing printer's print methods on its device.
     */
    private class PrintCommand {
        String name;

        List<Object> args;

        /**
         * Keeps the arguments in their order. Index 0 is the config or height, and index 1 is the
         * bitmap or string.
         */
        PrintCommand(String name, Object... args) {
            this.name = name;
            this.args = new ArrayList<Object>();
            this.args.addAll(Arrays.asList(args));
        }

        void execute() throws GediException {
            // Dispatches on the name given by the Draw method. A name without a case does nothing.
            // Arguments are cast back to the types the Draw method stored.
            switch (name) {
            case "DrawPictureExt":
                printPicture((GEDI_PRNTR_st_PictureConfig) args.get(0), (Bitmap) args.get(1));
                break;
            case "DrawStringExt":
                printString((GEDI_PRNTR_st_StringConfig) args.get(0), (String) args.get(1));
                break;
            case "DrawBlankLine":
                printBlankLine((int) args.get(0));
                break;
            case "DrawBarCode":
                printBarCode((GEDI_PRNTR_st_BarCodeConfig) args.get(0), (String) args.get(1));
                break;
            }
        }
    }

}
