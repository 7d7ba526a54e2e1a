/*
 * One call that takes a requested byte count and the caller's buffer for those bytes.
 */
package gedi;

import android.os.RemoteException;

/** Random bytes from the GPOS720 crypto service; RandomSource implements it. */
public interface MileageReader {
    int getPrinterMileage(int bytesRequested, byte[] buffer) throws RemoteException;
}
