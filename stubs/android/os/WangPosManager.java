package android.os;

import java.io.File;
import java.security.cert.X509Certificate;

/**
 * Stand-in for the terminal's hidden android.os.WangPosManager (GPOS780/700 platform), with only
 * the members GEDI's GediServiceClient reaches by reflection. The platform keeps one state for
 * every instance: signing keys, customer serial number, second card slot type, scheduled reboot,
 * time settings, default launcher, and the packages installed or removed.
 */
public class WangPosManager {
    private static String factoryKey;
    private static String enhancedKey;
    private static String customerKey;
    private static String customerSN = "";
    private static int card2Type;
    private static String scheduledReboot;
    private static boolean scheduledRebootEnabled;
    private static boolean autoTimeZone;
    private static boolean networkTime;
    public static String defaultLauncher;
    private static String privateAdbKey;
    private static String systemUpdate;
    private static final java.util.Set<String> installed = new java.util.HashSet<String>();
    private static final java.util.Set<String> removed = new java.util.HashSet<String>();

    public WangPosManager() {
    }

    /** The platform's image number. */
    public int imgVersionNumberGet() {
        return 1;
    }

    public void setCard2Type(int type) {
        card2Type = type;
    }

    public int getCard2Type() {
        return card2Type;
    }

    public void enableScheduledReboot(String enabled) {
        scheduledRebootEnabled = "1".equals(enabled);
    }

    public void setScheduledReboot(String time) {
        scheduledReboot = time;
    }

    /** The reboot time, or null while scheduled reboot is off. */
    public String getScheduledReboot() {
        return scheduledRebootEnabled ? scheduledReboot : null;
    }

    public void setDefaultLauncher(String packageName, String className) {
        defaultLauncher = packageName + "/" + className;
    }

    public void autoTimeZoneEnable(boolean enabled) {
        autoTimeZone = enabled;
    }

    public void networkProvidedTimeEnable(boolean enabled) {
        networkTime = enabled;
    }

    public void setPrivateAdbKey(String keyFile) {
        privateAdbKey = keyFile;
    }

    /** 0 when the certificate file exists and is kept, -1 otherwise. */
    public int setFactoryKey(String file) {
        if (!new File(file).isFile()) {
            return -1;
        }
        factoryKey = file;
        return 0;
    }

    public int setEnhancedKey(String file) {
        if (!new File(file).isFile()) {
            return -1;
        }
        enhancedKey = file;
        return 0;
    }

    public int setCustomerKey(String file) {
        if (!new File(file).isFile()) {
            return -1;
        }
        customerKey = file;
        return 0;
    }

    public X509Certificate getFactoryKey() throws Exception {
        return readCertificate(factoryKey);
    }

    public X509Certificate getEnhancedKey() throws Exception {
        return readCertificate(enhancedKey);
    }

    public X509Certificate getCustomerKey() throws Exception {
        return readCertificate(customerKey);
    }

    private static X509Certificate readCertificate(String file) throws Exception {
        if (file == null) {
            return null;
        }
        try (java.io.InputStream in = new java.io.FileInputStream(file)) {
            return (X509Certificate) java.security.cert.CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    public String getCustomerSN() {
        return customerSN;
    }

    public void setCustomerSN(String sn) {
        customerSN = sn;
    }

    public boolean silentInstallKeepUserdata(String apk) {
        return silentInstallKeepUserdataEx(apk) == 1;
    }

    /** 1 on success; -1 when the file is not there. */
    public int silentInstallKeepUserdataEx(String apk) {
        File file = new File(apk);
        if (!file.isFile()) {
            return -1;
        }
        installed.add(file.getName());
        return 1;
    }

    public boolean silentUninstall(String packageName) {
        return silentUninstallEx(packageName) == 1;
    }

    /** 1 when the package is removed; -1 for an empty name. */
    public int silentUninstallEx(String packageName) {
        if (packageName == null || packageName.trim().isEmpty()) {
            return -1;
        }
        removed.add(packageName);
        return 1;
    }

    public void systemUpdate(String image) {
        systemUpdate = image;
    }
}
