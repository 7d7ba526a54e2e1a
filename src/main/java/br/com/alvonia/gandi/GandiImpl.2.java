package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import br.com.alvonia.gandi.enums.BUTTON_ACTION;
import br.com.alvonia.gandi.enums.CUSTOMIZE_BUTTON;
import br.com.alvonia.gandi.enums.DAYDREAM_MODE;
import br.com.alvonia.gandi.enums.ENABLE_BLUETOOTH_DEVICES;
import br.com.alvonia.gandi.enums.F1_BUTTON_FUNCTION;
import br.com.alvonia.gandi.enums.NAVIGATION_BUTTON;
import br.com.alvonia.gandi.enums.WIFI_MODE;
import br.com.alvonia.gandi.modal.APP_USAGE_BATTERY;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

class GandiImpl implements IGandi{

    private DalLiteUser deviceInfo;
    private SettingsRemote settings;
    private CertificateProvider signatureChecker;
    private String logTag = GandiImpl.class.getName();

    private List<String> allowedMethods = new ArrayList<>();
    private Context context;


    @Override
    @SneakyThrows
    public void BatteryPercentEnabled(boolean state) {
        // A true result from checkMethodPermission means the caller is refused. The check runs
        // before any settings call, so a refused caller changes nothing.
        if (checkMethodPermission("BatteryPercentEnabled"))
            throw new Exception("[BatteryPercentEnabled] App not permitted to use this method");
        settings.setEnabledJRemote(state);
    }

    @Override
    @SneakyThrows
    public void BlockHomeButtonEffect(String ComponentName, boolean state) throws RemoteException {
        if (checkMethodPermission("BlockHomeButtonEffect"))
            throw new Exception("[BlockHomeButtonEffect] App not permitted to use this method");
        settings.setNamedDRemote(ComponentName, state);
    }

    @Override
    @SneakyThrows
    public void BootAnimationSet(String packageAnimation) throws RemoteException {
        if (checkMethodPermission("BootAnimationSet"))
            throw new Exception("[BootAnimationSet] App not permitted to use this method");

        settings.setLabelRemote(packageAnimation);
    }

    @Override
    @SneakyThrows
    public void BootFirstAnimation(String packageAnimation) throws RemoteException {
        if (checkMethodPermission("BootFirstAnimation"))
            throw new Exception("[BootFirstAnimation] App not permitted to use this method");

        settings.setKeyRemote(packageAnimation);
    }

    @Override
    @SneakyThrows
    public void C1VisibleMenusConfiguration(Boolean isVisibleIrmaneEdit) {
        // Always throws, even before the permission check, so every caller sees "not available"
        // whatever its permissions.
        throw new Exception("[C1VisibleMenusConfiguration] Method not available");
    }

    @Override
    @SneakyThrows
    public void CaNotificationEnable(boolean enable) throws RemoteException {
        if (checkMethodPermission("CaNotificationEnable"))
            throw new Exception("[CaNotificationEnable] App not permitted to use this method");

        settings.setEnabledXRemote(enable);
    }

    @Override
    @SneakyThrows
    public void CameraDoubleTapPowerEnabled(boolean state) throws RemoteException {
        if (checkMethodPermission("CameraDoubleTapPowerEnabled"))
            throw new Exception("[CameraDoubleTapPowerEnabled] App not permitted to use this method");

        settings.setEnabledQRemote(state);
    }

    @Override
    @SneakyThrows
    public void CameraEnabled(boolean state) throws RemoteException {
        if (checkMethodPermission("CameraEnabled"))
            throw new Exception("[CameraEnabled] App not permitted to use this method");

        settings.setNfcEnabled(state);
    }

    @Override
    @SneakyThrows
    public void CameraHardwareEnable(boolean state) throws RemoteException {
        if (checkMethodPermission("CameraHardwareEnable"))
            throw new Exception("[CameraHardwareEnable] App not permitted to use this method");

        // the service expects the inverted flag
        settings.setEnabledBRemote(!state);
    }

    @Override
    @SneakyThrows
    public void CanInstallUnknownAppsEnabled(String packageName, boolean state) {
        throw new Exception("[CanInstallUnknownAppsEnabled] Method not available");
    }

