/*
 * Declares a remote device contract: reset, listener setter, handler get and set, and a status
 * query, each able to throw RemoteException.
 */
package gedi;

import android.os.RemoteException;

public interface RemoteDevice {
    void reset() throws RemoteException;

    void setListener(Marker2 listener) throws RemoteException;

    void setHandler(PowerAction handler) throws RemoteException;

    PowerAction getHandler() throws RemoteException;

    KeyCode getStatus() throws RemoteException;
}
