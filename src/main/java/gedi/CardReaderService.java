/*
 * Declares remote card-reader operations: a status query, reader control, an APDU exchange and
 * signature block reads, each filling caller buffers with lengths returned through one-element
 * arrays.
 */
package gedi;

import android.os.RemoteException;

public interface CardReaderService {

    int getReaderStatus() throws RemoteException;

    int controlReader(int reader, int action) throws RemoteException;

    int transceiveApdu(int slot, byte[] command, int commandLength, byte[] response, int[] responseLength) throws RemoteException;

    int readSignature(int block, byte[] buffer, int[] length) throws RemoteException;
}
