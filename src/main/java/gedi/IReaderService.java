/*
 * Declares the calls of a remote reader service, each able to throw RemoteException. Besides plain
 * setters and a configure call that takes six timing and size numbers, it exposes transmit, which
 * sends a raw byte command and returns an int.
 */
package gedi;

import android.os.RemoteException;

public interface IReaderService {
    void setEnabled(boolean enabled) throws RemoteException;
    void setCallback(LocationProvider2 l) throws RemoteException;
    String getVersion() throws RemoteException;
    void setDeviceName(String name) throws RemoteException;
    void configure(int tid, int shortInterval, int longInterval, int cacheDelay, int maxResult, int messageSize) throws RemoteException;
    void setMode(int mask, int value) throws RemoteException;
    int transmit(byte[] command) throws RemoteException;
}
