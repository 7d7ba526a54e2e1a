/*
 * Adapts the IGandi API to device helpers. Many methods forward their arguments to
 * deviceController, a module fetched from SystemServiceHub on a background thread in the
 * constructor; some first convert the API's enums to helper types with the to…Type mappers at the
 * end. A few methods act through platform APIs directly (Settings, AudioManager, WallpaperManager,
 * Bluetooth) or broadcast intents to a fixed server package. Many others only throw an Exception
 * saying they are not available, and Lombok's @SneakyThrows lets that checked Exception leave
 * signatures that do not declare it. The CA-certificate, debug-install and tamper-screen methods
 * first refuse to run when this app's own package is listed in the alvonia_customer_app system
 * setting.
 */
package br.com.alvonia.gandi;

import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AndroidException;
import android.util.ArraySet;
import android.util.Log;

import br.com.alvonia.gandi.enums.ABOUT_DEVICE_OPTION;
import br.com.alvonia.gandi.enums.ABOUT_DEVICE_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.ACCESSIBILITY_OPTION;
import br.com.alvonia.gandi.enums.ACCESSIBILITY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.ANIMATION_SCALE;
import br.com.alvonia.gandi.enums.APPS_NOTIFICATIONS_OPTION;
import br.com.alvonia.gandi.enums.APPS_NOTIFICATIONS_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.APP_INFO_ICON;
import br.com.alvonia.gandi.enums.APP_INFO_ICON_OPTION;
import br.com.alvonia.gandi.enums.APP_INFO_ICON_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.BATTERY_OPTION;
import br.com.alvonia.gandi.enums.BATTERY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.BATTERY_USAGE_OPTION;
import br.com.alvonia.gandi.enums.BATTERY_USAGE_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.BUTTON_ACTION;
import br.com.alvonia.gandi.enums.CA_TYPE;
import br.com.alvonia.gandi.enums.CHECK_CARD_TYPE;
import br.com.alvonia.gandi.enums.CONNECTED_DEVICES_OPTION;
import br.com.alvonia.gandi.enums.CONNECTION_PREFERENCE_OPTION;
import br.com.alvonia.gandi.enums.CUSTOMIZE_BUTTON;
import br.com.alvonia.gandi.enums.DAYDREAM_MODE;
import br.com.alvonia.gandi.enums.DISPLAY_OPTION;
import br.com.alvonia.gandi.enums.DISPLAY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.ENABLE_BLUETOOTH_DEVICES;
import br.com.alvonia.gandi.enums.F1_BUTTON_FUNCTION;
import br.com.alvonia.gandi.enums.IMEI_SLOT;
import br.com.alvonia.gandi.enums.INTERVAL_TYPE_APP_USAGE_STATS;
import br.com.alvonia.gandi.enums.LOCATION_OPTION;
import br.com.alvonia.gandi.enums.LOCATION_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.MOBILE_NETWORK_OPTION;
import br.com.alvonia.gandi.enums.MOBILE_NETWORK_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.MODULE;
import br.com.alvonia.gandi.enums.NAVIGATION_BUTTON;
import br.com.alvonia.gandi.enums.NETWORK_INTERNET_OPTION;
import br.com.alvonia.gandi.enums.NETWORK_TYPE;
import br.com.alvonia.gandi.enums.ORDER_ICON_STATUSBAR;
import br.com.alvonia.gandi.enums.ORDER_ICON_STATUSBAR_ANDROID13;
import br.com.alvonia.gandi.enums.PRINT_SETTING_OPTION;
import br.com.alvonia.gandi.enums.PRIVACY_OPTION;
import br.com.alvonia.gandi.enums.PRIVACY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.PROP_SYSTEM;
import br.com.alvonia.gandi.enums.RADIOS_AIRPLANE_MODE;
import br.com.alvonia.gandi.enums.SAVED_NETWORKS_OPTION;
import br.com.alvonia.gandi.enums.SAVED_NETWORKS_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.SCHEDULED_REBOOT_OPTION;
import br.com.alvonia.gandi.enums.SCREEN_LOCK_TYPE;
import br.com.alvonia.gandi.enums.SECURITY_OPTION;
import br.com.alvonia.gandi.enums.SECURITY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.SIM_CARD;
import br.com.alvonia.gandi.enums.SIM_CARD_STATUS;
import br.com.alvonia.gandi.enums.SLIDER_SIDE;
import br.com.alvonia.gandi.enums.SOUND_OPTION;
import br.com.alvonia.gandi.enums.SOUND_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.SOUND_SLIDER_OPTION;
import br.com.alvonia.gandi.enums.STATUS_OPTION;
import br.com.alvonia.gandi.enums.STATUS_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.STORAGE_ICON_OPTION;
import br.com.alvonia.gandi.enums.STORAGE_OPTION;
import br.com.alvonia.gandi.enums.STORAGE_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.SYSTEM_CONFIGURATION_MENU;
import br.com.alvonia.gandi.enums.SYSTEM_OPTION;
import br.com.alvonia.gandi.enums.TETHERING_OPTION;
import br.com.alvonia.gandi.enums.USB_MODE;
import br.com.alvonia.gandi.enums.VISIBLE_SETTINGS_MENU;
import br.com.alvonia.gandi.enums.VISIBLE_SETTINGS_MENU_ANDROID13;
import br.com.alvonia.gandi.enums.WIFI_MODE;
import br.com.alvonia.gandi.enums.WIFI_OPTION;
import br.com.alvonia.gandi.enums.WIFI_OPTION_ANDROID13;
import br.com.alvonia.gandi.modal.APP_USAGE_BATTERY;
import br.com.alvonia.gandi.modal.APP_USAGE_STATUS;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

import lombok.SneakyThrows;

/**
 * Implements IGandi in three ways: by delegating to the helpers that initHelpers fetches, by
 * sending broadcasts to a server package, or by throwing for operations that are not available.
 * The three helper fields are set on a background thread that the constructor waits for, at most
 * 3 s and never on the main thread. A call that arrives before that thread finishes, or after it
 * has failed, therefore reads null fields.
 */
class GandiServiceImpl implements IGandi {
    /**
     * Holds the application context rather than the caller's context, so the instance does not
     * keep an Activity alive. It is used for settings reads, package queries, audio, wallpaper and
     * broadcasts.
     */
    private Context appContext;
    /**
     * The fully qualified class name, used as the tag for every Log call in the class.
     */
    private String logTag = GandiServiceImpl.class.getName();
    /**
     * The storage module taken from the hub. Only LauncherEnabled uses it, through checkPair, and
     * it stays null if the helper thread has not assigned it.
     */
    private StringPairChecker launcherHelper;
    /**
     * The power module taken from the hub. The delegating methods call it directly, so any of them
     * dereferences null until the helper thread has assigned it.
     */
    private SettingsInterface deviceController;
    /**
     * The hub itself, kept after initialisation so that ProductImgVersion can reach its core
     * module later.
     */
    private SystemServiceHub shellProvider;

    GandiServiceImpl(Context _context) {
        // Only the application context is stored and handed to initHelpers, so the hub is obtained
        // with a context that outlives any caller component.
        appContext = _context.getApplicationContext();

        initHelpers(appContext);
    }

    /**
     * Resolves the activity the system would start for a MAIN/HOME intent with the DEFAULT
     * category, and returns that activity's package. LauncherEnabled compares the result with the
     * stock launcher package.
     */
    private String findHomePackage(PackageManager manager) {
        Intent preferredLauncher = new Intent("android.intent.action.MAIN");
        preferredLauncher.addCategory("android.intent.category.HOME");
        preferredLauncher.addCategory("android.intent.category.DEFAULT");
        ResolveInfo preferredResolveInfo = manager.resolveActivity(preferredLauncher, PackageManager.MATCH_DEFAULT_ONLY);

        // A missing ResolveInfo or a missing activityInfo both yield null instead of throwing
        // here.
        return (preferredResolveInfo == null || preferredResolveInfo.activityInfo == null) ?
                null : preferredResolveInfo.activityInfo.packageName;
    }

    /**
     * A step of ClearUserData. It makes the same deviceController.reboot() call as ForgetAllWiFi,
     * but logs and swallows any exception so that the later reset steps still run.
     */
    private void forgetAllWifiNetworks() {
        Log.d(logTag, "[START] forgetAllWifiNetworks");

        try {
            deviceController.reboot();
        } catch (Exception e) {
            Log.d(logTag, "[ERROR] Forget All Wifi Networks ");
            e.printStackTrace();
        }

        Log.d(logTag, "[END] forgetAllWifiNetworks");
    }

