package gedi;

import android.os.RemoteException;

public interface PolicyService {
    /**
     * Takes four boolean flags and returns an int result. Every call may throw RemoteException.
     */
    int configure(boolean z, boolean z2, boolean z3, boolean z4) throws RemoteException;
}