    @Override
    @SneakyThrows
    public void ChangeFunctionButtonBehavior(F1_BUTTON_FUNCTION option) throws RemoteException {
        if (checkMethodPermission("ChangeFunctionButtonBehavior"))
            throw new Exception("[ChangeFunctionButtonBehavior] App not permitted to use this method");
        // The model is read once and used for two checks. GPOS760 is refused outright, and
        // GPOS790M is refused only for the PRINTER option.
        String model = Build.MODEL;
        if (model.equals("GPOS760"))
            throw new Exception("[ChangeFunctionButtonBehavior] Method not available");

        // The signature check comes after the model check, so on GPOS760 callers get "not
        // available" rather than the signature error.
        if (isCustomer())
            throw new Exception("Application signature is not enhanced.");

        KeyFunction Func;
        // A null option throws NullPointerException at this enum switch, before any case or the
        // default branch is reached.
        switch (option) {
            case PRINTER:
                if (model.equals("GPOS790M"))
                    throw new Exception("[ChangeFunctionButtonBehavior] type not available: " + option);
                Func = KeyFunction.PRINTER;
                break;
            case DISABLE_BUTTON:
                Func = KeyFunction.DISABLE_BUTTON;
                break;
            case VOLUME_INCREASE:
                Func = KeyFunction.VOLUME_INCREASE;
                break;
            case VOLUME_DECREASE:
                Func = KeyFunction.VOLUME_DECREASE;
                break;
            case HIDE_VOLUME_BAR:
                Func = KeyFunction.HIDE_VOLUME_BAR;
                break;
            default:
                throw new Exception("[ChangeFunctionButtonBehavior] Option not available: " + option);
        }
        settings.setKeyFunction(Func);
    }

    @Override
    @Deprecated
    @SneakyThrows
    public void ChangeFunctionButtonBehavior(boolean printerFunction) {
        // Always throws. Only the F1_BUTTON_FUNCTION overload changes the button.
        throw new Exception("[ChangeFunctionButtonBehavior] method has been deprecated");
    }

    @Override
    @SneakyThrows
    public void ChangeLabelStatusAboutDevice(String text) throws RemoteException {
        if (checkMethodPermission("ChangeLabelStatusAboutDevice"))
            throw new Exception("[ChangeLabelStatusAboutDevice] App not permitted to use this method");

        // Null and empty text are rejected before anything is logged or sent.
        if (text == null || text.isEmpty())
            throw new Exception("[ChangeLabelStatusAboutDevice] Text is null or empty");

        Log.d(logTag, "ChangeLabelStatusAboutDevice String: " + text);
        settings.setUriRemote(text);
    }

    @Override
    @SneakyThrows
    public void ChangeLabelSubTitleStatusAboutDevice(String aboutDevice) throws RemoteException {
        if (checkMethodPermission("ChangeLabelSubTitleStatusAboutDevice"))
            throw new Exception("[ChangeLabelSubTitleStatusAboutDevice] App not permitted to use this method");

        if (isCustomer())
            throw new Exception("Application signature is not enhanced.");

        Log.d(logTag, "ChangeLabelSubTitleStatusAboutDevice label: " + aboutDevice);
        settings.setPackageRemote(aboutDevice);
    }

    @Override
    @SneakyThrows
    public void ClearApp(String packageName) throws RemoteException {
        if (checkMethodPermission("ClearApp"))
            throw new Exception("[ClearApp] App not permitted to use this method");

        // Runs only on GPOS790M. The package name is sent as a one-element command array.
        if(!Build.MODEL.equals("GPOS790M"))
            throw new Exception("[clearApp] Method not available");

        settings.runCommandsRemote(new String[]{packageName});
    }

    @Override
    @SneakyThrows
    public void ClearUserData(String... cmds) throws RemoteException {
        if (checkMethodPermission("ClearUserData"))
            throw new Exception("[ClearUserData] App not permitted to use this method");

        // These five resets always run before the caller's commands. If any of them throws, none
        // of the commands in cmds are run. An empty cmds still performs all five resets.
        resetWallpaper();
        forgetAllWifiNetworks();
        unpairAllBluetoothDevices();
        ApnRestore();
        wipeSdCard();

        Log.d(logTag, "[START] ClearUserData");
        settings.runCommandsRemote(cmds);
        Log.d(logTag, "[END] ClearUserData");
    }

    @Override
    @SneakyThrows
    public int ClearUserDataGS(String... cmds) {
        // Always throws, so the int result is never returned.
        throw new Exception("[ClearUserDataGS] Method not available");
    }

