/*
 * Implements SettingsInterface as a lazily built, process-wide singleton. Each settings, APN,
 * certificate, package or device request becomes one or a few calls on service proxies, which
 * initSdk creates once by wrapping binders from ServiceManager2. Each public method first checks
 * the proxy it needs. When that proxy is missing, the method throws, returns a default or only
 * logs, and which of these it does varies by method. Some methods are gated by a caller tier,
 * worked out from this app's signing certificate: its SHA-1 is compared to a fixed digest, then
 * the certificate is verified against certificate files read through the system proxy. That gate
 * applies only while isSystemManagerAvailable is true. Package-list helpers feed the bulk
 * data-clearing paths, and getIndex blocks on a latch until an asynchronous battery callback
 * arrives.
 */
package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.Telephony;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;
import android.util.AndroidException;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * After construction only applicationType changes, and only inside checkAccessPermission. Methods
 * react to a missing proxy in one of three ways. Most throw RemoteException, though getCaStatus
 * and setNfcEnabled throw NullPointerException instead. Others return a default such as false,
 * null or a fixed string, and the rest log and return. A caller must know which style a method
 * uses before taking silence as success.
 */
public class SystemManagerImpl implements SettingsInterface {

    /**
     * Suffix added to each certificate base name. Every tier has two copies, one under
     * Utils2.CUSTOMER_CERTS_PATH and one under /system/etc/security, and getCustomCertificate
     * picks between them.
     */
    public static final String CRT = ".x509.crt";
    public static final String ALVONIA_CUSTOMER_CERT = Utils2.CUSTOMER_CERTS_PATH + "alvonia_customer" + CRT;
    public static final String ALVONIA_CUSTOMER_CERT_SYS = "/system/etc/security/alvonia_customer" + CRT;
    public static final String ALVONIA_ENHANCED_CERT = Utils2.CUSTOMER_CERTS_PATH + "alvonia_enhanced" + CRT;
    public static final String ALVONIA_ENHANCED_CERT_SYS = "/system/etc/security/alvonia_enhanced" + CRT;
    public static final String ALVONIA_FACTORY_CERT = Utils2.CUSTOMER_CERTS_PATH + "alvonia_factory" + CRT;
    public static final String ALVONIA_FACTORY_CERT_SYS = "/system/etc/security/alvonia_factory" + CRT;
    private static final String CERT_ALG = "X.509";
    private static final String TAG = "SystemManagerImpl";
    /**
     * Volatile is needed for the double-checked locking in getInstance. Without it, another thread
     * could see a non-null reference before the constructor's field writes became visible to it.
     */
    private static volatile SystemManagerImpl instance;
    private final Context context;
    private final Semaphore mParamSemaphore = new Semaphore(0);
    private final Semaphore mMethodSemaphore = new Semaphore(0);
    private final List<String> mBlackListPackages = Arrays.asList(
            "com.android.providers.settings",
            "com.ft.possystemapi.server",
            "com.ftpos.apiservice",
            "br.com.alvonia.service",
            "com.android.launcher3"
            , "com.android.systemui",
            "android");
    private final List<String> mAppWhiteList = new ArrayList<>();
    /**
     * The six fields from here to deviceLogManager are assigned in initSdk in this same order. If
     * one lookup throws, that field and every later one stay null for the life of the singleton,
     * so each method null-checks the field it uses.
     */
    private ServiceManager2 serviceLocator;
    private ApplicationManager applicationManager;
    private DeviceManager2 deviceManager;
    private ModemToolManager modemToolManager;
    private SystemManager2 systemSettingsManager;
    private DeviceLogManager deviceLogManager;
    /**
     * Caller tier: -1 when unresolved, 1, 2 or 4 when the signer verifies against the customer,
     * enhanced or factory certificate, and 8 for the fixed signing digest. checkAccessPermission
     * compares with >=. So 8 passes every gate, 4 passes the level-2 and level-4 gates, 2 passes
     * only level 2, and 1 passes none of the gates used here.
     */
    private int applicationType;

    /**
     * The application context lets the singleton outlive whichever Activity or Service first asked
     * for it. initSdk must run before getApplicationType, because the tier check reads certificate
     * files through systemSettingsManager.
     */
    private SystemManagerImpl(Context context) {
        this.context = context.getApplicationContext();
        initSdk(this.context);
        applicationType = getApplicationType(this.context.getPackageName());
        Log.d(TAG, "SystemManagerImpl: mApplicationType=" + applicationType);
    }

    /**
     * Only the first caller's context is used. Later arguments are ignored once the instance
     * exists.
     */
    public static SystemManagerImpl getInstance(Context context) {
        if (instance == null) {
            synchronized (SystemManagerImpl.class) {
                if (instance == null) {
                    instance = new SystemManagerImpl(context);
                }
            }
        }
        return instance;
    }


    /**
     * Parses one X.509 certificate from the bytes, and malformed input raises
     * CertificateException. The stream is closed in finally on both outcomes.
     */
    private static X509Certificate parseCertificate(byte[] certBytes) throws IOException, CertificateException {
        ByteArrayInputStream is = new ByteArrayInputStream(certBytes);
        try {
            CertificateFactory certFactory = CertificateFactory.getInstance(CERT_ALG);
            return (X509Certificate) certFactory.generateCertificate(is);
        } finally {
            is.close();
        }
    }

