/*
 * Binder client that hands out the service binders for printer, IC card, pinpad, magnetic reader
 * and security. asInterface returns the in-process implementation when available; otherwise it
 * returns a Proxy. Each Proxy call writes only the interface token, transacts with its own code,
 * and reads back a strong binder. If transact returns false and sDefaultImpl is set, the result
 * comes from that fallback instead. The Parcels are recycled in finally either way.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ServiceManager extends IInterface {

    IBinder getPrinterService() throws RemoteException;

    IBinder getIcCardService() throws RemoteException;

    IBinder getPinpadService() throws RemoteException;

    IBinder getMagneticService() throws RemoteException;

    IBinder getSecurityService() throws RemoteException;

    /**
     * Server-side base a service would extend; only asInterface and the client Proxy are
     * implemented here.
     */
    abstract class Stub extends Binder implements ServiceManager {
        public Stub() {
        }

        /**
         * A null binder gives null, a same-process match is returned without marshalling, and any
         * other binder is wrapped in a Proxy.
         */
        public static ServiceManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.ft.possystemapi.server.IServiceManager");
                return (ServiceManager) (iin != null && iin instanceof ServiceManager ? (ServiceManager)iin : new ServiceManager.Stub.Proxy(obj));
            }
        }

        /**
         * Fallback consulted only when transact reports failure; while it is null the Proxy reads
         * the reply regardless.
         */
        public static ServiceManager getDefaultImpl() {
            return ServiceManager.Stub.Proxy.sDefaultImpl;
        }

        private static class Proxy implements ServiceManager {

            /**
             * Binder of the remote service that every call transacts on and that asBinder returns.
             */
            public IBinder remote;

            public static ServiceManager sDefaultImpl;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Transaction code 3 returns the printer service binder. The caller then wraps that
             * binder with the matching interface's asInterface.
             */
            public IBinder getPrinterService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken("com.ft.possystemapi.server.IServiceManager");
                    boolean _status = remote.transact(3, _data, _reply, 0);
                    if (!_status && ServiceManager.Stub.getDefaultImpl() != null) {
                        _result = ServiceManager.Stub.getDefaultImpl().getPrinterService();
                    } else {
                        // Rethrows a remote exception before reading the binder, so the caller
                        // never receives a binder from a failed call.
                        _reply.readException();
                        _result = _reply.readStrongBinder();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public IBinder getIcCardService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken("com.ft.possystemapi.server.IServiceManager");
                    boolean _status = remote.transact(5, _data, _reply, 0);
                    if (!_status && ServiceManager.Stub.getDefaultImpl() != null) {
                        _result = ServiceManager.Stub.getDefaultImpl().getIcCardService();
                    } else {
                        _reply.readException();
                        _result = _reply.readStrongBinder();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public IBinder getPinpadService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken("com.ft.possystemapi.server.IServiceManager");
                    boolean _status = remote.transact(2, _data, _reply, 0);
                    if (!_status && ServiceManager.Stub.getDefaultImpl() != null) {
                        _result = ServiceManager.Stub.getDefaultImpl().getPinpadService();
                    } else {
                        _reply.readException();
                        _result = _reply.readStrongBinder();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public IBinder getMagneticService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken("com.ft.possystemapi.server.IServiceManager");
                    boolean _status = remote.transact(8, _data, _reply, 0);
                    if (!_status && ServiceManager.Stub.getDefaultImpl() != null) {
                        _result = ServiceManager.Stub.getDefaultImpl().getMagneticService();
                    } else {
                        _reply.readException();
                        _result = _reply.readStrongBinder();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public IBinder getSecurityService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    _data.writeInterfaceToken("com.ft.possystemapi.server.IServiceManager");
                    boolean _status = remote.transact(4, _data, _reply, 0);
                    if (!_status && ServiceManager.Stub.getDefaultImpl() != null) {
                        _result = ServiceManager.Stub.getDefaultImpl().getSecurityService();
                    } else {
                        _reply.readException();
                        _result = _reply.readStrongBinder();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
