/*
 * Declares one call that sets four LED flags and returns an int.
 */
package gedi;

import android.os.RemoteException;

public interface PolicyService {
    int configure(boolean ledPowerOn, boolean ledEfc, boolean ledOrange, boolean ledBlue) throws RemoteException;
}
