/*
 * Binder interface whose stub's asInterface turns an IBinder into an EmvParamInterface. A local
 * object registered under the descriptor is returned as it is; any other binder is wrapped in a
 * proxy that only exposes it through asBinder.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface EmvParamInterface extends IInterface {
    abstract class EmvParamStub extends Binder implements EmvParamInterface {
        public static EmvParamInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Binders in the same process answer this query, so they need no proxy.
            IInterface iin = obj.queryLocalInterface("wangpos.sdk4.emv.IEmvParamInterface");
            if (iin != null && iin instanceof EmvParamInterface) {
                return (EmvParamInterface) iin;
            }
            return new EmvParamProxy(obj);
        }

        private static class EmvParamProxy implements EmvParamInterface {
            private IBinder remote;

            EmvParamProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