    @Override
    @SneakyThrows
    public void ConfigureGlobalProxy(String host, int port) throws RemoteException {
        if (checkMethodPermission("ConfigureGlobalProxy"))
            throw new Exception("[ConfigureGlobalProxy] App not permitted to use this method");

        // The host and port are passed on as given. There is no range or null check here.
        settings.setIntSettingRemote(host, port);
    }

    @Override
    @SneakyThrows
    public ContentValues CurrentApnGet() throws RemoteException {
        if (checkMethodPermission("CurrentApnGet"))
            throw new Exception("[CurrentApnGet] App not permitted to use this method");

        Log.i(logTag, "CurrentApnGet");
        // Returns null when no entry's _id equals the connected id, which includes an empty list.
        // A null connected id matches nothing because String.equals(null) is false.
        List<ContentValues> list = ApnListGet();
        String id = ApnGetConnectedId();

        for (ContentValues values : list)
            if (values.getAsString("_id").equals(id))
                return values;

        return null;
    }

    @Override
    @SneakyThrows
    public void CustomizeNavigationButtons(CUSTOMIZE_BUTTON type, String altApp) throws RemoteException {
        if (checkMethodPermission("CustomizeNavigationButtons"))
            throw new Exception("[CustomizeNavigationButtons] App not permitted to use this method");

        if (Build.MODEL.equals("GPOS760"))
            throw new Exception("[CustomizeNavigationButtons] Method not available");

        if (isCustomer())
            throw new Exception("Application signature is not enhanced");

        // A null type throws NullPointerException at the switch, before the default branch.
        SoftButton button;
        switch (type){
            case BACK_BUTTON:
                button = SoftButton.BACK_BUTTON;
                break;

            case HOME_BUTTON:
                button = SoftButton.HOME_BUTTON;
                break;

            case MENU_BUTTON:
                button = SoftButton.MENU_BUTTON;
                break;

            default:
                // Reached for any CUSTOMIZE_BUTTON value other than BACK, HOME or MENU.
                throw new Exception("[CustomizeNavigationButtons] type not available: null");
        }
        settings.setNamedOptionF2(button, altApp);
    }

    @Override
    @SneakyThrows
    public void DarkThemeEnabled(boolean enable) throws RemoteException {
        if (checkMethodPermission("DarkThemeEnabled"))
            throw new Exception("[DarkThemeEnabled] App not permitted to use this method");

        settings.DarkThemeEnabled(enable);
    }

    @Override
    @SneakyThrows
    public void DaydreamActiveSet(String id) throws RemoteException {
        if (checkMethodPermission("DaydreamActiveSet"))
            throw new Exception("[DaydreamActiveSet] App not permitted to use this method");

        settings.setStringSettingRemote(id);
    }

    @Override
    @SneakyThrows
    public void DaydreamEnable(boolean enable) throws RemoteException {
        if (checkMethodPermission("DaydreamEnable"))
            throw new Exception("[DaydreamEnable] App not permitted to use this method");

        settings.setEnabledFRemote(enable);
    }

    @Override
    @SneakyThrows
    public void DaydreamModeSet(DAYDREAM_MODE option) throws RemoteException {
        if (checkMethodPermission("DaydreamModeSet"))
            throw new Exception("[DaydreamModeSet] App not permitted to use this method");

        settings.setSleepPolicy(toDaydreamPolicy(option));
    }

    @Override
    @SneakyThrows
    public void DoubleTapButtonActionSet(NAVIGATION_BUTTON button, BUTTON_ACTION action) throws RemoteException {
        if (checkMethodPermission("DoubleTapButtonActionSet"))
            throw new Exception("[DoubleTapButtonActionSet] App not permitted to use this method");

        settings.setPolicyT2B(toNavigationButtonKind(button), toButtonBehavior(action));
    }

    @Override
    @SneakyThrows
    public void EnableBluetoothDevices(List<ENABLE_BLUETOOTH_DEVICES> list) throws RemoteException {
        if (checkMethodPermission("EnableBluetoothDevices"))
            throw new Exception("[EnableBluetoothDevices] App not permitted to use this method");

        if (isCustomer())
            throw new Exception("Application signature is not enhanced");

        // Null and empty lists are rejected, but only after the permission and signature checks
        // have passed.
        if (list == null || list.isEmpty())
            throw new Exception("[ENABLE_BLUETOOTH_DEVICES] The list cannot be empty");

        settings.applyBlockList(toBluetoothDeviceTypes(list));
    }

