/*
 * Binder interface whose stub adapts an IBinder: null gives null, a local implementation found
 * under the descriptor is cast and returned, and any other binder is wrapped in a proxy.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ExceptPanInterface extends IInterface {
    abstract class ExceptPanStub extends Binder implements ExceptPanInterface {
        public static ExceptPanInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface("wangpos.sdk4.emv.IExceptPANInterface");
            if (iin != null && iin instanceof ExceptPanInterface) {
                return (ExceptPanInterface) iin;
            }

            return new ExceptPanProxy(obj);
        }

        /**
         * The proxy holds the remote binder and declares no calls beyond asBinder.
         */
        private static class ExceptPanProxy implements ExceptPanInterface {
            private IBinder remote;

            ExceptPanProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
