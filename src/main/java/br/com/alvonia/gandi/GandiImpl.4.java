package br.com.alvonia.gandi;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import br.com.alvonia.gandi.enums.ANIMATION_SCALE;
import br.com.alvonia.gandi.enums.NETWORK_TYPE;
import br.com.alvonia.gandi.enums.ORDER_ICON_STATUSBAR_ANDROID13;
import br.com.alvonia.gandi.enums.PROP_SYSTEM;
import br.com.alvonia.gandi.enums.RADIOS_AIRPLANE_MODE;
import br.com.alvonia.gandi.enums.SCREEN_LOCK_TYPE;
import br.com.alvonia.gandi.enums.SIM_CARD;
import br.com.alvonia.gandi.enums.SIM_CARD_STATUS;
import br.com.alvonia.gandi.enums.STORAGE_OPTION;
import br.com.alvonia.gandi.enums.STORAGE_OPTION_ANDROID13;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IGandi by forwarding calls to the settings backend. Nearly every method follows the
 * same order: permission check, device model check, optional signature check, argument validation,
 * then the backend call. Any failure surfaces as an unchecked exception from rethrowUnchecked.
 */
class GandiImpl implements IGandi {

    private DalLiteUser deviceInfo;

    private SettingsRemote settings;

    private CertificateProvider signatureChecker;

    private String logTag = GandiImpl.class.getName();

    /**
     * Filled from allowedMethodsRaw elsewhere in the class. Both start empty or null, so this
     * class does not decide what an unset list means.
     */
    private List<String> allowedMethods = new ArrayList<>();

    private String className = GandiImpl.class.getName();
    private String allowedMethodsRaw = null;

    private Context context;

