/*
 * Turns the AbstractPrinter drawing calls into a queue of print jobs and replays that queue on a
 * GediFacade driver when Output is called. DrawBarCode, DrawBlankLine, DrawPictureExt and
 * DrawStringExt only append a PrintTask holding copies of their arguments, and Init empties that
 * queue. Output takes the lock and checks printer status. It then runs the queued tasks in order
 * through PrintTask.execute, which calls feedPaper, drawBarCode, drawString or drawPicture to talk
 * to the driver. Last, it calls printFinish and polls until the printer leaves status 7. Paper
 * usage, density, threshold and status requests go straight to the driver, and their failures are
 * wrapped in GediException.
 */
package gedi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.RemoteException;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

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
import java.util.concurrent.locks.ReentrantLock;

/**
 * Only Output takes the lock; the draw methods and Init work on the task list without it.
 */
public class Printer2 extends AbstractPrinter {
    private static final Logger logger = Logger.getLogger("n1");
    /**
     * Held from the start of Output until its final status polling ends, including when Output
     * throws.
     */
    private ReentrantLock lock = new ReentrantLock();
    private GediFacade driver;
    /**
     * FIFO queue of pending draw requests. Output removes the head only after it has executed
     * without throwing, so failed tasks stay queued.
     */
    private List<PrintTask> tasks = new ArrayList<>();

    Printer2(GediFacade driver) {
        this.driver = driver;
    }

    /**
     * Decodes big-endian bytes, with the first byte most significant. For example, {0x00, 0x00,
     * 0x01, 0x02} gives 1*256 + 2 = 258. A null or empty array gives 0. With four bytes, a first
     * byte of 0x80 or more lands in the sign bit and the result is negative.
     */
    private static int toInt(byte[] bytes) {
        int ret = 0;
        if (bytes == null || bytes.length == 0) {
            return 0;
        }
        for (int i = 0; i < bytes.length; i++) {
            ret += (bytes[i] & 0xFF) << (8 * (bytes.length - i - 1));
        }
        return ret;
    }

