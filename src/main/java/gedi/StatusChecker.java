/*
 * Drives LEDs through a remote service. queryStatus gets the service manager, wraps its
 * cert-service binder as a LedService, packs four flags into a bit mask and returns the controlLed
 * result.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;

public class StatusChecker implements RfModule {
    private static StatusChecker instance;

    private StatusChecker() {
    }

    /**
     * Lazily creates the single instance under the class lock; the context argument is not used.
     */
    protected static StatusChecker getInstance(Context context) {
        synchronized (StatusChecker.class) {
            if (instance == null) {
                instance = new StatusChecker();
            }
            StatusChecker statusChecker = instance;
            return statusChecker;
        }
    }

    @Override
    public int queryStatus(boolean first, boolean second, boolean third, boolean fourth) throws RemoteException {
        IServiceManager iServiceManager = PosServiceConnector.getService();
        if (iServiceManager == null) {
            // Distinct negative codes tell a missing service manager apart from a missing LED
            // service.
            return -536674303;
        }

        LedService ledService = LedService.Stub.asInterface(iServiceManager.getCertService());
        if (ledService == null) {
            return -536674300;
        }

        int n = 0;

        // Each flag sets its own bit of the control mask
        if (first) n |= 8;
        if (second) n |= 1;
        if (third) n |= 4;
        if (fourth) n |= 2;

        // For example, first and fourth set with the others clear give 8 | 2 = 10.
        return ledService.controlLed(n);
    }
}
