/*
 * Fills the caller's buffer with random data through SEManager.generateRandomData. It passes the
 * requested length encoded by HexUtil4.intToBytes and returns the manager's status unchanged.
 */
package gedi;

import android.device.SEManager;
import android.os.RemoteException;
import android.util.Log;

public class SeRandomGenerator implements BlockWriter {
    SEManager seManager = new SEManager();

    @Override
    public int writeBlock(int len, byte[] randomBuff) throws RemoteException {
        byte[] resLenBytes = HexUtil4.intToBytes(len);

        Log.d("test", "resLenBytes: " + HexUtil4.bytesToHex(resLenBytes));

        int ret = seManager.generateRandomData(randomBuff, resLenBytes);

        Log.d("test", "resLen random result: " + ret);

        return ret;
    }
}
