/*
 * Keeps the terminal's state in static fields, so every instance reads and changes the same
 * settings until reset() clears the map and the APN list. Plain settings go into a concurrent map
 * under the member's name plus any argument that names the target. getUndeletableAppList and
 * getBatteryUsageList rebuild their answers by scanning those key prefixes. Identity getters give
 * an empty string when nothing is set. The APN list is guarded by its own lock: setCustomerApn
 * numbers entries from 1, getApnList hands out copies, and switchApn marks the chosen entry as
 * current.
 */
package android.os;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.io.File;
import java.security.cert.X509Certificate;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the GPOS780 terminal's system manager, android.os.WangPosManager, a class of the
 * terminal's firmware that the Gandi SDK (GandiImpl3) and GEDI (GediServiceClient) reach by reflection. It holds the members
 * that are called, and keeps the terminal's state: a setting it is given is kept under the
 * member's name (with the first argument where that names what is set, e.g.
 * "setSystemConfigurationMenus:WIFI"), and what Android itself keeps (Wi-Fi, brightness, screen
 * timeout, mobile data, airplane mode, animation scales, app enabled state) is set there too.
 * The identity of the terminal (serial, IMEI, SIM serial, IMSI, Wi-Fi MAC) is state given by
 * the start or a test through {@link #state(String, Object)}.
 */
public class WangPosManager {
    private static final Map<String, Object> STATE = new ConcurrentHashMap<>();
    private static final List<ContentValues> APNS = new ArrayList<>();
    private static int nextApnId = 1;
    private static String connectedApnId;

    public WangPosManager() {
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
            connectedApnId = null;
        }
    }

    private static Context context() {
        return ActivityThread.currentApplication();
    }

    private static ContentResolver resolver() {
        return context().getContentResolver();
    }

    private static String text(String key) {
        Object value = STATE.get(key);
        return value == null ? "" : value.toString();
    }

    // APN

    public List<ContentValues> getApnList() {
        List<ContentValues> list = new ArrayList<>();
        synchronized (APNS) {
            for (ContentValues apn : APNS) {
                list.add(new ContentValues(apn));
            }
        }
        return list;
    }

    public void setCustomerApn(ContentValues apn) {
        synchronized (APNS) {
            ContentValues copy = new ContentValues(apn);
            copy.put("_id", String.valueOf(nextApnId++));
            APNS.add(copy);
        }
    }

    /** Switches to the APN of this id or name (as Gandi's callers give it); it alone is then "current". */
    public void switchApn(String idOrName) {
        synchronized (APNS) {
            for (ContentValues apn : APNS) {
                if (idOrName.equals(apn.getAsString("_id")) || idOrName.equals(apn.getAsString("name"))) {
                    connectedApnId = apn.getAsString("_id");
                }
            }
            for (ContentValues apn : APNS) {
                apn.put("current", apn.getAsString("_id").equals(connectedApnId) ? "1" : "0");
            }
        }
    }

    public String getConnectedApnId() {
        return connectedApnId;
    }

    public boolean apnUpdate(String id, ContentValues values) {
        synchronized (APNS) {
            ContentValues apn = findApn(id);
            if (apn == null) {
                return false;
            }
            apn.putAll(values);
            apn.put("_id", id);
            return true;
        }
    }

    /** Removes the customer APN with this id. */
    public boolean apnRestoreId(String id) {
        synchronized (APNS) {
            ContentValues apn = findApn(id);
            if (apn == null) {
                return false;
            }
            APNS.remove(apn);
            if (id.equals(connectedApnId)) {
                connectedApnId = null;
            }
            return true;
        }
    }

    /** Removes every customer APN. */
    public void restoreApn() {
        synchronized (APNS) {
            APNS.clear();
            connectedApnId = null;
        }
    }

    private static ContentValues findApn(String id) {
        for (ContentValues apn : APNS) {
            if (apn.getAsString("_id").equals(id)) {
                return apn;
            }
        }
        return null;
    }

    // Identity

    public String getDeviceSN() {
        return text("getDeviceSN");
    }

    /** slot 1 or 2 */
    public String getImei(int slot) {
        return text("getImei:" + slot);
    }

    /** slot 0 or 1 */
    public String getSimSerialNumber(int slot) {
        return text("getSimSerialNumber:" + slot);
    }

    /** slot 0 or 1 */
    public String getIMSI(int slot) {
        return text("getIMSI:" + slot);
    }

    /** The MAC as hex digits without separators. */
    public String getWifiMacAddress() {
        return text("getWifiMacAddress");
    }

    public String getChargerPmicRegisterValue() {
        return text("getChargerPmicRegisterValue");
    }

    public String getStringOfProcStat() {
        try {
            return new String(Files.readAllBytes(new File("/proc/stat").toPath()));
        } catch (Exception e) {
            return "";
        }
    }

    public Integer getDisplayDensityDpi() {
        Object dpi = STATE.get("setDisplayDensityDpi");
        return dpi != null ? (Integer) dpi : context().getResources().getDisplayMetrics().densityDpi;
    }

    public void setDisplayDensityDpi(int dpi) {
        STATE.put("setDisplayDensityDpi", dpi);
    }

    // Wi-Fi and mobile network

    /** "1" forces Wi-Fi on, "2" forces it off, "0" hands it back to the user as it is. */
    public void setWifiMode(String mode) {
        STATE.put("setWifiMode", mode);
        WifiManager wifi = (WifiManager) context().getSystemService(Context.WIFI_SERVICE);
        if ("1".equals(mode) || "2".equals(mode)) {
            wifi.setWifiEnabled("1".equals(mode));
        }
    }

    public void resetWifi() {
        WifiManager wifi = (WifiManager) context().getSystemService(Context.WIFI_SERVICE);
        for (WifiConfiguration network : wifi.getConfiguredNetworks()) {
            wifi.removeNetwork(network.networkId);
        }
    }

    public boolean isMobileDataEnabled() {
        return Settings.Global.getInt(resolver(), "mobile_data", 1) == 1;
    }

    public void setMobileDataEnabled(boolean enabled) {
        Settings.Global.putInt(resolver(), "mobile_data", enabled ? 1 : 0);
    }

    public void setAirplaneMode(boolean enabled) {
        Settings.Global.putInt(resolver(), Settings.Global.AIRPLANE_MODE_ON, enabled ? 1 : 0);
    }

    public void setKeepRadiosinAirPlaneMode(String radios) {
        Settings.Global.putString(resolver(), Settings.Global.AIRPLANE_MODE_RADIOS, radios);
    }

    public void setDataRoamingEnabled(int slot, boolean enabled) {
        STATE.put("setDataRoamingEnabled:" + slot, enabled);
    }

    public boolean setPreferredNetworkType(int slot, int type) {
        STATE.put("setPreferredNetworkType:" + slot, type);
        return true;
    }

    public void setSimStatus(int slot, boolean enabled) {
        STATE.put("setSimStatus:" + slot, enabled);
    }

    public void setTetheringEnabled(String type, boolean enabled) {
        STATE.put("setTetheringEnabled:" + type, enabled);
    }

    public void setBluetoothDevicesType(String types) {
        STATE.put("setBluetoothDevicesType", types);
    }

    public boolean setThresholdLowRssi34(int value) {
        STATE.put("setThresholdLowRssi34", value);
        return true;
    }

    public boolean setThresholdLowRssi5(int value) {
        STATE.put("setThresholdLowRssi5", value);
        return true;
    }

    public void setUssdMessagesEnabled(boolean enabled) {
        STATE.put("setUssdMessagesEnabled", enabled);
    }

    public void disableDNSCache(boolean disabled) {
        STATE.put("disableDNSCache", disabled);
    }

    public void enableBluetoothFileTransfer(boolean enabled) {
        STATE.put("enableBluetoothFileTransfer", enabled);
    }

    public void setLocationEnabled(boolean enabled) {
        STATE.put("setLocationEnabled", enabled);
    }

    // Apps

    public void clearAppUserData(String packageName) {
        STATE.merge("clearAppUserData", packageName, (a, b) -> a + "," + b);
    }

    public void switchAppEnable(String packageName, boolean enabled) {
        context().getPackageManager().setApplicationEnabledSetting(packageName, enabled
                ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
    }

    public void appPermissionEnabled(String packageName, boolean enabled) {
        STATE.put("appPermissionEnabled:" + packageName, enabled);
    }

    public void setBlockUninstallApp(String packageName, boolean blocked) {
        STATE.put("setBlockUninstallApp:" + packageName, blocked);
    }

    public List<String> getUndeletableAppList() {
        List<String> list = new ArrayList<>();
        for (Map.Entry<String, Object> e : STATE.entrySet()) {
            if (e.getKey().startsWith("setBlockUninstallApp:") && Boolean.TRUE.equals(e.getValue())) {
                list.add(e.getKey().substring("setBlockUninstallApp:".length()));
            }
        }
        return list;
    }

    public void setCanInstallUnknownApps(String packageName, boolean allowed) {
        STATE.put("setCanInstallUnknownApps:" + packageName, allowed);
    }

    public void setPowerSaveWhitelistApp(String packageName, int mode) {
        STATE.put("setPowerSaveWhitelistApp:" + packageName, mode);
    }

    public void setUninstallApp(boolean allowed) {
        STATE.put("setUninstallApp", allowed);
    }

    public void enableDebugInstallMode(boolean enabled) {
        STATE.put("enableDebugInstallMode", enabled);
    }

    public void enablePermissionsChange(boolean enabled) {
        STATE.put("enablePermissionsChange", enabled);
    }

    public boolean isForeground(String packageName) {
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && (packageName.equals(p.processName) || (p.pkgList != null && java.util.Arrays.asList(p.pkgList).contains(packageName)))) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<ContentValues> queryAppUsageStats(int interval, long begin, long end) {
        UsageStatsManager usm = (UsageStatsManager) context().getSystemService(Context.USAGE_STATS_SERVICE);
        List<ContentValues> list = new ArrayList<>();
        for (UsageStats s : usm.queryUsageStats(interval, begin, end)) {
            ContentValues cv = new ContentValues();
            cv.put("packageName", s.getPackageName());
            cv.put("firstTimeStamp", String.valueOf(s.getFirstTimeStamp()));
            cv.put("lastTimeStamp", String.valueOf(s.getLastTimeStamp()));
            cv.put("lastTimeUsed", String.valueOf(s.getLastTimeUsed()));
            cv.put("totalTimeInForeground", String.valueOf(s.getTotalTimeInForeground()));
            cv.put("launchCount", 0);
            list.add(cv);
        }
        return list;
    }

    // Battery and power

    public Double getBatteryUsage(String packageName) {
        Object mah = STATE.get("getBatteryUsage:" + packageName);
        return mah == null ? 0d : (Double) mah;
    }

    public ArrayList<HashMap> getBatteryUsageList() {
        ArrayList<HashMap> list = new ArrayList<>();
        for (Map.Entry<String, Object> e : STATE.entrySet()) {
            if (e.getKey().startsWith("getBatteryUsage:")) {
                HashMap<String, Object> app = new HashMap<>();
                app.put("pkgname", e.getKey().substring("getBatteryUsage:".length()));
                app.put("totalPowerMah", e.getValue());
                list.add(app);
            }
        }
        return list;
    }

    public void setBatteryPercentMode(int mode) {
        Settings.System.putInt(resolver(), "status_bar_show_battery_percent", mode);
    }

    public boolean optimizeBatteryCharging(int type) {
        STATE.put("optimizeBatteryCharging", type);
        return true;
    }

    public void OptimizeBatteryChargingMenuVisibilitySet(boolean visible) {
        STATE.put("OptimizeBatteryChargingMenuVisibilitySet", visible);
    }

    public boolean rebootDevice() {
        STATE.merge("rebootDevice", 1, (a, b) -> (Integer) a + 1);
        return true;
    }

    public void shutdownDevice() {
        STATE.merge("shutdownDevice", 1, (a, b) -> (Integer) a + 1);
    }

    // Display, dream, animation

    public void setBrightness(int value) {
        Settings.System.putInt(resolver(), Settings.System.SCREEN_BRIGHTNESS, value);
    }

    public void setScreenTimeOut(int millis) {
        Settings.System.putInt(resolver(), Settings.System.SCREEN_OFF_TIMEOUT, millis);
    }

    public void setAnimatorDurationScale(float scale) {
        Settings.Global.putFloat(resolver(), Settings.Global.ANIMATOR_DURATION_SCALE, scale);
    }

    public void setTransitionAnimationScale(float scale) {
        Settings.Global.putFloat(resolver(), Settings.Global.TRANSITION_ANIMATION_SCALE, scale);
    }

    public void setWindowAnimationScale(float scale) {
        Settings.Global.putFloat(resolver(), Settings.Global.WINDOW_ANIMATION_SCALE, scale);
    }

    public void setActiveDream(String component) {
        STATE.put("setActiveDream", component);
    }

    public void setDreamsEnabled(boolean enabled) {
        STATE.put("setDreamsEnabled", enabled);
    }

    public void setWhenToDaydream(int mode) {
        STATE.put("setWhenToDaydream", mode);
    }

    // Keys, launcher, owner

    public void setPropForControlBackKey(boolean disabled) {
        STATE.put("setPropForControlBackKey", disabled);
    }

    public void setPropForControlHomeKey(boolean disabled) {
        STATE.put("setPropForControlHomeKey", disabled);
    }

    public void setPropForControlMenuKey(boolean disabled) {
        STATE.put("setPropForControlMenuKey", disabled);
    }

    public void setLongTapButtonBehavior(int button, int action) {
        STATE.put("setLongTapButtonBehavior:" + button, action);
    }

    public void setDoubleTapButtonBehavior(int button, int action) {
        STATE.put("setDoubleTapButtonBehavior:" + button, action);
    }

    public void setLauncherEnabled(boolean enabled) {
        STATE.put("setLauncherEnabled", enabled);
    }

    public void setDefaultLauncher(String packageName, String className) {
        STATE.put("setDefaultLauncher", packageName + "/" + className);
    }

    public void setDeviceOwner(ComponentName admin) {
        STATE.put("setDeviceOwner", admin.flattenToString());
    }

    public void removeDeviceOwner(String packageName) {
        Object owner = STATE.get("setDeviceOwner");
        if (owner != null && owner.toString().startsWith(packageName + "/")) {
            STATE.remove("setDeviceOwner");
        }
    }

    // Security, certificates, camera

    public void setScreenLock(int type, String password) {
        STATE.put("setScreenLock", type);
    }

    public void setSettingsPassword(String password) {
        STATE.put("setSettingsPassword", password);
    }

    /** 0 installed, 2 no such file, 4 already installed. */
    public Integer installCAcertificate(String path) {
        return installCertificate("system", path);
    }

    public Integer installUserCAcertificate(String path) {
        return installCertificate("user", path);
    }

    private static Integer installCertificate(String store, String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return 2;
        }
        return STATE.putIfAbsent("certificate:" + store + ":" + file.getName(), path) == null ? 0 : 4;
    }

    /** type 1 system, 2 user; the certificate by its file's path (or name); 0 removed, 1 not installed. */
    public int uninstallCustomerCaCertificate(int type, String path) {
        return STATE.remove("certificate:" + (type == 1 ? "system" : "user") + ":" + new File(path).getName()) != null ? 0 : 1;
    }

    public void setCaNotificationEnable(boolean enabled) {
        STATE.put("setCaNotificationEnable", enabled);
    }

    public void setCameraDisabledEx(boolean disabled) {
        STATE.put("setCameraDisabledEx", disabled);
    }

    public void setCameraDoubleTapPowerEnabled(boolean enabled) {
        STATE.put("setCameraDoubleTapPowerEnabled", enabled);
    }

    public void setKeyguardCameraVisibility(boolean visible) {
        STATE.put("setKeyguardCameraVisibility", visible);
    }

    public void setSnapdragonCameraEnabled(int enabled) {
        STATE.put("setSnapdragonCameraEnabled", enabled);
    }

    // Debug, boot, storage, USB, language

    public void setAdbLogEnabled(boolean enabled) {
        STATE.put("setAdbLogEnabled", enabled);
    }

    public void setAppErrorDialogEnabled(boolean enabled) {
        STATE.put("setAppErrorDialogEnabled", enabled);
    }

    public void setRescuePartyEnabled(boolean enabled) {
        STATE.put("setRescuePartyEnabled", enabled);
    }

    public void setBootAnimation(String path) {
        STATE.put("setBootAnimation", path);
    }

    public void setBootFirstAnimation(String path) {
        STATE.put("setBootFirstAnimation", path);
    }

    public void blockUseOfSDCards(boolean blocked) {
        STATE.put("blockUseOfSDCards", blocked);
    }

    public void disableClickEventOfStorageListItem(int item) {
        STATE.put("disableClickEventOfStorageListItem", item);
    }

    public void enableStorageLowNotification(boolean enabled) {
        STATE.put("enableStorageLowNotification", enabled);
    }

    public void setFileManagerMode(int mode) {
        STATE.put("setFileManagerMode", mode);
    }

    public void setGalleryEnabled(int enabled) {
        STATE.put("setGalleryEnabled", enabled);
    }

    public void setUSBCommunicationMode(int mode) {
        STATE.put("setUSBCommunicationMode", mode);
    }

    public void switchLanguage(String language) {
        STATE.put("switchLanguage", language);
    }

    public void setPreferredTTSEngine(String engine) {
        Settings.Secure.putString(resolver(), Settings.Secure.TTS_DEFAULT_SYNTH, engine);
    }

    // Menus and status bar

    public void setSystemConfigurationMenus(String menu, boolean visible) {
        STATE.put("setSystemConfigurationMenus:" + menu, visible);
    }

    public void setSystemComponentsVisibility(int component, boolean visible) {
        STATE.put("setSystemComponentsVisibility:" + component, visible);
    }

    public void systemConfigurationMenuVisibilitySet(String menu, boolean visible) {
        STATE.put("systemConfigurationMenuVisibilitySet:" + menu, visible);
    }

    public void setVisibleMenusConfiguration(String menu, boolean visible) {
        STATE.put("setVisibleMenusConfiguration:" + menu, visible);
    }

    public void setSpecialVisibleMenusConfiguration(boolean visible) {
        STATE.put("setSpecialVisibleMenusConfiguration", visible);
    }

    public void setVisibleStatusBarNotificationMenu(String menu, boolean visible) {
        STATE.put("setVisibleStatusBarNotificationMenu:" + menu, visible);
    }

    public void SetAirplaneModeVisibility(boolean visible) {
        STATE.put("SetAirplaneModeVisibility", visible);
    }

    public void setStatusbarMode(int mode) {
        STATE.put("setStatusbarMode", mode);
    }

    public void showClockInStatusbarRight(boolean right) {
        STATE.put("showClockInStatusbarRight", right);
    }

    public void orderIconsOfStatusBar(List icons) {
        STATE.put("orderIconsOfStatusBar", new ArrayList<Object>(icons));
    }

    // Members GEDI's GediServiceClient reaches by reflection
    private static String factoryKey;
    private static String enhancedKey;
    private static String customerKey;
    private static String customerSN = "";
    private static int card2Type;
    private static String scheduledReboot;
    private static boolean scheduledRebootEnabled;
    private static boolean autoTimeZone;
    private static boolean networkTime;
    private static String privateAdbKey;
    private static String systemUpdate;
    private static final java.util.Set<String> installed = new java.util.HashSet<String>();
    private static final java.util.Set<String> removed = new java.util.HashSet<String>();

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
        if (!new java.io.File(file).isFile()) {
            return -1;
        }
        factoryKey = file;
        return 0;
    }

    public int setEnhancedKey(String file) {
        if (!new java.io.File(file).isFile()) {
            return -1;
        }
        enhancedKey = file;
        return 0;
    }

    public int setCustomerKey(String file) {
        if (!new java.io.File(file).isFile()) {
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
        File file = new java.io.File(apk);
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
