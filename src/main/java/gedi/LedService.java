/*
 * Client side of a Binder interface with one LED control call, which sends an int and returns the
 * service's int result. Stub.asInterface picks a local implementation or a Proxy, and the Proxy
 * sends the call as transaction 2.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LedService extends IInterface {
    int controlLed(int i) throws RemoteException;

    public static abstract class Stub extends Binder implements LedService {
        /**
         * A null binder gives null, and a local implementation is used directly instead of a
         * Proxy.
         */
        public static LedService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.ftpos.apiservice.aidl.led.ILED");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof LedService)) {
                return new Proxy(iBinder);
            }
            return (LedService) queryLocalInterface;
        }

        /**
         * Returns the fallback stored in Proxy.defaultImpl, which the Proxy uses when the remote
         * does not handle a call.
         */
        public static LedService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        private static class Proxy implements LedService {
            public static LedService defaultImpl;
            private IBinder remote;

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public int controlLed(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.ftpos.apiservice.aidl.led.ILED");
                    obtain.writeInt(i);
                    // transact returns false when the remote did not handle the code. Only then,
                    // and only if a fallback is set, the call goes to the default implementation
                    // with the same argument.
                    if (!this.remote.transact(2, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().controlLed(i);
                    }
                    // Rethrows any exception the service wrote into the reply before the int
                    // result is read.
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
