package android.device;

import android.app.ActivityThread;
import android.app.usage.UsageStats;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.KeyEvent;

import android.content.pm.IPackageInstallObserver;
import android.os.RemoteException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the terminal framework's device manager, android.device.DeviceManager, a class
 * of the GPOS730/740 and GPOS760/790 firmware. Only the members the Gandi SDK's GPOS730/740
 * backend (DeviceSettingsController, PrivilegeChecker, DeviceSeVersionReader) and GEDI's
 * GPOS760/790 family call. It keeps the terminal's state: setting properties (Android's settings
 * for the System-, Secure- and Global- keys; the terminal's own read-only properties have their
 * factory values), the APN table and its current APN, and each switch it is given under the
 * member's name (with the first argument where that names what is set, e.g. "setSimCardEnabled:0");
 * Wi-Fi is switched on Android's WifiManager. It also keeps the serial number, clock, signing keys
 * (read from the files handed in), the installed packages (named by the APK file name) and the key
 * pressed on its keypad ({@link #pressKey}, read once by readKey). The
 * identity of the terminal (customer serial, IMEI, IMSI, SIM serial) and an app's key type are
 * state given by the start or a test through {@link #state(String, Object)}.
 */
public class DeviceManager {
    private static final Map<String, Object> STATE = new ConcurrentHashMap<>();
    private static final List<ContentValues> APNS = new ArrayList<>();
    private static int nextApnId = 1;
    private static int currentApn = -1;
    private static final Map<String, String> DEFAULT_PROPERTIES = new HashMap<>();
    private static final Map<String, byte[]> keys = new HashMap<>();
    private static final Map<String, String> installed = new HashMap<>();
    private static String deviceSN = "";
    private static LocalDateTime dateTime;

    static {
        DEFAULT_PROPERTIES.put("ro.pci.hw.version", "1.0");
        DEFAULT_PROPERTIES.put("ro.pci.sw.version", "1.0");
        DEFAULT_PROPERTIES.put("ro.urv.emvl1.version", "1.0");
        DEFAULT_PROPERTIES.put("ro.system.build.id", "GPOS790_V1.0_0");
    }

    public enum DaydreamMode {
        ALWAYS, NEVER, WHILE_CHARGING
    }

    public DeviceManager() {
    }

    /** The terminal's state under a key, or null. */
    public static Object state(String key) {
        return STATE.get(key);
    }

    /** Sets the terminal's state under a key; null removes it. */
    public static void state(String key, Object value) {
        if (value == null) {
            STATE.remove(key);
        } else {
            STATE.put(key, value);
        }
    }

    /** A terminal just out of the box: no state, no APN. */
    public static void reset() {
        STATE.clear();
        synchronized (APNS) {
            APNS.clear();
            nextApnId = 1;
            currentApn = -1;
        }
    }

    private static Context context() {
        return ActivityThread.currentApplication();
    }

    private static String text(String key) {
        Object value = STATE.get(key);
        return value == null ? "" : value.toString();
    }

    private static boolean flag(String key, boolean unset) {
        Object value = STATE.get(key);
        return value == null ? unset : (Boolean) value;
    }

    // Settings

    /**
     * A key "System-name", "Secure-name" or "Global-name" is Android's setting of that name; any
     * other key (e.g. "persist-persist.sys...") is a property the terminal keeps.
     */
    public boolean setSettingProperty(String key, String value) {
        ContentResolver resolver = context().getContentResolver();
        String name = key.substring(key.indexOf('-') + 1);
        if (key.startsWith("System-")) {
            return Settings.System.putString(resolver, name, value);
        } else if (key.startsWith("Secure-")) {
            return Settings.Secure.putString(resolver, name, value);
        } else if (key.startsWith("Global-")) {
            return Settings.Global.putString(resolver, name, value);
        }
        state("property:" + key, value);
        return true;
    }

    public String getSettingProperty(String key) {
        ContentResolver resolver = context().getContentResolver();
        String name = key.substring(key.indexOf('-') + 1);
        Object kept = STATE.get("property:" + key);
        String value = key.startsWith("System-") ? Settings.System.getString(resolver, name)
                : key.startsWith("Secure-") ? Settings.Secure.getString(resolver, name)
                : key.startsWith("Global-") ? Settings.Global.getString(resolver, name)
                : kept != null ? kept.toString() : DEFAULT_PROPERTIES.get(key);
        return value == null ? "" : value;
    }

    public int getRestrictionPolicy(String key) {
        Object value = STATE.get("getRestrictionPolicy:" + key);
        return value == null ? 0 : (Integer) value;
    }

    // APN

    public List<ContentValues> getApnList() {
        synchronized (APNS) {
            List<ContentValues> list = new ArrayList<>();
            for (ContentValues apn : APNS) {
                list.add(new ContentValues(apn));
            }
            return list;
        }
    }

    /** Adds an APN and makes it current. */
    public void setApnContentValues(ContentValues values) {
        synchronized (APNS) {
            ContentValues apn = new ContentValues(values);
            apn.put("_id", nextApnId);
            APNS.add(apn);
            currentApn = nextApnId++;
        }
    }

    public int getCurrentApn() {
        return currentApn;
    }

    public boolean setCurrentApn(int id) {
        synchronized (APNS) {
            for (ContentValues apn : APNS) {
                if (apn.getAsInteger("_id") == id) {
                    currentApn = id;
                    return true;
                }
            }
            return false;
        }
    }

    public int updateApn(int id, ContentValues values) {
        synchronized (APNS) {
            for (ContentValues apn : APNS) {
                if (apn.getAsInteger("_id") == id) {
                    apn.putAll(values);
                    apn.put("_id", id);
                    return 1;
                }
            }
            return 0;
        }
    }

    public int deleteApn(int id) {
        synchronized (APNS) {
            boolean removed = APNS.removeIf(apn -> apn.getAsInteger("_id") == id);
            if (removed && currentApn == id) {
                currentApn = -1;
            }
            return removed ? 1 : 0;
        }
    }

    public void restoreApn() {
        synchronized (APNS) {
            APNS.clear();
            currentApn = -1;
        }
    }

    // Wi-Fi, mobile data, SIM

    /** Whether the user may switch Wi-Fi. */
    public void controlWifi(boolean allowed) {
        state("controlWifi", allowed);
    }

    public void switchWifi(boolean enabled) {
        ((WifiManager) context().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(enabled);
    }

    public void forgetAllWifi() {
        state("forgetAllWifi", true);
    }

    public boolean isMobileDataEnabled() {
        return flag("setMobileDataEnabled", true);
    }

    public void setMobileDataEnabled(boolean enabled) {
        state("setMobileDataEnabled", enabled);
    }

    public void setDataRoamingEnabled(boolean enabled) {
        state("setDataRoamingEnabled", enabled);
    }

    public void setAirplaneMode(boolean enabled) {
        state("setAirplaneMode", enabled);
    }

    public void setSimCardEnabled(int slot, boolean enabled) {
        state("setSimCardEnabled:" + slot, enabled);
    }

    /** 0 when a SIM slot is enabled and mobile data is on, else -1. */
    public int checkNetworkStatus() {
        boolean sim = flag("setSimCardEnabled:0", true) || flag("setSimCardEnabled:1", false);
        return sim && isMobileDataEnabled() && !flag("setAirplaneMode", false) ? 0 : -1;
    }

    public void rebootModem() {
        state("rebootModem", true);
    }

    // Identity

    public String getCustomerSN() {
        return text("getCustomerSN");
    }

    public String getImei(int slot) {
        return text("getImei:" + slot);
    }

    public String getImsi(int slot) {
        return text("getImsi:" + slot);
    }

    public String getSimSerialNumber(int slot) {
        return text("getSimSerialNumber:" + slot);
    }

    public int getAppKeyType(String packageName) {
        Object value = STATE.get("getAppKeyType:" + packageName);
        return value == null ? 0 : (Integer) value;
    }

    // Apps

    public List<PackageInfo> getInstalledPackages(int flags) {
        return context().getPackageManager().getInstalledPackages(flags);
    }

    public void setApplicationEnabledSetting(String packageName, boolean enabled) {
        context().getPackageManager().setApplicationEnabledSetting(packageName,
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
    }

    public void switchAppEnable(String packageName, boolean enabled) {
        setApplicationEnabledSetting(packageName, enabled);
    }

    public void appPermissionEnabled(String packageName, boolean enabled) {
        state("appPermissionEnabled:" + packageName, enabled);
    }

    public void appPowerSaveEnabled(String packageName, boolean enabled) {
        state("appPowerSaveEnabled:" + packageName, enabled);
    }

    public float getAppPowerUsageSetting(String packageName) {
        Object value = STATE.get("getAppPowerUsageSetting:" + packageName);
        return value == null ? 0f : (Float) value;
    }

    public void setOpsMode(int op, String packageName, boolean allowed) {
        state("setOpsMode:" + op + ":" + packageName, allowed);
    }

    /** Blocks (uninstallable false) or allows the uninstall of a package. */
    public void uninstallApp(String packageName, boolean blocked) {
        state("uninstallApp:" + packageName, blocked);
    }

    public List<String> getuninstallApp() {
        List<String> blocked = new ArrayList<>();
        for (Map.Entry<String, Object> entry : STATE.entrySet()) {
            if (entry.getKey().startsWith("uninstallApp:") && (Boolean) entry.getValue()) {
                blocked.add(entry.getKey().substring("uninstallApp:".length()));
            }
        }
        return blocked;
    }

    public Map<UsageStats, Integer> queryAppUsageStats(int interval, long begin, long end) {
        return new HashMap<>();
    }

    // Certificates

    public void installCACertificate(int type, String path) {
        state("installCACertificate:" + type, path);
    }

    public void uninstallCustomerCACertificate(int type, String alias) {
        state("uninstallCustomerCACertificate:" + type, alias);
    }

    // Keys, lock, launcher, status bar

    public void setHomeKeyEnabled(boolean enabled) {
        state("setHomeKeyEnabled", enabled);
    }

    public void setLeftKeyEnabled(boolean enabled) {
        state("setLeftKeyEnabled", enabled);
    }

    public void setRightKeyEnabled(boolean enabled) {
        state("setRightKeyEnabled", enabled);
    }

    public void clearLock() {
        state("clearLock", true);
    }

    public void setLockScreenDisabled(boolean disabled) {
        state("setLockScreenDisabled", disabled);
    }

    public boolean setDefaultLauncher(ComponentName launcher) {
        state("defaultLauncher", launcher.flattenToString());
        return true;
    }

    public void removeDefaultLauncher(String packageName) {
        Object launcher = STATE.get("defaultLauncher");
        if (launcher != null && launcher.toString().startsWith(packageName + "/")) {
            STATE.remove("defaultLauncher");
        }
    }

    public void setDeviceOwner(ComponentName owner) {
        state("setDeviceOwner", owner.flattenToString());
    }

    public void enableStatusBar(boolean enabled) {
        state("enableStatusBar", enabled);
    }

    public void setClockInStatusbarGravity(int gravity) {
        state("setClockInStatusbarGravity", gravity);
    }

    // Other

    public boolean deleteFile(String path) {
        return new File(path).delete();
    }

    public void shutdown(boolean reboot) {
        state(reboot ? "reboot" : "shutdown", true);
    }

    public void setDarkModeEnabled(boolean enabled) {
        state("setDarkModeEnabled", enabled);
    }

    public void setCameraDisabled(boolean disabled) {
        state("setCameraDisabled", disabled);
    }

    public void daydreamModeSet(DaydreamMode mode) {
        state("daydreamModeSet", mode);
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
        state("property:persist.sys.timezone", id);
        return true;
    }

    /** The signature the terminal finds on an installed app. */
    public static void setAppKeyType(String packageName, int keyType) {
        state("getAppKeyType:" + packageName, keyType);
    }

    /** Presses a key of the terminal's keypad (an android.view.KeyEvent key code). */
    public static void pressKey(int keyCode) {
        state("pressedKey", keyCode);
    }

    /** The key pressed on the keypad since the last read, taken by this read; KEYCODE_UNKNOWN for none. */
    public int readKey() {
        Object key = STATE.remove("pressedKey");
        return key == null ? KeyEvent.KEYCODE_UNKNOWN : (Integer) key;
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

    public static ComponentName getDefaultLauncher() {
        Object launcher = STATE.get("defaultLauncher");
        return launcher == null ? null : ComponentName.unflattenFromString(launcher.toString());
    }

    public boolean startApplicationForPkgName(String packageName) {
        return true;
    }
}
