/*
 * Implements the BatteryModule2 printer operations by forwarding each call to a printer binder
 * obtained anew every time. Each method fetches the service from PosServiceConnector and wraps its
 * getTamperService binder as IPrinter2. If either is missing it returns a fixed negative code, so
 * callers must treat those codes as setup failures rather than printer replies. openDevice and
 * closeDevice maintain the static openState that getCardStatus consults, so until openDevice
 * succeeds status queries report 6. Printing methods set alignment and gray level before sending
 * data and stop at the first non-zero reply.
 */
package gedi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

public class PrinterServiceImpl implements BatteryModule2 {
    /**
     * Single shared instance, created lazily under the class lock in getInstance; the private
     * constructor leaves getInstance as the only way to obtain it.
     */
    private static PrinterServiceImpl instance;
    /*
    0:关闭  1：打开
     */
    public static int openState;

    private PrinterServiceImpl() {}

    protected static PrinterServiceImpl getInstance(final Context context) {
        synchronized (PrinterServiceImpl.class) {
            if (instance == null) {
                instance = new PrinterServiceImpl();
            }
            return instance;
        }
    }

    @Override
    public int getParameter(int m) throws RemoteException {
        // The service is looked up on every call and never cached. A null service gives the first
        // fixed error code, and a null printer binder gives the second.
        IServiceManager serviceManager = PosServiceConnector.getService();
        // 判断 serviceManager 是否为 null
        if (serviceManager == null) {
            return -536674303;
        }

        IPrinter2 printerManager = IPrinter2.PrinterStub.asInterface(serviceManager.getTamperService());
        // 判断 printerManager 是否为 null
        if (printerManager == null) {
            return -536674300;
        }
       // Returns whatever the binder's feedPaper returns for m; m is not checked here.
       return printerManager.feedPaper(m);
    }

    @Override
    public int getValue(int type, byte[] value) throws RemoteException {
        int iRet;
        IServiceManager serviceManager = PosServiceConnector.getService();
        // 判断 serviceManager 是否为 null
        if (serviceManager == null) {
            return -536674303;
        }

        IPrinter2 printerManager = IPrinter2.PrinterStub.asInterface(serviceManager.getTamperService());
        // 判断 printerManager 是否为 null
        if (printerManager == null) {
            return -536674300;
        }
        int[] effective = new int[1];
        // The selector is inverted: type 0 asks for parameter 1, and any other type asks for
        // parameter 0.
        iRet =  printerManager.getParams(type==0?1:0, effective);
        if (iRet == 0) {
            // Only type 1 copies the result out, big-endian into value[0..3], so 0x01020304
            // becomes {1, 2, 3, 4}. Other types, or a non-zero iRet, leave value untouched, so
            // value may be null in those cases.
            if (type == 1) {
                // A buffer shorter than 4 bytes returns its own error code before anything is
                // written.
                if( value.length < 4) {
                    return -536805369;
                }
                value[0] = (byte) ((effective[0] >> 24) & 0xFF);
                value[1] = (byte) ((effective[0] >> 16) & 0xFF);
                value[2] = (byte) ((effective[0] >> 8) & 0xFF);
                value[3] = (byte) ((effective[0]) & 0xFF);
            }
        }
        return iRet;
    }


    @Override
    public int printBitmap(Bitmap bitmap, int width, int height, TextAlign align, int  gray) throws RemoteException {
        IServiceManager serviceManager = PosServiceConnector.getService();
        // 判断 serviceManager 是否为 null
        if (serviceManager == null) {
            return -536674303;
        }

        IPrinter2 printerManager = IPrinter2.PrinterStub.asInterface(serviceManager.getTamperService());
        // 判断 printerManager 是否为 null
        if (printerManager == null) {
            return -536674300;
        }
        // LEFT and any unmatched value, including null, map to 1; CENTER maps to 2 and RIGHT to 4.
        // The code is sent through setLineSpacing, and a non-zero reply aborts before the gray
        // level is set.
        int alignCode = 1;
        if(align == TextAlign.LEFT){
            alignCode = 1;
        }else if(align == TextAlign.CENTER){
            alignCode = 2;
        }else if(align == TextAlign.RIGHT){
            alignCode = 4;
        }
        int iRet = printerManager.setLineSpacing(alignCode);
        if(iRet != 0){
            return iRet;
        }

        iRet = printerManager.setGray(gray, 0);
        if(iRet != 0){
            return iRet;
        }

        // 计算缩放比例
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        // The scale factors map the source exactly onto width by height: a 200x100 bitmap printed
        // at 384 by 50 scales by 1.92 and 0.5. The filtered copy is what gets printed, and the
        // source bitmap is not modified.
        float scaleWidth = ((float) width) / originalWidth;
        float scaleHeight = ((float) height) / originalHeight;

        // 创建矩阵并应用缩放
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, matrix, true);

