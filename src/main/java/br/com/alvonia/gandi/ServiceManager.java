/*
 * Client side of a Binder service that hands out five further service binders (printer,
 * peripheral, security, Wi-Fi, app). asInterface returns the local object when the binder lives in
 * this process and otherwise wraps it in a proxy; each proxy method writes the interface token,
 * sends its own transaction code, and reads back either a remote exception or a binder. A static
 * defaultImpl on the proxy serves as fallback when a transaction is not handled.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ServiceManager extends IInterface {
    IBinder getPrinterService() throws RemoteException;
    IBinder getPeripheralService() throws RemoteException;
    IBinder getSecurityService() throws RemoteException;
    IBinder getWifiService() throws RemoteException;
    IBinder getAppService() throws RemoteException;

    abstract class ServiceManagerStub extends Binder implements ServiceManager {
        /**
         * Null input yields null; queryLocalInterface finds an object only in the same process, so
         * a remote binder goes through the proxy, which marshals each call.
         */
        public static ServiceManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface("com.ft.possystemapi.server.IServiceManager");
            if (iInterface != null && iInterface instanceof ServiceManager) {
                return (ServiceManager) iInterface;
            }
            return new ServiceManagerProxy(obj);
        }

        public static ServiceManager getDefaultImpl() {
            return ServiceManagerProxy.defaultImpl;
        }

        private static class ServiceManagerProxy implements ServiceManager {
            /**
             * Fallback implementation, null until assigned; while it is null every proxy call
             * reads the reply whatever transact returned.
             */
            public static ServiceManager defaultImpl;
            public IBinder remote;

            public ServiceManagerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder getPrinterService() throws RemoteException {
                // Both parcels come from the shared pool and are handed back in finally, including
                // when transact or readException throws.
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Written first so the receiving stub can check which interface the call is
                    // for; it is the same descriptor asInterface queries.
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.IServiceManager");
                    // status is true when the remote handled the code, or when no fallback exists;
                    // for example, if transact returns false and defaultImpl is set, the call is
                    // forwarded to defaultImpl instead of reading the reply.
                    boolean status = this.remote.transact(3, parcel, reply, 0) || ServiceManagerStub.getDefaultImpl() == null;
                    if (status) {
                        // Rethrows any exception the remote wrote ahead of the result, so
                        // readStrongBinder only runs on a normal reply.
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return ServiceManagerStub.getDefaultImpl().getPrinterService();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public IBinder getPeripheralService() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.IServiceManager");
                    // Same pattern as getPrinterService with a different transaction code; each
                    // code must match the remote's numbering exactly.
                    boolean status = this.remote.transact(5, parcel, reply, 0) || ServiceManagerStub.getDefaultImpl() == null;
                    if (status) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return ServiceManagerStub.getDefaultImpl().getPeripheralService();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public IBinder getSecurityService() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.IServiceManager");
                    boolean status = this.remote.transact(2, parcel, reply, 0) || ServiceManagerStub.getDefaultImpl() == null;
                    if (status) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return ServiceManagerStub.getDefaultImpl().getSecurityService();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public IBinder getWifiService() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.IServiceManager");
                    boolean status = this.remote.transact(8, parcel, reply, 0) || ServiceManagerStub.getDefaultImpl() == null;
                    if (status) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return ServiceManagerStub.getDefaultImpl().getWifiService();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public IBinder getAppService() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.ft.possystemapi.server.IServiceManager");
                    boolean status = this.remote.transact(4, parcel, reply, 0) || ServiceManagerStub.getDefaultImpl() == null;
                    if (status) {
                        reply.readException();
                        return reply.readStrongBinder();
                    }
                    return ServiceManagerStub.getDefaultImpl().getAppService();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder rather than the proxy, so asInterface on it
                // builds a fresh proxy.
                return this.remote;
            }
        }
    }
}
