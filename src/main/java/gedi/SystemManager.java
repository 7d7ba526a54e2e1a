/*
 * Puts a certificate-service interface over device management calls; most methods, whatever their
 * names, install, uninstall or launch apps, set or read device keys, or start a system update.
 * Every public operation first calls PrivilegeChecker with an admin or user level, then hands off
 * to DeviceManager, UFSManager or MaxqManager. The three certificate getters parse key bytes from
 * DeviceManager as X.509 certificates. One shared instance keeps a weak reference to the Context
 * that the last getInstance call passed in, and triggerUpdate needs that Context to send its
 * broadcasts.
 */
package gedi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.IPackageInstallObserver;
import android.device.DeviceManager;
import android.device.MaxqManager;
import android.device.UFSManager;
import android.os.Environment;
import android.os.RemoteException;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SystemManager implements CertificateService {

    /**
     * Created lazily by getInstance, and every later call swaps in a new Context on the same
     * object.
     */
    static SystemManager instance;
    private WeakReference<Context> contextRef;
    /**
     * The time in milliseconds of the last accepted triggerUpdate call, used to refuse calls that
     * come too soon after it.
     */
    private long lastUpdateTime;

    DeviceManager deviceManager = null;

    private SystemManager() {
        deviceManager = new DeviceManager();
    }

    /**
     * Throws if setContext was never called. It returns null once the referenced Context has been
     * garbage collected, because the reference is weak.
     */
    private Context getContext() throws RemoteException {
        if (null == contextRef) {
            throw new RemoteException("Context is NULL");
        }
        return contextRef.get();
    }

    public static SystemManager getInstance(Context context) {
        if (instance == null)
            instance = new SystemManager();
        instance.setContext(context);
        return instance;
    }

    private void logMessage(String message) {
        LogUtil.writeLog("==" + message);
    }

    @Override
    public int deleteCertificate(String filedir) throws RemoteException {
        logMessage("setPrivateAdbKey:" + filedir);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.levelAdmin);
        UFSManager ufsManager = new UFSManager();
        MaxqManager maxqManager = new MaxqManager();
        int ret = -1;
        try {
            // ret stays -1 if this call throws. The chmod after it then does not run, and the
            // error is only printed.
            ret = ufsManager.setSplash(filedir, "/data/system/adb_keys");
            // Sets the written file to mode 644.
            maxqManager.runShellCmd("chmod 644 /data/system/adb_keys");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.writeLog("setPrivateAdbkey:" + ret);
        return ret;
    }

    @Override
    public boolean importCertificate(String pkgName, String clsName) throws RemoteException {
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.levelUser);
        ComponentName component = new ComponentName(pkgName, clsName);
        // The result is only that of setting the default launcher; the package is started whether
        // or not that call succeeds.
        boolean ret = deviceManager.setDefaultLauncher(component);
        deviceManager.startApplicationForPkgName(pkgName);
        return ret;
    }

    @Override
    public int getCertificateStatus(String appPath) throws RemoteException {
        logMessage("silentInstallKeepUserdata path:" + appPath);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.levelUser);
        final int[] codes = {0};
        final CountDownLatch latch = new CountDownLatch(1);

        // The observer runs on another thread, so the code hands the result back through a
        // one-element array and a latch.
        deviceManager.installApplication(appPath, false, new IPackageInstallObserver.Stub() {

            @Override
            public void packageInstalled(String pkgName, int returnCode)
                    throws RemoteException {
                LogUtil.writeLog("pkgName\uff1a" + pkgName + "."
                        + "appPath\uff1a" + appPath + ",returnCode:" + returnCode);
                codes[0] = returnCode;
                latch.countDown();
            }
        });

        try {
            // The code waits at most 30 s and carries on if interrupted. If no callback arrives,
            // codes[0] stays 0 and the swap below returns it as 1.
            latch.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Swap the install result codes 1 and 0; other codes pass through
        int ret = codes[0];
        if (ret == 1) {
            ret = 0;
        }
        else if (ret == 0) {
            ret = 1;
        }
        return ret;
    }

    public void setContext(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public boolean isCertificateValid(String appId) throws RemoteException {
        logMessage("silentUninstall packageName:" + appId);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.levelUser);
        // Passes no observer, so the method returns the immediate result without waiting for the
        // uninstall to finish.
        boolean ret = deviceManager.uninstallApplication(appId, false, null);
        return ret;
    }

    @Override
    public boolean hasCertificate(String appId) throws RemoteException{
        logMessage("systemUpdate packagePath:" + appId);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.levelUser);
        return triggerUpdate(appId);
    }

    @Override
    public int getCertificateSize(String value) throws RemoteException {
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.levelAdmin);
        // Returns the driver's result code unchanged; getCertificateType and verifyCertificate do
        // the same for the enhanced and customer keys.
        return deviceManager.setFactoryKey(value);
    }

    @Override
    public int getCertificateType(String value) throws RemoteException {
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.levelAdmin);
        return deviceManager.setEnhancedKey(value);
    }

    @Override
    public X509Certificate getRootCertificate() throws RemoteException {
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.levelAdmin);
        byte[] result = deviceManager.getEnhancedKey();
        X509Certificate certificate = null;
        try {
            // Parses the enhanced key bytes; a parse failure surfaces as an unchecked
            // RuntimeException and not as RemoteException.
            certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(result));
        } catch (CertificateException e){
            throw new RuntimeException(e);
        }
        return certificate;
    }

    @Override
    public int verifyCertificate(String value) throws RemoteException {
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.levelAdmin);
        LogUtil.writeLog("setCustomerKey:" + value);
        return deviceManager.setCustomerKey(value);
    }

    @Override
    public X509Certificate getCaCertificate() throws RemoteException {
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.levelAdmin);
        byte[] result = deviceManager.getFactoryKey();
        X509Certificate certificate = null;
        try {
            certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(result));
        } catch (CertificateException e){
            throw new RuntimeException(e);
        }
        return certificate;
    }

    @Override
    public AccessLevel2 getCertificateInfo(String value) throws RemoteException {
        int recode = -1;
        AccessLevel2 retCode = AccessLevel2.UNKNOWN;
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.levelUser);

        recode = deviceManager.getAppKeyType(value);
        LogUtil.writeLog("getAppSignature:" + recode + "," + "packageName" + value);
        // Driver codes 1, 2 and 3 map to CUSTOMER, ENHANCED and FACTORY, and anything else, for
        // example -1, maps to UNKNOWN.
        switch (recode){
            case 1:
                retCode = AccessLevel2.CUSTOMER;
                break;
            case 2:
                retCode = AccessLevel2.ENHANCED;
                break;
            case 3:
                retCode = AccessLevel2.FACTORY;
                break;
            default:
                retCode = AccessLevel2.UNKNOWN;
                break;
        }
        return retCode;
    }

    @Override
    public X509Certificate getDeviceCertificate() throws RemoteException {
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.levelAdmin);
        byte[] result = deviceManager.getCustomerKey();
        X509Certificate certificate = null;
        try {
            certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(result));
        } catch (CertificateException e){
            throw new RuntimeException(e);
        }
        return certificate;
    }

    @Override
    public int updateCertificate(String packagePath) throws RemoteException {
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.levelUser);
        // Converts the update trigger's boolean into 0 for started and -1 for refused.
        return triggerUpdate(packagePath) ? 0 : -1;
    }

    public boolean triggerUpdate(String packagePath) throws RemoteException {
        // Calls less than 3000 ms apart are refused. For example, with an accepted call at
        // t=10000, a call at 11500 returns false and leaves the timestamp alone, so a call at
        // 13100 is accepted.
        if (System.currentTimeMillis() - lastUpdateTime < 3000) {
            logMessage("Error...onUpdateSystem is dealing...");
            return false;
        }
        lastUpdateTime = System.currentTimeMillis();
        // String.replace rewrites every occurrence of "/sdcard/", not just the prefix, into the
        // external storage path.
        if (packagePath.startsWith("/sdcard/"))
            packagePath = packagePath.replace("/sdcard/",
                    Environment.getExternalStorageDirectory().getAbsolutePath() + "/");

        ComponentName mComponentName = new ComponentName("com.ubx.update", "com.ubx.update.receivers.UpdateCheckReceiver");
        try {
            Intent intent_SET_AUTO_UPDATE = new Intent("com.osupdate.config.settings");
            intent_SET_AUTO_UPDATE.setComponent(mComponentName);
            intent_SET_AUTO_UPDATE.putExtra("checktime", 0);
            intent_SET_AUTO_UPDATE.putExtra("isForce", true);
            intent_SET_AUTO_UPDATE.putExtra("batteryLimit", 10);
            // Failures of this settings broadcast are printed and ignored, so the upgrade
            // broadcast below is still sent.
            getContext().sendBroadcast(intent_SET_AUTO_UPDATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent_START_UPGRADE = new Intent("com.osupdate.upgraderom");
        intent_START_UPGRADE.setComponent(mComponentName);
        intent_START_UPGRADE.putExtra("packagefile", packagePath);
        intent_START_UPGRADE.putExtra("isForce", true);
        // This broadcast is not guarded, so a missing context throws out of the method. A true
        // result means only that the intents were sent, not that the update ran.
        getContext().sendBroadcast(intent_START_UPGRADE);
        return true;
    }
}
