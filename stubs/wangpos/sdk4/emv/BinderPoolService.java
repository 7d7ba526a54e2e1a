package wangpos.sdk4.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.WangPosManager;

/**
 * Stand-in for the terminal's EMV SDK service (package wangpos.sdk4.emv, action
 * wangpos.sdk4.emv.service.BinderPoolService): the binder pool that answers index 5 with the EMV
 * core service. The core service keeps, in the terminal's state (WangPosManager.state), the
 * package that asked for its capability ("emv.caller") and the enabled flag it is given
 * ("emv.enabled"). The other pool codes, and the core's other calls, go to EmvServices.
 */
public class BinderPoolService extends Binder {
    private final IBinder core = new EmvCore();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("wangpos.sdk4.emv.IBinderPool");
        int index = data.readInt();
        reply.writeNoException();
        reply.writeStrongBinder(index == 5 ? core : EmvServices.binder(index));
        return true;
    }

    static class EmvCore extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 134 && code != 137) {
                return EmvServices.binder(5).transact(code, data, reply, flags);
            }
            data.enforceInterface("wangpos.sdk4.emv.IEmvCoreInterface");
            reply.writeNoException();
            if (code == 134) {
                WangPosManager.state("emv.enabled", data.readInt() != 0);
            } else {
                WangPosManager.state("emv.caller", data.readString());
                reply.writeInt(0);
            }
            return true;
        }
    }
}
