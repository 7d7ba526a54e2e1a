/*
 * Acts as a Binder client for a remote crypto service: asInterface turns an IBinder into either
 * the in-process implementation or a CryptoProxy that marshals each call into a Parcel. Every
 * proxy call writes the interface token and arguments, transacts with a fixed code (1, 2 or 6),
 * then reads an exception header, an int result and a flag that says whether a DataParcel follows.
 * If the transaction is not handled and a defaultImpl is set, the call goes to it instead. Parcels
 * are obtained per call and recycled in finally, so none outlives a call.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICryptoService extends IInterface {

    /**
     * Returns the service's int result; result is filled only when the reply flags a parcel, so
     * callers cannot assume it changed.
     */
    int runCipher(int type, int index, byte[] input, int inputLen, byte[] iv, int ivLen, byte[] extra, int extraLen, int mode, DataParcel result) throws RemoteException;

    int runCipherAlt(int type, int index, byte[] input, int inputLen, byte[] iv, int ivLen, byte[] extra, int extraLen, int mode, DataParcel result) throws RemoteException;

    int getStatus(int id, DataParcel result) throws RemoteException;

    public abstract class CryptoStub extends Binder implements ICryptoService {
        /**
         * A null binder gives null; a local object of the right type comes back unwrapped,
         * avoiding marshalling inside one process.
         */
        public static ICryptoService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.ftpos.apiservice.aidl.crypto.ICrypto");
                return (ICryptoService) (localInterface != null && localInterface instanceof ICryptoService ? (ICryptoService) localInterface : new CryptoStub.CryptoProxy(binder));
            }
        }

        public static ICryptoService getDefaultImpl() {
            return CryptoStub.CryptoProxy.defaultImpl;
        }

        private static class CryptoProxy implements ICryptoService {
            /**
             * Null until something assigns it; once set, it receives calls whose transact returns
             * false.
             */
            public static ICryptoService defaultImpl;
            private IBinder remote;

            CryptoProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public int runCipher(int type, int index, byte[] input, int inputLen, byte[] iv, int ivLen, byte[] extra, int extraLen, int mode, DataParcel result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int ret;
                try {
                    // Field order must match the order the service reads them; each byte array
                    // carries its own length prefix ahead of the separate inputLen, ivLen and
                    // extraLen ints.
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.crypto.ICrypto");
                    data.writeInt(type);
                    data.writeInt(index);
                    data.writeByteArray(input);
                    data.writeInt(inputLen);
                    data.writeByteArray(iv);
                    data.writeInt(ivLen);
                    data.writeByteArray(extra);
                    data.writeInt(extraLen);
                    data.writeInt(mode);
                    // With no defaultImpl the reply is read even when transact returns false.
                    if (this.remote.transact(1, data, reply, 0) || CryptoStub.getDefaultImpl() == null) {
                        reply.readException();
                        ret = reply.readInt();
                        // A non-zero flag means a DataParcel follows the int result; zero leaves
                        // result untouched.
                        if (reply.readInt() != 0) {
                            result.readFromParcel(reply);
                        }

                        return ret;
                    }

                    ret = CryptoStub.getDefaultImpl().runCipher(type, index, input, inputLen, iv, ivLen, extra, extraLen, mode, result);
                } finally {
                    // Runs on both return paths and on exceptions, including a RemoteException
                    // rethrown by readException.
                    reply.recycle();
                    data.recycle();
                }

                return ret;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Marshals exactly like runCipher but sends transaction code 2.
             */
            @Override
            public int runCipherAlt(int type, int index, byte[] input, int inputLen, byte[] iv, int ivLen, byte[] extra, int extraLen, int mode, DataParcel result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int ret;
                try {
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.crypto.ICrypto");
                    data.writeInt(type);
                    data.writeInt(index);
                    data.writeByteArray(input);
                    data.writeInt(inputLen);
                    data.writeByteArray(iv);
                    data.writeInt(ivLen);
                    data.writeByteArray(extra);
                    data.writeInt(extraLen);
                    data.writeInt(mode);
                    if (this.remote.transact(2, data, reply, 0) || CryptoStub.getDefaultImpl() == null) {
                        reply.readException();
                        ret = reply.readInt();
                        if (reply.readInt() != 0) {
                            result.readFromParcel(reply);
                        }

                        return ret;
                    }

                    ret = CryptoStub.getDefaultImpl().runCipherAlt(type, index, input, inputLen, iv, ivLen, extra, extraLen, mode, result);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return ret;
            }

            @Override
            public int getStatus(int id, DataParcel result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int ret;
                try {
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.crypto.ICrypto");
                    data.writeInt(id);
                    // Code 6 carries only the id after the token; the reply has the same layout as
                    // the cipher calls.
                    if (this.remote.transact(6, data, reply, 0) || CryptoStub.getDefaultImpl() == null) {
                        reply.readException();
                        ret = reply.readInt();
                        if (reply.readInt() != 0) {
                            result.readFromParcel(reply);
                        }

                        return ret;
                    }

                    ret = CryptoStub.getDefaultImpl().getStatus(id, result);
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return ret;
            }
        }
    }
}
