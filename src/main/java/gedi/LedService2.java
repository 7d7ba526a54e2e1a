/*
 * Lets a client call checkLed on an LED service. asInterface picks a direct same-process object or
 * a Proxy that marshals the call through Binder transaction 2.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LedService2 extends IInterface {
    boolean checkLed(String l) throws RemoteException;

    abstract class Stub extends Binder implements LedService2 {
        /**
         * A null binder yields null. A local object implementing LedService2 is returned as is,
         * with no Parcel round trip. Anything else is wrapped in a Proxy.
         */
        public static LedService2 asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.topwise.cloudpos.aidl.led.AidlLed");
            if (((iin != null) && (iin instanceof LedService2))) {
                return ((LedService2) iin);
            }
            return new Proxy(obj);
        }

        private static class Proxy implements LedService2 {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean checkLed(String ledName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken("com.topwise.cloudpos.aidl.led.AidlLed");
                    _data.writeString(ledName);
                    // Code 2 and the descriptor must match what the remote service expects. The
                    // flag 0 makes this a blocking two-way call.
                    remote.transact(2, _data, _reply, 0);
                    // Rethrows an exception the remote side wrote into the reply, before the
                    // result is read.
                    _reply.readException();
                    // The boolean travels as an int; any nonzero value is true.
                    _result = (0 != _reply.readInt());
                } finally {
                    // Both Parcels are recycled even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
