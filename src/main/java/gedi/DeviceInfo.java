/*
 * Declares device queries and a raw transmit call on a remote service. Each method may throw
 * RemoteException, and getManufacturer may throw any Exception.
 */
package gedi;

import android.os.RemoteException;

public interface DeviceInfo {
    int transmit(byte[] sendData, int[] respLen, byte[] recvData) throws RemoteException;

    String getSerialNumber() throws RemoteException;

    String getFirmwareVersion() throws RemoteException;

    String getModel() throws RemoteException;

    String getManufacturer() throws Exception;

    int getStatus() throws RemoteException;

    int setDeviceName(String name) throws RemoteException;
}