        Bundle bundle = new Bundle();
        // Sent through printBitmapWithConfig with isColor set to 1, whereas printBitmapScaled
        // sends the bitmap without a bundle.
        bundle.putInt("isColor", 1);

        return printerManager.printBitmapWithConfig(scaledBitmap, bundle);
    }


    @Override
    public int printBarcode(String data, BarcodeType3 type,  int width, int height, int  gray) throws RemoteException {
        // Arguments are checked before any service lookup, so bad input never reaches the printer.
        // Non-positive sizes return 1, and null or empty data returns its own negative code.
        if (height <= 0) {
            return 1;
        }
        if (width <= 0) {
            return 1;
        }
        if (TextUtils.isEmpty(data)) {
            return -536805375;
        }
        IServiceManager serviceManager = PosServiceConnector.getService();
        // 判断 serviceManager 是否为 null
        if (serviceManager == null) {
            return -536674303;
        }

        IPrinter2 printerManager = IPrinter2.PrinterStub.asInterface(serviceManager.getTamperService());
        // 判断 printerManager 是否为 null
        if (printerManager == null) {
            return -536674300;
        }
        int iRet;
        byte[] inData;
        // The bytes use the platform default charset.
        inData = data.getBytes();
        iRet = printerManager.setGray(gray, 0);
        if(iRet != 0){
            return iRet;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        Log.e("barCodeType1", "mode = " + type);
        // Each barcode type maps to a printer mode number, and a null or unlisted type falls back
        // to mode 0, the same mode as QR_CODE. printBarcodeAligned repeats this table, so keep the
        // two in step when adding types.
        if(type==BarcodeType3.CODE_39){
            bundle.putInt("mode", 5);
        }else if(type == BarcodeType3.CODE_93){
            Log.e("barCodeType", "CODE=" + BarcodeType3.CODE_93);
            bundle.putInt("mode", 6);
        }else if(type == BarcodeType3.CODE_128){
            bundle.putInt("mode", 1);
        }else if(type == BarcodeType3.CODABAR){
            bundle.putInt("mode", 4);
        }else if(type == BarcodeType3.PDF_417){
            bundle.putInt("mode", 2);
        }else if(type == BarcodeType3.QR_CODE){
            bundle.putInt("mode", 0);
        }else if(type == BarcodeType3.AZTEC){
            bundle.putInt("mode", 3);
        }else if(type == BarcodeType3.DATA_MATRIX){
            bundle.putInt("mode", 7);
        }else if(type == BarcodeType3.EAN_8){
            bundle.putInt("mode", 8);
        }else if(type == BarcodeType3.EAN_13){
            bundle.putInt("mode", 9);
        }else if(type == BarcodeType3.ITF){
            bundle.putInt("mode", 10);
        }else if(type == BarcodeType3.MAXICODE){
            bundle.putInt("mode", 11);
        }else if(type == BarcodeType3.RSS_14){
            bundle.putInt("mode", 12);
        }else if(type == BarcodeType3.RSS_EXPANDED){
            bundle.putInt("mode", 13);
        }else if(type == BarcodeType3.UPC_A){
            bundle.putInt("mode", 14);
        }else if(type == BarcodeType3.UPC_E){
            bundle.putInt("mode", 15);
        }else if(type == BarcodeType3.UPC_EAN_EXTENSION){
            bundle.putInt("mode", 16);
        }else {
            bundle.putInt("mode", 0);
        }

        iRet = printerManager.printData(inData, bundle);

        return iRet;
    }

    @Override
    public int printBarcodeAligned(String data, BarcodeType3 type, int width, int height, TextAlign align, int  gray) throws RemoteException {
        // Unlike printBarcode, this method does not check width, which goes to the printer as
        // given.
        if (height <= 0) {
            return 1;
        }
        if (TextUtils.isEmpty(data)) {
            return -536805375;
        }


        IServiceManager serviceManager = PosServiceConnector.getService();
        // 判断 serviceManager 是否为 null
        if (serviceManager == null) {
            return -536674303;
        }

        IPrinter2 printerManager = IPrinter2.PrinterStub.asInterface(serviceManager.getTamperService());
        // 判断 printerManager 是否为 null
        if (printerManager == null) {
            return -536674300;
        }

        int alignCode = 1;
        if(align == TextAlign.LEFT){
            alignCode = 1;
        }else if(align == TextAlign.CENTER){
            alignCode = 2;
        }else if(align == TextAlign.RIGHT){
            alignCode = 4;
        }
        // The setLineSpacing reply is not checked, so printing continues whatever it returns; only
        // setGray can stop the call.
        printerManager.setLineSpacing(alignCode);
        int iRet;
        byte[] inData;
        inData = data.getBytes();
        iRet = printerManager.setGray(gray, 0);
        if(iRet != 0){
            return iRet;
        }
        Bundle bundle = new Bundle();
        Log.e("barCodeType", "mode = "+type);
        bundle.putInt("width", width);
        bundle.putInt("height", height);
        if(type==BarcodeType3.CODE_39){
            bundle.putInt("mode", 5);
        }else if(type == BarcodeType3.CODE_93){
            Log.e("barCodeType", "CODE="+BarcodeType3.CODE_93);
            bundle.putInt("mode", 6);
        }else if(type == BarcodeType3.CODE_128){
            bundle.putInt("mode", 1);
        }else if(type == BarcodeType3.CODABAR){
            bundle.putInt("mode", 4);
        }else if(type == BarcodeType3.PDF_417){
            Log.e("barCodeType", "CODE="+BarcodeType3.PDF_417);
            bundle.putInt("mode", 2);
        }else if(type == BarcodeType3.QR_CODE){
            bundle.putInt("mode", 0);
        }else if(type == BarcodeType3.AZTEC){
            bundle.putInt("mode", 3);
        }else if(type == BarcodeType3.DATA_MATRIX){
            bundle.putInt("mode", 7);
        }else if(type == BarcodeType3.EAN_8){
            bundle.putInt("mode", 8);
        }else if(type == BarcodeType3.EAN_13){
            bundle.putInt("mode", 9);
        }else if(type == BarcodeType3.ITF){
            bundle.putInt("mode", 10);
        }else if(type == BarcodeType3.MAXICODE){
            bundle.putInt("mode", 11);
        }else if(type == BarcodeType3.RSS_14){
            bundle.putInt("mode", 12);
        }else if(type == BarcodeType3.RSS_EXPANDED){
            bundle.putInt("mode", 13);
        }else if(type == BarcodeType3.UPC_A){
            bundle.putInt("mode", 14);
        }else if(type == BarcodeType3.UPC_E){
            bundle.putInt("mode", 15);
        }else if(type == BarcodeType3.UPC_EAN_EXTENSION){
            bundle.putInt("mode", 16);
        }else {
            bundle.putInt("mode", 0);
        }

        iRet = printerManager.printData(inData, bundle);
        return iRet;
    }


    @Override
    public int getCardStatus(int[] mState) throws RemoteException {
        // A null or empty array returns the same code as a missing service, before any lookup.
        if(mState == null || mState.length < 1) {
            return -536674303;
        }

        IServiceManager serviceManager = PosServiceConnector.getService();
        // 判断 serviceManager 是否为 null
        if (serviceManager == null) {
            return -536674303;
        }

        IPrinter2 printerManager = IPrinter2.PrinterStub.asInterface(serviceManager.getTamperService());
        // 判断 printerManager 是否为 null
        if (printerManager == null) {
            return -536674300;
        }
        // While openState is 0 the device counts as closed: 6 is stored and returned without
        // asking the printer.
        if(openState == 0) {
            mState[0] =  6;
            return mState[0];
        }
        PrintResult printListener = new PrintResult();
        // After printWithCallback returns 0, the listener decides the result: not ready gives 138,
        // a status of 70 or more gives 139, a threshold of 1 gives 6, and otherwise the result is
        // 0. A reply of 1 passes through as 1, and any other reply becomes 6. The value is stored
        // in mState[0] and also returned.
        int iRet = printerManager.printWithCallback(printListener);
        if(iRet == 0) {
            if(!printListener.getReady()) {
                mState[0] =  138;
            } else if (printListener.getStatus() >= 70) {
                mState[0] =  139;
            } else if(printListener.getThreshold() == 1){
                mState[0] =  6;
            }else{
                mState[0] =  0;
            }
        } else if (iRet == 1) {
            mState[0] =  1;
        } else {
            mState[0] =  6;
        }

        return mState[0];
    }

    @Override
    public int printBitmapScaled(Bitmap bitmap, int targetWidth, int targetHeight, TextAlign align, int  gray) throws RemoteException {
        IServiceManager serviceManager = PosServiceConnector.getService();
        // 判断 serviceManager 是否为 null
        if (serviceManager == null) {
            return -536674303;
        }

        IPrinter2 printerManager = IPrinter2.PrinterStub.asInterface(serviceManager.getTamperService());
        // 判断 printerManager 是否为 null
        if (printerManager == null) {
            return -536674300;
        }
        int alignCode = 1;
        if(align == TextAlign.LEFT){
            alignCode = 1;
        }else if(align == TextAlign.CENTER){
            alignCode = 2;
        }else if(align == TextAlign.RIGHT){
            alignCode = 4;
        }
        int iRet = printerManager.setLineSpacing(alignCode);
        if(iRet != 0){
            return iRet;
        }

        iRet = printerManager.setGray(gray, 0);
        if(iRet != 0){
            return iRet;
        }

        // 计算缩放比例
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        float scaleWidth = ((float) targetWidth) / originalWidth;
        float scaleHeight = ((float) targetHeight) / originalHeight;

        // 创建矩阵并应用缩放
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, matrix, true);

        // Prepared the same way as in printBitmap, but the scaled bitmap goes to printBitmap
        // without a config bundle.
        return printerManager.printBitmap(scaledBitmap);
    }

    @Override
    public int getPrinterStatus() throws RemoteException {
        IServiceManager serviceManager = PosServiceConnector.getService();
        // 判断 serviceManager 是否为 null
        if (serviceManager == null) {
            return -536674303;
        }

        IPrinter2 printerManager = IPrinter2.PrinterStub.asInterface(serviceManager.getTamperService());
        // 判断 printerManager 是否为 null
        if (printerManager == null) {
            return -536674300;
        }
        // Returns the binder's getStatus reply directly; openDevice uses the same call and treats
        // 0 as ready.
        return printerManager.getStatus();
    }

    @Override
    public int closeDevice() throws RemoteException {
        IServiceManager serviceManager = PosServiceConnector.getService();
        // 判断 serviceManager 是否为 null
        if (serviceManager == null) {
            return -536674303;
        }

        IPrinter2 printerManager = IPrinter2.PrinterStub.asInterface(serviceManager.getTamperService());
        // 判断 printerManager 是否为 null
        if (printerManager == null) {
            return -536674300;
        }
        // The version is read before close, and that value, not close's result, is returned.
        // openState drops to 0 whatever close returns.
        int status = printerManager.getVersion();
        printerManager.close();
        openState = 0;
        return status;
    }

    @Override
    public int openDevice() throws RemoteException {
        IServiceManager serviceManager = PosServiceConnector.getService();
        // 判断 serviceManager 是否为 null
        if (serviceManager == null) {
            return -536674303;
        }

        IPrinter2 printerManager = IPrinter2.PrinterStub.asInterface(serviceManager.getTamperService());
        // 判断 printerManager 是否为 null
        if (printerManager == null) {
            return -536674300;
        }

        // getState and getStatus must both return 0 for openState to become 1. Otherwise the first
        // non-zero reply is returned and openState keeps its previous value.
        int iRet = printerManager.getState();
        if (iRet == 0) {
            iRet = printerManager.getStatus();
            if(iRet == 0) {
                openState = 1;
            }
        }
        return iRet;
    }

}
