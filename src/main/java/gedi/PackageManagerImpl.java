/*
 * Implements CertificateService2 as a single shared instance that forwards calls to two remote
 * interfaces, a system service and a permission service, both taken from a static DeviceService.
 * Every public method follows the same order. First, ensureBound probes the system service and
 * rebinds if the probe throws. Next, checkAccess throws RemoteException when the device project
 * lacks the named feature or the app lacks the named permission level. Only then is the permission
 * service called, and nonzero install or uninstall results are translated into 121xx codes.
 * getInstance must run before first use because the constructor reads the static fields it sets.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.cert.X509Certificate;

public class PackageManagerImpl implements CertificateService2 {
    private static Context appContext;
    /**
     * Static so getInstance can set it before the holder builds the instance. Later getInstance
     * calls overwrite it but do not re-derive the two interfaces.
     */
    private static DeviceService deviceManager;
    PermissionService pmService;
    SystemService sysService;

    /**
     * The JVM initializes this nested class, and so runs the constructor, only when instance is
     * first read; getInstance does that after storing the context and service.
     */
    public static class InstanceHolder {
        public static PackageManagerImpl instance = new PackageManagerImpl();
    }

    /**
     * A RemoteException here is only printed, so any interface not yet assigned stays null.
     * needsRebind then catches the resulting exception and forces a rebind.
     */
    private PackageManagerImpl() {
        try {
            sysService = SystemService.Stub.asInterface(deviceManager.getSystemService());
            pmService = PermissionService.PmStub.asInterface(deviceManager.getPM());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Translates a negative install result into a 121xx code. The outer switch handles -1 to -25,
     * the nested one handles -100 to -115, and everything else, including -114, becomes 12100. For
     * example, -3 gives 12113, -107 gives 12145, and the -10000 wait-failure value gives 12100.
     */
    private int mapInstallCode(int gediInstallCode) {
        // Convert system result code to Alvonia specific Result Code
        int alvoniaInstallCode;
        switch (gediInstallCode) {
            case -1:
                alvoniaInstallCode = 12109;
                break;
            case -2:
                alvoniaInstallCode = 12112;
                break;
            case -3:
                alvoniaInstallCode = 12113;
                break;
            case -4:
                alvoniaInstallCode = 12121;
                break;
            case -5:
                alvoniaInstallCode = 12110;
                break;
            case -6:
                alvoniaInstallCode = 12130;
                break;
            case -7:
                alvoniaInstallCode = 12131;
                break;
            case -8:
                alvoniaInstallCode = 12132;
                break;
            case -9:
                alvoniaInstallCode = 12133;
                break;
            case -10:
                alvoniaInstallCode = 12134;
                break;
            case -11:
                alvoniaInstallCode = 12135;
                break;
            case -12:
                alvoniaInstallCode = 12136;
                break;
            case -13:
                alvoniaInstallCode = 12137;
                break;
            case -14:
                alvoniaInstallCode = 12138;
                break;
            case -15:
                alvoniaInstallCode = 12139;
                break;
            case -16:
                alvoniaInstallCode = 12140;
                break;
            case -17:
                alvoniaInstallCode = 12141;
                break;
            case -18:
                alvoniaInstallCode = 12142;
                break;
            case -19:
                alvoniaInstallCode = 12114;
                break;
            case -20:
                alvoniaInstallCode = 12115;
                break;
            case -21:
                alvoniaInstallCode = 12122;
                break;
            case -22:
                alvoniaInstallCode = 12123;
                break;
            case -23:
                alvoniaInstallCode = 12116;
                break;
            case -24:
                alvoniaInstallCode = 12124;
                break;
            case -25:
                alvoniaInstallCode = 12143;
                break;
            default:
                switch (gediInstallCode) {
                    case -115:
                        alvoniaInstallCode = 12108;
                        break;
                    case -114:
                    default:
                        alvoniaInstallCode = 12100;
                        break;
                    case -113:
                        alvoniaInstallCode = 12147;
                        break;
                    case -112:
                        alvoniaInstallCode = 12111;
                        break;
                    case -111:
                        alvoniaInstallCode = 12146;
                        break;
                    case -110:
                        alvoniaInstallCode = 12154;
                        break;
                    case -109:
                        alvoniaInstallCode = 12129;
                        break;
                    case -108:
                        alvoniaInstallCode = 12128;
                        break;
                    case -107:
                        alvoniaInstallCode = 12145;
                        break;
                    case -106:
                        alvoniaInstallCode = 12120;
                        break;
                    case -105:
                        alvoniaInstallCode = 12127;
                        break;
                    case -104:
                        alvoniaInstallCode = 12126;
                        break;
                    case -103:
                        alvoniaInstallCode = 12125;
                        break;
                    case -102:
                        alvoniaInstallCode = 12144;
                        break;
                    case -101:
                        alvoniaInstallCode = 12119;
                        break;
                    case -100:
                        alvoniaInstallCode = 12118;
                        break;
                }
        }
        return alvoniaInstallCode;
    }

    /**
     * Stores the context and service before touching InstanceHolder, so the first call's values
     * feed the constructor; every call returns the same instance.
     */
    public static PackageManagerImpl getInstance(Context context, DeviceService deviceService) {
        DebugLog.debug("DAL_LIB_PM", "getInstance ==");
        appContext = context;
        deviceManager = deviceService;
        return InstanceHolder.instance;
    }

    /**
     * Uses a reset call on the system service as a liveness probe. Any exception, including one
     * from a null sysService, means the binding must be rebuilt.
     */
    private boolean needsRebind() {
        try {
            sysService.reset();

            return false;
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.debug("DAL_LIB_PM", "checkIfNeed e is " + e);
            return true;
        }
    }

    /**
     * Asks the permission service whether this app's package holds the given level name, such as
     * enhanced or factory.
     */
    private boolean checkPermission(String methodName) throws RemoteException {
        boolean permissionGranted = pmService.checkAccess(appContext.getPackageName(), methodName);
        if (!permissionGranted) {
            DebugLog.debug("DAL_LIB_PM", "no Permission");
            return false;
        }
        return true;
    }

    /**
     * Maps uninstall results -1 to -6 onto 12148 to 12153 in order, so -4 gives 12151. Any other
     * value gives 12100. Callers pass zero through without calling this.
     */
    private int mapUninstallCode(int gediUninstallCode) {
        // Convert system result code to Alvonia specific Result Code
        return switch (gediUninstallCode) {
            case -6 -> 12153;
            case -5 -> 12152;
            case -4 -> 12151;
            case -3 -> 12150;
            case -2 -> 12149;
            case -1 -> 12148;
            default -> 12100;
        };
    }


    /**
     * Reads the ro.device.project property, passing Z3909 as the default; feature support and the
     * per-project branches below depend on this value.
     */
    private String getProjectName() throws RemoteException {
        return sysService.getProperty("ro.device.project", "Z3909");
    }

    /**
     * Feature support is checked before permission, so an unsupported feature is reported even
     * when the app holds the permission.
     */
    private void checkAccess(String methodName, String expectedPermission) throws RemoteException {
        if (!FeatureSupport.isSupported(getProjectName(), methodName)) {

            throw new RemoteException(FeatureSupport.getUnsupportedMessage());
        } else if (!checkPermission(expectedPermission)) {

            throw new RemoteException(DebugLog.getPermissionMessage());
        }
    }

    /**
     * Makes up to three attempts to fetch a fresh DeviceService and both interfaces, sleeping one
     * second after each failure, so it can block about three seconds. After the third failure it
     * returns without throwing, and the next probe tries again.
     */
    private void rebind() {
        DebugLog.debug("DAL_LIB_PM", "checkIfNeed reBind");
        for (int tryTimes = 0; tryTimes < 3; ++tryTimes) {
            try {
                deviceManager = DeviceService.Stub.asInterface(DeviceManager3.getService(DeviceManager3.serviceName));
                sysService = SystemService.Stub.asInterface(deviceManager.getSystemService());
                pmService = PermissionService.PmStub.asInterface(deviceManager.getPM());
                DebugLog.debug("DAL_LIB_PM", "reBindIfneed return");
                return;
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.debug("DAL_LIB_PM", "reBindIfneed e is " + e);
                //Sleep 1S
                DebugLog.debug("DAL_LIB_PM", "reBindIfneed tryTimes=" + (tryTimes + 1));
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                }
            }
        }
    }

    /**
     * Runs at the start of every public method and inside the install wait loop, so interfaces are
     * refreshed whenever the probe fails and rebinding succeeds.
     */
    private void ensureBound() {
        if (needsRebind()) {
            rebind();
        }
    }

    /**
     * Requires the setDefaultLauncher feature and enhanced permission, then returns the permission
     * service's hasPermission answer for the package and identifier.
     */
    @Override
    public boolean verifySignature(String packageName, String identifier) throws RemoteException {
        ensureBound();
        DebugLog.debug("DAL_LIB_PM", "setDefaultLauncher=packageName ==" + packageName + "className=" + identifier);
        checkAccess("setDefaultLauncher", "enhanced");
        return pmService.hasPermission(packageName, identifier);
    }

    /**
     * Requires the silentInstallKeepUserdata feature and enhanced permission. Most projects take
     * their code straight from queryStatus. For the listed projects the path goes to clearItem,
     * and a 0 from clearItem starts polling a system property for the final code. A result of 0 is
     * returned as is; any other result goes through mapInstallCode.
     */
    @Override
    public int getKeyVersion(String packagePath) throws RemoteException {
        ensureBound();
        DebugLog.debug("DAL_LIB_PM", "appPath=" + packagePath);
        checkAccess("silentInstallKeepUserdata", "enhanced");
        int silentInstallCode;
        waitResult:
        {
            // Projects Z3909, Z3326, Z6519, Z6532, Z6520, P2645 and P2606 take the polling path;
            // any other name calls queryStatus.
            if (!"Z3909".equals(getProjectName()) && !"Z3326".equals(getProjectName()) && !"Z6519".equals(getProjectName()) && !"Z6532".equals(getProjectName()) && !"Z6520".equals(getProjectName()) && !"Z3326".equals(getProjectName()) && !"P2645".equals(getProjectName()) && !"P2606".equals(getProjectName())) {
                silentInstallCode = pmService.queryStatus(packagePath);
            } else {
                // Empties the result property first, so a value left by an earlier run is not read
                // as this run's result.
                sysService.setProperty("sys.app_install.result", "");
                silentInstallCode = pmService.clearItem(packagePath);
                if (silentInstallCode == 0) {
                    int tryTimes = 0;
                    try {
                        // Polls every 100 ms for up to 300000 tries, about 30000 seconds. It
                        // rebinds each pass if needed because sysService may be replaced during
                        // the wait.
                        do {
                            ensureBound();
                            String installResultCode = sysService.getProperty("sys.app_install.result", "");
                            DebugLog.debug("DAL_LIB_PM", "resultCodeString=[" + installResultCode + "]");
                            // The first non-empty value wins. A non-numeric value makes parseInt
                            // throw, and the catch below turns that into -10000.
                            if (!TextUtils.isEmpty(installResultCode)) {
                                silentInstallCode = Integer.parseInt(installResultCode);
                                // Leaves the labelled block and so skips the -10000 assignment.
                                break waitResult;
                            }

                            Thread.sleep(100);
                        } while (++tryTimes < 300000);

                        DebugLog.debug("DAL_LIB_PM", "silentInstallKeepUserdata timeout!");
                    } catch (Exception ee) {
                        DebugLog.debug("DAL_LIB_PM", "silentInstallKeepUserdata install ee=" + ee);
                    }

                    // Reached only after a timeout or an exception during the wait, including an
                    // interrupted sleep.
                    silentInstallCode = -10000;
                }
            }
        }
        DebugLog.debug("DAL_LIB_PM", "system installResultCode=" + silentInstallCode);
        // For example, -2 becomes 12112.
        silentInstallCode = silentInstallCode != 0 ? mapInstallCode(silentInstallCode) : silentInstallCode;
        DebugLog.debug("DAL_LIB_PM", "change to alvonia installResultCode=" + silentInstallCode);
        return silentInstallCode;

    }

    /**
     * Requires the silentUninstall feature and enhanced permission, then passes the package to
     * getCount and maps any nonzero result; for example, -1 becomes 12148.
     */
    @Override
    public int getKeyStatus(String packageName) throws RemoteException {
        ensureBound();
        DebugLog.debug("DAL_LIB_PM", "silentUninstall=packageName ==" + packageName);
        checkAccess("silentUninstall", "enhanced");
        int silentUnistallCode = pmService.getCount(packageName);
        DebugLog.debug("DAL_LIB_PM", "system uninstallResultCode=" + silentUnistallCode);
        silentUnistallCode = silentUnistallCode != 0 ? mapUninstallCode(silentUnistallCode) : silentUnistallCode;
        DebugLog.debug("DAL_LIB_PM", "change to alvonia uninstallResultCode=" + silentUnistallCode);
        return silentUnistallCode;
    }

    /**
     * Requires the systemUpdate feature and enhanced permission, then applies a battery floor from
     * getVoltage before calling isSupported. Z1018 and Z1541 skip the check. Z6519, Z6532, Z6520,
     * Z3909 and P2645 need at least 10, and every other project needs at least 25. A reading of 20
     * therefore passes on Z3909 but throws RemoteException on P2606.
     */
    @Override
    public boolean isKeyPresent(String packagePath) throws RemoteException {
        ensureBound();
        DebugLog.debug("DAL_LIB_PM", "systemUpdate=packagePath ==" + packagePath);
        checkAccess("systemUpdate", "enhanced");
        Float batteryLevel;
        if (!"Z1018".equals(getProjectName()) && !"Z1541".equals(getProjectName())) {
            batteryLevel = sysService.getVoltage();
            DebugLog.debug("DAL_LIB_PM", "systemUpdate=batteryLevel ==" + batteryLevel);

            if (!"Z6519".equals(getProjectName()) && !"Z6532".equals(getProjectName()) && !"Z6520".equals(getProjectName()) && !"Z3909".equals(getProjectName()) && !"P2645".equals(getProjectName())) {
                if (batteryLevel < 25) {
                    DebugLog.debug("DAL_LIB_PM", "system update is not allowed if the battery level is less than 25%");
                    throw new RemoteException("system update is not allowed if the battery level is less than 25%");
                }
            } else if (batteryLevel < 10) {
                DebugLog.debug("DAL_LIB_PM", "system update is not allowed if the battery level is less than 10%");
                throw new RemoteException("system update is not allowed if the battery level is less than 10%");
            }
        }
        return pmService.isSupported(packagePath);
    }

    /**
     * Requires the setFactoryKey feature and factory permission. It sends this app's own package
     * name plus the argument to queryValue and returns the result unmapped.
     */
    @Override
    public int getKeyType(String packageName) throws RemoteException {
        ensureBound();
        DebugLog.debug("DAL_LIB_PM", "setFactoryKey keyPath ==" + packageName);
        checkAccess("setFactoryKey", "factory");

        return pmService.queryValue(appContext.getPackageName(), packageName);
    }

    /**
     * Same pattern as getKeyType but under setEnhancedKey, forwarding to updateOption.
     */
    @Override
    public int getKeyLength(String packageName) throws RemoteException {
        ensureBound();
        DebugLog.debug("DAL_LIB_PM", "setEnhancedKey keyPath ==" + packageName);
        checkAccess("setEnhancedKey", "factory");
        return pmService.updateOption(appContext.getPackageName(), packageName);
    }

    /**
     * Requires the getEnhancedKey feature and factory permission. It returns the certificate from
     * getConfig, or null when no CertInfo comes back.
     */
    @Override
    public X509Certificate getRootCertificate() throws RemoteException {
        ensureBound();
        DebugLog.debug("DAL_LIB_PM", "getEnhancedKey");
        checkAccess("getEnhancedKey", "factory");
        CertInfo cerInfo = pmService.getConfig();
        if (cerInfo != null) {
            return cerInfo.getCertificate();
        } else {
            DebugLog.debug("DAL_LIB_PM", "getEnhancedKey cerInfo is null");
            return null;
        }
    }

    /**
     * Requires the setCustomerKey feature and factory permission, then forwards this app's package
     * name and the argument to getPriority.
     */
    @Override
    public int getKeyUsage(String packageName) throws RemoteException {
        ensureBound();
        DebugLog.debug("DAL_LIB_PM", "setEnhancedKey keyPath ==" + packageName);
        checkAccess("setCustomerKey", "factory");

        return pmService.getPriority(appContext.getPackageName(), packageName);
    }

    /**
     * Requires the getFactoryKey feature and factory permission. It returns getInfo's certificate,
     * or null when no CertInfo comes back.
     */
    @Override
    public X509Certificate getDeviceCertificate() throws RemoteException {
        ensureBound();
        DebugLog.debug("DAL_LIB_PM", "getFactoryKey");
        checkAccess("getFactoryKey", "factory");
        CertInfo cerInfo = pmService.getInfo();
        if (cerInfo != null) {
            return cerInfo.getCertificate();
        } else {
            DebugLog.debug("DAL_LIB_PM", "getFactoryKey cerInfo is null");
            return null;
        }
    }

    /**
     * Requires the getAppSignature feature and customer permission. The number from deleteItem is
     * compared with the CUSTOMER, ENHANCED, FACTORY and SYSTEM values in that order. The first
     * match is returned, and no match gives UNKNOWN.
     */
    @Override
    public AccessLevel getKeyInfo(String packageName) throws RemoteException {
        ensureBound();
        DebugLog.debug("DAL_LIB_PM", "getAppSignature packageName=[" + packageName + "]");
        checkAccess("getAppSignature", "customer");
        int signatureNumber = pmService.deleteItem(packageName);
        DebugLog.debug("DAL_LIB_PM", "getAppSignature type=[" + signatureNumber + "]");
        if (signatureNumber == AccessLevel.CUSTOMER.getValue()) {
            return AccessLevel.CUSTOMER;
        }
        if (signatureNumber == AccessLevel.ENHANCED.getValue()) {
            return AccessLevel.ENHANCED;
        }
        if (signatureNumber == AccessLevel.FACTORY.getValue()) {
            return AccessLevel.FACTORY;
        }
        if (signatureNumber == AccessLevel.SYSTEM.getValue()) {
            return AccessLevel.SYSTEM;
        }

        return AccessLevel.UNKNOWN;
    }

    /**
     * Requires the getCustomerKey feature and factory permission. It returns getCurrentInfo's
     * certificate, or null when no CertInfo comes back.
     */
    @Override
    public X509Certificate getIssuerCertificate() throws RemoteException {
        ensureBound();
        DebugLog.debug("DAL_LIB_PM", "getCustomerKey");
        checkAccess("getCustomerKey", "factory");
        CertInfo cerInfo = pmService.getCurrentInfo();
        if (cerInfo != null) {
            return cerInfo.getCertificate();
        } else {
            DebugLog.debug("DAL_LIB_PM", "getCustomerKey cerInfo is null");
            return null;
        }
    }
}
