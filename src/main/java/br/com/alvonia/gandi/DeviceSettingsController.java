/*
 * Turns each SettingsManager call into a write or read on a vendor DeviceManager settings store, a
 * shell command run through MaxqManager, or a broadcast through the held Context. Most
 * menu-visibility methods use one read-modify-write path: getSettingList splits a comma-separated
 * property into a list, updateListSetting adds or removes one code, and saveListSetting writes the
 * list back without brackets or spaces. APN ContentValues pass through normalizeApnValues before
 * insert or update, and getSettingsList mirrors the "_id" key into "id" so callers can send
 * entries back. The Context lives in a WeakReference that getInstance or setContext must fill
 * before any method that broadcasts. Most public methods log first, and many check a
 * PrivilegeChecker level before writing anything.
 */
package br.com.alvonia.gandi;

import android.app.usage.UsageStats;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.device.DeviceManager;
import android.device.MaxqManager;
import android.device.UFSManager;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DeviceSettingsController implements SettingsManager {

    /**
     * Created lazily by getInstance and then shared by every caller; it has no other setter.
     */
    private static DeviceSettingsController instance;

    /**
     * Target of almost every property read and write; keys are passed with their prefix
     * ("persist-", "Global-", "Secure-", "System-", "File-") exactly as written here.
     */
    private final DeviceManager deviceManager = new DeviceManager();
    /**
     * Used only to run shell command strings: wm density, pgrep/kill and pm clear.
     */
    private final MaxqManager maxqManager = new MaxqManager();
    /**
     * Weak, so this long-lived singleton does not keep a caller's Context alive; get() can return
     * null once that Context has been collected.
     */
    private WeakReference<Context> contextRef;

    /**
     * Every call replaces the stored Context with the caller's, so later broadcasts go through
     * whichever Context was passed most recently, not the first one.
     */
    public static DeviceSettingsController getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceSettingsController();
        }
        instance.setContext(context);
        return instance;
    }

    /**
     * With filter true, any entry whose string form is empty or null is dropped before defaults
     * apply. Example with filter false: {type:"", mvno_type:"NONE"} becomes {type:"default",
     * user_editable:1} with mvno_type removed. With filter true, the empty type is removed first,
     * so the "type" default below never fires and type stays absent.
     */
    private void normalizeApnValues(ContentValues cv, boolean filter) {
        if (cv == null) return;
        if (filter) {
            // Iterate over a copy, since empty entries are removed from the values
            for (String key : new ArrayList<>(cv.keySet())) {
                String value = cv.getAsString(key);
                if (TextUtils.isEmpty(value)) {
                    cv.remove(key);
                }
            }
        }
        // user_editable is added whenever it is missing, regardless of filter; a value the caller
        // already set is kept.
        if (!cv.containsKey("user_editable")) cv.put("user_editable", 1);
        // Only fills "type" when the key is present but empty, which with filter true cannot
        // happen because empty entries were already removed.
        if (cv.containsKey("type") && TextUtils.isEmpty(cv.getAsString("type"))) cv.put("type", "default");
        if (cv.containsKey("bearer") && TextUtils.isEmpty(cv.getAsString("bearer"))) cv.put("bearer", 0);
        // Read before the containsKey check; when the key is absent this is null and the
        // containsKey guard keeps the branch from running.
        String mvnoType = cv.getAsString("mvno_type");
        if (cv.containsKey("mvno_type") && (TextUtils.isEmpty(mvnoType) || mvnoType.equalsIgnoreCase("none"))) {
            cv.remove("mvno_type");
        }
    }

    /**
     * Callers pass their "visible" flag as remove, so visible=true takes the code out of the hide
     * list and visible=false adds it once. Example: property "01,03", value "02", remove false
     * gives "01,03,02"; calling again leaves it unchanged because contains blocks duplicates.
     * Removal drops only the first match.
     */
    private void updateListSetting(String key, String value, boolean remove) {
        ArrayList<String> hideList = getSettingList(key);
        if (remove) {
            hideList.remove(value);
        } else if (!hideList.contains(value)) {
            hideList.add(value);
        }
        saveListSetting(key, hideList);
    }

    /**
     * ArrayList.toString yields "[01, 03]"; stripping every space gives "[01,03]" and the
     * substring drops the brackets, giving "01,03". An empty list gives "[]" and is saved as an
     * empty string. Spaces inside a stored value would also be stripped.
     */
    private void saveListSetting(String key, ArrayList<String> list) {
        String str = list.toString().replaceAll(" ", "");
        str = str.substring(1, str.length() - 1);
        log("setSettingProperties[" + key + "]:" + str);
        deviceManager.setSettingProperty(key, str);
    }

    /**
     * Copies into a new ArrayList because Arrays.asList is fixed-size and updateListSetting must
     * add and remove. A null or empty property yields an empty list; String.split drops trailing
     * empty pieces but keeps inner ones, so "01,,03" yields three entries.
     */
    private ArrayList<String> getSettingList(String key) {
        String value = deviceManager.getSettingProperty(key);
        log("property[" + key + "]:" + value);
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            list.addAll(Arrays.asList(value.split(",")));
        }
        return list;
    }

    /**
     * Every message goes to FileLogger with a "==" prefix; nothing is written through
     * android.util.Log.
     */
    private void log(String log) {
        FileLogger.writeLog("==" + log);
    }

    /**
     * Each constant carries the codes that setNamedG adds to or removes from the ui.hide property.
     * APPS_NOTIFICATIONS has two codes, so both are hidden or shown together. setNamedG matches
     * callers' strings against the constant names exactly, so renaming a constant changes the
     * accepted input.
     */
    enum SettingsCategory {
        ACCESSIBILITY("0A"), ABOUT_DEVICE("15"), ACCOUNTS("10"), SCHEDULED_REBOOT("16"),
        SECURITY("0B"), NETWORK_INTERNET("00"), APPS_NOTIFICATIONS("02", "03"),
        CONNECTED_DEVICES("01"), BATTERY("04"), DISPLAY("08"), SYSTEM("14"),
        PRIVACY("0C"), LOCATION("0D"), SOUND("07"), STORAGE("06"), WALLPAPER("09"),
        PRINT_SETTING("11");
        private String[] codes;

        SettingsCategory(String... codes) {
            this.codes = codes;
        }

        public String[] getCodes() {
            return codes;
        }
    }

    /**
     * Throws only when setContext was never called. If the referent has been collected it returns
     * null; sendPinningUpdateBroadcast checks for that, but the other callers use the result
     * directly.
     */
    private Context getContext() throws RemoteException {
        if (contextRef == null) {
            throw new RemoteException("Context is NULL");
        }
        return contextRef.get();
    }

    /**
     * True unless the project id, upper-cased, contains "SQ29" or "SQ27"; a missing project id
     * counts as the left layout. Example: "sq27a" becomes "SQ27A", so the result is false and
     * navigationButtonEnable swaps which physical key it drives.
     */
    private boolean isLeftKeyLayout() {
        String projectId = deviceManager.getSettingProperty("pwv.project");
        if (!TextUtils.isEmpty(projectId)) {
            projectId = projectId.toUpperCase();
            return !projectId.contains("SQ29") && !projectId.contains("SQ27");
        }
        return true;
    }

    // Makes the activity manager re-read the system properties
    private void refreshActivityManager() {
        // Obtained outside the try and recycled after the catch, so it is returned to the pool
        // even when reflection or the transact call fails.
        Parcel data = Parcel.obtain();
        try {
            // ServiceManager is a hidden class, so it is reached by reflection; any failure along
            // the way is printed and ignored, and the caller is not told.
            Class serviceManagerClass = Class.forName("android.os.ServiceManager");
            Method getService = serviceManagerClass.getDeclaredMethod("getService", String.class);
            IBinder iBinder = (IBinder) getService.invoke(null, "activity");
            // The binder checks this token against the interface it expects before it handles the
            // transaction.
            data.writeInterfaceToken("android.app.IActivityManager");
            iBinder.transact(1599295570, data, null, IBinder.FLAG_ONEWAY); // IBinder.SYSPROPS_TRANSACTION ("_SPR")
        } catch (Exception e) {
            e.printStackTrace();
        }
        data.recycle();
    }

    /**
     * Returns the names of non-system packages. Calendar and calculator2 are special: with skipApp
     * true they are forced to count as non-system and are included even if preinstalled; with
     * skipApp false they are forced to count as system and excluded. The only caller, runCommands,
     * passes true.
     */
    private List<String> getPackageNames(boolean skipApp) {
        List<PackageInfo> packageInfos = deviceManager.getInstalledPackages(0);
        List<String> result = new ArrayList<>();
        for (PackageInfo info : packageInfos) {
            boolean isAppSystem = (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (info.packageName.equals("com.android.calendar") || info.packageName.equals("com.android.calculator2")) {
                isAppSystem = !skipApp;
            }
            if (isAppSystem) {
                continue;
            }
            result.add(info.packageName);
        }
        return result;
    }

    /**
     * Returns without error when the weak Context has been collected, but still throws through
     * getContext if no Context was ever set.
     */
    private void sendPinningUpdateBroadcast() throws RemoteException {
        Context context = getContext();
        if (context == null) {
            return;
        }
        context.sendBroadcast(new Intent().setAction("com.android.systemui.UPDATE_SCREEN_PINNING_GESTURES"));
    }

    /**
     * pgrep -f matches against full command lines, and its whole output is appended to "kill -9"
     * unparsed. setNamedG runs this after each write to the ui.hide or search-bar property.
     */
    private void killSettingsProcess() {
        String cmd = "pgrep -f com.android.settings";
        String pid = maxqManager.runShellCmd(cmd);
        cmd = "kill -9 " + pid;
        maxqManager.runShellCmd(cmd);
    }


    /**
     * Logs under another name and writes the inverse of enable to the ntp-disable property:
     * enable=true stores "false".
     */
    @Override
    public void setAdbEnabled(boolean enable) {
        log("enableNtpService");
        deviceManager.setSettingProperty("persist-persist.sys.urv.disable.ntp.server", String.valueOf(!enable));
    }

    /**
     * Forwards the flag unchanged to setDarkModeEnabled.
     */
    @Override
    public void setCameraDisabled(boolean enable) {
        deviceManager.setDarkModeEnabled(enable);
    }

    /**
     * Forwards the flag unchanged to setDataRoamingEnabled.
     */
    @Override
    public void setDisplayRotation(boolean enable) {
        deviceManager.setDataRoamingEnabled(enable);
    }

    /**
     * The privilege check runs before the write, so a failing check leaves the property untouched;
     * the stored value is the inverse of enable.
     */
    @Override
    public void setEthernetEnabled(boolean enable) {
        log("enableBluetoothFileTransfer");
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        deviceManager.setSettingProperty("persist-persist.sys.urv.bluetooth.disable_ft", String.valueOf(!enable));
    }

    /**
     * Writes the clipboard-overlay disable property as the inverse of enabled and always returns
     * 0, whether or not the write succeeded.
     */
    @Override
    public int getConnectivityState(boolean enabled) {
        log("enableClipboardOverlay:" + enabled);
        deviceManager.setSettingProperty("persist-persist.sys.urv.clipboard.over.disable", String.valueOf(!enabled));
        return 0;
    }

    /**
     * Stores the inverse of enable in the airplane invisibility property.
     */
    @Override
    public void setJoystickEnabled(boolean enable) {
        log("setAirplaneModeVisibility");
        deviceManager.setSettingProperty("persist-persist.sys.urv.airplane.invisitable", String.valueOf(!enable));
    }

    /**
     * Overwrites the whole hide_icon property instead of merging into a list: enabling clears it,
     * and disabling sets it to the camera package alone and drops any other entry it held. The
     * application is then enabled or disabled to match.
     */
    @Override
    public void setKeyLock(boolean enable) {
        log("cameraVisibility enable:" + enable);
        deviceManager.setSettingProperty("persist-persist.sys.urv.hide_icon", enable ? "" : "com.mediatek.camera");
        deviceManager.setApplicationEnabledSetting("com.mediatek.camera", enable);
    }

    /**
     * Needs only the low privilege level, unlike most methods here; the status code from
     * checkNetworkStatus is returned as is.
     */
    @Override
    public int SIMConnectivityDetection() {
        log("SIMConnectivityDetection");
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_LOW);
        return deviceManager.checkNetworkStatus();
    }

    /**
     * Passes the SimId's numeric value through; always returns 0.
     */
    @Override
    public int setSimSlotPolicy(SimId id, boolean enabled) {
        log("simCardEnabled");
        deviceManager.setSimCardEnabled(id.getValue(), enabled);
        return 0;
    }

    /**
     * Normalises without filtering, so empty values stay in the update. A non-numeric id such as
     * "abc" makes parseInt throw, which is caught and turned into -1, the same result as any other
     * failure inside the try.
     */
    @Override
    public int updateSetting(String settingId, ContentValues values) {
        log("apnUpdate id:" + settingId + ",values:" + values);
        try {
            normalizeApnValues(values, false);
            log("After setDefault apnUpdate id:" + settingId + ",values:" + values);
            return deviceManager.updateApn(Integer.parseInt(settingId), values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns current CPU usage rather than anything read from the device identity, formatted with
     * two decimals; Locale.CHINA gives a '.' separator, so 7.5 becomes "7.50".
     */
    @Override
    public String getSerialNumber() {
        log("getProcStat");
        return String.format(Locale.CHINA, "%.2f", CpuUsage.getCpuUsage());
    }

    /**
     * The map pairs each UsageStats with its launch count; a null map yields an empty list and a
     * null count becomes 0. Result order follows the map's key iteration order.
     */
    @Override
    public List<AppUsageStatus> queryUsageStats(UpdateInterval statsType, long beginTime, long endTime) {
        log("queryAppUsageStats intervalType:" + statsType + ",beginTime:" + beginTime + ",endTime" + endTime);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        List<AppUsageStatus> statusList = new ArrayList<>();
        Map<UsageStats, Integer> usageStatus = deviceManager.queryAppUsageStats(statsType.getValue(), beginTime, endTime);
        if (usageStatus != null) {
            for (UsageStats usageStats : usageStatus.keySet()) {
                AppUsageStatus appUsageStatus = new AppUsageStatus();
                appUsageStatus.setFirstTimeStamp(usageStats.getFirstTimeStamp());
                appUsageStatus.setLastTimeStamp(usageStats.getLastTimeStamp());
                appUsageStatus.setLastTimeUsed(usageStats.getLastTimeUsed());
                appUsageStatus.setPackageName(usageStats.getPackageName());
                Integer appLaunchCount = usageStatus.get(usageStats);
                appUsageStatus.setLaunchCount(appLaunchCount != null ? appLaunchCount : 0);
                appUsageStatus.setTotalTimeInForeground(usageStats.getTotalTimeInForeground());
                statusList.add(appUsageStatus);
            }
        }
        return statusList;
    }

    /**
     * Stored as Float.toString text, so 0.5f becomes "0.5"; getScale reads the same key back.
     */
    @Override
    public void setScreenScale(float scale) {
        deviceManager.setSettingProperty("Global-transition_animation_scale", String.valueOf(scale));
    }

    /**
     * Runs "wm density <dpi>" through the shell, e.g. 320 gives "wm density 320"; the value is not
     * range-checked here.
     */
    @Override
    public void setVolumeLevel(int dpi) {
        log("setDisplayDensityDpi:" + dpi);
        String cmd = "wm density " + dpi;
        maxqManager.runShellCmd(cmd);
    }

    /**
     * cv must not be null here, since containsKey runs before normalizeApnValues's own null check.
     * Copying "id" into "_id" reverses the mapping done in getSettingsList, so a listed entry can
     * be passed straight back; with filter true, empty fields are dropped before defaults apply.
     */
    @Override
    public void applySettings(ContentValues cv) {
        log("apnSet values：" + cv);
        if (cv.containsKey("id")) {
            cv.put("_id", cv.getAsInteger("id"));
        }
        normalizeApnValues(cv, true);
        log("After setDefault apnSet values：" + cv);
        deviceManager.setApnContentValues(cv);
    }

    /**
     * Codes are zero-padded to two digits, so getValue 3 becomes "03"; they must match the padded
     * form already stored, or removal finds nothing.
     */
    @Override
    public void setVisibleOptionMobileNetwork(NetworkSettingType type, boolean visible) {
        log("setVisibleOptionMobileNetwork type:" + type + ",visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String prop = "persist-persist.sys.urv.settings.mobile_network.hide", value = String.format(Locale.CHINA, "%02d", type.getValue());
        updateListSetting(prop, value, visible);
    }

    /**
     * Stores "true" in the matching disable property when visible is false; isFeatureB0Active
     * reads the same keys and inverts them back.
     */
    @Override
    public void setFeatureB0(DeviceType type, boolean visible) {
        String key = "";
        switch (type) {
            case PED:
                key = "persist.sys.urv.ped.disable";
                break;
            case MAG:
                key = "persist.sys.urv.mag.disable";
                break;
            case ICC:
                key = "persist.sys.urv.icc.disable";
                break;
            case PICC:
                key = "persist.sys.urv.picc.disable";
                break;
            case PRINTER:
                key = "persist.sys.urv.printer.disable";
                break;
        }
        deviceManager.setSettingProperty("persist-" + key, String.valueOf(!visible));
    }

    /**
     * Same padded-code hide-list pattern, on the network hide property.
     */
    @Override
    public void setVisibleMenusNetworkInternet(NetworkFeature feature, boolean visible) {
        log("setVisibleMenusNetworkInternet type:" + feature + ",visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String prop = "persist-persist.sys.urv.network.hide", value = String.format(Locale.CHINA, "%02d", feature.getValue());
        updateListSetting(prop, value, visible);
    }

    /**
     * Any action outside the five listed maps to "none". A button other than back, home or menu
     * returns before writing; unlike longTapButtonActionSet, no broadcast follows the write.
     */
    @Override
    public void doubleTapButtonActionSet(HardwareButton hardwareButton, KeyAction keyAction) {
        log("doubleTapButtonActionSet NavigationButton：" + hardwareButton + ",ButtonAction:" + keyAction);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String key, value;
        switch (keyAction) {
            case MENU:
                value = "menu";
                break;
            case SLEEP:
                value = "sleep";
                break;
            case APP_SWITCH:
                value = "app_switch";
                break;
            case IN_APP_SEARCH:
                value = "search";
                break;
            case LAUNCH_CAMERA:
                value = "com.mediatek.camera";
                break;
            default:
                value = "none";
                break;
        }
        switch (hardwareButton) {
            case BACK_BUTTON:
                key = "persist-persist.sys.urv.back.doubletap.startapp";
                break;
            case HOME_BUTTON:
                key = "persist-persist.sys.urv.home.doubletap.startapp";
                break;
            case MENU_BUTTON:
                key = "persist-persist.sys.urv.menu.doubletap.startapp";
                break;
            default:
                return;
        }
        deviceManager.setSettingProperty(key, value);
    }

    /**
     * The home key is set directly. Back and menu swap physical keys by layout: on the left layout
     * back drives the left key and menu the right, otherwise the reverse. Menu also writes the
     * recent-apps disable property as the inverse of visible. Other buttons do nothing.
     */
    @Override
    public void navigationButtonEnable(HardwareButton button, boolean visible) {
        log("navigationButtonEnable");
        boolean leftKeyLayout = isLeftKeyLayout();
        switch (button) {
            case HOME_BUTTON:
                deviceManager.setHomeKeyEnabled(visible);
                break;
            case BACK_BUTTON:
                if (leftKeyLayout) {
                    deviceManager.setLeftKeyEnabled(visible);
                } else {
                    deviceManager.setRightKeyEnabled(visible);
                }
                break;
            case MENU_BUTTON:
                if (leftKeyLayout) {
                    deviceManager.setRightKeyEnabled(visible);
                } else {
                    deviceManager.setLeftKeyEnabled(visible);
                }
                String key = "persist-persist.sys.urv.disable.recentapp";
                deviceManager.setSettingProperty(key, String.valueOf(!visible));
                break;
        }
    }

    /**
     * Uses unpadded "%d", unlike most siblings, so 3 is stored as "3"; the code must stay in this
     * form to match earlier entries.
     */
    @Override
    public void setVisibleMenusPrintSetting(PrintSetting setting, boolean visible) {
        log("SetVisibleMenusPrintSetting type:" + setting + ",visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String prop = "persist-persist.sys.urv.settings.print.hide", value = String.format(Locale.CHINA, "%d", setting.getValue());
        updateListSetting(prop, value, visible);
    }

    /**
     * Padded two-digit codes on the privacy hide property.
     */
    @Override
    public void setVisibleMenusPrivacy(PrivacySetting setting, boolean visible) {
        log("setVisibleMenusPrivacy type:" + setting + ",visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String prop = "persist-persist.sys.urv.settings.privacy.hide", value = String.format(Locale.CHINA, "%02d", setting.getValue());
        updateListSetting(prop, value, visible);
    }

    /**
     * String.valueOf gives unpadded codes, e.g. 4 becomes "4".
     */
    @Override
    public void setVisibleOptionSavedNetwork(NetworkSettingOption option, boolean visible) {
        log("setVisibleOptionSavedNetwork type:" + option + ",visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String prop = "persist-persist.sys.urv.settings.networkdetails.hide", value = String.valueOf(option.getValue());
        updateListSetting(prop, value, visible);
    }

    /**
     * Only TIME has a code ("00"); the switch handles no other ClockSetting.
     */
    @Override
    public void setVisibleMenusScheduledReboot(ClockSetting setting, boolean visible) {
        log("setVisibleMenusScheduledReboot type:" + setting + ",visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String prop = "persist-persist.sys.urv.scheduledreboot.hide", value = "";
        switch (setting) {
            case TIME:
                value = "00";
                break;
        }
        updateListSetting(prop, value, visible);
    }

    /**
     * Both handled types clear the current lock first, then differ only in the lock-screen
     * disabled flag; any other LockType2 does nothing.
     */
    @Override
    public void setLockType(LockType2 type) {
        log("screenLockSet");
        switch (type) {
            case SWIPE:
                deviceManager.clearLock();
                deviceManager.setLockScreenDisabled(false);
                break;
            case NONE:
                deviceManager.clearLock();
                deviceManager.setLockScreenDisabled(true);
                break;
        }
    }

    /**
     * Padded two-digit codes on the security hide property.
     */
    @Override
    public void setSecurityOption(SecuritySetting setting, boolean visible) {
        log("setVisibleMenusSecurity type:" + setting + ",visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String prop = "persist-persist.sys.urv.settings.security.hide", value = String.format(Locale.CHINA, "%02d", setting.getValue());
        updateListSetting(prop, value, visible);
    }

    /**
     * Padded two-digit codes on the about-device hide property.
     */
    @Override
    public void setDeviceInfoOption(DeviceInfoItem setting, boolean visible) {
        log("SetVisibleMenusAboutDevice type:" + setting + ",visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String prop = "persist-persist.sys.urv.settings.aboutdevice.hide", value = String.format(Locale.CHINA, "%02d", setting.getValue());
        updateListSetting(prop, value, visible);
    }

    /**
     * Padded two-digit codes on the accessibility hide property.
     */
    @Override
    public void setAccessibilityFeature(AccessibilityFeature feature, boolean visible) {
        log("setVisibleMenusAccessibility type:" + feature + ",visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String prop = "persist-persist.sys.urv.settings.accessibility.hide", value = String.format(Locale.CHINA, "%02d", feature.getValue());
        updateListSetting(prop, value, visible);
    }

    /**
     * Padded two-digit codes on the sound hide property.
     */
    @Override
    public void setVisibleMenusSound(SoundOption option, boolean visible) {
        log("SetVisibleMenusSound type:" + option + ",visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String prop = "persist-persist.sys.urv.sound.hide", value = String.format(Locale.CHINA, "%02d", option.getValue());
        updateListSetting(prop, value, visible);
    }

    /**
     * The codes are a fixed table, not sequential: 01, 02, 04, 06, 07. They cannot be derived from
     * enum order, so a new constant needs its own case.
     */
    @Override
    public void setFeatureL(AppListFilter filter, boolean visible) {
        log("setNavigationOptionStorage type:" + filter + ",visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String prop = "persist-persist.sys.urv.apps.hide", value = "";
        switch (filter) {
            case SEE_ALL_APPS:
                value = "01";
                break;
            case RECENTLY_OPENED_APPS:
                value = "02";
                break;
            case SPECIAL_APP_ACCESS:
                value = "07";
                break;
            case DEFAULT_APPS:
                value = "04";
                break;
            case UNUSED_APPS:
                value = "06";
                break;
        }
        updateListSetting(prop, value, visible);
    }

    /**
     * Unpadded codes "1" and "2" on the storage-apps hide property.
     */
    @Override
    public void setVisibleOptionStorageIcon(ClearAction action, boolean visible) {
        log("setVisibleOptionStorageIcon type:" + action + ",visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String prop = "persist-persist.sys.urv.settings.storage.apps.hide", value = "";
        switch (action) {
            case CLEAR_STORAGE:
                value = "1";
                break;
            case CLEAR_CACHE:
                value = "2";
                break;
        }
        updateListSetting(prop, value, visible);
    }

    /**
     * Padded two-digit codes taken from getValue.
     */
    @Override
    public void setVisibleIconAppInfo(SearchType type, boolean visible) {
        log("setVisibleIconAppInfo type:" + type + ",visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String prop = "persist-persist.sys.urv.apps.all_apps.hide", value = String.format(Locale.CHINA, "%02d", type.getValue());
        updateListSetting(prop, value, visible);
    }

    /**
     * Writes to the storage disable property, not the hide property. The numbers match
     * setVisibleMenusStorage for shared items (SYSTEM 3 through IMAGES 10), so each item has the
     * same code in both lists.
     */
    @Override
    public void setFeatureN0(StorageCategory category, boolean visible) {
        log("setNavigationOptionStorage type:" + category + ",visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String prop = "persist-persist.sys.urv.settings.storage.disable", value = "";
        switch (category) {
            case SYSTEM:
                value = "3";
                break;
            case FILES:
                value = "5";
                break;
            case TRASH:
                value = "6";
                break;
            case OTHER_APPS:
                value = "4";
                break;
            case MUSIC_AUDIO:
                value = "8";
                break;
            case VIDEOS:
                value = "9";
                break;
            case IMAGES:
                value = "10";
                break;
            case GAMES:
                value = "7";
                break;
        }
        updateListSetting(prop, value, visible);
    }

    /**
     * One list mixes word keys ("open", "delete", "force_stop") with two-character codes, so both
     * forms must be kept exactly as written to match stored entries.
     */
    @Override
    public void setVisibleOptionAppInfoIcon(AppAction2 action, boolean visible) {
        log("setVisibleOptionAppInfoIcon type:" + action + ",visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String prop = "persist-persist.sys.urv.settings.apps.appinfo.hide", value = "";
        switch (action) {
            case OPEN:
                value = "open";
                break;
            case UNINSTALL:
                value = "delete";
                break;
            case FORCE_STOP:
                value = "force_stop";
                break;
            case NOTIFICATIONS:
                value = "02";
                break;
            case OPEN_BY_DEFAULT:
                value = "07";
                break;
            case PERMISSIONS:
                value = "03";
                break;
            case BATERRY:
                value = "06";
                break;
            case STORAGE_CACHE:
                value = "04";
                break;
            case PAUSE_APP:
                value = "0A";
                break;
            case MOBILE_DATA_WIFI:
                value = "05";
                break;
        }
        updateListSetting(prop, value, visible);
    }

    /**
     * Codes run from "0" to "10" without padding; "1" and "10" are separate entries because the
     * list compares whole strings.
     */
    @Override
    public void setVisibleMenusStorage(StorageManagementItem item, boolean visible) {
        log("setVisibleMenusStorage type:" + item + ",visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String prop = "persist-persist.sys.urv.settings.storage.hide", value = "";
        switch (item) {
            case VISIBLE_STORAGE:
                value = "0";
                break;
            case MANAGE_STORAGE:
                value = "1";
                break;
            case FREE_UP_SPACE:
                value = "2";
                break;
            case SYSTEM:
                value = "3";
                break;
            case OTHER_APPS:
                value = "4";
                break;
            case FILES:
                value = "5";
                break;
            case TRASH:
                value = "6";
                break;
            case GAMES:
                value = "7";
                break;
            case AUDIO:
                value = "8";
                break;
            case VIDEOS:
                value = "9";
                break;
            case IMAGES:
                value = "10";
                break;
        }
        updateListSetting(prop, value, visible);
    }

    /**
     * Unpadded codes "0" to "2" for the system menu hide list.
     */
    @Override
    public void setVisibleMenusSystem(SettingsSection2 s, boolean visible) {
        log("setVisibleMenusSystem type:" + s + ",visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String prop = "persist-persist.sys.urv.settings.system.hide", value = "";
        switch (s) {
            case LANGUAGES_INPUT:
                value = "0";
                break;
            case GESTURES:
                value = "1";
                break;
            case DATE_TIME:
                value = "2";
                break;
        }
        updateListSetting(prop, value, visible);
    }

    /**
     * Unpadded code from getValue, e.g. 2 becomes "2".
     */
    @Override
    public void setVisibleMenusBattery(BatteryItem item, boolean visible) {
        log("setVisibleMenusBattery type:" + item + ",visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String prop = "persist-persist.sys.urv.settings.battery.hide", value = String.valueOf(item.getValue());
        updateListSetting(prop, value, visible);
    }

    /**
     * The sense is the reverse of the other visibility methods: the tile list names tiles to show,
     * so visible=true adds the name and false removes it. SETTINGS and MENU_EDITOR instead write
     * their own boolean property and return early. Example: "wifi,cell,internet,bt", BLUETOOTH,
     * visible false gives [wifi,cell,internet], then "internet" is dropped and "wifi,cell" is
     * written.
     */
    @Override
    public void systemConfigurationMenuVisibilitySet(QuickSettingTile type, boolean visible) {
        log("systemConfigurationMenuVisibilitySet config:" + type + " ,visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String key = "Secure-sysui_qs_tiles";
        String value = deviceManager.getSettingProperty(key);
        ArrayList<String> hideList = new ArrayList<>();
        if (!TextUtils.isEmpty(value)) {
            hideList.addAll(Arrays.asList(value.split(",")));
        }
        // Two slots because LOCATION_AND_AIRPLANE toggles two tiles; unset slots stay null and the
        // loop skips them through isEmpty.
        String[] keys = new String[2];
        switch (type) {
            case WIFI:
                keys[0] = "wifi";
                break;
            case MOBILE_DATA:
                keys[0] = "cell";
                break;
            case SETTINGS:
                key = "persist-persist.sys.urv.tile.settings.button.hide";
                deviceManager.setSettingProperty(key, String.valueOf(!visible));
                return;
            case MENU_EDITOR:
                key = "persist-persist.sys.urv.tile.edit.button.hide";
                deviceManager.setSettingProperty(key, String.valueOf(!visible));
                return;
            case NIGHT_LIGHT:
                keys[0] = "night";
                break;
            case DO_NOT_DISTURB:
                keys[0] = "dnd";
                break;
            case LOCATION:
                keys[0] = "location";
                break;
            case LOCATION_AND_AIRPLANE:
                keys[0] = "location";
                keys[1] = "airplane";
                break;
            case HOTSPOT:
                keys[0] = "hotspot";
                break;
            case AIRPLANE:
                keys[0] = "airplane";
                break;
            case BATTERY_SAVER:
                keys[0] = "battery";
                break;
            case BLUETOOTH:
                keys[0] = "bt";
                break;
            case DATA_SAVER:
                keys[0] = "saver";
                break;
            case INVERT_COLORS:
                keys[0] = "inversion";
                break;
            case FLASHLIGHT:
                keys[0] = "flashlight";
                break;
            case DARK_THEME:
                keys[0] = "dark";
                break;
            case CAST:
                keys[0] = "cast";
                break;
        }
        for (String keyStr : keys) {
            if (TextUtils.isEmpty(keyStr)) {
                continue;
            }
            if (!visible) {
                hideList.remove(keyStr);
            } else if (!hideList.contains(keyStr)) {
                hideList.add(keyStr);
            }
        }
        // Runs on every call, so an "internet" tile already in the list is removed even when this
        // call concerns another tile.
        hideList.remove("internet");
        String str = hideList.toString().replaceAll(" ", "");
        log("string:" + str);
        deviceManager.setSettingProperty(key, str.substring(1, str.length() - 1));
    }

    /**
     * Word keys on the app-info battery hide property.
     */
    @Override
    public void setVisibleOptionBatteryUsage(BackgroundRestrictionLevel type, boolean visible) {
        log("setVisibleOptionBatteryUsage type:" + type + ",visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String prop = "persist-persist.sys.urv.settings.apps.appinfo.battery.hide", value = "";
        switch (type) {
            case RESTRICTED:
                value = "mrestricted_pref";
                break;
            case BACKGROUND_RESTRICTION:
                value = "munrestricted_pref";
                break;
            case BATTERY_OPTIMIZATION:
                value = "moptimized_pref";
                break;
        }
        updateListSetting(prop, value, visible);
    }

    /**
     * Has no privilege check, unlike the other hide-list methods. Disabling adds the item, and
     * once "all" is present the list collapses to just "all": "usb" plus TETHER gives ["all"].
     * Enabling removes only that item, so enabling WIFI while "all" is stored leaves "all"; only
     * enabling TETHER clears it.
     */
    @Override
    public void tetheringSet(ConnectivityType type, boolean enable) {
        log("tetheringSet tetheringOption:" + type + ",enable:" + enable);
        String prop = "persist-persist.sys.urv.tether.hide";
        String value = deviceManager.getSettingProperty(prop);
        log("property:" + value);
        ArrayList<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(value)) {
            list.addAll(Arrays.asList(value.split(",")));
        }
        String item = "";
        switch (type) {
            case WIFI:
            case SETWIFI:
                item = "wifi";
                break;
            case BLUETOOTH:
                item = "bluetooth";
                break;
            case USB:
                item = "usb";
                break;
            case TETHER:
                item = "all";
                break;
            case ETHERNET:
                item = "ethernet";
                break;
        }
        // enable=true means the item is shown, so it leaves the hide list.
        if (enable) {
            list.remove(item);
        } else {
            if (!list.contains(item)) {
                list.add(item);
            }
            if (list.contains("all")) {
                list.clear();
                list.add("all"); //Hiding all tethering replaces every single entry
            }
        }
        value = list.toString();
        value = value.replaceAll(" ", "");
        log("string:" + value);
        deviceManager.setSettingProperty(prop, value.substring(1, value.length() - 1));
    }

    /**
     * ALWAYS_ON and ALWAYS_OFF first give up the controlled state and then force the radio;
     * DEFAULT only restores control and leaves the radio as it is.
     */
    @Override
    public void setStatusBarOption(DisplayMode option) {
        log("forceWifiMode");
        switch (option) {
            case ALWAYS_ON:
                deviceManager.controlWifi(false);
                deviceManager.switchWifi(true);
                break;
            case ALWAYS_OFF:
                deviceManager.controlWifi(false);
                deviceManager.switchWifi(false);
                break;
            case DEFAULT:
                deviceManager.controlWifi(true);
                break;
        }

    }

    /**
     * Uses getCode rather than getValue; zero-padded to two digits.
     */
    @Override
    public void setVisibleOptionWifi(WifiSettingsPage page, boolean visible) {
        log("setVisibleOptionWifi type:" + page + ",visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String prop = "persist-persist.sys.urv.network.internet.hide", value = String.format(Locale.CHINA, "%02d", page.getCode());
        updateListSetting(prop, value, visible);
    }

    /**
     * A user CA maps to 2 and every other type to 1; installCACertificate uses the same mapping.
     */
    @Override
    public void uninstallCustomerCACertificate(CertificateType type, String alias) {
        log("uninstallCustomerCACertificate CA_TYPE:" + type + ",certAlias:" + alias);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        int sType = type == CertificateType.TYPE_USER_CA ? 2 : 1;
        deviceManager.uninstallCustomerCACertificate(sType, alias);
    }

    /**
     * Word keys on the connected-devices hide property.
     */
    @Override
    public void setVisibleMenusConnectedDevices(UsbConnectionOption option, boolean visible) {
        log("setVisibleMenusConnectedDevices type:" + option + ",visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String prop = "persist-persist.sys.urv.settings.connected.hide", value = "";
        switch (option) {
            case CONNECTION_PREFERENCES:
                value = "connection_preferences";
                break;
            case PAIR_NEW_DEVICE:
                value = "add_bt_devices";
                break;
            case USB:
                value = "connected_usb";
                break;
        }
        updateListSetting(prop, value, visible);
    }

    /**
     * Padded codes 00 to 04 on the connection-preferences hide property.
     */
    @Override
    public void setVisibleOptionConnectionPreferences(SharingType type, boolean visible) {
        log("setVisibleOptionConnectionPreferences type:" + type + ",visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String prop = "persist-persist.sys.urv.settings.connected.connection_preferences.hide", value = "";
        switch (type) {
            case BLUETOOTH:
                value = "00";
                break;
            case NFC:
                value = "01";
                break;
            case CAST:
                value = "02";
                break;
            case PRINTING:
                value = "03";
                break;
            case FILES_RECEIVED_VIA_BLUETOOTH:
                value = "04";
                break;
        }
        updateListSetting(prop, value, visible);
    }

    /**
     * Padded two-digit codes on the display hide property.
     */
    @Override
    public void setVisibleMenusDisplay(DisplaySetting2 setting, boolean visible) {
        log("setVisibleMenusDisplay type:" + setting + ",visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String prop = "persist-persist.sys.urv.settings.display.hide", value = String.format(Locale.CHINA, "%02d", setting.getValue());
        updateListSetting(prop, value, visible);
    }

    /**
     * Maps onto DeviceManager's DaydreamMode; a mode with no case leaves value null, and then
     * nothing is called.
     */
    @Override
    public void setDisplayOption(ChargingMode mode) {
        log("daydreamModeSet dayDreamMode:" + mode);
        DeviceManager.DaydreamMode value = null;
        switch (mode) {
            case ALWAYS:
                value = DeviceManager.DaydreamMode.ALWAYS;
                break;
            case NEVER:
                value = DeviceManager.DaydreamMode.NEVER;
                break;
            case WHILE_CHARGING:
                value = DeviceManager.DaydreamMode.WHILE_CHARGING;
                break;
        }
        if (value != null) {
            deviceManager.daydreamModeSet(value);
        }
    }

    /**
     * Unpadded "%d" codes on the location hide property.
     */
    @Override
    public void setVisibleMenusLocation(LocationPermission type, boolean visible) {
        log("setVisibleMenusLocation type:" + type + ",visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String prop = "persist-persist.sys.urv.settings.location.hide", value = String.format(Locale.CHINA, "%d", type.getValue());
        updateListSetting(prop, value, visible);
    }

    /**
     * Joins the two arguments with a colon into the global proxy setting: "host" and 8080 give
     * "host:8080". Neither part is checked.
     */
    @Override
    public void setIntSetting(String setting, int value) {
        log("configureGlobalProxy ip:" + setting + ",port:" + value);
        deviceManager.setSettingProperty("Global-http_proxy", setting + ":" + value);
    }

    /**
     * Passes the string and flag to setOpsMode with the fixed op 24.
     */
    @Override
    public void setBooleanSetting(String setting, boolean value) {
        log("setDrawOverlay");
        deviceManager.setOpsMode(24, setting, value);
    }

    /**
     * Forwards the flag to setMobileDataEnabled.
     */
    @Override
    public void setMasterSwitch(boolean isOn) {
        log("setMobileDataEnabled");
        deviceManager.setMobileDataEnabled(isOn);
    }

    /**
     * The timeout arrives in seconds and is stored in milliseconds: 30 becomes "30000". The int
     * multiplication wraps above 2147483 seconds.
     */
    @Override
    public void setTimedOption(boolean enable, int timeoutValue) {
        log("enableBrightnessReduction enable：" + enable + ",timeout:" + timeoutValue);
        deviceManager.setSettingProperty("persist-persist.sys.urv.brightness_reduce.enable", String.valueOf(enable));
        deviceManager.setSettingProperty("System-reduce_brightness_timeout", String.valueOf(timeoutValue * 1000));
    }

    /**
     * Collects non-system packages first, then deletes the external storage root and triggers a
     * media scan before any pm clear runs. Requested packages are added only if installed and not
     * already present; null varargs means only the defaults. A getContext failure throws after
     * storage has been wiped but before any package is cleared.
     */
    @Override
    public void runCommands(String... packageName) throws RemoteException {
        log("clearUserData " + Arrays.toString(packageName));
        List<String> result = getPackageNames(true);
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        deviceManager.deleteFile(path);
        scanMediaStorage(getContext());
        if (packageName != null) {
            List<String> installed = new ArrayList<>();
            // Requested names are checked against every installed package, system ones included,
            // so a system package can be cleared if asked for by name.
            for (PackageInfo info : deviceManager.getInstalledPackages(0)) {
                installed.add(info.packageName);
            }
            for (String s : packageName) {
                if (!installed.contains(s)) {
                    log("clearUserData skip, package not installed:" + s);
                    continue;
                }
                if (!result.contains(s)) {
                    result.add(s);
                }
            }
        }
        String selfPackageName = DeviceServiceLocator.getPackageName();
        // Clearing this program's own data can end the running process, so it goes last and the
        // loop reaches every other package first.
        if (!TextUtils.isEmpty(selfPackageName) && result.contains(selfPackageName)) { //move own package to bottom of list
            result.remove(selfPackageName);
            result.add(selfPackageName);
        }
        for (String s : result) {
            // Each package gets its own sequential shell call; output and failures are ignored.
            String cmd = "pm clear " + s;
            maxqManager.runShellCmd(cmd);
        }
    }

    /**
     * Ignores componentName and reads the camera-allow property; only the exact text "1" gives
     * true, and a missing or empty value gives false.
     */
    @Override
    public boolean isComponentEnabled(ComponentName componentName) {
        log("getCameraDisabled");
        String cameraEnable = deviceManager.getSettingProperty("persist-persist.sys.allow.camera");
        log("cameraEnable:" + cameraEnable);
        return !TextUtils.isEmpty(cameraEnable) ? "1".equals(cameraEnable) : false;
    }

    /**
     * Boolean.parseBoolean never throws and returns false for null, so an unset property reports
     * the module as active. Only the text "true", in any case, reports it inactive.
     */
    @Override
    public boolean isFeatureB0Active(DeviceType type) {
        boolean result = true;
        String key = "";
        switch (type) {
            case PED:
                key = "persist.sys.urv.ped.disable";
                break;
            case MAG:
                key = "persist.sys.urv.mag.disable";
                break;
            case ICC:
                key = "persist.sys.urv.icc.disable";
                break;
            case PICC:
                key = "persist.sys.urv.picc.disable";
                break;
            case PRINTER:
                key = "persist.sys.urv.printer.disable";
                break;
        }
        String value = deviceManager.getSettingProperty("persist-" + key);
        try {
            result = !Boolean.parseBoolean(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        log("isModuleEnabled[" + type.name() + "]:" + result);
        return result;
    }

    /**
     * Rewrites "/sdcard/" to the real external storage path, e.g. "/sdcard/a.png" becomes
     * "<external>/a.png"; String.replace changes every occurrence, not only the prefix. A missing
     * file returns false without a broadcast. True means the broadcast to the provision package
     * was sent, not that it was handled.
     */
    @Override
    public boolean isPackageAllowed(String filePath) throws RemoteException {
        log("setTamperScreen fileName:" + filePath);
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (filePath.startsWith("/sdcard/")) {
            filePath = filePath.replace("/sdcard/", path + "/");
        }
        File file = new File(filePath);
        if (!file.exists()) {
            log("setTamperScreen faile, file not exist");
            return false;
        }
        Intent intent = new Intent("android.intent.action.ubx.ActivateBackgroundPath");
        intent.putExtra("photoPath", filePath);
        intent.setPackage("com.android.provision");
        getContext().sendBroadcast(intent);
        return true;
    }

    /**
     * Accepts only listed millisecond values, from 15 seconds to 30 minutes plus
     * Integer.MAX_VALUE; any other value, e.g. 45000, throws RemoteException before the write.
     */
    @Override
    public void setMode(int timeoutValue) throws RemoteException {
        log("screenTimeOutSet timeoutValue:" + timeoutValue);
        int[] valids = new int[]{15000, 30000, 60000, 120000, 300000, 600000, 1800000, Integer.MAX_VALUE};
        boolean allowed = false;
        for (int valid : valids) {
            if (valid == timeoutValue) {
                allowed = true;
                break;
            }
        }
        if (!allowed) {
            log("Invalid timeoutValue");
            throw new RemoteException("Invalid timeoutValue");
        }
        deviceManager.setSettingProperty("System-screen_off_timeout", String.valueOf(timeoutValue));
    }

    /**
     * Passes the component to setDeviceOwner.
     */
    @Override
    public void setComponentEnabled(ComponentName componentName) {
        log("setDeviceOwner");
        deviceManager.setDeviceOwner(componentName);
    }

    /**
     * Requests a scan of the whole external storage root, so media indexes catch up after files
     * there are deleted.
     */
    public void scanMediaStorage(Context context) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        Uri uri = Uri.fromFile(new File(path));
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    /**
     * The home button writes its key and returns without the pinning broadcast. Back and menu
     * write, then broadcast so the pinning gestures refresh, which can throw if no Context was
     * set. Other buttons return without writing.
     */
    @Override
    public void longTapButtonActionSet(HardwareButton hardwareButton, KeyAction keyAction) throws RemoteException {
        log("longTapButtonActionSet NavigationButton：" + hardwareButton + ",ButtonAction:" + keyAction);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String key = "", value = "";
        switch (keyAction) {
            case APP_SWITCH:
                value = "app_switch";
                break;
            case MENU:
                value = "menu";
                break;
            case IN_APP_SEARCH:
                value = "search";
                break;
            case SLEEP:
                value = "sleep";
                break;
            case LAUNCH_CAMERA:
                value = "com.mediatek.camera";
                break;
            default:
                value = "none";
                break;
        }
        switch (hardwareButton) {
            case HOME_BUTTON:
                key = "persist-persist.sys.urv.home.longpress.startapp";
                deviceManager.setSettingProperty(key, value);
                return;
            case BACK_BUTTON:
                key = "persist-persist.sys.urv.back.longpress.startapp";
                break;
            case MENU_BUTTON:
                key = "persist-persist.sys.urv.menu.longpress.startapp";
                break;
            default:
                return;
        }
        deviceManager.setSettingProperty(key, value);
        sendPinningUpdateBroadcast();
    }

    /**
     * Rejects in order a missing file, a certificate whose issuer cannot be read, and one whose
     * issuer matches a system certificate. Each case becomes a RemoteException with its own
     * message, and nothing is installed.
     */
    @Override
    public void installCACertificate(CertificateType type, String path) throws RemoteException {
        log("installCACertificate CA_TYPE:" + type + ",sCerPath:" + path);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        int sType = type == CertificateType.TYPE_USER_CA ? 2 : 1;
        File file = new File(path);
        if (!file.exists()) {
            throw new RemoteException("The certificate was not found");
        }
        String issuer;
        try {
            issuer = CertificateIssuers.readCertificateIssuer(path);
        } catch (Exception e) {
            throw new RemoteException("The certificate is invalid");
        }
        if (CertificateIssuers.isSystemCertIssuer(issuer)) {
            throw new RemoteException("The certificate already exists");
        }

        deviceManager.installCACertificate(sType, path);
    }

    /**
     * Writes the given component string as the screensaver component.
     */
    @Override
    public void setStringSetting(String value) {
        log("daydreamActiveSet packageName:" + value);
        deviceManager.setSettingProperty("Secure-screensaver_components", value);
    }

    /**
     * Forwards package and flag to appPermissionEnabled.
     */
    @Override
    public void setNamedBoolean(String packageName, boolean enabled) {
        log("appPermissionEnabled packageName:" + packageName + ",enable:" + enabled);
        deviceManager.appPermissionEnabled(packageName, enabled);
    }

    /**
     * Inverts the flag: enabled=true calls setCameraDisabled(false).
     */
    @Override
    public void setEnabledB(boolean enabled) {
        log("setCameraDisabled");
        deviceManager.setCameraDisabled(!enabled);
    }

    /**
     * Returns the mobile-data state from DeviceManager.
     */
    @Override
    public boolean isReady() {
        log("isMobileDataEnabled");
        return deviceManager.isMobileDataEnabled();
    }

    /**
     * Forgets every saved Wi-Fi network.
     */
    @Override
    public void reset() {
        log("forgetAllWiFi");
        deviceManager.forgetAllWifi();
    }

    /**
     * Writes the argument as the screen brightness value, unchecked.
     */
    @Override
    public void setTimeout(int timeout) {
        log("screenBrightnessSet");
        deviceManager.setSettingProperty("System-screen_brightness", String.valueOf(timeout));
    }

    /**
     * Wraps the Context in a new WeakReference each time, replacing any earlier one.
     */
    public void setContext(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * owner must be non-null. The exact string "000000" is stored as an empty value and anything
     * else is stored unchanged.
     */
    @Override
    public void setOwner(String owner) {
        log("passwordSet");
        String value = owner;
        if (owner.equals("000000")) {
            value = "";
        }
        deviceManager.setSettingProperty("persist-persist.sys.urv.all.settings.password", value);
    }

    /**
     * Forwards package and flag to appPowerSaveEnabled.
     */
    @Override
    public void setNamedFlag(String packageName, boolean whiteEnabled) {
        log("appPowerSaveEnabled packageName:" + packageName + ",enable:" + whiteEnabled);
        deviceManager.appPowerSaveEnabled(packageName, whiteEnabled);
    }

    /**
     * Stores the flag as "true" or "false" in the card wakelock property.
     */
    @Override
    public void setEnabledC(boolean enabled) {
        log("autoCheckCard:" + enabled);
        deviceManager.setSettingProperty("persist-persist.sys.urv.iccard.wakelock", String.valueOf(enabled));
    }

    /**
     * Needs the high privilege level; stores the inverse of enabled and returns 0 when
     * setSettingProperty reports success, otherwise -1.
     */
    @Override
    public int getFlagState(boolean enabled) {
        log("adbLogEnabled");
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_HIGH);
        return deviceManager.setSettingProperty("persist-persist.sys.urv.disable.logcat", String.valueOf(!enabled)) ? 0 : -1;
    }

    /**
     * Passes slotIndex through unchanged, unlike getLabelForCode.
     */
    @Override
    public String getNameForCode(int slotIndex) {
        log("getSimSerialNumber slotIndex:" + slotIndex);
        return deviceManager.getSimSerialNumber(slotIndex);
    }

    /**
     * Reboots the modem.
     */
    @Override
    public void clearCache() {
        log("rebootModem");
        deviceManager.rebootModem();
    }

    /**
     * The file must exist. A ".raw" name, matched case-insensitively, goes to setBootLogoRAW with
     * no size limit, and its result is only logged. Any other file must be at most 8 MiB and is
     * written to the logo block device.
     */
    @Override
    public void deletePackage(String logoFilePath) throws RemoteException {
        log("setBootLogo:" + logoFilePath);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        File file = new File(logoFilePath);
        if (!file.exists()) {
            throw new RemoteException("File not exist:" + logoFilePath);
        }
        if (logoFilePath.toLowerCase(Locale.ROOT).endsWith(".raw")) {
            UFSManager ufsManager = new UFSManager();
            boolean state = ufsManager.setBootLogoRAW(logoFilePath);
            log("setBootLogoRAW:" + state);
            return;
        }
        // 8 * 1024 * 1024 = 8388608 bytes; a file of exactly that size passes and one byte more
        // throws.
        long maxLength = 8 * 1024 * 1024;
        if (file.length() > maxLength) {
            throw new RemoteException("Logo file length is out of max length[8MB]");
        }
        UFSManager ufsManager = new UFSManager();
        ufsManager.setSplash(logoFilePath, "/dev/block/by-name/logo");
    }

    /**
     * Builds one secure key per package name; whiteEnabled true stores "0".
     */
    @Override
    public void setNamedD(String apkName, boolean whiteEnabled) {
        log("blockHomeButtonEffect packageName:" + apkName + ",enable:" + whiteEnabled);
        deviceManager.setSettingProperty("Secure-UROVO_HOME_DISABLE_" + apkName, whiteEnabled ? "0" : "1");//1:block home button press
    }

    /**
     * slotNo is 1-based here and converted to 0-based: slot 1 calls getImsi(0). getNameForCode and
     * getOptionForCode pass their index unchanged.
     */
    @Override
    public String getLabelForCode(int slotNo) {
        log("getIMSI slot:" + slotNo);
        return deviceManager.getImsi(slotNo - 1);
    }

    /**
     * Passes the zip path straight to setBootanimation; existence is not checked here.
     */
    @Override
    public void setLabel(String zipPath) {
        log("bootAnimationSet animationPath:" + zipPath);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        UFSManager ufsManager = new UFSManager();
        ufsManager.setBootanimation(zipPath);
    }

    /**
     * Forwards to switchAppEnable after the medium privilege check.
     */
    @Override
    public void setNamedE(String packageName, boolean enabled) {
        log("switchAppEnable packageName:" + packageName + ",enable:" + enabled);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        deviceManager.switchAppEnable(packageName, enabled);
    }

    /**
     * Forwards the flag to setAirplaneMode.
     */
    @Override
    public void setEnabledE(boolean enabled) {
        log("setAirplaneMode");
        deviceManager.setAirplaneMode(enabled);
    }

    /**
     * Calls shutdown(false) and always returns true; isInstalled differs only in passing true.
     */
    @Override
    public boolean isActive() {
        log("shutdownDevice");
        deviceManager.shutdown(false);
        return true;
    }

    /**
     * Returns the current APN id as decimal text.
     */
    @Override
    public String getVersion() {
        log("apnGetConnectedId");
        return String.valueOf(deviceManager.getCurrentApn());
    }

    /**
     * Returns the IMEI for the given index, passed through unchanged.
     */
    @Override
    public String getOptionForCode(int slotIndex) {
        log("getImei slotIndex:" + slotIndex);
        return deviceManager.getImei(slotIndex);
    }

    /**
     * Writes the package name as the default speech engine setting.
     */
    @Override
    public void setPath(String packageName) {
        log("preferredTTSEngineSet engine:" + packageName);
        deviceManager.setSettingProperty("Secure-tts_default_synth", packageName);
    }


    /**
     * Calls uninstallApp with the inverse of enabled.
     */
    @Override
    public void setNamedF(String packageName, boolean enabled) {
        log("packageName:" + packageName + ",enable:" + enabled);
        deviceManager.uninstallApp(packageName, !enabled);
    }

    /**
     * Stored as "1" or "0" rather than "true"/"false".
     */
    @Override
    public void setEnabledF(boolean enabled) {
        log("daydreamEnable " + enabled);
        deviceManager.setSettingProperty("Secure-screensaver_enabled", String.valueOf(enabled ? 1 : 0));
    }

    /**
     * A non-numeric id is caught and only printed, so the caller cannot tell it was ignored.
     */
    @Override
    public void setAccount(String settingId) {
        log("apnSwitch id：" + settingId);
        try {
            deviceManager.setCurrentApn(Integer.parseInt(settingId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "SEARCH_SETTINGS" in any case toggles the search bar. Any other name must equal a
     * SettingsCategory constant exactly, and setting must be non-null for that comparison. Hiding
     * adds the category's codes once each and showing removes them: "00" plus hidden
     * APPS_NOTIFICATIONS gives "00,02,03". An unknown name is only logged, and the settings
     * process is not killed.
     */
    @Override
    public void setNamedG(String setting, boolean visible) {
        log("setVisibleMenusConfiguration,config:" + setting + " ,enable:" + visible);
        if (setting != null && setting.equalsIgnoreCase("SEARCH_SETTINGS")) {
            deviceManager.setSettingProperty("persist-persist.sys.urv.hide.search.bar", String.valueOf(!visible));
            killSettingsProcess();
            return;
        }
        String[] codes = null;
        for (SettingsCategory category : SettingsCategory.values()) {
            String key = String.valueOf(category);
            if (setting.equals(key)) {
                codes = category.getCodes();
                break;
            }
        }
        if (codes == null) {
            log("Not Support:" + setting);
        } else {
            String key = "persist-persist.sys.urv.ui.hide";
            String value = deviceManager.getSettingProperty(key);
            log("property:" + value);
            ArrayList<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(value)) {
                list.addAll(Arrays.asList(value.split(","))); //Codes separated by comma
            }
            for (String code : codes) {
                if (visible) {
                    list.remove(code);
                } else if (!list.contains(code)) {
                    list.add(code);
                }
            }
            String strValue = list.toString().replaceAll(" ", ""); //Remove spaces
            strValue = strValue.substring(1, strValue.length() - 1); //Remove the brackets of the list's string form
            log("string:" + strValue);
            deviceManager.setSettingProperty(key, strValue);
            killSettingsProcess();
        }
    }

    /**
     * Stores the flag as "true" or "false".
     */
    @Override
    public void setEnabledG(boolean enabled) {
        log("appErrorDialogEnabled");
        deviceManager.setSettingProperty("persist-persist.sys.urv.app.error.dialog.enable", String.valueOf(enabled));
    }

    /**
     * Calls shutdown(true) and always returns true.
     */
    @Override
    public boolean isInstalled() {
        log("rebootDevice");
        deviceManager.shutdown(true);
        return true;
    }

    /**
     * Returns the value from getAppPowerUsageSetting for the given name.
     */
    @Override
    public float getFloatSetting(String versionName) {
        log("getBatteryUsage:" + versionName);
        return deviceManager.getAppPowerUsageSetting(versionName);
    }

    /**
     * Hides the icon and disables the documents UI package together, so the property and the app
     * state stay in step.
     */
    @Override
    public void setEnabledH(boolean enabled) {
        log("fileManagerEnable");
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        deviceManager.setSettingProperty("persist-persist.sys.hide.filemanager.icon", String.valueOf(!enabled));
        deviceManager.setApplicationEnabledSetting("com.android.documentsui", enabled);
    }

    /**
     * True only when the restriction policy value is exactly 1.
     */
    @Override
    public boolean isRunning() {
        log("getFactoryResetEnabled");
        return deviceManager.getRestrictionPolicy("factoryReset_enable") == 1;
    }

    /**
     * Reads densityDpi from the held Context's resources; throws if no Context was set.
     */
    @Override
    public int getCount() throws RemoteException {
        log("getDisplayDensityDpi");
        return getContext().getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Deletes the APN with the parsed id and returns DeviceManager's result, or -1 when parsing or
     * the call fails.
     */
    @Override
    public int getIntSetting(String settingId) {
        log("apnRestoreId id：" + settingId);
        try {
            return deviceManager.deleteApn(Integer.parseInt(settingId));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Stores "1" or "0" as the location mode.
     */
    @Override
    public void setEnabledI(boolean enabled) {
        log("locationEnable enable:" + enabled);
        deviceManager.setSettingProperty("Secure-location_mode", enabled ? "1" : "0");
    }

    /**
     * Calls restoreApn.
     */
    @Override
    public void refresh() {
        log("apnRestore");
        deviceManager.restoreApn();
    }

    /**
     * Stores "1" or "0" for the battery percentage.
     */
    @Override
    public void setEnabledJ(boolean enabled) {
        log("batteryPercentEnabled");
        deviceManager.setSettingProperty("System-status_bar_show_battery_percent", String.valueOf(enabled ? 1 : 0));
    }

    /**
     * Returns the stored Wi-Fi MAC property, which may be null or empty.
     */
    @Override
    public String getName() {
        log("getWifiMacAddress");
        return deviceManager.getSettingProperty("persist-persist.sys.device.wifimac");
    }

    /**
     * Stores the flag as "true" or "false" in the lock-screen camera property.
     */
    @Override
    public void setEnabledK(boolean enabled) {
        log("lockScreenCameraVisibility");
        deviceManager.setSettingProperty("persist-persist.sys.urv.show.camera.affordance", String.valueOf(enabled));
    }

    /**
     * Stores "1" or "0"; isEnabled treats only "1" as enabled.
     */
    @Override
    public void setEnabledL(boolean enabled) {
        log("switchDeviceEnable enable:" + enabled);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        String value;
        if (enabled) {
            value = "1";
        } else {
            value = "0";
        }
        deviceManager.setSettingProperty("Global-UROVO_DEVICE_ENABLED", value);
    }

    /**
     * Combines system packages whose names start with the same prefix as this class's package with
     * the list from getuninstallApp. The two are not deduplicated, so a package in both appears
     * twice.
     */
    @Override
    public List<String> getAllowedPackages() {
        log("getUndeletableAppList");
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        List<PackageInfo> infos = deviceManager.getInstalledPackages(0x00000000);
        ArrayList<String> result = new ArrayList<>();
        for (PackageInfo info : infos) {
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    && info.packageName.startsWith("br.com.alvonia")) {
                result.add(info.packageName);
            }
        }
        List<String> uninstalledApp = deviceManager.getuninstallApp();
        if (uninstalledApp != null) {
            result.addAll(uninstalledApp);
        }
        return result;
    }

    /**
     * Forwards the flag to switchWifi.
     */
    @Override
    public void setEnabledM(boolean enabled) {
        log("setWifiEnabled");
        deviceManager.switchWifi(enabled);
    }

    /**
     * Deletes the external storage root and then requests a media scan; the scan throws if no
     * Context was set, after the files are already gone.
     */
    @Override
    public void restart() throws RemoteException {
        log("clearSdcard");
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        deviceManager.deleteFile(path);
        scanMediaStorage(getContext());
    }

    @Override
    public void setEnabledN(boolean enabled) {
        log("showClockInStatusbarRight");
        //Gravity.LEFT = 0x00000003
        //Gravity.RIGHT = 0x00000005
        int direction = enabled ? Gravity.RIGHT : Gravity.LEFT;
        deviceManager.setClockInStatusbarGravity(direction);
    }

    /**
     * Mutates each returned entry by copying "_id" into "id", which applySettings maps back. Only
     * non-empty values are logged, but String.valueOf turns a null value into "null", so null
     * fields still appear. A null list is returned as null.
     */
    @Override
    public List<ContentValues> getSettingsList() {
        log("apnListGet");
        List<ContentValues> list = deviceManager.getApnList();
        if (list != null) {
            for (ContentValues map : list) {
                map.put("id", map.getAsInteger("_id"));
                Set<String> set = map.keySet();
                StringBuilder builder = new StringBuilder();
                for (String key : set) {
                    Object value = map.get(key);
                    String sValue = String.valueOf(value);
                    if (TextUtils.isEmpty(sValue)) {
                        continue;
                    }
                    builder.append(key).append("=").append(value).append(" ");
                }
                log(builder.toString());
            }
        }
        return list;
    }

    /**
     * Stores the flag as "true" or "false" in the rescue property.
     */
    @Override
    public void setEnabledO(boolean enabled) {
        log("rescuePartyEnabled");
        deviceManager.setSettingProperty("persist-persist.sys.enable_rescue", String.valueOf(enabled));
    }

    /**
     * Inverted and numeric: enabled=false stores "1".
     */
    @Override
    public void setEnabledP(boolean enabled) {
        log("uninstallApp");
        deviceManager.setSettingProperty("System-UROVO_FORBIDDEN_UNINSTALL", String.valueOf(!enabled ? 1 : 0));
    }

    /**
     * Stores the flag as "true" or "false" in the camera gesture property.
     */
    @Override
    public void setEnabledQ(boolean enabled) {
        log("cameraDoubleTapPowerEnabled");
        deviceManager.setSettingProperty("persist-persist.sys.urv.camera.gesture", String.valueOf(enabled));
    }

    /**
     * A missing property makes parseFloat throw NullPointerException, and bad text throws
     * NumberFormatException; both are caught, so the result is 0.0f.
     */
    @Override
    public float getScale() {
        String scale = deviceManager.getSettingProperty("Global-transition_animation_scale");
        try {
            return Float.parseFloat(scale);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0f;
    }

    /**
     * Stores the inverse of enabled in the storage-full notification hide property.
     */
    @Override
    public void setEnabledR(boolean enabled) {
        log("enableStorageFullNotification enable:" + enabled);
        deviceManager.setSettingProperty("persist-persist.sys.urv.statuabar.hide.storage.full.notificaton", String.valueOf(!enabled));
    }

    /**
     * The setting holds colon-separated components. Enabling sets the fixed service alone when the
     * setting is empty, appends it with ":" when absent, and leaves it unchanged when present.
     * Disabling when the setting equals the service writes an empty value. Always returns 0.
     */
    @Override
    public int getStateForFlag(boolean enabled) {
        log("talkbackEnable");
        String key = "Secure-enabled_accessibility_services";
        String oldService = deviceManager.getSettingProperty(key);
        String exService = "com.google.android.marvin.talkback/com.google.android.marvin.talkback.TalkBackService";
        if (enabled) {
            if (oldService == null || oldService.isEmpty()) {
                deviceManager.setSettingProperty(key, exService);
            } else if (!oldService.contains(exService)) {
                oldService += ":" + exService;
                deviceManager.setSettingProperty(key, oldService);
            }
        } else if (oldService != null && !oldService.isEmpty() && oldService.contains(exService)) {
            if (oldService.equals(exService)) {
                deviceManager.setSettingProperty(key, "");
            } else {
                oldService = oldService.replaceAll(exService, "");
                deviceManager.setSettingProperty(key, oldService);
            }

        }
        return 0;
    }

    /**
     * True only when the global device-enabled value is exactly "1"; missing counts as disabled.
     */
    @Override
    public boolean isEnabled() {
        log("isDeviceEnabled");
        String unableToUse = deviceManager.getSettingProperty("Global-UROVO_DEVICE_ENABLED");
        return !TextUtils.isEmpty(unableToUse) && unableToUse.equals("1");
    }

    /**
     * Two-step lookup: a property holds a file name, and the "File-" prefixed key returns that
     * file's contents. The first line containing "dsi" is returned, e.g. "a\nx_dsi\nb" gives
     * "x_dsi"; with no such line the whole contents come back, and with no contents, the empty or
     * null value read.
     */
    @Override
    public String getStringValue() {
        log("getLcdId");
        String key = "persist-persist.sys.lcd.info";
        String fileName = deviceManager.getSettingProperty(key);
        log("file:" + fileName);
        key = "File-" + fileName;
        fileName = deviceManager.getSettingProperty(key);
        log("file info:" + fileName);
        String lcdID = fileName;
        if (!TextUtils.isEmpty(fileName)) {
            String[] sub = fileName.split("\n");
            for (String s : sub) {
                if (s.contains("dsi")) {
                    lcdID = s;
                    break;
                }
            }
        }
        log("lcdId:" + lcdID);
        return lcdID;
    }

    /**
     * Hides the icon and disables the gallery package together, so the two stay in step.
     */
    @Override
    public void setEnabledT(boolean enabled) {
        log("galleryEnabled");
        deviceManager.setSettingProperty("persist-persist.sys.hide.gallery.icon", String.valueOf(!enabled));
        deviceManager.setApplicationEnabledSetting("com.android.gallery3d", enabled);
    }

    /**
     * Returns getCustomerSN's value after logging it.
     */
    @Override
    public String getDescription() {
        String fileName = deviceManager.getCustomerSN();
        log("getDeviceLogicalNumber:" + fileName);
        return fileName;
    }

    /**
     * The write must come before refreshActivityManager, so the re-read sees the new clock value.
     */
    @Override
    public void setEnabledV(boolean visible) {
        log("setVisibleClock visible:" + visible);
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.PRIVILEGE_MEDIUM);
        deviceManager.setSettingProperty("persist-persist.sys.urv.statusbar.clock.visible", String.valueOf(visible));
        refreshActivityManager();
    }

    /**
     * Stores the inverse of enabled in the CA notification disable property.
     */
    @Override
    public void setEnabledX(boolean enabled) {
        log("caNotificationEnable");
        deviceManager.setSettingProperty("persist-persist.sys.urv.cacert.notificiation_disable", String.valueOf(!enabled));
    }

    /**
     * Enabling sets the fixed launcher component as default before enabling its package; disabling
     * removes the default before disabling the package.
     */
    @Override
    public void setEnabledY(boolean enabled) {
        log("launcherEnabled:" + enabled);
        if (enabled) {
            ComponentName defaultLauncherComponentName = new ComponentName("com.android.launcher3", "com.android.launcher3.uioverrides.QuickstepLauncher");
            deviceManager.setDefaultLauncher(defaultLauncherComponentName);
            deviceManager.setApplicationEnabledSetting("com.android.launcher3", true);
        } else {
            deviceManager.removeDefaultLauncher("com.android.launcher3");
            deviceManager.setApplicationEnabledSetting("com.android.launcher3", false);
        }
    }

    /**
     * Forwards the flag to enableStatusBar.
     */
    @Override
    public void setEnabledZ(boolean enabled) {
        log("statusBarEnable");
        deviceManager.enableStatusBar(enabled);
    }

}
