/*
 * Exposes printer operations on top of three remote services taken from a DeviceService: a system
 * service for properties and liveness, a printer binder for paper status, counters and output, and
 * a permission service. Each public call first runs checkAndRebind, which probes the system
 * service and refetches all binders if the probe fails. It then runs checkPermission, which
 * rejects features the device project does not support or the caller may not use. Print calls
 * check paper status and only enqueue text, image or barcode items on the shared PrintQueue.
 * getPaperState renders the queue, sends it and registers a callback that clears the queue.
 * getInstance must run before the singleton is first touched.
 */
package gedi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.RemoteException;

import com.google.zxing.BarcodeFormat;

public class PrinterImpl2 implements IPrinterService {
    /**
     * Process-wide queue that collects rendered items until getPaperState prints them. getInstance
     * re-initializes it with the caller's context on each call.
     */
    PrintQueue printQueue = PrintQueue.getInstance();
    /**
     * Static so the private constructor can read them. getInstance sets both, and reBind replaces
     * deviceManager with a freshly looked-up service.
     */
    private static Context context;
    private static DeviceService deviceManager;
    SystemService deviceService;
    PermissionService permissionManager;
    PrinterService2 printerControl;

    /**
     * Every call overwrites the static context and manager and re-initializes the queue. The
     * holder builds the instance only once, so its binders come from the manager of the first call
     * until reBind refetches them.
     */
    public static PrinterImpl2 getInstance(Context context1, DeviceService manager) {
        DebugLog.debug("DAL_LIB_Printer", "getInstance ==");
        context = context1;
        deviceManager = manager;
        PrintQueue instance = PrintQueue.getInstance();
        instance.init(context1, null);
        return PrinterImpl2.InstanceHolder.instance;
    }

