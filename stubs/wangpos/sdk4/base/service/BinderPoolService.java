package wangpos.sdk4.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import gedi.BinderPool;

/**
 * Stand-in for the GPOS780/700 terminal's WangPOS binder pool service (package wangpos.sdk4.base,
 * action wangpos.sdk4.base.service.BinderPoolService), for both SDKs: GEDI's client takes the
 * pool's local interface, Gandi's transacts with it. Pool code -1 hands out the terminal's one
 * base service; no other code has a binder.
 */
public class BinderPoolService extends Service {
    /** The terminal's base service, shared by every binding. */
    public static final BaseService BASE = new BaseService();

    /** The pool binder a bind returns. */
    public static final BinderPool.Stub POOL = new BinderPool.Stub() {
        {
            attachInterface(this, "wangpos.sdk4.base.IBinderPool");
        }

        @Override
        public IBinder getBinder(int code) {
            return code == -1 ? BASE : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** Gandi's client transacts with the pool rather than taking its local interface. */
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface("wangpos.sdk4.base.IBinderPool");
            IBinder binder = getBinder(data.readInt());
            reply.writeNoException();
            reply.writeStrongBinder(binder);
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return POOL;
    }
}
