/*
 * Client side of a binder interface with no calls of its own. asInterface maps a null binder to
 * null and an in-process object with this descriptor to itself. It wraps anything else in a Proxy
 * whose only job is to return that binder.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ICAPKRevokeInterface extends IInterface {
    abstract class Stub extends Binder implements ICAPKRevokeInterface {
        public static ICAPKRevokeInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface("wangpos.sdk4.emv.ICAPKRevokeInterface");
            if (iin != null && iin instanceof ICAPKRevokeInterface) {
                return (ICAPKRevokeInterface) iin;
            }

            return new Proxy(obj);
        }

        private static class Proxy implements ICAPKRevokeInterface {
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
