/*
 * Remote card operations that return int status codes, with length and response data passed back
 * through arrays the caller supplies.
 */
package gedi;

import android.os.RemoteException;

public interface CardService {
    String getLabel() throws RemoteException;

    boolean isReaderReady(CardReaderType type) throws RemoteException;

    int setLabel(String label) throws RemoteException;

    int transceive(byte[] command, int[] length, byte[] rxData) throws RemoteException;

    String getVersion() throws Exception;

    int sendCommand(byte[] command, int[] length) throws RemoteException;
}
