/*
 * Proxy for the pool's code 7 binder with no calls of its own; it keeps only the binder and
 * descriptor.
 */
package elmerex;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The EMV service's PayPass pre-processing information.
 */
public interface PreProcService extends IInterface {
    String DESCRIPTOR = "wangpos.sdk4.emv.IPreProcService";

    class PreProcStub {
        public static PreProcService asInterface(IBinder binder) {
            // Builds a new Proxy per call, or returns null for a null binder.
            return binder == null ? null : new Proxy(binder);
        }

        public static class Proxy extends ServiceProxy implements PreProcService {
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }

        }
    }
}