    @Override
    @SneakyThrows
    public void EnableBluetoothFileTransfer(boolean enable) throws RemoteException {
        if (checkMethodPermission("EnableBluetoothFileTransfer"))
            throw new Exception("[EnableBluetoothFileTransfer] App not permitted to use this method");

        settings.setEthernetEnabledRemote(enable);
    }

    @Override
    @SneakyThrows
    public void EnableBrightnessReduction(boolean enable) throws RemoteException {
        if (checkMethodPermission("EnableBrightnessReduction"))
            throw new Exception("[EnableBrightnessReduction] App not permitted to use this method");

        settings.setOtaEnabled(enable);
    }

    @Override
    @SneakyThrows
    public void EnableBrightnessReduction(boolean enable, int level) {
        throw new Exception("[enableBrightnessReduction] Method not available");
    }

    @Override
    @SneakyThrows
    public void EnableClipboardOverlay(boolean enable) throws RemoteException {
        if (checkMethodPermission("EnableClipboardOverlay"))
            throw new Exception("[EnableClipboardOverlay] App not permitted to use this method");

        // GPOS760 is the only model refused here.
        if (Build.MODEL.equals("GPOS760"))
            throw new Exception("[EnableClipboardOverlay] Method available from Android 13");

        settings.getConnectivityStateRemote(enable);
    }

    @Override
    @SneakyThrows
    public void EnableDebugInstallMode(boolean enable) throws RemoteException {
        if (checkMethodPermission("EnableDebugInstallMode"))
            throw new Exception("[EnableDebugInstallMode] App not permitted to use this method");

        if (isCustomer())
            throw new Exception("Application signature is not enhanced.");

        settings.setPowerSaveEnabled(enable);
    }

    @Override
    @SneakyThrows
    public void EnableNightLight(boolean enable) {
        throw new Exception("[EnableNightLight] Method not available");
    }

    @Override
    @SneakyThrows
    public void EnablePermissionsChange(boolean enable) {
        throw new Exception("[EnablePermissionsChange] Method not available");
    }

    @Override
    @SneakyThrows
    public int EnableScreenRotation(boolean enable) throws RemoteException {
        if (checkMethodPermission("EnableScreenRotation"))
            throw new Exception("[EnableScreenRotation] App not permitted to use this method");

        if (isCustomer())
            throw new Exception("Application signature is not enhanced.");

        // The order of checks is permission, then signature, then model. A caller failing more
        // than one check sees the earliest failure.
        if (!Build.MODEL.equals("GPOS790M"))
            throw new Exception("[EnableScreenRotation] Method not available");

        // The service's int result is returned unchanged.
        return settings.getStateForFlagRemote(enable);
    }

    @Override
    @SneakyThrows
    public void EnableStorageFullNotification(boolean enable) throws RemoteException {
        if (checkMethodPermission("EnableStorageFullNotification"))
            throw new Exception("[EnableStorageFullNotification] App not permitted to use this method");

        if (isCustomer())
            throw new Exception("Application signature is not enhanced.");

        Log.d(logTag, "EnableStorageFullNotification enable: "+ enable);
        settings.setEnabledRRemote(enable);
    }

    @Override
    @SneakyThrows
    public void EnableStorageLowNotification(boolean enable) {
        throw new Exception("[EnableStorageLowNotification] Method not available");
    }

    @Override
    @SneakyThrows
    public void FileManagerEnable(boolean enable) throws RemoteException {
        if (checkMethodPermission("FileManagerEnable"))
            throw new Exception("[FileManagerEnable] App not permitted to use this method");

        settings.setEnabledHRemote(enable);
    }

    @Override
    @SneakyThrows
    public void ForceWifiMode(WIFI_MODE option) throws RemoteException {
        if (checkMethodPermission("ForceWifiMode"))
            throw new Exception("[ForceWifiMode] App not permitted to use this method");

        settings.setWifiMode(toWifiModeSetting(option));
    }

    @Override
    @SneakyThrows
    public void ForgetAllWiFi() throws RemoteException {
        if (checkMethodPermission("ForgetAllWiFi"))
            throw new Exception("[ForgetAllWiFi] App not permitted to use this method");

        settings.resetRemote();
    }

    @Override
    @SneakyThrows
    public void GalleryEnabled(boolean enable) throws RemoteException {
        if (checkMethodPermission("GalleryEnabled"))
            throw new Exception("[GalleryEnabled] App not permitted to use this method");

        settings.setEnabledTRemote(enable);
    }