    /**
     * Fetches the hub and its modules on a separate thread and, off the main thread, waits up to
     * 3 s for it, so the fields are assigned before the first API call. An exception here leaves every field null
     * and is only printed.
     */
    private void initHelpers(final Context context) {
        // The thread assigns the fields in order: the hub first, then the two modules taken from
        // it. If getPowerModule throws, shellProvider stays set while deviceController and
        // launcherHelper stay null.
        Thread helperThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    shellProvider = SystemServiceHub.getInstance(context);
                    deviceController = shellProvider.getPowerModule();
                    launcherHelper = shellProvider.getStorageModule();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The thread is started before the main-thread check. On the main thread the work still
        // runs; nothing just waits for it.
        helperThread.start();

        // The helper's binds wait for onServiceConnected, which comes on the main thread: the main
        // thread does not wait, and another thread waits at most 3 s, since it may hold the
        // singleton's lock that the main thread needs.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                // join(3000) returns after 3 s even if the thread is still running. Nothing checks
                // afterwards, so the constructor cannot tell a finished initialisation from a
                // timed-out one.
                helperThread.join(3000);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that InterruptedException cleared, so code further
                // up the calling thread still sees the interruption; the constructor then returns
                // without waiting further.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Returns true only when value is one whole entry of the comma-separated Settings.System
     * string named by setting. An empty setting name, an empty value, or a missing or empty
     * setting all give false without any further parsing.
     */
    private boolean isInSettingList(Context context, String setting, String value) {
        boolean isInList = false;

        if (TextUtils.isEmpty(setting) == false && TextUtils.isEmpty(value) == false) {
            Set<String> set = new ArraySet<>();

            String settingValue = Settings.System.getString(context.getContentResolver(), setting);

            // contains is only a cheap substring prefilter that can match inside a longer entry,
            // so an exact set lookup follows. Example: with the setting "a.b,a.bc", the value
            // "a.b" passes both tests, while the value "a" passes the prefilter but fails the
            // lookup.
            if (TextUtils.isEmpty(settingValue) == false && settingValue.contains(value)) {
                String[] settingSplit = settingValue.split(",");

                for (String i : settingSplit) {
                    // Empty pieces, such as the one between two adjacent commas, are skipped. The
                    // set also collapses duplicate entries, which cannot change the result.
                    if (TextUtils.isEmpty(i) == false) {
                        set.add(i);
                    }
                }

                isInList = set.contains(value);
            }
        }

        return isInList;
    }

    /**
     * Checks this app's own package against the alvonia_customer_app list. Every caller throws
     * "Application signature is not enhanced." when the package is listed, so listing a package
     * blocks it from the guarded operations.
     */
    private boolean isCustomerApp(String appPackage) {
        return isInSettingList(appContext, "alvonia_customer_app", appPackage);
    }

    /**
     * Lists every activity matching a MAIN/HOME intent. Flags 0 and no DEFAULT category mean that
     * activities which are not default-capable are included as well.
     */
    private List<ResolveInfo> queryHomeActivities(PackageManager manager) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");

        return manager.queryIntentActivities(intent, 0);
    }

    /**
     * Sets the wallpaper from the bundled raw resource default_wallpaper_f. Any failure is logged
     * and swallowed so that ClearUserData goes on with its next step.
     */
    private void resetWallpaper() {
        Log.d(logTag, "[START] resetWallpaper");

        WallpaperManager manager = WallpaperManager.getInstance(appContext);

        try {
            manager.setResource(R.raw.default_wallpaper_f);
        } catch (Exception e) {
            Log.d(logTag, "[ERROR] resetWallpaper");
            e.printStackTrace();
        }

        Log.d(logTag, "[END] resetWallpaper");
    }

    /**
     * Unbonds each bonded device by calling removeBond through reflection, because it is not a
     * method the class can call directly. A null or empty bonded set skips the loop, and a failure
     * on one device is logged before the loop moves on to the next.
     */
    private void unpairBluetoothDevices() {
        Log.d(logTag, "[START] unpairAllBluetoothDevices");

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();

        if (devices != null && devices.size() > 0) {
            for (BluetoothDevice bt : devices) {
                Log.d(logTag, "unpair Bluetooth device: " + bt.getName());

                try {
                    // getMethod finds only public methods, and a null parameter-type array selects
                    // the no-argument overload.
                    Method m = bt.getClass().getMethod("removeBond", (Class[]) null);
                    m.invoke(bt, (Object[]) null);
                } catch (Exception e) {
                    Log.d(logTag, "[ERROR] unpairAllBluetoothDevices: " + bt.getName());
                    e.printStackTrace();
                }
            }
        }

        Log.d(logTag, "[END] unpairAllBluetoothDevices");
    }

