/*
 * Reports an app's signing level by asking remote services obtained from an AidlDeviceService.
 * getInstance stores the context and provider in static fields before it touches InstanceHolder,
 * so the single instance is built with the provider given on the first call. Each getCertificate
 * call first probes the device service and rebinds if the probe throws. It then checks model
 * support and permission, and finally maps the returned status number to a SystemLevel.
 */
package br.com.alvonia.gandi;

import android.content.Context;
import android.os.RemoteException;

public class PackageDalImpl implements CertificateProvider {
    private static Context context;
    private static AidlDeviceService serviceProvider;
    AidlSystemService deviceService;
    PmService keyService;

    /**
     * Runs while InstanceHolder is initialized and reads the static serviceProvider, so that field
     * must already be set; a RemoteException leaves the service fields null.
     */
    private PackageDalImpl() {
        try {
            this.deviceService = AidlSystemService.Stub.asInterface(serviceProvider.getCardReaderService());
            this.keyService = PmService.Stub.asInterface(serviceProvider.getEmvService());
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    public static PackageDalImpl getInstance(Context context, AidlDeviceService serviceProvider) {
        DebugLog.log("DAL_LIB_PM", "getInstance ==");
        PackageDalImpl.context = context;
        PackageDalImpl.serviceProvider = serviceProvider;
        return PackageDalImpl.InstanceHolder.instance;
    }

    /**
     * Model support is checked before permission, and either failure surfaces as a RemoteException
     * carrying a shared message.
     */
    private void checkAccess(String apiName, String permission) throws RemoteException {
        if (!DeviceFeatureSupport.isModelSupported(this.getProjectName(), apiName)) {
            throw new RemoteException(DeviceFeatureSupport.getUnsupportedMessage());
        } else if (!this.checkPermission(permission)) {
            throw new RemoteException(DebugLog.getNoPermissionMessage());
        }
    }

    /**
     * resetDevice serves as a liveness probe: any exception, including one from a null service,
     * means the binders must be fetched again.
     */
    private boolean needsRebind() {
        try {
            this.deviceService.resetDevice();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.log("DAL_LIB_PM", "checkIfNeed e is " + e);
            return true;
        }
    }

    private boolean checkPermission(String permission) throws RemoteException {
        if (!this.keyService.checkPermission(context.getPackageName(), permission)) {
            DebugLog.log("DAL_LIB_PM", "no Permission");
            return false;
        } else {
            return true;
        }
    }

    private String getProjectName() throws RemoteException {
        return this.deviceService.getStringPair("ro.device.project", "Z3909");
    }

    /**
     * Tries up to three times, one second apart, to look up the provider again and refetch both
     * services. After three failures it returns without throwing, keeping whatever fields the last
     * attempt managed to set.
     */
    private void rebind() {
        DebugLog.log("DAL_LIB_PM", "checkIfNeed reBind");
        int tryTimes = 0;

        while (tryTimes < 3) {
            try {
                serviceProvider = AidlDeviceService.Stub.asInterface(DalLiteUser.lookupService(DalLiteUser.serviceName));
                this.deviceService = AidlSystemService.Stub.asInterface(serviceProvider.getCardReaderService());
                this.keyService = PmService.Stub.asInterface(serviceProvider.getEmvService());
                DebugLog.log("DAL_LIB_PM", "reBindIfneed return");
                return;
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.log("DAL_LIB_PM", "reBindIfneed e is " + e);
                ++tryTimes;
                DebugLog.log("DAL_LIB_PM", "reBindIfneed tryTimes=" + tryTimes);

                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    private void checkAndRebind() {
        if (this.needsRebind()) {
            this.rebind();
        }
    }


    @Override
    public SystemLevel getCertificate(String packageName) throws RemoteException {
        this.checkAndRebind();
        DebugLog.log("DAL_LIB_PM", "getAppSignature packageName=[" + packageName + "]");
        this.checkAccess("getAppSignature", "customer");
        int type = this.keyService.getPmStatus(packageName);
        DebugLog.log("DAL_LIB_PM", "getAppSignature type=[" + type + "]");
        // Compares the status with CUSTOMER, ENHANCED, FACTORY and SYSTEM in that order; a status
        // equal to ENHANCED.getValue() returns ENHANCED, and one matching none of them returns
        // UNKNOWN.
        return type == SystemLevel.CUSTOMER.getValue() ? SystemLevel.CUSTOMER : (type == SystemLevel.ENHANCED.getValue() ? SystemLevel.ENHANCED : (type == SystemLevel.FACTORY.getValue() ? SystemLevel.FACTORY : (type == SystemLevel.SYSTEM.getValue() ? SystemLevel.SYSTEM : SystemLevel.UNKNOWN)));
    }

    /**
     * The holder delays building the instance until getInstance first reads it, which happens
     * after the static fields are set.
     */
    public static class InstanceHolder {
        public static PackageDalImpl instance = new PackageDalImpl();

        public InstanceHolder() {
        }
    }
}
