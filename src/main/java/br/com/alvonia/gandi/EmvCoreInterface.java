/*
 * Client side of a binder interface with two calls. asInterface returns an object living in the
 * same process directly, or wraps a remote binder in a proxy. The proxy writes the descriptor
 * token and arguments into a Parcel and sends them with transact codes 134 and 137. It falls back
 * to a default implementation only when transact reports that the call was not handled.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface EmvCoreInterface extends IInterface {

    int queryEmvCapability(String value) throws RemoteException;

    void setEmvEnabled(boolean enabled) throws RemoteException;

    abstract class EmvCoreInterfaceStub extends Binder implements EmvCoreInterface {
        public static EmvCoreInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A local object registered under the descriptor avoids Parcel marshalling; when there
            // is none, or it has another type, calls go through the proxy.
            IInterface localInterface = iBinder.queryLocalInterface("wangpos.sdk4.emv.IEmvCoreInterface");
            if (localInterface == null || !(localInterface instanceof EmvCoreInterface)) {
                return new EmvCoreProxy(iBinder);
            }
            return (EmvCoreInterface) localInterface;
        }

        public static EmvCoreInterface getDefaultImpl() {
            return EmvCoreProxy.defaultImpl;
        }

        private static class EmvCoreProxy implements EmvCoreInterface {
            /**
             * When set, this receives calls that the remote side did not handle, meaning transact
             * returned false.
             */
            public static EmvCoreInterface defaultImpl;
            private IBinder remote;

            EmvCoreProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void setEmvEnabled(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must match the descriptor the service checks. The boolean travels
                    // as int 1 or 0.
                    data.writeInterfaceToken("wangpos.sdk4.emv.IEmvCoreInterface");
                    data.writeInt(enabled ? 1 : 0);
                    // When transact returns true, or no fallback exists, readException runs and
                    // rethrows any exception the service wrote into the reply.
                    if (this.remote.transact(134, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        getDefaultImpl().setEmvEnabled(enabled);
                    }
                } finally {
                    // Both parcels are recycled on every path, including when readException or the
                    // fallback throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int queryEmvCapability(String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("wangpos.sdk4.emv.IEmvCoreInterface");
                    data.writeString(value);
                    // On this path the reply holds the exception header first and the int result
                    // after it, so readException must come before readInt.
                    if (this.remote.transact(137, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return getDefaultImpl().queryEmvCapability(value);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
