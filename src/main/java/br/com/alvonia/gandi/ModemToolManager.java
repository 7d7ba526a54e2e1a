/*
 * Client for a remote modem tool service over an IBinder, built on the stub-and-proxy pattern.
 * ModemToolManagerStub.asInterface returns the in-process object registered under the descriptor,
 * or else wraps the binder in ModemToolManagerProxy. executeCommand sends an int and a String
 * under transaction code 1 and returns the string from the reply. When transact returns false and
 * the static defaultImpl is set, it delegates to defaultImpl instead.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ModemToolManager extends IInterface {

    String executeCommand(int i, String s) throws RemoteException;

    abstract class ModemToolManagerStub extends Binder implements ModemToolManager {

        public static ModemToolManager asInterface(IBinder binder) {

            if (null == binder) {
                return null;
            }

            IInterface query = binder.queryLocalInterface("com.ft.possystemapi.server.modem.IModemToolManager");

            if ((query == null) || (!(query instanceof ModemToolManager))) {

                return new ModemToolManagerProxy(binder);
            }

            return (ModemToolManager) query;
        }


        public static ModemToolManager getDefaultImpl() {

            return ModemToolManagerProxy.defaultImpl;
        }

        private static class ModemToolManagerProxy implements ModemToolManager {

            public static ModemToolManager defaultImpl;

            public IBinder remote;

            public ModemToolManagerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String executeCommand(int i, String s) throws RemoteException {

                Parcel obtain = Parcel.obtain();

                Parcel obtain2 = Parcel.obtain();

                // Stays null if the service wrote a null string; an exception from readException
                // propagates after the finally block runs.
                String str = null;

                try {

                    obtain.writeInterfaceToken("com.ft.possystemapi.server.modem.IModemToolManager");

                    obtain.writeInt(i);
                    obtain.writeString(s);

                    boolean transact = remote.transact(1, obtain, obtain2, 0);

                    if ((!(transact) && (getDefaultImpl() != null))) {

                        return getDefaultImpl().executeCommand(i, s);
                    }

                    // Comes first because it consumes the reply's status header, which sits ahead
                    // of the string.
                    obtain2.readException();

                    str = obtain2.readString();
                } finally {

                    obtain2.recycle();
                    obtain.recycle();
                }

                return str;
            }
        }
    }
}
