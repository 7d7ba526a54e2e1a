/*
 * Printer operations as binder calls. They open and close the device, print bitmaps and barcodes
 * with alignment and gray level, and read status and values. Every call returns an int status and
 * may throw RemoteException.
 */
package gedi;

import android.graphics.Bitmap;
import android.os.RemoteException;

/** The GPOS720 printer as CardReaderDriver2 drives it; PrinterServiceImpl implements it. */
public interface BatteryModule2 {
    int getParameter(int m) throws RemoteException;

    /**
     * value is a caller buffer passed for the reply.
     */
    int getValue(int type, byte[] value) throws RemoteException;

    int printBitmap(Bitmap bitmap, int width, int height, TextAlign align, int gray) throws RemoteException;

    int printBarcode(String data, BarcodeType3 type, int width, int height, int gray) throws RemoteException;

    int printBarcodeAligned(String data, BarcodeType3 type, int width, int height, TextAlign align, int gray) throws RemoteException;

    int getCardStatus(int[] mState) throws RemoteException;

    int printBitmapScaled(Bitmap bitmap, int targetWidth, int targetHeight, TextAlign align, int gray) throws RemoteException;

    int getPrinterStatus() throws RemoteException;

    int closeDevice() throws RemoteException;

    int openDevice() throws RemoteException;
}
