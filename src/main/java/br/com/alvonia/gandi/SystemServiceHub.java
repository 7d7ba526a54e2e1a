/*
 * Lazily builds one shared hub under a class lock after binding two servers. When the second bind
 * reports 1, the package and system manager singletons are created early. Its getters return
 * modules built from the stored application context.
 */
package br.com.alvonia.gandi;

import android.content.Context;

public class SystemServiceHub {

    private static SystemServiceHub instance;
    private static Context appContext;

    private SystemServiceHub(Context context) {
        // Stores the application context, not the passed one, in the static field that the getters
        // use.
        appContext = context.getApplicationContext();
    }

    public static SystemServiceHub getInstance(Context context) {
        synchronized (SystemServiceHub.class) {
            if (instance == null) {
                int posServerStatus = PosServerConnector.bindPosServer(context);
                int posSysStatus = PosSysServerConnector.bindPosSysServer(context);
                if (posSysStatus == 1) {
                    PackageManagerImpl.getInstance(context);
                    SystemManagerImpl.getInstance(context);
                }

                // The hub is created only when both statuses match. Otherwise null is returned,
                // and the next call repeats both binds.
                if (posServerStatus == 0 && posSysStatus == 1) {
                    instance = new SystemServiceHub(context);
                }
            }

            return instance;
        }
    }

    public DeviceInfo getCoreModule() {
        return DeviceInfoImpl.getInstance(appContext);
    }

    public StringPairChecker getStorageModule() {
        return PackageManagerImpl.getInstance(appContext);
    }

    public SettingsInterface getPowerModule() {
        return SystemManagerImpl.getInstance(appContext);
    }


}
