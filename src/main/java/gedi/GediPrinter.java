/*
 * Adapts the abstract printer API to SdkBridge by queuing draw requests and running them only when
 * Output is called. DrawStringExt, DrawPictureExt, DrawBlankLine and DrawBarCode each wrap their
 * arguments in a PrintCommand on pendingCommands. Output prepares the bridge, runs the queue front
 * to back through printString, printPicture, printBlankLine and printBarCode, then checks the
 * status and waits while it reads 6. Text is laid out with StaticLayout into a bitmap and sent
 * through printBitmap, the same bridge call used for pictures and blank lines. Paper usage,
 * density, threshold and status calls go straight to the bridge, and bridge return codes and
 * exceptions become GediException codes.
 */
package gedi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.RemoteException;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import br.com.alvonia.elmerex.Logger;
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

public class GediPrinter extends br.com.alvonia.gedi.AbstractPrinter {

    private static final Logger logger = Logger.getLogger("d2");
    private SdkBridge nativePrinter;
    /**
     * FIFO queue that the Draw methods fill and Output drains from index 0. Init empties it, so
     * anything a failed Output left behind is either retried by the next Output or dropped by
     * Init.
     */
    private List<PrintCommand> pendingCommands = new ArrayList<PrintCommand>();

    GediPrinter(SdkBridge nativePrinter) {
        this.nativePrinter = nativePrinter;
    }

    /**
     * Reads the bytes as one big-endian unsigned sequence: {0x00,0x00,0x01,0x2C} gives 256 + 44 =
     * 300. A null or empty array gives 0. Four bytes with the top bit set come out negative,
     * because the sum overflows into the int sign bit.
     */
    private static int bytesToInt(byte[] bArr) {
        if (bArr == null || bArr.length == 0)
            return 0;

        int ret = 0;
        for (int i = 0; i < bArr.length; i++) {
            ret += (bArr[i] & 0xff) << ((bArr.length - i - 1) * 8);
        }
        return ret;
    }

