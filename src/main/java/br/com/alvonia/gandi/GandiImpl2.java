/*
 * Implements IGandi on top of a settings controller (deviceApi) and a command channel
 * (systemInfoApi), which the constructor takes from DeviceServiceLocator before any other method
 * can run. Most methods forward their arguments to deviceApi, check a string or a numeric range
 * first, or switch this library's enum constants onto the controller's own enum types; the private
 * map helpers turn enum numeric values into controller types and return null for values they don't
 * cover. A few methods talk to Android directly: audio volume, package queries for launchers,
 * wallpaper, Bluetooth bonds and parsing Build.DISPLAY. ClearUserData chains several reset steps
 * in a fixed order, and the four private helpers among them catch and log the exceptions they
 * expect so the sequence keeps going. Many operations are unsupported and throw at once, and
 * failures are raised through sneakyThrow, so checked Exception instances reach callers even
 * though the methods don't declare them.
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
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Package-private, so callers outside this package reach it only through IGandi. Its fields are
 * written only while the constructor runs and are read afterwards without synchronization.
 */
class GandiImpl2 implements IGandi {

    /**
     * The fully qualified class name, used as the tag for every Log call in this class.
     */
    private String logTag = GandiImpl2.class.getName();

    /**
     * The application-wide context taken in the constructor. The wallpaper reset, the launcher
     * lookup and the volume setter use it.
     */
    private Context appContext;
    /**
     * The locator returned by DeviceServiceLocator.init. It is read only inside initSdk, to obtain
     * the two controllers below.
     */
    private DeviceServiceLocator posSdk;
    /**
     * The controller that almost every public method delegates to. It stays null if initSdk
     * failed, and any method that touches it then throws NullPointerException.
     */
    private SettingsManager deviceApi;
    /**
     * Read only by GetDeviceVersion, which fills a byte buffer through it. It stays null under the
     * same failure conditions as deviceApi.
     */
    private CommandChannel systemInfoApi;

    /**
     * Construction is synchronous: initSdk runs, including its polling loop, before the
     * constructor returns. Creating this object therefore blocks the calling thread until the
     * locator is available.
     */
    GandiImpl2(Context context) {
        // Keeping the application context instead of the caller's context means this long-lived
        // object never holds on to an Activity or another short-lived context.
        appContext = context.getApplicationContext();
        this.initSdk(appContext);
    }

    /**
     * Matches on the numeric value, not on the enum constant. Value 3 yields HOME_BUTTON, 4 yields
     * BACK_BUTTON and 82 yields MENU_BUTTON; any other value yields null, which the double-tap,
     * long-tap and enable calls pass on to the controller unchanged.
     */
    private HardwareButton mapNavigationButton(NAVIGATION_BUTTON navigationButton) {
        return navigationButton.getValue() == 3 ? HardwareButton.HOME_BUTTON
                : navigationButton.getValue() == 4 ? HardwareButton.BACK_BUTTON
                : navigationButton.getValue() == 82 ? HardwareButton.MENU_BUTTON : null;
    }

    /**
     * Values 0 to 4 map in order from NONE to PASSWORD. Any other value returns null, and
     * ScreenLockSet then hands that null to setLockType.
     */
    private LockType2 mapScreenLockType(SCREEN_LOCK_TYPE type) {
        switch (type.getValue()) {
            case 0:
                return LockType2.NONE;
            case 1:
                return LockType2.SWIPE;
            case 2:
                return LockType2.PATTERN;
            case 3:
                return LockType2.PIN;
            case 4:
                return LockType2.PASSWORD;
            default:
                return null;
        }
    }

    /**
     * Value 0 gives SIM1 and value 1 gives SIM2. Anything else gives null, which SIMCardEnabled
     * passes on unchanged.
     */
    private SimId mapSimCard(SIM_CARD simCard) {
        return simCard.getValue() == 0 ? SimId.SIM1
                : simCard.getValue() == 1 ? SimId.SIM2 : null;
    }

    /**
     * Covers the contiguous values 1 to 18. For example, 10 maps to FLASHLIGHT and 18 to
     * DARK_THEME. Value 0, or anything above 18, falls to the default and returns null.
     */
    private QuickSettingTile mapSystemConfigurationMenu(SYSTEM_CONFIGURATION_MENU menu) {
        switch (menu.getValue()) {
            case 1:
                return QuickSettingTile.LOCATION;
            case 2:
                return QuickSettingTile.AIRPLANE;
            case 3:
                return QuickSettingTile.LOCATION_AND_AIRPLANE;
            case 4:
                return QuickSettingTile.WIFI;
            case 5:
                return QuickSettingTile.BLUETOOTH;
            case 6:
                return QuickSettingTile.SETTINGS;
            case 7:
                return QuickSettingTile.MOBILE_DATA;
            case 8:
                return QuickSettingTile.HOTSPOT;
            case 9:
                return QuickSettingTile.CAST;
            case 10:
                return QuickSettingTile.FLASHLIGHT;
            case 11:
                return QuickSettingTile.NIGHT_LIGHT;
            case 12:
                return QuickSettingTile.DO_NOT_DISTURB;
            case 13:
                return QuickSettingTile.DATA_SAVER;
            case 14:
                return QuickSettingTile.MEDIA_VOLUME_BAR;
            case 15:
                return QuickSettingTile.MENU_EDITOR;
            case 16:
                return QuickSettingTile.BATTERY_SAVER;
            case 17:
                return QuickSettingTile.INVERT_COLORS;
            case 18:
                return QuickSettingTile.DARK_THEME;
            default:
                return null;
        }
    }

    /**
     * Values 1 to 6 map from TETHER to ETHERNET. Any other value returns null, which TetheringSet
     * forwards as is.
     */
    private ConnectivityType mapTetheringOption(TETHERING_OPTION option) {
        switch (option.getValue()) {
            case 1:
                return ConnectivityType.TETHER;
            case 2:
                return ConnectivityType.USB;
            case 3:
                return ConnectivityType.WIFI;
            case 4:
                return ConnectivityType.SETWIFI;
            case 5:
                return ConnectivityType.BLUETOOTH;
            case 6:
                return ConnectivityType.ETHERNET;
            default:
                return null;
        }
    }

    /**
     * Values 0, 1 and 2 map to DEFAULT, ALWAYS_ON and ALWAYS_OFF. ForceWifiMode passes the
     * resulting DisplayMode, or null for any other value, to setStatusBarOption.
     */
    private DisplayMode mapWifiMode(WIFI_MODE wifiMode) {
        return wifiMode.getValue() == 0 ? DisplayMode.DEFAULT
                : wifiMode.getValue() == 1 ? DisplayMode.ALWAYS_ON
                : wifiMode.getValue() == 2 ? DisplayMode.ALWAYS_OFF : null;
    }

    /**
     * The handled values are 0, 1, 2, 5, 6 and 7. Values 3 and 4 have no case, so, like any other
     * unlisted value, they return null to the tap-action setters.
     */
    private KeyAction mapButtonAction(BUTTON_ACTION buttonAction) {
        switch (buttonAction.getValue()) {
            case 0:
                return KeyAction.NOTHING;
            case 1:
                return KeyAction.MENU;
            case 2:
                return KeyAction.APP_SWITCH;
            case 5:
                return KeyAction.IN_APP_SEARCH;
            case 6:
                return KeyAction.LAUNCH_CAMERA;
            case 7:
                return KeyAction.SLEEP;
            default:
                return null;
        }
    }

    /**
     * Value 1 selects the system store and value 2 the user store. Other values return null, which
     * both the install and uninstall calls forward.
     */
    private CertificateType mapCaType(CA_TYPE caType) {
        return caType.getValue() == 1 ? CertificateType.TYPE_SYSTEM_CA
                : caType.getValue() == 2 ? CertificateType.TYPE_USER_CA : null;
    }

    /**
     * Compares constants by identity. DOCK, SLEEP and EITHER are refused with a checked Exception,
     * the three supported modes map to ChargingMode, and a null mode matches no branch and returns
     * null.
     */
    private ChargingMode mapDaydreamMode(DAYDREAM_MODE mode) {
        try {
            if ((mode == DAYDREAM_MODE.DOCK) || (mode == DAYDREAM_MODE.SLEEP) || (mode == DAYDREAM_MODE.EITHER)) {
                // This exception is caught by the catch block of this method and rethrown
                // unchanged through sneakyThrow, so DaydreamModeSet's caller receives it with this
                // message, and the controller is never called.
                throw new Exception("Not supported, valid only options WHILE_CHARGING, NEVER and ALWAYS.");
            } else if (mode == DAYDREAM_MODE.WHILE_CHARGING) {
                return ChargingMode.WHILE_CHARGING;
            } else if (mode == DAYDREAM_MODE.NEVER) {
                return ChargingMode.NEVER;
            } else if (mode == DAYDREAM_MODE.ALWAYS) {
                return ChargingMode.ALWAYS;
            } else {
                return null;
            }
        } catch (Throwable e) {
                throw sneakyThrow(e);
        }
    }

