package br.com.alvonia.gandi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import br.com.alvonia.gandi.enums.ANIMATION_SCALE;
import br.com.alvonia.gandi.enums.CA_TYPE;
import br.com.alvonia.gandi.enums.ENABLE_BLUETOOTH_DEVICES;
import br.com.alvonia.gandi.enums.MODULE;
import br.com.alvonia.gandi.enums.ORDER_ICON_STATUSBAR;
import br.com.alvonia.gandi.enums.SLIDER_SIDE;
import br.com.alvonia.gandi.enums.SYSTEM_CONFIGURATION_MENU;
import br.com.alvonia.gandi.enums.TETHERING_OPTION;
import br.com.alvonia.gandi.enums.WIFI_MODE;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

class GandiImpl3 implements IGandi {

    /**
     * The tag is the fully qualified class name, so log filters must match the package prefix too.
     */
    private String logTag = GandiImpl3.class.getName();
    private PosSdkClient bridge;
    private Class controlClass;
    private Object controlInstance;
    private String cachedName;
    private Context context;
    private String listApis = null;
    private LogModeService logModeService;
    private DeviceManagerProcess deviceManagerProcess;

    @Override
    @SneakyThrows
    public void SetWifiEnabled(boolean bEnabled) {

        if (isNotPermitted("SetWifiEnabled")) {
            throw new Exception("[SetWifiEnabled] App not permitted to use this method");
        }

        Log.i(logTag, "SetWifiEnabled: " + bEnabled);

        // Force the requested state, then hand control back to the default mode
        if (bEnabled) {
            controlClass.getMethod("setWifiMode", String.class).invoke(controlInstance, WIFI_MODE.ALWAYS_ON.getStringValue());
            // The forced mode lasts only about 100 ms. Both branches always end by setting
            // DEFAULT, so the mode left in place is DEFAULT whatever bEnabled was.
            Thread.sleep(100);
            controlClass.getMethod("setWifiMode", String.class).invoke(controlInstance, WIFI_MODE.DEFAULT.getStringValue());
        } else {
            controlClass.getMethod("setWifiMode", String.class).invoke(controlInstance, WIFI_MODE.ALWAYS_OFF.getStringValue());
            Thread.sleep(100);
            controlClass.getMethod("setWifiMode", String.class).invoke(controlInstance, WIFI_MODE.DEFAULT.getStringValue());
        }
    }

    @Override
    @SneakyThrows
    public void SetWindowAnimationScale(ANIMATION_SCALE enumAnimationScale) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {

        // Here the model check runs before the permission check. On any model other than GPOS780
        // the call fails as not available, even for a permitted app.
        if (!android.os.Build.MODEL.equals("GPOS780")) {
            throw new Exception("[SetWindowAnimationScale] Method not available");
        }

        if (isNotPermitted("setWindowAnimationScale")) {
            throw new Exception("[SetWindowAnimationScale] App not permitted to use this method");
        }

        // Customer signatures are rejected even when the app is permitted.
        if (isCustomerSignature()) {
            throw new Exception("[SetWindowAnimationScale] Method not allowed");
        }

        controlClass.getMethod("setWindowAnimationScale", float.class).invoke(controlInstance, enumAnimationScale.getValue());

    }

    @Override
    @SneakyThrows
    public void ShowClockInStatusbarRight(boolean bEnabled) {

        if (isNotPermitted("ShowClockInStatusbarRight")) {
            throw new Exception("[ShowClockInStatusbarRight] App not permitted to use this method");
        }

        Log.i(logTag, "ShowClockInStatusbarRight");
        try {
            controlClass.getMethod("showClockInStatusbarRight", boolean.class).invoke(controlInstance, bEnabled);
        } catch (Exception e) {
            Log.e(logTag, "ShowClockInStatusbarRight  error:" + e.getMessage());
            throw new Exception("[ShowClockInStatusbarRight]  error:" + e.getMessage());
        }

    }

