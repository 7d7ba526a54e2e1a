/*
 * Process-wide registry that becomes available only after two service bindings succeed, and then
 * hands out the module singletons. Each getter passes the stored application context to that
 * module's getInstance, so all callers share the same module objects.
 */
package gedi;

import android.content.Context;

public class ModuleRegistry {

    /**
     * Static and set by the constructor, so it holds the application context of the first
     * successful getInstance call.
     */
    private static Context appContext;
    private static ModuleRegistry instance;

    private ModuleRegistry(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Both bindings are tried on every call until an instance exists. It is created only when
     * bindServer returns 0 and bindPosSysServer returns 1; otherwise null is returned and the next
     * call tries again.
     */
    public static ModuleRegistry getInstance(Context context) {
        synchronized (ModuleRegistry.class) {
            if (instance == null) {
                int serverState = PosServiceConnector.bindServer(context);
                int serviceState = PosServiceBinder.bindPosSysServer(context);
                // These two modules are initialized whenever the system service binds, even if the
                // server binding failed and no registry is created.
                if (serviceState == 1) {
                    PackageManagerImpl2.getInstance(context);
                    CertModuleImpl.getInstance(context);
                }
                if (serverState == 0 && serviceState == 1) {
                    instance = new ModuleRegistry(context);
                }
            }
            return instance;
        }
    }

    /**
     * Getters can only be reached through an instance, so appContext is always set when they run.
     */
    public Command getSecurityModule() {
        return SessionProxy.getInstance(appContext);
    }

    public DeviceService2 getPrinterModule() {

        return PrinterModuleImpl.getInstance(appContext);
    }

    public ResultCallback getScannerModule() {

        return ScannerModuleImpl.getInstance(appContext);
    }

    public MileageReader getMagneticModule() {

        return RandomSource.getInstance(appContext);
    }

    public CardService getIccModule() {

        return IccModuleImpl.getInstance(appContext);
    }

    public KeypadRenderer getPinpadModule() {

        return KeyboardRegionBuilder.getInstance(appContext);
    }

    public RfModule getRfModule() {

        return StatusChecker.getInstance(appContext);
    }

    public Marker3 getLedModule() {

        return ContextSingleton.getInstance(appContext);
    }

    public KeyManager2 getCryptoModule() {

        return PackageManagerImpl2.getInstance(appContext);
    }

    public BatteryModule2 getBatteryModule() {

        return PrinterServiceImpl.getInstance(appContext);
    }

    public SmartCardReader getSystemModule() {
        return SmartCardImpl.getInstance(appContext);
    }

    public SecurityControl getCertModule() {
        return CertModuleImpl.getInstance(appContext);
    }
}
