package gedi;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * Entry to the GPOS720 system SDK: binds the FT-POS system service (PosServiceBinder) and hands out
 * its device manager binder.
 */
public class PosSdk {
    private static PosSdk instance;

    private PosSdk() {
    }

    public static synchronized PosSdk getInstance(Context context) {
        if (instance == null && PosServiceBinder.bindPosSysServer(context) == 1) {
            instance = new PosSdk();
        }
        return instance;
    }

    public static IBinder getDeviceManagerBinder() throws RemoteException {
        ServiceManager service = PosServiceBinder.getService();
        return service == null ? null : service.getPinpadService();
    }
}