    @Override
    @SneakyThrows
    public boolean ShutdownDevice() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {

        if (isNotPermitted("ShutdownDevice")) {
            throw new Exception("[ShutdownDevice] App not permitted to use this method");
        }

        Log.i(logTag, "ShutdownDevice");
        // The remote result is unboxed to boolean. A null result would throw NullPointerException.
        return (boolean) controlClass.getMethod("shutdownDevice").invoke(controlInstance);
    }

    @Override
    @SneakyThrows
    public void ShutdownWhileBatteryBelow(int level) {
        // Always throws on this implementation, whatever the argument.
        throw new Exception("[ShutdownWhileBatteryBelow] Method not available");
    }

    @Override
    @SneakyThrows
    public void SidePrintButton(boolean bEnabled) {

        if (isNotPermitted("SidePrintButton")) {
            throw new Exception("[SidePrintButton] App not permitted to use this method");
        }

        Log.i(logTag, "SidePrintButton " + bEnabled);

        // Here the permission check and the log run before the model check, so rejected calls on
        // other models are still logged.
        if (!android.os.Build.MODEL.equals("GPOS780")) {
            throw new Exception("[SidePrintButton] Method not available");
        }

        try {
            bridge.sendFlagCommand(bEnabled);
        } catch (Exception e) {
            Log.e(logTag, "SidePrintButton  error:" + e.getMessage());
            throw new Exception("[SidePrintButton]  error:" + e.getMessage());
        }
    }

    @Override
    @SneakyThrows
    public void StatusBarEnable(boolean bEnable) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {

        if (isNotPermitted("StatusBarEnable")) {
            throw new Exception("[StatusBarEnable] App not permitted to use this method");
        }

        // Disabling passes 1 (bit 0 set). Enabling passes 0, which sets no bits.
        controlClass.getMethod("setStatusbarMode", int.class).invoke(controlInstance, !bEnable ? 1 << 0 : 0);

    }

    @Override
    @SneakyThrows
    public void SwitchAppEnable(String strPackage, boolean bEnabled) {

        if (isNotPermitted("SwitchAppEnable")) {
            throw new Exception("[SwitchAppEnable] App not permitted to use this method");
        }

        if (!android.os.Build.MODEL.equals("GPOS780")) {
            throw new Exception("[SwitchAppEnable] Method not available");
        }

        if (isCustomerSignature()) {
            throw new Exception("Application signature is not enhanced");
        }

        try {
            controlClass.getMethod("switchAppEnable", String.class, boolean.class).invoke(controlInstance, strPackage, bEnabled);
        } catch (Exception e) {
            throw new Exception("[SwitchAppEnable]  error:" + e.getMessage());
        }

    }

