/*
 * Wraps the EMV service's pool binder: asInterface turns a raw IBinder into a Proxy, and
 * queryBinder asks the pool for the binder of one service code, which the other stub classes then
 * wrap.
 */
package elmerex;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The EMV service's binder pool: one binder per service code (0 app list, 1 CAPK, 2 CAPK revoke,
 * 3 parameters, 4 exception PAN, 5 core, 7 pre-processing, 8 PayPass configuration).
 */
public interface BinderPool extends IInterface {
    String DESCRIPTOR = "wangpos.sdk4.emv.IBinderPool";

    IBinder queryBinder(int code) throws RemoteException;

    class BinderPoolStub {
        public static BinderPool asInterface(IBinder binder) {
            // Builds a fresh Proxy on every call, and gives null for a null binder instead of a
            // proxy.
            return binder == null ? null : new Proxy(binder);
        }

        public static class Proxy implements BinderPool {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public IBinder queryBinder(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(code);
                    // Uses transaction code 1 with the descriptor and the code as a bare int, not
                    // the argument-count layout of ServiceProxy.
                    remote.transact(1, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply before the binder is
                    // read.
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }
        }
    }
}
