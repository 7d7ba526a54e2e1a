/*
 * Client side of a binder pool: BinderPoolStub.asInterface turns an IBinder into a BinderPool,
 * using the in-process object when the descriptor resolves locally and a BinderPoolProxy
 * otherwise. queryBinder sends an int under transaction code 1 and returns the IBinder the service
 * writes back. When transact returns false and the static defaultImpl is set, the call goes to
 * defaultImpl instead.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface BinderPool extends IInterface {

    IBinder queryBinder(int i)

            throws RemoteException;

    abstract class BinderPoolStub extends Binder implements BinderPool {

        public static BinderPool asInterface(IBinder clientBinder) {

            if (null == clientBinder) return null;

            IInterface queryBinder = clientBinder.queryLocalInterface("wangpos.sdk4.base.IBinderPool");

            // A local object of a different type under the same descriptor is wrapped in a proxy
            // rather than cast.
            return ((null == queryBinder) || !(queryBinder instanceof BinderPool)) ? new BinderPoolProxy(clientBinder) : (BinderPool) queryBinder;
        }

        public static BinderPool getDefaultImpl() {

            return BinderPool.BinderPoolStub.BinderPoolProxy.defaultImpl;

        }

        private static class BinderPoolProxy implements BinderPool {

            public static BinderPool defaultImpl;

            private IBinder remote;

            BinderPoolProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {

                return this.remote;
            }

            @Override
            public IBinder queryBinder(int deviceType) throws RemoteException {

                IBinder binder;

                Parcel data = Parcel.obtain();

                Parcel reply = Parcel.obtain();

                try {

                    data.writeInterfaceToken("wangpos.sdk4.base.IBinderPool");

                    data.writeInt(deviceType);

                    boolean isTransact = this.remote.transact(1, data, reply, 0);


                    // The fallback branch skips readException; binder is assigned on either branch
                    // before the finally block recycles the Parcels.
                    if ((!(isTransact) && (BinderPoolStub.getDefaultImpl() != null))) {

                        binder = BinderPool.BinderPoolStub.getDefaultImpl().queryBinder(deviceType);
                    } else {
                        reply.readException();
                        // Yields null if the service wrote a null binder.
                        binder = reply.readStrongBinder();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return binder;
            }

        }
    }
}