    private Alignment toNativeAlignment(GEDI_PRNTR_e_Alignment align) throws GediException {
        switch (align) {
            case LEFT:
                return Alignment.LEFT;
            case RIGHT:
                return Alignment.RIGHT;
            case CENTER:
                return Alignment.CENTER;
        }

        throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "Invalid barcode type" + align);
    }

    /**
     * Maps each API barcode type to the bridge constant of the same name. Any other value reaches
     * the throw and is reported as PRNTR_ERROR.
     */
    private BarcodeType3 toNativeBarCodeType(GEDI_PRNTR_e_BarCodeType bcodeType) throws GediException {
        switch (bcodeType) {
            case UPC_A:
                return BarcodeType3.UPC_A;
            case UPC_E:
                return BarcodeType3.UPC_E;
            case EAN_8:
                return BarcodeType3.EAN_8;
            case EAN_13:
                return BarcodeType3.EAN_13;
            case ITF:
                return BarcodeType3.ITF;
            case CODE_39:
                return BarcodeType3.CODE_39;
            case CODE_128:
                return BarcodeType3.CODE_128;
            case CODE_93:
                return BarcodeType3.CODE_93;
            case CODABAR:
                return BarcodeType3.CODABAR;
            case PDF_417:
                return BarcodeType3.PDF_417;
            case QR_CODE:
                return BarcodeType3.QR_CODE;
            case DATA_MATRIX:
                return BarcodeType3.DATA_MATRIX;
            case AZTEC:
                return BarcodeType3.AZTEC;
            case MAXICODE:
                return BarcodeType3.MAXICODE;
            case RSS_14:
                return BarcodeType3.RSS_14;
            case RSS_EXPANDED:
                return BarcodeType3.RSS_EXPANDED;
            case UPC_EAN_EXTENSION:
                return BarcodeType3.UPC_EAN_EXTENSION;
        }

        throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "Invalid barcode type" + bcodeType);
    }

    @Override
    public void DrawBarCode(GEDI_PRNTR_st_BarCodeConfig conf, String data) throws GediException {
        logger.debug("[DrawBarCode]");

        // Nothing is printed yet; the barcode is checked and printed only when Output runs. conf
        // must be non-null here, because clone is called on it with no null check.
        pendingCommands.add(new PrintCommand("DrawBarCode", conf.clone(), data));
    }

    @Override
    public void DrawBlankLine(int height) throws GediException {
        logger.debug("[DrawBlankLine]");

        // The height is not checked here. A value of 0 or less fails only later, inside Output,
        // through printBlankLine.
        pendingCommands.add(new PrintCommand("DrawBlankLine", Integer.valueOf(height)));
    }

    @Override
    public void DrawPictureExt(GEDI_PRNTR_st_PictureConfig conf, Bitmap pic) throws GediException {
        logger.debug("[DrawPictureExt]");

        if (pic == null) {
            throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawPictureExt] Bitmap is null.");
        } else if (pic.getHeight() * pic.getWidth() > 35000000) {
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawPictureExt] Image too large.");
        }

        // Queues a Bitmap.copy of the picture with the same config and mutability, so the queued
        // image is a separate bitmap from the caller's. A null conf is kept as null and filled
        // with defaults by printPicture.
        pendingCommands.add(new PrintCommand("DrawPictureExt", conf == null ? null : conf.clone(), pic.copy(pic.getConfig(), pic.isMutable())));
    }

    @Override
    public void DrawStringExt(GEDI_PRNTR_st_StringConfig conf, String text) throws GediException {
        logger.debug("[DrawStringExt]");

        pendingCommands.add(new PrintCommand("DrawStringExt", conf == null ? null : conf.clone(), text));
    }

    @Override
    public int GetPaperUsage() throws GediException {
        byte[] buf = new byte[4];
        int afterDot = 0;
        try {
            // The bridge fills buf and returns 0 on success. Any other return is reported together
            // with that value, and buf is then decoded big-endian by bytesToInt.
            if ((afterDot = nativePrinter.readKeyBytes(buf)) != 0) {
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR,
                        "[GetPaperUsage] getPrinterPaperUsage returned " + afterDot);
            }
        } catch (RemoteException e) {
            logger.error("[GetPaperUsage] Exception.", e);
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[GetPaperUsage] Exception.", e);
        }
        return bytesToInt(buf);
    }

    @Override
    public void Init() throws GediException {
        try {
            nativePrinter.readCardCount();

            Log.e("Prntr", "printInit successfully executed");

            nativePrinter.readPrinterStatus();

            Log.e("Prntr", "clearPrintDataCache successfully executed");

            // Clearing comes after both bridge calls succeed. If either one throws, the queue is
            // left as it was.
            pendingCommands.clear();
        } catch (Exception e) {
            logger.error("[Init] Exception.", e);
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[Init] Exception.", e);
        }
    }

    @Override
    public void Output() throws GediException {
        int[] stat = new int[1];
        int i;
        int j;

        logger.debug("[Output] Init.");
        try {
            // The bridge is prepared before any queued command runs, in the same call order Init
            // uses.
            nativePrinter.readCardCount();
            nativePrinter.readPrinterStatus();

            // Each command leaves the queue once it has printed. If one throws, it and those after
            // it stay queued for the next Output.
            while (!pendingCommands.isEmpty()) {
                pendingCommands.get(0).execute();
                pendingCommands.remove(0);
            }
            // stat[0] carries the printer status after the queue has run. 6 maps to not ready, 138
            // to out of paper, 139 to overheat, and any other nonzero value to a generic printer
            // error.
            i = nativePrinter.readCounter(stat);
            if (stat[0] != 0) {
                switch (stat[0]) {
                    case 6:
                        throw new GediException(GEDI_e_Ret.PRNTR_NOT_READY, "[Output] Native method returned: " + i);
                    case 138:
                        throw new GediException(GEDI_e_Ret.PRNTR_OUT_OF_PAPER, "[Output] Native method returned: " + i);
                    case 139:
                        throw new GediException(GEDI_e_Ret.PRNTR_OVERHEAT, "[Prntr] Native method returned: " + i);
                }
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[Output] Native method returned: " + i);
            }

        } catch (GediException e1) {
            // Keeps the error code and cause of GediExceptions from the commands or the status
            // check and only prefixes the message. Every other exception becomes PRNTR_ERROR.
            throw new GediException(e1.getErrorCode(), "[Output] " + e1.getMessage(), e1.getCause());
        } catch (Exception e2) {
            logger.error("[Output] Exception.", e2);
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[Output] Exception.", e2);
        } finally {

            try {
                // Runs whether the queue and status check succeeded or threw. A failure here is
                // only printed and does not stop the polling below.
                i = nativePrinter.readPrinterPaper();
                logger.debug("[Output] printFinish() return=" + i);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // poll while the printer reports status 6, at most 1001 times
                j = 0;
                try {
                    // The do-while always reads the status at least once, so stat holds a fresh
                    // value rather than the one from the status check above. At 20 ms per pass,
                    // 1001 passes mean about 20 seconds of sleep before giving up.
                    do {
                        nativePrinter.readCardCount();
                        nativePrinter.readCounter(stat);
                        Thread.sleep(20);
                        j++;
                    } while (6 == stat[0] && 1000 >= j);
                } catch (RemoteException | InterruptedException e2) {
                    // Because this throw happens inside finally, it replaces any exception already
                    // leaving the try block, and the caller sees only this one.
                    throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[Output] Native method returned: " + stat[0]);
                }
            }

        }
    }

    @Override
    public void ResetPaperUsage() throws GediException {
        int i;

        try {
            // Any nonzero return is treated as failure. The GediException thrown here is caught by
            // the catch just below and rethrown as PRNTR_ERROR, with the original as its cause.
            if ((i = nativePrinter.readStatusFlags()) != 0) {
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR,
                        "[ResetPaperUsage] getPrinterPaperUsage returned " + i);
            }
        } catch (Exception e) {
            logger.error("[GetPaperUsage] Exception.", e);
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[ResetPaperUsage] Exception.", e);
        }
    }

    @Override
    public void SetPrintDensity(GEDI_PRNTR_e_PrintDensity density) throws GediException {
        int ret;

        try {
            // Passes the enum's integer value to the bridge, where 0 means success. A null density
            // makes getValue throw, and that is also wrapped as PRNTR_ERROR.
            if ((ret = nativePrinter.readKeyCount(density.getValue())) != 0) {
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR,
                        "[SetPrintDensity] setPrinterGray returned " + ret);
            }
        } catch (Exception e) {
            logger.error("[SetPrintDensity] Exception.", e);
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[SetPrintDensity] Exception.", e);
        }
    }

    //设置打印阈值
    @Override
    public void SetPrintThreshold(int val) throws GediException {
        try {
            // Accepts 128 through 253 inclusive, so 253 passes and 254 is rejected. The range
            // exception is caught below, so callers get PRNTR_ERROR with the range message as its
            // cause.
            if (val >= 128 && val < 254) {
                nativePrinter.setPrinterFlag(val);
            } else {
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR,
                        "[SetPrintThreshold] SetPrintThreshold range threshold >= 128 && threshold < 254 " + val);
            }
        } catch (Exception e) {
            logger.error("[SetPrintThreshold] Exception.", e);
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[SetPrintThreshold] Exception.", e);
        }
    }

    @Override
    public GEDI_PRNTR_e_Status Status() throws GediException {
        int[] stat = new int[1];
        int i;
        try {
            // The return value and stat[0] are separate channels: a return of -101 is checked
            // first and reported as POWER_NO_BATTERY.
            i = nativePrinter.readCounter(stat);

            if (i == -101) {
                logger.error("[Status] Exception.", i);
                throw new GediException(GEDI_e_Ret.POWER_NO_BATTERY, "[Status] Exception." + i);
            } else if (stat[0] != 0) {
                // Statuses 1 and 6 throw, while 138 and 139 are returned as statuses. These
                // GediExceptions are not caught here, because the catch below only handles
                // RemoteException.
                switch (stat[0]) {
                    case 1:
                        throw new GediException(GEDI_e_Ret.INVALID_PARAMETER);
                    case 6:
                        throw new GediException(GEDI_e_Ret.PRNTR_NOT_READY);
                    case 138:
                        return GEDI_PRNTR_e_Status.OUT_OF_PAPER;
                    case 139:
                        return GEDI_PRNTR_e_Status.OVERHEAT;
                }

                return GEDI_PRNTR_e_Status.UNKNOWN_ERROR;
            }

            return GEDI_PRNTR_e_Status.OK;
        } catch (RemoteException e) {
            logger.error("[getPrinterStatus] Exception.", e);
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[getPrinterStatus] Exception.", e);
        }
    }

    protected Bitmap renderTextToBitmap(String str, GEDI_PRNTR_st_StringConfig paramStringConfig) {
        // The layout width is the 384-pixel line minus the offset, so an offset of 20 leaves 364
        // pixels. An offset of 384 or more gives a width that Bitmap.createBitmap rejects with an
        // exception.
        int width = 384 - paramStringConfig.offset;

        // 设置对齐类型
        Layout.Alignment align;
        switch (paramStringConfig.paint.getTextAlign()) {
            case LEFT:
                align = Layout.Alignment.ALIGN_NORMAL;
                break;
            case RIGHT:
                align = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case CENTER:
                align = Layout.Alignment.ALIGN_CENTER;
                break;
            default:
                align = Layout.Alignment.ALIGN_NORMAL;
                break;
        }
        // 不在text文字上设置居中
        paramStringConfig.paint.setTextAlign(Paint.Align.LEFT);

        // 不直接生成 bitmap 是因为需要知道生成的 StaticLayout 实际的高度
        StaticLayout sl = new StaticLayout(str, new TextPaint(paramStringConfig.paint), width, align, 1.0F,
                paramStringConfig.lineSpace, false);

        // The bitmap is the layout's height plus lineSpace once more, with lineSpace also added
        // between lines as spacingAdd. A fresh ARGB_8888 bitmap starts fully transparent, so only
        // the drawn glyphs carry pixels.
        Bitmap b = Bitmap.createBitmap(width, sl.getHeight() + paramStringConfig.lineSpace, Bitmap.Config.ARGB_8888);

        // canvas
        Canvas canvas = new Canvas(b);
        sl.draw(canvas);

        return b;
    }

    public void printBlankLine(int paramInt) throws GediException {
        try {
            if (paramInt > 0) {
                // A fresh bitmap has no drawn pixels, so printing it feeds blank paper of paramInt
                // rows across the full 384-pixel width.
                Bitmap localBitmap = Bitmap.createBitmap(384, paramInt, Bitmap.Config.ARGB_4444);

                int i = nativePrinter.printBitmap(localBitmap, 384, paramInt, Alignment.LEFT, 0);
                if (i != 0) {
                    throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawBlankLine] Error in printPaperGap ret=" + i);
                }
            } else {
                // This INVALID_PARAMETER is caught by the catch below like any other exception, so
                // callers see PRNTR_ERROR with it as the cause.
                throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawBarCode] Height must be greater than 0.");
            }
        } catch (Exception e) {
            logger.error("[DrawBlankLine] Exception.", e);
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawBlankLine] Exception.", e);
        }
    }

    public void printBarCode(GEDI_PRNTR_st_BarCodeConfig paramBarCodeConfig, String paramString) throws GediException {

        try {
            int i;

            if (paramBarCodeConfig == null) {
                throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawBarCode] Config is null.");
            } else if (paramBarCodeConfig.barCodeType == null) {
                throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawBarCode] Config barCodeType is null.");
            } else if (paramBarCodeConfig.barCodeType == GEDI_PRNTR_e_BarCodeType.PDF_417) {
                if (paramBarCodeConfig.width > 0) {

                    i = nativePrinter.printDataAlt(paramString,
                            this.toNativeBarCodeType(paramBarCodeConfig.barCodeType),
                            paramBarCodeConfig.width, paramBarCodeConfig.height,
                            this.toNativeAlignment(paramBarCodeConfig.alignment),
                            paramBarCodeConfig.white_Space);
                } else {
                    throw new GediException(GEDI_e_Ret.INVALID_PARAMETER,
                            "[DrawBarCode] Config width is less than or equals 0.");
                }

            } else if (paramBarCodeConfig.height > 0) {
                i = nativePrinter.printData(paramString, this.toNativeBarCodeType(paramBarCodeConfig.barCodeType),
                        paramBarCodeConfig.width, paramBarCodeConfig.height,
                        this.toNativeAlignment(paramBarCodeConfig.alignment), 0);
            } else {
                throw new GediException(GEDI_e_Ret.INVALID_PARAMETER,
                        "[DrawBarCode] Config height is less than or equals 0.");
            }

            // Reached only after one of the two bridge calls has set i. A nonzero result is
            // reported along with the barcode type.
            if (i != 0) {
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR,
                        String.format("[DrawBarCode] Error in native print. Type=%s; ret=%d.",
                                paramBarCodeConfig.barCodeType, i));
            }
        } catch (GediException e1) {
            e1.printStackTrace();
            throw e1;
        } catch (Exception e2) {
            e2.printStackTrace();
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawBarCode] Exception.",
                    e2);
        }

    }

    public void printPicture(GEDI_PRNTR_st_PictureConfig paramPictureConfig, Bitmap paramBitmap)
            throws GediException {
        // This check sits outside the try block, so a null bitmap reaches the caller as
        // INVALID_PARAMETER and not as PRNTR_ERROR.
        if (paramBitmap == null) {
            throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawPictureExt] Bitmap is null.");
        }

        if (paramPictureConfig == null) {
            paramPictureConfig = new GEDI_PRNTR_st_PictureConfig();
        }
        int i = paramPictureConfig.offset;
        int j = paramPictureConfig.width;
        int k = paramPictureConfig.height;
        GEDI_PRNTR_e_Alignment localPrinter_Align = paramPictureConfig.alignment;

        // Each config field falls back separately: a negative offset becomes 0, and a width or
        // height of 0 or less uses the bitmap's own size. For example, width 0 with a 200x100
        // bitmap prints 200x100.
        if (i < 0) {
            i = 0;
        }
        if (j <= 0) {
            j = paramBitmap.getWidth();
        }
        if (k <= 0) {
            k = paramBitmap.getHeight();
        }
        if (localPrinter_Align == null) {
            localPrinter_Align = GEDI_PRNTR_e_Alignment.LEFT;
        }

        try {
            Alignment localAlignment;
            switch (localPrinter_Align) {
                case RIGHT:
                    localAlignment = Alignment.RIGHT;
                    break;
                case CENTER:
                    localAlignment = Alignment.CENTER;
                    break;
                default:
                    localAlignment = Alignment.LEFT;
                    break;
            }

            // i is the offset clamped to 0 or more, and j and k are the size passed to the bridge.
            // Any nonzero return becomes PRNTR_ERROR.
            int ret = this.nativePrinter.printBitmap(paramBitmap, j, k, localAlignment, i);
            if (ret != 0) {
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawPictureExt] Error in printBitmap ret=" + ret);
            }
        } catch (Exception e) {
            logger.error("[DrawPictureExt] Exception.", e);
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawPictureExt] Exception.",
                    e);
        }

    }

    public void printString(GEDI_PRNTR_st_StringConfig paramStringConfig, String paramString)
            throws GediException {

        try {
            if (paramStringConfig == null) {
                // A null config is replaced by one built on a fresh Paint, so the text renders
                // with that Paint's defaults.
                paramStringConfig = new GEDI_PRNTR_st_StringConfig(new Paint());
            }

            // 获取到实际的高度后再打印 bitmap
            Bitmap bitmap = renderTextToBitmap(paramString, paramStringConfig);

            // The alignment passed here is always LEFT, because alignment was already applied
            // inside the bitmap by StaticLayout. The offset is passed to the bridge as well as
            // being taken off the layout width.
            int i = nativePrinter.printBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), Alignment.LEFT,
                    paramStringConfig.offset);

            if (i != 0) {
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawStringExt] Error in printImageBase ret=" + i);
            }

        } catch (Exception e) {
            logger.error("[DrawStringExt] Exception.", e);
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR,
                    "[DrawStringExt] Exception.", e);
        }

    }

    /**
     * One queued request: the name picks the print method, and args holds that method's parameters
     * in the order the matching Draw method supplied them.
     */
    private class PrintCommand {
        String name;
        List<Object> args;

        PrintCommand(String name, Object... args) {
            this.name = name;
            this.args = new ArrayList<Object>();
            this.args.addAll(Arrays.asList(args));
        }

        void execute() throws GediException {
            // Dispatches on the name string set by the Draw methods. A name matching none of the
            // four cases does nothing and is still removed from the queue by Output.
            switch (this.name) {
                case "DrawStringExt":
                    logger.debug("[execute] DrawStringExt_");

                    printString((GEDI_PRNTR_st_StringConfig) args.get(0), (String) args.get(1));
                    break;
                case "DrawPictureExt":
                    logger.debug("[execute] DrawPictureExt_");

                    printPicture((GEDI_PRNTR_st_PictureConfig) args.get(0), (Bitmap) args.get(1));
                    break;
                case "DrawBlankLine":
                    logger.debug("[execute] DrawBlankLine_");

                    // The argument was queued as Integer.valueOf, so it is never null and unboxes
                    // safely into the int parameter.
                    printBlankLine((Integer) args.get(0));
                    break;
                case "DrawBarCode":
                    logger.debug("[execute] DrawBarCode_");

                    printBarCode((GEDI_PRNTR_st_BarCodeConfig) args.get(0), (String) args.get(1));
                    break;
            }
        }
    }
}
