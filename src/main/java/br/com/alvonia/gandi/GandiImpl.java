package br.com.alvonia.gandi;

import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.BaseColumns;
import android.util.Log;
import br.com.alvonia.gandi.enums.BUTTON_ACTION;
import br.com.alvonia.gandi.enums.CA_TYPE;
import br.com.alvonia.gandi.enums.CHECK_CARD_TYPE;
import br.com.alvonia.gandi.enums.DAYDREAM_MODE;
import br.com.alvonia.gandi.enums.ENABLE_BLUETOOTH_DEVICES;
import br.com.alvonia.gandi.enums.NAVIGATION_BUTTON;
import br.com.alvonia.gandi.enums.ORDER_ICON_STATUSBAR;
import br.com.alvonia.gandi.enums.ORDER_ICON_STATUSBAR_ANDROID13;
import br.com.alvonia.gandi.enums.SCREEN_LOCK_TYPE;
import br.com.alvonia.gandi.enums.SYSTEM_CONFIGURATION_MENU;
import br.com.alvonia.gandi.enums.TETHERING_OPTION;
import br.com.alvonia.gandi.enums.WIFI_MODE;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

class GandiImpl implements IGandi {
    private String logTag = GandiImpl.class.getName();
    private DalLiteUser deviceInfo;
    private SettingsRemote settings;
    private CertificateProvider signatureChecker;
    private Context context;
    private boolean active;

    private String className = GandiImpl.class.getName();
    private List<String> allowedMethods = new ArrayList<>();
    private String allowedMethodsRaw;

