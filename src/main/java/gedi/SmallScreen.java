/*
 * Binder interface for a small-screen service that declares no operations of its own. asInterface
 * returns the local object when one exists in this process, or else a Proxy that only holds the
 * binder and returns it from asBinder.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface SmallScreen extends IInterface {

    public static abstract class Stub extends Binder implements SmallScreen {
        public static SmallScreen asInterface(IBinder obj){
            if ((obj == null)) {
                return null;
            }
            // The descriptor must match the service's, or no local object is ever found.
            IInterface iin = obj.queryLocalInterface("com.topwise.cloudpos.aidl.smallscreen.AidlSmallScreen");
            if (((iin!=null)&&(iin instanceof SmallScreen))) {
                return ((SmallScreen)iin);
            }
            return new SmallScreen.Stub.Proxy(obj);
        }

        private static class Proxy implements SmallScreen {

            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
