package br.com.alvonia.gandi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import br.com.alvonia.gandi.enums.BUTTON_ACTION;
import br.com.alvonia.gandi.enums.CA_TYPE;
import br.com.alvonia.gandi.enums.MODULE;
import br.com.alvonia.gandi.enums.NAVIGATION_BUTTON;
import br.com.alvonia.gandi.enums.ORDER_ICON_STATUSBAR;
import br.com.alvonia.gandi.enums.ORDER_ICON_STATUSBAR_ANDROID13;
import br.com.alvonia.gandi.enums.SIM_CARD;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import lombok.SneakyThrows;

class GandiImpl3 implements IGandi
{
    private String logTag = GandiImpl3.class.getName();
    private Context context;
    private Class controlClass;
    private Object controlInstance;
    private DeviceManagerClient configBridge;
    private PosApiClient bridge;
    private PosSdkClient batteryReader;


    @Override
    @SneakyThrows
    public void InstallCAcertificate(CA_TYPE type, String fileName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        int res;
        // Check order is permission, then signature, then model. A denied app therefore sees the
        // permission message even on an unsupported model.
        if (isMethodDenied("InstallCAcertificate"))
            throw new Exception("[InstallCAcertificate] App not permitted to use this method");

        Log.i(logTag, "InstallCAcertificate [2]");

        if(isCustomerSignature())
            throw new Exception("Application signature is not enhanced");

        Method method = null;
        // Only TYPE_SYSTEM_CA goes to the system store. Every other CA_TYPE installs into the user
        // store.
        if(type == CA_TYPE.TYPE_SYSTEM_CA)  {
            method = controlClass.getMethod("installCAcertificate", String.class);
        } else {
            method = controlClass.getMethod("installUserCAcertificate", String.class);
        }

        res = (Integer) method.invoke(controlInstance, fileName);
        Log.i(logTag, "InstallCAcertificate res="+res);

        // 0 is success. 2, 3 and 4 map to specific errors, and any other code, 1 included, is
        // reported as unknown.
        switch (res) {
            case 0:
                break;
            case 2:
                throw new Exception("InstallCAcertificate error: ERROR_FILE_NOT_FOUND ");
            case 3:
                throw new Exception("InstallCAcertificate error: ERROR_FILE_INVALID_TYPE ");
            case 4:
                throw new Exception("InstallCAcertificate error: ERROR_FILE_IS_EXISTS ");
            default:
                throw new Exception("InstallCAcertificate error: ERROR_UNKNOWN ");
        }
    }


    @Override
    @SneakyThrows
    public void InstallCAcertificate(String fileName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        int res;
        if (isMethodDenied("InstallCAcertificate"))
            throw new Exception("[InstallCAcertificate] App not permitted to use this method");

        Log.i(logTag, "InstallCAcertificate [1]");

        if(isCustomerSignature())
            throw new Exception("Application signature is not enhanced");

        // This overload always installs into the system store, the same as TYPE_SYSTEM_CA in the
        // two-argument form.
        Method method = controlClass.getMethod("installCAcertificate", String.class);

        res = (Integer) method.invoke(controlInstance, fileName);
        Log.i(logTag, "InstallCAcertificate res="+res);

        switch (res) {
            case 0:
                break;
            case 2:
                throw new Exception("InstallCAcertificate error: ERROR_FILE_NOT_FOUND ");
            case 3:
                throw new Exception("InstallCAcertificate error: ERROR_FILE_INVALID_TYPE ");
            case 4:
                throw new Exception("InstallCAcertificate error: ERROR_FILE_IS_EXISTS ");
            default:
                throw new Exception("InstallCAcertificate error: ERROR_UNKNOWN ");
        }
    }


    @Override
    @SneakyThrows
    public boolean IsAppForeground(String packageName)
    {
        if (isMethodDenied("IsAppForeground"))
            throw new Exception("[IsAppForeground] App not permitted to use this method");

        Log.i(logTag, "IsAppForeground "+packageName);

        // Only GPOS780 supports this call. Every other model throws before any reflection happens.
        if(!Build.MODEL.equals("GPOS780"))
            throw new Exception("[IsAppForeground] Method not available");

        boolean result = false;
        try {
            Method method = this.controlClass.getMethod("isForeground", String.class);
            result = (boolean) method.invoke(controlInstance, packageName);
        }
        catch(Exception ex)
        {
            // Any reflection or cast failure is logged and rethrown as a plain Exception with the
            // method tag. The original exception type is lost.
            Log.e(logTag, "IsAppForeground  error:"+ex.getMessage());
            throw new Exception("[IsAppForeground]  error:"+ex.getMessage());
        }
        return result;
    }


