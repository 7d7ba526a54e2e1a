/*
 * Hands out IBinder handles for a set of remote services through one manager binder.
 * Stub.asInterface turns a raw IBinder into an IServiceManager: it returns the local object when
 * the binder lives in this process, and a Proxy otherwise. Each Proxy method writes the interface
 * token (plus arguments, for registerCallback) into a pooled Parcel under its own transaction
 * code, makes a blocking transact call and reads the reply. When transact returns false and a
 * static default implementation is set, the call is handed to that implementation instead.
 */
package gedi;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The IBinder values returned here are raw handles. KeyManager4, for example, wraps them with the
 * matching interface's asInterface before using them.
 */
public interface IServiceManager extends IInterface {
    IBinder getCertService() throws RemoteException;

    IBinder getCardService() throws RemoteException;

    IBinder getCryptoService() throws RemoteException;

    IBinder getDukptService() throws RemoteException;

    IBinder getKeyLoadService() throws RemoteException;

    IBinder getKeyService() throws RemoteException;

    IBinder getMacService() throws RemoteException;

    IBinder getPinService() throws RemoteException;

    IBinder getRandomService() throws RemoteException;

    /**
     * The only method here that sends arguments, and the only one with no return value.
     */
    void registerCallback(Bundle param1Bundle, IBinder param1IBinder) throws RemoteException;

    IBinder getSecurityService() throws RemoteException;

    IBinder getSystemService() throws RemoteException;

    IBinder getTamperService() throws RemoteException;

    /**
     * Abstract base whose static helpers asInterface and getDefaultImpl are the way callers obtain
     * an IServiceManager; creating an instance requires a concrete subclass.
     */
    public static abstract class Stub extends Binder implements IServiceManager {
        /**
         * A null binder gives a null result, so callers must null-check the returned interface, as
         * KeyManager4 does.
         */
        public static IServiceManager asInterface(IBinder obj) {
            if (obj == null)
                return null;
            // queryLocalInterface returns an interface attached to this binder under the same
            // descriptor, which exists only when the implementation is in this process; a binder
            // from another process yields null.
            IInterface iInterface = obj.queryLocalInterface("com.ftpos.apiservice.aidl.IServiceManager");
            // The instanceof test rejects an attached interface of some other type, letting the
            // call fall through to a Proxy.
            if (iInterface != null && iInterface instanceof IServiceManager)
                return (IServiceManager)iInterface;
            // Each call with a remote binder builds a fresh Proxy; nothing is cached.
            return new Proxy(obj);
        }

        /**
         * Returns the fallback that Proxy methods consult when transact returns false; it stays
         * null unless something assigns Proxy.defaultImpl.
         */
        public static IServiceManager getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * Client-side marshalling for a binder in another process; besides the binder it keeps no
         * per-call state.
         */
        private static class Proxy implements IServiceManager {
            /**
             * Static, so it is shared by every Proxy; when non-null it receives any call whose
             * transact returns false.
             */
            public static IServiceManager defaultImpl;

