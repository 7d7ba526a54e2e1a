/*
 * Binder interface through which a client asks one pooled remote service for further service
 * binders by integer index. Stub.asInterface returns the local implementation when the binder
 * lives in this process and otherwise wraps it in a Proxy, whose getBinder sends the index as
 * transaction 1 and reads a strong binder back from the reply.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface  BinderPool extends IInterface{
    public IBinder getBinder(int i) throws RemoteException;

    public static abstract class  Stub extends Binder implements BinderPool{

        public static BinderPool asInterface(IBinder iBinder){
            if(iBinder == null){
                return null;
            }
            // This descriptor must match both the service's registration and the token the Proxy
            // writes, or the local lookup fails.
            IInterface iInterface = iBinder.queryLocalInterface("wangpos.sdk4.base.IBinderPool");
            if(iInterface != null && (iInterface instanceof BinderPool)){
                return (BinderPool) iInterface;
            }
            return new BinderPool.Stub.Proxy(iBinder);
        }

        public static BinderPool getDefaultImpl(){
            return Proxy.defaultImpl;
        }

        private static class Proxy implements BinderPool{
            public static BinderPool defaultImpl;
            private IBinder remote;

            @Override
            public IBinder asBinder(){
                return this.remote;
            }

            Proxy(IBinder iBinder){
                this.remote = iBinder;
            }

            @Override
            public IBinder getBinder(int i) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcelReply = Parcel.obtain();
                IBinder iBinder;
                try {
                    parcel.writeInterfaceToken("wangpos.sdk4.base.IBinderPool");
                    parcel.writeInt(i);
                    // Only when transact reports the call unhandled and a default implementation
                    // is registered does the request go to that implementation; otherwise any
                    // remote exception is rethrown before the binder is read.
                    if (!this.remote.transact(1, parcel, parcelReply, 0) && Stub.getDefaultImpl() != null) {
                        iBinder = Stub.getDefaultImpl().getBinder(i);
                        return iBinder;
                    }
                    parcelReply.readException();
                    iBinder = parcelReply.readStrongBinder();
                    return iBinder;
                } finally {
                    // Both pooled parcels are recycled whether the call returns or throws.
                    parcelReply.recycle();
                    parcel.recycle();
                }
            }
        }

    }

}