    @Override
    @SneakyThrows
    public boolean IsBackKeyEnabled()
    {
        throw new Exception("[IsBackKeyEnabled] Method not available");
    }


    @Override
    @SneakyThrows
    public boolean IsDeviceEnabled()
    {
        boolean isEnabled;
        if (isMethodDenied("IsDeviceEnabled"))
            throw new Exception("[IsDeviceEnabled] App not permitted to use this method");

        if(!Build.MODEL.equals("GPOS780"))
            throw new Exception("[IsDeviceEnabled] Method not available");

        // The device counts as enabled whenever this marker file is absent, including when the
        // directory does not exist.
        File file = new File("/sdcard/.TAMPER", "blockDevice.alvonia");

        isEnabled = !file.exists();

        return isEnabled;
    }


    @Override
    @SneakyThrows
    public boolean IsHomeKeyEnabled()
    {
        throw new Exception("[IsHomeKeyEnabled] Method not available");
    }


    @Override
    @SneakyThrows
    public boolean IsMenuKeyEnabled()
    {
        throw new Exception("[IsMenuKeyEnabled] Method not available");
    }


    @Override
    @SneakyThrows
    public boolean IsMobileDataEnabled()
    {
        boolean result;
        if (isMethodDenied("IsMobileDataEnabled"))
            throw new Exception("[IsMobileDataEnabled] App not permitted to use this method");

        Log.i(logTag, "IsMobileDataEnabled");
        try {
            Method method = this.controlClass.getMethod("isMobileDataEnabled");
            result = (boolean) method.invoke(controlInstance);
        }
        catch(Exception ex)
        {
            Log.e(logTag, "isMobileDataEnabled  error:"+ex.getMessage());
            throw new Exception("[IsMobileDataEnabled]  error:"+ex.getMessage());
        }
        return result;
    }


    @Override
    @SneakyThrows
    public boolean IsModuleEnabled(MODULE module) throws RemoteException
    {
        boolean isEnabled = false;
        if (isMethodDenied("IsModuleEnabled"))
            throw new Exception("[IsModuleEnabled] App not permitted to use this method");

        if(!Build.MODEL.equals("GPOS780"))
            throw new Exception("[IsModuleEnabled] Method not available");

        Log.d(logTag, "[START] IsModuleEnabled");
        PosSdkClient.DeviceModule moduleType = toModuleType(module);
        // Module state is read through the PosSdkClient, not through the reflective control class.
        isEnabled = batteryReader.isModuleEnabled(moduleType);
        return isEnabled;
    }


    @Override
    @SneakyThrows
    public void LauncherEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (isMethodDenied("LauncherEnabled"))
            throw new Exception("[LauncherEnabled] App not permitted to use this method");

        Log.i(logTag, "LauncherEnabled(): " + enable);
        String theFirstApp_packageName = null;
        String theFirstApp_name = null;

