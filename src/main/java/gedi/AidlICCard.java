package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client view of the IC card reader service. Every method is one Binder transaction on the remote
 * object.
 */
public interface AidlICCard extends IInterface {
    boolean close() throws RemoteException;

    byte[] exchangeApdu(byte[] bArr) throws RemoteException;

    boolean isCardPresent() throws RemoteException;

    byte[] readData(int i) throws RemoteException;

    boolean reset() throws RemoteException;

    public static abstract class Stub extends Binder implements AidlICCard {
        public static AidlICCard asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // The descriptor string must equal the one the service writes and enforces, or its
            // enforceInterface check fails.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.topwise.cloudpos.aidl.iccard.AidlICCard");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof AidlICCard)) {
                return new Proxy(iBinder);
            }
            return (AidlICCard) queryLocalInterface;
        }

        private static class Proxy implements AidlICCard {
            private IBinder remote;

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public boolean isCardPresent() throws RemoteException {
                boolean z;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.topwise.cloudpos.aidl.iccard.AidlICCard");
                    // Transaction codes are 1 present, 2 close, 3 readData, 4 reset and 5
                    // exchangeApdu. They must stay in step with the service. The boolean result of
                    // transact is ignored here, and there is no default-implementation fallback.
                    this.remote.transact(1, obtain, obtain2, 0);
                    // readException rethrows an exception written by the remote side before any
                    // result is read. So the reply layout is status first, then payload.
                    obtain2.readException();
                    // Booleans travel as ints, and any nonzero value means true.
                    if (obtain2.readInt() != 0) {
                        z = true;
                    } else {
                        z = false;
                    }
                    return z;
                } finally {
                    // Recycled in reverse order of obtain, even on exception.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean reset() throws RemoteException {
                boolean z;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.topwise.cloudpos.aidl.iccard.AidlICCard");
                    this.remote.transact(4, obtain, obtain2, 0);
                    obtain2.readException();
                    int readInt = obtain2.readInt();
                    z = false;
                    if (readInt != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public byte[] readData(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.topwise.cloudpos.aidl.iccard.AidlICCard");
                    obtain.writeInt(i);
                    this.remote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                    // createByteArray yields null when the service wrote a null array, so callers
                    // must handle a null result.
                    return obtain2.createByteArray();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public byte[] exchangeApdu(byte[] bArr) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.topwise.cloudpos.aidl.iccard.AidlICCard");
                    // Parcel.writeByteArray accepts null and sends it as length -1. The service
                    // then sees a null array.
                    obtain.writeByteArray(bArr);
                    this.remote.transact(5, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.createByteArray();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean close() throws RemoteException {
                boolean z;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.topwise.cloudpos.aidl.iccard.AidlICCard");
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        z = true;
                    } else {
                        z = false;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
