/*
 * Declares channel queries and writes, bitmap printing, barcode command sending, value reads, a
 * timeout setter and version, error and status getters, each returning an int result or throwing
 * RemoteException.
 */
package gedi;

import android.graphics.Bitmap;
import android.os.RemoteException;

public interface DeviceService3 {
    int queryState(int channelID) throws RemoteException;
    int writeData(int channelID, byte[] data) throws RemoteException;
    int printBitmap(Bitmap bitmap, int width, int height, Alignment align, int mode) throws RemoteException;
    int sendCommand(String cmdString, BarcodeType3 type, int width, int height, Alignment align, int mode) throws RemoteException;
    /**
     * The caller supplies the array that the values are read into.
     */
    int readValues(int[] values) throws RemoteException;
    void setTimeout(int timeout) throws RemoteException;
    int getVersion() throws RemoteException;
    int getLastError() throws RemoteException;
    int getStatus() throws RemoteException;


}