    /**
     * Resolves every activity that handles the HOME intent and returns the package of each one.
     * The list can name the same package twice if that package has more than one matching
     * activity.
     */
    private List<String> getLauncherPackages(PackageManager packageManager) {
        List<String> allLauncherPackageNames = new ArrayList<>();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_HOME);
        mainIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // MATCH_DEFAULT_ONLY keeps only activities that declare CATEGORY_DEFAULT, matching how the
        // system resolves an implicit HOME intent.
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(mainIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : resolveInfos) {
            // Entries without activityInfo are skipped, and the settings package is left out, so
            // it never counts towards LauncherEnabled's "more than one launcher" test.
            if (info.activityInfo != null  && !info.activityInfo.packageName.equals("com.android.settings")) {
                allLauncherPackageNames.add(info.activityInfo.packageName);
                // Logs the whole accumulated list after each addition, so the last log line shows
                // the final result.
                Log.d(logTag, "getAllLaunchers: " + allLauncherPackageNames );
            }
        }
        return allLauncherPackageNames;
    }

    /**
     * Used only by ClearUserData. A RemoteException is logged and swallowed so the reset sequence
     * goes on to the Bluetooth step; the public ForgetAllWiFi calls the same reset without this
     * guard.
     */
    private void forgetAllWifiNetworks() {
        Log.d(logTag, "[START] forgetAllWifiNetworks");
        try {
            // reset() declares no RemoteException; this keeps the catch below valid
            if (false) {
                throw (RemoteException) null;
            }
            this.deviceApi.reset();
        } catch (RemoteException e) {
            Log.d(logTag, "[ERROR] Forget All Wifi Networks ");
            e.printStackTrace();
        }
        Log.d(logTag, "[END] forgetAllWifiNetworks");
    }

    /**
     * Runs once, from the constructor. Every public method that uses deviceApi or systemInfoApi
     * depends on this method having set them.
     */
    private void initSdk(Context context) {
        try {
            this.posSdk = DeviceServiceLocator.init(context);
            // Checks posSdk in 5 ms steps. Thread.sleep can throw InterruptedException, which the
            // catch below absorbs like any other failure.
            do {
                Thread.sleep(5);
            } while (this.posSdk == null);

            // Both controllers come from the locator only after it is known to be non-null, and
            // later methods use these two references rather than asking the locator again.
            this.deviceApi = this.posSdk.getSettingsController();
            this.systemInfoApi = this.posSdk.getSeVersionReader();
            Log.d(logTag, "onCreate: initUrovoPosSysSdk");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the wallpaper from the default_wallpaper_u raw resource bundled with this library. Any
     * exception, such as a missing permission or an I/O error, is logged and swallowed so
     * ClearUserData can continue.
     */
    private void resetWallpaper() {
        Log.d(logTag, "[START] resetWallpaper");
        WallpaperManager myWallpaperManager
                = WallpaperManager.getInstance(appContext);
        try {
            myWallpaperManager.setResource(R.raw.default_wallpaper_u);
        } catch (Exception e) {
            Log.d(logTag, "[ERROR] resetWallpaper");
            e.printStackTrace();
        }
        Log.d(logTag, "[END] resetWallpaper");
    }

    /**
     * Removes the bond of each device that BluetoothAdapter reports as paired. A device that fails
     * is logged and skipped, so one bad bond doesn't stop the others being removed.
     */
    private void unpairAllBluetoothDevices() {
        Log.d(logTag, "[START] unpairAllBluetoothDevices");
        Set<BluetoothDevice> bluetoothDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        // An empty or null bonded set skips the loop, and only the START and END log lines are
        // written.
        if (bluetoothDevices != null && bluetoothDevices.size() > 0) {
            for (BluetoothDevice device : bluetoothDevices) {
                Log.d(logTag, "unpair Bluetooth device: " + device.getName());
                try {
                    // removeBond is a hidden method of BluetoothDevice, outside its public API, so
                    // it is looked up and invoked by reflection. The null argument stands for an
                    // empty parameter list, so the lookup finds the no-argument overload.
                    Method removeBondMethod = device.getClass().getMethod("removeBond", null);
                    removeBondMethod.invoke(device, null);
                } catch (Exception e) {
                    Log.d(logTag, "[ERROR] unpairAllBluetoothDevices: " + device.getName());
                    e.printStackTrace();
                }
            }
        }
        Log.d(logTag, "[END] unpairAllBluetoothDevices");
    }

    /**
     * The last local step of ClearUserData before the command run. A RemoteException from the
     * controller call is printed and swallowed.
     */
    private void wipeSdCard() {
        Log.d(logTag, "[START] wipeSDCard");
        try {
            this.deviceApi.restart();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(logTag, "[END] wipeSDCard");
    }

    /**
     * Unsupported in this implementation: it always throws a checked Exception through
     * sneakyThrow, so no boolean is ever returned and callers must catch Exception, not just
     * RuntimeException.
     */
    @Override
    public boolean AdbGetMode() {
        throw sneakyThrow(new Exception("[AdbGetMode] Method not available"));
    }

    /**
     * Forwards the flag without any check; nothing is returned and nothing is read back.
     */
    @Override
    public void AdbLogEnabled(boolean enable) {
        this.deviceApi.getFlagState(enable);
    }

    /**
     * Always throws. The deprecated misspelled overload below behaves the same, so switching
     * between the two names changes nothing here.
     */
    @Override
    public void AllowModifyingSystemSettings(boolean enable) {
        throw sneakyThrow(new Exception("[AllowModifyingSystemSettings] Method not available"));
    }

    @Override
    @Deprecated
    public void AlowModifyingSystemSettings(boolean enable) {
        throw sneakyThrow(new Exception("[AlowModifyingSystemSettings] Method not available"));
    }

    /**
     * Always throws a checked Exception tagged with the method name; the flag is never read.
     */
    @Override
    public void AndroidInternalDnsCache(boolean enable) {
        throw sneakyThrow(new Exception("[AndroidInternalDnsCache] Method not available"));
    }

    /**
     * The string returned here is what CurrentApnGet compares against each APN's "_id" value to
     * find the active entry.
     */
    @Override
    public String ApnGetConnectedId() {
        return this.deviceApi.getVersion();
    }

    /**
     * Returns the controller's list after rewriting each entry in place; the same ContentValues
     * objects the controller returned are handed to the caller.
     */
    @Override
    public List<ContentValues> ApnListGet() {
        List<ContentValues> apnList = this.deviceApi.getSettingsList();
        for (ContentValues cv : apnList) {
           // Stores each "_id" back in its String form, so later getAsString reads and put calls
           // see a String. An entry with no "_id" gets the key set to null.
           cv.put("_id", cv.getAsString("_id"));
        }
        return apnList;
    }

    /**
     * Also the fourth step of ClearUserData. It has no exception guard there, so a failure here
     * stops the sequence before the storage and command steps.
     */
    @Override
    public void ApnRestore() {
        this.deviceApi.refresh();
    }

    /**
     * Takes an APN id as a string and forwards it; any value the controller call returns is
     * dropped, since the method is void.
     */
    @Override
    public void ApnRestoreId(String apnId) {
        this.deviceApi.getIntSetting(apnId);
    }

    /**
     * The caller's ContentValues is first loaded into an ApnConfig, and applySettings receives the
     * new ContentValues produced by toContentValues, not the caller's object.
     */
    @Override
    public void ApnSet(ContentValues cv) {
        ApnConfig objectConfig = new ApnConfig();
        objectConfig.fromContentValues(cv);
        this.deviceApi.applySettings(objectConfig.toContentValues());
    }

    /**
     * No check on apnId: null or empty ids reach the controller as given.
     */
    @Override
    public void ApnSwitch(String apnId) {
        this.deviceApi.setAccount(apnId);
    }

    /**
     * Unlike ApnSet, the caller's ContentValues is passed through as is, without going through
     * ApnConfig.
     */
    @Override
    public void ApnUpdate(String apnId, ContentValues cv) {
        this.deviceApi.updateSetting(apnId, cv);
    }

    /**
     * Forwards the flag unchanged; no state is kept here.
     */
    @Override
    public void AppErrorDialogEnabled(boolean enable) {
        this.deviceApi.setEnabledG(enable);
    }

    /**
     * Rejects a null or empty package name before any controller call. The flag itself is
     * forwarded without change.
     */
    @Override
    public void AppPermissionEnabled(String packageName, boolean enable) {
        try {
            if (packageName == null || packageName.isEmpty()) {
                // Thrown inside the try, so the catch below rethrows this same checked Exception
                // unchanged; callers see its message, including the bracketed method name.
                throw new Exception("[AppPermissionEnabled] PackageName is null or empty");
            }
            this.deviceApi.setNamedBoolean(packageName, enable);
        } catch (Throwable e) {
            // The catch takes every Throwable, including runtime exceptions and errors from the
            // controller, and rethrows each unchanged; it exists only so a checked Exception can
            // leave a method that does not declare it.
            throw sneakyThrow(e);
        }
    }

    /**
     * Same null or empty check and rethrow pattern as AppPermissionEnabled, applied before the
     * power-save flag is forwarded.
     */
    @Override
    public void AppPowerSaveEnabled(String packageName, boolean enable) {
        try {
            if (packageName == null || packageName.isEmpty()) {
                throw new Exception("[AppPowerSaveEnabled] PackageName is null or empty");
            }
            this.deviceApi.setNamedFlag(packageName, enable);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Always throws a checked Exception; no permission state is changed.
     */
    @Override
    public void AutoAllowPermissions(boolean enable) {
        throw sneakyThrow(new Exception("[AutoAllowPermissions] Method not available"));
    }

    /**
     * This overload always throws. Card checking is available only through the boolean overload
     * below.
     */
    @Override
    public void AutoCheckCard(CHECK_CARD_TYPE checkCardType) {
        throw sneakyThrow(new Exception("[AutoCheckCard] Method not available"));
    }

    /**
     * The supported AutoCheckCard form: the flag goes straight to the controller, with no
     * card-type choice.
     */
    @Override
    public void AutoCheckCard(boolean enable) {
        this.deviceApi.setEnabledC(enable);
    }

    /**
     * Forwards the flag with no validation and no read-back.
     */
    @Override
    public void BatteryPercentEnabled(boolean enable) {
        this.deviceApi.setEnabledJ(enable);
    }

    /**
     * Validates the package name, then sends the inverted flag: enable true reaches setNamedD as
     * false, and enable false as true.
     */
    @Override
    public void BlockHomeButtonEffect(String packageName, boolean enable) {
        try {
            if (packageName == null || packageName.isEmpty()) {
                throw new Exception("[BlockHomeButtonEffect] PackageName is null or empty");
            }
            this.deviceApi.setNamedD(packageName, !enable);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Unlike BootFirstAnimation, the path is not checked, so null or empty strings reach the
     * controller.
     */
    @Override
    public void BootAnimationSet(String bootAnimationPath) {
        this.deviceApi.setLabel(bootAnimationPath);
    }

    /**
     * Declares RemoteException, but an empty or null name fails with a plain checked Exception
     * raised through sneakyThrow, not with a RemoteException.
     */
    @Override
    public void BootFirstAnimation(String fileName) throws RemoteException {
        try {
            if (fileName == null || fileName.isEmpty()) {
                throw new Exception("[BootFirstAnimation] animationPath is null or empty");
            }
            this.deviceApi.deletePackage(fileName);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Always throws; the Boolean argument, null included, is never read.
     */
    @Override
    public void C1VisibleMenusConfiguration(Boolean enable) {
        throw sneakyThrow(new Exception("[C1VisibleMenusConfiguration] Method not available"));
    }

    /**
     * Forwards the flag unchanged.
     */
    @Override
    public void CaNotificationEnable(boolean enable) {
        this.deviceApi.setEnabledX(enable);
    }

    @Override
    public void CameraDoubleTapPowerEnabled(boolean enable) {
        this.deviceApi.setEnabledQ(enable);
    }

    /**
     * Forwards the flag unchanged; nothing is read back to confirm the camera state.
     */
    @Override
    public void CameraEnabled(boolean enable) {
        this.deviceApi.setKeyLock(enable);
    }

    @Override
    public void CameraHardwareEnable(boolean enable) {
        this.deviceApi.setEnabledB(enable);
    }

    /**
     * Always throws; neither the package name nor the flag is checked first.
     */
    @Override
    public void CanInstallUnknownAppsEnabled(String packageName, boolean enable) {
        throw sneakyThrow(new Exception("[CanInstallUnknownAppsEnabled] Method not available"));
    }

    /**
     * Both ChangeFunctionButtonBehavior overloads throw. This one reports the method as not
     * available, and the boolean one reports it as deprecated.
     */
    @Override
    public void ChangeFunctionButtonBehavior(F1_BUTTON_FUNCTION action) {
        throw sneakyThrow(new Exception("[ChangeFunctionButtonBehavior] Method not available"));
    }

    @Override
    @Deprecated
    public void ChangeFunctionButtonBehavior(boolean enable) {
        throw sneakyThrow(new Exception("[ChangeFunctionButtonBehavior] method has been deprecated"));
    }

    /**
     * Always throws, as does the subtitle variant below; the text is never used.
     */
    @Override
    public void ChangeLabelStatusAboutDevice(String text) {
        throw sneakyThrow(new Exception("[ChangeLabelStatusAboutDevice] Method not available"));
    }

    @Override
    public void ChangeLabelSubTitleStatusAboutDevice(String text) {
        throw sneakyThrow(new Exception("[ChangeLabelSubTitleStatusAboutDevice] Method not available"));
    }

    /**
     * Always throws, as does the lower-case clearApp near the end of the class.
     */
    @Override
    public void ClearApp(String pkgName) {
        throw sneakyThrow(new Exception("[ClearApp] Method not available"));
    }

    /**
     * Resets device state in a fixed order: wallpaper, saved Wi-Fi networks, Bluetooth bonds,
     * APNs, the storage step, then the controller command run. The private helpers absorb the
     * exceptions they expect; ApnRestore and runCommands do not, so a failure in either ends the
     * method with that exception.
     */
    @Override
    public void ClearUserData(String... pkgsNamesException) throws RemoteException {
        Log.d(logTag, "[START] ClearUserData");
        this.resetWallpaper();
        this.forgetAllWifiNetworks();
        this.unpairAllBluetoothDevices();
        this.ApnRestore();
        this.wipeSdCard();
        // The varargs array is forwarded as is, so an empty call passes an empty array and an
        // explicit null passes null.
        this.deviceApi.runCommands(pkgsNamesException);
        Log.d(logTag, "[END] ClearUserData");
    }

    /**
     * Always throws; no clearing step runs, unlike ClearUserData.
     */
    @Override
    public int ClearUserDataGS(String... pkgsNamesException) {
        throw sneakyThrow(new Exception("[ClearUserDataGS] Method not available"));
    }

    /**
     * Checks only the proxy host string; the port is forwarded unchecked, so zero, negative or
     * out-of-range ints reach the controller.
     */
    @Override
    public void ConfigureGlobalProxy(String proxy, int port) {
        try {
            if (proxy == null || proxy.isEmpty()) {
                throw new Exception("[ConfigureGlobalProxy] ip is null or empty");
            }
            this.deviceApi.setIntSetting(proxy, port);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Fetches all APNs, then the connected id, and returns the first entry whose "_id" string
     * equals it, or null when none matches. Each call queries the controller twice and caches
     * nothing.
     */
    @Override
    public ContentValues CurrentApnGet() {
        Log.i(logTag, "CurrentApnGet");
        List<ContentValues> allApn = ApnListGet();
        String currentId = ApnGetConnectedId();
        for (ContentValues apn : allApn) {
            // String equality, so ids must match exactly; for example, an entry stored as "7"
            // matches a connected id of "7" but not of "07".
            if (apn.getAsString("_id").equals(currentId)) {
                return apn;
            }
        }
        return null;
    }

    @Override
    public void CustomizeNavigationButtons(CUSTOMIZE_BUTTON customizeButton, String packageName) {
        throw sneakyThrow(new Exception("[CustomizeNavigationButtons] Method not available"));
    }

    /**
     * Forwards the flag unchanged; no theme state is cached here.
     */
    @Override
    public void DarkThemeEnabled(boolean enable) {
        this.deviceApi.setCameraDisabled(enable);
    }

    /**
     * The package name is not checked, so null or empty values reach the controller.
     */
    @Override
    public void DaydreamActiveSet(String packageName) {
        this.deviceApi.setStringSetting(packageName);
    }

    @Override
    public void DaydreamEnable(boolean enable) {
        this.deviceApi.setEnabledF(enable);
    }

    /**
     * The mapping runs first: DOCK, SLEEP and EITHER throw before the controller is reached, and a
     * null mode reaches it as null.
     */
    @Override
    public void DaydreamModeSet(DAYDREAM_MODE option) {
       this.deviceApi.setDisplayOption(this.mapDaydreamMode(option));
    }

    @Override
    public void DoubleTapButtonActionSet(NAVIGATION_BUTTON navigationButton, BUTTON_ACTION buttonAction) {
        // Both arguments are mapped separately, so an unmapped button or an unmapped action, such
        // as action value 3, is sent to the controller as null alongside the other, valid value.
        this.deviceApi.doubleTapButtonActionSet(this.mapNavigationButton(navigationButton), this.mapButtonAction(buttonAction));
    }

    /**
     * Always throws; the list is never inspected, even when it is empty.
     */
    @Override
    public void EnableBluetoothDevices(List<ENABLE_BLUETOOTH_DEVICES> typeDevices) {
        throw sneakyThrow(new Exception("[EnableBluetoothDevices] Method not available"));
    }

    /**
     * Forwards the flag unchanged.
     */
    @Override
    public void EnableBluetoothFileTransfer(boolean enable) {
        this.deviceApi.setEthernetEnabled(enable);
    }

    /**
     * The one-argument form calls the same controller method with 60 as its millis argument; the
     * two-argument overload takes the value from the caller.
     */
    @Override
    public void EnableBrightnessReduction(boolean enable) {
        this.deviceApi.setTimedOption(enable, 60);
    }

    /**
     * millis is forwarded without a range check, so zero or negative values reach the controller.
     */
    @Override
    public void EnableBrightnessReduction(boolean enable, int millis) {
        this.deviceApi.setTimedOption(enable, millis);
    }

    /**
     * Forwards the flag; any value the controller call returns is discarded.
     */
    @Override
    public void EnableClipboardOverlay(boolean enable) {
        this.deviceApi.getConnectivityState(enable);
    }

    @Override
    public void EnableDebugInstallMode(boolean enable) {
        throw sneakyThrow(new Exception("[EnableDebugInstallMode] Method not available"));
    }

    @Override
    public void EnableNightLight(boolean enable) {
        throw sneakyThrow(new Exception("[EnableNightLight] Method not available"));
    }

    @Override
    public void EnablePermissionsChange(boolean enable) {
        throw sneakyThrow(new Exception("[EnablePermissionsChange] Method not available"));
    }

    /**
     * Declared to return an int, but it always throws, so no value is ever produced.
     */
    @Override
    public int EnableScreenRotation(boolean enable) {
        throw sneakyThrow(new Exception("[EnableScreenRotation] Method not available"));
    }

    /**
     * Logs the requested flag before forwarding it, so the log shows the request even if the
     * controller call then fails.
     */
    @Override
    public void EnableStorageFullNotification(boolean enable) {
        Log.d(logTag, "EnableStorageFullNotification enable: " + enable);
        this.deviceApi.setEnabledR(enable);
    }

    @Override
    public void EnableStorageLowNotification(boolean enable) {
        // The low-storage counterpart always throws, while the full-storage notification above is
        // supported.
        throw sneakyThrow(new Exception("[EnableStorageLowNotification] Method not available"));
    }

    @Override
    public void FileManagerEnable(boolean enable) {
        this.deviceApi.setEnabledH(enable);
    }

    /**
     * Maps the mode by numeric value: 0, 1 and 2 become DEFAULT, ALWAYS_ON and ALWAYS_OFF, and
     * other values reach setStatusBarOption as null.
     */
    @Override
    public void ForceWifiMode(WIFI_MODE wifiMode) {
       this.deviceApi.setStatusBarOption(this.mapWifiMode(wifiMode));
    }

    /**
     * Same controller call as the private forgetAllWifiNetworks, but here any exception propagates
     * to the caller instead of being logged.
     */
    @Override
    public void ForgetAllWiFi() throws RemoteException {
        this.deviceApi.reset();
    }

    @Override
    public void GalleryEnabled(boolean enable) {
        this.deviceApi.setEnabledT(enable);
    }

    /**
     * Always throws; no level is read and no Float, null included, is returned.
     */
    @Override
    public Float GetBatteryLevel() {
        throw sneakyThrow(new Exception("[GetBatteryLevel] Method not available"));
    }

    /**
     * Returns the controller's float for a non-empty package name; a null or empty name throws a
     * checked Exception before any query.
     */
    @Override
    public float GetBatteryUsage(String packageName) {
        try {
            if (packageName == null || packageName.isEmpty()) {
                throw new Exception("[GetBatteryUsage] PackageName is null or empty");
            }
            return this.deviceApi.getFloatSetting(packageName);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public List<APP_USAGE_BATTERY> GetBatteryUsageOfEachApp() {
        throw sneakyThrow(new Exception("[GetBatteryUsageOfEachApp] Method not available"));
    }

    /**
     * Returns the controller's answer for the given admin component; admin is not checked for null
     * here.
     */
    @Override
    public boolean GetCameraDisabled(ComponentName admin) {
        return this.deviceApi.isComponentEnabled(admin);
    }

    @Override
    public String GetChargerPmicRegisterValue() {
        throw sneakyThrow(new Exception("[GetChargerPmicRegisterValue] Method not available"));
    }

    @Override
    public String GetConfigFile() {
        throw sneakyThrow(new Exception("[GetConfigFile] Method not available"));
    }

    /**
     * Returns the controller's string unchanged; nothing here checks its format or caches it.
     */
    @Override
    public String GetDeviceSerialNumber() {
        return this.deviceApi.getDescription();
    }

    /**
     * Reads up to 128 bytes from systemInfoApi and extracts the text between the first 'V' and the
     * next '-'. A non-zero return code or a missing delimiter raises a checked Exception through
     * sneakyThrow.
     */
    @Override
    public String GetDeviceVersion() {
        try {
            // The read is limited to this 128-byte buffer.
            byte[] data = new byte[128];
            int[] result = new int[1];
            int ret = systemInfoApi.execute(data, result);
            // Any non-zero code is reported in the exception message, for example "Error, ret:5",
            // and nothing is parsed.
            if (ret != 0) {
                throw new Exception("Error, ret:" + ret);
            }
            // Decodes all 128 bytes with the platform default charset, so unused trailing bytes
            // become NUL characters; these normally lie beyond the '-' and are cut off by the
            // substring below.
            String str = new String(data);
            int startIndex = str.indexOf("V");
            // The search for '-' starts at the 'V', so a '-' before it is ignored. For example,
            // "A-V1.2-x" gives start 2 and end 6.
            int endIndex = str.indexOf("-", startIndex);
            // When no 'V' is present, startIndex is -1 and the first test fails even if a '-'
            // exists elsewhere in the text.
            if (startIndex != -1 && endIndex != -1 && endIndex > startIndex) {
                // Excludes both delimiters: "XV1.2.3-rel" yields "1.2.3".
                return str.substring(startIndex + 1, endIndex);
            } else {
                throw new Exception("Error: No content found.");
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Returns the controller's count unchanged; no density conversion happens here.
     */
    @Override
    public int GetDisplayDensityDpi() throws RemoteException {
        return this.deviceApi.getCount();
    }

    /**
     * Returns the controller's flag directly, with no caching.
     */
    @Override
    public boolean GetFactoryResetEnabled() {
        return this.deviceApi.isRunning();
    }

    /**
     * Deprecated raw-index form: slotId goes to the controller exactly as passed, with no range
     * check.
     */
    @Override
    @Deprecated
    public String GetIMEI(int slotId) {
        return this.deviceApi.getOptionForCode(slotId);
    }

    /**
     * Passes the slot's numeric value with no adjustment; GetSimSerialNumber(IMEI_SLOT) subtracts
     * one from the same value, so the two don't use the same index for the same slot.
     */
    @Override
    public String GetIMEI(IMEI_SLOT imeiSlot) {
        return this.deviceApi.getOptionForCode(imeiSlot.getValue());
    }

    /**
     * Sends SIM_CARD's numeric value as the code, the same value that mapSimCard switches on (0 or
     * 1 there).
     */
    @Override
    public String GetIMEI(SIM_CARD simCard) {
        return this.deviceApi.getOptionForCode(simCard.getValue());
    }

    /**
     * The raw slot index is passed unchanged, as in the deprecated GetIMEI(int).
     */
    @Override
    public String GetIMSI(int slotId) {
        return this.deviceApi.getLabelForCode(slotId);
    }

    /**
     * Uses the slot value without adjustment, matching GetIMEI(IMEI_SLOT).
     */
    @Override
    public String GetIMSI(IMEI_SLOT imeiSlot) {
        return this.deviceApi.getLabelForCode(imeiSlot.getValue());
    }

    @Override
    public String GetJson() {
        throw sneakyThrow(new Exception("[GetJson] Method not available"));
    }

    /**
     * The controller is read twice, once for the log line and once for the return value, so the
     * two could differ if the value changes between the calls.
     */
    @Override
    public String GetLcdId() {
        Log.d(logTag, "GetLcdId()"+this.deviceApi.getStringValue());
        return this.deviceApi.getStringValue();
    }

    @Override
    public String GetMemoryCapacity() {
        throw sneakyThrow(new Exception("[GetMemoryCapacity] Method not available"));
    }

    /**
     * Parses the controller's string as a double. Non-numeric text raises NumberFormatException
     * and a null string raises NullPointerException, both reaching the caller unchanged.
     */
    @Override
    public double GetProcessingStatus() {
        return Double.parseDouble(this.deviceApi.getSerialNumber());
    }

    /**
     * The no-argument overload always throws; usage stats are available only through the overload
     * that takes an interval and a time range.
     */
    @Override
    public List<APP_USAGE_STATUS> GetQueryAppUsageStats() {
        throw sneakyThrow(new Exception("[GetQueryAppUsageStats] Method not available"));
    }

    /**
     * Maps the interval constant, queries the controller for the time range, and copies each
     * record into this library's APP_USAGE_STATUS model. An empty result is treated as an error
     * instead of being returned as an empty list.
     */
    @Override
    public List<APP_USAGE_STATUS> GetQueryAppUsageStats(INTERVAL_TYPE_APP_USAGE_STATS type, long startTime, long endTime) {
        try {
            List<APP_USAGE_STATUS> appUsageStatuses = new ArrayList<>();
            UpdateInterval updateInterval;
            // Switching on a null type throws NullPointerException, which the catch below rethrows
            // unchanged.
            switch (type) {
                case INTERVAL_DAILY:
                    updateInterval = UpdateInterval.INTERVAL_DAILY;
                    break;
                case INTERVAL_WEEKLY:
                    updateInterval = UpdateInterval.INTERVAL_WEEKLY;
                    break;
                case INTERVAL_MONTHLY:
                    updateInterval = UpdateInterval.INTERVAL_MONTHLY;
                    break;
                case INTERVAL_YEARLY:
                    updateInterval = UpdateInterval.INTERVAL_YEARLY;
                    break;
                case INTERVAL_BEST:
                    updateInterval = UpdateInterval.INTERVAL_BEST;
                    break;
                default:
                    throw new Exception("[GetQueryAppUsageStats] type not available: " + type);
            }
            List<AppUsageStatus> queryUsageStats;
            // startTime and endTime are forwarded unchecked, so a range whose end comes before its
            // start reaches the controller as given.
            queryUsageStats = this.deviceApi.queryUsageStats(updateInterval, startTime, endTime);
            // Copies the fields one by one, so callers never see the controller's AppUsageStatus
            // type; a field added there is invisible here until it is copied too.
            for (AppUsageStatus ct : queryUsageStats) {
                APP_USAGE_STATUS c = new APP_USAGE_STATUS();
                c.setPackageName(ct.getPackageName());
                c.setLastUsage(ct.getLastTimeUsed());
                c.setLastTimeUsage(ct.getLastTimeStamp());
                c.setFirstUsageTimeStamp(ct.getFirstTimeStamp());
                c.setTimeInForeground(ct.getTotalTimeInForeground());
                c.setLaunchCount(ct.getLaunchCount());
                appUsageStatuses.add(c);
            }
            // A range with no usage records ends in a checked Exception, so callers must catch it
            // rather than test for an empty list.
            if (appUsageStatuses.isEmpty()) {
                throw new Exception("[GetQueryAppUsageStats] List is empty");
            }

            return appUsageStatuses;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The raw slot index goes to the controller unchanged.
     */
    @Override
    public String GetSimSerialNumber(int slotId) {
        return this.deviceApi.getNameForCode(slotId);
    }

    @Override
    public String GetSimSerialNumber(IMEI_SLOT imeiSlot) {
        // Subtracts one from the slot value, so a slot whose value is 1 reads index 0 and a slot
        // whose value is 2 reads index 1.
        return this.deviceApi.getNameForCode(imeiSlot.getValue() - 1);
    }

    /**
     * Returns the controller's float unchanged; SetTransitionAnimationScale is the matching setter
     * and limits values to 0 to 5.
     */
    @Override
    public float GetTransitionAnimationScale() {
        return this.deviceApi.getScale();
    }

    /**
     * Returns the controller's list itself; no copy is made here.
     */
    @Override
    public List<String> GetUndeletableAppList() {
        return this.deviceApi.getAllowedPackages();
    }

    /**
     * Returns the controller's string unchanged, without any formatting.
     */
    @Override
    public String GetWifiMacAddress() {
        return this.deviceApi.getName();
    }

    /**
     * Derives a version from Build.DISPLAY: the string is split on '_', a part containing '.' is
     * chosen, and its first character is dropped. All format errors surface as checked Exceptions
     * through sneakyThrow.
     */
    @Override
    public String ImgCommercialVersionGet()
    {
        try {
            String display = Build.DISPLAY;
            // A null or empty Build.DISPLAY fails here before any splitting.
            if(display == null || display.length() <= 0)
                throw new Exception("[ImgCommercialVersionGet] commercial version does not exist");
            
            // For example, "ABC_X_V1.2.3" splits into ["ABC", "X", "V1.2.3"].
            final String[] displays = display.split("_");
            // split drops trailing empty strings, so a value made only of underscores, such as
            // "___", gives an empty array and fails here.
            if(displays == null || displays.length == 0)
                throw new Exception("[ImgCommercialVersionGet] commercial version does not exist");
            
            if(displays.length > 1) {
                try {
                    // Walks from the last part down to index 1, so the first part is never
                    // examined in this branch and the rightmost part containing '.' wins.
                    for(int i = displays.length - 1; i > 0; i--) {
                        if(!TextUtils.isEmpty(displays[i]) && displays[i].contains(".")) {
                            // Drops the first character of the chosen part: "V1.2.3" becomes
                            // "1.2.3".
                            display = displays[i].substring(1, displays[i].length());
                            break;
                        }
                    }
                    // Empty only when the chosen part is a single ".", since dropping its first
                    // character leaves nothing. If no part after the first contains '.', display
                    // still holds the whole Build.DISPLAY string and that is returned.
                    if(display.length() <= 0)
                        throw new Exception("[ImgCommercialVersionGet] version format is wrong");
                } catch (Exception e) {
                    // Wraps the inner message with a second prefix, so the reported text reads
                    // "[ImgCommercialVersionGet] [ImgCommercialVersionGet] version format is
                    // wrong".
                    throw new Exception("[ImgCommercialVersionGet] " + e.getMessage());
                }
            } else {
                // With no underscore at all, the single part must itself contain '.'; for example,
                // "V2.0" becomes "2.0", and "V2" throws.
                final String version = displays[0];
                if(!TextUtils.isEmpty(version) && version.contains(".")) {
                    display = version.substring(1, version.length());
                } else
                    throw new Exception("[ImgCommercialVersionGet] version format is wrong");
            }
            
            return display;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Maps the CA type by value (1 for system, 2 for user); other values reach the controller as
     * null.
     */
    @Override
    public void InstallCAcertificate(CA_TYPE caType, String certificate) throws RemoteException {
        this.deviceApi.installCACertificate(this.mapCaType(caType), certificate);
    }

    /**
     * The one-argument form always installs into the system CA store.
     */
    @Override
    public void InstallCAcertificate(String certificate) throws RemoteException {
        this.deviceApi.installCACertificate(CertificateType.TYPE_SYSTEM_CA, certificate);
    }

    /**
     * Always throws; appName is never checked.
     */
    @Override
    public boolean IsAppForeground(String appName) {
        throw sneakyThrow(new Exception("[IsAppForeground] Method not available"));
    }

    /**
     * The back, home and menu key queries all throw, although NavigationButtonEnable can set the
     * state of those keys.
     */
    @Override
    public boolean IsBackKeyEnabled() {
        throw sneakyThrow(new Exception("[IsBackKeyEnabled] Method not available"));
    }

    /**
     * Returns the controller's flag directly.
     */
    @Override
    public boolean IsDeviceEnabled() {
        return this.deviceApi.isEnabled();
    }

    @Override
    public boolean IsHomeKeyEnabled() {
        throw sneakyThrow(new Exception("[IsHomeKeyEnabled] Method not available"));
    }

    @Override
    public boolean IsMenuKeyEnabled() {
        throw sneakyThrow(new Exception("[IsMenuKeyEnabled] Method not available"));
    }

    /**
     * Returns the controller's state directly; MobileDataEnabled is the matching setter.
     */
    @Override
    public boolean IsMobileDataEnabled() {
        return this.deviceApi.isReady();
    }

    /**
     * Maps the module constant to DeviceType and returns the controller's answer. A constant
     * outside the five listed raises a checked Exception, and a null module throws
     * NullPointerException from the switch.
     */
    @Override
    public boolean IsModuleEnabled(MODULE moduleName) {
        try {
            DeviceType deviceType;
            switch (moduleName) {
                case MAG:
                    deviceType = DeviceType.MAG;
                    break;
                case ICC:
                    deviceType = DeviceType.ICC;
                    break;
                case PICC:
                    deviceType = DeviceType.PICC;
                    break;
                case PED:
                    deviceType = DeviceType.PED;
                    break;
                case PRINTER:
                    deviceType = DeviceType.PRINTER;
                    break;
                default:
                    throw new Exception("[IsModuleEnabled] Option not available: " + moduleName);
            }
            return this.deviceApi.isFeatureB0Active(deviceType);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Toggles the launcher only when at least two HOME-handling entries exist outside the settings
     * package; otherwise it throws without calling the controller.
     */
    @Override
    public void LauncherEnabled(boolean enable) {
        try {
            List<String> allLauncherPackageNames = this.getLauncherPackages(appContext.getPackageManager());
            // Counts list entries, not distinct packages, so one package with two HOME activities
            // already passes this test.
            if (allLauncherPackageNames.size() > 1) {
                this.deviceApi.setEnabledY(enable);
            } else {
                throw new Exception("There is no other launcher app.");
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Forwards the flag unchanged.
     */
    @Override
    public void LocationEnable(boolean enable) {
        this.deviceApi.setEnabledI(enable);
    }

    @Override
    public void LockScreenCameraVisibility(boolean enable) {
        this.deviceApi.setEnabledK(enable);
    }

    /**
     * Same mapping as the double-tap form: unmapped button or action values arrive at the
     * controller as null.
     */
    @Override
    public void LongTapButtonActionSet(NAVIGATION_BUTTON navigationButton, BUTTON_ACTION buttonAction) throws RemoteException {
        this.deviceApi.longTapButtonActionSet(this.mapNavigationButton(navigationButton), this.mapButtonAction(buttonAction));
    }

    /**
     * Takes a percentage and scales it to the music stream's own range, using AudioManager
     * directly rather than the controller.
     */
    @Override
    public void MediaVolumeSet(int volume) {
        try {
            // Zero and 100 are both accepted; anything outside fails before AudioManager is
            // touched.
            if (volume < 0 || volume > 100) {
                throw new Exception("[MediaVolumeSet] Volume percent must be between 0 and 100.");
            }
            AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Dividing as a float keeps the fraction, and Math.round rounds half up: with a
            // maximum of 15, 50 gives 7.5, which rounds to 8, and 1 gives 0.15, which rounds to 0.
            int desiredVolume = Math.round((float) volume / 100 * maxVolume);
            // Flags 0 means no volume UI is shown and no sound is played for the change.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, desiredVolume, 0);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Forwards the flag unchanged; IsMobileDataEnabled reads the state back.
     */
    @Override
    public void MobileDataEnabled(boolean enable) {
        this.deviceApi.setMasterSwitch(enable);
    }

    /**
     * Forwards the flag unchanged.
     */
    @Override
    public void NTPCommunicationEnable(boolean enable) {
        this.deviceApi.setAdbEnabled(enable);
    }

    /**
     * A button value other than HOME, BACK or MENU reaches navigationButtonEnable as null.
     */
    @Override
    public void NavigationButtonEnable(NAVIGATION_BUTTON navigationButton, boolean enable) {
        this.deviceApi.navigationButtonEnable(this.mapNavigationButton(navigationButton), enable);
    }

    /**
     * Both OptimizeBatteryCharging overloads always throw, so neither the level nor the flag is
     * used.
     */
    @Override
    public boolean OptimizeBatteryCharging(int batteryLevel) {
        throw sneakyThrow(new Exception("[OptimizeBatteryCharging] Method not available"));
    }

    @Override
    public boolean OptimizeBatteryCharging(boolean enable) {
        throw sneakyThrow(new Exception("[OptimizeBatteryCharging] Method not available"));
    }

    @Override
    public void OptimizeBatteryChargingMenuVisibilitySet(boolean enable) {
        throw sneakyThrow(new Exception("[OptimizeBatteryChargingMenuVisibilitySet] Method not available"));
    }

    /**
     * Declared to return an int but always throws; the Android 13 variant below does the same.
     */
    @Override
    public int OrderIconsOfStatusBar(List<ORDER_ICON_STATUSBAR> iconStatusbar) {
        throw sneakyThrow(new Exception("[OrderIconsOfStatusBar] Method not available"));
    }

    @Override
    public int OrderIconsOfStatusBarAndroid13(List<ORDER_ICON_STATUSBAR_ANDROID13> iconStatusbarAndroid13) {
        throw sneakyThrow(new Exception("[OrderIconsOfStatusBarAndroid13] Method not available"));
    }

    /**
     * The password is forwarded without any length or null check.
     */
    @Override
    public void PasswordSet(String password) {
        this.deviceApi.setOwner(password);
    }

    @Override
    public void PhysicalKeySounds(boolean enable) {
        throw sneakyThrow(new Exception("[PhysicalKeySounds] Method not available"));
    }

    @Override
    public boolean PowerDeliverySupported() {
        throw sneakyThrow(new Exception("[PowerDeliverySupported] Method not available"));
    }

    @Override
    public boolean PowerSaveModeSet(boolean enable) {
        throw sneakyThrow(new Exception("[PowerSaveModeSet] Method not available"));
    }

    /**
     * The engine name is forwarded as given, null included.
     */
    @Override
    public void PreferredTTSEngineSet(String engineName) {
        this.deviceApi.setPath(engineName);
    }

    @Override
    public String ProductImgVersion() {
        throw sneakyThrow(new Exception("[ProductImgVersion] Method not available"));
    }

    /**
     * Returns the controller's boolean directly; the method itself runs no other step.
     */
    @Override
    public boolean RebootDevice() {
        return this.deviceApi.isInstalled();
    }

    /**
     * Forwards to the controller with no arguments and returns nothing.
     */
    @Override
    public void RebootModem() {
        this.deviceApi.clearCache();
    }

    @Override
    public void RemoveAnimationVisibilitySet(boolean enable) {
        throw sneakyThrow(new Exception("[RemoveAnimationVisibilitySet] Method not available"));
    }

    @Override
    public void RemoveDeviceOwner(String name) {
        throw sneakyThrow(new Exception("[RemoveDeviceOwner] Method not available"));
    }

    /**
     * Forwards the flag unchanged.
     */
    @Override
    public void RescuePartyEnabled(boolean enable) {
        this.deviceApi.setEnabledO(enable);
    }

    /**
     * The per-SIM overload always throws; only the boolean overload below reaches the controller.
     */
    @Override
    public void RoamingEnabled(SIM_CARD simCardType, boolean enable) {
        throw sneakyThrow(new Exception("[RoamingEnabled] Method not available"));
    }

    @Override
    public void RoamingEnabled(boolean enable) {
        this.deviceApi.setDisplayRotation(enable);
    }

    /**
     * SIM_CARD values other than 0 and 1 become null through mapSimCard and are sent to the
     * controller that way.
     */
    @Override
    public void SIMCardEnabled(SIM_CARD simCardType, boolean enable) {
        this.deviceApi.setSimSlotPolicy(this.mapSimCard(simCardType), enable);
    }

    /**
     * The controller's raw value is converted with SIM_CARD_STATUS.fromValue, so its handling of
     * an unknown value decides the result.
     */
    @Override
    public SIM_CARD_STATUS SIMConnectivityDetection() {
        return SIM_CARD_STATUS.fromValue(this.deviceApi.SIMConnectivityDetection());
    }

    @Override
    public void ScheduleReboot(boolean enable) {
        throw sneakyThrow(new Exception("[ScheduleReboot] Method not available"));
    }

    /**
     * Accepts 10 to 255 inclusive; 9 or 256 fail before the controller is called.
     */
    @Override
    public void ScreenBrightnessSet(int screenBrightness) {
        try {
            if (screenBrightness < 10 || screenBrightness > 255) {
                throw new Exception("[ScreenBrightnessSet] brightness must be greater than or equal to 10 and less than or equal to 255");
            }
            this.deviceApi.setTimeout(screenBrightness);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Lock types outside 0 to 4 reach setLockType as null.
     */
    @Override
    public void ScreenLockSet(SCREEN_LOCK_TYPE screenLockType) {
        this.deviceApi.setLockType(this.mapScreenLockType(screenLockType));
    }

    /**
     * The requested value is logged before validation; zero and negative values fail, and there is
     * no upper bound.
     */
    @Override
    public void ScreenTimeOutSet(int timeout) throws RemoteException {
        try {
            Log.i(logTag, "ScreenTimeOutSet " + timeout);
            if (timeout <= 0)
                throw new Exception("[ScreenTimeOutSet] Screen timeout value must be greater than 0");
            this.deviceApi.setMode(timeout);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Forwards the flag; SetAirplaneModeVisibility below uses a separate controller call.
     */
    @Override
    public void SetAirplaneMode(boolean enable) {
        this.deviceApi.setEnabledE(enable);
    }

    @Override
    public void SetAirplaneModeVisibility(boolean enable) {
        this.deviceApi.setJoystickEnabled(enable);
    }

    @Override
    public void SetAnimatorDurationScale(ANIMATION_SCALE animationScale) {
        throw sneakyThrow(new Exception("[SetAnimatorDurationScale] Method not available"));
    }

    /**
     * Declared to return a Bundle but always throws; the file path is never opened.
     */
    @Override
    public Bundle SetConfigFile(String filePath) {
        throw sneakyThrow(new Exception("[SetConfigFile] Method not available"));
    }

    @Override
    public void SetDefaultLanguage(String language) {
        throw sneakyThrow(new Exception("[SetDefaultLanguage] Method not available"));
    }

    /**
     * The component is forwarded without a null check.
     */
    @Override
    public void SetDeviceOwner(ComponentName deviceOwnerName) {
        this.deviceApi.setComponentEnabled(deviceOwnerName);
    }

    /**
     * The density is forwarded without a range check, so zero or negative values reach the
     * controller.
     */
    @Override
    public void SetDisplayDensityDpi(int displayDensity) {
        this.deviceApi.setVolumeLevel(displayDensity);
    }

    /**
     * Same null or empty package check and rethrow pattern as the other per-package setters,
     * before the flag is forwarded.
     */
    @Override
    public void SetDrawOverlay(String packageName, boolean enable) {
        try {
            if (packageName == null || packageName.isEmpty()) {
                throw new Exception("[SetDrawOverlay] PackageName is null or empty");
            }
            this.deviceApi.setBooleanSetting(packageName, enable);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void SetJson(String filePath) {
        throw sneakyThrow(new Exception("[SetJson] Method not available"));
    }

    @Override
    public void SetKeepRadiosinAirPlaneMode(List<RADIOS_AIRPLANE_MODE> radioList) {
        throw sneakyThrow(new Exception("[SetKeepRadiosinAirPlaneMode] Method not available"));
    }

    /**
     * Maps a subset of STORAGE_OPTION: MANAGE_STORAGE, VISIBLE_STORAGE, FREE_UP_SPACE and AUDIO
     * fall to the default and throw here, while SetVisibleMenusStorage accepts those and refuses
     * MUSIC_AUDIO instead.
     */
    @Override
    public void SetNavigationOptionStorage(STORAGE_OPTION type, boolean visible) {
        try {
            // type.getValue() runs before the switch, so a null type fails here with
            // NullPointerException, which the catch rethrows.
            Log.d(logTag, "SetNavigationOptionStorage type: " + type.getValue() + " visible: " + visible);
            StorageCategory storageCategory;
            switch (type) {
                case GAMES:
                    storageCategory = StorageCategory.GAMES;
                    break;
                case OTHER_APPS:
                    storageCategory = StorageCategory.OTHER_APPS;
                    break;
                case FILES:
                    storageCategory = StorageCategory.FILES;
                    break;
                case SYSTEM:
                    storageCategory = StorageCategory.SYSTEM;
                    break;
                case TRASH:
                    storageCategory = StorageCategory.TRASH;
                    break;
                case VIDEOS:
                    storageCategory = StorageCategory.VIDEOS;
                    break;
                case IMAGES:
                    storageCategory = StorageCategory.IMAGES;
                    break;
                case MUSIC_AUDIO:
                    storageCategory = StorageCategory.MUSIC_AUDIO;
                    break;
                default:
                    throw new Exception("[SetNavigationOptionStorage] type not available: " + type);
            }
            this.deviceApi.setFeatureN0(storageCategory, visible);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The Android 13 form of this method always throws; only the STORAGE_OPTION form is supported
     * here.
     */
    @Override
    public void SetNavigationOptionStorage(STORAGE_OPTION_ANDROID13 type, boolean enable) {
        throw sneakyThrow(new Exception("[SetNavigationOptionStorage] Method not available"));
    }

    /**
     * Always throws; neither the SIM nor the network type is checked.
     */
    @Override
    public boolean SetPreferredNetworkType(SIM_CARD simCardType, NETWORK_TYPE networkType) {
        throw sneakyThrow(new Exception("[SetPreferredNetworkType] Method not available"));
    }

    @Override
    public void SetSchedulePowerSavingMode(int startTime) {
        throw sneakyThrow(new Exception("[SetSchedulePowerSavingMode] Method not available"));
    }

    @Override
    public void SetSystemProperty(PROP_SYSTEM key, String config) {
        throw sneakyThrow(new Exception("[SetSystemProperty] Method not available"));
    }

    /**
     * Returns the controller's boolean for a non-empty name; despite the declared RemoteException,
     * an empty name raises a plain checked Exception.
     */
    @Override
    public boolean SetTamperScreen(String fileLinux) throws RemoteException {
        try {
            if (fileLinux == null || fileLinux.isEmpty()) {
                throw new Exception("[SetTamperScreen] fileName is null or empty");
            }
            return this.deviceApi.isPackageAllowed(fileLinux);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }


    /**
     * Accepts 0 to 5 inclusive. The error message names GetTransitionAnimationScale, so logs show
     * that name for a failure in this setter.
     */
    @Override
    public void SetTransitionAnimationScale(float animationScale) {
        try {
            if (animationScale < 0 || animationScale > 5) {
                throw new Exception("[GetTransitionAnimationScale] Error: Scale value must be between 0 and 5.");
            }
            this.deviceApi.setScreenScale(animationScale);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void SetUSBCommunicationMode(USB_MODE usbMode) {
        throw sneakyThrow(new Exception("[SetUSBCommunicationMode] Method not available"));
    }

    /**
     * Logs the flag and forwards it; ShowClockInStatusbarRight uses a separate controller call.
     */
    @Override
    public void SetVisibleClock(boolean visible) {
        Log.d(logTag, "SetVisibleClock visible: " + visible);
        this.deviceApi.setEnabledV(visible);
    }

    /**
     * Only OPTION and SEARCH are mapped; any other APP_INFO_ICON constant throws, and the
     * controller is not called.
     */
    @Override
    public void SetVisibleIconAppInfo(APP_INFO_ICON iconOption, boolean visible) {
        try {
            SearchType searchType;
            switch (iconOption) {
                case OPTION:
                    searchType = SearchType.OPTION;
                    break;
                case SEARCH:
                    searchType = SearchType.SEARCH;
                    break;
                default:
                    throw new Exception("[SetVisibleIconAppInfo] type not available: " + iconOption);
            }
            this.deviceApi.setVisibleIconAppInfo(searchType, visible);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * In this implementation the Android 13 overload is the one that works, while this overload
     * always throws.
     */
    @Override
    public void SetVisibleMenusAboutDevice(ABOUT_DEVICE_OPTION menuItem, boolean visible) {
        throw sneakyThrow(new Exception("[SetVisibleMenusAboutDevice] Method not available"));
    }

    /**
     * Maps each Android 13 about-device constant to the DeviceInfoItem of the same name. A
     * constant without a case, added to the enum later, throws instead of reaching the controller.
     */
    @Override
    public void SetVisibleMenusAboutDevice(ABOUT_DEVICE_OPTION_ANDROID13 menuItem, boolean visible) {
        try {
            DeviceInfoItem deviceInfoItem;
            switch (menuItem) {
                case LEGAL_INFORMATION:
                    deviceInfoItem = DeviceInfoItem.LEGAL_INFORMATION;
                    break;
                case ANDROID_VERSION:
                    deviceInfoItem = DeviceInfoItem.ANDROID_VERSION;
                    break;
                case BUILD_NUMBER:
                    deviceInfoItem = DeviceInfoItem.BUILD_NUMBER;
                    break;
                case CUSTOM_BUILD_VERSION:
                    deviceInfoItem = DeviceInfoItem.CUSTOM_BUILD_VERSION;
                    break;
                case MODEL_HARDWARE:
                    deviceInfoItem = DeviceInfoItem.MODEL_HARDWARE;
                    break;
                case DEVICE_INFO_QR:
                    deviceInfoItem = DeviceInfoItem.DEVICE_INFO_QR;
                    break;
                case DEVICE_NAME:
                    deviceInfoItem = DeviceInfoItem.DEVICE_NAME;
                    break;
                case PHONE_NUMBER_1:
                    deviceInfoItem = DeviceInfoItem.PHONE_NUMBER_1;
                    break;
                case PHONE_NUMBER_2:
                    deviceInfoItem = DeviceInfoItem.PHONE_NUMBER_2;
                    break;
                case SIM_STATUS_1:
                    deviceInfoItem = DeviceInfoItem.SIM_STATUS_1;
                    break;
                case SIM_STATUS_2:
                    deviceInfoItem = DeviceInfoItem.SIM_STATUS_2;
                    break;
                case MODEL:
                    deviceInfoItem = DeviceInfoItem.MODEL;
                    break;
                case IMEI_1:
                    deviceInfoItem = DeviceInfoItem.IMEI_1;
                    break;
                case IMEI_2:
                    deviceInfoItem = DeviceInfoItem.IMEI_2;
                    break;
                case IP_ADDRESS:
                    deviceInfoItem = DeviceInfoItem.IP_ADDRESS;
                    break;
                case WIFI_MAC_ADDRESS:
                    deviceInfoItem = DeviceInfoItem.WIFI_MAC_ADDRESS;
                    break;
                case DEVICE_WIFI_MAC_ADDRESS:
                    deviceInfoItem = DeviceInfoItem.DEVICE_WIFI_MAC_ADDRESS;
                    break;
                case BLUETOOTH_ADDRESS:
                    deviceInfoItem = DeviceInfoItem.BLUETOOTH_ADDRESS;
                    break;
                case UPTIME:
                    deviceInfoItem = DeviceInfoItem.UPTIME;
                    break;
                case BOARD_ID:
                    deviceInfoItem = DeviceInfoItem.BOARD_ID;
                    break;
                case FIRMWARE_BUILD_NUMBER:
                    deviceInfoItem = DeviceInfoItem.FIRMWARE_BUILD_NUMBER;
                    break;
                case HARDWARE_VERSION:
                    deviceInfoItem = DeviceInfoItem.HARDWARE_VERSION;
                    break;
                case SERIAL_NUMBER:
                    deviceInfoItem = DeviceInfoItem.SERIAL_NUMBER;
                    break;
                case LOGICAL_NUMBER:
                    deviceInfoItem = DeviceInfoItem.LOGICAL_NUMBER;
                    break;
                case SE:
                    deviceInfoItem = DeviceInfoItem.SE;
                    break;
                default:
                    throw new Exception("[SetVisibleMenusAboutDevice] type not available: " + menuItem);
            }
            this.deviceApi.setDeviceInfoOption(deviceInfoItem, visible);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Here the non-Android-13 overload is supported and the Android 13 one throws. The constant
     * ACESSIBILITY_SHORTCUTS keeps its spelling on both sides, so the names match.
     */
    @Override
    public void SetVisibleMenusAccessibility(ACCESSIBILITY_OPTION menuItem, boolean visible) {
        try {
            AccessibilityFeature accessibilityFeature;
            switch (menuItem) {
                case ACCESSIBILITY_MENU:
                    accessibilityFeature = AccessibilityFeature.ACCESSIBILITY_MENU;
                    break;
                case SELECT_SPEAK:
                    accessibilityFeature = AccessibilityFeature.SELECT_SPEAK;
                    break;
                case TALKBACK:
                    accessibilityFeature = AccessibilityFeature.TALKBACK;
                    break;
                case TEXT_SPEECH_OUTPUT:
                    accessibilityFeature = AccessibilityFeature.TEXT_SPEECH_OUTPUT;
                    break;
                case MAGNIFICATION:
                    accessibilityFeature = AccessibilityFeature.MAGNIFICATION;
                    break;
                case CAPTION_PREFERENCES:
                    accessibilityFeature = AccessibilityFeature.CAPTION_PREFERENCES;
                    break;
                case DISPLAY_SIZE_TEXT:
                    accessibilityFeature = AccessibilityFeature.DISPLAY_SIZE_TEXT;
                    break;
                case COLOR_MOTION:
                    accessibilityFeature = AccessibilityFeature.COLOR_MOTION;
                    break;
                case EXTRA_DIM:
                    accessibilityFeature = AccessibilityFeature.EXTRA_DIM;
                    break;
                case TIMING_CONTROLS:
                    accessibilityFeature = AccessibilityFeature.TIMING_CONTROLS;
                    break;
                case SYSTEM_CONTROLS:
                    accessibilityFeature = AccessibilityFeature.SYSTEM_CONTROLS;
                    break;
                case AUDIO_DESCRIPTION:
                    accessibilityFeature = AccessibilityFeature.AUDIO_DESCRIPTION;
                    break;
                case AUDIO_ADJUSTMENT:
                    accessibilityFeature = AccessibilityFeature.AUDIO_ADJUSTMENT;
                    break;
                case ACESSIBILITY_SHORTCUTS:
                    accessibilityFeature = AccessibilityFeature.ACESSIBILITY_SHORTCUTS;
                    break;
                default:
                    throw new Exception("[SetVisibleMenusAccessibility] type not available: " + menuItem);
            }
            this.deviceApi.setAccessibilityFeature(accessibilityFeature, visible);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void SetVisibleMenusAccessibility(ACCESSIBILITY_OPTION_ANDROID13 menuItem, boolean visible) {
        throw sneakyThrow(new Exception("[SetVisibleMenusAccessibility] Method not available"));
    }

    /**
     * Five app-list filters map one to one. Unknown constants throw, and the Android 13 overload
     * always throws.
     */
    @Override
    public void SetVisibleMenusAppsNotifications(APPS_NOTIFICATIONS_OPTION menuItem, boolean visible) {
        try {
            AppListFilter appListFilter;
            switch (menuItem) {
                case RECENTLY_OPENED_APPS:
                    appListFilter = AppListFilter.RECENTLY_OPENED_APPS;
                    break;
                case SEE_ALL_APPS:
                    appListFilter = AppListFilter.SEE_ALL_APPS;
                    break;
                case DEFAULT_APPS:
                    appListFilter = AppListFilter.DEFAULT_APPS;
                    break;
                case SPECIAL_APP_ACCESS:
                    appListFilter = AppListFilter.SPECIAL_APP_ACCESS;
                    break;
                case UNUSED_APPS:
                    appListFilter = AppListFilter.UNUSED_APPS;
                    break;
                default:
                    throw new Exception("[SetVisibleMenusAppsNotifications] type not available: " + menuItem);
            }
            this.deviceApi.setFeatureL(appListFilter, visible);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void SetVisibleMenusAppsNotifications(APPS_NOTIFICATIONS_OPTION_ANDROID13 menuItem, boolean visible) {
        throw sneakyThrow(new Exception("[SetVisibleMenusAppsNotifications] Method not available"));
    }

    /**
     * Maps five battery menu items by name; any other constant fails with a checked Exception
     * before the controller call.
     */
    @Override
    public void SetVisibleMenusBattery(BATTERY_OPTION menuItem, boolean visible) {
        try {
            BatteryItem batteryItem;
            switch (menuItem) {
                case BATTERY_SAVER:
                    batteryItem = BatteryItem.BATTERY_SAVER;
                    break;
                case BATTERY_MANAGER:
                    batteryItem = BatteryItem.BATTERY_MANAGER;
                    break;
                case BATTERY_PERCENTAGE:
                    batteryItem = BatteryItem.BATTERY_PERCENTAGE;
                    break;
                case BATTERY_USAGE:
                    batteryItem = BatteryItem.BATTERY_USAGE;
                    break;
                case CHARGING_LEVEL_STATUS:
                    batteryItem = BatteryItem.CHARGING_LEVEL_STATUS;
                    break;
                default:
                    throw new Exception("[SetVisibleMenusBattery] type not available: " + menuItem);
            }
            this.deviceApi.setVisibleMenusBattery(batteryItem, visible);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void SetVisibleMenusBattery(BATTERY_OPTION_ANDROID13 menuItem, boolean visible) {
        throw sneakyThrow(new Exception("[SetVisibleMenusBattery] Method not available"));
    }

    /**
     * Despite the UsbConnectionOption type, all three connected-device items, including pairing
     * and connection preferences, go through it.
     */
    @Override
    public void SetVisibleMenusConnectedDevices(CONNECTED_DEVICES_OPTION menuItem, boolean visible) {
        try {
            UsbConnectionOption usbConnectionOption;
            switch (menuItem) {
                case USB:
                    usbConnectionOption = UsbConnectionOption.USB;
                    break;
                case PAIR_NEW_DEVICE:
                    usbConnectionOption = UsbConnectionOption.PAIR_NEW_DEVICE;
                    break;
                case CONNECTION_PREFERENCES:
                    usbConnectionOption = UsbConnectionOption.CONNECTION_PREFERENCES;
                    break;
                default:
                    throw new Exception("[SetVisibleMenusConnectedDevices] type not available: " + menuItem);
            }
            this.deviceApi.setVisibleMenusConnectedDevices(usbConnectionOption, visible);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Maps nine display items to DisplaySetting2; the error message spells the method name with a
     * lower-case "set".
     */
    @Override
    public void SetVisibleMenusDisplay(DISPLAY_OPTION menuItem, boolean visible) {
        try {
            DisplaySetting2 displayOption;
            switch (menuItem) {
                case BRIGHTNESS_LEVEL:
                    displayOption = DisplaySetting2.BRIGHTNESS_LEVEL;
                    break;
                case AUTO_DECREASE_BRIGHTNESS:
                    displayOption = DisplaySetting2.AUTO_DECREASE_BRIGHTNESS;
                    break;
                case DARK_THEME:
                    displayOption = DisplaySetting2.DARK_THEME;
                    break;
                case NIGHT_LIGHT:
                    displayOption = DisplaySetting2.NIGHT_LIGHT;
                    break;
                case SCREEN_TIMEOUT:
                    displayOption = DisplaySetting2.SCREEN_TIMEOUT;
                    break;
                case SCREEN_SAVER:
                    displayOption = DisplaySetting2.SCREEN_SAVER;
                    break;
                case LOCK_SCREEN:
                    displayOption = DisplaySetting2.LOCK_SCREEN;
                    break;
                case DISPLAY_SIZE_AND_TEXT:
                    displayOption = DisplaySetting2.DISPLAY_SIZE_AND_TEXT;
                    break;
                case COLORS:
                    displayOption = DisplaySetting2.COLORS;
                    break;
                default:
                    throw new Exception("[setVisibleMenusDisplay] type not available: " + menuItem);
            }
            this.deviceApi.setVisibleMenusDisplay(displayOption, visible);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void SetVisibleMenusDisplay(DISPLAY_OPTION_ANDROID13 menuItem, boolean visible) {
        throw sneakyThrow(new Exception("[SetVisibleMenusDisplay] Method not available"));
    }

    /**
     * Maps five location items one to one. Anything else throws, and the Android 13 overload below
     * always throws.
     */
    @Override
    public void SetVisibleMenusLocation(LOCATION_OPTION menuItem, boolean visible) {
        try {
            LocationPermission locationOption;
            switch (menuItem) {
                case USE_LOCATION:
                    locationOption = LocationPermission.USE_LOCATION;
                    break;
                case RECENT_LOCATION_REQUEST:
                    locationOption = LocationPermission.RECENT_LOCATION_REQUEST;
                    break;
                case SEE_ALL:
                    locationOption = LocationPermission.SEE_ALL;
                    break;
                case APP_ACCESS_LOCATION:
                    locationOption = LocationPermission.APP_ACCESS_LOCATION;
                    break;
                case LOCATION_SERVICES:
                    locationOption = LocationPermission.LOCATION_SERVICES;
                    break;
                default:
                    throw new Exception("[SetVisibleMenusLocation] type not available: " + menuItem);
            }
            this.deviceApi.setVisibleMenusLocation(locationOption, visible);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void SetVisibleMenusLocation(LOCATION_OPTION_ANDROID13 menuItem, boolean visible) {
        throw sneakyThrow(new Exception("[SetVisibleMenusLocation] Method not available"));
    }

    /**
     * Maps seven network and internet items; there is no Android 13 overload in this class.
     */
    @Override
    public void SetVisibleMenusNetworkInternet(NETWORK_INTERNET_OPTION menuItem, boolean visible) {
        try {
            NetworkFeature networkFeature;
            switch (menuItem) {
                case WIFI:
                    networkFeature = NetworkFeature.WIFI;
                    break;
                case MOBILE_NETWORK:
                    networkFeature = NetworkFeature.MOBILE_NETWORK;
                    break;
                case AIRPLANE_MODE:
                    networkFeature = NetworkFeature.AIRPLANE_MODE;
                    break;
                case DATA_SAVER:
                    networkFeature = NetworkFeature.DATA_SAVER;
                    break;
                case VPN:
                    networkFeature = NetworkFeature.VPN;
                    break;
                case PRIVATE_DNS:
                    networkFeature = NetworkFeature.PRIVATE_DNS;
                    break;
                case MOBILE_PLAN:
                    networkFeature = NetworkFeature.MOBILE_PLAN;
                    break;
                default:
                    throw new Exception("[SetVisibleMenusNetworkInternet] Option not available: " + menuItem);
            }
            this.deviceApi.setVisibleMenusNetworkInternet(networkFeature, visible);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * PRINT_DENSITY is the only accepted item; every other PRINT_SETTING_OPTION constant raises a
     * checked Exception.
     */
    @Override
    public void SetVisibleMenusPrintSetting(PRINT_SETTING_OPTION menuItem, boolean visible) {
        try {
            if (menuItem == PRINT_SETTING_OPTION.PRINT_DENSITY) {
                PrintSetting printSettingOption = PrintSetting.PRINT_DENSITY;
                this.deviceApi.setVisibleMenusPrintSetting(printSettingOption, visible);
            } else {
                throw new Exception("[SetVisibleMenusPrintSetting] type not available: " + menuItem);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Maps privacy items to PrivacySetting; PERMISSION_MANAGER_PRIVACY is the one constant whose
     * target name differs and becomes PERMISSION_MANAGER.
     */
    @Override
    public void SetVisibleMenusPrivacy(PRIVACY_OPTION menuItem, boolean visible) {
        try {
            PrivacySetting privacySetting;
            switch (menuItem) {
                case PERMISSION_MANAGER_PRIVACY:
                    privacySetting = PrivacySetting.PERMISSION_MANAGER;
                    break;
                case NOTIFICATION_LOCK_SCREEN:
                    privacySetting = PrivacySetting.NOTIFICATION_LOCK_SCREEN;
                    break;
                case PRIVACY_DASHBOARD:
                    privacySetting = PrivacySetting.PRIVACY_DASHBOARD;
                    break;
                case CAMERA_ACCESS:
                    privacySetting = PrivacySetting.CAMERA_ACCESS;
                    break;
                case MICROPHONE_ACCESS:
                    privacySetting = PrivacySetting.MICROPHONE_ACCESS;
                    break;
                case SHOW_PASSWORDS:
                    privacySetting = PrivacySetting.SHOW_PASSWORDS;
                    break;
                case APP_CONTENT:
                    privacySetting = PrivacySetting.APP_CONTENT;
                    break;
                case SHOW_CLIPBOARD_ACCESS:
                    privacySetting = PrivacySetting.SHOW_CLIPBOARD_ACCESS;
                    break;
                default:
                    throw new Exception("[SetVisibleMenusPrivacy] type not available: " + menuItem);
            }
            this.deviceApi.setVisibleMenusPrivacy(privacySetting, visible);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void SetVisibleMenusPrivacy(PRIVACY_OPTION_ANDROID13 menuItem, boolean visible) {
        throw sneakyThrow(new Exception("[SetVisibleMenusPrivacy] Method not available"));
    }

    /**
     * menuItem is never read: every call sets ClockSetting.TIME, so all SCHEDULED_REBOOT_OPTION
     * values have the same effect.
     */
    @Override
    public void SetVisibleMenusScheduledReboot(SCHEDULED_REBOOT_OPTION menuItem, boolean visible) {
        ClockSetting clockSetting;
        clockSetting = ClockSetting.TIME;
        this.deviceApi.setVisibleMenusScheduledReboot(clockSetting, visible);
    }

    /**
     * Only SCREEN_LOCK and MORE_SECURITY_SETTINGS are accepted; any other constant throws before
     * setSecurityOption.
     */
    @Override
    public void SetVisibleMenusSecurity(SECURITY_OPTION menuItem, boolean visible) {
        try {
            SecuritySetting securitySetting;
            switch (menuItem) {
                case SCREEN_LOCK:
                    securitySetting = SecuritySetting.SCREEN_LOCK;
                    break;
                case MORE_SECURITY_SETTINGS:
                    securitySetting = SecuritySetting.MORE_SECURITY_SETTINGS;
                    break;
                default:
                    throw new Exception("[SetVisibleMenusSecurity] type not available: " + menuItem);
            }
            this.deviceApi.setSecurityOption(securitySetting, visible);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void SetVisibleMenusSecurity(SECURITY_OPTION_ANDROID13 menuItem, boolean visible) {
        throw sneakyThrow(new Exception("[SetVisibleMenusSecurity] Method not available"));
    }

    /**
     * The enum is sent as its String.valueOf text, which is the constant's toString, so renaming a
     * constant changes the key the controller receives; a null type is sent as "null".
     */
    @Override
    public void SetVisibleMenusSettings(VISIBLE_SETTINGS_MENU type, boolean enable) {
        Log.d(logTag, "SetVisibleMenusSettings enable: " + enable);
        this.deviceApi.setNamedG(String.valueOf(type), enable);
    }

    @Override
    public void SetVisibleMenusSettings(VISIBLE_SETTINGS_MENU_ANDROID13 type, boolean visible) {
        throw sneakyThrow(new Exception("[SetVisibleMenusSettings] Method not available"));
    }

    /**
     * Maps ten sound items one to one; unknown constants throw.
     */
    @Override
    public void SetVisibleMenusSound(SOUND_OPTION menuItem, boolean visible) {
        try {
            SoundOption soundOption;
            switch (menuItem) {
                case MEDIA_VOLUME:
                    soundOption = SoundOption.MEDIA_VOLUME;
                    break;
                case RING_NOTIFICATION_VOLUME:
                    soundOption = SoundOption.RING_NOTIFICATION_VOLUME;
                    break;
                case DO_NOT_DISTURB:
                    soundOption = SoundOption.DO_NOT_DISTURB;
                    break;
                case POS_RINGTONE:
                    soundOption = SoundOption.POS_RINGTONE;
                    break;
                case DEFAULT_NOTIFICATION_SOUND:
                    soundOption = SoundOption.DEFAULT_NOTIFICATION_SOUND;
                    break;
                case SCREEN_LOCKING_SOUND:
                    soundOption = SoundOption.SCREEN_LOCKING_SOUND;
                    break;
                case CHARGING_SOUNDS:
                    soundOption = SoundOption.CHARGING_SOUNDS;
                    break;
                case TOUCH_SOUNDS:
                    soundOption = SoundOption.TOUCH_SOUNDS;
                    break;
                case SOUND_ENHANCEMENT:
                    soundOption = SoundOption.SOUND_ENHANCEMENT;
                    break;
                case ALWAYS_SHOW_ICON:
                    soundOption = SoundOption.ALWAYS_SHOW_ICON;
                    break;
                default:
                    throw new Exception("[SetVisibleMenusSound] type not available: " + menuItem);
            }
            this.deviceApi.setVisibleMenusSound(soundOption, visible);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void SetVisibleMenusSound(SOUND_OPTION_ANDROID13 menuItem, boolean visible) {
        throw sneakyThrow(new Exception("[SetVisibleMenusSound] Method not available"));
    }

    /**
     * Maps eleven storage items, including AUDIO, MANAGE_STORAGE, VISIBLE_STORAGE and
     * FREE_UP_SPACE; MUSIC_AUDIO, which SetNavigationOptionStorage accepts, falls to the default
     * here.
     */
    @Override
    public void SetVisibleMenusStorage(STORAGE_OPTION menuItem, boolean visible) {
        try {
            StorageManagementItem storageOption;
            switch (menuItem) {
                case MANAGE_STORAGE:
                    storageOption = StorageManagementItem.MANAGE_STORAGE;
                    break;
                case GAMES:
                    storageOption = StorageManagementItem.GAMES;
                    break;
                case OTHER_APPS:
                    storageOption = StorageManagementItem.OTHER_APPS;
                    break;
                case FILES:
                    storageOption = StorageManagementItem.FILES;
                    break;
                case SYSTEM:
                    storageOption = StorageManagementItem.SYSTEM;
                    break;
                case VISIBLE_STORAGE:
                    storageOption = StorageManagementItem.VISIBLE_STORAGE;
                    break;
                case FREE_UP_SPACE:
                    storageOption = StorageManagementItem.FREE_UP_SPACE;
                    break;
                case TRASH:
                    storageOption = StorageManagementItem.TRASH;
                    break;
                case AUDIO:
                    storageOption = StorageManagementItem.AUDIO;
                    break;
                case VIDEOS:
                    storageOption = StorageManagementItem.VIDEOS;
                    break;
                case IMAGES:
                    storageOption = StorageManagementItem.IMAGES;
                    break;
                default:
                    throw new Exception("[SetVisibleMenusStorage] type not available: " + menuItem);
            }
            this.deviceApi.setVisibleMenusStorage(storageOption, visible);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void SetVisibleMenusStorage(STORAGE_OPTION_ANDROID13 menuItem, boolean visible) {
        throw sneakyThrow(new Exception("[SetVisibleMenusStorage] Method not available"));
    }

    /**
     * Accepts only LANGUAGES_INPUT, DATE_TIME and GESTURES; other system items throw.
     */
    @Override
    public void SetVisibleMenusSystem(SYSTEM_OPTION menuItem, boolean visible) {
        try {
            SettingsSection2 settingsSection;
            switch (menuItem) {
                case LANGUAGES_INPUT:
                    settingsSection = SettingsSection2.LANGUAGES_INPUT;
                    break;
                case DATE_TIME:
                    settingsSection = SettingsSection2.DATE_TIME;
                    break;
                case GESTURES:
                    settingsSection = SettingsSection2.GESTURES;
                    break;
                default:
                    throw new Exception("[SetVisibleMenusSystem] type not available: " + menuItem);
            }
            this.deviceApi.setVisibleMenusSystem(settingsSection, visible);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * This overload always throws; the Android 13 overload below is the supported one.
     */
    @Override
    public void SetVisibleOptionAppInfoIcon(APP_INFO_ICON_OPTION icon_option, boolean visible) {
        throw sneakyThrow(new Exception("[SetVisibleOptionAppInfoIcon] Method not available"));
    }

    /**
     * Logs the option value first, so a null option fails with NullPointerException in the log
     * line. BATTERY maps to the controller constant BATERRY, spelled as it stands in AppAction2.
     */
    @Override
    public void SetVisibleOptionAppInfoIcon(APP_INFO_ICON_OPTION_ANDROID13 icon_option, boolean visible) {
        try {
            Log.d(logTag, "SetVisibleOptionAppInfoIcon type: " + icon_option.getValue() + " visible: "+ visible);
            AppAction2 appAction;
            switch (icon_option) {
                case OPEN:
                    appAction = AppAction2.OPEN;
                    break;
                case UNINSTALL:
                    appAction = AppAction2.UNINSTALL;
                    break;
                case FORCE_STOP:
                    appAction = AppAction2.FORCE_STOP;
                    break;
                case NOTIFICATIONS:
                    appAction = AppAction2.NOTIFICATIONS;
                    break;
                case PERMISSIONS:
                    appAction = AppAction2.PERMISSIONS;
                    break;
                case STORAGE_CACHE:
                    appAction = AppAction2.STORAGE_CACHE;
                    break;
                case MOBILE_DATA_WIFI:
                    appAction = AppAction2.MOBILE_DATA_WIFI;
                    break;
                case BATTERY:
                    appAction = AppAction2.BATERRY;
                    break;
                case OPEN_BY_DEFAULT:
                    appAction = AppAction2.OPEN_BY_DEFAULT;
                    break;
                case PAUSE_APP:
                    appAction = AppAction2.PAUSE_APP;
                    break;
                default:
                    throw new Exception("[SetVisibleOptionAppInfoIcon] type not available: " + icon_option);
            }
            deviceApi.setVisibleOptionAppInfoIcon(appAction, visible);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void SetVisibleOptionBatteryUsage(BATTERY_USAGE_OPTION battery_usage_option, boolean visible) {
        throw sneakyThrow(new Exception("[SetVisibleOptionBatteryUsage] Method not available"));
    }

    /**
     * The Android 13 overload is the supported one here. RESTRICTED maps by name, UNRESTRICTED
     * maps to BACKGROUND_RESTRICTION and OPTIMIZED to BATTERY_OPTIMIZATION.
     */
    @Override
    public void SetVisibleOptionBatteryUsage(BATTERY_USAGE_OPTION_ANDROID13 battery_usage_option, boolean visible) {
        try{
            Log.d(logTag, "SetVisibleOptionBatteryUsage type: " + battery_usage_option.getValue() + " visible: " + visible);
            BackgroundRestrictionLevel backgroundRestrictionLevel;
            switch (battery_usage_option){
                case RESTRICTED:
                    backgroundRestrictionLevel = BackgroundRestrictionLevel.RESTRICTED;
                    break;
                case UNRESTRICTED:
                    backgroundRestrictionLevel = BackgroundRestrictionLevel.BACKGROUND_RESTRICTION;
                    break;
                case OPTIMIZED:
                    backgroundRestrictionLevel = BackgroundRestrictionLevel.BATTERY_OPTIMIZATION;
                    break;
                default:
                    throw new Exception("[SetVisibleOptionBatteryUsage] type not available: " + battery_usage_option);
            }
            deviceApi.setVisibleOptionBatteryUsage(backgroundRestrictionLevel, visible);
        }catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Maps five sharing types one to one, after logging the option's value; a null option fails in
     * that log call.
     */
    @Override
    public void SetVisibleOptionConnectionPreferences(CONNECTION_PREFERENCE_OPTION connection_preference_option, boolean visible) {
        try{
            Log.d(logTag, "SetVisibleOptionConnectionPreferences type: " + connection_preference_option.getValue() + " visible: " + visible);
            SharingType sharingType;
            switch (connection_preference_option){
                case BLUETOOTH:
                    sharingType = SharingType.BLUETOOTH;
                    break;
                case CAST:
                    sharingType = SharingType.CAST;
                    break;
                case PRINTING:
                    sharingType = SharingType.PRINTING;
                    break;
                case FILES_RECEIVED_VIA_BLUETOOTH:
                    sharingType = SharingType.FILES_RECEIVED_VIA_BLUETOOTH;
                    break;
                case NFC:
                    sharingType = SharingType.NFC;
                    break;
                default:
                    throw new Exception("[SetVisibleOptionConnectionPreferences] type not available: " + connection_preference_option);
            }
            deviceApi.setVisibleOptionConnectionPreferences(sharingType, visible);
        }catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Maps ten mobile network items to NetworkSettingType. The Android 13 overload below always
     * throws.
     */
    @Override
    public void SetVisibleOptionMobileNetwork(MOBILE_NETWORK_OPTION mobile_network_option, boolean visible) {
        try{
            Log.d(logTag, "SetVisibleOptionMobileNetwork type: " + mobile_network_option.getValue() + " visible: " + visible);
            NetworkSettingType cardSetting;
            switch (mobile_network_option){
                case MOBILE_DATA:
                    cardSetting = NetworkSettingType.MOBILE_DATA;
                    break;
                case ROAMING:
                    cardSetting = NetworkSettingType.ROAMING;
                    break;
                case APP_DATA_USAGE:
                    cardSetting = NetworkSettingType.APP_DATA_USAGE;
                    break;
                case DATA_WARNING_LIMIT:
                    cardSetting = NetworkSettingType.DATA_WARNING_LIMIT;
                    break;
                case PREFERRED_NETWORK_TYPE:
                    cardSetting = NetworkSettingType.PREFERRED_NETWORK_TYPE;
                    break;
                case AUTOMATICALLY_SELECT:
                    cardSetting = NetworkSettingType.AUTOMATICALLY_SELECT;
                    break;
                case CHOOSE_NETWORK:
                    cardSetting = NetworkSettingType.CHOOSE_NETWORK;
                    break;
                case ACCESS_POINT_NAMES:
                    cardSetting = NetworkSettingType.ACCESS_POINT_NAMES;
                    break;
                case VOLTE_LTE:
                    cardSetting = NetworkSettingType.VOLTE_LTE;
                    break;
                case WIFI_CALLING:
                    cardSetting = NetworkSettingType.WIFI_CALLING;
                    break;
                default:
                    throw new Exception("[SetVisibleOptionMobileNetwork] type not available: "+ mobile_network_option);
            }
            deviceApi.setVisibleOptionMobileNetwork(cardSetting, visible);
        }catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void SetVisibleOptionMobileNetwork(MOBILE_NETWORK_OPTION_ANDROID13 mobile_network_option, boolean visible) {
       throw sneakyThrow(new Exception("[SetVisibleOptionMobileNetwork] Method not available"));
    }

    /**
     * Maps eighteen saved-network detail items one to one; any constant without a case throws.
     */
    @Override
    public void SetVisibleOptionSavedNetwork(SAVED_NETWORKS_OPTION saved_networks_option, boolean visible) {
        try{
            Log.d(logTag, "SetVisibleOptionSavedNetwork type: " + saved_networks_option.getValue() +  " visible: " + visible);
            NetworkSettingOption networkSettingOption;
            switch (saved_networks_option){
                case FORGET:
                    networkSettingOption = NetworkSettingOption.FORGET;
                    break;
                case DISCONNECT:
                    networkSettingOption = NetworkSettingOption.DISCONNECT;
                    break;
                case SIGNAL_STRENGTH:
                    networkSettingOption = NetworkSettingOption.SIGNAL_STRENGTH;
                    break;
                case FREQUENCY:
                    networkSettingOption = NetworkSettingOption.FREQUENCY;
                    break;
                case SECURITY:
                    networkSettingOption = NetworkSettingOption.SECURITY;
                    break;
                case NETWORK_USAGE:
                    networkSettingOption = NetworkSettingOption.NETWORK_USAGE;
                    break;
                case PRIVACY:
                    networkSettingOption = NetworkSettingOption.PRIVACY;
                    break;
                case AUTO_CONNECT:
                    networkSettingOption = NetworkSettingOption.AUTO_CONNECT;
                    break;
                case RANDOMIZED_MAC_ADDRESS:
                    networkSettingOption = NetworkSettingOption.RANDOMIZED_MAC_ADDRESS;
                    break;
                case IP_ADDRESS:
                    networkSettingOption = NetworkSettingOption.IP_ADDRESS;
                    break;
                case GATEWAY:
                    networkSettingOption = NetworkSettingOption.GATEWAY;
                    break;
                case SUBNET_MASK:
                    networkSettingOption = NetworkSettingOption.SUBNET_MASK;
                    break;
                case DNS:
                    networkSettingOption = NetworkSettingOption.DNS;
                    break;
                case TRANSMIT_LINK_SPEED:
                    networkSettingOption = NetworkSettingOption.TRANSMIT_LINK_SPEED;
                    break;
                case IPV6_ADDRESSES:
                    networkSettingOption = NetworkSettingOption.IPV6_ADDRESSES;
                    break;
                case ADD_DEVICE:
                    networkSettingOption = NetworkSettingOption.ADD_DEVICE;
                    break;
                case TYPE:
                    networkSettingOption = NetworkSettingOption.TYPE;
                    break;
                case RECEIVE_LINK_SPEED:
                    networkSettingOption = NetworkSettingOption.RECEIVE_LINK_SPEED;
                    break;
                default:
                    throw new Exception("[SetVisibleOptionSavedNetwork] type not available: " + saved_networks_option);
            }
            deviceApi.setVisibleOptionSavedNetwork(networkSettingOption, visible);
        }catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void SetVisibleOptionSavedNetwork(SAVED_NETWORKS_OPTION_ANDROID13 saved_networks_option, boolean visible) {
        throw sneakyThrow(new Exception("[SetVisibleOptionSavedNetwork] Method not available"));
    }

    /**
     * Both SetVisibleOptionStatus overloads always throw, so no status option can be hidden
     * through this class.
     */
    @Override
    public void SetVisibleOptionStatus(STATUS_OPTION status_option, boolean visible) {
        throw sneakyThrow(new Exception("[SetVisibleOptionStatus] Method not available"));
    }

    @Override
    public void SetVisibleOptionStatus(STATUS_OPTION_ANDROID13 status_option, boolean visible) {
        throw sneakyThrow(new Exception("[SetVisibleOptionStatus] Method not available"));
    }

    /**
     * Accepts only CLEAR_STORAGE and CLEAR_CACHE.
     */
    @Override
    public void SetVisibleOptionStorageIcon(STORAGE_ICON_OPTION storage_icon_option, boolean visible) {
        try {
            Log.d(logTag, "SetVisibleOptionStorageIcon type: " + storage_icon_option.getValue() + " visible: "+ visible);
            ClearAction clearAction;
            switch (storage_icon_option) {
                case CLEAR_STORAGE:
                    clearAction = ClearAction.CLEAR_STORAGE;
                    break;
                case CLEAR_CACHE:
                    clearAction = ClearAction.CLEAR_CACHE;
                    break;
                default:
                    throw new Exception("[SetVisibleOptionStorageIcon] type not available: " + storage_icon_option);
            }
            deviceApi.setVisibleOptionStorageIcon(clearAction,visible);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Maps the three Wi-Fi pages; the Android 13 overload below always throws.
     */
    @Override
    public void SetVisibleOptionWifi(WIFI_OPTION wifi_option, boolean visible) {
        try {
            Log.d(logTag, "SetVisibleOptionWifi type: " + wifi_option.getValue() + " visible: "+ visible);
            WifiSettingsPage wifiSettingsPage;
            switch (wifi_option) {
                case WIFI_PREFERENCES:
                    wifiSettingsPage = WifiSettingsPage.WIFI_PREFERENCES;
                    break;
                case SAVED_NETWORKS:
                    wifiSettingsPage = WifiSettingsPage.SAVED_NETWORKS;
                    break;
                case WIFI_DATA_USAGE:
                    wifiSettingsPage = WifiSettingsPage.WIFI_DATA_USAGE;
                    break;
                default:
                    throw new Exception("[SetVisibleOptionWifi] type not available: " + wifi_option);
            }
            deviceApi.setVisibleOptionWifi(wifiSettingsPage, visible);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void SetVisibleOptionWifi(WIFI_OPTION_ANDROID13 wifi_option, boolean visible) {
        throw sneakyThrow(new Exception("[SetVisibleOptionWifi] Method not available"));
    }

    @Override
    public void SetVisibleRecentAppsIcon(boolean visible) {
        throw sneakyThrow(new Exception("[SetVisibleRecentAppsIcon] Method not available"));
    }

    @Override
    public void SetVisibleSliderOptions(SOUND_SLIDER_OPTION sound_slider_option, boolean visible) {
        throw sneakyThrow(new Exception("[SetVisibleSliderOptions] Method not available"));
    }

    /**
     * Forwards the flag; nothing here waits for the radio to change state.
     */
    @Override
    public void SetWifiEnabled(boolean enable) {
        this.deviceApi.setEnabledM(enable);
    }

    @Override
    public void SetWindowAnimationScale(ANIMATION_SCALE animationScale) {
        throw sneakyThrow(new Exception("[SetWindowAnimationScale] Method not available"));
    }

    /**
     * Forwards the flag unchanged.
     */
    @Override
    public void ShowClockInStatusbarRight(boolean enable) {
        this.deviceApi.setEnabledN(enable);
    }

    /**
     * Returns the controller's boolean directly; no other shutdown step runs in this method.
     */
    @Override
    public boolean ShutdownDevice() {
        return this.deviceApi.isActive();
    }

    @Override
    public void ShutdownWhileBatteryBelow(int batteryLevel) {
        throw sneakyThrow(new Exception("[ShutdownWhileBatteryBelow] Method not available"));
    }

    @Override
    public void SidePrintButton(boolean enable) {
        throw sneakyThrow(new Exception("[SidePrintButton] Method not available"));
    }

    /**
     * Forwards the flag unchanged.
     */
    @Override
    public void StatusBarEnable(boolean enable) {
        this.deviceApi.setEnabledZ(enable);
    }

    /**
     * The package name is checked before the log line, so rejected calls leave no
     * "SwitchAppEnable" log entry.
     */
    @Override
    public void SwitchAppEnable(String packageName, boolean enable) {
        try {
            if (packageName == null || packageName.isEmpty()) {
                throw new Exception("[SwitchAppEnable] PackageName is null or empty");
            }
            Log.d(logTag, "SwitchAppEnable packageName: " + packageName + " Enabled: " + enable);
            this.deviceApi.setNamedE(packageName, enable);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Logs the flag and forwards it unchanged.
     */
    @Override
    public void SwitchDeviceEnable(boolean enable) {
        Log.d(logTag, "SwitchDeviceEnable enable: " + enable);
        this.deviceApi.setEnabledL(enable);
    }

    /**
     * Uses the same five-constant mapping as IsModuleEnabled. The log line calls moduleName.name()
     * first, so a null module fails there, before the switch.
     */
    @Override
    public void SwitchModuleEnable(MODULE moduleName, boolean enable) {
        try {
            Log.d(logTag, "SwitchModuleEnable Module Name: " + moduleName.name() + " Enabled: " + enable);
            DeviceType deviceType;
            switch (moduleName) {
                case MAG:
                    deviceType = DeviceType.MAG;
                    break;
                case ICC:
                    deviceType = DeviceType.ICC;
                    break;
                case PICC:
                    deviceType = DeviceType.PICC;
                    break;
                case PED:
                    deviceType = DeviceType.PED;
                    break;
                case PRINTER:
                    deviceType = DeviceType.PRINTER;
                    break;
                default:
                    throw new Exception("[SwitchModuleEnable] type not available: " + moduleName);
            }
            this.deviceApi.setFeatureB0(deviceType, enable);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void SwitchVolumeSliderSide(SLIDER_SIDE side) {
        throw sneakyThrow(new Exception("[SwitchVolumeSliderSide] Method not available"));
    }

    @Override
    public void SystemChangeEnable(boolean enable) {
        throw sneakyThrow(new Exception("[SystemChangeEnable] Method not available"));
    }

    /**
     * Menu values outside 1 to 18 reach the controller as null through mapSystemConfigurationMenu.
     */
    @Override
    public void SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU menuItem, boolean visible) {
        this.deviceApi.systemConfigurationMenuVisibilitySet(this.mapSystemConfigurationMenu(menuItem), visible);
    }

    /**
     * Forwards the flag; any value returned by the controller call is discarded.
     */
    @Override
    public void TalkbackEnable(boolean enable) {
        this.deviceApi.getStateForFlag(enable);
    }

    /**
     * Tethering options outside 1 to 6 are sent as null.
     */
    @Override
    public void TetheringSet(TETHERING_OPTION option, boolean enable) {
        this.deviceApi.tetheringSet(this.mapTetheringOption(option), enable);
    }

    /**
     * Both deprecated per-band threshold setters and ThresholdLowRssiSet always throw.
     */
    @Override
    @Deprecated
    public void ThresholdLowRssi24Set(int threshold) {
        throw sneakyThrow(new Exception("[ThresholdLowRssi24Set] Method not available"));
    }


    @Override
    @Deprecated
    public void ThresholdLowRssi5Set(int threshold) {
        throw sneakyThrow(new Exception("[ThresholdLowRssi5Set] Method not available"));
    }

    @Override
    public void ThresholdLowRssiSet(int threshold) {
        throw sneakyThrow(new Exception("[ThresholdLowRssiSet] Method not available"));
    }

    @Override
    public void TransitionAnimationEnabled(boolean enable) {
        throw sneakyThrow(new Exception("[TransitionAnimationEnabled] Method not available"));
    }

    /**
     * A null name throws NullPointerException at equals and an empty name raises a checked
     * Exception; both are rethrown unchanged. Otherwise the name and flag go to the controller.
     */
    @Override
    public void UninstallApp(String launcherPackageName, boolean uninstall) {
        try {
            if (launcherPackageName.equals("")) {
                throw new Exception("[UninstallApp] Empty package name");
            } else {
                this.deviceApi.setNamedF(launcherPackageName, uninstall);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The boolean-only overload sets a device-wide flag, with no package name involved.
     */
    @Override
    public void UninstallApp(boolean enable) {
        this.deviceApi.setEnabledP(enable);
    }

    /**
     * Maps the CA type by value like the install methods; unknown values reach the controller as
     * null.
     */
    @Override
    public void UninstallCustomerCaCertificate(CA_TYPE caType, String certificate) {
        this.deviceApi.uninstallCustomerCACertificate(this.mapCaType(caType), certificate);
    }

    @Override
    public void UnnecessaryLogsEnable(boolean enable) {
        throw sneakyThrow(new Exception("[UnnecessaryLogsEnable] Method not available"));
    }

    @Override
    public void UseOfSDCards(boolean enable) {
        throw sneakyThrow(new Exception("[UseOfSDCards] Method not available"));
    }

    @Override
    public void UssdMessagesEnabled(boolean enable) {
        throw sneakyThrow(new Exception("[UssdMessagesEnabled] Method not available"));
    }

    /**
     * Returns a fixed string compiled into this class; the device is not queried.
     */
    @Override
    public String VersionGet() {
        return "2.1.19-668c185a";
    }

    /**
     * Always throws, like its upper-case twin ClearApp.
     */
    @Override
    public void clearApp(String pkgName) {
        throw sneakyThrow(new Exception("[clearApp] Method not available"));
    }

    // Rethrows any throwable unchanged, checked ones included, without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Returning RuntimeException lets callers write "throw sneakyThrow(e)", so the compiler
        // sees a throw statement and needs no return value after it; T is inferred as
        // RuntimeException at those calls, and the cast is unchecked, so the original throwable is
        // rethrown unchanged.
        throw (T) thrown;
    }
}