    @Override
    public int OrderIconsOfStatusBarAndroid13(List<ORDER_ICON_STATUSBAR_ANDROID13> list) throws RemoteException {

        try {
            // A true result means the caller is refused, not granted. The lookup key is
            // "OrderIconsOfStatusBar" without the Android13 suffix, so renaming it changes which
            // permission entry applies.
            if (this.checkMethodPermission("OrderIconsOfStatusBar") == true) {
                throw (new Exception("[OrderIconsOfStatusBar] " + "App not permitted to use this method"));
            }
            // The model test comes after the permission test, so a refused caller on GPOS760 gets
            // the permission message, not "Method not available".
            if (Build.MODEL.equals("GPOS760")) {
                throw (new Exception("[OrderIconsOfStatusBar] " + "Method not available"));
            }
            // Null and empty are rejected here, before toStatusBarIconList runs, so the backend
            // never receives an empty order.
            if (list == null || list.isEmpty()) {
                throw (new Exception("[OrderIconsOfStatusBar] " + "The list cannot be empty"));
            }
            return settings.orderStatusBarIcons(toStatusBarIconList(list));
        } catch (Exception e) {
            // The leading throw tells the compiler this catch never falls through. Methods with a
            // return value therefore need no dummy return after it. Every exception raised above,
            // including the checks' own, leaves through here.
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void PasswordSet(String password) throws RemoteException {

        try {
            if (this.checkMethodPermission("PasswordSet") == true) {
                throw (new Exception("[PasswordSet] " + "App not permitted to use this method"));
            }
            settings.setOwnerRemote(password);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void PhysicalKeySounds(boolean keySounds) throws RemoteException {

        try {
            if (this.checkMethodPermission("PhysicalKeySounds") == true) {
                throw (new Exception("[PhysicalKeySounds] " + "App not permitted to use this method"));
            }
            // The opposite of most model gates: this setting exists only on GPOS760.
            if (!Build.MODEL.equals("GPOS760")) {
                throw (new Exception("[PhysicalKeySounds] " + "Method not available"));
            }

            // The signature test runs after the permission and model tests. Moving it earlier
            // would change which error message a caller sees first.
            if (isCustomer()) {
                throw (new Exception("Application signature is not enhanced."));
            }

            settings.setQuickSettingsEnabled(keySounds);

        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public boolean PowerDeliverySupported() throws RemoteException {

        // No permission check here: any caller on GPOS760 can query this. Other models always
        // fail.
        try {

            if (!Build.MODEL.equals("GPOS760")) {
                throw (new Exception("[PowerDeliverySupported] " + "Method not available"));
            }

            return settings.isWirelessRemote();

        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public boolean PowerSaveModeSet(boolean powerSaveMode) {

        // This always throws, and it skips the permission check. The throw sits inside try so the
        // caller gets the same unchecked failure as from every other method.
        try {

            throw (new Exception("[PowerSaveModeSet] " + "Method not available"));

        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void PreferredTTSEngineSet(String preferredTTSEngine) throws RemoteException {

        try {
            if (this.checkMethodPermission("PreferredTTSEngineSet") == true) {
                throw (new Exception("[PreferredTTSEngineSet] " + "App not permitted to use this method"));
            }
            settings.setPathRemote(preferredTTSEngine);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public String ProductImgVersion() throws RemoteException {

        try {

            if (this.checkMethodPermission("ProductImgVersion") == true) {
                throw (new Exception("[ProductImgVersion] " + "App not permitted to use this method"));
            }

            if (Build.MODEL.equals("GPOS760")) {
                throw (new Exception("[ProductImgVersion] " + "Method not available"));
            }
            return settings.ProductImgVersion();

        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public boolean RebootDevice() throws RemoteException {

        try {
            if (this.checkMethodPermission("RebootDevice") == true) {
                throw (new Exception("[RebootDevice] " + "App not permitted to use this method"));
            }
            return settings.isInstalledRemote();

        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void RebootModem() throws RemoteException {

        try {
            if (this.checkMethodPermission("RebootModem") == true) {
                throw (new Exception("[RebootModem] " + "App not permitted to use this method"));
            }
            settings.clearCacheRemote();
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void RemoveAnimationVisibilitySet(boolean removeAnimations) {
        // Unconditionally unavailable, routed through rethrowUnchecked like the rest.
        try {
            throw (new Exception("[RemoveAnimationVisibilitySet] " + "Method not available"));
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void RemoveDeviceOwner(String value) throws RemoteException {
        try {
            if (this.checkMethodPermission("RemoveDeviceOwner") == true) {
                throw (new Exception("[RemoveDeviceOwner] " + "App not permitted to use this method"));
            }
            settings.setNameRemote(value);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void RescuePartyEnabled(boolean enable) throws RemoteException {
        try {
            if (this.checkMethodPermission("RescuePartyEnabled") == true) {
                throw (new Exception("[RescuePartyEnabled] " + "App not permitted to use this method"));
            }
            settings.setEnabledORemote(enable);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void RoamingEnabled(SIM_CARD slot, boolean enable) {
        try {
            // Only this slot-specific overload is unavailable. RoamingEnabled(boolean) below works
            // and checks permission under the same "RoamingEnabled" key.
            throw (new Exception("[RoamingEnabled] " + "Method not available"));
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void RoamingEnabled(boolean enable) throws RemoteException {
        try {
            if (this.checkMethodPermission("RoamingEnabled") == true) {
                throw (new Exception("[RoamingEnabled] " + "App not permitted to use this method"));
            }
            settings.RoamingEnabled(enable);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void SIMCardEnabled(SIM_CARD slot, boolean enable) throws RemoteException {
        try {
            if (this.checkMethodPermission("SIMCardEnabled") == true) {
                throw (new Exception("[SIMCardEnabled] " + "App not permitted to use this method"));
            }
            // A null slot fails on getValue. That NullPointerException is caught and rethrown
            // unchecked like any other failure.
            settings.setModeFlag(slot.getValue(), enable);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public SIM_CARD_STATUS SIMConnectivityDetection() {

        try {

            throw (new Exception("[SIMConnectivityDetection] " + "Method not available"));

        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void ScheduleReboot(boolean enable) throws RemoteException {
        try {
            if (this.checkMethodPermission("ScheduleReboot") == true) {
                throw (new Exception("[ScheduleReboot] " + "App not permitted to use this method"));
            }
            // Available only on GPOS790, and only to apps whose signature is not the CUSTOMER
            // level.
            if (!Build.MODEL.equals("GPOS790")) {
                throw (new Exception("[ScheduleReboot] " + "Method not available"));
            }

            if (isCustomer()) {
                throw (new Exception("Application signature is not enhanced."));
            }

            Log.i(logTag, "ScheduleReboot: " + enable);
            // The flag is inverted on the way down: enable=true sends 0 and enable=false sends 1.
            settings.setOptionFRemote(enable ? 0 : 1);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void ScreenBrightnessSet(int brightness) {
        try {

            if (this.checkMethodPermission("ScreenBrightnessSet") == true) {
                throw (new Exception("[ScreenBrightnessSet] " + "App not permitted to use this method"));
            }

            // Both bounds are inclusive. 10 and 255 are accepted, 9 and 256 are rejected.
            if (brightness > 255 || brightness < 10) {
                throw (new Exception("[ScreenBrightnessSet] " + "Screen brightness value must be greater than or equal to 10 and less than or equal to 255"));
            }
            settings.setTimeoutRemote(brightness);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void ScreenLockSet(SCREEN_LOCK_TYPE screenLockType) throws RemoteException {
        try {
            if (this.checkMethodPermission("ScreenLockSet") == true) {
                throw (new Exception("[ScreenLockSet] " + "App not permitted to use this method"));
            }

            LockType modeEnum = toScreenLockMode(screenLockType);
            settings.setOptionF3(modeEnum);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void ScreenTimeOutSet(int time) throws RemoteException {
        try {

            if (this.checkMethodPermission("ScreenTimeOutSet") == true) {
                throw (new Exception("[ScreenTimeOutSet] " + "App not permitted to use this method"));
            }

            // Zero and negative values are rejected. Any positive value is passed on without an
            // upper bound.
            if (time <= 0) {
                throw (new Exception("[ScreenTimeOutSet] " + "Screen timeout value must be greater than 0"));
            }
            settings.setModeRemote(time);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void SetAirplaneMode(boolean airplaneMode) throws RemoteException {
        try {
            if (this.checkMethodPermission("SetAirplaneMode") == true) {
                throw (new Exception("[SetAirplaneMode] " + "App not permitted to use this method"));
            }
            settings.setEnabledERemote(airplaneMode);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }


    }

    @Override
    public void SetAirplaneModeVisibility(boolean airplaneModeVisibility) throws RemoteException {
        try {
            if (this.checkMethodPermission("SetAirplaneModeVisibility") == true) {
                throw (new Exception("[SetAirplaneModeVisibility] " + "App not permitted to use this method"));
            }
            settings.setJoystickEnabledRemote(airplaneModeVisibility);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void SetAnimatorDurationScale(ANIMATION_SCALE animatorDurationScale) {
        try {

            throw (new Exception("[SetAnimatorDurationScale] " + "Method not available"));

        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public Bundle SetConfigFile(String _pkgName) throws RemoteException {

        try
        {

            if (this.checkMethodPermission("SetConfigFile") == true)
            {
                throw (new Exception("[SetConfigFile] " + "App not permitted to use this method"));
            }

            if (isCustomer())
            {
                throw (new Exception("Application signature is not enhanced"));
            }

            // This preset Bundle is only filled and returned if the provider call below throws.
            Bundle result = new Bundle();

            // Failures of the provider call do not propagate. They come back as a Bundle with
            // success=false and an error text. Permission and signature failures above are still
            // thrown.
            try
            {
                Uri content = Uri.parse("content://br.com.alvonia.autostart.newconfig.device.system.CustomContentProvider");
                result = context.getContentResolver().call(content, "SetConfigFile", _pkgName, null);
            }
            catch(Exception ex)
            {
                result.putBoolean("success", false);
                result.putString("error",  "Exceção ao chamar ContentProvider: " + ex.getMessage());
            }

            return result;
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void SetDefaultLanguage(String language) throws RemoteException {
        try {
            if (this.checkMethodPermission("SetDefaultLanguage") == true) {
                throw (new Exception("[SetDefaultLanguage] " + "App not permitted to use this method"));
            }
            // Only the empty string is checked. A null language throws NullPointerException at
            // isEmpty, which the outer catch rethrows.
            if (language.isEmpty()) {
                throw (new Exception("[SetDefaultLanguage] " + "The language parameter cannot be empty"));
            }

            Log.i(logTag, "[SetDefaultLanguage] language: " + language);

            settings.SetDefaultLanguage(language);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void SetDeviceOwner(ComponentName packageName) throws RemoteException {
        try {
            if (this.checkMethodPermission("SetDeviceOwner") == true) {
                throw (new Exception("[SetDeviceOwner] " + "App not permitted to use this method"));
            }
            settings.setComponentEnabledRemote(packageName);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void SetDisplayDensityDpi(int value) throws RemoteException {
        try {
            if (this.checkMethodPermission("SetDisplayDensityDpi") == true) {
                throw (new Exception("[SetDisplayDensityDpi] " + "App not permitted to use this method"));
            }
            if (Build.MODEL.equals("GPOS790")) {
                // The minimum applies only on GPOS790, and 193 itself passes. Other models send
                // any value, including zero or negative, straight to the backend.
                if (value < 193) {
                    throw (new Exception("[SetDisplayDensityDpi] " + "The value must be greater than 193"));
                }
            }

            settings.setVolumeLevelRemote(value);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void SetDrawOverlay(String packageName, boolean isDrawOverlay) throws RemoteException {
        try {
            if (this.checkMethodPermission("SetDrawOverlay") == true) {
                throw (new Exception("[SetDrawOverlay] " + "App not permitted to use this method"));
            }
            // This setting exists only on GPOS760.
            if (!Build.MODEL.equals("GPOS760")) {
                throw (new Exception("[SetDrawOverlay] " + "Method not available"));
            }

            settings.setBooleanSettingRemote(packageName, isDrawOverlay);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }


    @Override
    public void SetJson(String jsonConfig) throws RemoteException {
        try {

            Log.i(this.className, "[SetJson]");

            // Unlike the other methods, SetJson has no checkMethodPermission gate. Its only gate
            // is the signature level of this package.
            SystemLevel certificate = signatureChecker.getCertificate(context.getApplicationContext().getPackageName());

            if (certificate == SystemLevel.CUSTOMER)
                throw (new Exception("Application signature is not enhanced."));

            // This inner catch takes only IllegalArgumentException, which it logs and swallows.
            // The "Method not available" Exception is not of that type, so it still reaches the
            // outer catch and is rethrown.
            try {

                if (Build.MODEL.equals("GPOS760")) {
                    Log.i(this.className, "SetJson");
                    Uri content = Uri.parse("content://br.com.alvonia.service.listmethodsallowedprovider");
                    Bundle result = context.getContentResolver().call(content, "SetJson", jsonConfig, null);

                    String jsonConfigResponse = result.getString("return");

                } else {
                    throw (new Exception("[SetJson] " + "Method not available"));
                }

            } catch (IllegalArgumentException e) {
                Log.e(this.className, e.getMessage());
            }

        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void SetKeepRadiosinAirPlaneMode(List<RADIOS_AIRPLANE_MODE> listRadios) {
        try {

            // Always unavailable, with no permission check.
            throw (new Exception("[SetKeepRadiosinAirPlaneMode] " + "Method not available"));

        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void SetNavigationOptionStorage(STORAGE_OPTION type, boolean isInserted) throws RemoteException {
        try {
            if (this.checkMethodPermission("SetNavigationOptionStorage") == true) {
                throw (new Exception("[SetNavigationOptionStorage] " + "App not permitted to use this method"));
            }

            // This overload works only on GPOS760. The STORAGE_OPTION_ANDROID13 overload is the
            // reverse: it works everywhere except GPOS760. Both share the
            // "SetNavigationOptionStorage" permission key.
            if (!Build.MODEL.equals("GPOS760")) {
                throw (new Exception("[SetNavigationOptionStorage] " + "Method not available"));
            }
            Log.d(this.logTag, "SetNavigationOptionStorage type: " + type.getValue() + " visible: " + isInserted);

            // Stays null only when isAll is set. The else branch below is reached only after a
            // case has assigned it.
            StorageCategory2 storageCategory = null;
            boolean isAll = false;

            // A null type already fails at type.getValue() in the log line above. The default case
            // only catches enum constants without a mapping.
            switch (type) {
                case MANAGE_STORAGE:
                    storageCategory = StorageCategory2.MANAGE_STORAGE;
                    break;
                case PHOTO_VIDEOS:
                    storageCategory = StorageCategory2.PHOTO_VIDEOS;
                    break;
                case MUSIC_AUDIO:
                    storageCategory = StorageCategory2.MUSIC_AUDIO;
                    break;
                case GAMES:
                    storageCategory = StorageCategory2.GAMES;
                    break;
                case MOVIE_TV_APPS:
                    storageCategory = StorageCategory2.MOVIE_TV_APPS;
                    break;
                case OTHER_APPS:
                    storageCategory = StorageCategory2.OTHER_APPS;
                    break;
                case FILES:
                    storageCategory = StorageCategory2.FILES;
                    break;
                case SYSTEM:
                    storageCategory = StorageCategory2.SYSTEM;
                    break;
                case ALL:
                    isAll = true;
                    break;
                default:
                    throw (new Exception("[SetNavigationOptionStorage] " + "type not available: " + type));
            }

            if (isAll == true) {
                // ALL applies the flag to every StorageCategory2 value in declaration order. A
                // failure partway leaves the earlier categories already changed.
                for (StorageCategory2 all : StorageCategory2.values())
                    this.settings.setFeatureQ3(all, isInserted);
            } else
                this.settings.setFeatureQ3(storageCategory, isInserted);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void SetNavigationOptionStorage(STORAGE_OPTION_ANDROID13 type, boolean isInserted) throws RemoteException {
        try {
            if (this.checkMethodPermission("SetNavigationOptionStorage") == true) {
                throw (new Exception("[SetNavigationOptionStorage] " + "App not permitted to use this method"));
            }

            // Excludes GPOS760, mirroring the STORAGE_OPTION overload above.
            if (Build.MODEL.equals("GPOS760")) {
                throw (new Exception("[SetNavigationOptionStorage] " + "Method not available"));
            }
            Log.d(this.logTag, "SetNavigationOptionStorage type: " + type.getValue() + " visible: " + isInserted);

            StorageSection storageSection = null;
            boolean isAll = false;

            switch (type) {
                case ENABLE_FREE_UP_SPACE:
                    storageSection = StorageSection.ENABLE_FREE_UP_SPACE;
                    break;
                case ENABLE_SYSTEM:
                    storageSection = StorageSection.ENABLE_SYSTEM;
                    break;
                case ENABLE_APPS:
                    storageSection = StorageSection.ENABLE_APPS;
                    break;
                case ENABLE_TRASH:
                    storageSection = StorageSection.ENABLE_TRASH;
                    break;
                case ENABLE_DOCUMENTS_AND_OTHER:
                    storageSection = StorageSection.ENABLE_DOCUMENTS_AND_OTHER;
                    break;
                case ENABLE_GAMES:
                    storageSection = StorageSection.ENABLE_GAMES;
                    break;
                case ENABLE_AUDIO:
                    storageSection = StorageSection.ENABLE_AUDIO;
                    break;
                case ENABLE_VIDEO:
                    storageSection = StorageSection.ENABLE_VIDEO;
                    break;
                case ENABLE_IMAGES:
                    storageSection = StorageSection.ENABLE_IMAGES;
                    break;
                case ALL:
                    isAll = true;
                    break;
                default:
                    throw (new Exception("[SetNavigationOptionStorage] " + "type not available: " + type));
            }

            if (isAll == true) {
                // As above, ALL walks every StorageSection value. A failure midway leaves the
                // earlier sections already set.
                for (StorageSection all : StorageSection.values())
                    this.settings.setFeatureR3(all, isInserted);
            } else
                this.settings.setFeatureR3(storageSection, isInserted);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public boolean SetPreferredNetworkType(SIM_CARD slot, NETWORK_TYPE networkType) throws RemoteException {
        try {
            if (this.checkMethodPermission("SetPreferredNetworkType") == true) {
                throw (new Exception("[SetPreferredNetworkType] " + "App not permitted to use this method"));
            }
            // Anything other than SIM1 maps to SIM2, including a null slot. So null selects the
            // second slot instead of failing.
            SimSlot slotSIM = SIM_CARD.SIM1 == slot ? SimSlot.SIM1 : SimSlot.SIM2;
            NetworkMode networkMode = null;

            // A null networkType throws NullPointerException at the switch, which is rethrown
            // unchecked.
            switch (networkType) {

                case NETWORK_MODE_2G_3G_4G:
                    networkMode = NetworkMode.NETWORK_MODE_2G_3G_4G;
                    break;
                case NETWORK_MODE_2G_ONLY:
                    networkMode = NetworkMode.NETWORK_MODE_2G_ONLY;
                    break;
                case NETWORK_MODE_3G_ONLY:
                    networkMode = NetworkMode.NETWORK_MODE_3G_ONLY;
                    break;
                case NETWORK_MODE_4G_ONLY:
                    networkMode = NetworkMode.NETWORK_MODE_4G_ONLY;
                    break;
                case NETWORK_MODE_2G_3G:
                    networkMode = NetworkMode.NETWORK_MODE_2G_3G;
                    break;
                default:
                    throw (new Exception("[SetPreferredNetworkType] " + "type not available: " + networkType));
            }

            return settings.checkSimPolicy(slotSIM, networkMode);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void SetSchedulePowerSavingMode(int batteryPercentage) throws RemoteException {
        try {
            if (this.checkMethodPermission("SetSchedulePowerSavingMode") == true) {
                throw (new Exception("[SetSchedulePowerSavingMode] " + "App not permitted to use this method"));
            }
            if (Build.MODEL.equals("GPOS760")) {
                throw (new Exception("[SetSchedulePowerSavingMode] " + "Method not available"));
            }

            // 0 is let through as a special value that skips the range check. Otherwise the value
            // must lie in 10..75 inclusive. For example, 0, 10, 15 and 75 pass, while 5, 80 and -5
            // fail here.
            if (batteryPercentage != 0 && (batteryPercentage < 10 || batteryPercentage > 75)) {
                throw (new Exception("[SetSchedulePowerSavingMode] " + "Out of range. Minimum is 10% and Maximum is 75%"));
            }

            // Runs after the range check, so it sees only 0 or 10..75. 0 passes because 0 % 5 ==
            // 0; 12 and 73 are rejected.
            if (batteryPercentage % 5 != 0) {
                throw (new Exception("[SetSchedulePowerSavingMode] " + "Invalid value. Must be a multiple of 5."));
            }
            settings.setIndexRemote(batteryPercentage);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void SetSystemProperty(PROP_SYSTEM type, String valorConfiguracao) throws RemoteException {
        try {
            if (this.checkMethodPermission("SetSystemProperty") == true) {
                throw (new Exception("[SetSystemProperty] " + "App not permitted to use this method"));
            }

            // Available only on GPOS790.
            if (!Build.MODEL.equals("GPOS790")) {
                throw (new Exception("[SetSystemProperty] " + "Method not available"));
            }

            CustomSourceType source = null;
            // Only CUSTOM_SITE and CUSTOM_REGISTRY are mapped. A null type throws
            // NullPointerException at the switch.
            switch (type) {
                case CUSTOM_SITE:
                    source = CustomSourceType.CUSTOM_SITE;
                    break;
                case CUSTOM_REGISTRY:
                    source = CustomSourceType.CUSTOM_REGISTRY;
                    break;
                default:
                    throw (new Exception(String.format("[SetSystemProperty] type not available: %s ", source)));
            }

            this.settings.setNamedOptionA3(source, valorConfiguracao);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public boolean SetTamperScreen(String packageName) throws RemoteException {
        try {
            if (this.checkMethodPermission("SetTamperScreen") == true) {
                throw (new Exception("[SetTamperScreen] " + "App not permitted to use this method"));
            }

            // The backend result is returned only to callers that pass both the permission and the
            // signature gate.
            if (isCustomer()) {
                throw (new Exception("Application signature is not enhanced."));
            }

            return settings.isPackageAllowedRemote(packageName);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

}
