/*
 * Declares a single remote beep call that takes a frequency and a millisecond duration and returns
 * an int.
 */
package gedi;

import android.os.RemoteException;

public interface ValueOperationService {
    int beep(int freq, int durationMs) throws RemoteException;
}
