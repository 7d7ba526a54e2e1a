/*
 * Client side of a binder interface that declares no calls. asInterface returns null for a null
 * binder, the local object when the descriptor matches in-process, and otherwise a Proxy that only
 * gives back the wrapped binder.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ICAPKInterface extends IInterface {
    abstract class Stub extends Binder implements ICAPKInterface {
        public static ICAPKInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface("wangpos.sdk4.emv.ICAPKInterface");
            if (iin != null && iin instanceof ICAPKInterface) {
                return (ICAPKInterface) iin;
            }

            return new Proxy(obj);
        }

        private static class Proxy implements ICAPKInterface {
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