    /**
     * Maps each GEDI barcode enum one-to-one to the driver's BarcodeType. A value with no case
     * throws PRNTR_ERROR, and a null argument makes the enum switch throw NullPointerException.
     */
    private BarcodeType toBarcodeType(GEDI_PRNTR_e_BarCodeType type) throws GediException {
        switch (type) {
            case AZTEC:
                return BarcodeType.AZTEC;
            case CODABAR:
                return BarcodeType.CODABAR;
            case CODE_39:
                return BarcodeType.CODE_39;
            case CODE_93:
                return BarcodeType.CODE_93;
            case CODE_128:
                return BarcodeType.CODE_128;
            case DATA_MATRIX:
                return BarcodeType.DATA_MATRIX;
            case EAN_8:
                return BarcodeType.EAN_8;
            case EAN_13:
                return BarcodeType.EAN_13;
            case ITF:
                return BarcodeType.ITF;
            case MAXICODE:
                return BarcodeType.MAXICODE;
            case PDF_417:
                return BarcodeType.PDF_417;
            case QR_CODE:
                return BarcodeType.QR_CODE;
            case RSS_14:
                return BarcodeType.RSS_14;
            case RSS_EXPANDED:
                return BarcodeType.RSS_EXPANDED;
            case UPC_A:
                return BarcodeType.UPC_A;
            case UPC_E:
                return BarcodeType.UPC_E;
            case UPC_EAN_EXTENSION:
                return BarcodeType.UPC_EAN_EXTENSION;
            default:
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "Invalid barcode type"+type);
        }
    }

    /**
     * A null alignment makes the switch throw NullPointerException. Inside drawBarCode that is
     * caught and rewrapped as PRNTR_ERROR.
     */
    private Alignment2 toAlignment(GEDI_PRNTR_e_Alignment alignment) throws GediException {
        switch (alignment) {
            case LEFT:
                return Alignment2.LEFT;
            case CENTER:
                return Alignment2.CENTER;
            case RIGHT:
                return Alignment2.RIGHT;
        }
        throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "Invalid barcode type"+alignment);
    }

    @Override
    public void DrawBarCode(GEDI_PRNTR_st_BarCodeConfig barCodeConfig, String s) throws GediException {
        logger.debug("[DrawBarCode]");
        // The task keeps the clone, so the height that drawBarCode later rewrites lands on the
        // clone, not on the caller's config.
        tasks.add(new PrintTask("DrawBarCode", barCodeConfig.clone(), s));
    }

    @Override
    public void DrawBlankLine(int i) throws GediException {
        logger.debug("[DrawBlankLine]");
        // The count is boxed to Integer in the task's argument list and unboxed again by the (int)
        // cast in execute.
        tasks.add(new PrintTask("DrawBlankLine", i));
    }

    @Override
    public void DrawPictureExt(GEDI_PRNTR_st_PictureConfig pictureConfig, Bitmap bitmap) throws GediException {
        logger.debug("[DrawPictureExt]");
        if (bitmap == null) {
            throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawPictureExt] Bitmap is null.");
        }
        // The pixel-count cap is checked when the job is queued, so an oversized image fails here
        // rather than during Output.
        if (bitmap.getHeight() * bitmap.getWidth() > 35000000) {
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawPictureExt] Image too large.");
        }
        // The queued bitmap is a Bitmap.copy of the caller's bitmap. If copy returns null,
        // drawPicture rejects it later during Output with INVALID_PARAMETER, which is then
        // rewrapped.
        tasks.add(new PrintTask("DrawPictureExt", pictureConfig.clone(), bitmap.copy(bitmap.getConfig(), bitmap.isMutable())));
    }

    @Override
    public void DrawStringExt(GEDI_PRNTR_st_StringConfig stringConfig, String s) throws GediException {
        logger.debug("[DrawStringExt]");
        tasks.add(new PrintTask("DrawStringExt", stringConfig.clone(), s));
    }

    @Override
    public int GetPaperUsage() throws GediException {
        try {
            // The driver fills this 4-byte buffer, and toInt decodes it big-endian.
            byte[] buf = new byte[4];
            int ret = driver.getPaperUsage(buf);
            if (ret != 0) {
                // This GediException is not a RemoteException, so it skips the catch below and
                // reaches the caller unchanged.
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[GetPaperUsage] getPrinterPaperUsage returned " + ret);
            }
            return toInt(buf);
        } catch (RemoteException e) {
            logger.error("[GetPaperUsage] Exception.", e);
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[GetPaperUsage] Exception.", e);
        }
    }

    /**
     * Queries power state and printer status, ignoring both results, and then drops every queued
     * task. If either driver call throws, the queue is left as it was and the error is wrapped as
     * PRNTR_ERROR.
     */
    @Override
    public void Init() throws GediException {
        try {
            driver.getPowerState();
            Log.e("Prntr", "printInit successfully executed");
            driver.getPrinterStatus();
            Log.e("Prntr", "clearPrintDataCache successfully executed");
            tasks.clear();
        } catch (Exception e) {
            logger.error("[Init] Exception.", e);
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[Init] Exception.", e);
        }
    }

    /**
     * Prints the queue as one batch: a status pre-check, then task replay with busy retries, then
     * printFinish. The finally block always polls the printer until it is no longer busy before
     * the lock is released.
     */
    @Override
    public void Output() throws GediException {
        int[] status = new int[1];
        int ret;
        logger.debug("[Output] Init.");
        try {
            lock.lock();
            try {
                // The status read is guarded separately. If it throws, status[0] keeps its initial
                // 0 and the pre-check below passes.
                logger.debug("[Output] getPrinterStatus(status) return=" + driver.getPrinterStatus(status));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Maps the status code to an error: 0 lets printing go ahead, 6 or 7 is not ready, 138
            // is out of paper, 139 is overheat, and any other value is a general printer error.
            switch (status[0])
            {
                case 0:
                    break;
                case 6:
                case 7:
                {
                    throw new GediException(GEDI_e_Ret.PRNTR_NOT_READY, "[Output] Native method returned: " + status[0]);
                }
                case 138:
                {
                    throw new GediException(GEDI_e_Ret.PRNTR_OUT_OF_PAPER, "[Output] Native method returned: " + status[0]);
                }
                case 139: {
                    throw new GediException(GEDI_e_Ret.PRNTR_OVERHEAT, "[Prntr] Native method returned: " + status[0]);
                }
                default:
                {
                    throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[Output] Native method returned: " + status[0]);
                }
            }

            while (!tasks.isEmpty()) {
                PrintTask task = tasks.get(0);
                int count = 0;

                // Retry while the printer reports busy (7)
                do {
                    // Each pass reads the status afresh. On 0 it executes the head task and
                    // removes it; on anything else it sleeps 20 ms.
                    driver.getPrinterStatus(status);
                    count++;
                    if (status[0] == 0) {
                        task.execute();
                        tasks.remove(0);
                    } else {
                        Thread.sleep(20);
                    }
                } while (7 == status[0] && 100 >= count);
                // This is reached with a non-zero status when the first read was not 7, or when it
                // was still 7 after the retries. The head task stays queued.
                if (status[0] != 0) {
                    throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[Output] Native method returned: " + status[0]);
                }

            }
            // Each task leaves the queue once it has printed. If an exception escapes the loop,
            // the failed task and those after it stay for the next call.
            try {
                // A failure or non-zero return from printFinish is only printed or logged and does
                // not fail Output.
                ret = driver.printFinish();
                logger.debug("[Output] printFinish() return="+ret);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (GediException ex) {
            // Keeps the error code and cause and adds an "[Output] " prefix to the message.
            throw new GediException(ex.getErrorCode(), "[Output] " + ex.getMessage(), ex.getCause());

        } catch (Exception ex) {
            // Covers RemoteException, InterruptedException and runtime errors thrown by the tasks'
            // driver calls, reporting them all as PRNTR_ERROR.
            logger.error("[Output] Exception.", ex);
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[Output] Exception.", ex);

        } finally {
            // Runs after success and after failure. Any exception thrown in this block replaces
            // one already propagating from the try block.
            int retries = 0;

            // Wait until the printer is no longer busy; report out of paper if detected
            try {
                while (true) {
                    driver.getPrinterStatus(status);
                    Thread.sleep(20);
                    if (status[0] == 138) {
                        throw new GediException(GEDI_e_Ret.PRNTR_OUT_OF_PAPER, "[Output] Native method returned: " + status[0]);
                    }

                    retries++;
                    // Stops once the status is anything but 7, or after 1001 passes of about 20 ms
                    // each, roughly 20 seconds.
                    if (7 != status[0] || 1000 < retries) {
                        break;
                    }
                }

            } catch (RemoteException | InterruptedException e) {
                // A driver or interrupt failure during polling is reported with the last status
                // value read.
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[Output] Native method returned: " + status[0]);

            } finally {
                // The nested finally releases the lock even when the polling above throws.
                lock.unlock();
            }
        }
    }

    /**
     * A non-zero result throws inside the try, so the catch below rewraps it. The caller then sees
     * "[ResetPaperUsage] Exception." with the first exception as its cause.
     */
    @Override
    public void ResetPaperUsage() throws GediException {
        try {
            int result = driver.resetPaperUsage();
            if (result != 0) {
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[ResetPaperUsage] getPrinterPaperUsage returned " + result);
            }
        } catch (Exception e) {
            logger.error("[GetPaperUsage] Exception.", e);
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[ResetPaperUsage] Exception.", e);
        }
    }

    @Override
    public void SetPrintDensity(GEDI_PRNTR_e_PrintDensity type) throws GediException {
        try {
            // LOW, MEDIUM and HIGH map to gray levels 2, 3 and 4. A null or unlisted density sends
            // 0 to setPrinterGray.
            int value = 0;
            if (type == GEDI_PRNTR_e_PrintDensity.LOW)
                value = 2;
            else if (type == GEDI_PRNTR_e_PrintDensity.MEDIUM)
                value = 3;
            else if (type == GEDI_PRNTR_e_PrintDensity.HIGH)
                value = 4;
            int result = driver.setPrinterGray(value);
            if (result != 0) {
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[SetPrintDensity] setPrinterGray returned " + result);
            }

        } catch (Exception e) {
            logger.error("[SetPrintDensity] Exception.", e);
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[SetPrintDensity] Exception.", e);
        }
    }

    @Override
    public void SetPrintThreshold(int i) throws GediException {
        try {
            // Accepts 128 through 253. For example, 254 is rejected, and the rejection is
            // rewrapped by the catch as PRNTR_ERROR.
            if (i < 128 || i >= 254) {
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[SetPrintThreshold] SetPrintThreshold range threshold >= 128 && threshold < 254 " + i);
            }

            driver.setPrintThreshold(i);
        } catch (Exception e) {
            logger.error("[SetPrintThreshold] Exception.", e);
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[SetPrintThreshold] Exception.", e);
        }
    }

    @Override
    public GEDI_PRNTR_e_Status Status() throws GediException {
        try {
            int[] status = new int[1];
            int ret = driver.getPrinterStatus(status);
            // A -101 return is reported as a missing battery before the status value is looked at.
            if (ret == -101) {
                logger.error("[Status] Exception.", ret);
                throw new GediException(GEDI_e_Ret.POWER_NO_BATTERY, "[Status] Exception." + ret);
            }

            // Codes 0, 138 and 139 become status values, while 1, 6 and 7 throw. Those
            // GediExceptions bypass the RemoteException catch and reach the caller as thrown.
            switch(status[0])
            {
                case 0:
                    return GEDI_PRNTR_e_Status.OK;
                case 1:
                    throw new GediException(GEDI_e_Ret.INVALID_PARAMETER);
                case 6:
                    throw new GediException(GEDI_e_Ret.PRNTR_ERROR);
                case 7:
                    throw new GediException(GEDI_e_Ret.PRNTR_NOT_READY);
                case 138:
                    return GEDI_PRNTR_e_Status.OUT_OF_PAPER;
                case 139:
                    return GEDI_PRNTR_e_Status.OVERHEAT;
            }
            // Any code with no case above, such as 2, is reported as UNKNOWN_ERROR instead of
            // throwing.
            return GEDI_PRNTR_e_Status.UNKNOWN_ERROR;

        } catch (RemoteException e) {
            logger.error("[getPrinterStatus] Exception.", e);
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[getPrinterStatus] Exception.", e);
        }
    }

    /**
     * Lays out the text into a bitmap 384 - offset pixels wide; an offset of 20 gives 364. The
     * height is the layout height plus lineSpace. An offset of 384 or more gives a non-positive
     * width, and Bitmap.createBitmap throws IllegalArgumentException.
     */
    protected Bitmap renderText(String text, GEDI_PRNTR_st_StringConfig config) {
        final int maxWidth = 384 - config.offset;
        Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

        // The paint's alignment is turned into a StaticLayout alignment, because StaticLayout
        // places each line itself.
        switch(config.paint.getTextAlign()) {
            case CENTER:
                alignment = Layout.Alignment.ALIGN_CENTER;
                break;
            case RIGHT:
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
                break;
            case LEFT:
                alignment = Layout.Alignment.ALIGN_NORMAL;
                break;
            default:
        }

        // Resets config.paint to LEFT, so the line offset that StaticLayout computes is not
        // shifted again by the paint. This changes the paint object the config holds.
        config.paint.setTextAlign(Paint.Align.LEFT);
        // lineSpace is passed as the extra spacing added between lines, with a spacing multiplier
        // of 1.0.
        StaticLayout staticLayout = new StaticLayout(text, new TextPaint(config.paint), maxWidth, alignment, 1.0f, config.lineSpace, false);
        Bitmap bitmap = Bitmap.createBitmap(maxWidth, staticLayout.getHeight() + config.lineSpace, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        staticLayout.draw(c);
        return bitmap;
    }

    /**
     * Scales the line count by 0.03 and sends it to printPaperGap, with a minimum of 1. For
     * example, 10 gives 0.3, clamped to 1. 50 gives 1.5, rounded to 2. 100 gives 3.
     */
    public void feedPaper(int lines) throws GediException {
        float scaled = (float)lines * 0.03F;

        try {
            if (lines <= 0) {
                // The catch below also catches this INVALID_PARAMETER, so the caller receives
                // PRNTR_ERROR with it as the cause.
                throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawBarCode] Height must be greater than 0.");
            }

            if (scaled < 1.0F) {
                lines = 1;
            }

            // When the clamp above set lines to 1, the condition is false and 1 is kept rather
            // than rounding the small scaled value down to 0.
            lines = lines > 1 ? Math.round(scaled) : lines;
            int ret = this.driver.printPaperGap(lines);

            if (ret != 0) {
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawBlankLine] Error in printPaperGap ret=" + ret);
            }
        } catch (Exception e) {
            logger.error("[DrawBlankLine] Exception.", e);
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawBlankLine] Exception.", e);
        }

    }

    /**
     * Validates the config, rewrites its height into a tier, and prints through one of two driver
     * calls depending on the barcode type. Four symbologies are rejected outright on the device
     * whose Build.MODEL matches the checked string.
     */
    public void drawBarCode(GEDI_PRNTR_st_BarCodeConfig config, String content) throws GediException {
        try {
            if (config == null) {
                throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawBarCode] Config is null.");
            } else if (config.barCodeType == null) {
                throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawBarCode] Config barCodeType is null.");
            } else if ((config.barCodeType == GEDI_PRNTR_e_BarCodeType.MAXICODE ||
                    config.barCodeType == GEDI_PRNTR_e_BarCodeType.RSS_14 ||
                    config.barCodeType == GEDI_PRNTR_e_BarCodeType.RSS_EXPANDED ||
                    config.barCodeType == GEDI_PRNTR_e_BarCodeType.UPC_EAN_EXTENSION) && Build.MODEL.equals("GPOS760")) {
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawBarCode] Config barCodeType not supported.");
            } else {
                // These locals keep the values the caller asked for. The tiering below overwrites
                // only config.height.
                int height = config.height;
                int width = config.width;

                // The configured height is snapped to a tier chosen by the requested width
                if (width < 384) {
                    if (width < 300) {
                        if (width < 200) {
                            if (width < 100) {
                                config.height = 50;
                            } else {
                                config.height = 100;
                            }
                        } else {
                            config.height = 200;
                        }
                    } else {
                        config.height = 300;
                    }
                } else {
                    config.height = 384;
                }

                // Validation uses the original width and height locals, so a non-positive height
                // is still rejected even though config.height was already tiered.
                if (width <= 0) {
                    throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawBarCode] Config width is less than or equals 0.");
                } else if (height <= 0) {
                    throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawBarCode] Config height is less than or equals 0.");
                } else {
                    int ret;

                    // MAXICODE, QR_CODE and PDF_417 use config.width and the tiered height. Other
                    // types use PrintSize.HUGE and the original height. For example, with width
                    // 250 and height 80, QR gets 250x200, while CODE_128 gets HUGE with height 80.
                    switch(config.barCodeType) {
                        case MAXICODE:
                        case QR_CODE:
                        case PDF_417:
                            ret = driver.printBarCode(content, toBarcodeType(config.barCodeType), config.width, config.height, toAlignment(config.alignment), 0);
                            break;
                        default:
                            ret = driver.printBarCodeSized(content, toBarcodeType(config.barCodeType), PrintSize.HUGE, height, toAlignment(config.alignment), 0);
                    }

                    if (ret != 0) {
                        throw new GediException(GEDI_e_Ret.PRNTR_ERROR, String.format("[DrawBarCode] Error in native print. Type=%s; ret=%d.", config.barCodeType, ret));
                    }
                }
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
     * Fills in defaults and prints the bitmap. A null config becomes a new one, a negative offset
     * becomes 0, a width or height of 0 or less falls back to the bitmap's size, and a null
     * alignment becomes LEFT. For example, width 0 on a 200x100 bitmap prints at 200x100.
     */
    public void drawPicture(GEDI_PRNTR_st_PictureConfig config, Bitmap bitmap) throws GediException {
        if (bitmap == null) {
            throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[DrawPictureExt] Bitmap is null.");
        }

        if (config == null) {
            config = new GEDI_PRNTR_st_PictureConfig();
        }

        int offset = config.offset;
        int width = config.width;
        int height = config.height;
        GEDI_PRNTR_e_Alignment alignment = config.alignment;

        if (offset < 0) {
            offset = 0;
        }

        if (width <= 0) {
            width = bitmap.getWidth();
        }

        if (height <= 0) {
            height = bitmap.getHeight();
        }

        if (alignment == null) {
            alignment = GEDI_PRNTR_e_Alignment.LEFT;
        }

        try {
            Alignment2 alignment2 = Alignment2.LEFT;
            // Only RIGHT and CENTER change the default; LEFT and any other value print
            // left-aligned.
            switch(alignment) {
                case RIGHT:
                    alignment2 = Alignment2.RIGHT;
                    break;
                case CENTER:
                    alignment2 = Alignment2.CENTER;
                    break;
                default:
            }
            int ret = driver.printBitmap(bitmap, width, height, alignment2, offset);
            if (ret != 0) {
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawPictureExt] Error in printBitmap ret=" + ret);
            }
        } catch (Exception e) {
            logger.error("[DrawPictureExt] Exception.", e);
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawPictureExt] Exception.", e);
        }

    }

    public void drawString(GEDI_PRNTR_st_StringConfig config, String text) throws GediException {
        try {
            if (config == null) {
                // A null config is replaced by one built on a fresh Paint.
                config = new GEDI_PRNTR_st_StringConfig(new Paint());
            }

            Bitmap bitmap = renderText(text, config);
            // The bitmap is sent left-aligned at config.offset, because renderText has already
            // placed the text within its width.
            int ret = driver.printBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), Alignment2.LEFT, config.offset);
            if (ret != 0) {
                throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawStringExt] Error in printImageBase ret=" + ret);
            }

        } catch (Exception e) {
            logger.error("[DrawStringExt] Exception.", e);
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawStringExt] Exception.", e);
        }
    }

    /**
     * A queued draw request: a type string naming the method, plus the arguments captured when it
     * was queued.
     */
    private class PrintTask {
        String type;
        List<Object> args;

        PrintTask(String type, Object... args) {
            this.type = type;
            this.args = new ArrayList<>();
            // The varargs are copied into a list. execute reads them back by position and casts
            // them to the types each draw method expects.
            this.args.addAll(Arrays.asList(args));
        }

        /**
         * Dispatches on the type string. An unrecognised type does nothing, and exceptions
         * propagate to Output, which leaves the task at the head of the queue.
         */
        void execute() throws GediException {
            switch (type) {
                case "DrawBlankLine":
                    logger.debug("[execute] DrawBlankLine_");
                    feedPaper((int) args.get(0));
                    break;
                case "DrawBarCode":
                    logger.debug("[execute] DrawBarCode_");
                    drawBarCode((GEDI_PRNTR_st_BarCodeConfig) args.get(0), (String) args.get(1));
                    break;
                case "DrawStringExt":
                    logger.debug("[execute] DrawStringExt_");
                    drawString((GEDI_PRNTR_st_StringConfig) args.get(0), (String) args.get(1));
                    break;
                case "DrawPictureExt":
                    logger.debug("[execute] DrawPictureExt_");
                    drawPicture((GEDI_PRNTR_st_PictureConfig) args.get(0), (Bitmap) args.get(1));
                    break;
            }
        }

    }
}
