/*
 * Asks the system service for a package's signature tier and compares it with a threshold. The
 * singleton keeps the application context from the first getInstance call, so it does not hold on
 * to an activity, and contexts passed in later calls are ignored.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;

/**
 * Signature tier of a package on the GPOS720, as the FT-POS system insider reports it: 4 factory,
 * 3 enhanced, 2 customer, below that unsigned. An unreachable service counts as unsigned.
 */
public class SecurityPolicy {
    private static SecurityPolicy instance;
    private final Context context;

    private SecurityPolicy(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SecurityPolicy getInstance(Context context) {
        if (instance == null) {
            instance = new SecurityPolicy(context);
        }
        return instance;
    }

    /**
     * A missing manager or insider, or a failed call, gives 0. isCustomerApp then answers true,
     * and isTierAtLeast answers false for any level above 0.
     */
    private int tier(String packageName) {
        try {
            IServiceManager serviceManager = PosServiceConnector.getService();
            SystemInsider insider = serviceManager == null ? null : SystemInsider.Stub.asInterface(serviceManager.getSystemService());
            return insider == null ? 0 : insider.getStatusCode(packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /** True below the enhanced tier. */
    public boolean isCustomerApp(String packageName) {
        return tier(packageName) < 3;
    }

    /** True when this app's own tier reaches the given one. */
    public boolean isTierAtLeast(int level) {
        // Example: a tier of 3 passes levels 1 to 3 and fails level 4.
        return tier(context.getPackageName()) >= level;
    }
}
