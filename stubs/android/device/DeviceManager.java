// Stand-in for the terminal framework's device manager (android.device.DeviceManager): keeps the
// settings properties, serial number, clock, signing keys (read from the files handed in), the
// key type each app is signed with, and the installed packages (named by the APK file name).
package android.device;

import android.content.ComponentName;
import android.content.pm.IPackageInstallObserver;
import android.os.RemoteException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

public class DeviceManager {
    private static final Map<String, String> properties = new HashMap<>();
    private static final Map<String, byte[]> keys = new HashMap<>();
    private static final Map<String, Integer> appKeyTypes = new HashMap<>();
    private static final Map<String, String> installed = new HashMap<>();
    private static String deviceSN = "";
    private static LocalDateTime dateTime;
    private static ComponentName launcher;

    static {
        properties.put("ro.pci.hw.version", "1.0");
        properties.put("ro.pci.sw.version", "1.0");
        properties.put("ro.urv.emvl1.version", "1.0");
        properties.put("ro.system.build.id", "GPOS790_V1.0_0");
    }

    public String getSettingProperty(String key) {
        return properties.get(key);
    }

    public boolean setSettingProperty(String key, String value) {
        properties.put(key, value);
        return true;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    /** The terminal's factory identity (14 digits), reported while no serial number is set. */
    public String getDeviceId() {
        return "79000000000001";
    }

    public int setDeviceSN(String sn) {
        deviceSN = sn;
        return 0;
    }

    public boolean setDateTime(int year, int month, int day, int hour, int minute, int second) {
        dateTime = LocalDateTime.of(year, month, day, hour, minute, second);
        return true;
    }

    public static LocalDateTime getDateTime() {
        return dateTime;
    }

    public boolean setDefaultTimeZone(String id) {
        properties.put("persist.sys.timezone", id);
        return true;
    }

    /** 1 customer, 2 enhanced, 3 factory; 0 for an app signed with none of the terminal's keys. */
    public int getAppKeyType(String packageName) {
        return appKeyTypes.getOrDefault(packageName, 0);
    }

    /** The signature the terminal finds on an installed app. */
    public static void setAppKeyType(String packageName, int keyType) {
        appKeyTypes.put(packageName, keyType);
    }

    private static int loadKey(String name, String file) {
        try {
            keys.put(name, Files.readAllBytes(new File(file).toPath()));
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public int setFactoryKey(String file) {
        return loadKey("factory", file);
    }

    public int setEnhancedKey(String file) {
        return loadKey("enhanced", file);
    }

    public int setCustomerKey(String file) {
        return loadKey("customer", file);
    }

    public byte[] getFactoryKey() {
        return keys.get("factory");
    }

    public byte[] getEnhancedKey() {
        return keys.get("enhanced");
    }

    public byte[] getCustomerKey() {
        return keys.get("customer");
    }

    /** Reports 1 (installed) or -3 (no such file) to the observer. */
    public void installApplication(String path, boolean keepData, IPackageInstallObserver observer) {
        File apk = new File(path);
        String name = apk.getName().replaceFirst("\\.apk$", "");
        int code = apk.isFile() ? 1 : -3;
        if (code == 1) installed.put(name, path);
        try {
            observer.packageInstalled(name, code);
        } catch (RemoteException ignored) {
        }
    }

    public boolean uninstallApplication(String packageName, boolean keepData, IPackageInstallObserver observer) {
        return installed.remove(packageName) != null;
    }

    public static boolean isInstalled(String packageName) {
        return installed.containsKey(packageName);
    }

    public boolean setDefaultLauncher(ComponentName component) {
        launcher = component;
        return true;
    }

    public static ComponentName getDefaultLauncher() {
        return launcher;
    }

    public boolean startApplicationForPkgName(String packageName) {
        return true;
    }
}
