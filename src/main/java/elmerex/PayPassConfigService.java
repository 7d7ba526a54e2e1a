/*
 * Proxy for the pool's code 8 binder; it declares no calls, so a client holds only the binder and
 * descriptor.
 */
package elmerex;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The EMV service's PayPass terminal configuration.
 */
public interface PayPassConfigService extends IInterface {
    String DESCRIPTOR = "wangpos.sdk4.emv.IPayPassConfigService";

    class PayPassConfigStub {
        public static PayPassConfigService asInterface(IBinder binder) {
            // Returns null for a null binder, which queryServices gets while the pool is unbound.
            return binder == null ? null : new Proxy(binder);
        }

        public static class Proxy extends ServiceProxy implements PayPassConfigService {
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }

        }
    }
}
