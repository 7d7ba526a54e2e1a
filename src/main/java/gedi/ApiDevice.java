/*
 * Declares device calls that each return an int status and hand output back through
 * caller-supplied arrays, with lengths kept in int arrays so the callee can update them.
 */
package gedi;

import android.os.RemoteException;

public interface ApiDevice {
    int iccDetect() throws RemoteException;

    int readData(int channel, byte[] data, int[] dataLength) throws RemoteException;

    int exchangeData(int channel, byte[] request, int requestLength, byte[] response, int[] responseLength) throws RemoteException;

    int setConfig(int param, int value) throws RemoteException;
}
