/*
 * Binder client for a pool that hands out other service binders by integer index. asInterface
 * returns the local object when the binder lives in this process, and otherwise wraps it in Proxy.
 * Proxy's e call marshals the index, sends transaction 1 and reads back a strong binder. If the
 * remote side does not handle the transaction and a default implementation is set, the call goes
 * there instead.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBinderPool extends IInterface {
    IBinder e(int index) throws RemoteException;

    abstract class Stub extends Binder implements IBinderPool {
        public static IBinderPool asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            // This descriptor must match the one the service registers and the token written in e,
            // or calls are rejected.
            IInterface iin = obj.queryLocalInterface("wangpos.sdk4.emv.IBinderPool");
            if (iin != null && iin instanceof IBinderPool) {
                return (IBinderPool) iin;
            }

            return new Proxy(obj);
        }

        public static IBinderPool getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements IBinderPool {
            public static IBinderPool sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public IBinder e(int index) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("wangpos.sdk4.emv.IBinderPool");
                    data.writeInt(index);
                    if (!mRemote.transact(1, data, reply, 0) &&
                            getDefaultImpl() != null) {
                        return getDefaultImpl().e(index);
                    }
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
