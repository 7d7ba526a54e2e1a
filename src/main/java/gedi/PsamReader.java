/*
 * Binder client for a remote PSAM reader service. asInterface returns the in-process
 * implementation when the binder has one; otherwise it returns a Proxy. The Proxy writes the
 * interface token and slot into a Parcel, transacts with a fixed code per method, and reads back
 * an int result plus any out data. If transact returns false and sDefaultImpl is set, the call is
 * delegated to it instead. Both Parcels are recycled in finally on every path.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PsamReader extends IInterface {
    int exchangeApdu(int slot, IntParcelable indate) throws RemoteException;

    int getStatus(int slot) throws RemoteException;

    int selectSlot(int slot, DataParcel out) throws RemoteException;

    int getResponse(int slot, DataParcel response) throws RemoteException;

    int transceive(int slot, byte[] indata, int indatalen, byte[] outdata, int[] outlen) throws RemoteException;

    /**
     * Server-side base that a service would extend; only the client-side asInterface and Proxy
     * logic are implemented here.
     */
    public static abstract class Stub extends Binder implements PsamReader {
        public Stub() {
        }

        /**
         * A null binder gives null. A binder whose local interface matches the descriptor is used
         * directly, avoiding marshalling; any other binder is wrapped in a Proxy.
         */
        public static PsamReader asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.ftpos.apiservice.aidl.psamreader.IPsamReader");
                return (PsamReader)(iin != null && iin instanceof PsamReader ? (PsamReader)iin : new PsamReader.Stub.Proxy(obj));
            }
        }

        /**
         * Fallback used when transact reports failure. It stays null until assigned, and a null
         * fallback means the Proxy goes on to read the reply anyway.
         */
        public static PsamReader getDefaultImpl() {
            return PsamReader.Stub.Proxy.sDefaultImpl;
        }

        private static class Proxy implements PsamReader {
            private IBinder remote;
            public static PsamReader sDefaultImpl;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Transaction code 4 sends only the slot; indate is not written. It is filled from the
             * reply only when the int after the result is nonzero.
             */
            public int exchangeApdu(int slot, IntParcelable indate) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.ftpos.apiservice.aidl.psamreader.IPsamReader");
                    _data.writeInt(slot);
                    boolean _status = this.remote.transact(4, _data, _reply, 0);
                    if (!_status && PsamReader.Stub.getDefaultImpl() != null) {
                        _result = PsamReader.Stub.getDefaultImpl().exchangeApdu(slot, indate);
                        return _result;
                    }

                    // Rethrows any exception the remote side wrote into the reply before the
                    // result is read.
                    _reply.readException();
                    _result = _reply.readInt();
                    // A nonzero flag means a parcelable follows, read in place into the caller's
                    // object; zero leaves the object untouched.
                    if (_reply.readInt() != 0) {
                        indate.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Transaction code 2; the slot is the only argument and the reply carries just the int
             * result.
             */
            public int getStatus(int slot) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;

                try {
                    _data.writeInterfaceToken("com.ftpos.apiservice.aidl.psamreader.IPsamReader");
                    _data.writeInt(slot);
                    boolean _status = this.remote.transact(2, _data, _reply, 0);
                    if (!_status && PsamReader.Stub.getDefaultImpl() != null) {
                        _result = PsamReader.Stub.getDefaultImpl().getStatus(slot);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Transaction code 3; out is filled in place only when the reply's presence flag is
             * nonzero.
             */
            public int selectSlot(int slot, DataParcel out) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;

                try {
                    _data.writeInterfaceToken("com.ftpos.apiservice.aidl.psamreader.IPsamReader");
                    _data.writeInt(slot);
                    boolean _status = this.remote.transact(3, _data, _reply, 0);
                    if (!_status && PsamReader.Stub.getDefaultImpl() != null) {
                        _result = PsamReader.Stub.getDefaultImpl().selectSlot(slot, out);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                    if (_reply.readInt() != 0) {
                        out.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Transaction code 1; it follows the same reply pattern as selectSlot, filling resp
             * only when the flag is nonzero.
             */
            public int getResponse(int slot, DataParcel resp) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;

                try {
                    _data.writeInterfaceToken("com.ftpos.apiservice.aidl.psamreader.IPsamReader");
                    _data.writeInt(slot);
                    boolean _status = this.remote.transact(1, _data, _reply, 0);
                    if (!_status && PsamReader.Stub.getDefaultImpl() != null) {
                        _result = PsamReader.Stub.getDefaultImpl().getResponse(slot, resp);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                    if (_reply.readInt() != 0) {
                        resp.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            /**
             * Transaction code 6 sends the input array, its stated length, and the sizes of both
             * output arrays. The reply is then copied in place into outdata and outlen.
             */
            public int transceive(int slot, byte[] indata, int indatalen, byte[] outdata, int[] outlen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;

                try {
                    _data.writeInterfaceToken("com.ftpos.apiservice.aidl.psamreader.IPsamReader");
                    _data.writeInt(slot);
                    _data.writeByteArray(indata);
                    _data.writeInt(indatalen);
                    // Writes -1 for a null output array and the array length otherwise, so the
                    // remote side knows how large a buffer to fill.
                    if (outdata == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(outdata.length);
                    }

                    if (outlen == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(outlen.length);
                    }

                    boolean _status = this.remote.transact(6, _data, _reply, 0);
                    if (!_status && PsamReader.Stub.getDefaultImpl() != null) {
                        _result = PsamReader.Stub.getDefaultImpl().transceive(slot, indata, indatalen, outdata, outlen);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                    // Parcel.readByteArray and readIntArray fill the caller's arrays in place and
                    // require the reply to carry arrays of matching length.
                    _reply.readByteArray(outdata);
                    _reply.readIntArray(outlen);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}
