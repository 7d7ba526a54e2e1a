/*
 * Client proxy for a service manager with two calls: R fetches a binder with transaction 4, and a
 * registers a binder with transaction 19, together with an optional Bundle of service information.
 * Both calls write the interface token and arguments, transact, rethrow any exception carried in
 * the reply, and recycle both parcels. When the remote side does not handle a code and
 * sDefaultImpl is set, the call is handed to that implementation.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IServiceManager extends IInterface {
    IBinder R();

    void a(Bundle serviceInfoBundle, IBinder binder) throws RemoteException;

    abstract class Stub extends Binder implements IServiceManager {
        public static IServiceManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface("com.ftpos.apiservice.aidl.IServiceManager");
            if (iin != null && iin instanceof IServiceManager) {
                return (IServiceManager) iin;
            }

            return new Proxy(obj);
        }

        public static IServiceManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements IServiceManager {
            public static IServiceManager sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public IBinder R() {
                // R declares no RemoteException, so any failure is rethrown unchecked through
                // sneakyThrow.
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.ftpos.apiservice.aidl.IServiceManager");
                        if (!mRemote.transact(4, data, reply, 0) &&
                                getDefaultImpl() != null) {
                            return getDefaultImpl().R();
                        }
                        reply.readException();
                        return reply.readStrongBinder();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public void a(Bundle serviceInfoBundle, IBinder binder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.IServiceManager");
                    // A presence flag precedes the bundle: 1 followed by its contents, or just 0
                    // for null, so the receiver knows whether to read a Bundle. The order flag,
                    // bundle, binder must match what the service reads.
                    if (serviceInfoBundle != null) {
                        data.writeInt(1);
                        serviceInfoBundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A null binder is written as a null reference, which the service reads back
                    // as null.
                    data.writeStrongBinder(binder);
                    if (!mRemote.transact(19, data, reply, 0) &&
                            getDefaultImpl() != null) {
                        // On fallback the reply is never read; the finally block still recycles
                        // both parcels.
                        getDefaultImpl().a(serviceInfoBundle, binder);
                        return;
                    }
                    // Since a returns nothing, the reply is checked only for a remote exception.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            // Rethrows any throwable, checked ones included, without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
