package br.com.alvonia.gandi;

import android.os.RemoteException;

/**
 * Remote device contract. Every call can fail with RemoteException when the connection breaks.
 */
public interface SecureDevice {
    int exchange ( byte[] sendData , int[] recvLen) throws RemoteException ;
    String getVersion () throws RemoteException ;
}
