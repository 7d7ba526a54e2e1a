/*
 * Two queries, each taking a byte buffer and an int array from the caller and returning an int
 * result.
 */
package gedi;

import android.os.RemoteException;

/** GPOS730/740 PIN pad identity: firmware version and tamper state; DalInfo implements it. */
public interface PinpadApi {
    int getDevicesVersion(byte[] bytes, int[] ints) throws RemoteException;

    int getTamper(byte[] bytes, int[] arr) throws RemoteException;
}
