/*
 * Declares the client side of a Binder interface to a smart-card reader: presence check, reset,
 * close, reading data by card type and APDU exchange. Stub.asInterface turns an IBinder into
 * either an in-process implementation or a Proxy. Each Proxy method packs its arguments into a
 * Parcel, sends one transaction and unpacks the reply. The interface token and the transaction
 * numbers 1 to 5 must match those the receiving service expects.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AidlICCard extends IInterface {
    boolean close() throws RemoteException;

    byte[] exchangeApdu(byte[] apdu) throws RemoteException;

    boolean isCardPresent() throws RemoteException;

    byte[] readData(int cardType) throws RemoteException;

    boolean reset() throws RemoteException;

    public static abstract class Stub extends Binder implements AidlICCard {
        /**
         * A null binder gives null. A local object that already implements this interface is used
         * directly, and anything else is wrapped in a Proxy that forwards each call over Binder.
         */
        public static AidlICCard asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface local = iBinder.queryLocalInterface("com.topwise.cloudpos.aidl.iccard.AidlICCard");
            if (local == null || !(local instanceof AidlICCard)) {
                return new Proxy(iBinder);
            }
            return (AidlICCard) local;
        }

        private static class Proxy implements AidlICCard {
            /**
             * The binder that every call is sent through; asBinder also returns it.
             */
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
                boolean result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token lets the receiver check that the call is meant for this interface
                    // before it reads any arguments.
                    data.writeInterfaceToken("com.topwise.cloudpos.aidl.iccard.AidlICCard");
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply before the result is
                    // read.
                    reply.readException();
                    // The service returns booleans as ints, so any nonzero value means true.
                    if (reply.readInt() != 0) {
                        result = true;
                    } else {
                        result = false;
                    }
                    return result;
                } finally {
                    // Both parcels go back to the pool in finally, so they are also released when
                    // transact throws a RemoteException.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean reset() throws RemoteException {
                boolean result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.topwise.cloudpos.aidl.iccard.AidlICCard");
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    // Same int-to-boolean rule as the other calls: 0 gives false and, for example,
                    // 1 or -1 gives true.
                    int value = reply.readInt();
                    result = false;
                    if (value != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public byte[] readData(int cardType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.topwise.cloudpos.aidl.iccard.AidlICCard");
                    // The card type is written right after the token, which is the order the
                    // service must read it in.
                    data.writeInt(cardType);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    // createByteArray returns null when the service wrote a null array.
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public byte[] exchangeApdu(byte[] apdu) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.topwise.cloudpos.aidl.iccard.AidlICCard");
                    // writeByteArray also accepts null and then sends a length of -1 instead of
                    // bytes.
                    data.writeByteArray(apdu);
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean close() throws RemoteException {
                boolean result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.topwise.cloudpos.aidl.iccard.AidlICCard");
                    this.remote.transact(2, data, reply, 0);
                    reply.readException();
                    // As with isCardPresent, any nonzero reply int counts as success.
                    if (reply.readInt() != 0) {
                        result = true;
                    } else {
                        result = false;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
