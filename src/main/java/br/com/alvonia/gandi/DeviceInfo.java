/*
 * Contract for reading the firmware version, which may fail with a RemoteException.
 */
package br.com.alvonia.gandi;

import android.os.RemoteException;

public interface DeviceInfo {
    String getFirmwareVersion() throws RemoteException;
}
