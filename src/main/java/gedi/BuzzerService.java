/*
 * Defines a two-call binder interface for a buzzer and the client side that reaches it.
 * asInterface turns an IBinder into a BuzzerService. It returns the same-process object when the
 * binder has one for the descriptor string, and otherwise a proxy. The proxy writes the descriptor
 * and the int arguments into a Parcel, sends them under a fixed transaction code and reads back an
 * int. When the remote side does not handle a transaction and a default implementation is set, the
 * proxy hands the call to that implementation instead.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface BuzzerService extends IInterface {
    int getBuzzerState(int value) throws RemoteException;

    int startBuzzer(int first, int second, int third, int fourth) throws RemoteException;

    abstract class BuzzerServiceStub extends Binder implements BuzzerService {

        private static class BuzzerServiceProxy implements BuzzerService {
            /**
             * Static and shared by every proxy, and read through getDefaultImpl. While it is null,
             * an unhandled transaction goes on to read the reply as usual.
             */
            public static BuzzerService defaultImpl;
            private IBinder remote;

            BuzzerServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int getBuzzerState(int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The descriptor and argument order must match what the receiving side reads.
                    // Transaction code 1 selects this call and code 2 selects startBuzzer.
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.buzzer.IBuzzer");
                    data.writeInt(value);
                    boolean ok = remote.transact(1, data, reply, 0);
                    // Falls back to the default implementation when the transaction is not handled
                    if (!ok && BuzzerServiceStub.getDefaultImpl() != null) {
                        return BuzzerServiceStub.getDefaultImpl().getBuzzerState(value);
                    }
                    // Rethrows any exception the remote side wrote into the reply, before the int
                    // result is read.
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Runs on every path, including the fallback return, so both obtained parcels
                    // are recycled.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int startBuzzer(int first, int second, int third, int fourth) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                int result;
                try {
                    parcel.writeInterfaceToken("com.ftpos.apiservice.aidl.buzzer.IBuzzer");
                    parcel.writeInt(first);
                    parcel.writeInt(second);
                    parcel.writeInt(third);
                    parcel.writeInt(fourth);
                    if (!this.remote.transact(2, parcel, parcel2, 0) && BuzzerServiceStub.getDefaultImpl() != null) {
                        result = BuzzerServiceStub.getDefaultImpl().startBuzzer(first, second, third, fourth);
                    } else {
                        parcel2.readException();
                        result = parcel2.readInt();
                    }
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return result;
            }
        }

        public static BuzzerService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A non-null local interface means the binder lives in this process, so calls go
            // straight to it without parceling.
            IInterface iInterface = iBinder.queryLocalInterface("com.ftpos.apiservice.aidl.buzzer.IBuzzer");
            if (iInterface != null && iInterface instanceof BuzzerService) {
                return (BuzzerService) iInterface;
            }
            return new BuzzerServiceProxy(iBinder);
        }

        public static BuzzerService getDefaultImpl() {
            return BuzzerServiceProxy.defaultImpl;
        }
    }

}
