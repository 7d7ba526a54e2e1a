/*
 * Declares one remote call that sends data in a given mode and returns an int.
 */
package gedi;

import android.os.RemoteException;

public interface CardTransceiver {

    int transceive(int mode, byte[] data) throws RemoteException;

}
