/*
 * Forwards the two ResultCallback calls to the PosSystemService behind PosServiceBinder. They come
 * from one lazily created, stateless instance whose service is looked up again on every call.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;

/**
 * GPOS720 RTC reading (yyyyMMddHHmmss) and time zone on the FT-POS system service.
 */
public class ScannerModuleImpl implements ResultCallback {
    private static ScannerModuleImpl instance;

    private ScannerModuleImpl() {
    }

    protected static ScannerModuleImpl getInstance(Context context) {
        synchronized (ScannerModuleImpl.class) {
            if (instance == null) {
                instance = new ScannerModuleImpl();
            }
            return instance;
        }
    }

    private static PosSystemService service() throws RemoteException {
        ServiceManager serviceManager = PosServiceBinder.getService();
        PosSystemService service = serviceManager == null ? null : PosSystemService.Stub.asInterface(serviceManager.getSecurityService());
        if (service == null) {
            throw new RemoteException("PosSystemService is null!");
        }
        return service;
    }

    @Override
    public int process(byte[] data) throws RemoteException {
        // The byte array goes to the service as it is, with no length check, and its int answer is
        // returned unchanged. A missing service throws RemoteException before anything is sent.
        return service().process(data);
    }

    @Override
    public void onMessage(String msg) throws RemoteException {
        service().onMessage(msg);
    }
}
