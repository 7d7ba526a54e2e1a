/*
 * Hands out binders for device sub-services over Android binder IPC. Stub.asInterface turns a raw
 * IBinder into this interface: it returns the object itself when it lives in this process, and
 * otherwise wraps it in Proxy. Each Proxy getter makes one synchronous transaction and returns the
 * binder that the remote side writes back. Callers then wrap that binder in the matching service
 * interface. No state is shared between calls beyond the wrapped remote binder.
 */
package br.com.alvonia.gandi;

import android.os.IBinder;
import android.os.RemoteException;

public interface AidlDeviceService extends android.os.IInterface{

    IBinder getPrinterService() throws RemoteException;
    IBinder getEmvService() throws RemoteException;
    IBinder getCardReaderService() throws RemoteException;
    IBinder getPedService() throws RemoteException;
    IBinder getPinpadService() throws RemoteException;
    IBinder getSmallScreenService() throws RemoteException;

    abstract class Stub extends android.os.Binder implements AidlDeviceService  {
        /**
         * Client-side marshaller: every call goes through the one remote binder supplied at
         * construction.
         */
        private static class Proxy implements AidlDeviceService{
            private IBinder remote;

            Proxy(IBinder binder){
                this.remote = binder;
            }

            @Override
            public IBinder getCardReaderService() throws RemoteException {

                // Parcels come from a pool and are recycled in the finally block, so they go back
                // to the pool even when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.IBinder _result;
                try {
                    // The interface token is the same descriptor string that asInterface uses for
                    // its local lookup, so both sides agree on which interface the transaction is
                    // for.
                    _data.writeInterfaceToken("com.topwise.cloudpos.aidl.AidlDeviceService");
                    // Each getter has its own fixed offset from FIRST_CALL_TRANSACTION, here +0.
                    // Flags 0 make the call synchronous, so it blocks until the reply parcel is
                    // filled.
                    remote.transact(android.os.IBinder.FIRST_CALL_TRANSACTION+0, _data, _reply, 0);
                    // Rethrows an exception written by the remote side before any result is read,
                    // so a remote failure never surfaces as a bogus binder.
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public IBinder getPrinterService() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.IBinder _result;
                try {
                    _data.writeInterfaceToken("com.topwise.cloudpos.aidl.AidlDeviceService");
                    // The offsets do not follow declaration order: this getter uses +8, and the
                    // others use 11, 35, 28 and 36. Each must stay matched to the remote
                    // numbering.
                    remote.transact(android.os.IBinder.FIRST_CALL_TRANSACTION+8, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public IBinder getPinpadService() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.IBinder _result;
                try {
                    _data.writeInterfaceToken("com.topwise.cloudpos.aidl.AidlDeviceService");
                    remote.transact(android.os.IBinder.FIRST_CALL_TRANSACTION+11, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public IBinder getPedService() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.IBinder _result;
                try {
                    _data.writeInterfaceToken("com.topwise.cloudpos.aidl.AidlDeviceService");
                    remote.transact(android.os.IBinder.FIRST_CALL_TRANSACTION+35, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public IBinder getEmvService() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.IBinder _result;
                try {
                    _data.writeInterfaceToken("com.topwise.cloudpos.aidl.AidlDeviceService");
                    remote.transact(android.os.IBinder.FIRST_CALL_TRANSACTION+28, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public IBinder getSmallScreenService() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.IBinder _result;
                try {
                    _data.writeInterfaceToken("com.topwise.cloudpos.aidl.AidlDeviceService");
                    remote.transact(android.os.IBinder.FIRST_CALL_TRANSACTION+36, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }
        }

        /**
         * A null binder gives null. queryLocalInterface returns an object only when the binder was
         * registered in this process under that descriptor, which lets callers skip parcel
         * marshalling entirely.
         */
        public static AidlDeviceService asInterface(android.os.IBinder obj){
            if ((obj==null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface("com.topwise.cloudpos.aidl.AidlDeviceService");
            if (((iin!=null)&&(iin instanceof AidlDeviceService))) {
                return ((AidlDeviceService)iin);
            }
            return new Proxy(obj);
        }
    }

}
