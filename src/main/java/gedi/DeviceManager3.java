/*
 * Provides one process-wide entry point to a system Binder service, found by name through
 * android.os.ServiceManager via reflection. The first getInstance stores the Context and then
 * triggers the holder's constructor. The constructor fills the feature table and binds the shared
 * DeviceService. Every getter hands that same context and service to another singleton.
 */
package gedi;

import android.content.Context;
import android.os.IBinder;

import java.lang.reflect.Method;

public class DeviceManager3 {

    /**
     * Bound once, when the holder class first loads. Later getInstance calls replace context but
     * never rebind this.
     */
    private static DeviceService service;
    private static Context context;
    public static String serviceName = "topwise_cloudpos_device_service";

    public static class InstanceHolder {
        public static DeviceManager3 instance = new DeviceManager3();
    }

    private DeviceManager3() {
        DebugLog.debug("DalLiteUser", "version == " + "V1.4.3");
        init();
    }

    /**
     * Calls the hidden static ServiceManager.getService(name) by reflection; invoke ignores its
     * receiver for static methods. Any failure, including context still being null, is printed and
     * yields null.
     */
    public static IBinder getService(String name) {
        IBinder service;
        try {
            Class serviceManager = context.getClassLoader().loadClass("android.os.ServiceManager");
            Method method = serviceManager.getMethod("getService", String.class);
            service = (IBinder) method.invoke(serviceManager, name);
        } catch (Exception e) {
            service = null;
            e.printStackTrace();
        }
        return service;
    }

    public static DeviceManager3 getInstance(Context ctx) {
        DebugLog.debug("DalLiteUser", "getInstance ==");
        // The context must be stored before InstanceHolder is touched. The constructor's init
        // reads it through getService, so on the first call this order is required.
        context = ctx;
        return InstanceHolder.instance;
    }

    /**
     * populateSupportTable runs before binding, so the feature table exists by the time any
     * component checks it. A null binder from getService is passed on to asInterface.
     */
    private void init() {
        DebugLog.debug("DalLiteUser", "init == ");
        FeatureSupport.populateSupportTable();
        service = DeviceService.Stub.asInterface(getService(serviceName));
    }

    public ValueOperationService getBuzzer() {
        return DalAudio.getInstance(context, service);
    }

    public CardReader getCardReader() {
        return CardReader.getInstance(context, service);
    }

    public SecureDeviceRemote getClock() {
        return ClockManager.getInstance(context, service);
    }

    public CardTransceiver getRandomDevice() {
        return RandomDeviceImpl.getInstance(context, service);
    }

    public PinpadApi getInfo() {
        return DalInfo.getInstance(context, service);
    }

    public KeypadCallbacks getKeyManager() {
        return KeyManager3.getInstance(context, service);
    }

    public PolicyService getLed() {
        return LedManager.getInstance(context, service);
    }

    public Marker getServiceManager() {
        return DalServiceManager.getInstance(context, service);
    }

    public CertificateService2 getPackageManager() {
        return PackageManagerImpl.getInstance(context, service);
    }

    public PrinterImpl2 getPrinter() {
        return PrinterImpl2.getInstance(context, service);
    }

    public ApiDevice getSmartCard() {
        return SmartCardManager.getInstance(context, service);
    }

    public CardDevice getSystem() {
        return SystemManager2.getInstance(context, service);
    }
}