    /**
     * The last step of ClearUserData: it calls deviceController.restart(). A failure only prints
     * its stack trace, without the [ERROR] log line the other steps write.
     */
    private void wipeSdCard() {
        Log.d(logTag, "[START] wipeSDCard");

        try {
            deviceController.restart();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.d(logTag, "[END] wipeSDCard");
    }

    /**
     * Returns the inverse of deviceController.isDeveloperEnabled(): true exactly when that call
     * reports false.
     */
    @Override
    public boolean AdbGetMode() throws RemoteException {
        return !deviceController.isDeveloperEnabled();
    }

    /**
     * The flag reaches deviceController.setAutoRotate unchanged.
     */
    @Override
    public void AdbLogEnabled(boolean param) throws RemoteException {
        deviceController.setAutoRotate(param);
    }

    /**
     * Kept alongside the correctly spelled AllowModifyingSystemSettings below; both pass their
     * flag to setLockScreenEnabled.
     */
    @Override
    @Deprecated
    public void AlowModifyingSystemSettings(boolean param) throws RemoteException {
        deviceController.setLockScreenEnabled(param);
    }

    @Override
    public void AllowModifyingSystemSettings(boolean allowModify) throws RemoteException {
        deviceController.setLockScreenEnabled(allowModify);
    }

    @Override
    @SneakyThrows
    public void AndroidInternalDnsCache(boolean param) {
        throw new Exception("[AndroidInternalDnsCache] Method not available");
    }

    /**
     * Returns deviceController.getCurrentApn(). CurrentApnGet compares this string with the _id of
     * each APN row.
     */
    @Override
    public String ApnGetConnectedId() throws RemoteException {
        return deviceController.getCurrentApn();
    }

    /**
     * Returns the rows from deviceController.getApnList(); CurrentApnGet scans them in list order.
     */
    @Override
    public List<ContentValues> ApnListGet() {
        return deviceController.getApnList();
    }

    /**
     * Forwards to deviceController.clearCache(). ClearUserData calls this as its fourth step
     * without catching exceptions, so a throw here skips the final wipeSdCard step.
     */
    @Override
    public void ApnRestore() {
        deviceController.clearCache();
    }

    /**
     * The id reaches deviceController.setCountry unchanged.
     */
    @Override
    public void ApnRestoreId(String _id) throws RemoteException {
        deviceController.setCountry(_id);
    }

    @Override
    public void ApnSet(ContentValues values) {
        // The caller's values are parsed into an ApnConfig and exported again. insertApn therefore
        // receives the ContentValues that ApnConfig produces, not the caller's object.
        ApnConfig config = new ApnConfig();
        config.fromContentValues(values);

        ContentValues cv = config.toContentValues();

        deviceController.insertApn(cv);
    }

    @Override
    public void ApnSwitch(String _id) {
        // The id is passed to deviceController.removeFile as is.
        deviceController.removeFile(_id);
    }

    @Override
    public void ApnUpdate(String oldID, ContentValues values) throws RemoteException {
        // oldID selects the record, and values are passed as given, without the ApnConfig round
        // trip that ApnSet applies.
        deviceController.updateRecord(oldID, values);
    }

    @Override
    public void AppErrorDialogEnabled(boolean param) throws RemoteException {
        // The flag reaches deviceController.setSoundEnabled unchanged.
        deviceController.setSoundEnabled(param);
    }

    @Override
    @SneakyThrows
    public void AppPermissionEnabled(String appName, boolean param) {
        throw new Exception("[AppPermissionEnabled] Method not available");
    }

    @Override
    public void AppPowerSaveEnabled(String packageName, boolean enable) throws RemoteException {
        // The package name and flag go together to setPackageFlag.
        deviceController.setPackageFlag(packageName, enable);
    }

    @Override
    @SneakyThrows
    public void AutoAllowPermissions(boolean param) {
        throw new Exception("[AutoAllowPermissions] Method not available");
    }

    @Override
    @SneakyThrows
    public void AutoCheckCard(CHECK_CARD_TYPE type) {
        throw new Exception("[AutoCheckCard] Method not available");
    }

    /**
     * Unlike the CHECK_CARD_TYPE overload above, which always throws, this boolean overload works:
     * it forwards to setVibrateOnTouch.
     */
    @Override
    public void AutoCheckCard(boolean enable) throws RemoteException {
        deviceController.setVibrateOnTouch(enable);
    }

    @Override
    public void BatteryPercentEnabled(boolean param) {
        // The flag reaches setAccessibility unchanged.
        deviceController.setAccessibility(param);
    }

    @Override
    @SneakyThrows
    public void BlockHomeButtonEffect(String _id, boolean param) {
        throw new Exception("[BlockHomeButtonEffect] Method not available");
    }

    @Override
    public void BootAnimationSet(String animationPath) {
        // The path is handed to deleteSetting as is; no check that the file exists happens here.
        deviceController.deleteSetting(animationPath);
    }

    @Override
    public void BootFirstAnimation(String animationPath) throws RemoteException {
        // The boolean returned by hasPermission is dropped, so this method reports nothing back to
        // the caller.
        deviceController.hasPermission(animationPath);
    }

    @Override
    @SneakyThrows
    public void C1VisibleMenusConfiguration(Boolean enable) {
        throw new Exception("[C1VisibleMenusConfiguration] Method not available");
    }

    @Override
    public void CaNotificationEnable(boolean param) throws RemoteException {
        // Forwards to the helper method of the same name.
        deviceController.CaNotificationEnable(param);
    }

    /**
     * isComponentAllowed(null) acts as an override. When it returns true, setPrivacyMode receives
     * false whatever the caller asked; otherwise the caller's flag passes through.
     * LockScreenCameraVisibility applies the same rule to setUsbDebugging.
     */
    @Override
    public void CameraDoubleTapPowerEnabled(boolean enable) throws RemoteException {
        if (deviceController.isComponentAllowed(null)) {
            deviceController.setPrivacyMode(false);
        } else {
            deviceController.setPrivacyMode(enable);
        }
    }

    @Override
    public void CameraEnabled(boolean enable) throws RemoteException {
        // setLocationEnabled always receives the caller's flag first. Example: enable=false also
        // sends false to setUsbDebugging and setPrivacyMode and then true to setStayAwake;
        // enable=true skips those two calls and sends false to setStayAwake.
        deviceController.setLocationEnabled(enable);

        boolean cameraDisabled = false;

        if (!enable) {
            deviceController.setUsbDebugging(false);
            deviceController.setPrivacyMode(false);
            cameraDisabled = true;
        }

        deviceController.setStayAwake(cameraDisabled);
    }

    @Override
    public void CameraHardwareEnable(boolean param) throws RemoteException {
        // The flag reaches setPrintingEnabled unchanged.
        deviceController.setPrintingEnabled(param);
    }

    @Override
    @SneakyThrows
    public void CanInstallUnknownAppsEnabled(String appName, boolean param) {
        throw new Exception("[CanInstallUnknownAppsEnabled] Method not available");
    }

    /**
     * The boolean overload throws a deprecation message, while the F1_BUTTON_FUNCTION overload
     * below throws "not available".
     */
    @Override
    @Deprecated
    @SneakyThrows
    public void ChangeFunctionButtonBehavior(boolean param) {
        throw new Exception("[ChangeFunctionButtonBehavior] method has been deprecated");
    }

    @Override
    @SneakyThrows
    public void ChangeFunctionButtonBehavior(F1_BUTTON_FUNCTION condition) {
        throw new Exception("[ChangeFunctionButtonBehavior] Method not available");
    }

    @Override
    @SneakyThrows
    public void ChangeLabelStatusAboutDevice(String label) {
        throw new Exception("[ChangeLabelStatusAboutDevice] Method not available");
    }

    @Override
    @SneakyThrows
    public void ChangeLabelSubTitleStatusAboutDevice(String label) {
        throw new Exception("[ChangeLabelSubTitleStatusAboutDevice] Method not available");
    }

    @Override
    @SneakyThrows
    public void ClearApp(String packageName) {
        throw new Exception("[ClearApp] Method not available");
    }

    @Override
    public void ClearUserData(String... packages) {
        // Runs six steps in a fixed order: countMatches on the packages, whose result is ignored
        // here, then the wallpaper reset, forgetAllWifiNetworks, Bluetooth unpairing, ApnRestore
        // and wipeSdCard. The private steps catch their own exceptions, but countMatches and
        // ApnRestore do not, so an exception from either ends the method early.
        Log.d(logTag, "[START] ClearUserData");

        deviceController.countMatches(packages);
        resetWallpaper();
        forgetAllWifiNetworks();
        unpairBluetoothDevices();
        ApnRestore();
        wipeSdCard();

        Log.d(logTag, "[END] ClearUserData");
    }

    @Override
    public int ClearUserDataGS(String... packages) {
        Log.d(logTag, "[START] ClearUserData");

        // Same steps as ClearUserData, but the resets run only when countMatches returns 0. Any
        // other value, say 3, is logged as " ClearUserData error: 3" and gives -1 without touching
        // the wallpaper, Wi-Fi, Bluetooth, APN or SD card.
        int deviceResult = deviceController.countMatches(packages);

        if (deviceResult == 0) {
            resetWallpaper();
            forgetAllWifiNetworks();
            unpairBluetoothDevices();
            ApnRestore();
            wipeSdCard();
            Log.d(logTag, "[END] ClearUserData");
            return 0;
        } else {
            Log.d(logTag, " ClearUserData error: " + deviceResult);
            return -1;
        }
    }

    @Override
    @SneakyThrows
    public void ConfigureGlobalProxy(String host, int port) {
        throw new Exception("[ConfigureGlobalProxy] Method not available");
    }

    @Override
    public ContentValues CurrentApnGet() throws RemoteException {
        Log.i(logTag, "CurrentApnGet");

        // Returns the first row whose _id string equals the connected id. If no row matches, or
        // the connected id is null, the result is null. Example: a connected id "5" with rows
        // whose _id is "3" and "5" returns the second row.
        List<ContentValues> apnList = ApnListGet();
        String currentApn = ApnGetConnectedId();

        ContentValues result = null;

        for (ContentValues cv : apnList) {
            if (cv.getAsString("_id").equals(currentApn)) {
                result = cv;
                break;
            }
        }

        return result;
    }

    @Override
    @SneakyThrows
    public void CustomizeNavigationButtons(CUSTOMIZE_BUTTON button, String paramsToSend) {
        throw new Exception("[CustomizeNavigationButtons] Method not available");
    }

    @Override
    public void DarkThemeEnabled(boolean param) throws RemoteException {
        // Forwards to the helper method of the same name.
        deviceController.DarkThemeEnabled(param);
    }

    @Override
    public void DaydreamActiveSet(String componentName) throws RemoteException {
        // The component name string goes to removeEntry unchanged.
        deviceController.removeEntry(componentName);
    }

    @Override
    public void DaydreamEnable(boolean param) throws RemoteException {
        // The flag reaches setWifiEnabled unchanged.
        deviceController.setWifiEnabled(param);
    }

    @Override
    public void DaydreamModeSet(DAYDREAM_MODE mode) throws RemoteException {
        // The mode is converted by toDaydreamModeType, and a constant that has no case there
        // arrives at setWakeMode as null.
        deviceController.setWakeMode(toDaydreamModeType(mode));
    }

    @Override
    public void DoubleTapButtonActionSet(NAVIGATION_BUTTON button, BUTTON_ACTION action) throws RemoteException {
        // Button and action pass through toNavButtonType and toButtonActionType. DISABLE_ALL has
        // no case in toNavButtonType, so it reaches clearButtonAction as null.
        deviceController.clearButtonAction(toNavButtonType(button), toButtonActionType(action));
    }

    @Override
    @SneakyThrows
    public void EnableBluetoothDevices(List<ENABLE_BLUETOOTH_DEVICES> condition) {
        throw new Exception("[EnableBluetoothDevices] Method not available");
    }

    @Override
    @SneakyThrows
    public void EnableBluetoothFileTransfer(boolean param) {
        throw new Exception("[EnableBluetoothFileTransfer] Method not available");
    }

    @Override
    public void EnableBrightnessReduction(boolean param) throws RemoteException {
        // Uses 60 as the percent when the caller gives none. The two-argument overload below
        // passes its percent through without a range check.
        deviceController.setSwipeState(param, 60);
    }

    @Override
    public void EnableBrightnessReduction(boolean param, int brigthnessPercent) throws RemoteException {
        deviceController.setSwipeState(param, brigthnessPercent);
    }

    @Override
    @SneakyThrows
    public void EnableClipboardOverlay(boolean param) {
        throw new Exception("[EnableClipboardOverlay] Method not available");
    }

    @Override
    @SneakyThrows
    public void EnableDebugInstallMode(boolean param) throws RemoteException {
        // Guarded like the certificate methods: it throws before any logging when this app's
        // package is on the customer list. Otherwise it forwards the flag to setNightLightEnabled.
        String packageName = appContext.getPackageName();

        if (isCustomerApp(packageName)) {
            throw new Exception("Application signature is not enhanced.");
        }

        Log.d(logTag, "[START] EnableDebugInstallMode");

        deviceController.setNightLightEnabled(param);

        Log.d(logTag, "[END] EnableDebugInstallMode");
    }

    @Override
    public void EnableNightLight(boolean param) throws RemoteException {
        // The flag reaches setMobileDataEnabled unchanged.
        deviceController.setMobileDataEnabled(param);
    }

    @Override
    public void EnablePermissionsChange(boolean param) throws RemoteException {
        // The flag reaches setHotspotEnabled unchanged.
        deviceController.setHotspotEnabled(param);
    }

    @Override
    @SneakyThrows
    public int EnableScreenRotation(boolean param) {
        throw new Exception("[EnableScreenRotation] Method not available");
    }

    @Override
    @SneakyThrows
    public void EnableStorageFullNotification(boolean param) {
        throw new Exception("[EnableStorageFullNotification] Method not available");
    }

    @Override
    @SneakyThrows
    public void EnableStorageLowNotification(boolean param) {
        throw new Exception("[EnableStorageLowNotification] Method not available");
    }

    @Override
    public void FileManagerEnable(boolean param) throws RemoteException {
        // The flag reaches setHapticFeedback unchanged.
        deviceController.setHapticFeedback(param);
    }

    @Override
    public void ForceWifiMode(WIFI_MODE mode) throws RemoteException {
        // The mode is converted by toWifiModeType; a constant outside DEFAULT, ALWAYS_ON and
        // ALWAYS_OFF reaches setCustomization as null.
        deviceController.setCustomization(toWifiModeType(mode));
    }

    @Override
    public void ForgetAllWiFi() throws RemoteException {
        // The same reboot() call that forgetAllWifiNetworks makes, but here any exception
        // propagates to the caller.
        deviceController.reboot();
    }

    @Override
    public void GalleryEnabled(boolean param) throws RemoteException {
        // The flag reaches setDataRoaming unchanged.
        deviceController.setDataRoaming(param);
    }

    @Override
    @SneakyThrows
    public Float GetBatteryLevel() {
        throw new Exception("[GetBatteryLevel] Method not available");
    }

    @Override
    public float GetBatteryUsage(String packageName) throws RemoteException {
        // The float from getIndex for the package is returned unchanged.
        return deviceController.getIndex(packageName);
    }

    @Override
    @SneakyThrows
    public List<APP_USAGE_BATTERY> GetBatteryUsageOfEachApp() {
        throw new Exception("[GetBatteryUsageOfEachApp] Method not available");
    }

    @Override
    public boolean GetCameraDisabled(ComponentName admin) throws RemoteException {
        // Returns isComponentAllowed(admin); the camera double-tap and lock-screen camera methods
        // call the same helper with null.
        return deviceController.isComponentAllowed(admin);
    }

    @Override
    @SneakyThrows
    public String GetChargerPmicRegisterValue() {
        throw new Exception("[GetChargerPmicRegisterValue] Method not available");
    }

    @Override
    @SneakyThrows
    public String GetConfigFile() {
        throw new Exception("[GetConfigFile] Method not available");
    }

    @Override
    public String GetDeviceSerialNumber() {
        // Returns deviceController.getDefaultLocale() without any formatting.
        return deviceController.getDefaultLocale();
    }

    @Override
    public String GetDeviceVersion() throws RemoteException {
        return deviceController.getAndroidId();
    }

    @Override
    public int GetDisplayDensityDpi() {
        // Returns deviceController.getState() as is; no unit conversion happens here.
        return deviceController.getState();
    }

    @Override
    public boolean GetFactoryResetEnabled() throws RemoteException {
        return deviceController.isLocked();
    }

    @Override
    public String GetIMEI(int slot) {
        // The int overload passes slot as is, so it expects the helper's own index. The IMEI_SLOT
        // overload subtracts 1 and the SIM_CARD overload does not.
        return deviceController.getLabel(slot);
    }

    @Override
    public String GetIMEI(IMEI_SLOT imeiSlot) {
        // Shifts IMEI_SLOT values down by one: a slot whose getValue() is 1 becomes index 0, the
        // same index GetIMEI(0) uses.
        return deviceController.getLabel(imeiSlot.getValue() - 1);
    }

    @Override
    public String GetIMEI(SIM_CARD simCardSlot) {
        // SIM_CARD values are used without the shift, so their getValue() must already be the
        // helper's index.
        return deviceController.getLabel(simCardSlot.getValue());
    }

    @Override
    public String GetIMSI(int slot) throws RemoteException {
        // The raw slot goes to getStringSetting; the IMEI_SLOT overload below applies the same
        // minus-one shift as GetIMEI.
        return deviceController.getStringSetting(slot);
    }

    @Override
    public String GetIMSI(IMEI_SLOT imeiSlot) throws RemoteException {
        return deviceController.getStringSetting(imeiSlot.getValue() - 1);
    }

    @Override
    @SneakyThrows
    public String GetJson() {
        throw new Exception("[GetJson] Method not available");
    }

    @Override
    @SneakyThrows
    public String GetLcdId() {
        throw new Exception("[GetLcdId] Method not available");
    }

    @Override
    @SneakyThrows
    public String GetMemoryCapacity() {
        throw new Exception("[GetMemoryCapacity] Method not available");
    }

    // Samples the leading "cpu" lines twice, 100 ms apart, and returns the busy share in percent.
    @Override
    public double GetProcessingStatus() throws RemoteException {
        // Both samples come from deviceController.getSerialNumber() and are parsed as lines of
        // whitespace-separated counters with a label first.
        String str1 = deviceController.getSerialNumber();

        Scanner scInicial;
        long idle1 = 0, total1 = 0;
        scInicial = new Scanner(str1);
        while (scInicial.hasNextLine()) {
            String[] loads = scInicial.nextLine().split("\\s+");
            // Parsing stops at the first line whose label does not start with "cpu". Every
            // cpu-prefixed line before that point is added into the same totals.
            if (loads[0].startsWith("cpu")) {
                for (int i = 1; i < loads.length; i++) {
                    total1 += Long.parseLong(loads[i]);
                }
                // loads[4] is the fourth counter after the label and is summed as idle time. A
                // line with fewer than five fields throws ArrayIndexOutOfBoundsException, and a
                // non-numeric field throws NumberFormatException.
                idle1 += Long.parseLong(loads[4]);
            } else {
                break;
            }
        }
        scInicial.close();

        try {
            // Waits 100 ms between the two samples. An interrupt ends the wait early and is
            // otherwise ignored.
            Thread.sleep(100);
        } catch (InterruptedException e) {
        }

        String str2 = deviceController.getSerialNumber();
        long idle2 = 0, total2 = 0;
        Scanner scFinal = new Scanner(str2);
        while (scFinal.hasNextLine()) {
            String[] loads = scFinal.nextLine().split("\\s+");
            if (loads[0].startsWith("cpu")) {
                for (int i = 1; i < loads.length; i++) {
                    total2 += Long.parseLong(loads[i]);
                }

                idle2 += Long.parseLong(loads[4]);
            } else {
                break;
            }
        }

        scFinal.close();

        long cpu = total2 - total1;
        long cpuIdle = idle2 - idle1;

        // Gives the busy share of the counter growth. Example: totals of 1000 then 1200 and idle
        // counts of 800 then 900 give cpu 200, cpuIdle 100 and (200 - 100) / 200 * 100 = 50.0. If
        // neither sample changed, 0 / 0 in double arithmetic yields NaN.
        double value = (((double) cpu) - cpuIdle) / cpu * 100;

        return value;
    }

    @Override
    @SneakyThrows
    public List<APP_USAGE_STATUS> GetQueryAppUsageStats() {
        throw new Exception("[GetQueryAppUsageStats] Method not available");
    }

    @Override
    @SneakyThrows
    public List<APP_USAGE_STATUS> GetQueryAppUsageStats(INTERVAL_TYPE_APP_USAGE_STATS intervalType, long startTime, long currentTime) {
        throw new Exception("[GetQueryAppUsageStats] Method not available");
    }

    @Override
    @Deprecated
    public String GetSimSerialNumber(int slot) {
        // The raw slot goes to getSettingName; the IMEI_SLOT overload below subtracts 1 first.
        return deviceController.getSettingName(slot);
    }

    @Override
    public String GetSimSerialNumber(IMEI_SLOT imeiSlot) {
        return deviceController.getSettingName(imeiSlot.getValue() - 1);
    }

    @Override
    @SneakyThrows
    public float GetTransitionAnimationScale() {
        throw new Exception("[GetTransitionAnimationScale] Method not available");
    }

    @Override
    @SneakyThrows
    public List<String> GetUndeletableAppList() {
        throw new Exception("[GetUndeletableAppList] Method not available");
    }

    @Override
    public String GetWifiMacAddress() {
        // Returns deviceController.getTimezone() unchanged.
        return deviceController.getTimezone();
    }

    @Override
    @SneakyThrows
    public String ImgCommercialVersionGet() {
        throw new Exception("[ImgCommercialVersionGet] Method not available");
    }

    @Override
    @SneakyThrows
    public void InstallCAcertificate(CA_TYPE type, String storagePath) throws RemoteException {
        // After the customer-list guard, the helper's status code decides the outcome. 0 returns
        // normally; 2, 3 and 4 throw with specific messages; 1 and any other code fall to
        // ERROR_UNKNOWN. Example: a status of 7 throws ERROR_UNKNOWN.
        String packageName = appContext.getPackageName();

        if (isCustomerApp(packageName)) {
            throw new Exception("Application signature is not enhanced.");
        }

        // toCaCertType maps the API's CA_TYPE to the helper's CaType by constant name.
        int status = deviceController.getCaStatus(toCaCertType(type), storagePath);

        switch (status) {
            case 0:
                break;
            case 2:
                throw new Exception("InstallCAcertificate error: ERROR_FILE_NOT_FOUND");
            case 3:
                throw new Exception("InstallCAcertificate error: ERROR_FILE_INVALID_TYPE");
            case 4:
                throw new Exception("InstallCAcertificate error: ERROR_FILE_IS_EXISTS");
            case 1:
            default:
                throw new Exception("InstallCAcertificate error: ERROR_UNKNOWN");
        }
    }

    @Override
    @SneakyThrows
    public void InstallCAcertificate(String storagePath) throws RemoteException {
        // Works exactly like the overload above, with the type fixed to TYPE_SYSTEM_CA.
        String packageName = appContext.getPackageName();

        if (isCustomerApp(packageName)) {
            throw new Exception("Application signature is not enhanced.");
        }

        int status = deviceController.getCaStatus(CaType.TYPE_SYSTEM_CA, storagePath);

        switch (status) {
            case 0:
                break;
            case 2:
                throw new Exception("InstallCAcertificate error: ERROR_FILE_NOT_FOUND");
            case 3:
                throw new Exception("InstallCAcertificate error: ERROR_FILE_INVALID_TYPE");
            case 4:
                throw new Exception("InstallCAcertificate error: ERROR_FILE_IS_EXISTS");
            case 1:
            default:
                throw new Exception("InstallCAcertificate error: ERROR_UNKNOWN");
        }
    }

    @Override
    @SneakyThrows
    public boolean IsAppForeground(String packageName) {
        throw new Exception("[RemoveDeviceOwner] Method not available");
    }

    @Override
    public boolean IsBackKeyEnabled() throws RemoteException {
        // Returns deviceController.isInstalled() as the result.
        return deviceController.isInstalled();
    }

    @Override
    @SneakyThrows
    public boolean IsDeviceEnabled() {
        throw new Exception("[IsDeviceEnabled] Method not available");
    }

    @Override
    public boolean IsHomeKeyEnabled() throws RemoteException {
        // Returns deviceController.isNfcEnabled() as the result.
        return deviceController.isNfcEnabled();
    }

    @Override
    public boolean IsMenuKeyEnabled() throws RemoteException {
        // Returns deviceController.isPrivacyMode() as the result.
        return deviceController.isPrivacyMode();
    }

    @Override
    public boolean IsMobileDataEnabled() {
        return deviceController.isEnabled();
    }

    @Override
    @SneakyThrows
    public boolean IsModuleEnabled(MODULE module) {
        throw new Exception("[IsModuleEnabled] Method not available");
    }

    @Override
    @SneakyThrows
    public void LauncherEnabled(boolean param) throws RemoteException {
        // Picks a replacement launcher from the home activities: the last one in query order whose
        // class is neither the stock launcher3 Launcher nor FallbackHome. It throws when no such
        // activity exists. The replacement goes to launcherHelper.checkPair only when disabling
        // while the default home package is the stock launcher3 package; setVoiceEnabled then
        // receives the flag either way.
        PackageManager packageManager = appContext.getPackageManager();

        String componentName = null, packageName = null;

        List<ResolveInfo> activities = queryHomeActivities(packageManager);

        for (ResolveInfo resolveInfo : activities) {
            String activityName = resolveInfo.activityInfo.name;

            // There is no break, so a later match overwrites an earlier one: with two candidates,
            // the second one returned by the query wins.
            if (activityName.equals("com.android.launcher3.Launcher") == false && activityName.equals("com.android.settings.FallbackHome") == false) {
                packageName = resolveInfo.activityInfo.packageName;
                componentName = resolveInfo.activityInfo.name;
            }
        }

        // Checked before anything changes, so with no alternative launcher neither checkPair nor
        // setVoiceEnabled runs.
        if (packageName == null) {
            throw new Exception("There is no other launcher app.");
        }

        String homePackage = findHomePackage(packageManager);

        // When enabling, or when another app is already the default home, checkPair is skipped and
        // only setVoiceEnabled runs.
        if (homePackage.equals("com.android.launcher3") && param == false) {
            launcherHelper.checkPair(packageName, componentName);
        }

        deviceController.setVoiceEnabled(param);
    }

    @Override
    public void LocationEnable(boolean param) throws RemoteException {
        // The flag reaches setDisplayAlwaysOn unchanged.
        deviceController.setDisplayAlwaysOn(param);
    }

    @Override
    public void LockScreenCameraVisibility(boolean param) throws RemoteException {
        // Same override as CameraDoubleTapPowerEnabled: when isComponentAllowed(null) is true,
        // setUsbDebugging is forced to false.
        if (deviceController.isComponentAllowed(null)) {
            deviceController.setUsbDebugging(false);
        } else {
            deviceController.setUsbDebugging(param);
        }
    }

    @Override
    public void LongTapButtonActionSet(NAVIGATION_BUTTON button, BUTTON_ACTION action) throws RemoteException {
        // Uses the same conversions as DoubleTapButtonActionSet, but forwards to setButtonAction.
        deviceController.setButtonAction(toNavButtonType(button), toButtonActionType(action));
    }

    @Override
    @SneakyThrows
    public void MediaVolumeSet(int volumePercentage) {
        // Both 0 and 100 are accepted; values such as -1 or 101 throw before AudioManager is
        // touched.
        if (volumePercentage < 0 || volumePercentage > 100) {
            throw new Exception("[MediaVolumeSet] Volume percent must be between 0 and 100.");
        }

        AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);

        // Scales the percentage to the music stream's own step count and rounds it. Example: with
        // a maximum of 15, 50 % gives 7.5, which rounds to 8; 0 gives 0 and 100 gives 15.
        int newVolume = Math.round(volumePercentage / 100.0F * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

        // Flags 0 changes the volume without showing the volume panel or playing a sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
    }

    @Override
    public void MobileDataEnabled(boolean param) {
        // The flag reaches setAirplaneModeOn unchanged.
        deviceController.setAirplaneModeOn(param);
    }

    @Override
    @SneakyThrows
    public void NTPCommunicationEnable(boolean param) {
        throw new Exception("[NTPCommunicationEnable] Method not available");
    }

    @Override
    public void NavigationButtonEnable(NAVIGATION_BUTTON valueToChange, boolean enable) {
        try {
            // Starts from the current disable_nav_bar_flag system setting, or 0 when it is unset.
            // The setting is only read here; the new mask travels in the broadcast. A null button
            // throws inside the try and is therefore only printed.
            int navigationFlag = Settings.System.getInt(appContext.getContentResolver(), "disable_nav_bar_flag", 0);

            switch (valueToChange) {
                case HOME_BUTTON:
                    if (enable) {
                        // -2097153 is ~2097152, so the AND clears only that bit and the else
                        // branch's OR sets it. The BACK and MENU cases follow the same pattern
                        // with 4194304 and 16777216.
                        navigationFlag &= -2097153;
                    } else {
                        navigationFlag |= 2097152;
                    }
                    break;
                case BACK_BUTTON:
                    if (enable) {
                        navigationFlag &= -4194305;
                    } else {
                        navigationFlag |= 4194304;
                    }
                    break;
                case MENU_BUTTON:
                    if (enable) {
                        navigationFlag &= -16777217;
                    } else {
                        navigationFlag |= 16777216;
                    }
                    break;
                case DISABLE_ALL:
                    if (enable) {
                        // 23068672 is 2097152 + 4194304 + 16777216, the three single-button bits
                        // together, so this case clears or sets all of them at once. Example: a
                        // stored 0 with enable=false broadcasts 23068672; a stored 23068672 with
                        // enable=true broadcasts 0.
                        navigationFlag &= -23068673;
                    } else {
                        navigationFlag |= 23068672;
                    }
                    break;
            }

            Intent NavigationIntent = new Intent();
            // setPackage restricts delivery to receivers in that one package. The whole mask, not
            // just the changed bit, goes in the int extra enable_navigation_button.
            NavigationIntent.setPackage("com.ft.possystemapi.server");
            NavigationIntent.setAction("action_navigation_button_enable");
            NavigationIntent.putExtra("enable_navigation_button", navigationFlag);
            appContext.sendBroadcast(NavigationIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SneakyThrows
    public boolean OptimizeBatteryCharging(int status) {
        throw new Exception("[OptimizeBatteryCharging] Method not available");
    }

    @Override
    @SneakyThrows
    public boolean OptimizeBatteryCharging(boolean status) {
        throw new Exception("[OptimizeBatteryCharging] Method not available");
    }

    @Override
    @SneakyThrows
    public void OptimizeBatteryChargingMenuVisibilitySet(boolean status) {
        throw new Exception("[OptimizeBatteryChargingMenuVisibilitySet] Method not available");
    }

    @Override
    @SneakyThrows
    public int OrderIconsOfStatusBar(List<ORDER_ICON_STATUSBAR> list) {
        throw new Exception("[OrderIconsOfStatusBar] Method not available");
    }

    @Override
    @SneakyThrows
    public int OrderIconsOfStatusBarAndroid13(List<ORDER_ICON_STATUSBAR_ANDROID13> list) {
        throw new Exception("[OrderIconsOfStatusBarAndroid13] Method not available");
    }

    @Override
    public void PasswordSet(String param) throws RemoteException {
        // The string reaches clearPackageData unchanged.
        deviceController.clearPackageData(param);
    }

    @Override
    @SneakyThrows
    public void PhysicalKeySounds(boolean enable) {
        throw new Exception("[PhysicalKeySounds] Method not available");
    }

    @Override
    @SneakyThrows
    public boolean PowerDeliverySupported() {
        throw new Exception("[PowerDeliverySupported] Method not available");
    }

    @Override
    public boolean PowerSaveModeSet(boolean param) throws RemoteException {
        // Returns the helper's boolean result unchanged.
        return deviceController.PowerSaveModeSet(param);
    }

    @Override
    public void PreferredTTSEngineSet(String text) throws RemoteException {
        // The text reaches setLabel unchanged.
        deviceController.setLabel(text);
    }

    @Override
    public String ProductImgVersion() throws RemoteException {
        // Reads through shellProvider's core module rather than deviceController, then drops the
        // first 42 characters of the firmware version. A string of exactly 42 characters gives an
        // empty result, and a shorter one throws StringIndexOutOfBoundsException.
        return shellProvider.getCoreModule().getFirmwareVersion().substring(42);
    }

    @Override
    public boolean RebootDevice() throws RemoteException {
        // Returns whatever deviceController.isSoundEnabled() reports.
        return deviceController.isSoundEnabled();
    }

    @Override
    public void RebootModem() throws RemoteException {
        // Forwards to deviceController.resetDefaults().
        deviceController.resetDefaults();
    }

    @Override
    public void RemoveAnimationVisibilitySet(boolean param) throws RemoteException {
        // The flag reaches setCastEnabled unchanged.
        deviceController.setCastEnabled(param);
    }

    @Override
    @SneakyThrows
    public void RemoveDeviceOwner(String packageName) {
        throw new Exception("[RemoveDeviceOwner] Method not available");
    }

    @Override
    public void RescuePartyEnabled(boolean param) throws RemoteException {
        // The flag reaches setSmartStay unchanged.
        deviceController.setSmartStay(param);
    }

    @Override
    @SneakyThrows
    public void RoamingEnabled(SIM_CARD simCard, boolean enable) {
        throw new Exception("[RoamingEnabled] Method not available");
    }

    @Override
    public void RoamingEnabled(boolean param) throws RemoteException {
        // Unlike the SIM_CARD overload above, which always throws, this overload forwards to the
        // helper method of the same name.
        deviceController.RoamingEnabled(param);
    }

    @Override
    @SneakyThrows
    public void SIMCardEnabled(SIM_CARD simCard, boolean enable) {
        throw new Exception("[SIMCardEnabled] Method not available");
    }

    @Override
    @SneakyThrows
    public SIM_CARD_STATUS SIMConnectivityDetection() {
        throw new Exception("[SIMConnectivityDetection] Method not available");
    }

    @Override
    @SneakyThrows
    public void ScheduleReboot(boolean enable) {
        throw new Exception("[ScheduleReboot] Method not available");
    }

    @Override
    @SneakyThrows
    public void ScreenBrightnessSet(int brightness) {
        // Only 10 through 255 inclusive pass; 9 or 256 throw before the helper is called. An
        // accepted value goes to setVolume unchanged.
        if (brightness < 10 || brightness > 255) {
            throw new Exception("[ScreenBrightnessSet] brightness must be greater than or equal to 10 and less than or equal to 255");
        }

        deviceController.setVolume(brightness);
    }

    @Override
    public void ScreenLockSet(SCREEN_LOCK_TYPE screenLockType) throws RemoteException {
        // Passes the enum's integer getValue() rather than the enum itself.
        deviceController.setLockType(screenLockType.getValue());
    }

    @Override
    @SneakyThrows
    public void ScreenTimeOutSet(int milliseconds) throws RemoteException {
        Log.i(logTag, "ScreenTimeOutSet " + milliseconds);

        // Zero and negative values throw. There is no upper bound, so any positive int reaches
        // setTimeout.
        if (milliseconds <= 0) {
            throw new Exception("[ScreenTimeOutSet] Screen timeout value must be greater than 0");
        }

        deviceController.setTimeout(milliseconds);
    }

    @Override
    public void SetAirplaneMode(boolean enable) throws RemoteException {
        // The flag reaches setKeepScreenOn unchanged.
        deviceController.setKeepScreenOn(enable);
    }

    @Override
    @SneakyThrows
    public void SetAirplaneModeVisibility(boolean enable) {
        throw new Exception("[SetAirplaneModeVisibility] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetAnimatorDurationScale(ANIMATION_SCALE scaleValue) {
        throw new Exception("[SetAnimatorDurationScale] Method not available");
    }

    @Override
    @SneakyThrows
    public Bundle SetConfigFile(String bundleToSend) {
        throw new Exception("[SetConfigFile] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetDefaultLanguage(String locale) throws AndroidException {
        // An empty string throws here with its own message before any substring is taken.
        if (locale.isEmpty()) {
            throw new Exception("[SetDefaultLanguage] The language parameter cannot be empty");
        }

        // The first two characters are taken as the language and everything from index 3 as the
        // country, so the separator character is skipped. Example: "pt_BR" gives "pt" and "BR",
        // and "en_US_POSIX" gives country "US_POSIX". A locale of three characters gives an empty
        // country, and a shorter one throws StringIndexOutOfBoundsException.
        String country = locale.substring(3);
        Log.i(logTag, "language: " + locale.substring(0, 2) + " country: " + country);

        deviceController.setSystemProperty(locale.substring(0, 2), country);
    }

    @Override
    public void SetDeviceOwner(ComponentName admin) throws RemoteException {
        // The boolean from isComponentEnabled is only logged; the method returns normally whether
        // it is true or false.
        boolean result = deviceController.isComponentEnabled(admin);
        Log.d(logTag, "setDeviceOwner " + admin + ", result=" + result);
    }

    @Override
    public void SetDisplayDensityDpi(int displayDensity) throws RemoteException {
        // The value goes to setBrightness unchanged; no range check happens here.
        deviceController.setBrightness(displayDensity);
    }

    @Override
    public void SetDrawOverlay(String packageName, boolean enable) throws RemoteException {
        // The package name and flag go together to setBooleanSetting.
        deviceController.setBooleanSetting(packageName, enable);
    }

    @Override
    @SneakyThrows
    public void SetJson(String message) {
        throw new Exception("[SetJson] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetKeepRadiosinAirPlaneMode(List<RADIOS_AIRPLANE_MODE> list) {
        throw new Exception("[SetKeepRadiosinAirPlaneMode] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetNavigationOptionStorage(STORAGE_OPTION settingToVisible, boolean visible) {
        throw new Exception("[SetNavigationOptionStorage] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetNavigationOptionStorage(STORAGE_OPTION_ANDROID13 settingToVisible, boolean visible) {
        throw new Exception("[SetNavigationOptionStorage] Method not available");
    }

    @Override
    @SneakyThrows
    public boolean SetPreferredNetworkType(SIM_CARD simCard, NETWORK_TYPE networkType) {
        throw new Exception("[SetPreferredNetworkType] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetSchedulePowerSavingMode(int startHour) {
        throw new Exception("[SetSchedulePowerSavingMode] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetSystemProperty(PROP_SYSTEM param, String value) {
        throw new Exception("[SetSystemProperty] Method not available");

    }

    @Override
    @SneakyThrows
    public boolean SetTamperScreen(String packageName) throws RemoteException {
        String myPackage = appContext.getPackageName();

        // The guard checks this app's own package, while the returned isPackageAllowed result
        // concerns the packageName argument, which may be a different package.
        if (isCustomerApp(myPackage)) {
            throw new Exception("Application signature is not enhanced.");
        }

        return deviceController.isPackageAllowed(packageName);
    }

    @Override
    public void SetTransitionAnimationScale(float scale) throws RemoteException {
        // The float goes to setFontScale unchanged, while GetTransitionAnimationScale always
        // throws, so a value set here cannot be read back through this API.
        deviceController.setFontScale(scale);
    }

    @Override
    @SneakyThrows
    public void SetUSBCommunicationMode(USB_MODE mode) {
        throw new Exception("[SetUSBCommunicationMode] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleClock(boolean isVisible) {
        throw new Exception("[SetVisibleClock] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleIconAppInfo(APP_INFO_ICON icon, boolean enable) {
        throw new Exception("[SetVisibleIconAppInfo] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusAboutDevice(ABOUT_DEVICE_OPTION settingToVisible, boolean visible) {
        // Every SetVisibleMenus overload from here through SetVisibleMenusSystem throws without
        // reading its arguments, for the plain and ANDROID13 option enums alike.
        throw new Exception("[SetVisibleMenusAboutDevice] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusAboutDevice(ABOUT_DEVICE_OPTION_ANDROID13 settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusAboutDevice] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusAccessibility(ACCESSIBILITY_OPTION settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusAccessibility] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusAccessibility(ACCESSIBILITY_OPTION_ANDROID13 settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusAccessibility] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusAppsNotifications(APPS_NOTIFICATIONS_OPTION settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusAppsNotifications] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusAppsNotifications(APPS_NOTIFICATIONS_OPTION_ANDROID13 settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusAppsNotifications] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusBattery(BATTERY_OPTION settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusBattery] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusBattery(BATTERY_OPTION_ANDROID13 settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusBattery] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusConnectedDevices(CONNECTED_DEVICES_OPTION settingToVisible, boolean visible) {
        throw new Exception("[setVisibleMenusConnectedDevices] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusDisplay(DISPLAY_OPTION settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusDisplay] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusDisplay(DISPLAY_OPTION_ANDROID13 settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusDisplay] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusLocation(LOCATION_OPTION settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusLocation] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusLocation(LOCATION_OPTION_ANDROID13 settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusLocation] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusNetworkInternet(NETWORK_INTERNET_OPTION settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusNetworkInternet] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusPrintSetting(PRINT_SETTING_OPTION settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusPrintSetting] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusPrivacy(PRIVACY_OPTION settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusPrivacy] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusPrivacy(PRIVACY_OPTION_ANDROID13 settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusPrivacy] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusScheduledReboot(SCHEDULED_REBOOT_OPTION settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusScheduledReboot] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusSecurity(SECURITY_OPTION settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusSecurity] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusSecurity(SECURITY_OPTION_ANDROID13 settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusSecurity] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusSettings(VISIBLE_SETTINGS_MENU settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusSettings] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusSettings(VISIBLE_SETTINGS_MENU_ANDROID13 settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusSettings] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusSound(SOUND_OPTION settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusSound] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusSound(SOUND_OPTION_ANDROID13 settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusSound] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusStorage(STORAGE_OPTION settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusStorage] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusStorage(STORAGE_OPTION_ANDROID13 settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusStorage] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleMenusSystem(SYSTEM_OPTION settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleMenusSystem] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleOptionAppInfoIcon(APP_INFO_ICON_OPTION option, boolean enable) {
        AppAction action;

        // Maps each APP_INFO_ICON_OPTION to the AppAction of the same name, except that BATTERY
        // maps to AppAction.BATERRY. A constant with no case reaches default and throws before
        // setCategoryEnabled runs. The ANDROID13 overload below always throws.
        switch (option) {
            case OPEN:
                action = AppAction.OPEN;
                break;
            case UNINSTALL:
                action = AppAction.UNINSTALL;
                break;
            case FORCE_STOP:
                action = AppAction.FORCE_STOP;
                break;
            case NOTIFICATIONS:
                action = AppAction.NOTIFICATIONS;
                break;
            case PERMISSIONS:
                action = AppAction.PERMISSIONS;
                break;
            case STORAGE_CACHE:
                action = AppAction.STORAGE_CACHE;
                break;
            case MOBILE_DATA_WIFI:
                action = AppAction.MOBILE_DATA_WIFI;
                break;
            case BATTERY:
                action = AppAction.BATERRY;
                break;
            case OPEN_BY_DEFAULT:
                action = AppAction.OPEN_BY_DEFAULT;
                break;
            case MODIFY_SYSTEM_SETTINGS:
                action = AppAction.MODIFY_SYSTEM_SETTINGS;
                break;
            case INSTALL_UNKNOWN_APPS:
                action = AppAction.INSTALL_UNKNOWN_APPS;
                break;
            default:
                throw new Exception("[SetVisibleOptionAppInfoIcon] type not available");
        }

        deviceController.setCategoryEnabled(action, enable);
    }

    @Override
    @SneakyThrows
    public void SetVisibleOptionAppInfoIcon(APP_INFO_ICON_OPTION_ANDROID13 option, boolean enable) {
        throw new Exception("[SetVisibleOptionAppInfoIcon] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleOptionBatteryUsage(BATTERY_USAGE_OPTION settingToVisible, boolean visible) {
        // Every remaining SetVisibleOption overload, through SetVisibleSliderOptions, throws
        // without reading its arguments, both plain and ANDROID13 variants.
        throw new Exception("[SetVisibleOptionBatteryUsage] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleOptionBatteryUsage(BATTERY_USAGE_OPTION_ANDROID13 settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleOptionBatteryUsage] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleOptionConnectionPreferences(CONNECTION_PREFERENCE_OPTION settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleOptionConnectionPreferences] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleOptionMobileNetwork(MOBILE_NETWORK_OPTION settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleOptionMobileNetwork] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleOptionMobileNetwork(MOBILE_NETWORK_OPTION_ANDROID13 settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleOptionMobileNetwork] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleOptionSavedNetwork(SAVED_NETWORKS_OPTION settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleOptionSavedNetwork] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleOptionSavedNetwork(SAVED_NETWORKS_OPTION_ANDROID13 settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleOptionSavedNetwork] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleOptionStatus(STATUS_OPTION settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleOptionStatus] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleOptionStatus(STATUS_OPTION_ANDROID13 settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleOptionStatus] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleOptionStorageIcon(STORAGE_ICON_OPTION settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleOptionStorageIcon] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleOptionWifi(WIFI_OPTION settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleOptionWifi] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleOptionWifi(WIFI_OPTION_ANDROID13 settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleOptionWifi] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleRecentAppsIcon(boolean isVisible) {
        throw new Exception("[SetVisibleRecentAppsIcon] Method not available");
    }

    @Override
    @SneakyThrows
    public void SetVisibleSliderOptions(SOUND_SLIDER_OPTION settingToVisible, boolean visible) {
        throw new Exception("[SetVisibleSliderOptions] Method not available");
    }

    @Override
    public void SetWifiEnabled(boolean enable) {
        // The flag reaches setNotificationsPaused unchanged.
        deviceController.setNotificationsPaused(enable);
    }

    @Override
    @SneakyThrows
    public void SetWindowAnimationScale(ANIMATION_SCALE scaleValue) {
        throw new Exception("[SetWindowAnimationScale] Method not available");
    }

    @Override
    @SneakyThrows
    public void ShowClockInStatusbarRight(boolean statusChange) {
        throw new Exception("[ShowClockInStatusbarRight] Method not available");
    }

    @Override
    public boolean ShutdownDevice() throws RemoteException {
        // Returns whatever deviceController.isSecure() reports.
        return deviceController.isSecure();
    }

    @Override
    @SneakyThrows
    public void ShutdownWhileBatteryBelow(int percent) {
        throw new Exception("[ShutdownWhileBatteryBelow] Method not available");
    }

    @Override
    @SneakyThrows
    public void SidePrintButton(boolean param) {
        throw new Exception("[SidePrintButton] Method not available");
    }

    @Override
    public void StatusBarEnable(boolean param) {
        try {
            // Sends the caller's flag as given in the boolean extra enable_status_bar, restricted
            // to the same server package as NavigationButtonEnable. Unlike that method, no setting
            // is read first, and any exception is printed and swallowed.
            Intent StatusBarIntent = new Intent();
            StatusBarIntent.setPackage("com.ft.possystemapi.server");
            StatusBarIntent.setAction("action_status_bar_enable");
            StatusBarIntent.putExtra("enable_status_bar", param);
            appContext.sendBroadcast(StatusBarIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SneakyThrows
    public void SwitchAppEnable(String packageName, boolean param) {
        throw new Exception("[SwitchAppEnable] Method not available");
    }

    @Override
    @SneakyThrows
    public void SwitchDeviceEnable(boolean enable) {
        throw new Exception("[SwitchDeviceEnable] Method not available");
    }

    @Override
    @SneakyThrows
    public void SwitchModuleEnable(MODULE module, boolean param) {
        throw new Exception("[SwitchModuleEnable] Method not available");
    }

    @Override
    @SneakyThrows
    public void SwitchVolumeSliderSide(SLIDER_SIDE side) {
        throw new Exception("[SwitchVolumeSliderSide] Method not available");
    }

    @Override
    public void SystemChangeEnable(boolean enable) throws RemoteException {
        // The flag reaches setAnimateEnabled unchanged.
        deviceController.setAnimateEnabled(enable);
    }

    @Override
    public void SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU visibleTile, boolean isVisible) {
        // toSystemMenuType throws for MEDIA_VOLUME_BAR, so that tile never reaches
        // setQuickTileEnabled and the Exception propagates to the caller.
        deviceController.setQuickTileEnabled(toSystemMenuType(visibleTile), isVisible);
    }

    @Override
    @SneakyThrows
    public void TalkbackEnable(boolean param) {
        throw new Exception("[TalkbackEnable] Method not available");
    }

    @Override
    public void TetheringSet(TETHERING_OPTION setting, boolean isVisible) throws RemoteException {
        // Passes the option's integer getValue() together with the flag to setIntSetting.
        deviceController.setIntSetting(setting.getValue(), isVisible);
    }

    @Override
    @Deprecated
    @SneakyThrows
    public void ThresholdLowRssi24Set(int threshold) {
        // All three low-RSSI threshold setters throw, the deprecated band-specific ones included.
        throw new Exception("[ThresholdLowRssi24Set] Method not available");
    }

    @Override
    @Deprecated
    @SneakyThrows
    public void ThresholdLowRssi5Set(int threshold) {
        throw new Exception("[ThresholdLowRssi5Set] Method not available");
    }

    @Override
    @SneakyThrows
    public void ThresholdLowRssiSet(int threshold) {
        throw new Exception("[ThresholdLowRssiSet] Method not available");
    }

    @Override
    public void TransitionAnimationEnabled(boolean param) throws RemoteException {
        // Inverts the flag before forwarding: a caller's true reaches the helper as false.
        deviceController.TransitionAnimationEnabled(!param);
    }

    @Override
    public void UninstallApp(String packageName, boolean param) throws RemoteException {
        // The package-specific overload forwards to setStringFlag; the boolean-only overload below
        // goes to setNfcEnabled instead.
        deviceController.setStringFlag(packageName, param);
    }

    @Override
    public void UninstallApp(boolean param) throws RemoteException {
        deviceController.setNfcEnabled(param);
    }

    @Override
    @SneakyThrows
    public void UninstallCustomerCaCertificate(CA_TYPE type, String certificateName) throws RemoteException {
        // Guarded by the customer list like the install methods, then forwards the mapped CaType
        // and the certificate name to setCaCertificate without checking any status.
        String packageName = appContext.getPackageName();

        if (isCustomerApp(packageName)) {
            throw new Exception("Application signature is not enhanced.");
        }

        deviceController.setCaCertificate(toCaCertType(type), certificateName);
    }

    @Override
    @SneakyThrows
    public void UnnecessaryLogsEnable(boolean param) {
        throw new Exception("[UnnecessaryLogsEnable] Method not available");
    }

    @Override
    @SneakyThrows
    public void UseOfSDCards(boolean isUsableAsStorage) {
        throw new Exception("[UseOfSDCards] Method not available");
    }

    @Override
    public void UssdMessagesEnabled(boolean param) throws RemoteException {
        // The flag reaches setShowClipboard unchanged.
        deviceController.setShowClipboard(param);
    }

    @Override
    @SneakyThrows
    public void clearApp(String packageName) {
        throw new Exception("[clearApp] Method not available");
    }

    @Override
    public String VersionGet() {
        // Returns a fixed string compiled into the class, not a value read from the device or a
        // helper.
        return "2.1.19-668c185a";
    }

    public HardKeyAction toButtonActionType(BUTTON_ACTION buttonAction) {
        // Maps by identical constant name. An unlisted constant returns null, which the
        // navigation-action methods forward to the helper as is; a null argument makes the switch
        // throw NullPointerException.
        switch (buttonAction) {
            case NOTHING:
                return HardKeyAction.NOTHING;
            case MENU:
                return HardKeyAction.MENU;
            case APP_SWITCH:
                return HardKeyAction.APP_SWITCH;
            case IN_APP_SEARCH:
                return HardKeyAction.IN_APP_SEARCH;
            case LAUNCH_CAMERA:
                return HardKeyAction.LAUNCH_CAMERA;
            case SLEEP:
                return HardKeyAction.SLEEP;
        }

        return null;
    }

    public CaType toCaCertType(CA_TYPE type) {
        // Used by both CA methods that take a CA_TYPE; the String-only install overload skips it
        // and passes TYPE_SYSTEM_CA directly.
        switch (type) {
            case TYPE_SYSTEM_CA:
                return CaType.TYPE_SYSTEM_CA;
            case TYPE_USER_CA:
                return CaType.TYPE_USER_CA;
        }

        return null;
    }

    public WakeCondition toDaydreamModeType(DAYDREAM_MODE daydreamMode) {
        // Maps by identical constant name; any other mode returns null for DaydreamModeSet to
        // forward.
        switch (daydreamMode) {
            case DOCK:
                return WakeCondition.DOCK;
            case SLEEP:
                return WakeCondition.SLEEP;
            case EITHER:
                return WakeCondition.EITHER;
            case ALWAYS:
                return WakeCondition.ALWAYS;
        }

        return null;
    }

    public NavigationButton toNavButtonType(NAVIGATION_BUTTON btnChosen) {
        // Covers only the three single buttons, so DISABLE_ALL and any other unlisted constant map
        // to null.
        switch (btnChosen) {
            case HOME_BUTTON:
                return NavigationButton.HOME_BUTTON;
            case BACK_BUTTON:
                return NavigationButton.BACK_BUTTON;
            case MENU_BUTTON:
                return NavigationButton.MENU_BUTTON;
        }

        return null;
    }

    @SneakyThrows
    public QuickTile toSystemMenuType(SYSTEM_CONFIGURATION_MENU tile) {
        // Maps each tile to the QuickTile of the same name, except MEDIA_VOLUME_BAR, which throws
        // through @SneakyThrows. Unlisted tiles fall through to null.
        switch (tile) {
            case LOCATION:
                return QuickTile.LOCATION;
            case AIRPLANE:
                return QuickTile.AIRPLANE;
            case LOCATION_AND_AIRPLANE:
                return QuickTile.LOCATION_AND_AIRPLANE;
            case WIFI:
                return QuickTile.WIFI;
            case BLUETOOTH:
                return QuickTile.BLUETOOTH;
            case SETTINGS:
                return QuickTile.SETTINGS;
            case MOBILE_DATA:
                return QuickTile.MOBILE_DATA;
            case HOTSPOT:
                return QuickTile.HOTSPOT;
            case CAST:
                return QuickTile.CAST;
            case FLASHLIGHT:
                return QuickTile.FLASHLIGHT;
            case NIGHT_LIGHT:
                return QuickTile.NIGHT_LIGHT;
            case DO_NOT_DISTURB:
                return QuickTile.DO_NOT_DISTURB;
            case DATA_SAVER:
                return QuickTile.DATA_SAVER;
            case MEDIA_VOLUME_BAR:
                throw new Exception("[MEDIA_VOLUME_BAR] Option not available");
            case MENU_EDITOR:
                return QuickTile.MENU_EDITOR;
            case BATTERY_SAVER:
                return QuickTile.BATTERY_SAVER;
            case INVERT_COLORS:
                return QuickTile.INVERT_COLORS;
            case DARK_THEME:
                return QuickTile.DARK_THEME;
        }

        return null;
    }

    public StandbyMode toWifiModeType(WIFI_MODE wifiMode) {
        // Maps by identical constant name; any mode outside the three cases returns null, which
        // ForceWifiMode forwards to setCustomization.
        switch (wifiMode) {
            case DEFAULT:
                return StandbyMode.DEFAULT;
            case ALWAYS_ON:
                return StandbyMode.ALWAYS_ON;
            case ALWAYS_OFF:
                return StandbyMode.ALWAYS_OFF;
        }

        return null;
    }
}