    @Override
    @SneakyThrows
    public void SwitchDeviceEnable(boolean bEnabled) throws InterruptedException {

        if (isNotPermitted("SwitchDeviceEnable")) {
            throw new Exception("[SwitchDeviceEnable] App not permitted to use this method");
        }

        if (!android.os.Build.MODEL.equals("GPOS780")) {
            throw new Exception("[SwitchDeviceEnable] Method not available");
        }

        if (isCustomerSignature()) {
            throw new Exception("Application signature is not enhanced");
        }

        if (bEnabled) {
            // Unblocking removes the marker file before the broadcast, and blocking creates it
            // before the broadcast, so the file already matches the requested state when the
            // receiver runs. The 500 ms pause sits between the file change and the broadcast in
            // both branches.
            File dirFile = new File("/sdcard/.TAMPER", "blockDevice.alvonia");
            if (dirFile.exists()) {
                dirFile.delete();
            }
            Thread.sleep(500);
            Intent intent = new Intent("br.com.alvonia.blockdevice");
            intent.putExtra("enabled", true);
            context.sendBroadcast(intent);
        } else {
            File dirFile = new File("/sdcard/.TAMPER");
            if (!dirFile.exists()) {
                // mkdirs is only tried when the directory is missing. If it returns false the
                // method throws before any marker file or broadcast.
                if (!dirFile.mkdirs()) {
                    throw new Exception("[SwitchDeviceEnable] Device cannot be blocked (Does the app have all necessary permissions?)");
                }
            }

            dirFile = new File("/sdcard/.TAMPER", "blockDevice.alvonia");
            // An IOException from createNewFile is only printed. In that case the broadcast is not
            // sent and the method returns normally.
            try {
                dirFile.createNewFile();
                Thread.sleep(500);
                Intent intent = new Intent("br.com.alvonia.blockdevice");
                intent.putExtra("enabled", false);
                context.sendBroadcast(intent);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    @SneakyThrows
    public void SwitchModuleEnable(MODULE module, boolean bEnabled) throws RemoteException {

        if (isNotPermitted("SwitchModuleEnable")) {
            throw new Exception("[SwitchModuleEnable] App not permitted to use this method");
        }

        if (!android.os.Build.MODEL.equals("GPOS780")) {
            throw new Exception("[SwitchModuleEnable] Method not available");
        }

        if (isCustomerSignature()) {
            throw new Exception("Application signature is not enhanced");
        }

        Log.d(logTag, "[START] SwitchModuleEnable");

        // The MODULE value is converted to the bridge's DeviceModule before any call to the
        // bridge.
        PosSdkClient.DeviceModule deviceModule = toModuleType(module);
        bridge.setModuleEnabled(deviceModule, bEnabled);

    }

    @Override
    @SneakyThrows
    public void SwitchVolumeSliderSide(SLIDER_SIDE enumSlider) {
        throw new Exception("[SwitchVolumeSliderSide] Method not available");
    }

    @Override
    @SneakyThrows
    public void SystemChangeEnable(boolean bEnabled) {
        throw new Exception("[SystemChangeEnable] Method not available");
    }

    @Override
    @SneakyThrows
    public void SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU systemConfigurationMenu, boolean bVisible) {

        if (isNotPermitted("SystemConfigurationMenuVisibilitySet")) {
            throw new Exception("[SystemConfigurationMenuVisibilitySet] App not permitted to use this method");
        }

        boolean allow = false;

        // Only factory or enhanced signatures pass. Any other signature is rejected after the
        // permission check.
        if (isFactorySignature() || isEnhancedSignature()) {
            allow = true;
        }

        if (!allow) {
            throw new Exception("Application signature is not factory or enhanced.");
        }

        // Most options map to a string key for setSystemConfigurationMenus. LOCATION, AIRPLANE and
        // LOCATION_AND_AIRPLANE instead send the enum's numeric value to
        // setSystemComponentsVisibility.
        switch (systemConfigurationMenu) {
            case WIFI:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "WIFI", bVisible);
                break;
            case BLUETOOTH:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "BT", bVisible);
                break;
            case MOBILE_DATA:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "MOBILE_DATA", bVisible);
                break;
            case LOCATION:
            case AIRPLANE:
            case LOCATION_AND_AIRPLANE:
                controlClass.getMethod("setSystemComponentsVisibility", int.class, boolean.class).invoke(controlInstance, systemConfigurationMenu.getValue(), bVisible);
                break;
            case HOTSPOT:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "HOTSPOT", bVisible);
                break;
            case CAST:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "CAST", bVisible);
                break;
            case FLASHLIGHT:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "FLASHLIGHT", bVisible);
                break;
            case NIGHT_LIGHT:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "NIGHT_LIGHT", bVisible);
                break;
            case DO_NOT_DISTURB:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "DO_NOT_DISTURB", bVisible);
                break;
            case DATA_SAVER:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "DATA_SAVER", bVisible);
                break;
            case MENU_EDITOR:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "MENU_EDITOR", bVisible);
                break;
            case DARK_THEME:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "DARK_THEME", bVisible);
                break;
            case INVERT_COLORS:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "INVERT_COLORS", bVisible);
                break;
            // BATTERY_SAVER, MEDIA_VOLUME_BAR and NOTIFICATIONS always throw, as does any constant
            // not listed.
            case BATTERY_SAVER:
                throw new Exception("[BATTERY_SAVER] Option not available");
            case MEDIA_VOLUME_BAR:
                throw new Exception("[MEDIA_VOLUME_BAR] Option not available");
            case SETTINGS:
                controlClass.getMethod("setSystemConfigurationMenus", String.class, boolean.class).invoke(controlInstance, "SETTINGS", bVisible);
                break;
            // SILENT falls through to MANAGE, so both toggle the same "manage" entry.
            case SILENT:
            case MANAGE:
                controlClass.getMethod("setVisibleStatusBarNotificationMenu", String.class, boolean.class).invoke(controlInstance, "manage", bVisible);
                break;
            case SETTINGS_NOTIFICATIONS:
                controlClass.getMethod("setVisibleStatusBarNotificationMenu", String.class, boolean.class).invoke(controlInstance, "settings", bVisible);
                break;
            case NOTIFICATIONS:
                throw new Exception("[NOTIFICATIONS] Option not available");
            default:
                throw new Exception("Option not available");
        }

    }

    @Override
    @SneakyThrows
    public void TalkbackEnable(boolean bEnabled) {
        throw new Exception("[TalkbackEnable] Method not available");
    }

    @Override
    @SneakyThrows
    public void TetheringSet(TETHERING_OPTION enumTethering, boolean bSet) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {

        if (isNotPermitted("TetheringSet")) {
            throw new Exception("[TetheringSet] App not permitted to use this method");
        }

        // The constant's name() is the string sent, so renaming a TETHERING_OPTION constant
        // changes what the remote side receives.
        controlClass.getMethod("setTetheringEnabled", String.class, boolean.class).invoke(controlInstance, enumTethering.name(), bSet);

    }

    @Override
    @SneakyThrows
    public void ThresholdLowRssi24Set(int iThresholdRSSI) {
        throw new Exception("[ThresholdLowRssi24Set] Method not available");
    }

    @Override
    @SneakyThrows
    public void ThresholdLowRssi5Set(int iThresholdRSSI) {
        throw new Exception("[ThresholdLowRssi5Set] Method not available");
    }

    @Override
    @SneakyThrows
    public void ThresholdLowRssiSet(int iThresholdRSSI) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {

        if (isNotPermitted("ThresholdLowRssiSet")) {
            throw new Exception("[ThresholdLowRssiSet] App not permitted to use this method");
        }

        Method meh5 = controlClass.getMethod("setThresholdLowRssi5", int.class);
        Method mehF = controlClass.getMethod("setThresholdLowRssi34", int.class);
        // The && short-circuits, so the second setter runs only if the first returns true. If the
        // first succeeds and the second returns false, the first setting stays applied and the
        // method still throws. A null Boolean result would fail on unboxing.
        if ((Boolean) meh5.invoke(controlInstance, iThresholdRSSI) && (Boolean) mehF.invoke(controlInstance, iThresholdRSSI)) {
            return;
        }

        throw new Exception("ThresholdLowRssiSet failed");

    }

    @Override
    @SneakyThrows
    public void TransitionAnimationEnabled(boolean bEnabled) {
        throw new Exception("[TransitionAnimationEnabled] Method not available");
    }

    @Override
    @SneakyThrows
    public void UninstallApp(String strPackage, boolean bEnabled) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {

        if (isNotPermitted("UninstallApp")) {
            throw new Exception("[UninstallApp] App not permitted to use this method");
        }

        // This overload applies to one package through setBlockUninstallApp. The one-argument
        // overload calls setUninstallApp with no package.
        controlClass.getMethod("setBlockUninstallApp", String.class, boolean.class).invoke(controlInstance, strPackage, bEnabled);

    }

    @Override
    @SneakyThrows
    public void UninstallApp(boolean bEnabled) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {

        // Permission is checked under the same name as the per-package overload, so one grant
        // covers both.
        if (isNotPermitted("UninstallApp")) {
            throw new Exception("[UninstallApp] App not permitted to use this method");
        }

        controlClass.getMethod("setUninstallApp", boolean.class).invoke(controlInstance, bEnabled);

    }

    @Override
    @SneakyThrows
    public void UninstallCustomerCaCertificate(CA_TYPE enumCaType, String strCaCertificate) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {

        if (isNotPermitted("UninstallCustomerCaCertificate")) {
            throw new Exception("[UninstallCustomerCaCertificate] App not permitted to use this method");
        }

        Log.i(logTag, "UninstallCustomerCaCertificate");

        if (isCustomerSignature()) {
            throw new Exception("Application signature is not enhanced");
        }

        // Result codes: 0 is success, 1 means the certificate does not exist, 2 means an invalid
        // CA type. Any other value is reported as an unknown error.
        int res = (int) controlClass.getMethod("uninstallCustomerCaCertificate", int.class, String.class).invoke(controlInstance, enumCaType.getValue(), strCaCertificate);
        Log.i(logTag, "UninstallCustomerCaCertificate res=" + res);

        switch (res) {
            case 0:
                break;
            case 1:
                throw new Exception("uninstallCustomerCaCertificate error: uninstall fail fot CA certificate is not exists");
            case 2:
                throw new Exception("uninstallCustomerCaCertificate error: uninstall fail for invalid catype");
            default:
                throw new Exception("uninstallCustomerCaCertificate error: uninstall fail for unknown error");
        }

    }

    @Override
    @SneakyThrows
    public void UnnecessaryLogsEnable(boolean bEnable) throws RemoteException {

        if (isNotPermitted("UnnecessaryLogsEnable")) {
            throw new Exception("[UnnecessaryLogsEnable] App not permitted to use this method");
        }

        Log.i(logTag, "UnnecessaryLogsEnable: " + bEnable);

        // Locking on logModeService serializes concurrent calls, so setAutoLock and setMode from
        // two callers never interleave. setAutoLock(true) is always sent before the mode change. A
        // RemoteException is printed and rethrown unchanged.
        synchronized (logModeService) {
            try {
                deviceManagerProcess.setAutoLock(true);
                logModeService.setMode(bEnable);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw e;
            }
        }

    }

    @Override
    @SneakyThrows
    public void UseOfSDCards(boolean bEnabled) {

        if (isNotPermitted("UseOfSDCards")) {
            throw new Exception("[UseOfSDCards] App not permitted to use this method");
        }

        Log.i(logTag, "UseOfSDCards " + bEnabled);

        if (!android.os.Build.MODEL.equals("GPOS780")) {
            throw new Exception("[UseOfSDCards] Method not available");
        }

        try {
            // The remote method blocks when given true, so the flag is inverted:
            // UseOfSDCards(false) sends true.
            controlClass.getMethod("blockUseOfSDCards", boolean.class).invoke(controlInstance, !bEnabled);
        } catch (Exception e) {
            Log.e(logTag, "UseOfSDCards  error:" + e.getMessage());
            throw new Exception("[UseOfSDCards]  error:" + e.getMessage());
        }

    }

    @Override
    @SneakyThrows
    public void UssdMessagesEnabled(boolean bEnabled) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {

        if (isNotPermitted("UssdMessagesEnabled")) {
            throw new Exception("[UssdMessagesEnabled] App not permitted to use this method");
        }

        Log.i(logTag, "UssdMessagesEnabled(): " + bEnabled);

        controlClass.getMethod("setUssdMessagesEnabled", boolean.class).invoke(controlInstance, bEnabled);

    }

    @Override
    @SneakyThrows
    public String VersionGet() {

        if (isNotPermitted("VersionGet")) {
            throw new Exception("[VersionGet] App not permitted to use this method");
        }

        // The version string is constant but is returned only after the permission check passes.
        return "2.1.19-668c185a";
    }

    /**
     * Turns the list into a comma-separated string in input order. Example: [PRINTER, HEADSET]
     * gives "printer,audio". Duplicates are kept, so [PRINTER, PRINTER] gives "printer,printer". A
     * null or empty list throws.
     */
    public String toBluetoothOptions(List<ENABLE_BLUETOOTH_DEVICES> optionsArray) throws Exception {
        String stringOptions;
        String options = "";
        if (optionsArray == null || optionsArray.isEmpty())
            throw new Exception("The list cannot be empty");

        // DEFAULT or BLOCK_ALL with any other entry is rejected, including a repeat of itself:
        // [DEFAULT, DEFAULT] throws.
        if ((optionsArray.contains(ENABLE_BLUETOOTH_DEVICES.DEFAULT) ||
                optionsArray.contains(ENABLE_BLUETOOTH_DEVICES.BLOCK_ALL)) && optionsArray.size() > 1)
            throw new Exception("Options 'DEFAULT' and 'BLOCK_ALL' must be used alone.");

        for (ENABLE_BLUETOOTH_DEVICES option : optionsArray) {

            switch (option) {
                case DEFAULT:
                    stringOptions = "all";
                    break;
                case BLOCK_ALL:
                    stringOptions = "invisible";
                    break;
                case PRINTER:
                    stringOptions = "printer";
                    break;
                case HEADSET:
                    stringOptions = "audio";
                    break;
                default:
                    throw new Exception("Option not available");
            }

            // The comma goes only between entries, so a single option has no separator.
            if (options.length() > 0) {
                options += ",";
            }
            options += stringOptions;

        }

        return options;
    }

    /**
     * Maps each icon to its name in the same order. An empty list gives an empty list. A null list
     * or null element throws NullPointerException. BATTERY_SAVER or an unlisted value aborts the
     * whole conversion, so no partial list is returned.
     */
    public List<String> toStatusbarIconNames(List<ORDER_ICON_STATUSBAR> listIcons) throws Exception {
        List<String> listIconsStringNames = new ArrayList<String>();

        for (int i = 0; i < listIcons.size(); i++) {
            String name;

            switch (listIcons.get(i)) {
                case LOCATION:
                    name = "location";
                    break;
                case AIRPLANE:
                    name = "airplane";
                    break;
                case WIFI:
                    name = "wifi";
                    break;
                case BLUETOOTH:
                    name = "bt";
                    break;
                case MOBILE_DATA:
                    name = "cell";
                    break;
                case HOTSPOT:
                    name = "hotspot";
                    break;
                case CAST:
                    name = "cast";
                    break;
                case FLASHLIGHT:
                    name = "flashlight";
                    break;
                case NIGHT_LIGHT:
                    name = "night";
                    break;
                case DO_NOT_DISTURB:
                    name = "dnd";
                    break;
                case DATA_SAVER:
                    name = "saver";
                    break;
                case BATTERY_SAVER:
                    throw new Exception("[BATTERY_SAVER] Option not available");
                case INVERT_COLORS:
                    name = "inversion";
                    break;
                case DARK_THEME:
                    name = "dark";
                    break;
                default:
                    throw new Exception("Option not available");
            }

            listIconsStringNames.add(name);

        }

        return listIconsStringNames;
    }

    @Override
    @SneakyThrows
    public void clearApp(String strPackage) throws IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {

        if (isNotPermitted("clearApp")) {
        	throw new Exception("[clearApp] App not permitted to use this method");
        }

        controlClass.getMethod("clearAppUserData", String.class).invoke(controlInstance, strPackage);

    }
}
