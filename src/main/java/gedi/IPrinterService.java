/*
 * Printer operations, each returning an int status code and able to raise RemoteException; the
 * bitmap and barcode calls also take an Alignment2 and a line spacing.
 */
package gedi;

import android.graphics.Bitmap;
import android.os.RemoteException;

public interface IPrinterService {
    int getPaperState() throws RemoteException;

    int getState() throws RemoteException;

    int getWidth() throws RemoteException;

    int printBitmap(Bitmap bitmap, int width, int height, Alignment2 alignment, int lineSpacing) throws RemoteException;

    int printBarCodeSized(String text, BarcodeType barcodeType, PrintSize barWidth, int barHeight, Alignment2 alignment, int lineSpacing) throws RemoteException;

    /**
     * Takes width and height as plain ints, where printBarCodeSized takes a PrintSize bar width
     * and a bar height.
     */
    int printBarCode(String text, BarcodeType barcodeType, int width, int height, Alignment2 alignment, int lineSpacing) throws RemoteException;

    int queryStatus(int type) throws RemoteException;

    int readCounters(int[] counters) throws RemoteException;

    int readData(int type, byte[] buffer) throws RemoteException;

    void setMode(int mode) throws RemoteException;

    int setBrightness(int level) throws RemoteException;
}
