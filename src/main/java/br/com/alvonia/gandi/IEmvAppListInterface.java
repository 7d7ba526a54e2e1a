/*
 * Client side of a binder interface with no methods yet. asInterface yields null for a null
 * binder, the local object when one with this descriptor lives in-process, and otherwise a Proxy
 * that merely returns the binder it wraps.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IEmvAppListInterface extends IInterface {
    abstract class Stub extends Binder implements IEmvAppListInterface {
        public static IEmvAppListInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface("wangpos.sdk4.emv.IEmvAppListInterface");
            if (iin != null && iin instanceof IEmvAppListInterface) {
                return (IEmvAppListInterface) iin;
            }

            return new Proxy(obj);
        }

        private static class Proxy implements IEmvAppListInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
