/*
 * Client-side binder glue for a remote application-management service, following the standard AIDL
 * layout. Stub.asInterface turns an IBinder into an ApplicationManager, returning the in-process
 * object when the binder already hosts one and a Proxy otherwise. Each Proxy method writes its
 * arguments into a Parcel, sends a synchronous transaction with a fixed code, and rethrows any
 * exception the remote side reported. Both methods register a callback object under a string key,
 * passing the callback as a binder so the service can call back into this process.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ApplicationManager extends IInterface {
    void registerCallback(String str, UnInstallCallback unInstallCallback) throws RemoteException;

    void registerListener(String str, InstallCallback installCallback) throws RemoteException;

    public static abstract class Stub extends Binder implements ApplicationManager {
        public static ApplicationManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // The descriptor must match the one the service registers, or queryLocalInterface
            // finds nothing and a Proxy is used even in-process.
            IInterface queryLocalInterface = binder.queryLocalInterface("com.ft.possystemapi.server.application.IApplicationManager");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof ApplicationManager)) {
                return new Proxy(binder);
            }
            return (ApplicationManager) queryLocalInterface;
        }

        private static class Proxy implements ApplicationManager {
            /**
             * Shared fallback that Stub.getDefaultImpl returns, consulted only when transact
             * reports a call unhandled.
             */
            public static ApplicationManager defaultImpl;
            public IBinder remote;

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public void registerListener(String str, InstallCallback installCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The interface token lets the receiving side check that the call targets this
                    // interface; token, string and binder must be written in this order because
                    // the service reads them back by position.
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    data.writeString(str);
                    // A null callback is sent as a null binder rather than failing here.
                    IBinder iBinder = null;
                    if (installCallback != null) {
                        iBinder = installCallback.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    // Flag 0 makes the call blocking with a reply. When transact reports
                    // transaction 28 unhandled and a default implementation exists, the call is
                    // delegated to it; otherwise readException rethrows any failure the service
                    // wrote into the reply.
                    if (this.remote.transact(28, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().registerListener(str, installCallback);
                } finally {
                    // Both parcels come from the shared pool, so they are recycled on every exit
                    // path, including exceptions.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerCallback(String str, UnInstallCallback unInstallCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    data.writeString(str);
                    IBinder iBinder = null;
                    if (unInstallCallback != null) {
                        iBinder = unInstallCallback.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    // Same marshalling and fallback as registerListener, but with transaction code
                    // 32 and an uninstall callback.
                    if (this.remote.transact(32, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().registerCallback(str, unInstallCallback);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static ApplicationManager getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }
}