    @Override
    @SneakyThrows
    public Float GetBatteryLevel() throws RemoteException {
        if (checkMethodPermission("GetBatteryLevel"))
            throw new Exception("[GetBatteryLevel] App not permitted to use this method");

        if(Build.MODEL.equals("GPOS760"))
            throw new Exception("[GetBatteryLevel] Method not available");

        // The raw service reading is divided by 1000, so a raw 3850 is returned as 3.85.
        return settings.getFloatValueRemote() / 1000.0F;
    }

    @Override
    @SneakyThrows
    public float GetBatteryUsage(String packageName) throws RemoteException {
        if (checkMethodPermission("GetBatteryUsage"))
            throw new Exception("[GetBatteryUsage] App not permitted to use this method");

        return settings.getFloatSettingRemote(packageName);
    }

    @Override
    @SneakyThrows
    public List<APP_USAGE_BATTERY> GetBatteryUsageOfEachApp() throws RemoteException {
        if (checkMethodPermission("GetBatteryUsageOfEachApp"))
            throw new Exception("[GetBatteryUsageOfEachApp] App not permitted to use this method");

        List<APP_USAGE_BATTERY> appUsageBatteries = new ArrayList<>();
        // Each parcel becomes one entry, with its text as the package name and its amount as the
        // battery usage.
        for (AmountParcel settingsParcel : settings.getPolicyListRemote()) {
            APP_USAGE_BATTERY appUsageBattery = new APP_USAGE_BATTERY();
            appUsageBattery.setPackageName(settingsParcel.text);
            appUsageBattery.setBatteryUsage(settingsParcel.amount);
            appUsageBatteries.add(appUsageBattery);
        }
        // An empty result is reported as an exception, never returned as an empty list.
        if(appUsageBatteries.isEmpty())
            throw new Exception("[GetBatteryUsageOfEachApp] List Apps null or empty");

        return appUsageBatteries;
    }

    @Override
    @SneakyThrows
    public boolean GetCameraDisabled(ComponentName cameraComponent) throws RemoteException {
        if (checkMethodPermission("GetCameraDisabled"))
            throw new Exception("[GetCameraDisabled] App not permitted to use this method");

        return settings.isComponentEnabledRemote(cameraComponent);
    }

    @Override
    @SneakyThrows
    public String GetChargerPmicRegisterValue() {
        throw new Exception("[GetChargerPmicRegisterValue] Method not available");
    }

    @Override
    @SneakyThrows
    public String GetConfigFile() throws RemoteException {
        if (checkMethodPermission("GetConfigFile"))
            throw new Exception("[GetConfigFile] App not permitted to use this method");

        // The permission and signature checks sit outside the try block, so their exceptions still
        // reach the caller.
        if (isCustomer())
            throw new Exception("Application signature is not enhanced");

        // Stays null unless the provider returns a bundle without an "error" key. A null bundle,
        // an error entry or any exception all end with null being returned.
        String version = null;
        try {
            Log.i(logTag, "GetConfigFile");
            Uri uri = Uri.parse("content://br.com.alvonia.autostart.newconfig.device.system.CustomContentProvider");
            // Calls provider method "GetConfigFile" with an empty argument and no extras.
            Bundle resultBundle = context.getContentResolver().call(uri, "GetConfigFile", "", null);
            if (resultBundle != null) {
                if (resultBundle.containsKey("error")) {
                    String error = resultBundle.getString("error");
                    Log.e(logTag, "Erro recebido do ContentProvider: " + error);
                } else {
                    // A bundle without a "json" key also yields null.
                    version = resultBundle.getString("json", null);
                    Log.i(logTag, "Vers\u00e3o da config recebida: " + version);
                }
            } else {
                Log.w(logTag, "Bundle retornado \u00e9 nulo.");
            }
        } catch (Exception e) {
            Log.e(logTag, "Exce\u00e7\u00e3o ao obter config: " + e.getMessage(), e);
        }
        return version;
    }

    @Override
    @SneakyThrows
    public String GetDeviceSerialNumber() {
        if (checkMethodPermission("GetDeviceSerialNumber"))
            throw new Exception("[GetDeviceSerialNumber] App not permitted to use this method");

        // Only the permission check applies to this method. Unlike several others, it has no model
        // or signature check.
        return deviceInfo.getPrimaryModule().getSerialNumber();
    }

}