        if(Build.MODEL.equals("GPOS780")) {
            PackageManager manager = this.context.getPackageManager();

            // List possible activities
            List<ResolveInfo> landingActivities = queryHomeActivities(manager);

            //Get default launcher
            String defaultLauncherPkg = getHomePackage(manager);

            // Built launcher list
            for (ResolveInfo ri : landingActivities) {
                String name = ri.activityInfo.name;

                // The stock Quickstep launcher and the settings fallback home are never picked as
                // the replacement launcher.
                if(name.equals("com.android.launcher3.uioverrides.QuickstepLauncher") || name.equals("com.android.settings.FallbackHome"))
                    continue;

                // Each match overwrites the previous one, so the last qualifying activity in query
                // order is kept, not the first.
                theFirstApp_packageName = ri.activityInfo.packageName;
                theFirstApp_name = ri.activityInfo.name;
            }

            Log.d(logTag, "Default launcher: " + defaultLauncherPkg);

            // This throws whether enabling or disabling, before setLauncherEnabled is reached.
            if (theFirstApp_packageName == null) {
                throw new Exception("There is no other launcher app.");
            }

            // The default launcher is switched only when the current default is the stock
            // launcher3 package. Any other default is left unchanged.
            if (defaultLauncherPkg.equals("com.android.launcher3")) {
                invokeSetDefaultLauncher(theFirstApp_packageName, theFirstApp_name);
            }
        }
        // This runs on every model. Only the launcher preparation above is limited to GPOS780.
        Method method = controlClass.getMethod("setLauncherEnabled", boolean.class);
        method.invoke(controlInstance, enable);
    }


    @Override
    @SneakyThrows
    public void LocationEnable(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (isMethodDenied("LocationEnable"))
            throw new Exception("[LocationEnable] App not permitted to use this method");

        Method method = controlClass.getMethod("setLocationEnabled", boolean.class);
        method.invoke(controlInstance, enable);
    }


    @Override
    @SneakyThrows
    public void LockScreenCameraVisibility(boolean enabled) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (isMethodDenied("LockScreenCameraVisibility"))
            throw new Exception("[LockScreenCameraVisibility] App not permitted to use this method");

        // Unlike the other model checks, this one rejects GPOS780 and lets every other model
        // through.
        if(Build.MODEL.equals("GPOS780"))
            throw new Exception("[LockScreenCameraVisibility] Method not available");

        Method method = controlClass.getMethod("setKeyguardCameraVisibility", boolean.class);
        method.invoke(controlInstance, enabled);
    }


    @Override
    @SneakyThrows
    public void LongTapButtonActionSet(NAVIGATION_BUTTON button, BUTTON_ACTION action) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (isMethodDenied("LongTapButtonActionSet"))
            throw new Exception("[LongTapButtonActionSet] App not permitted to use this method");

        // The enum values are passed straight through as the integer IDs the control method
        // expects.
        int buttonID = button.getValue();
        int actionID = action.getValue();
        Method method = controlClass.getMethod("setLongTapButtonBehavior", int.class, int.class);

        method.invoke(controlInstance, buttonID, actionID);
    }


    @Override
    @SneakyThrows
    public void MediaVolumeSet(int percentage)
    {
        // Permission is looked up under "SetVolumePercent", not "MediaVolumeSet". Deny lists must
        // use that name.
        if (isMethodDenied("SetVolumePercent"))
            throw new Exception("[SetVolumePercent] App not permitted to use this method");

        if(!Build.MODEL.equals("GPOS780"))
            throw new Exception("[SetVolumePercent] Method not available");

        // The bounds are inclusive, so 0 mutes the stream and 100 sets it to the maximum.
        if(percentage < 0 || percentage > 100)
            throw new Exception("[MediaVolumeSet] Volume percent must be between 0 and 100.");

        AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Math.round on the float result rounds halves up. With a maximum of 15, 50% gives 7.5,
        // which becomes 8, and 33% gives 4.95, which becomes 5.
        int desiredVolume = Math.round((percentage / 100.0f) * maxVolume);
        // Flags of 0 change the level without showing the volume panel or playing a sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, desiredVolume, 0);
    }


    @Override
    @SneakyThrows
    public void MobileDataEnabled(boolean enabled)
    {
        if (isMethodDenied("MobileDataEnabled"))
            throw new Exception("[MobileDataEnabled] App not permitted to use this method");

        Method method = controlClass.getMethod("setMobileDataEnabled", boolean.class);
        method.invoke(controlInstance, enabled);
    }


    @Override
    @SneakyThrows
    public void NTPCommunicationEnable(boolean disable)
    {
        throw new Exception("[NTPCommunicationEnable] Method not available");
    }


    @Override
    @SneakyThrows
    public void NavigationButtonEnable(NAVIGATION_BUTTON button, boolean enable)
    {
        if (isMethodDenied("NavigationButtonEnable"))
            throw new Exception("[NavigationButtonEnable] App not permitted to use this method");

        Method method = null;
        switch (button)
        {
            case BACK_BUTTON:
                method = controlClass.getMethod("setPropForControlBackKey", boolean.class);
                break;

            case HOME_BUTTON:
                method = controlClass.getMethod("setPropForControlHomeKey", boolean.class);
                break;

            case MENU_BUTTON:
                method = controlClass.getMethod("setPropForControlMenuKey", boolean.class);
                break;
        }
        // The system property disables the key, so the flag is inverted
        method.invoke(controlInstance, !enable);
    }


    @Override
    @SneakyThrows
    public boolean OptimizeBatteryCharging(int type)
    {
        // The boolean result of the control call is returned as is.
        boolean res;
        if (isMethodDenied("OptimizeBatteryCharging"))
            throw new Exception("[OptimizeBatteryCharging] App not permitted to use this method");

        if(isCustomerSignature())
            throw new Exception("Application signature is not enhanced");

        if(!Build.MODEL.equals("GPOS780"))
            throw new Exception("[OptimizeBatteryCharging] Method not available");

        try
        {
            Method method = controlClass.getMethod("optimizeBatteryCharging", int.class);
            res = (boolean) method.invoke(controlInstance, type);
        }
        catch(Exception ex)
        {
            Log.e(logTag, "OptimizeBatteryCharging  error:"+ex.getMessage());
            throw new Exception("[OptimizeBatteryCharging]  error:"+ex.getMessage());
        }
        return res;
    }


    @Override
    @SneakyThrows
    public boolean OptimizeBatteryCharging(boolean enabled)
    {
        boolean res;
        if (isMethodDenied("OptimizeBatteryCharging"))
            throw new Exception("[OptimizeBatteryCharging] App not permitted to use this method");

        if(isCustomerSignature())
            throw new Exception("Application signature is not enhanced");

        if(!Build.MODEL.equals("GPOS780"))
            throw new Exception("[OptimizeBatteryCharging] Method not available");

        try
        {
            Method method = controlClass.getMethod("optimizeBatteryCharging", int.class);
            // This maps onto the int overload's control method, with true sent as 1 and false as
            // 0.
            res = (boolean) method.invoke(controlInstance, enabled ? 1 : 0);
        }
        catch(Exception ex)
        {
            Log.e(logTag, "OptimizeBatteryCharging  error:"+ex.getMessage());
            throw new Exception("[OptimizeBatteryCharging]  error:"+ex.getMessage());
        }
        return res;
    }


    @Override
    @SneakyThrows
    public void OptimizeBatteryChargingMenuVisibilitySet(boolean enabled) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (isMethodDenied("OptimizeBatteryChargingMenuVisibilitySet"))
            throw new Exception("[OptimizeBatteryChargingMenuVisibilitySet] App not permitted to use this method");

        if(isCustomerSignature())
            throw new Exception("Application signature is not enhanced");

        if(!Build.MODEL.equals("GPOS780"))
            throw new Exception("[OptimizeBatteryChargingMenuVisibilitySet] Method not available");

        // The reflective method name keeps the same capitalised spelling as this public method.
        Method method = controlClass.getMethod("OptimizeBatteryChargingMenuVisibilitySet", boolean.class);
        method.invoke(controlInstance, enabled);
    }


    @Override
    @SneakyThrows
    public int OrderIconsOfStatusBar(List<ORDER_ICON_STATUSBAR> icons) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (isMethodDenied("OrderIconsOfStatusBar"))
            throw new Exception("[OrderIconsOfStatusBar] App not permitted to use this method");

        if(isCustomerSignature())
            throw new Exception("Application signature is not enhanced");

        if(!Build.MODEL.equals("GPOS780"))
            throw new Exception("[OrderIconsOfStatusBar] Method not available");

        // A null or empty list is rejected before any conversion or control call.
        if(icons == null || icons.isEmpty())
            throw new Exception("[OrderIconsOfStatusBar] The list cannot be empty");

        Method method = controlClass.getMethod("orderIconsOfStatusBar", List.class);
        // The control method receives icon names as strings, not the enum values.
        List<String> iconsToStr = toStatusbarIconNames(icons);

        method.invoke(controlInstance, iconsToStr);
        // This always returns 0 on success. Failures surface only as exceptions.
        return 0;
    }


    @Override
    @SneakyThrows
    public int OrderIconsOfStatusBarAndroid13(List<ORDER_ICON_STATUSBAR_ANDROID13> list)
    {
        throw new Exception("[OrderIconsOfStatusBarAndroid13] Method not available");
    }


    @Override
    @SneakyThrows
    public void PasswordSet(String Password) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (isMethodDenied("PasswordSet"))
            throw new Exception("[PasswordSet] App not permitted to use this method");

        Method method = controlClass.getMethod("setSettingsPassword", String.class);
        method.invoke(controlInstance, Password);
    }


    @Override
    @SneakyThrows
    public void PhysicalKeySounds(boolean enableSounds)
    {
        throw new Exception("[PhysicalKeySounds] Method not available");
    }


    @Override
    @SneakyThrows
    public boolean PowerDeliverySupported()
    {
        throw new Exception("[PowerDeliverySupported] Method not available");
    }


    @Override
    @SneakyThrows
    public boolean PowerSaveModeSet(boolean enabled)
    {
        throw new Exception("[PowerSaveModeSet] Method not available");
    }


    @Override
    @SneakyThrows
    public void PreferredTTSEngineSet(String packageName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (isMethodDenied("PreferredTTSEngineSet"))
            throw new Exception("[PreferredTTSEngineSet] App not permitted to use this method");

        Method method = controlClass.getMethod("setPreferredTTSEngine", String.class);
        method.invoke(controlInstance, packageName);
    }


    @Override
    @SneakyThrows
    public String ProductImgVersion()
    {
        throw new Exception("[ProductImgVersion] Method not available");
    }


    @Override
    @SneakyThrows
    public boolean RebootDevice() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        boolean res;
        if (isMethodDenied("RebootDevice"))
            throw new Exception("[RebootDevice] App not permitted to use this method");

        Log.i(logTag, "rebootDevice");
        Method method = controlClass.getMethod("rebootDevice");
        res = (boolean) method.invoke(controlInstance);
        return res;
    }


    @Override
    @SneakyThrows
    public void RebootModem()
    {
        if (isMethodDenied("RebootModem"))
            throw new Exception("[RebootModem] App not permitted to use this method");

        Log.i(logTag, "RebootModem");
        // This is a fire-and-forget broadcast with no model check and no result. Success cannot be
        // observed here.
        Intent intent = new Intent("com.wiseasy.status.REBOOT_MODEM");
        context.sendBroadcast(intent);
    }


    @Override
    @SneakyThrows
    public void RemoveAnimationVisibilitySet(boolean enabled)
    {
        throw new Exception("[RemoveAnimationVisibilitySet] Method not available");
    }


    @Override
    @SneakyThrows
    public void RemoveDeviceOwner(String PackageName)
    {
        if (isMethodDenied("RemoveDeviceOwner"))
            throw new Exception("[RemoveDeviceOwner] App not permitted to use this method");

        Log.i(logTag, "RemoveDeviceOwner "+PackageName);
        if(!Build.MODEL.equals("GPOS780"))
            throw new Exception("[RemoveDeviceOwner] Method not available");

        try
        {
            Method method = this.controlClass.getMethod("removeDeviceOwner", String.class);
            method.invoke(controlInstance, PackageName);
        }
        catch(Exception ex)
        {
            // A failure inside the invoked method arrives wrapped in InvocationTargetException,
            // whose message is null. That case is reported as an invalid package or a package that
            // is not the owner.
            if(ex.getMessage() == null)
            {
                Log.e(logTag, "RemoveDeviceOwner  error: packageName is invalid or not Owner");
                throw new Exception("[RemoveDeviceOwner]  error: packageName is invalid or not Owner");
            }
            Log.e(logTag, "RemoveDeviceOwner  error:" + ex.getMessage());
            throw new Exception("[RemoveDeviceOwner]  error:" + ex.getMessage());
        }
    }


    @Override
    @SneakyThrows
    public void RescuePartyEnabled(boolean enabled) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (isMethodDenied("RescuePartyEnabled"))
            throw new Exception("[RescuePartyEnabled] App not permitted to use this method");

        Method method = controlClass.getMethod("setRescuePartyEnabled", boolean.class);
        method.invoke(controlInstance, enabled);
    }


    @Override
    @SneakyThrows
    public void RoamingEnabled(SIM_CARD ct, boolean state) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (isMethodDenied("RoamingEnabled"))
            throw new Exception("[RoamingEnabled] App not permitted to use this method");

        if(!Build.MODEL.equals("GPOS780"))
            throw new Exception("[RoamingEnabled] Method not available");

        Method method = controlClass.getMethod("setDataRoamingEnabled", int.class, boolean.class);
        // The SIM_CARD value is used directly as the slot index.
        method.invoke(controlInstance, ct.getValue(), state);
    }


    @Override
    @SneakyThrows
    public void RoamingEnabled(boolean state) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (isMethodDenied("RoamingEnabled"))
            throw new Exception("[RoamingEnabled] App not permitted to use this method");

        if(!Build.MODEL.equals("GPOS780"))
            throw new Exception("[RoamingEnabled] Method not available");

        // Slots 0 and 1 are set in turn. If the first call throws, the second slot is left
        // unchanged.
        Method method = controlClass.getMethod("setDataRoamingEnabled", int.class, boolean.class);
        method.invoke(controlInstance, 0, state);

        method = controlClass.getMethod("setDataRoamingEnabled", int.class, boolean.class);
        method.invoke(controlInstance, 1, state);
    }


    @Override
    @SneakyThrows
    public void SIMCardEnabled(SIM_CARD ct, boolean state)
    {
        if (isMethodDenied("SIMCardEnabled"))
            throw new Exception("[SIMCardEnabled] App not permitted to use this method");

        Log.i(logTag, "SIMCardEnabled:"+ct+" | "+state);

        try
        {
            // The SIM_CARD value is passed as the slot index for setSimStatus.
            Method method = this.controlClass.getMethod("setSimStatus", int.class, boolean.class);
            method.invoke(controlInstance, ct.getValue(), state);
        }
        catch(Exception ex)
        {
            // Failures are printed and swallowed, so the caller gets no error when the SIM state
            // could not be changed.
            ex.printStackTrace();
        }
    }
}
