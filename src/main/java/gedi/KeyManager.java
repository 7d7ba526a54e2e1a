/*
 * Binder interface for a remote key service. asInterface returns the local object when the service
 * lives in this process, and otherwise wraps the binder in a Proxy that marshals each call into a
 * Parcel. The proxy's write order and transaction codes must match what the service reads, or
 * calls fail or misread their data.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface KeyManager extends IInterface  {

    int loadKey(DukptKeyType keyType, int groupIdx, IncreaseMode mode, PrintData printData) throws RemoteException;

    int getKeyVersion() throws RemoteException;



    public static abstract class Stub extends Binder implements KeyManager {

        private static final String DESCRIPTOR = "com.topwise.cloudpos.aidl.keymanager.AidlKeyManager";


        public static KeyManager asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // queryLocalInterface returns an object only within the same process, and then no
            // marshalling is needed.
            if (((iin != null) && (iin instanceof KeyManager))) {
                return ((KeyManager) iin);
            }
            return new KeyManager.Stub.Proxy(obj);
        }


        private static class Proxy implements KeyManager {

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int loadKey(DukptKeyType keyType, int groupIdx, IncreaseMode increaseMode, PrintData printData) throws RemoteException {

                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A 1 or 0 flag comes before each parcelable so the service can tell a null
                    // argument from a written one. keyType, groupIdx and increaseMode must stay in
                    // this order.
                    if ((keyType!= null)) {
                        _data.writeInt(1);
                        keyType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(groupIdx);
                    if ((increaseMode != null)) {
                        _data.writeInt(1);
                        increaseMode.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // printData is not sent; it is only filled from the reply.
                    remote.transact(6, _data, _reply, 0);
                    // Rethrows any exception the service reported before the result is read.
                    _reply.readException();
                    _result = _reply.readInt();
                    // The reply carries a presence flag for printData; when the flag is nonzero,
                    // printData must be non-null or this throws.
                    if ((0 != _reply.readInt())) {
                        printData.readFromParcel(_reply);
                    }
                } finally {
                    // Both parcels go back to the pool even when transact or a read throws.
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }

            @Override
            public int getKeyVersion() throws RemoteException{
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sends only the interface token; the version is the first int after the
                    // exception header.
                    this.remote.transact(15, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();

                    return _result;

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }


        }

    }
}
