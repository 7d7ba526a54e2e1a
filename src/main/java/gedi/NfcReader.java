/*
 * Client side of a binder NFC reader service. asInterface returns a local object or a Proxy, and
 * each Proxy method writes the interface token and arguments, calls transact with its own code,
 * then reads the status and copies reply data back into the caller's arrays. When transact returns
 * false and a static default implementation has been set, the call goes to that object instead.
 * Because results are copied into the passed arrays, callers allocate response, responseLen and
 * buffer before calling.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NfcReader extends IInterface {
    public int getStatus() throws RemoteException;

    public int exchangeApdu(int type, byte[] command, int commandLen, byte[] response, int[] responseLen) throws RemoteException;

    public int transceive(byte[] command, int commandLen, byte[] response, int[] responseLen) throws RemoteException;

    int close() throws RemoteException;

    int readData(int index, byte[] buffer, int[] resultArray) throws RemoteException;

    public static abstract class Stub extends Binder implements NfcReader {
        public static NfcReader asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // This descriptor must match the token each Proxy writes with writeInterfaceToken.
                IInterface iin = obj.queryLocalInterface("com.ftpos.apiservice.aidl.nfcreader.INfcReader");
                return iin != null && iin instanceof NfcReader ? (NfcReader) iin : new Proxy(obj);
            }
        }

        public static NfcReader getDefaultImpl() {
            // Null until something assigns Proxy.defaultImpl; while it is null, proxies always
            // read the binder reply.
            return Proxy.defaultImpl;
        }

        private static class Proxy implements NfcReader {
            private IBinder remote;
            /**
             * Shared by all proxies, and used only when transact reports failure.
             */
            public static NfcReader defaultImpl;

            Proxy(IBinder obj) {
                this.remote = obj;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }


            @Override
            public int getStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int _result;
                try {
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.nfcreader.INfcReader");
                    boolean _status = this.remote.transact(10, data, reply, 0);
                    // With no default implementation, the reply is read even when transact
                    // returned false.
                    if (_status || NfcReader.Stub.getDefaultImpl() == null) {
                        reply.readException();
                        _result = reply.readInt();
                        return _result;
                    }

                    // Reached only when transact failed and a default implementation exists.
                    _result = NfcReader.Stub.getDefaultImpl().getStatus();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public int exchangeApdu(int type, byte[] command, int commandLen, byte[] response, int[] responseLen) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int _result;
                try {
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.nfcreader.INfcReader");
                    data.writeInt(type);
                    data.writeByteArray(command);
                    data.writeInt(commandLen);
                    // For response, only the array length is sent (-1 for null), so the service
                    // can build a reply array of matching size.
                    if (response == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(response.length);
                    }

                    data.writeInt(responseLen == null ? -1 : responseLen.length);
                    boolean _status = this.remote.transact(11, data, reply, 0);
                    if (_status || NfcReader.Stub.getDefaultImpl() == null) {
                        reply.readException();
                        _result = reply.readInt();
                        // readByteArray copies into the existing array and throws if the reply
                        // length differs, so response must keep the size that was sent.
                        reply.readByteArray(response);
                        // responseLen is filled in place by the same rule, after response.
                        reply.readIntArray(responseLen);
                        return _result;
                    }

                    _result = NfcReader.Stub.getDefaultImpl().exchangeApdu(type, command, commandLen, response, responseLen);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public int transceive(byte[] command, int commandLen, byte[] response, int[] responseLen) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int _result;
                try {
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.nfcreader.INfcReader");
                    data.writeByteArray(command);
                    data.writeInt(commandLen);
                    if (response == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(response.length);
                    }

                    data.writeInt(responseLen == null ? -1 : responseLen.length);
                    // Same request layout as exchangeApdu without the type field, sent under code
                    // 8.
                    boolean _status = this.remote.transact(8, data, reply, 0);
                    if (_status || NfcReader.Stub.getDefaultImpl() == null) {
                        reply.readException();
                        _result = reply.readInt();
                        reply.readByteArray(response);
                        reply.readIntArray(responseLen);
                        return _result;
                    }

                    _result = NfcReader.Stub.getDefaultImpl().transceive(command, commandLen, response, responseLen);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public int close() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.ftpos.apiservice.aidl.nfcreader.INfcReader");
                    boolean _status = this.remote.transact(3, _data, _reply, 0);
                    // The check is written inverted but matches the other methods: the default
                    // implementation is used only when transact failed and one is set.
                    if (!_status && NfcReader.Stub.getDefaultImpl() != null) {
                        _result = NfcReader.Stub.getDefaultImpl().close();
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


            @Override
            public int readData(int index, byte[] buffer, int[] resultArray) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.ftpos.apiservice.aidl.nfcreader.INfcReader");
                    _data.writeInt(index);
                    // For buffer only the length (or -1) is sent, while the full contents of
                    // resultArray are sent.
                    if (buffer == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(buffer.length);
                    }

                    _data.writeIntArray(resultArray);
                    boolean _status = this.remote.transact(13, _data, _reply, 0);
                    if (!_status && NfcReader.Stub.getDefaultImpl() != null) {
                        _result = NfcReader.Stub.getDefaultImpl().readData(index, buffer, resultArray);
                        return _result;
                    }

                    _reply.readException();
                    _result = _reply.readInt();
                    // After the status int, buffer and then resultArray are overwritten in place
                    // from the reply.
                    _reply.readByteArray(buffer);
                    _reply.readIntArray(resultArray);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }
}