            /**
             * Target of every transaction; asBinder hands it back so the proxy can also be passed
             * around as a plain IBinder.
             */
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public IBinder getSecurityService() throws RemoteException {
                // obtain takes Parcels from the platform pool. The finally block recycles both
                // whether the method returns, delegates or throws, so neither may be touched after
                // the method ends.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must be the first thing written, because the receiving stub checks
                    // it against its descriptor before reading anything else.
                    _data.writeInterfaceToken("com.ftpos.apiservice.aidl.IServiceManager");
                    // Code 2 selects this method on the remote side. Flag 0 makes the call
                    // two-way, so it blocks until the reply Parcel has been filled.
                    boolean _status = this.remote.transact(2, _data, _reply, 0);
                    // transact returns false when the remote side does not handle the code. Only
                    // then, and only if a default implementation is set, is the request answered
                    // locally.
                    if (!_status && IServiceManager.Stub.getDefaultImpl() != null)
                        return IServiceManager.Stub.getDefaultImpl().getSecurityService();
                    // readException rethrows any exception the remote method recorded in the reply
                    // header, so it must run before the binder is read.
                    _reply.readException();
                    // After the exception header the reply holds a single binder, which may be
                    // null.
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder getKeyService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ftpos.apiservice.aidl.IServiceManager");
                    // Same sequence as getSecurityService with code 17. The codes used across this
                    // proxy are all distinct and must stay matched to the remote side.
                    boolean _status = this.remote.transact(17, _data, _reply, 0);
                    if (!_status && IServiceManager.Stub.getDefaultImpl() != null)
                        return IServiceManager.Stub.getDefaultImpl().getKeyService();
                    _reply.readException();
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder getPinService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ftpos.apiservice.aidl.IServiceManager");
                    // Code 11; otherwise the same marshalling, fallback and recycling as the other
                    // getters.
                    boolean _status = this.remote.transact(11, _data, _reply, 0);
                    if (!_status && IServiceManager.Stub.getDefaultImpl() != null)
                        return IServiceManager.Stub.getDefaultImpl().getPinService();
                    _reply.readException();
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder getCryptoService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ftpos.apiservice.aidl.IServiceManager");
                    // Code 3. KeyManager4 wraps the result with
                    // ICryptoService.CryptoStub.asInterface.
                    boolean _status = this.remote.transact(3, _data, _reply, 0);
                    if (!_status && IServiceManager.Stub.getDefaultImpl() != null)
                        return IServiceManager.Stub.getDefaultImpl().getCryptoService();
                    _reply.readException();
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder getMacService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ftpos.apiservice.aidl.IServiceManager");
                    // Code 5; same sequence as getSecurityService.
                    boolean _status = this.remote.transact(5, _data, _reply, 0);
                    if (!_status && IServiceManager.Stub.getDefaultImpl() != null)
                        return IServiceManager.Stub.getDefaultImpl().getMacService();
                    _reply.readException();
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder getDukptService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ftpos.apiservice.aidl.IServiceManager");
                    // Code 4; same sequence as getSecurityService.
                    boolean _status = this.remote.transact(4, _data, _reply, 0);
                    if (!_status && IServiceManager.Stub.getDefaultImpl() != null)
                        return IServiceManager.Stub.getDefaultImpl().getDukptService();
                    _reply.readException();
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder getRandomService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ftpos.apiservice.aidl.IServiceManager");
                    // Code 9; same sequence as getSecurityService.
                    boolean _status = this.remote.transact(9, _data, _reply, 0);
                    if (!_status && IServiceManager.Stub.getDefaultImpl() != null)
                        return IServiceManager.Stub.getDefaultImpl().getRandomService();
                    _reply.readException();
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder getCertService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ftpos.apiservice.aidl.IServiceManager");
                    // Code 7; same sequence as getSecurityService.
                    boolean _status = this.remote.transact(7, _data, _reply, 0);
                    if (!_status && IServiceManager.Stub.getDefaultImpl() != null)
                        return IServiceManager.Stub.getDefaultImpl().getCertService();
                    _reply.readException();
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder getKeyLoadService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ftpos.apiservice.aidl.IServiceManager");
                    // Code 6. KeyManager4 wraps this binder as an IKeyService for all of its key
                    // operations.
                    boolean _status = this.remote.transact(6, _data, _reply, 0);
                    if (!_status && IServiceManager.Stub.getDefaultImpl() != null)
                        return IServiceManager.Stub.getDefaultImpl().getKeyLoadService();
                    _reply.readException();
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder getTamperService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ftpos.apiservice.aidl.IServiceManager");
                    // Code 10; same sequence as getSecurityService.
                    boolean _status = this.remote.transact(10, _data, _reply, 0);
                    if (!_status && IServiceManager.Stub.getDefaultImpl() != null)
                        return IServiceManager.Stub.getDefaultImpl().getTamperService();
                    _reply.readException();
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder getCardService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ftpos.apiservice.aidl.IServiceManager");
                    // Code 18; same sequence as getSecurityService.
                    boolean _status = this.remote.transact(18, _data, _reply, 0);
                    if (!_status && IServiceManager.Stub.getDefaultImpl() != null)
                        return IServiceManager.Stub.getDefaultImpl().getCardService();
                    _reply.readException();
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerCallback(Bundle bundle, IBinder iBinder) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ftpos.apiservice.aidl.IServiceManager");
                    // A nullable Bundle is sent as an int presence flag: 1 followed by the
                    // bundle's contents, or a lone 0, so the receiver can rebuild null. The remote
                    // side must read fields in exactly the order they are written here.
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The binder is written after the bundle; swapping these writes would misalign
                    // the remote side's reads.
                    _data.writeStrongBinder(iBinder);
                    // Code 19 selects registerCallback on the remote side.
                    boolean _status = this.remote.transact(19, _data, _reply, 0);
                    // On fallback the same two arguments go to the default implementation, and the
                    // method returns without reading the reply.
                    if (!_status && IServiceManager.Stub.getDefaultImpl() != null) {
                        IServiceManager.Stub.getDefaultImpl().registerCallback(bundle, iBinder);
                        return;
                    }
                    // With no return value the reply carries only the exception header, which is
                    // still read so that remote failures surface here as exceptions.
                    _reply.readException();
                    return;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder getSystemService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.ftpos.apiservice.aidl.IServiceManager");
                    // Code 16; same sequence as getSecurityService.
                    boolean _status = this.remote.transact(16, _data, _reply, 0);
                    if (!_status && IServiceManager.Stub.getDefaultImpl() != null)
                        return IServiceManager.Stub.getDefaultImpl().getSystemService();
                    _reply.readException();
                    return _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
