/*
 * Defines a Binder interface of seven calls that return int, plus its client-side plumbing.
 * Stub.asInterface returns the in-process implementation when the binder has one; otherwise it
 * returns a Proxy that turns each call into a Parcel transaction. Each proxy method writes the
 * interface token and its inputs, and sends output arrays only as lengths. It then transacts with
 * a fixed code and reads any remote exception, the int result and the returned arrays into the
 * caller's own arrays. When transact returns false and a default implementation is set, the call
 * goes to that object instead.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IscService extends IInterface {

    /**
     * The transaction codes below must match the ones the receiving side dispatches on, because
     * only the code tells it which method a transaction is for.
     */
    public static abstract class Stub extends Binder implements IscService {
        /**
         * Written as the interface token of every request, and used by asInterface to find a local
         * implementation, so both sides must use the same string.
         */
        private static final String DESCRIPTOR = "com.weipass.server.Iscservice";
        static final int TRANSACTION_getVersion = 50;
        static final int TRANSACTION_processBlock = 238;
        static final int TRANSACTION_queryKeyInfo = 48;
        static final int TRANSACTION_queryKeyStatus = 96;
        static final int TRANSACTION_setKeyMode = 94;
        static final int TRANSACTION_transformData = 51;
        static final int TRANSACTION_verifyData = 80;

        private static class Proxy implements IscService {
            /**
             * Fallback target for every proxy method when transact returns false; it stays null
             * unless some code assigns it, and getDefaultImpl reads it.
             */
            public static IscService sDefaultImpl;
            /**
             * Every transaction goes through this remote binder; asBinder also returns it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public int transformData(int keyId, byte[] data, int mode, byte[] key, int[] result, byte[] iv) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    // The order of writes is the wire format: token, keyId, the contents of data,
                    // mode, then the three out-array lengths. The service must read them in that
                    // order.
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(keyId);
                    _data.writeByteArray(data);
                    _data.writeInt(mode);
                    // The iv length defaults to -1. For example, a 16-byte key, a null result and
                    // an 8-byte iv send 16, -1, 8.
                    int i = -1;
                    // Out-arrays are sent as their lengths, -1 for null
                    if (key != null) {
                        _data.writeInt(key.length);
                    } else {
                        _data.writeInt(-1);
                    }
                    if (result != null) {
                        _data.writeInt(result.length);
                    } else {
                        _data.writeInt(-1);
                    }
                    if (iv != null) {
                        i = iv.length;
                    }
                    _data.writeInt(i);
                    // True only when the transaction was not delivered and a fallback exists; if
                    // transact fails with no fallback, the code goes on to read the reply.
                    boolean _status = !mRemote.transact(Stub.TRANSACTION_transformData, _data, _reply, 0) && Stub.getDefaultImpl() != null;
                    if (_status) {
                        return Stub.getDefaultImpl().transformData(keyId, data, mode, key, result, iv);
                    }
                    // Rethrows an exception that the service recorded in the reply, before any
                    // result is read.
                    _reply.readException();
                    _result = _reply.readInt();
                    // The returned arrays are read into the caller's arrays in place, in the same
                    // order as their lengths were sent: key, result, iv.
                    _reply.readByteArray(key);
                    _reply.readIntArray(result);
                    _reply.readByteArray(iv);
                } finally {
                    // Both parcels go back to the pool on every path, including the early return
                    // to the fallback.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public int processBlock(int len, byte[] data, byte[] result) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(len);
                    // Unlike the out-arrays, data is sent with its contents; result is sent only
                    // as a length and is filled from the reply.
                    _data.writeByteArray(data);
                    if (result == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(result.length);
                    }
                    boolean _status = !mRemote.transact(Stub.TRANSACTION_processBlock, _data, _reply, 0) && Stub.getDefaultImpl() != null;
                    if (_status) {
                        _result = Stub.getDefaultImpl().processBlock(len, data, result);
                    } else {
                        _reply.readException();
                        _result = _reply.readInt();
                        _reply.readByteArray(result);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public int verifyData(int len, byte[] data) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(len);
                    // Only the length of data is sent, never its bytes; the reply later overwrites
                    // the array, so it serves as an output buffer.
                    if (data == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(data.length);
                    }
                    boolean _status = !mRemote.transact(Stub.TRANSACTION_verifyData, _data, _reply, 0) && Stub.getDefaultImpl() != null;
                    if (_status) {
                        _result = Stub.getDefaultImpl().verifyData(len, data);
                    } else {
                        _reply.readException();
                        _result = _reply.readInt();
                        _reply.readByteArray(data);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public int queryKeyInfo(byte[] data, int[] len) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Both arrays are output-only: their lengths go out, -1 for null, and the
                    // reply fills them after the int result.
                    if (data == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(data.length);
                    }
                    if (len == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(len.length);
                    }
                    boolean _status = !mRemote.transact(Stub.TRANSACTION_queryKeyInfo, _data, _reply, 0) && Stub.getDefaultImpl() != null;
                    if (_status) {
                        return Stub.getDefaultImpl().queryKeyInfo(data, len);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(data);
                    _reply.readIntArray(len);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public int queryKeyStatus(byte[] data, int[] len) throws RemoteException {
                boolean _status;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (data == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(data.length);
                    }
                    // Same encoding as queryKeyInfo; the null test is written the other way round
                    // but uses the same -1 sentinel.
                    if (len != null) {
                        _data.writeInt(len.length);
                    } else {
                        _data.writeInt(-1);
                    }

                    _status = !mRemote.transact(Stub.TRANSACTION_queryKeyStatus, _data, _reply, 0) && Stub.getDefaultImpl() != null;
                    if (_status) {
                        return Stub.getDefaultImpl().queryKeyStatus(data, len);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    _reply.readByteArray(data);
                    _reply.readIntArray(len);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            public int setKeyMode(int dad, int mak) throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Takes two plain ints and returns only the int result; no arrays are read
                    // back.
                    _data.writeInt(dad);
                    _data.writeInt(mak);
                    boolean _status = !mRemote.transact(Stub.TRANSACTION_setKeyMode, _data, _reply, 0) && Stub.getDefaultImpl() != null;
                    if (_status) {
                        return Stub.getDefaultImpl().setKeyMode(dad, mak);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int getVersion() throws RemoteException {
                int _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Sends only the interface token; the reply carries one int.
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    boolean _status = !mRemote.transact(Stub.TRANSACTION_getVersion, _data, _reply, 0) && Stub.getDefaultImpl() != null;
                    if (_status) {
                        return Stub.getDefaultImpl().getVersion();
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static IscService asInterface(IBinder obj) {
            // A null binder yields null rather than a proxy.
            if (obj == null) {
                return null;
            }
            // queryLocalInterface finds an implementation registered under the descriptor in this
            // process, which is then used directly without parceling; otherwise every call goes
            // through a new Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IscService)) {
                return new Proxy(obj);
            }
            return (IscService) iin;
        }

        /**
         * Returns the Proxy's fallback, which is null until assigned.
         */
        public static IscService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    int getVersion() throws RemoteException;

    /**
     * Sends len and the bytes of data, writes the reply bytes into result, and returns the int the
     * service replies with.
     */
    int processBlock(int len, byte[] data, byte[] result) throws RemoteException;

    int queryKeyInfo(byte[] data, int[] len) throws RemoteException;

    int queryKeyStatus(byte[] data, int[] len) throws RemoteException;

    int setKeyMode(int dad, int mak) throws RemoteException;

    /**
     * Only the lengths of key, result and iv are sent; all three are overwritten from the reply.
     */
    int transformData(int keyId, byte[] data, int mode, byte[] key, int[] result, byte[] iv) throws RemoteException;

    int verifyData(int len, byte[] data) throws RemoteException;
}
