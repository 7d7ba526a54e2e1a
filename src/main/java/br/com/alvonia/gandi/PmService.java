/*
 * Calls a service through a binder. Stub.asInterface returns null for a null binder, returns the
 * local object when the binder carries a PmService under the descriptor, and otherwise returns a
 * Proxy. Each Proxy method writes the descriptor token and its arguments, transacts with a fixed
 * code, rethrows remote errors through readException and then reads the result.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PmService extends IInterface {

    abstract class Stub extends Binder implements PmService {

        public static PmService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // queryLocalInterface yields an object only when the service lives in this
                // process, and calls then reach it directly with no parceling.
                IInterface iin = obj.queryLocalInterface("com.topwise.cloudpos.aidl.pm.AidlPM");
                if (iin != null && iin instanceof PmService) {
                    return (PmService) iin;
                } else {
                    return new Proxy(obj);
                }
            }
        }

        /**
         * Holds only the binder, so a new Proxy per asInterface call carries no state worth
         * sharing.
         */
        private static class Proxy implements PmService {

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void setShellEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token goes first so the receiving side can check it; the boolean is sent
                    // as 1 or 0.
                    _data.writeInterfaceToken("com.topwise.cloudpos.aidl.pm.AidlPM");
                    _data.writeInt(enabled ? 1 : 0);
                    // Flags 0 make this a blocking two-way call, so the reply is complete before
                    // readException runs. The codes 13, 5 and 14 and the argument order must match
                    // what the service reads.
                    remote.transact(13, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycles both parcels even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean checkPermission(String packageName, String permissionName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.topwise.cloudpos.aidl.pm.AidlPM");
                    _data.writeString(packageName);
                    _data.writeString(permissionName);
                    remote.transact(5, _data, _reply, 0);
                    _reply.readException();
                    // Any non-zero int counts as true.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getPmStatus(String pkgName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.topwise.cloudpos.aidl.pm.AidlPM");
                    _data.writeString(pkgName);
                    remote.transact(14, _data, _reply, 0);
                    _reply.readException();
                    // Returns the int as read, with no mapping to constants.
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void setShellEnabled(boolean isEnable) throws RemoteException;

    boolean checkPermission(String packageName, String permissionName) throws RemoteException;

    int getPmStatus(String pkgName) throws RemoteException;
}
