/*
 * Declares four remote operations: setting a time zone and filling a caller's byte buffer, both
 * returning int codes, plus a callback setter and an on/off switch, each able to throw
 * RemoteException.
 */
package gedi;

import android.os.RemoteException;

import java.util.TimeZone;

public interface SecureDeviceRemote {
    public abstract int configureTimeZone(TimeZone timeZone) throws RemoteException;

    public abstract int fillBuffer(byte[] bytes) throws RemoteException;

    public abstract void setCallback(LocationProvider locationProvider) throws RemoteException;

    public abstract void setEnabled(boolean enabled) throws RemoteException;
}
