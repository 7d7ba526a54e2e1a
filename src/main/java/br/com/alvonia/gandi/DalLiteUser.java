/*
 * Gives one shared entry point to the device service. The first getInstance call stores the
 * context and triggers creation of the singleton. Creating it fills the feature table and resolves
 * the named binder by reflection on the hidden ServiceManager class. The three getters then pass
 * the stored context and the resolved service to their factories.
 */
package br.com.alvonia.gandi;

import android.content.Context;
import android.os.IBinder;

import java.lang.reflect.Method;

public class DalLiteUser {

    public static String serviceName = "topwise_cloudpos_device_service";
    private static AidlDeviceService deviceService;
    private static Context appContext;

    public static class InstanceHolder {
        public static DalLiteUser instance = new DalLiteUser();
    }

    private DalLiteUser() {
        DebugLog.log("DalLiteUser", "version == V1.4.3");

        initialize();
    }

    public static IBinder lookupService(String serviceName) {
        IBinder binder = null;

        try {
            Class<?> serviceManager = appContext.getClassLoader().loadClass("android.os.ServiceManager");
            Method getService = serviceManager.getMethod("getService", String.class);
            binder = (IBinder) getService.invoke(serviceManager, serviceName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binder;
    }

    /**
     * appContext must be set before InstanceHolder.instance is first read, because that read runs
     * the constructor, whose service lookup uses appContext. Later calls replace the context but
     * never repeat the lookup.
     */
    public static DalLiteUser getInstance(Context context) {
        DebugLog.log("DalLiteUser", "getInstance ==");

        appContext = context;
        return InstanceHolder.instance;
    }

//    Initializes device feature support and service management
    private void initialize() {
        DebugLog.log("DalLiteUser", "init == ");
        DeviceFeatureSupport.populateFeatureTable();
        deviceService = AidlDeviceService.Stub.asInterface(lookupService(serviceName));
    }

    public SecureDevice getSystemInfo() {
        return SystemInfoImpl.getInstance(appContext, deviceService);
    }

    public CertificateProvider getPackageManager() {
        return PackageDalImpl.getInstance(appContext, deviceService);
    }

    public SettingsRemote getSystemManager() {
        return SystemManager.getInstance(appContext, deviceService);
    }


}
