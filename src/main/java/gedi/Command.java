/*
 * Buzzer call taking a beep count and an interval, and returning an int status.
 */
package gedi;

import android.os.RemoteException;

/** The GPOS720 buzzer; SessionProxy implements it. */
public interface Command {
    int sendCommand(int timesOfBeepers, int timeInterval) throws RemoteException;
}