    GandiImpl(Context context) {
        active = false;
        allowedMethodsRaw = null;

        this.context = context.getApplicationContext();
        initSdk(this.context);
        try {
            loadAllowedMethods();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SystemKeyAction toButtonBehavior(BUTTON_ACTION button) {
        if (button.getValue() == 0) {
            return SystemKeyAction.NOTHING;
        } else if (button.getValue() == 1) {
            return SystemKeyAction.MENU;
        } else if (button.getValue() == 2) {
            return SystemKeyAction.APP_SWITCH;
        } else if (button.getValue() == 5) {
            return SystemKeyAction.IN_APP_SEARCH;
        } else if (button.getValue() == 6) {
            return SystemKeyAction.LAUNCH_CAMERA;
        } else if (button.getValue() == 7) {
            return SystemKeyAction.SLEEP;
        }
        return null;
    }

    private CertStoreType toCaCertificateType(CA_TYPE caType) {
        if (caType.getValue() == 1) {
            return CertStoreType.TYPE_SYSTEM_CA;
        } else if (caType.getValue() == 2) {
            return CertStoreType.TYPE_USER_CA;
        }
        return null;
    }

    private LockType toScreenLockMode(SCREEN_LOCK_TYPE type) {

        if (type.getValue() == 0) {
            return LockType.NONE;
        } else if (type.getValue() == 1) {
            return LockType.SWIPE;
        } else if (type.getValue() == 2) {
            return LockType.PATTERN;
        } else if (type.getValue() == 3) {
            return LockType.PIN;
        } else if (type.getValue() == 4) {
            return LockType.PASSWORD;
        }
        return null;
    }

    private SleepPolicy toDaydreamPolicy(DAYDREAM_MODE daydream) throws Exception{
        if (daydream == DAYDREAM_MODE.DOCK || daydream == DAYDREAM_MODE.SLEEP || daydream == DAYDREAM_MODE.EITHER) {
            throw new Exception("Not supported, valid only options WHILE_CHARGING, NEVER and ALWAYS.");
        }

        if (daydream == DAYDREAM_MODE.WHILE_CHARGING) {
            return SleepPolicy.WHILE_CHARGING;
        } else if (daydream == DAYDREAM_MODE.NEVER) {
            return SleepPolicy.NEVER;
        } else if (daydream == DAYDREAM_MODE.ALWAYS) {
            return SleepPolicy.ALWAYS;
        }
        return null;
    }

    private NavigationKey toNavigationButtonKind(NAVIGATION_BUTTON type) {
        if (type.getValue() == 3) {
            return NavigationKey.HOME_BUTTON;
        } else if (type.getValue() == 4) {
            return NavigationKey.BACK_BUTTON;
        } else if (type.getValue() == 82) {
            return NavigationKey.MENU_BUTTON;
        }
        return null;
    }

    private QuickSettingsTile toConfigMenuItem(SYSTEM_CONFIGURATION_MENU menu) throws Exception {
        switch (menu.getValue()) {
            case 1:
                return QuickSettingsTile.LOCATION;
            case 2:
                return QuickSettingsTile.AIRPLANE;
            case 3:
                return QuickSettingsTile.LOCATION_AND_AIRPLANE;
            case 4:
                return QuickSettingsTile.WIFI;
            case 5:
                return QuickSettingsTile.BLUETOOTH;
            case 6:
                return QuickSettingsTile.SETTINGS;
            case 7:
                return QuickSettingsTile.MOBILE_DATA;
            case 8:
                return QuickSettingsTile.HOTSPOT;
            case 9:
                return QuickSettingsTile.CAST;
            case 10:
                return QuickSettingsTile.FLASHLIGHT;
            case 11:
                return QuickSettingsTile.NIGHT_LIGHT;
            case 12:
                return QuickSettingsTile.DO_NOT_DISTURB;
            case 13:
                return QuickSettingsTile.DATA_SAVER;
            case 14:
                return QuickSettingsTile.MEDIA_VOLUME_BAR;
            case 15:
                throw new Exception("[MENU_EDITOR] Option not available");
            case 16:
                throw new Exception("[BATTERY_SAVER] Option not available");
            case 17:
                throw new Exception("[INVERT_COLORS] Option not available");
            case 18:
                throw new Exception("[DARK_THEME] Option not available");
            case 19:
                return QuickSettingsTile.NOTIFICATIONS;
            case 20:
                return QuickSettingsTile.SETTINGS_NOTIFICATIONS;
            case 21:
                return QuickSettingsTile.SILENT;
            case 22:
                return QuickSettingsTile.MANAGE;
            default:
                return null;
        }
    }

    private TetherType toTetheringType(TETHERING_OPTION option) {
        if (option.getValue() == 1) {
            return TetherType.TETHER;
        } else if (option.getValue() == 2) {
            return TetherType.USB;
        } else if (option.getValue() == 3) {
            return TetherType.WIFI;
        } else if (option.getValue() == 4) {
            return TetherType.SETWIFI;
        } else if (option.getValue() == 5) {
            return TetherType.BLUETOOTH;
        }
        return null;
    }

    private KeepAwakeMode toWifiModeSetting(WIFI_MODE mode) {
        if (mode.getValue() == 0) {
            return KeepAwakeMode.DEFAULT;
        } else if (mode.getValue() == 1) {
            return KeepAwakeMode.ALWAYS_ON;
        } else if (mode.getValue() == 2) {
            return KeepAwakeMode.ALWAYS_OFF;
        }
        return null;
    }

    private String getSystemProperty(String key, String defaultValue) {
        try {
            try {
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                Method getter = clazz.getMethod("get", String.class, String.class);
                return (String) getter.invoke(clazz, key, "unknown");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
        }
        return defaultValue;
    }

    private List<String> getAllLaunchers(PackageManager packageManager) {
        List<String> launchers = new ArrayList<String>();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            if (!(resolveInfo.activityInfo == null || resolveInfo.activityInfo.packageName.equals("com.android.settings"))) {
                launchers.add(resolveInfo.activityInfo.packageName);
                Log.d(logTag, "getAllLaunchers: " + launchers);
            }
        }
        return launchers;
    }

    private List<BlockType> toBluetoothDeviceTypes(List<ENABLE_BLUETOOTH_DEVICES> deviceTypes) throws Exception {
        List<BlockType> ret = new ArrayList<BlockType>();
        BlockType b = null;
        for (ENABLE_BLUETOOTH_DEVICES type : deviceTypes) {
            switch (type) {
                case DEFAULT:
                    b = BlockType.ALL;
                    break;
                case BLOCK_ALL:
                    b = BlockType.BLOCK_ALL;
                    break;
                case PRINTER:
                    b = BlockType.PRINTER;
                    break;
                case HEADSET:
                    b = BlockType.HEADSET;
                    break;
                default:
                    throw new Exception("[ENABLE_BLUETOOTH_DEVICES] Option not available: " + type);
            }
            ret.add(b);
        }
        return ret;
    }

    private void forgetAllWifiNetworks() {
        Log.d(logTag, "[START] forgetAllWifiNetworks");

        try {
            settings.forgetAllWifiNetworks();
        } catch (RemoteException e) {
            Log.d(logTag, "[ERROR] Forget All Wifi Networks ");
            e.printStackTrace();
        }

        Log.d(logTag, "[END] forgetAllWifiNetworks");
    }

    private void initSdk(Context context) {
        try {
            deviceInfo = DalLiteUser.getInstance(context);
            // waits for the SDK instance, always pausing at least once
            do {
                Thread.sleep(5);
            } while (deviceInfo == null);
            settings = deviceInfo.getTertiaryModule();
            signatureChecker = deviceInfo.getSecondaryModule();

            Log.d(logTag, "onCreate: " + "initTwPosSysSdk");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean checkMethodPermission(String method) throws RemoteException {

        Log.i(className, "CheckMethodPermission size: " + allowedMethods.size());
        if (loadAllowedMethods().isEmpty() ||
                allowedMethods.contains("ALLOWALL"))
            return false;

        // return TRUE if methods does not belong to ALLOWED LIST
        return  !(allowedMethods.contains(method.toUpperCase()));
    }

    private List<String> loadAllowedMethods() throws RemoteException {
        Log.i(className, "[ListMethodsAllowed]");
        if (!active && !(isFactoryOrSystem())) {
            try {
                Log.i(className, "ListMethodsAllowedFast");
                Uri uri = Uri.parse("content://br.com.alvonia.service.listmethodsallowedprovider");
                Bundle ret = context.getContentResolver().call(uri, "ListMethodsAllowed", "", null);
                allowedMethodsRaw = ret.getString("return");
            } catch (IllegalArgumentException e) {
                Log.e(className, e.getMessage());
            }
            active = true;
            Log.i(className, "[ListMethodsAllowed] loaded");
        }

        if (allowedMethodsRaw != null) {
            String jsonS = allowedMethodsRaw.substring(1, allowedMethodsRaw.length() - 1).replaceAll("\"", "").toUpperCase();
            allowedMethods = Arrays.asList(jsonS.split(","));
        }

        return allowedMethods;
    }

    private List<StatusBarIcon> toStatusBarIcons(List<ORDER_ICON_STATUSBAR> settings) {
        List<StatusBarIcon> icons = new ArrayList<>();
        StatusBarIcon icon = null;
        try {
            for (int i = 0; i < settings.size(); i++) {
                ORDER_ICON_STATUSBAR setting = settings.get(i);
                switch (setting) {
                    case LOCATION:
                        icon = StatusBarIcon.LOCATION;
                        break;
                    case AIRPLANE:
                        icon = StatusBarIcon.AIRPLANE;
                        break;
                    case WIFI:
                        icon = StatusBarIcon.WIFI;
                        break;
                    case BLUETOOTH:
                        icon = StatusBarIcon.BLUETOOTH;
                        break;
                    case MOBILE_DATA:
                        icon = StatusBarIcon.MOBILE_DATA;
                        break;
                    case HOTSPOT:
                        icon = StatusBarIcon.HOTSPOT;
                        break;
                    case CAST:
                        icon = StatusBarIcon.CAST;
                        break;
                    case FLASHLIGHT:
                        icon = StatusBarIcon.FLASHLIGHT;
                        break;
                    case NIGHT_LIGHT:
                        icon = StatusBarIcon.NIGHT_LIGHT;
                        break;
                    case DO_NOT_DISTURB:
                        icon = StatusBarIcon.DO_NOT_DISTURB;
                        break;
                    case DATA_SAVER:
                        icon = StatusBarIcon.DATA_SAVER;
                        break;
                    default:
                        Log.w(logTag, "[OrderIconsOfStatusBar] Option not available: " + settings.get(i));

                }

                icons.add(icon);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return icons;
    }

    private List<ToggleTileSetting> toStatusBarIconsAndroid13(List<ORDER_ICON_STATUSBAR_ANDROID13> settings) {
        List<ToggleTileSetting> icons = new ArrayList<>();
        ToggleTileSetting icon = null;
        try {
            for (int i = 0; i < settings.size(); i++) {
                ORDER_ICON_STATUSBAR_ANDROID13 setting = settings.get(i);
                switch (setting) {
                    case LOCATION:
                        icon = ToggleTileSetting.LOCATION;
                        break;
                    case AIRPLANE:
                        icon = ToggleTileSetting.AIRPLANE;
                        break;
                    case WIFI:
                        icon = ToggleTileSetting.WIFI;
                        break;
                    case BLUETOOTH:
                        icon = ToggleTileSetting.BLUETOOTH;
                        break;
                    case MOBILE_DATA:
                        icon = ToggleTileSetting.MOBILE_DATA;
                        break;
                    case HOTSPOT:
                        icon = ToggleTileSetting.HOTSPOT;
                        break;
                    case CAST:
                        icon = ToggleTileSetting.CAST;
                        break;
                    case FLASHLIGHT:
                        icon = ToggleTileSetting.FLASHLIGHT;
                        break;
                    case NIGHT_LIGHT:
                        icon = ToggleTileSetting.NIGHT_LIGHT;
                        break;
                    case DO_NOT_DISTURB:
                        icon = ToggleTileSetting.DO_NOT_DISTURB;
                        break;
                    case DATA_SAVER:
                        icon = ToggleTileSetting.DATA_SAVER;
                        break;
                    default:
                        Log.w(logTag, "[OrderIconsOfStatusBar] Option not available: " + settings.get(i));

                }

                icons.add(icon);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return icons;
    }

    private void resetWallpaper() {

        Log.d(logTag, "[START] resetWallpaper");

        WallpaperManager wm = WallpaperManager.getInstance(context);
        try {
            wm.setResource(R.raw.default_wallpaper_t);
        } catch (Exception e) {
            Log.d(logTag, "[ERROR] resetWallpaper");
            e.printStackTrace();
        }

        Log.d(logTag, "[END] resetWallpaper");
    }

    private void unpairAllBluetoothDevices() {

        Log.d(logTag, "[START] unpairAllBluetoothDevices");

        BluetoothAdapter bondedBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        Set<BluetoothDevice> bondedDevices = bondedBluetoothAdapter.getBondedDevices();

        if (bondedDevices != null && bondedDevices.size() > 0) {
            for (BluetoothDevice bluetoothDevice : bondedDevices) {

                Log.d(logTag, "unpair Bluetooth device: " + bluetoothDevice.getName());

                try {
                    Method removeBond = bluetoothDevice.getClass().getMethod("removeBond");
                    removeBond.invoke(bluetoothDevice);
                } catch (Exception e) {
                    Log.d(logTag, "[ERROR] unpairAllBluetoothDevices: " + bluetoothDevice.getName());
                    e.printStackTrace();
                }
            }
        }

        Log.d(logTag, "[END] unpairAllBluetoothDevices");
    }

    private void wipeSdCard() {

        Log.d(logTag, "[START] wipeSDCard");

        try {
            settings.wipeSdCard();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        Log.d(logTag, "[END] wipeSDCard");
    }

    private boolean isCustomer() throws RemoteException {
        return signatureChecker.getCertificate(context.getApplicationContext().getPackageName())==SystemLevel.CUSTOMER;
    }

    private boolean isFactoryOrSystem() throws RemoteException {
        return signatureChecker.getCertificate(context.getApplicationContext().getPackageName())==SystemLevel.FACTORY ||
                signatureChecker.getCertificate(context.getApplicationContext().getPackageName())==SystemLevel.SYSTEM;
    }

    private boolean isUserDebugBuild() {

        String displayField = Build.DISPLAY;

        String userTest = getSystemProperty("persist.sys.usertest", "false");

        return displayField.contains("userdebug") || userTest.equals("true");
    }

    // ########## PUBLIC METHODS ##########

    @Override
    public boolean AdbGetMode() throws RemoteException {
        try {
            String methodName = "AdbGetMode";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            if (Build.MODEL.equals("GPOS760")) {
                throw new Exception("[" + methodName + "] Method not available");
            }
            return settings.isXEnabledRemote();
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void AdbLogEnabled(boolean enabled) throws RemoteException {
        try {
            String methodName = "AdbLogEnabled";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            settings.getFlagStateRemote(enabled);
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void AllowModifyingSystemSettings(boolean enabled) throws RemoteException {
        try {
            String methodName = "AllowModifyingSystemSettings";

            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }

            if (Build.MODEL.equals("GPOS760")) {
                throw new Exception("[" + methodName + "] Method not available");
            }

            settings.setEnabledURemote(enabled);
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    @Deprecated
    public void AlowModifyingSystemSettings(boolean enabled) {
        try {
            throw new Exception("[AlowModifyingSystemSettings] Method not available");
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void AndroidInternalDnsCache(boolean enabled) throws RemoteException {
        try {
            String methodName = "AndroidInternalDnsCache";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            if (!Build.MODEL.equals("GPOS760")) {
                throw new Exception("[" + methodName + "] Method not available");
            }
            if(isCustomer()){
                throw new Exception("Application signature is not enhanced.");
            }
            settings.setKeyLockRemote(!enabled);
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public String ApnGetConnectedId() throws RemoteException {
        try {
            String methodName = "ApnGetConnectedId";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            return settings.getVersionRemote();
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public List<ContentValues> ApnListGet() {
        try {
            String methodName = "ApnListGet";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            List<ContentValues> settingList = settings.getSettingsListRemote();
            for (ContentValues settingItem : settingList) {
                settingItem.put(BaseColumns._ID, settingItem.getAsString("id"));
            }
            return settingList;
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void ApnRestore() throws RemoteException {
        try {
            String methodName = "ApnRestore";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            settings.refreshRemote();
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void ApnRestoreId(String id) throws RemoteException {
        try {
            String methodName = "ApnRestoreId";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            settings.getIntSettingRemote(id);
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void ApnSet(ContentValues apnConfig) {
        try {
            String methodName = "ApnSet";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            ApnConfig apn = new ApnConfig();
            apn.fromContentValues(apnConfig);
            settings.applySettingsRemote(apn.toContentValues());
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void ApnSwitch(String apnConfigId) {
        try {
            String methodName = "ApnSwitch";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            settings.setAccountRemote(apnConfigId);
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void ApnUpdate(String apnConfigId, ContentValues apnConfig) throws RemoteException {
        try {
            String methodName = "ApnUpdate";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            settings.updateSettingRemote(apnConfigId, apnConfig);
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void AppErrorDialogEnabled(boolean enabled) throws RemoteException {
        try {
            String methodName = "AppErrorDialogEnabled";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            settings.setEnabledGRemote(enabled);
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void AppPermissionEnabled(String packageName, boolean enabled) throws RemoteException {
        try {
            String methodName = "AppPermissionEnabled";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            settings.setNamedBooleanRemote(packageName, enabled);
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void AppPowerSaveEnabled(String packageName, boolean enabled) throws RemoteException {
        try {
            String methodName = "AppPowerSaveEnabled";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            settings.setNamedFlagRemote(packageName, enabled);
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void AutoAllowPermissions(boolean enabled) throws RemoteException {
        try {
            String methodName = "AutoAllowPermissions";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            if (!Build.MODEL.equals("GPOS790")) {
                throw new Exception("[" + methodName + "] Method not available");
            }
            if (isCustomer()) {
                throw new Exception("Application signature is not enhanced.");
            }

            settings.setLocationEnabled(enabled);
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void AutoCheckCard(CHECK_CARD_TYPE cardType) throws RemoteException {
        try {
            String methodName = "AutoCheckCard";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            boolean contact = false;
            boolean magnetic = false;

            switch (cardType) {
                case CONTACT:
                    contact = true;
                case NON:
                    magnetic = false;
                    break;
                case MAG:
                    magnetic = true;
                    break;
                case CONTACT_AND_MAG:
                    contact = true;
                    magnetic = true;
                    break;
                default:
                    throw new Exception("[" + methodName + "] Option not available");
            }

            settings.setEnabledCRemote(contact);
            settings.setGpsEnabled(magnetic);
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void AutoCheckCard(boolean enabled) throws RemoteException {
        try {
            String methodName = "AutoCheckCard";

            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }

            settings.setEnabledCRemote(enabled);
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

}