    /**
     * Fetches all three binders from the static deviceManager. If the first fetch throws,
     * deviceService stays null, so the first shouldRebind call fails inside its try and triggers
     * reBind.
     */
    private PrinterImpl2() {
        try {
            this.deviceService = SystemService.Stub.asInterface(deviceManager.getSystemService());
            this.printerControl = PrinterService2.Stub.asInterface(deviceManager.getPrinterBinder());
            this.permissionManager = PermissionService.PmStub.asInterface(deviceManager.getPM());
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Support is checked before permission, so an unsupported feature is rejected with the
     * unsupported message even when access would be granted. Both failures surface as a
     * RemoteException carrying a helper-supplied message.
     */
    private void checkPermission(String feature, String category) throws RemoteException {
        if (!FeatureSupport.isSupported(this.getProjectName(), feature)) {
            throw new RemoteException(FeatureSupport.getUnsupportedMessage());
        } else if (!this.hasPermission(category)) {
            throw new RemoteException(DebugLog.getPermissionMessage());
        }
    }

    // A failing call on the system service means the binders have to be fetched again.
    private boolean shouldRebind() {
        try {
            // reset serves as the liveness probe. Any Exception counts as a dead connection,
            // including a NullPointerException on a null service.
            this.deviceService.reset();
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            DebugLog.debug("DAL_LIB_Printer", "checkIfNeed e is " + ex);
            return true;
        }
    }

    /**
     * The argument is the category, such as customer, and it is checked for this app's package
     * name. With DebugLog disabled, every category is allowed without asking the permission
     * service.
     */
    private boolean hasPermission(String feature) throws RemoteException {
        if (!DebugLog.isEnabled()) return true;
        boolean permitted = this.permissionManager.checkAccess(context.getPackageName(), feature);
        if (permitted) return true;
        DebugLog.debug("DAL_LIB_Printer", "no Permission");
        return false;
    }

    private String getProjectName() throws RemoteException {
        return this.deviceService.getProperty("ro.device.project", "Z3909");
    }

    /**
     * Looks the device service up again by name and refetches all three binders. It tries up to
     * three times, pausing one second after each failure. A failed attempt may leave some fields
     * updated, and the next attempt replaces them all. After three failures it returns normally,
     * and the fields keep whatever was last assigned.
     */
    private void reBind() {
        DebugLog.debug("DAL_LIB_Printer", "checkIfNeed reBind");
        int attempt = 0;
        do {
            try {
                deviceManager = DeviceService.Stub.asInterface(DeviceManager3.getService(DeviceManager3.serviceName));
                this.deviceService = SystemService.Stub.asInterface(deviceManager.getSystemService());
                this.printerControl = PrinterService2.Stub.asInterface(deviceManager.getPrinterBinder());
                this.permissionManager = PermissionService.PmStub.asInterface(deviceManager.getPM());
                DebugLog.debug("DAL_LIB_Printer", "reBindIfneed return");
                break;
            } catch (Exception ex) {
                ex.printStackTrace();
                DebugLog.debug("DAL_LIB_Printer", "reBindIfneed e is " + ex);
                ++attempt;
                DebugLog.debug("DAL_LIB_Printer", "reBindIfneed tryTimes=" + attempt);
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException ex1) {
                    ex1.printStackTrace();
                }
            }
        } while (attempt < 3);
    }

    /**
     * Runs at the start of every public printer call, so each call works on freshly probed
     * binders.
     */
    private void checkAndRebind() {
        if (this.shouldRebind()) {
            this.reBind();
        }
    }

    @Override
    public int queryStatus(int mode) throws RemoteException {
        this.checkAndRebind();
        this.checkPermission("setGrayLevel", "customer");
        DebugLog.debug("DAL_LIB_Printer", "level==setGrayLevel" + mode);
        // Clamps the value into 2..4 before passing it to feedPaper: 7 becomes 4, 0 becomes 2, and
        // 3 passes through. Returns 0 whenever the checks pass.
        if (mode > 4) {
            mode = 4;
        }
        if (mode < 2) {
            mode = 2;
        }
        this.printerControl.feedPaper(mode);
        return 0;
    }

    @Override
    public int readData(int key, byte[] outBuffer) throws RemoteException {
        ReturnCode2 result;
        this.checkAndRebind();
        this.checkPermission("getClearPrinterMileage", "customer");

        // A buffer shorter than four bytes fails without querying the printer. A null buffer
        // throws NullPointerException here.
        if (outBuffer.length < 4) {
            result = ReturnCode2.Fail;
        } else {
            long pixLength = this.printerControl.getCounter(key);
            DebugLog.debug("DAL_LIB_Printer", "pixLength==" + pixLength);
            // The counter is divided by 7.5 and truncated. For example, 750 gives 100, which is
            // written as the bytes 00 00 00 64.
            int mmLength = (int) (pixLength / 7.5);
            DebugLog.debug("DAL_LIB_Printer", "mmLength==" + mmLength);
            // Big-endian length in millimetres
            outBuffer[0] = (byte) (mmLength >> 24 & 0xFF);
            outBuffer[1] = (byte) (mmLength >> 16 & 0xFF);
            outBuffer[2] = (byte) (mmLength >> 8 & 0xFF);
            outBuffer[3] = (byte) (mmLength & 0xFF);
            result = ReturnCode2.SUCCESS;
        }
        return result.getValue();
    }

    @Override
    public int printBitmap(Bitmap bitmap, int rawWidth, int rawHeight, Alignment2 alignment, int margin) throws RemoteException {
        this.checkAndRebind();
        int width = rawWidth;
        int height = rawHeight;
        DebugLog.debug("DAL_LIB_Printer", "printImageBase==width ==" + width + "height=" + height + "Align=" + alignment + "offset=" + margin);
        this.checkPermission("printImageBase", "customer");
        // Any non-zero paper status ends the call with its mapped code, and nothing is queued.
        int status = this.printerControl.getPaperStatus();

        if (status != 0) {
            return this.toErrorCode(status);
        }

        // Scale down to the 384 pixel print width, keeping the aspect ratio
        if (width > 384) {
            // For example, 576 by 200 gives a scale of 0.6667, so the height becomes 133 and the
            // width 384.
            float scale = 384.0f / width;
            height = (int) ((float) height * scale);
            DebugLog.debug("DAL_LIB_Printer", "height" + height);
            width = 384;
        }

        Bitmap resizedBitmap = bitmap;
        // The bitmap is rescaled only when the target height exceeds its own height. Otherwise the
        // original bitmap is queued, and the overlay receives the computed width and height
        // separately.
        if (height > bitmap.getHeight()) {
            resizedBitmap = Bitmap.createScaledBitmap(resizedBitmap, width, height, true);
        }

        DebugLog.debug("DAL_LIB_Printer", "printImageBase==width ==" + width + "height=" + height + "Align=" + alignment + "offset=" + margin);
        // The margin travels as the left edge of the Rect. Alignment maps by enum name, and
        // valueOf throws IllegalArgumentException if TextAlign lacks that name.
        printQueue.enqueue(new ImageOverlay(new Rect(margin, 0, 0, 0), TextAlign.valueOf(alignment.toString()), resizedBitmap, width, height));
        // Returning 0 only means the image was queued; nothing reaches the printer until
        // getPaperState.
        return 0;
    }

    /**
     * Turns a PrintSize into the PrinterStatus2 code that the barcode encoders take as width. Null
     * or any other value falls back to NORMAL.
     */
    public int toBarWidth(PrintSize printSize) {
        PrinterStatus2 printerStatus2;
        if (printSize == PrintSize.SMALL) {
            printerStatus2 = PrinterStatus2.SMALL;
        } else if (printSize != PrintSize.NORMAL) {
            if (printSize == PrintSize.LARGE) {
                printerStatus2 = PrinterStatus2.LARGE;
            } else if (printSize == PrintSize.HUGE) {
                printerStatus2 = PrinterStatus2.HUGE;
            } else {
                printerStatus2 = PrinterStatus2.NORMAL;
            }
        } else {
            printerStatus2 = PrinterStatus2.NORMAL;
        }
        return printerStatus2.getCode();
    }

    @Override
    public int printBarCode(String text, BarcodeType barcodeType, int rawWidth, int rawHeight, Alignment2 alignment, int margin) throws RemoteException {
        this.checkAndRebind();
        int h = rawHeight;
        DebugLog.debug("DAL_LIB_Printer", "printBarCodeBase == barCode == " + text + ", barCodeType = " + barcodeType + ", width = " + rawWidth + ", height = " + h + ", offset = " + margin + ", align = " + alignment);
        this.checkPermission("printBarCodeBase", "customer");

        int status = this.printerControl.getPaperStatus();
        if (status != 0) return this.toErrorCode(status);

        // The barcode type maps to a ZXing format by enum name. Enum.valueOf throws
        // IllegalArgumentException when no format has that name.
        BarcodeFormat format = BarcodeFormat.valueOf(barcodeType.toString());
        Bitmap bitmap = null;

        // Five formats go to dedicated encoders with their own fixed arguments, and PDF_417 passes
        // only the width. Every other format goes through the generic encode.
        if (format == BarcodeFormat.RSS_14) {
            bitmap = BarcodeEncoder.createZintQrCode(text, 29, rawWidth, h);
        } else if (format == BarcodeFormat.MAXICODE) {
            bitmap = BarcodeEncoder.createZintScaledBarcode(text, "", rawWidth, h, 4);
        } else if (format == BarcodeFormat.RSS_EXPANDED) {
            bitmap = BarcodeEncoder.createZintCode(text, 31, rawWidth, h);
        } else if (format == BarcodeFormat.UPC_EAN_EXTENSION) {
            bitmap = BarcodeEncoder.createZintBarcode(text, "", rawWidth, h);
        } else if (format == BarcodeFormat.PDF_417) {
            bitmap = BarcodeEncoder.buildPdf417(text, rawWidth);
        } else {
            bitmap = BarcodeEncoder.encode(text, format, rawWidth, h);
        }

        // A null bitmap from any encoder yields code 6, and nothing is queued.
        if (bitmap == null) {
            return 6;
        }

        int finalWidth;
        // When the bitmap is wider than 384 pixels, its height is scaled by the same factor, so
        // 768 by 100 becomes 384 by 50. The bitmap itself is not resized here; only the dimensions
        // handed to the overlay change.
        h = (bitmap.getWidth() > 384) ?
                (int) ((float) bitmap.getHeight() * (384.0f / (float) bitmap.getWidth())) :
                bitmap.getHeight();

        finalWidth = (bitmap.getWidth() > 384) ? 384 : bitmap.getWidth();

        if (bitmap.getWidth() > 384) {
            DebugLog.debug("DAL_LIB_Printer", "formatHeight === " + h);
        }

        this.printQueue.enqueue(new ImageOverlay(new Rect(margin, 0, 0, 0), TextAlign.valueOf(alignment.toString()), bitmap, finalWidth, h));
        return 0;
    }

    /**
     * Same flow as printBarCode, except the encoder width comes from toBarWidth. PDF_417 has no
     * dedicated branch here, so it goes through the generic encode.
     */
    @Override
    public int printBarCodeSized(String text, BarcodeType barcodeType, PrintSize barWidth, int barHeight, Alignment2 alignment, int margin) throws RemoteException {
        this.checkAndRebind();
        DebugLog.debug("DAL_LIB_Printer", "printBarCodeBase==barCode ==" + text + "barCodeType=" + barcodeType + "barWidth=" + barWidth + "height=" + barHeight + "offset=" + margin + "align=" + alignment);
        this.checkPermission("printBarCodeBase", "customer");
        int status = this.printerControl.getPaperStatus();
        if (status == 0) {
            BarcodeFormat format = BarcodeFormat.valueOf(barcodeType.toString());
            Bitmap bitmap = null;
            if (format == BarcodeFormat.RSS_14) {
                bitmap = BarcodeEncoder.createZintQrCode(text, 29, this.toBarWidth(barWidth), barHeight);
            } else if (format == BarcodeFormat.MAXICODE) {
                bitmap = BarcodeEncoder.createZintScaledBarcode(text, "", this.toBarWidth(barWidth), barHeight, 4);
            } else if (format == BarcodeFormat.RSS_EXPANDED) {
                bitmap = BarcodeEncoder.createZintCode(text, 31, this.toBarWidth(barWidth), barHeight);
            } else if (format == BarcodeFormat.UPC_EAN_EXTENSION) {
                bitmap = BarcodeEncoder.createZintBarcode(text, "", this.toBarWidth(barWidth), barHeight);
            } else {
                bitmap = BarcodeEncoder.encode(text, format, this.toBarWidth(barWidth), barHeight);
            }
            if (bitmap == null) {
                return 6;
            }
            int height;
            int width;
            if (bitmap.getWidth() > 384) {
                height = (int) ((float) bitmap.getHeight() * (384.0f / (float) bitmap.getWidth()));
                DebugLog.debug("DAL_LIB_Printer", "trueHeight = " + height);
                width = 384;
            } else {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
            }
            this.printQueue.enqueue(new ImageOverlay(new Rect(margin, 0, 0, 0), TextAlign.valueOf(alignment.toString()), bitmap, width, height));
            return 0;
        }
        // Reached only for a non-zero paper status.
        return this.toErrorCode(status);
    }

    @Override
    public int readCounters(int[] statusOut) throws RemoteException {
        ReturnCode2 result;
        this.checkAndRebind();
        this.checkPermission("getPrinterStatus", "customer");
        // The paper status is read before the array check, so the printer is queried even when the
        // call then fails.
        int status = this.printerControl.getPaperStatus();

        // A null or empty array returns Fail. Otherwise slot 0 receives the mapped status code,
        // not the raw value.
        if (statusOut == null || statusOut.length <= 0) {
            result = ReturnCode2.Fail;
        } else {
            statusOut[0] = this.toErrorCode(status);
            DebugLog.debug("DAL_LIB_Printer", "getPrinterStatus==status ==" + statusOut[0]);
            result = ReturnCode2.SUCCESS;
        }
        return result.getValue();
    }

    @Override
    public void setMode(int threshold) throws RemoteException {
        this.checkAndRebind();
        this.checkPermission("setPrintThreshold", "customer");

        // Accepts 128 through 253; 254 and above, or anything below 128, throws. An accepted value
        // is stored as a decimal string in a persistent system property.
        boolean inRange = threshold >= 128 && threshold < 254;
        if (inRange) {
            this.deviceService.setProperty("persist.sys.print.gray_avg", String.valueOf(threshold));
            return;
        }

        throw new RemoteException(DebugLog.getThresholdMessage());
    }

    // Clears the queued print data once the printer reports back
    PrinterCallback callback = new PrinterCallback.Stub() {
        @Override
        public void onDone() throws RemoteException {
            // Both callbacks ignore their arguments and clear the queue through getState. getState
            // repeats the rebind and permission checks, so a failed permission check throws out of
            // the callback.
            PrinterImpl2.this.getState();
        }

        @Override
        public void onStatus(int status) throws RemoteException {
            PrinterImpl2.this.getState();
        }
    };

    @Override
    public int getState() throws RemoteException {
        this.checkAndRebind();
        this.checkPermission("clearPrintDataCache", "customer");
        // Drops every item queued since the last clear. Always returns 0 once the checks pass.
        this.printQueue.clear();
        return 0;
    }

    @Override
    public int setBrightness(int steps) throws RemoteException {
        this.checkAndRebind();
        DebugLog.debug("DAL_LIB_Printer", "PrintPaperGap==step ==" + steps);
        this.checkPermission("PrintPaperGap", "customer");
        int status = this.printerControl.getPaperStatus();

        if (status != 0) return this.toErrorCode(status);
        // A step count of zero or below returns the code mapped from status 1, the same code as no
        // paper.
        if (steps <= 0) return this.toErrorCode(1);

        // Builds one newline per step, so 3 steps queue three blank lines as a single TextStyle
        // item.
        String text = "";
        for (int i = 0; i < steps; ++i) {
            text = text + "\n";
        }
        this.printQueue.enqueue(new TextStyle(text));
        return 0;
    }

    @Override
    public int getPaperState() throws RemoteException {
        this.checkAndRebind();
        this.checkPermission("printFinish", "customer");
        DebugLog.debug("DAL_LIB_Printer", "printFinish");
        // Renders the whole queue into one bitmap and sends it. It then registers the callback
        // whose onDone and onStatus clear the queue, and closes the printer. Until that callback
        // runs, the queue keeps its items.
        this.printerControl.printBitmap(this.printQueue.getBitmap(), 0);
        this.printerControl.registerCallback(this.callback);
        this.printerControl.close();
        return 0;
    }

    /**
     * Maps raw printer status 0, 1, 2, 3 and 7 to PrinterStatus2 codes. Any other value, such as
     * 5, becomes OTHERERROR.
     */
    public int toErrorCode(int status) {
        PrinterStatus2 printerStatus;
        if (status == 0) {
            printerStatus = PrinterStatus2.SUCCESS;
        } else if (status == 1) {
            printerStatus = PrinterStatus2.NOPAPER;
        } else if (status == 3) {
            printerStatus =  PrinterStatus2.UNKNOWN;
        } else if (status == 2) {
            printerStatus = PrinterStatus2.HIGHTEMP;
        } else  if (status == 7) {
            printerStatus = PrinterStatus2.BUSY;
        } else {
            printerStatus = PrinterStatus2.OTHERERROR;
        }

        return printerStatus.getCode();
    }

    @Override
    public int getWidth() throws RemoteException {
        this.checkAndRebind();
        this.checkPermission("printInit", "customer");
        // The printer status is fetched and then discarded. The method returns 0 whenever the
        // checks pass.
        this.printerControl.getPrinterStatus();
        return 0;
    }

    /**
     * The JVM creates the instance once, thread-safely, on first access to this holder class.
     * Construction reads the static deviceManager, so getInstance must set it before this class is
     * first touched.
     */
    public static class InstanceHolder {
        public static PrinterImpl2 instance = new PrinterImpl2();
    }
}
