/*
 * Passes each SecurityControl call straight on to the PosSystemService behind PosServiceBinder's
 * ServiceManager, with arguments and results unchanged. getInstance hands out one instance per
 * process, and that instance holds no state of its own. Every method looks the service up again
 * through service(), so a service that is not bound shows up as a RemoteException on that call.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;

/**
 * GPOS720 system settings (RTC, time zone, automatic time, scheduled reboot, the signature chain's
 * certificate files) on the FT-POS system service.
 */
public class CertModuleImpl implements SecurityControl {
    private static CertModuleImpl instance;

    private CertModuleImpl() {
    }

    /**
     * The Context argument is not read. Locking on the class object makes racing first calls share
     * one instance, and that instance is never cleared.
     */
    protected static CertModuleImpl getInstance(Context context) {
        synchronized (CertModuleImpl.class) {
            if (instance == null) {
                instance = new CertModuleImpl();
            }
            return instance;
        }
    }

    private static PosSystemService service() throws RemoteException {
        ServiceManager serviceManager = PosServiceBinder.getService();
        // asInterface only hands back an object registered in this process under the security
        // descriptor. So a missing ServiceManager, a null binder and a remote binder all end in
        // the same RemoteException below.
        PosSystemService service = serviceManager == null ? null : PosSystemService.Stub.asInterface(serviceManager.getSecurityService());
        if (service == null) {
            throw new RemoteException("PosSystemService is null!");
        }
        return service;
    }

    @Override
    public void setConfig(int paramInt1, int paramInt2) throws RemoteException {
        service().setConfig(paramInt1, paramInt2);
    }

    @Override
    public void setParameters(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6) throws RemoteException {
        service().setParameters(paramInt1, paramInt2, paramInt3, paramInt4, paramInt5, paramInt6);
    }

    @Override
    public String getSerial() throws RemoteException {
        return service().getSerial();
    }

    @Override
    public void setEnabled(boolean paramBoolean) throws Exception {
        service().setEnabled(paramBoolean);
    }

    @Override
    public void setLocked(boolean paramBoolean) throws Exception {
        service().setLocked(paramBoolean);
    }

    @Override
    public void setSerialNumber(String paramString) throws RemoteException {
        service().setSerialNumber(paramString);
    }

    @Override
    public void setModel(String paramString) throws RemoteException {
        service().setModel(paramString);
    }

    @Override
    public void setLabel(String label) throws RemoteException {
        service().setLabel(label);
    }
}
