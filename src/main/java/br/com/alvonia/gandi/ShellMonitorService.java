/*
 * Calls a second service through a binder, with two methods, built the same way as PmService.
 * asInterface returns null, the local object or a Proxy. Each call writes the descriptor token,
 * transacts with a fixed code and rethrows remote errors through readException before reading any
 * result.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ShellMonitorService extends IInterface {


    public static abstract class Stub extends Binder implements  ShellMonitorService {
        public static  ShellMonitorService asInterface( IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.topwise.cloudpos.aidl.shellmonitor.AidlShellMonitor");
                if (iin != null && iin instanceof ShellMonitorService) {
                    return (ShellMonitorService) iin;
                } else {
                    return new Proxy(obj);
                }
            }
        }

        private static class Proxy implements ShellMonitorService {

            private IBinder remote;
            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isMonitoring() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.topwise.cloudpos.aidl.shellmonitor.AidlShellMonitor");
                    // Code 3 carries no arguments; the reply holds one int, and any non-zero value
                    // means true.
                    remote.transact(3, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void reportShellEvent(int type, byte subType, byte buttonId, byte signalStrength, byte[] data, SendDataCallback sendDataWrapper) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.topwise.cloudpos.aidl.shellmonitor.AidlShellMonitor");
                    // Writes an int, three single bytes and then the array in this order, and the
                    // receiving side must read them in the same order, so changing a parameter's
                    // type or position changes the wire layout.
                    _data.writeInt(type);
                    _data.writeByte(subType);
                    _data.writeByte(buttonId);
                    _data.writeByte(signalStrength);
                    _data.writeByteArray(data);
                    // A null callback sends a null binder; otherwise the callback's binder goes
                    // across so the service side receives a reference to it.
                    _data.writeStrongBinder(sendDataWrapper != null ? sendDataWrapper.asBinder() : null);
                    // Flags 0 make this a two-way call, even though nothing but the exception is
                    // read from the reply.
                    remote.transact(9, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

    }

    boolean isMonitoring() throws RemoteException;

    void reportShellEvent(int type, byte subType, byte buttonId, byte signalStrength, byte[] data, SendDataCallback sendDataWrapper) throws RemoteException;

}