    /**
     * Linear scan comparing apnId with each row's _ID read through getAsString, so "7" also
     * matches a row storing the integer 7. Any exception, such as a null list or a null apnId, is
     * printed and treated as no match.
     */
    private boolean hasApnWithId(String apnId, List<ContentValues> apnList) {
        try {
            for (ContentValues cv : apnList) {
                String id = cv.getAsString(Telephony.Carriers._ID);
                if (apnId.equals(id)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Builds each proxy by passing a binder from a ServiceManager2 getter to the matching stub's
     * asInterface. One catch covers the whole sequence, so a failure stops every assignment after
     * it rather than only the failing one.
     */
    private void initSdk(Context context) {
        try {
            serviceLocator = ServiceManager2.getInstance(context);
            applicationManager = ApplicationManager.ApplicationManagerStub.asInterface(ServiceManager2.getSystemBinder());
            deviceManager = DeviceManager2.Stub.asInterface(ServiceManager2.getCashBinder());
            modemToolManager = ModemToolManager.ModemToolManagerStub.asInterface(ServiceManager2.getSecureBinder());
            systemSettingsManager = SystemManager2.Stub.asInterface(ServiceManager2.getDeviceBinder());
            deviceLogManager = DeviceLogManager.DeviceLogManagerStub.asInterface(ServiceManager2.getPosBinder());
            context.getPackageManager();
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            Log.d(TAG, "initFtPosSysSdk");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The customer copy of the certificate takes precedence over the one under /system.
    private X509Certificate getCustomCertificate(final int customerType)
            throws RemoteException, IOException, CertificateException {
        // Only types 1, 2 and 4 select a file pair, and getApplicationType passes exactly those
        // three.
        String filePath1 = "";
        String filePath2 = "";

        switch (customerType) {
            case 1:
                filePath1 = ALVONIA_CUSTOMER_CERT;
                filePath2 = ALVONIA_CUSTOMER_CERT_SYS;
                break;
            case 2:
                filePath1 = ALVONIA_ENHANCED_CERT;
                filePath2 = ALVONIA_ENHANCED_CERT_SYS;
                break;
            case 4:
                filePath1 = ALVONIA_FACTORY_CERT;
                filePath2 = ALVONIA_FACTORY_CERT_SYS;
                break;
            default:
        }
        byte[] keyBytes = null;
        byte[] certBytes = null;
        if (systemSettingsManager != null) {
            // Both copies are read before either is parsed. A RemoteException from either read
            // propagates; inside getApplicationType that ends the tier check with -1.
            keyBytes = systemSettingsManager.readFile(filePath2);
            certBytes = systemSettingsManager.readFile(filePath1);
        } else {
            Log.e(TAG, "getCustomCertificates: mSystemManager is null");
        }

        X509Certificate cert = null;

        // When both reads return null, the result is null rather than an exception. A customer
        // copy that is present but malformed throws CertificateException without the /system copy
        // being tried.
        if (certBytes != null) {
            cert = parseCertificate(certBytes);
        } else if (keyBytes != null) {
            cert = parseCertificate(keyBytes);
        } else {
            Log.e(TAG, "getCustomCertificates: read key file returns keyBytes array null");
        }
        return cert;
    }

    /**
     * Re-resolves the tier on every call while it is still -1 or 0, so a lookup that failed in the
     * constructor can succeed later; a positive tier stays cached. For example, a cached 4 with
     * required 2 gives true, and a cached 1 with required 2 gives false.
     */
    private boolean checkAccessPermission(int requiredPermission) {
        if (applicationType == -1 || applicationType == 0) {
            applicationType = getApplicationType(context.getPackageName());
            Log.d(TAG, "isHaveAccessPermission: mApplicationType=" + applicationType);
        }

        return applicationType >= requiredPermission;
    }

    /**
     * Uses only the first signer certificate. Its SHA-1 is compared with a fixed hex digest first.
     * Otherwise the certificate is verified against the customer, enhanced and factory
     * certificates in that order, and the first match wins, so one matching both customer and
     * factory gets 1. Any exception, such as a missing signature or an unreadable certificate
     * file, leaves -1.
     */
    private int getApplicationType(String packageName) {
        int type = -1;
        if (!TextUtils.isEmpty(packageName)) {
            try {
                Signature[] signatures = Utils2.getPackageSignatures(context, packageName);
                String defaultSignSHA1 = Utils2.signatureSha1(signatures[0]);
                if ("073E6719D5F82E6A60E2679CE9CF632517086B15".equals(defaultSignSHA1)) {
                    type = 8;
                } else {
                    X509Certificate cert = parseCertificate(signatures[0].toByteArray());
                    if (Utils2.verifyCertificate(cert, getCustomCertificate(1))) {
                        type = 1;
                    } else {
                        if (Utils2.verifyCertificate(cert, getCustomCertificate(2))) {
                            type = 2;
                        } else {
                            if (Utils2.verifyCertificate(cert, getCustomCertificate(4))) {
                                type = 4;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return type;
    }

    /**
     * Scans the whole installed-package list instead of asking PackageManager for one name, so an
     * absent package gives null rather than NameNotFoundException. An empty or null name returns
     * null without querying.
     */
    private PackageInfo getInstalledPackageInfo(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
            if (installedPackages != null && !installedPackages.isEmpty()) {
                for (PackageInfo pi : installedPackages) {
                    if (packageName.equals(pi.packageName)) {
                        return pi;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Runs after a password change in clearPackageData: it calls removePackage for
     * com.android.settings, then writes a reset value through the device proxy. Each proxy is
     * null-checked separately, but one try covers both calls, so an exception in the first skips
     * the second.
     */
    private void forceStopSettings() {
        try {
            if (applicationManager != null) {
                applicationManager.removePackage("com.android.settings");
                Log.d(TAG, "forceStopSettings: force kill settings");
            }
            if (deviceManager != null) {
                deviceManager.writeValue(2, "frist_write_pwd", 0);
                Log.d(TAG, "forceStopSettings: reset check settings value.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the system proxy exists and its isUsbDebugging call returns true; a remote
     * failure counts as false. The tier gates are written as available && !permitted, so whenever
     * this returns false the gate is skipped and the method goes on to its null check.
     */
    private boolean isSystemManagerAvailable() {
        try {
            return systemSettingsManager != null && systemSettingsManager.isUsbDebugging();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A missing device proxy raises RemoteException instead of returning quietly. The flag reaches
     * setAutoMode unchanged.
     */
    @Override
    public void setCastEnabled(boolean enable) throws RemoteException {
        if (deviceManager == null) {
            Log.e(TAG, "removeAnimationVisibilitySet: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        }

        deviceManager.setAutoMode(enable);
    }

    /**
     * Throws when the system proxy is absent. Otherwise a single remote call carries the flag, and
     * any RemoteException from it reaches the caller.
     */
    @Override
    public void setPrintingEnabled(boolean enable) throws RemoteException {
        if (systemSettingsManager == null) {
            Log.e(TAG, "cameraHardwareEnable: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }

        systemSettingsManager.setScreenLock(enable);
    }

    /**
     * Same throw-on-missing contract. The flag is passed as given, and a remote failure
     * propagates.
     */
    @Override
    public void CaNotificationEnable(boolean enable) throws RemoteException {
        if (systemSettingsManager == null) {
            Log.e(TAG, "CaNotificationEnable: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }

        systemSettingsManager.isScreenOn(enable);
    }

    /**
     * Unlike the neighbouring setters, a failure of the remote call itself is printed and
     * swallowed here. Only a missing proxy reaches the caller, as RemoteException.
     */
    @Override
    public void DarkThemeEnabled(boolean enable) throws RemoteException {
        if (systemSettingsManager == null) {
            Log.e(TAG, "DarkThemeEnabled: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }

        try {
            systemSettingsManager.setScannerEnabled(enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the application proxy, which initSdk assigns before the system proxy, so this can still
     * work when a later proxy lookup failed.
     */
    @Override
    public void setLocationEnabled(boolean enable) throws RemoteException {
        if (applicationManager == null) {
            Log.e(TAG, "mainScreenCameraVisibility: Error, ApplicationManager is null!");
            throw new RemoteException("ApplicationManager is null!");
        }

        applicationManager.setRestrictionEnabled(enable);
    }

    /**
     * Refused on any build whose Build.TYPE is not exactly userdebug, so user and eng builds both
     * get RemoteException. That check comes before the proxy check, so it applies even when the
     * proxy works.
     */
    @Override
    public void setNightLightEnabled(boolean enable) throws RemoteException {
        if (!Build.TYPE.equals("userdebug")) {
            Log.e(TAG, "enableDebugInstallMode: Error, user image can't disable App signature verify!");
            throw new RemoteException("User image can't disable App signature verify!");
        }
        if (systemSettingsManager == null) {
            Log.e(TAG, "enableDebugInstallMode: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }

        systemSettingsManager.setSilentMode(enable);
    }

    /**
     * Same throw-on-missing contract as the other system-proxy setters. The boolean is forwarded
     * without being inverted.
     */
    @Override
    public void setHotspotEnabled(boolean enable) throws RemoteException {
        if (systemSettingsManager == null) {
            Log.e(TAG, "setPermissionsChangeEnable: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }

        systemSettingsManager.setVibrate(enable);
    }

    /**
     * Throws on a missing system proxy. The flag goes to setMuted as given.
     */
    @Override
    public void setMobileDataEnabled(boolean enable) throws RemoteException {
        if (systemSettingsManager == null) {
            Log.e(TAG, "enableNightLight: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }

        systemSettingsManager.setMuted(enable);
    }

    /**
     * Reports the result as a boolean: true once the remote call returns, false if it threw
     * anything. A missing proxy still throws rather than returning false.
     */
    @Override
    public boolean PowerSaveModeSet(boolean enable) throws RemoteException {
        if (systemSettingsManager == null) {
            Log.e(TAG, "PowerSaveModeSet: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }

        try {
            systemSettingsManager.setPrinterEnabled(enable);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Two remote calls in order: the integer from getBatteryLevel is passed back as the first
     * argument of setLedState. An exception in the first call stops the second.
     */
    @Override
    public void RoamingEnabled(boolean enable) throws RemoteException {
        if (systemSettingsManager == null) {
            Log.e(TAG, "RoamingEnabled: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }

        final int settingKeyCcv = systemSettingsManager.getBatteryLevel();
        systemSettingsManager.setLedState(settingKeyCcv, enable);
    }


    /**
     * Throws on a missing device proxy. The flag goes to the device proxy's method of the same
     * name.
     */
    @Override
    public void TransitionAnimationEnabled(boolean enable) throws RemoteException {
        if (deviceManager == null) {
            Log.e(TAG, "TransitionAnimationEnabled: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        }

        deviceManager.TransitionAnimationEnabled(enable);
    }


    /**
     * Returns 1 when the request is refused with nothing cleared, 0 when clearing ran. With no
     * arguments, every non-system app except this one is cleared. Every path that is not refused
     * first clears all non-system apps and then whatever the rules select, so even a single
     * package name wipes the other non-system apps too.
     */
    @Override
    public int countMatches(String... rules) {
        String currentPkg = context.getPackageName();
        Log.d(TAG, "ClearUserData: currentPkg=" + currentPkg);
        if (rules.length == 0) {
            clearNoneSystemAppData();
        } else if (rules.length == 1) {
            String rule = rules[0];
            String pkgName = rule.trim();
            // The bare ".*" pattern is refused with a toast and code 1 before any clearing starts.
            if (".*".equals(rule)) {
                Utils2.showToast(context, "clearUserData: Error!\nPlease don't use \".*\" pattern.\nIt will do a problem.");
                return 1;
            }
            // Wildcard rule: the prefix is the trimmed rule minus its final '*', so
            // "com.example.*" becomes "com.example." and matches com.example.app but not
            // com.examples. The length test accepts "a.*", whose prefix is "a.". Matching runs
            // over getOtherInstalledPackages, which includes system packages, unlike the bulk
            // clear just before it.
            if (rule.endsWith(".*") && pkgName.length() > 2) {
                clearNoneSystemAppData();
                String rulePrefix = pkgName.substring(0, pkgName.length() - 1);
                Log.d(TAG, "ClearUserData: rulePrefix=" + rulePrefix);
                List<String> pkgList = getOtherInstalledPackages();
                Log.d(TAG, "ClearUserData:====================begin====================");
                for (String pkg : pkgList) {
                    if (pkg.startsWith(rulePrefix) && !pkg.equals(currentPkg)) {
                        clearApp(pkg);
                        Log.d(TAG, "ClearUserData: pkg=" + pkg);
                    }
                }
                Log.d(TAG, "ClearUserData:====================end======================");
            } else if (!rule.endsWith(".*") && pkgName.length() > 0) {
                clearNoneSystemAppData();
                Log.d(TAG, "ClearUserData:=========clear " + pkgName + " begin========");
                if (!TextUtils.isEmpty(pkgName) && !pkgName.equals(currentPkg)) {
                    clearApp(pkgName);
                    Log.d(TAG, "ClearUserData: pkg=" + pkgName);
                }
                Log.d(TAG, "ClearUserData:=========clear " + pkgName + " end==========");
            } else {
                return 1;
            }
        } else {
            // Two or more rules are taken as literal package names, so wildcard suffixes are not
            // expanded. Empty entries and this app's own name are skipped.
            clearNoneSystemAppData();
            Log.d(TAG, "ClearUserData:====================begin====================");
            for (String pkg : rules) {
                if (!TextUtils.isEmpty(pkg) && !pkg.equals(currentPkg)) {
                    clearApp(pkg);
                    Log.d(TAG, "ClearUserData: pkg=" + pkg);
                }
            }
            Log.d(TAG, "ClearUserData:====================end======================");
        }

        return 0;
    }

    /**
     * Throws on a missing system proxy. The serial string is returned exactly as the proxy gives
     * it, with no fallback for empty text.
     */
    @Override
    public String getSerialNumber() throws RemoteException {
        if (systemSettingsManager == null) {
            Log.e(TAG, "getProcStat: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }

        return systemSettingsManager.getSerialNumber();
    }


    /**
     * Clamps into [0, 5] before sending: 7.5 becomes 5.0 and -1 becomes 0.0. NaN fails both
     * comparisons and is sent unchanged.
     */
    @Override
    public void setFontScale(float size) throws RemoteException {
        if (systemSettingsManager == null) {
            Log.e(TAG, "setTransitionAnimationScale: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
        if (size > 5.0F) {
            size = 5.0F;
        } else if (size < 0.0F) {
            size = 0.0F;
        }
        systemSettingsManager.setBrightness(size);
    }


    /**
     * Silent on a missing device proxy: it logs and returns, so the caller cannot tell that
     * nothing happened.
     */
    @Override
    public void setBrightness(int value) throws RemoteException {
        if (deviceManager == null) {
            Log.e(TAG, "setDisplayDensityDpi: Error, mDeviceManager is null!");
            return;
        }
        deviceManager.setBacklightMode(value);
    }


    /**
     * Port number and state go to the system proxy as given, with no range check here.
     */
    @Override
    public void setIntSetting(int port, boolean open) throws RemoteException {
        if (systemSettingsManager == null) {
            Log.e(TAG, "tetheringSet: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }

        systemSettingsManager.setPortState(port, open);
    }

    /**
     * Inserts an APN through the device proxy, then hands its id to registerPackage. The id is the
     * text after the last '/' of the returned URI's string form, so ".../carriers/42" gives "42";
     * a string with no '/' is used whole, because lastIndexOf returns -1. All failures, including
     * a null URI, are logged or printed and never reach the caller.
     */
    @Override
    public void insertApn(ContentValues apn) {
        if (deviceManager == null) {
            Log.e(TAG, "apnSet: Error, DeviceManager is null!");
        } else {
            try {
                String apnUri = deviceManager.insertRecord(apn).toString();
                if (!TextUtils.isEmpty(apnUri)) {
                    String apnId = apnUri.substring(apnUri.lastIndexOf("/") + 1);
                    if (!TextUtils.isEmpty(apnId)) {
                        deviceManager.registerPackage(apnId);
                    } else {
                        Log.e(TAG, "apnSet: Error, apnId is empty!");
                    }
                } else {
                    Log.e(TAG, "apnSet: Error, apnUri is empty!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps each AppAction to a fixed key string and forwards it with the flag; enum values without
     * a case do nothing. Everything sits inside one catch, so a missing application proxy or a
     * null action shows up only as a printed exception.
     */
    @Override
    public void setCategoryEnabled(AppAction appAction, boolean isRestrictionEnabled) {
        try {
            String method;
            switch (appAction) {
                case OPEN:
                    method = "open_app";
                    applicationManager.setPackageFlag(method, isRestrictionEnabled);
                    break;
                case UNINSTALL:
                    method = "uninstall_app";
                    applicationManager.setPackageFlag(method, isRestrictionEnabled);
                    break;
                case FORCE_STOP:
                    method = "force_stop_app";
                    applicationManager.setPackageFlag(method, isRestrictionEnabled);
                    break;
                case NOTIFICATIONS:
                    method = "notification_settings";
                    applicationManager.setPackageFlag(method, isRestrictionEnabled);
                    break;
                case PERMISSIONS:
                    method = "permission_settings";
                    applicationManager.setPackageFlag(method, isRestrictionEnabled);
                    break;
                case STORAGE_CACHE:
                    method = "storage_settings";
                    applicationManager.setPackageFlag(method, isRestrictionEnabled);
                    break;
                case MOBILE_DATA_WIFI:
                    method = "mobile_data_wifi";
                    applicationManager.setPackageFlag(method, isRestrictionEnabled);
                    break;
                case BATERRY:
                    method = "battery";
                    applicationManager.setPackageFlag(method, isRestrictionEnabled);
                    break;
                case OPEN_BY_DEFAULT:
                    method = "open_by_default";
                    applicationManager.setPackageFlag(method, isRestrictionEnabled);
                    break;
                case MODIFY_SYSTEM_SETTINGS:
                    method = "modify_system_settings";
                    applicationManager.setPackageFlag(method, isRestrictionEnabled);
                    break;
                case INSTALL_UNKNOWN_APPS:
                    method = "install_unknown_apps";
                    applicationManager.setPackageFlag(method, isRestrictionEnabled);
                    break;
                default:

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The empty-alias check comes before the proxy check. System CAs send the alias unchanged,
     * while user CAs send it with a "user:" prefix, so "abc" becomes "user:abc". Other CaType
     * values return without a remote call.
     */
    @Override
    public void setCaCertificate(CaType type, String certAlias) throws RemoteException {
        if (TextUtils.isEmpty(certAlias)) {
            throw new RemoteException("CertAlias is empty!");
        } else if (systemSettingsManager == null) {
            throw new RemoteException("SystemManager is null!");
        }

        switch (type) {
            case TYPE_SYSTEM_CA:
                systemSettingsManager.isPackageInstalled(certAlias);
                return;
            case TYPE_USER_CA:
                systemSettingsManager.disablePackage("user:" + certAlias);
                return;
            default:
        }
    }


    /**
     * Sends the enum constant's name(), so renaming a WakeCondition constant changes the stored
     * value. A null mode throws NullPointerException after the proxy check.
     */
    @Override
    public void setWakeMode(WakeCondition wakemode) throws RemoteException {
        if (systemSettingsManager == null) {
            Log.e(TAG, "daydreamModeSet: Error, SystemManager is null!");
            return;
        }
        systemSettingsManager.setHostname(wakemode.name());
    }


    /**
     * Needs tier 2 or higher, but only while isSystemManagerAvailable is true. Both a tier refusal
     * and a missing proxy return silently. Button and action are sent as enum name() strings, so
     * the constant names are the stored keys.
     */
    @Override
    public void setButtonAction(NavigationButton navigationButton, HardKeyAction cardReaderMode) throws RemoteException {

        if ((isSystemManagerAvailable()) && !checkAccessPermission(2)) {
            Log.e(TAG, "longTapButtonActionSet: Error, application is neither enhanced nor factory type!");
            return;
        }
        if (systemSettingsManager == null) {
            Log.e(TAG, "longTapButtonActionSet: Error, SystemManager is null!");
            return;
        }
        systemSettingsManager.setSystemSetting(navigationButton.name(), cardReaderMode.name());
    }

    /**
     * Declares no checked exception, yet its RemoteExceptions escape unchanged through
     * rethrowUnchecked. A caller catching only RuntimeException will not catch them.
     */
    @Override
    public void setQuickTileEnabled(QuickTile tile, boolean quickTileValue) {
        try {
            if ((isSystemManagerAvailable()) && !checkAccessPermission(2)) {
                Log.e(TAG, "systemConfigurationMenuVisibilitySet: Error, application is neither enhanced nor factory type!");
                throw new RemoteException("Application is neither enhanced nor factory type!");
            } else if (systemSettingsManager == null) {
                Log.e(TAG, "systemConfigurationMenuVisibilitySet: Error, SystemManager is null!");
                throw new RemoteException("SystemManager is null!");
            }

            // Most tiles send the inverse of quickTileValue, so true sends false. SETTINGS alone
            // sends the value as given. LOCATION_AND_AIRPLANE sends one inverted value to both the
            // AIRPLANE and the LOCATION calls.
            switch (tile) {
                case WIFI:
                    systemSettingsManager.getBrightnessLevel(!quickTileValue);
                    break;
                case BLUETOOTH:
                    systemSettingsManager.getStatusBarMode(!quickTileValue);
                    break;
                case LOCATION:
                    systemSettingsManager.isPowerConnected(!quickTileValue);
                    break;
                case AIRPLANE:
                    final boolean hide = !quickTileValue;
                    systemSettingsManager.setAutoBrightness(hide);
                    break;
                case LOCATION_AND_AIRPLANE:
                    final boolean cardHome = !quickTileValue;
                    systemSettingsManager.setAutoBrightness(cardHome);
                    systemSettingsManager.isPowerConnected(cardHome);
                    break;
                case SETTINGS:
                    systemSettingsManager.isCharging(quickTileValue);
                    break;
                case MOBILE_DATA:
                    systemSettingsManager.isHomeKeyEnabled(!quickTileValue);
                    break;
                case HOTSPOT:
                    systemSettingsManager.setHotspotTileHidden(!quickTileValue);
                    break;
                case CAST:
                    systemSettingsManager.isUsbConnected(!quickTileValue);
                    break;
                case FLASHLIGHT:
                    systemSettingsManager.isDeveloperMode(!quickTileValue);
                    break;
                case NIGHT_LIGHT:
                    systemSettingsManager.isKioskMode(!quickTileValue);
                    break;
                case DO_NOT_DISTURB:
                    systemSettingsManager.isProximityEnabled(!quickTileValue);
                    break;
                case DATA_SAVER:
                    systemSettingsManager.isDebugEnabled(!quickTileValue);
                    break;
                case BATTERY_SAVER:
                    systemSettingsManager.isSleepEnabled(!quickTileValue);
                    break;
                case INVERT_COLORS:
                    systemSettingsManager.isOtaEnabled(!quickTileValue);
                    break;
                case DARK_THEME:
                    systemSettingsManager.isTestMode(!quickTileValue);
                    break;
                case MENU_EDITOR:
                    systemSettingsManager.isStayAwake(!quickTileValue);
                    break;
                default:


            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Always sends mode.getValue() first. ALWAYS_ON and ALWAYS_OFF then also switch Wi-Fi on or
     * off, and any other mode stops after the first call.
     */
    @Override
    public void setCustomization(StandbyMode mode) throws RemoteException {
        if (systemSettingsManager == null) {
            Log.e(TAG, "forceWifiMode: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }

        systemSettingsManager.isPortOpen(mode.getValue());

        switch (mode) {
            case ALWAYS_ON:
                systemSettingsManager.setWifiEnabled(true);
                break;
            case ALWAYS_OFF:
                systemSettingsManager.setWifiEnabled(false);
                break;
            default:

        }
    }


    /**
     * Checks run in a fixed order: proxy present, id not empty, isEnabledFor true for index 0 or
     * 1, a non-empty APN list for the default data subscription, and the id present in that list.
     * Each failure throws RemoteException with its own message.
     */
    @Override
    public void updateRecord(String id, ContentValues cv) throws RemoteException {
        if (deviceManager == null) {
            Log.e(TAG, "apnUpdate: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        }

        if (TextUtils.isEmpty(id)) {
            Log.e(TAG, "apnUpdate: Error, APN id is empty!");
            throw new RemoteException("APN id is empty!");
        } else if (!deviceManager.isEnabledFor(0) && !deviceManager.isEnabledFor(1)) {
            Log.e(TAG, "apnUpdate: Error, No SIM Card!");
            throw new RemoteException("No SIM Card!");
        }
        final int subId = SubscriptionManager.getDefaultDataSubscriptionId();
        List<ContentValues> apnList = deviceManager.queryRecords(subId);
        if (apnList.isEmpty()) {
            Log.e(TAG, "apnUpdate: Error, available apnList is empty!");
            throw new RemoteException("No available apnList!");
        } else if (!hasApnWithId(id, apnList)) {
            Log.e(TAG, "apnUpdate: Error, invalid APN id!");
            throw new RemoteException("Invalid APN id!");
        }

        // Result codes 0 and -1 count as failure and are only logged. Any other value, such as 1,
        // passes the id to registerPackage, as insertApn does after an insert.
        int resultCode = deviceManager.updateRecord(id, cv);
        if (resultCode == 0 || resultCode == -1) {
            Log.e(TAG, "apnUpdate: update APN Failed!");
        } else {
            deviceManager.registerPackage(id);
        }
    }

    /**
     * Returns silently when the system proxy is missing. The flag is forwarded unchanged.
     */
    @Override
    public void setAirplaneModeOn(boolean enable) {

        if (systemSettingsManager == null) {
            Log.e(TAG, "setMobileDataEnabled: Error, SystemManager is null!");
            return;
        }
        systemSettingsManager.setKeyTone(enable);
    }

    /**
     * deviceId travels with the flag to setDisplayMode, with no range check here.
     */
    @Override
    public void setSwipeState(boolean enable, int deviceId) throws RemoteException {

        if (systemSettingsManager == null) {
            Log.e(TAG, "enableBrightnessReduction: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
        systemSettingsManager.setDisplayMode(enable, deviceId);
    }

    @Override
    public boolean isComponentAllowed(ComponentName cn) throws RemoteException {
        if (applicationManager == null) {
            Log.e(TAG, "getCameraDisabled: Error, ApplicationManager is null!");
            return false;
        }

        return applicationManager.isRestrictedComponent(null);
    }

    /**
     * false covers both a missing proxy and the proxy's own negative answer, so callers cannot
     * tell the two apart.
     */
    @Override
    public boolean isPackageAllowed(String packageVerifty) throws RemoteException {
        if (deviceManager == null) {
            Log.e(TAG, "setTamperScreen: Error, DeviceManager is null!");
            return false;
        }

        return deviceManager.isAllowed(packageVerifty);
    }

    /**
     * Return codes: 0 after an install request is sent, 2 when the hash name is empty or the file
     * is missing, 3 when Utils2 reports a parse failure, and 4 or 3 when the alias is already
     * listed. A missing proxy or empty path throws NullPointerException rather than
     * RemoteException.
     */
    @Override
    public int getCaStatus(CaType type, String certPath) throws RemoteException {

        int install_flag = 0;

        if (systemSettingsManager == null) {
            Log.e(TAG, "installCAcertificate: Error, SystemManager is null!");
            throw new NullPointerException("SystemManager is null!");
        } else if (TextUtils.isEmpty(certPath)) {
            Log.e(TAG, "installCAcertificate: Error, sCerPath is empty!");
            throw new NullPointerException("sCerPath is empty!");
        }

        Log.e(TAG, "installCAcertificate type :" + type);
        final File file = new File(certPath);

        // The hash name is derived before the file's existence is checked. The literal string
        // "CertificateException" is how Utils2 reports a parse failure, and it maps to 3.
        final String scerAlia = Utils2.getCertificateHashName(certPath);

        if (TextUtils.isEmpty(scerAlia)) {
            Log.e(TAG, "Exception IOException return: 2");
            return 2;
        } else if (scerAlia.equals("CertificateException")) {
            Log.e(TAG, "Exception CertificateException return: 3");
            return 3;
        }

        final List<String> listPackages = systemSettingsManager.listPackages();

        List<String> listInstalledApp = systemSettingsManager.listInstalledApps();

        if (file.exists() && file.isFile()) {

            switch (type) {

                // For system CAs the installed-apps list is checked first and gives 4, then the
                // packages list gives 3. The user branch checks the two lists in the opposite
                // order. The install call is made, and 0 returned, only when neither list holds
                // the alias.
                case TYPE_SYSTEM_CA:
                    if (listInstalledApp.contains(scerAlia)) {
                        install_flag = 4;
                    } else if (listPackages.contains(scerAlia)) {
                        install_flag = 3;
                    } else {
                        install_flag = 0;
                        systemSettingsManager.setLanguage(certPath);
                        return install_flag;
                    }
                    break;

                case TYPE_USER_CA:

                    if (listPackages.contains(scerAlia)) {
                        install_flag = 4;

                    } else if (listInstalledApp.contains(scerAlia)) {
                        install_flag = 3;
                    } else {
                        install_flag = 0;
                        systemSettingsManager.enablePackage(certPath);
                        return install_flag;
                    }
                    break;
            }

        } else {
            Log.e(TAG, "installCAcertificate: Error, CA certificate File not exists!");
            install_flag = 2;
        }

        return install_flag;
    }

    /**
     * Silent on a missing device proxy. The timeout is passed on without any range check.
     */
    @Override
    public void setTimeout(int timeout) throws RemoteException {
        if (deviceManager == null) {
            Log.e(TAG, "screenTimeOutSet: Error, DeviceManager is null!");
            return;
        }

        deviceManager.isKeyEnabled(timeout);
    }

    /**
     * Same tier gate and silent failures as setButtonAction, but the button and action pair goes
     * to setDoubleTapAction.
     */
    @Override
    public void clearButtonAction(NavigationButton navigationButton, HardKeyAction cardReaderMode) throws RemoteException {

        if ((isSystemManagerAvailable()) && !checkAccessPermission(2)) {
            Log.e(TAG, "doubleTapButtonActionSet: Error, application is neither enhanced nor factory type!");
            return;
        }

        if (systemSettingsManager == null) {
            Log.e(TAG, "doubleTapButtonActionSet: Error, SystemManager is null!");
            return;
        }

        systemSettingsManager.setDoubleTapAction(navigationButton.name(), cardReaderMode.name());
    }

    /**
     * Never throws for bad input: an empty value or a missing proxy is only logged.
     */
    @Override
    public void removeEntry(String svalue) throws RemoteException {

        if (TextUtils.isEmpty(svalue)) {
            Log.e(TAG, "daydreamActiveSet: Error, packageName is empty!");
        } else if (systemSettingsManager != null) {
            systemSettingsManager.hasPermission(svalue);
        } else {
            Log.e(TAG, "daydreamActiveSet: Error, SystemManager is null!");
        }
    }

    /**
     * Accepts the pair only if some entry from listLanguages contains both strings. For example,
     * "pt" and "BR" match "pt-BR" or "pt_BR", and the first match ends the search. With no match
     * an AndroidException is thrown; RemoteException extends AndroidException, so one throws
     * clause covers both.
     */
    @Override
    public void setSystemProperty(String language, String country) throws AndroidException {
        if (systemSettingsManager == null) {
            Log.e(TAG, "setDefaultLanguage: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }

        for (String availableLanguage : systemSettingsManager.listLanguages()) {
            if (availableLanguage.contains(language) && availableLanguage.contains(country)) {
                systemSettingsManager.setSystemProperty(language, country);
                return;
            }
        }
        throw new AndroidException(
                "Make this implementation for the languages we have available and if the user types a language " +
                        "that is not recognized then an exception must be returned for him");

    }


    /**
     * Silent on a missing application proxy. The flag goes to setBatteryOptimizationEnabled as
     * given.
     */
    @Override
    public void setStayAwake(boolean stayAwake) throws RemoteException {
        if (applicationManager == null) {
            Log.e(TAG, "setCameraDisabled: Error, ApplicationManager is null!");
            return;
        }

        applicationManager.setBatteryOptimizationEnabled(stayAwake);
    }

    /**
     * false when the proxy is missing, otherwise whatever isReady reports.
     */
    @Override
    public boolean isEnabled() {
        if (systemSettingsManager == null) {
            Log.e(TAG, "isMobileDataEnabled: Error, SystemManager is null!");
            return false;
        }

        return systemSettingsManager.isReady();
    }

    /**
     * A missing proxy returns false and also shows a toast through Utils2, whereas most getters
     * here only log.
     */
    @Override
    public boolean isComponentEnabled(ComponentName cn) throws RemoteException {
        if (applicationManager == null) {
            Log.e(TAG, "setDeviceOwner: Error, ApplicationManager is null!");
            Utils2.showToast(context, "setDeviceOwner: Error, ApplicationManager is null!");
            return false;
        }

        return applicationManager.isComponentAllowed(cn);
    }

    /**
     * Throws when the system proxy is missing. Otherwise the request goes straight through with no
     * tier check.
     */
    @Override
    public void reboot() throws RemoteException {
        if (systemSettingsManager == null) {
            Log.e(TAG, "forgetAllWiFi: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }

        systemSettingsManager.reboot();
    }


    /**
     * Accepts 10 to 255 inclusive: 10 and 255 are forwarded, while 9 or 256 only show a toast.
     * Toast.makeText needs a Looper, so out-of-range values must come from a thread that has one,
     * such as the main thread.
     */
    @Override
    public void setVolume(int level) throws RemoteException {
        if (level >= 10 && level <= 255) {
            if (deviceManager == null) {
                Log.e(TAG, "screenBrightnessSet: Error, DeviceManager is null!");
                return;
            }
            deviceManager.setPowerMode(level);
            return;
        }
        Toast.makeText(context, "Error: brightness value must between 10 and 255!", Toast.LENGTH_SHORT).show();
    }


    /**
     * The value must be exactly six characters of any kind, not only digits. "000000" sends false
     * and any other six characters send true, so "123456" gives true. Every accepted value is
     * followed by forceStopSettings.
     */
    @Override
    public void clearPackageData(String password) throws RemoteException {
        if (systemSettingsManager == null) {
            Log.e(TAG, "passwordSet: Error, SystemManager is null!");
            return;
        }

        if (TextUtils.isEmpty(password) || password.length() != 6) {
            Toast.makeText(context, "Error: Length of password must be equals 6!", Toast.LENGTH_SHORT).show();
        } else {

            final boolean isUsePwd = !password.equals("000000");
            if (isUsePwd) {
                systemSettingsManager.setAppEnabled(password, true);
            } else {
                systemSettingsManager.setAppEnabled(password, false);
            }

            forceStopSettings();
        }
    }


    /**
     * disableAll true routes the package to uninstallPackage, false to clearPackageData. A missing
     * proxy or empty name throws before either call.
     */
    @Override
    public void setPackageFlag(String packageName, boolean disableAll) throws RemoteException {
        if (systemSettingsManager == null) {
            Log.e(TAG, "appPowerSaveEnabled: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        } else if (TextUtils.isEmpty(packageName)) {
            Log.e(TAG, "appPowerSaveEnabled: Error, packageName is empty!");
            throw new RemoteException("packageName is empty!");
        }

        if (disableAll) {
            systemSettingsManager.uninstallPackage(packageName);
        } else {
            systemSettingsManager.clearPackageData(packageName);
        }
    }

    /**
     * Throws on a missing device proxy. The flag reaches setEnabled unchanged.
     */
    @Override
    public void setVibrateOnTouch(boolean enable) throws RemoteException {
        if (deviceManager == null) {
            Log.e(TAG, "autoCheckCard: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        }
        deviceManager.setEnabled(enable);
    }


    /**
     * null when the device proxy is missing. The id is passed through unchecked.
     */
    @Override
    public String getSettingName(int deviceId) {
        if (deviceManager == null) {
            Log.e(TAG, "getSimSerialNumber: Error, mDeviceManager is null!");
            return null;
        }

        return deviceManager.getLabel(deviceId);
    }

    /**
     * Sends a fixed AT command string through the modem proxy's executeCommand. The log line is
     * written whenever the call returns, whatever its result.
     */
    @Override
    public void resetDefaults() throws RemoteException {

        if (modemToolManager == null) {
            Log.e(TAG, "rebootModem: Error, ModemToolManager is null!");
            return;
        }
        modemToolManager.executeCommand(0, "AT+QCFG=\"RESET\"");
        Log.i(TAG, "rebootModem AT SEND!");
    }

    /**
     * The strictest gate: level 4, so only tier 4 or 8 passes, and refusal throws. This is the
     * only method using deviceLogManager, the last proxy initSdk assigns.
     */
    @Override
    public void setAutoRotate(boolean enable) throws RemoteException{
        if ((isSystemManagerAvailable()) && !checkAccessPermission(4)) {
            Log.e(TAG, "adbLogEnabled: Error, application is not factory type!");
            throw new RemoteException("Application is not factory type!");
        } else if (deviceLogManager == null) {
            Log.e(TAG, "adbLogEnabled: Error, DeviceLogManager is null!");
            throw new RemoteException("DeviceLogManager is null!");
        }
        deviceLogManager.setEnabled(enable);
    }


    /**
     * false on a missing device proxy, otherwise isSupported's answer for the value.
     */
    @Override
    public boolean hasPermission(String customizationValue) throws RemoteException{
        if (deviceManager == null) {
            Log.e(TAG, "setBootLogo: Error, mDeviceManager is null!");
            return false;
        }
        return deviceManager.isSupported(customizationValue);
    }

    /**
     * Only slot 0 or 1 reaches the proxy. Any other slot, such as 2 or -1, shows a toast and
     * returns null, and a missing proxy does the same.
     */
    @Override
    public String getStringSetting(int slot) throws RemoteException{
        if (slot >= 0 && slot <= 1) {
            if (deviceManager == null) {
                Log.e(TAG, "getIMSI: Error, mDeviceManager is null!");
                Utils2.showToast(context, "getIMSI: mDeviceManager is null!");
                return null;
            }

            return deviceManager.getStringValue(slot);
        } else {
            Log.e(TAG, "getIMSI: Error, wrong slotId!");
            Utils2.showToast(context, "getIMSI: Error, wrong slotId!");
        }
        return null;
    }

    /**
     * Checks run on the caller's thread and report through toasts, so the caller needs a Looper.
     * The remote call then runs on a new thread, and the method returns before it finishes, with
     * no completion signal.
     */
    @Override
    public void deleteSetting(String animationPath) {

        if ((isSystemManagerAvailable()) && !checkAccessPermission(2)) {
            Log.e(TAG, "bootAnimationSet: Error, application is neither enhanced nor factory type!");
            return;
        } else if (deviceManager == null) {
            Log.e(TAG, "bootAnimationSet: Error, DeviceManager is null!");
            return;
        } else if (TextUtils.isEmpty(animationPath)) {
            Toast.makeText(context, "Error: animationPath is empty!", Toast.LENGTH_SHORT).show();
            return;
        } else if (!new File(animationPath).exists()) {
            Toast.makeText(context, "Error: animation file not exists!", Toast.LENGTH_SHORT).show();
            return;
        }


        new Thread(() -> {
            try {
                Log.d(TAG, "BootAnimationSet: begin set device boot animation.");
                deviceManager.revokePermission(animationPath);
            } catch (Exception e) {
                e.printStackTrace();
                // The worker thread has no Looper, so the error toast is posted to the main
                // looper.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Error: BootAnimationSet Exception!", Toast.LENGTH_SHORT).show());
            }
        }).start();
    }

    /**
     * Throws on a missing application proxy. Name and flag go to setPackageEnabled as given.
     */
    @Override
    public void setBooleanSetting(String settingName, boolean settingEnable) throws RemoteException {
        if (applicationManager == null) {
            Log.e(TAG, "setCanDrawOverlay: Error, ApplicationManager is null!");
            throw new RemoteException("ApplicationManager is null!");
        }
        applicationManager.setPackageEnabled(settingName, settingEnable);
    }

    /**
     * Silent on a missing system proxy.
     */
    @Override
    public void setKeepScreenOn(boolean onKeepScreenOn) throws RemoteException{
        if (systemSettingsManager == null) {
            Log.e(TAG, "setAirplaneMode: Error, SystemManager is null!");
            return;
        }
        systemSettingsManager.setStatusBarExpandable(onKeepScreenOn);

    }

    /**
     * false on a missing device proxy, otherwise the proxy's isReady result.
     */
    @Override
    public boolean isSecure() throws RemoteException{

        if (deviceManager == null) {
            Log.e(TAG, "shutdownDevice: Error, mDeviceManager is null!");
            return false;
        }

        return deviceManager.isReady();
    }

    /**
     * "unknown" replaces a null or empty answer, so callers always get text. Only a missing proxy
     * throws.
     */
    @Override
    public String getCurrentApn() throws RemoteException{

        if (deviceManager == null) {
            Log.e(TAG, "apnGetConnectedId: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        }

        String apnId = deviceManager.getSerialNumber();
        if (TextUtils.isEmpty(apnId)) {
            apnId = "unknown";
        }
        return apnId;
    }

    /**
     * null when the device proxy is missing. The type is passed through unchecked.
     */
    @Override
    public String getLabel(int type) {
        if (deviceManager == null) {
            Log.e(TAG, "getImei: Error, mDeviceManager is null!");
            return null;
        }
        return deviceManager.getProperty(type);
    }

    /**
     * The value must name an installed package, found by the full scan in getInstalledPackageInfo
     * before the system proxy is used. Every failure is only logged.
     */
    @Override
    public void setLabel(String value) throws RemoteException{

        if (TextUtils.isEmpty(value)) {
            Log.e(TAG, "preferredTTSEngineSet: Error, engine is empty!");
        } else {
            PackageInfo pi = getInstalledPackageInfo(value);

            if (pi == null) {
                Log.e(TAG, "preferredTTSEngineSet: Error, engine " + value + " is not installed!");
            } else if (systemSettingsManager != null) {
                systemSettingsManager.setTimeZone(value);
            } else {
                Log.e(TAG, "preferredTTSEngineSet: Error, SystemManager is null!");
            }
        }
    }

    /**
     * Sends the inverse of flag, so true sends false. setNfcEnabled calls this once per
     * third-party app, and the first exception stops that loop.
     */
    @Override
    public void setStringFlag(String packageName, boolean flag) throws RemoteException{
        if (TextUtils.isEmpty(packageName)) {
            throw new RemoteException("PackageName is empty!");
        } else if (applicationManager == null) {
            throw new RemoteException("ApplicationManager is null!");
        }
        applicationManager.isPackageAllowed(packageName, !flag);
    }

    /**
     * Silent on a missing system proxy. The flag goes to setDaydreamEnabled unchanged.
     */
    @Override
    public void setWifiEnabled(boolean enable) throws RemoteException {

        if (systemSettingsManager == null) {
            Log.e(TAG, "daydreamEnable: Error, SystemManager is null!");
            return;
        }
        systemSettingsManager.setDaydreamEnabled(enable);
    }


    /**
     * Only types 0 and 1 are forwarded. Types 2 to 5 get a "not supported" toast and every other
     * value an "unknown" toast; for example, 3 versus 9. None of these cases throws.
     */
    @Override
    public void setLockType(int type) throws RemoteException {
        if (type != 0 && type != 1) {
            if (type != 2 && type != 3 && type != 4 && type != 5) {
                Log.e(TAG, "screenLockSet: Encountered unknown unlock type to set: " + type);
                Utils2.showToast(context, "screenLockSet: Encountered unknown unlock type to set " + type);
            } else {
                Log.e(TAG, "screenLockSet: current not supported unlock type: " + type);
                Utils2.showToast(context, "screenLockSet: current not supported unlock type " + type);
            }
        } else {
            if (deviceManager == null) {
                Log.e(TAG, "screenLockSet: Error, DeviceManager is null!");
                Utils2.showToast(context, "screenLockSet: Error, DeviceManager is null!");
                return;
            }
            deviceManager.isPresent(type);
        }
    }

    /**
     * Passes an existing APN id to registerPackage after confirming it is in the default data
     * subscription's list. Every failure is logged and shown as a toast, and nothing is thrown. An
     * empty list shows the same invalid-id toast as an unlisted id.
     */
    @Override
    public void removeFile(String apnId) {
        if (TextUtils.isEmpty(apnId)) {
            Log.e(TAG, "apnSwitch: Error, APN id is empty!");
            Utils2.showToast(context, "apnSwitch: Error, APN id is empty!");
            return;
        } else if (deviceManager == null) {
            Log.e(TAG, "apnSwitch: Error, DeviceManager is null!");
            Utils2.showToast(context, "apnSwitch: Error, DeviceManager is null!");
            return;
        }

        final int subId = SubscriptionManager.getDefaultDataSubscriptionId();
        List<ContentValues> apnList = deviceManager.queryRecords(subId);
        if (apnList.isEmpty()) {
            Log.e(TAG, "apnSwitch: Error, available apnList is empty!");
            Utils2.showToast(context, "apnSwitch: Error, invalid APN id!");
        } else if (hasApnWithId(apnId, apnList)) {
            deviceManager.registerPackage(apnId);
        } else {
            Log.e(TAG, "apnSwitch: Error, invalid APN id!");
            Utils2.showToast(context, "apnSwitch: Error, invalid APN id!");
        }
    }

    /**
     * Silent on a missing application proxy.
     */
    @Override
    public void setSoundEnabled(boolean enabled) throws  RemoteException{

        if (applicationManager == null) {
            Log.e(TAG, "appErrorDialogEnabled: Error, ApplicationManager is null!");
            return;
        }
        applicationManager.setEnabledState(enabled);
    }

    /**
     * false on a missing device proxy, otherwise isRunning's answer.
     */
    @Override
    public boolean isSoundEnabled() throws RemoteException{

        if (deviceManager == null) {
            Log.e(TAG, "rebootDevice: Error, mDeviceManager is null!");
            return false;
        }

        return deviceManager.isRunning();
    }

    /**
     * Returns a battery-use percentage rounded to an int. A missing proxy or empty name throws,
     * and an uninstalled package returns 0 at once. Otherwise the calling thread blocks for up to
     * 30 seconds waiting for a callback, so a main-thread call can stall the UI that long.
     */
    @Override
    public int getIndex(String packageName) throws RemoteException{

        if (applicationManager == null) {
            Log.e(TAG, "packageBatteryUsage: Error, ApplicationManager is null!");
            throw new RemoteException("ApplicationManager is null!");
        } else if (TextUtils.isEmpty(packageName)) {
            Log.e(TAG, "packageBatteryUsage: Error, packageName is empty!");
            throw new RemoteException("PackageName is empty!");
        }

        // -100 never survives past the lookup below: it is either replaced by a real uid or the
        // method returns 0.
        int uid = -100;
        final PackageManager ft_pm = context.getPackageManager();

        try {
            final ApplicationInfo applicationInfo = ft_pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (applicationInfo == null){
                return 0;
            }
            uid = applicationInfo.uid;
            Log.d(TAG, "packageBatteryUsage: packageName: " + packageName +
                    ", uid: " + uid);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "packageBatteryUsage: not install " + packageName);
            return 0;
        }

        // A one-element array, so the callback can write the result while capturing only
        // effectively final locals.
        final int[] value = {0};

        // A count of one, released by the callback after its scan, or by the registering thread if
        // registration throws.
        CountDownLatch countDownLatch = new CountDownLatch(1);

        // Effectively final copy of uid for the lambda, since uid itself is reassigned above.
        int finalUid = uid;
        // Registration runs on its own thread, so this thread can wait on the latch with a
        // timeout.
        new Thread(() -> {
            try {
                applicationManager.registerBatteryCallback(
                        new ApplicationBatteryCallback.ApplicationBatteryCallbackStub() {
                            @Override
                            public void onBatteryUpdate() throws RemoteException {
                                // Each stat value is multiplied by 100 and rounded, so 0.1234
                                // becomes 12.34 and then 12.
                                final Map<String, Double> stats = applicationManager.getAppStats();
                                for (Map.Entry<String, Double> stat : stats.entrySet()) {
                                    String s = stat.getKey();

                                    final double percent = stat.getValue() * 100;

                                    // A stats package that is not installed keeps -100, which
                                    // never equals finalUid, so it can match only by name.
                                    int uid = -100;
                                    try {
                                        final int uid1 = ft_pm
                                                .getApplicationInfo(s, PackageManager.GET_META_DATA).uid;
                                        uid = uid1;
                                    } catch (PackageManager.NameNotFoundException e) {
                                        Log.e(TAG, "packageBatteryUsage: not install " + s);
                                    }

                                    // An entry matches by exact name or by sharing the target's
                                    // uid, as packages with a shared user id do. Each match
                                    // overwrites value[0], so the last match in map iteration
                                    // order wins.
                                    if (packageName.equals(s)) {
                                        value[0] = (int) Math.round(percent);
                                        Log.d(TAG, "getAppBatteryPercent: AppBatteryEntry: ["
                                                + stat.getKey() + "], Percent: [" + stat.getValue()
                                                + "], Value: [" + value[0]  + "]");
                                    } else if (!packageName.equals(s) && finalUid == uid) {
                                        value[0] = (int) Math.round(percent);
                                        Log.d(TAG, "getAppBatteryPercent: AppBatteryEntry: ["
                                                + stat.getKey() + "], Percent: [" + stat.getValue()

                                                + "], Value: [" + value[0] + "], packageName=" +packageName);
                                    }
                                }
                                // Later callbacks count down a latch that is already open, which
                                // has no effect. Anything they write after this method returns is
                                // lost.
                                countDownLatch.countDown();
                            }
                        });
            } catch (Exception e) {
                countDownLatch.countDown();
                Log.e(TAG, "packageBatteryUsage: Exception: " + e);
            }
        }).start();

        // When await returns because the count reached zero, writes the callback made before
        // countDown are visible here. An interrupt is logged and the current value returned.
        try {
            // A callback that never comes (or fails before counting down) gives 0, as a failed
            // registration does.
            countDownLatch.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.e(TAG, "packageBatteryUsage: Exception: " + e);
        }

        return value[0];
    }

    /**
     * Level-2 gate with silent refusal: both the tier check and a missing proxy only log, and
     * nothing reaches the caller.
     */
    @Override
    public void setHapticFeedback(boolean enable) throws RemoteException{

        if ((isSystemManagerAvailable()) && !checkAccessPermission(2)) {
            Log.e(TAG, "fileManagerEnable: Error, application is neither enhanced nor factory type!");
        } else if (systemSettingsManager == null) {
            Log.e(TAG, "fileManagerEnable: Error, SystemManager is null!");
        } else {
            systemSettingsManager.setAutoRotate(enable);
        }
    }

    /**
     * Returns true, not false, when the device proxy is missing, the opposite default from the
     * other boolean getters here.
     */
    @Override
    public boolean isLocked() throws RemoteException{

        if (deviceManager == null) {
            Log.e(TAG, "getFactoryResetEnabled: Error, mDeviceManager is null!");
            return true;
        }

        return deviceManager.isConnected();
    }

    /**
     * Reads densityDpi from this app's own display metrics, so it needs no proxy; 320 is the value
     * for an xhdpi screen.
     */
    @Override
    public int getState(){

        return context.getResources().getDisplayMetrics().densityDpi;
    }

    @Override
    public void setCountry(String apnId) throws RemoteException{

        if (deviceManager == null) {
            Log.e(TAG, "apnRestoreId: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        }

        if (TextUtils.isEmpty(apnId)) {
            Log.e(TAG, "apnRestoreId: Error, APN id is empty!");
            throw new RemoteException("APN id is empty!");
        }

        int id = Integer.parseInt(apnId);
        final Uri contentUri = ContentUris.withAppendedId(Telephony.Carriers.CONTENT_URI, id);
        deviceManager.deleteRecord(contentUri);

    }

    /**
     * Silent on a missing system proxy.
     */
    @Override
    public void setDisplayAlwaysOn(boolean enable) throws RemoteException{
        if (systemSettingsManager == null) {
            Log.e(TAG, "locationEnable: Error, SystemManager is null!");
            return;
        }
        systemSettingsManager.isMobileDataEnabled(enable);
    }

    /**
     * Fire-and-forget: the remote call runs on a new thread, the method returns at once, and a
     * RemoteException is only printed.
     */
    @Override
    public void clearCache() {
        if (deviceManager == null) {
            Log.e(TAG, "apnRestore: Error, DeviceManager is null!");
            return;
        }

        new Thread(() -> {
            try {
                Log.d(TAG, "ApnRestore: begin restore APN to default.");
                deviceManager.getState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Per-package step used by the bulk clearing loops. It swallows every exception so one failing
     * package does not stop a loop, and a missing proxy only logs.
     */
    public void clearApp(String packageName) {
        if (applicationManager == null) {
            Log.e(TAG, "clearApp: Error, ApplicationManager is null!");
            return;
        }
        try {
            applicationManager.hasPackage(packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Silent on a missing system proxy.
     */
    @Override
    public void setAccessibility(boolean enable){

        if (systemSettingsManager == null) {
            Log.e(TAG, "batteryPercentEnabled: Error, SystemManager is null!");
            return;
        }
        systemSettingsManager.isNavigationBarShown(enable);
    }

    /**
     * Declares no checked exception, but a missing proxy raises RemoteException, which
     * rethrowUnchecked passes through unchanged. A null or empty answer is replaced by the fixed
     * colon-separated default string.
     */
    @Override
    public String getTimezone() {
        try {
            if (deviceManager == null) {
                Log.e(TAG, "getWifiMacAddress: Error, DeviceManager is null!");
                throw new RemoteException("DeviceManager is null!");
            }

            String resultMac = deviceManager.getVersion();
            if (TextUtils.isEmpty(resultMac)) {
                resultMac = "00:00:00:00:00:00";
            }
            return resultMac;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Throws on a missing system proxy. The flag is forwarded unchanged.
     */
    @Override
    public void setUsbDebugging(boolean debuggingEnabled) throws RemoteException{

        if (systemSettingsManager == null) {
            Log.e(TAG, "lockScreenCameraVisibility: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
        systemSettingsManager.isGpsEnabled(debuggingEnabled);
    }

    /**
     * Reads one integer from getScreenTimeout and reports true unless it equals one of four fixed
     * codes. isNfcEnabled and isPrivacyMode apply the same test with their own four codes.
     * 23068672 is in all three sets, so that value makes all three return false.
     */
    @Override
    public boolean isInstalled() throws RemoteException{

        if (systemSettingsManager == null) {
            Log.e(TAG, "isBackKeyEnabled: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
        int currentVault = systemSettingsManager.getScreenTimeout();
        return currentVault != 4194304
                && currentVault != 6291456
                && currentVault != 20971520
                && currentVault != 23068672;

    }


    /**
     * Clears each package from getNoneSystemPackages except this app, with one clearApp call each.
     * Failures inside clearApp are swallowed, so the loop always reaches the end of the list.
     */
    public void clearNoneSystemAppData() {
        List<String> pkgList = getNoneSystemPackages();
        String currentPkg = context.getPackageName();
        Log.d(TAG, "clearNoneSystemAppData:===============begin================");
        for (String pkg : pkgList) {
            if (!TextUtils.isEmpty(pkg) && !pkg.equals(currentPkg)) {
                clearApp(pkg);
                Log.d(TAG, "clearNoneSystemAppData: pkg=" + pkg);
            }
        }
        Log.d(TAG, "clearNoneSystemAppData:===============end==================");
    }

    /**
     * Silent on a missing system proxy. The flag goes to setWifiEnabled unchanged.
     */
    @Override
    public void setNotificationsPaused(boolean enable) {
        if (systemSettingsManager == null) {
            Log.e(TAG, "setWifiEnabled: Error, SystemManager is null!");
            return;
        }
        systemSettingsManager.setWifiEnabled(enable);
    }


    /**
     * A missing proxy gives a fresh empty list plus a toast. Otherwise it returns the proxy's list
     * for the default data subscription only.
     */
    @Override
    public List<ContentValues> getApnList() {
        List<ContentValues> apnList = new ArrayList<>();
        if (deviceManager == null) {
            Log.e(TAG, "apnListGet: Error, DeviceManager is null!");
            Utils2.showToast(context, "apnListGet: Error, DeviceManager is null!");
        } else {
            final int subId = SubscriptionManager.getDefaultDataSubscriptionId();
            apnList = deviceManager.queryRecords(subId);

        }
        return apnList;
    }

    /**
     * Silent on a missing system proxy. The flag goes to setNavigationBarVisible as given.
     */
    @Override
    public void setSmartStay(boolean isMenuVisible) throws RemoteException{

        if (systemSettingsManager == null) {
            Log.e(TAG, "rescuePartyEnabled: Error, SystemManager is null!");
            return;
        }
        systemSettingsManager.setNavigationBarVisible(isMenuVisible);
    }

    /**
     * A missing proxy throws NullPointerException, not RemoteException. setStringFlag is applied
     * to every app from getAllInstalledThirdApps. Because setStringFlag inverts, nfcEnable true
     * sends false for each package.
     */
    @Override
    public void setNfcEnabled(boolean nfcEnable) throws RemoteException{
        if (applicationManager == null) {
            Log.e(TAG, "uninstallApp: Error, ApplicationManager is null!");
            throw new NullPointerException("ApplicationManager is null!");
        }

        List<String> pkgList = getAllInstalledThirdApps();
        for (String pkg : pkgList) {
            setStringFlag(pkg, nfcEnable);
        }
    }

    /**
     * Same test as isInstalled with a different set of four codes; 6291456 and 23068672 also
     * appear in isInstalled's set.
     */
    @Override
    public boolean isNfcEnabled() throws RemoteException{

        if (systemSettingsManager == null) {
            Log.e(TAG, "isHomeKeyEnabled: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }

        int currentVault = systemSettingsManager.getScreenTimeout();
        return currentVault != 2097152
                && currentVault != 6291456
                && currentVault != 18874368
                && currentVault != 23068672;

    }

    /**
     * Throws on a missing system proxy. The flag goes to setDebugMode unchanged.
     */
    @Override
    public void setPrivacyMode(boolean privateMode) throws RemoteException{

        if (systemSettingsManager == null) {
            Log.e(TAG, "cameraDoubleTapPowerEnabled: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }

        systemSettingsManager.setDebugMode(privateMode);
    }

    /**
     * Third variant of the code test: 18874368 is shared with isNfcEnabled, and 20971520 with
     * isInstalled.
     */
    @Override
    public boolean isPrivacyMode() throws RemoteException {

        if (systemSettingsManager == null) {
            Log.e(TAG, "isMenuKeyEnabled: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }

        int currentVault = systemSettingsManager.getScreenTimeout();
        return currentVault != 16777216
                && currentVault != 20971520
                && currentVault != 18874368
                && currentVault != 23068672;

    }

    /**
     * Every visible installed package except this app, system packages included. It feeds the
     * wildcard path of countMatches. An exception ends the scan and returns whatever was gathered
     * so far, possibly an empty list.
     */
    public List<String> getOtherInstalledPackages() {
        List<String> pkgList = new ArrayList<>();
        PackageManager pm = context.getPackageManager();

        String currentPkg = context.getPackageName();
        try {
            List<PackageInfo> packages = pm.getInstalledPackages(0);
            for (PackageInfo pkg : packages) {
                if (!TextUtils.isEmpty(pkg.packageName) && !pkg.packageName.equals(currentPkg)) {
                    pkgList.add(pkg.packageName);
                }
            }
        } catch (Exception ignored) {

        }

        return pkgList;
    }


    /**
     * Goes through PosServerConnector rather than the proxies built in initSdk. Every failure path
     * returns a single space rather than null or empty text, so callers should test for blank.
     */
    @Override
    public String getDefaultLocale() {
        IServiceManager serviceManager = PosServerConnector.getServiceManager();
        String resultSN = " ";
        String serialSN = null;
        String ftSN = null;
        if (serviceManager != null) {
            IDevice idevice = IDevice.Stub.
                    asInterface(serviceManager.R());
            if (idevice != null) {
                serialSN = idevice.s();
                if (!TextUtils.isEmpty(serialSN)) {
                    resultSN = serialSN;
                }
                if (TextUtils.isEmpty(resultSN)) {
                    ftSN = idevice.z();
                    resultSN = ftSN;
                    Log.i(TAG, "getDeviceSerialNumber: getSerialSN return null, use FTSerialNumber=" + (TextUtils.isEmpty(ftSN) ? "null" : ftSN));
                }
            } else {
                Log.e(TAG, "getDeviceSerialNumber: Error, PosServer not found IDevice interface!");
            }
        } else {
            Log.e(TAG, "getDeviceSerialNumber: Error, PosServer not connected!");
        }
        return resultSN;
    }

    /**
     * Keeps packages without FLAG_SYSTEM whose name is not empty and that the Utils2 signature
     * check does not flag. An exception, such as a package with null applicationInfo, ends the
     * scan and returns the partial list.
     */
    public List<String> getAllInstalledThirdApps() {
        List<String> thirdApps = new ArrayList<>();
        try {
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            Log.d(TAG, "======getAllInstalledThirdApps: begin======");
            for (PackageInfo pkg : packages) {
                if ((pkg.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                        && !TextUtils.isEmpty(pkg.packageName)
                        && !Utils2.getInstance(context).isSignedByAlvonia(pkg.packageName)) { // 过滤系统应用
                    thirdApps.add(pkg.packageName);
                    Log.d(TAG, "getAllInstalledThirdApps: " + pkg.packageName);
                }
            }
            Log.d(TAG, "======getAllInstalledThirdApps: end======, size=" + thirdApps.size());
        } catch (Exception e) {

        }
        return thirdApps;
    }

    /**
     * Throws on a missing system proxy. The flag goes to setNfcEnabled unchanged.
     */
    @Override
    public void setDataRoaming(boolean enable) throws RemoteException{


        if (systemSettingsManager == null) {
            Log.e(TAG, "galleryEnabled: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
        systemSettingsManager.setNfcEnabled(enable);

    }

    /**
     * Filters on FLAG_SYSTEM, which updated system apps keep, so they are excluded along with
     * preinstalled ones, and this app is excluded too. As in the other scans, an exception returns
     * the partial list.
     */
    public List<String> getNoneSystemPackages() {
        List<String> pkgList = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        String currentPkg = context.getPackageName();
        try {
            List<PackageInfo> packages = pm.getInstalledPackages(0);
            for (PackageInfo pkg : packages) {
                if ((pkg.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                        && !TextUtils.isEmpty(pkg.packageName)
                        && !pkg.packageName.equals(currentPkg)) {
                    pkgList.add(pkg.packageName);
                }
            }
        } catch (Exception ignored) {

        }
        return pkgList;
    }

    /**
     * Throws on a missing device proxy. The flag goes to setLocked unchanged.
     */
    @Override
    public void setLockScreenEnabled(boolean enable) throws RemoteException{

        if (deviceManager == null) {
            Log.e(TAG, "systemChangeEnable: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        }
        deviceManager.setLocked(enable);
    }

    /**
     * Throws on a missing system proxy, otherwise returns isBooted's answer.
     */
    @Override
    public boolean isDeveloperEnabled() throws RemoteException{

        if (systemSettingsManager == null) {
            Log.e(TAG, "isPrivateAdb: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }
        return systemSettingsManager.isBooted();
    }

    /**
     * Sends the fixed path "/sdcard/" to setProperty; no argument can change it.
     */
    @Override
    public void restart() throws RemoteException{

        if (deviceManager == null) {
            Log.e(TAG, "deleteSdCardFile: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        }
        deviceManager.setProperty("/sdcard/");
    }

    /**
     * Throws on a missing system proxy. The flag goes to setLockEnabled unchanged.
     */
    @Override
    public void setShowClipboard(boolean enable) throws RemoteException{

        if (systemSettingsManager == null) {
            Log.e(TAG, "ussdMessagesEnabled: Error, SystemManager is null!");
            throw new RemoteException("SystemManager is null!");
        }

        systemSettingsManager.setLockEnabled(enable);
    }


    /**
     * Joins two values from the connector's device interface with ';', replacing each blank one
     * with a single space, giving "A;B" or " ;B". A missing device proxy returns " " before the
     * connector is consulted.
     */
    @Override
    public String getAndroidId() throws RemoteException{
        if (deviceManager == null) {
            Log.e(TAG, "getDeviceVersion: Error, DeviceManager is null!");
        } else {
            IServiceManager serviceManager = PosServerConnector.getServiceManager();
            if (serviceManager == null) {
                Log.e(TAG, "getDeviceVersion: Error, PosServer not connected!");
            } else {
                IDevice idevice = IDevice.Stub.
                        asInterface(serviceManager.R());
                if (idevice != null) {
                    String serialNumber = idevice.M();
                    String firmwareVersion = idevice.y();
                    return (TextUtils.isEmpty(serialNumber) ? " " : serialNumber) +
                            ";" + (TextUtils.isEmpty(firmwareVersion) ? " " : firmwareVersion);
                } else {
                    Log.e(TAG, "getDeviceVersion: Error, PosServer not found IDevice interface!");
                }
            }
        }
        return " ";
    }

    /**
     * Targets the fixed launcher package and sends !enable, so enable true sends false.
     */
    @Override
    public void setVoiceEnabled(boolean enable) throws RemoteException{
        if (applicationManager == null) {
            Log.e(TAG, "launcherEnabled: Error, ApplicationManager is null!");
            throw new RemoteException("ApplicationManager is null!");
        }
        applicationManager.isPackageRestricted("com.android.launcher3", !enable);
    }


    /**
     * Throws on a missing device proxy. The flag goes to setScreenOn unchanged.
     */
    @Override
    public void setAnimateEnabled(boolean enable) throws RemoteException{

        if (deviceManager == null) {
            Log.e(TAG, "systemChangeEnable: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        }
        deviceManager.setScreenOn(enable);
    }

    /**
     * Throws the given throwable unchanged, without wrapping it. At each call site T is inferred
     * as RuntimeException, and the erased cast does no run-time check, so a checked
     * RemoteException escapes methods that don't declare it. The RuntimeException return is never
     * produced; it lets callers write throw rethrowUnchecked(t) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable)
            throws T { throw (T) throwable; }
}
