/*
 * One call that takes four LED on/off flags and returns an int result.
 */
package gedi;

import android.os.RemoteException;

/** The GPOS720 contactless LEDs, one flag per LED; StatusChecker implements it. */
public interface RfModule {
    int queryStatus(boolean first, boolean second, boolean third, boolean fourth) throws RemoteException;
}
