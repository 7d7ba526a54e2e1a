/*
 * Marker Binder interface with no methods of its own, plus asInterface, which returns the
 * same-process implementation when the binder has one and otherwise wraps the binder in a proxy.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface SmallScreenService extends IInterface {
    abstract class SmallScreenStub extends Binder implements SmallScreenService {
        public static SmallScreenService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface("com.topwise.cloudpos.aidl.smallscreen.AidlSmallScreen");
            if (iInterface != null && iInterface instanceof SmallScreenService) {
                return (SmallScreenService) iInterface;
            }
            return new SmallScreenProxy(obj);
        }

        private static class SmallScreenProxy implements SmallScreenService {
            /**
             * The proxy only stores the binder and returns it from asBinder; it sends no
             * transactions.
             */
            private IBinder gandi;

            SmallScreenProxy(IBinder gandi) {
                this.gandi = gandi;
            }

            @Override
            public IBinder asBinder() {
                return gandi;
            }

        }
    }
}
