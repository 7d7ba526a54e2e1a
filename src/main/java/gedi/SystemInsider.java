/*
 * Binder client interface for a remote system service that answers two queries: whether an
 * integer-identified item is enabled, and a status code for a string key. Stub.asInterface gives
 * the in-process implementation when one exists and otherwise a Proxy. The Proxy writes each call
 * into a Parcel, sends it synchronously with a fixed transaction code, rethrows any remote
 * exception and then reads the result.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SystemInsider extends IInterface {
    int getStatusCode(String str) throws RemoteException;

    boolean isEnabled(int i) throws RemoteException;

    public static abstract class Stub extends Binder implements SystemInsider {
        public static SystemInsider asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.ftpos.apiservice.aidl.systeminsider.ISystemInsider");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof SystemInsider)) {
                return new Proxy(binder);
            }
            return (SystemInsider) queryLocalInterface;
        }

        private static class Proxy implements SystemInsider {
            /**
             * Fallback implementation, consulted only when transact reports a call unhandled.
             */
            public static SystemInsider defaultImpl;
            private IBinder remote;

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public boolean isEnabled(int i) throws RemoteException {
                boolean enabled;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.systeminsider.ISystemInsider");
                    data.writeInt(i);
                    // Transaction 20 carries the boolean back as an int, and any nonzero value
                    // means true.
                    if (this.remote.transact(20, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            enabled = true;
                        } else {
                            enabled = false;
                        }
                        return enabled;
                    }
                    boolean isEnabled = Stub.getDefaultImpl().isEnabled(i);
                    return isEnabled;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getStatusCode(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.systeminsider.ISystemInsider");
                    data.writeString(str);
                    // Transaction 21 sends the string and reads one int back; readException must
                    // come first because the reply begins with the exception header.
                    if (this.remote.transact(21, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    int statusCode = Stub.getDefaultImpl().getStatusCode(str);
                    return statusCode;
                } finally {
                    // Pooled parcels are recycled on every exit path, including the delegated one.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static SystemInsider getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }
}
