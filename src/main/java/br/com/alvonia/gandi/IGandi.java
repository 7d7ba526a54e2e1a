/*
 * Declares the operations, named after Android device settings, radios, display, navigation keys,
 * certificates, Settings menus, apps and device information, that an implementing class must
 * provide. The interface has no fields, so it holds no shared state and fixes no call order.
 * Callers hold an IGandi reference and call each method on its own. Most methods declare
 * android.os.RemoteException, and many also declare IllegalAccessException, NoSuchMethodException
 * and InvocationTargetException, so call sites must catch or propagate them. Several operations
 * come as overloads that differ only by an enum type, a plain one and one with an ANDROID13
 * suffix, with deprecated variants kept beside their replacements.
 */
package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.AndroidException;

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

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * Every member is an implicitly public abstract method. An implementing class may narrow a throws
 * clause, declaring fewer checked exceptions than listed here, but it may never add broader ones.
 */
public interface IGandi
{
    /**
     * Declares no checked exception, unlike most members, so it can be called outside a try block.
     */
    String VersionGet();
    /**
     * Declares android.util.AndroidException, the superclass of RemoteException, so a catch of
     * AndroidException at the call site also covers any RemoteException thrown here.
     */
    void SetDefaultLanguage(String language) throws AndroidException;
    void AndroidInternalDnsCache(boolean activate) throws RemoteException;

    /**
     * Takes a path as a String and answers with an android.os.Bundle whose keys the implementation
     * chooses. GetConfigFile below returns a plain String instead.
     */
    Bundle SetConfigFile(String jsonPath) throws RemoteException;
    String GetConfigFile() throws RemoteException;
    String ImgCommercialVersionGet() throws RemoteException;
    String GetJson() throws RemoteException;
    /**
     * The parameter type is String, so a caller holding a JSON object serializes it to text first.
     * GetJson above also returns a String, so the two calls match in type.
     */
    void SetJson(String jSONObject) throws RemoteException;
    /**
     * Returns a boolean and declares RemoteException plus the three reflection-related exceptions.
     * RebootDevice below has the same throws clause, so one multi-catch block can serve both
     * calls.
     */
    boolean ShutdownDevice() throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    boolean RebootDevice() throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void ScheduleReboot(boolean enable) throws RemoteException;
    /**
     * The int parameter carries no range in the signature, so any int value compiles.
     */
    void ShutdownWhileBatteryBelow(int percent) throws RemoteException;
    boolean PowerSaveModeSet(boolean enable) throws RemoteException;
    void SetSchedulePowerSavingMode(int mode) throws RemoteException;
    /**
     * Returns a boxed Float rather than a primitive. Assigning the result to a float unboxes it,
     * which throws NullPointerException if an implementation ever returns null.
     */
    Float GetBatteryLevel() throws RemoteException;
    boolean IsDeviceEnabled() throws RemoteException;
    /**
     * Also declares InterruptedException, so callers must handle thread interruption here, unlike
     * IsDeviceEnabled above.
     */
    void SwitchDeviceEnable(boolean enable) throws RemoteException, InterruptedException;
    /**
     * Pairs with IsModuleEnabled below through the shared MODULE parameter type, so one constant
     * can be passed to both.
     */
    void SwitchModuleEnable(MODULE module, boolean enable) throws RemoteException;
    boolean IsModuleEnabled(MODULE module) throws RemoteException;

    // [WIFI]
    void SetWifiEnabled(boolean enable);
    /**
     * The setter above and GetWifiMacAddress below declare no checked exceptions, while this
     * method and ForgetAllWiFi declare RemoteException and the reflection exceptions.
     */
    void ForceWifiMode(WIFI_MODE mode) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void ForgetAllWiFi() throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    String GetWifiMacAddress();
    /**
     * All three low-RSSI threshold setters are deprecated. Only the last one declares the
     * reflection exceptions, so moving a call between them changes what the caller must catch.
     */
    @Deprecated
    void ThresholdLowRssi24Set(int threshold);
    @Deprecated
    void ThresholdLowRssi5Set(int threshold);
    @Deprecated
    void ThresholdLowRssiSet(int threshold) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    // [MOBILE NETWORK]
    void MobileDataEnabled(boolean enable);
    boolean IsMobileDataEnabled();
    /**
     * Both choices are limited at compile time to the SIM_CARD and NETWORK_TYPE constants, or
     * null. The boolean result is the only outcome the signature reports.
     */
    boolean SetPreferredNetworkType(SIM_CARD simcard, NETWORK_TYPE network_type) throws RemoteException;
    /**
     * GetIMEI has three overloads. This IMEI_SLOT form declares no checked exceptions, while the
     * deprecated int and SIM_CARD forms declare RemoteException and the reflection exceptions. A
     * bare null argument is ambiguous between the two enum forms and fails to compile without a
     * cast.
     */
    String GetIMEI(IMEI_SLOT slot);
    @Deprecated
    String GetIMEI(int slot) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    @Deprecated
    String GetIMEI(SIM_CARD simcard) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    /**
     * Unlike GetIMEI(IMEI_SLOT), this IMEI_SLOT form of GetIMSI declares RemoteException and the
     * reflection exceptions. Its deprecated int overload declares only RemoteException.
     */
    String GetIMSI(IMEI_SLOT slot) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    @Deprecated
    String GetIMSI(int slot) throws RemoteException;
    /**
     * Mirrors GetIMEI: this IMEI_SLOT overload has no checked exceptions, and the deprecated int
     * overload declares the full set.
     */
    String GetSimSerialNumber(IMEI_SLOT slot);
    @Deprecated
    String GetSimSerialNumber(int slot) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void SIMCardEnabled(SIM_CARD simcard, boolean enable) throws RemoteException;
    /**
     * Returns a SIM_CARD_STATUS enum and declares no checked exceptions, so callers can use the
     * result without a try block.
     */
    SIM_CARD_STATUS SIMConnectivityDetection();
    void RebootModem() throws RemoteException;
    void UssdMessagesEnabled(boolean enable) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    /**
     * Has a form taking only a boolean and a form taking a SIM_CARD as well. The SIM_CARD form
     * omits RemoteException, so a catch of RemoteException around only that call would not
     * compile.
     */
    void RoamingEnabled(boolean enable) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void RoamingEnabled(SIM_CARD simcard, boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    // [TETHERING]
    void TetheringSet(TETHERING_OPTION tethering_option, boolean enable) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    // [ADB LOG]
    void AdbLogEnabled(boolean enable) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    /**
     * Returns a boolean, so this signature can report only two states.
     */
    boolean AdbGetMode() throws RemoteException;

    // [BLUETOOTH]
    void EnableBluetoothDevices(List<ENABLE_BLUETOOTH_DEVICES> enableBluetoothDevices) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void EnableBluetoothFileTransfer(boolean enable) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void LockScreenCameraVisibility(boolean enable) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void CameraEnabled(boolean enable) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void CameraDoubleTapPowerEnabled(boolean enable) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    // [PASSWORD]
    void PasswordSet(String newPassword) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    // [ANIMATION]
    void BootAnimationSet(String bootanimation) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    /**
     * Differs from BootAnimationSet in also declaring InterruptedException, which callers must
     * handle.
     */
    void BootFirstAnimation(String bootanimation) throws RemoteException, IllegalAccessException, InterruptedException, NoSuchMethodException, InvocationTargetException;
    void RemoveAnimationVisibilitySet(boolean enable) throws RemoteException;

    /**
     * Overloaded with the deprecated int form further down. Java chooses by argument type, so true
     * or false reaches this method and an int literal reaches the deprecated one. Neither declares
     * checked exceptions.
     */
    boolean OptimizeBatteryCharging(boolean enable);
    void GalleryEnabled(boolean status) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void LauncherEnabled(boolean enable) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void DaydreamEnable(boolean enable) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void DaydreamModeSet(DAYDREAM_MODE daydream_mode) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void DaydreamActiveSet(String component) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void LocationEnable(boolean enable) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void PreferredTTSEngineSet(String engine) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    /**
     * Declares the reflection exceptions but not RemoteException, unlike its neighbors.
     */
    void OptimizeBatteryChargingMenuVisibilitySet(boolean visibility) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    // [ANDROID SETTINGS]
    void CameraHardwareEnable(boolean enable) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void FileManagerEnable(boolean enable) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    // [DISPLAY]
    void ScreenBrightnessSet(int brightness);
    void EnableBrightnessReduction(boolean enable) throws RemoteException;
    /**
     * Adds an int level to the one-argument overload above, which gives callers no way to choose a
     * level.
     */
    void EnableBrightnessReduction(boolean enable, int level) throws RemoteException;
    void ScreenTimeOutSet(int timeout) throws RemoteException;

    void SetAirplaneMode(boolean on) throws RemoteException;
    void SetAirplaneModeVisibility(boolean visibility) throws RemoteException;
    void RescuePartyEnabled(boolean enable) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    // [APN SETTINGS]
    List<ContentValues> ApnListGet();
    String ApnGetConnectedId() throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void ApnSet(ContentValues apnValues);
    /**
     * Declares InterruptedException as well as RemoteException and the reflection exceptions.
     */
    void ApnRestore() throws RemoteException, IllegalAccessException, InterruptedException, NoSuchMethodException, InvocationTargetException;
    void ApnRestoreId(String id) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    ContentValues CurrentApnGet() throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    /**
     * Declares no checked exceptions, unlike ApnRestoreId and ApnUpdate, which take the same
     * String id.
     */
    void ApnSwitch(String id);
    void ApnUpdate(String id, ContentValues values) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    /**
     * The port is a plain int, so zero, negative or values above the valid port range all compile.
     */
    void ConfigureGlobalProxy(String host, int port) throws RemoteException;

    // [DYNAMIC NAVIGATION BAR]
    void NavigationButtonEnable(final NAVIGATION_BUTTON navigationButton, final boolean enable);

    void EnableNightLight(boolean enable) throws RemoteException;
    void MediaVolumeSet(int volume) throws RemoteException;
    void SwitchVolumeSliderSide(SLIDER_SIDE sliderSide) throws RemoteException;
    /**
     * Takes the target as a free-form activity name String beside the CUSTOMIZE_BUTTON constant.
     */
    void CustomizeNavigationButtons(CUSTOMIZE_BUTTON customizeButton, String activityName) throws RemoteException;
    void ChangeFunctionButtonBehavior(F1_BUTTON_FUNCTION f1ButtonFunction) throws RemoteException;
    /**
     * Deprecated boolean overload of the F1_BUTTON_FUNCTION form above. A boolean argument selects
     * it at compile time, and it declares no checked exceptions.
     */
    @Deprecated
    void ChangeFunctionButtonBehavior(boolean active);
    void SystemChangeEnable(boolean enable) throws RemoteException;
    /**
     * Takes the owner as a String, while SetDeviceOwner below takes a ComponentName, so the two
     * calls do not share a parameter type.
     */
    void RemoveDeviceOwner(String DeviceOwner) throws RemoteException;
    void ScreenLockSet(SCREEN_LOCK_TYPE screenLockType) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    /**
     * Deprecated sibling of AllowModifyingSystemSettings below, with the same parameter and throws
     * clause. The two names differ by one letter.
     */
    @Deprecated
    void AlowModifyingSystemSettings(boolean active) throws RemoteException;
    void AllowModifyingSystemSettings(boolean active) throws RemoteException;
    /**
     * Shares its int type with SetDisplayDensityDpi below, so a caller can save the current value
     * and pass it back later.
     */
    int GetDisplayDensityDpi() throws RemoteException;
    void SetDisplayDensityDpi(int densityDpi) throws RemoteException;

    /**
     * Returns a boolean and also declares InterruptedException.
     */
    boolean SetTamperScreen(String password) throws RemoteException, InterruptedException;
    void SetVisibleClock(boolean enable) throws RemoteException;
    void ShowClockInStatusbarRight(boolean enable) throws RemoteException;
    /**
     * IsBackKeyEnabled, IsHomeKeyEnabled and IsMenuKeyEnabled each report one key as a boolean and
     * declare only RemoteException.
     */
    boolean IsBackKeyEnabled() throws RemoteException;
    boolean IsHomeKeyEnabled() throws RemoteException;
    boolean IsMenuKeyEnabled() throws RemoteException;
    boolean IsAppForeground(String packageName) throws RemoteException;
    void BlockHomeButtonEffect(String packageName, boolean enable) throws RemoteException;
    void SetDeviceOwner(ComponentName deviceOwner) throws RemoteException;

    /**
     * Overloaded with a form below that takes only the file path. UninstallCustomerCaCertificate
     * takes the CA_TYPE together with a path.
     */
    void InstallCAcertificate(CA_TYPE caType, String certificateFilePath) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void InstallCAcertificate(String certificateFilePath) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void UninstallCustomerCaCertificate(CA_TYPE caType, String certificateFilePath) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void UnnecessaryLogsEnable(boolean enable) throws RemoteException;
    void NTPCommunicationEnable(boolean enable) throws RemoteException;
    void SidePrintButton(boolean health);
    void SetDrawOverlay(String packageName, boolean status) throws RemoteException;
    /**
     * Omits RemoteException and declares only the reflection exceptions.
     */
    void CanInstallUnknownAppsEnabled(String packageName, boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    void DarkThemeEnabled(boolean enabled) throws RemoteException;

    void AppErrorDialogEnabled(boolean enabled) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    void EnableClipboardOverlay(boolean clipboardOverlay) throws RemoteException;
    void AutoCheckCard(boolean enable) throws RemoteException;
    /**
     * Overload of the boolean form above. The argument's type, boolean or CHECK_CARD_TYPE, selects
     * which one runs.
     */
    void AutoCheckCard(CHECK_CARD_TYPE checkCardType) throws RemoteException;
    void AutoAllowPermissions(boolean enable) throws RemoteException;
    void PhysicalKeySounds(boolean physicalKeySounds) throws RemoteException;
    // [Battery Percent]
    void BatteryPercentEnabled(boolean enable);
    void TransitionAnimationEnabled(boolean enable) throws RemoteException;
    // [Status bar position]
    void StatusBarEnable(boolean enable) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    /**
     * Returns an int and takes a List, which keeps the caller's element order. The ANDROID13
     * variant below takes its own enum list and declares only RemoteException.
     */
    int OrderIconsOfStatusBar(List<ORDER_ICON_STATUSBAR> icons) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    int OrderIconsOfStatusBarAndroid13(List<ORDER_ICON_STATUSBAR_ANDROID13> icons) throws RemoteException;
    void SetVisibleRecentAppsIcon(boolean visible) throws RemoteException;
    void ClearApp(String packageName) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    /**
     * Deprecated lower-case twin of ClearApp. It omits RemoteException from its throws clause, so
     * a RemoteException catch around it alone would not compile.
     */
    @Deprecated
    void clearApp(String packageName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void TalkbackEnable(boolean enable) throws RemoteException;
    /**
     * Shares the NAVIGATION_BUTTON and BUTTON_ACTION types with DoubleTapButtonActionSet below, so
     * the same constants work for both gestures.
     */
    void LongTapButtonActionSet(NAVIGATION_BUTTON navigationButton, BUTTON_ACTION buttonAction) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void DoubleTapButtonActionSet(NAVIGATION_BUTTON navigationButton, BUTTON_ACTION buttonAction) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;

    String GetLcdId();
    void CaNotificationEnable(boolean enabled) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    /**
     * Returns an int rather than void, unlike most setters here.
     */
    int EnableScreenRotation(boolean enabled) throws RemoteException;
    /**
     * Returns a double and declares the reflection exceptions alongside RemoteException.
     */
    double GetProcessingStatus() throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    /**
     * From here most SetVisible methods come in pairs: one takes a plain options enum and one
     * takes its ANDROID13 counterpart. The compiler chooses by the argument's static type, and a
     * bare null argument is ambiguous and rejected. Only this plain WIFI_OPTION overload also
     * declares the reflection exceptions.
     */
    void SetVisibleOptionWifi (WIFI_OPTION wifiPreference, boolean visible) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void SetVisibleOptionWifi (WIFI_OPTION_ANDROID13 wifiPreference, boolean visible) throws RemoteException;
    void SetVisibleMenusConnectedDevices (CONNECTED_DEVICES_OPTION connectedDevicesPreference, boolean visible) throws RemoteException;
    void SetVisibleOptionConnectionPreferences (CONNECTION_PREFERENCE_OPTION ConnectionPreference, boolean visible) throws RemoteException;
    /**
     * Has a single form taking APP_INFO_ICON, with no ANDROID13 counterpart.
     */
    void SetVisibleIconAppInfo (final APP_INFO_ICON visibleIcon, boolean visible) throws RemoteException;
    void SetVisibleMenusBattery (final BATTERY_OPTION batteryOption, boolean visible) throws RemoteException;
    void SetVisibleMenusBattery (final BATTERY_OPTION_ANDROID13 batteryOption, boolean visible) throws RemoteException;
    void SetVisibleMenusDisplay (final DISPLAY_OPTION displayOption, boolean visible) throws RemoteException;
    void SetVisibleMenusDisplay (final DISPLAY_OPTION_ANDROID13 displayOption, boolean visible) throws RemoteException;
    void SetVisibleMenusLocation (final LOCATION_OPTION locationOption, boolean visible) throws RemoteException;
    void SetVisibleMenusLocation (final LOCATION_OPTION_ANDROID13 locationOption, boolean visible) throws RemoteException;
    void SetVisibleMenusSecurity (final SECURITY_OPTION securityOption, boolean visible) throws RemoteException;
    void SetVisibleMenusSecurity (final SECURITY_OPTION_ANDROID13 securityOption, boolean visible) throws RemoteException;
    void SetVisibleMenusStorage (final STORAGE_OPTION storageOption, boolean visible) throws RemoteException;
    void SetVisibleMenusStorage (final STORAGE_OPTION_ANDROID13 storageOption, boolean visible) throws RemoteException;
    void SetVisibleMenusAccessibility (final ACCESSIBILITY_OPTION accessibilityOption, boolean visible) throws RemoteException;
    void SetVisibleMenusAccessibility (final ACCESSIBILITY_OPTION_ANDROID13 accessibilityOption, boolean visible) throws RemoteException;
    void SetVisibleMenusSound (final SOUND_OPTION soundOption, boolean visible) throws RemoteException;
    void SetVisibleMenusSound (final SOUND_OPTION_ANDROID13 soundOption, boolean visible) throws RemoteException;
    void SetVisibleMenusAboutDevice (final ABOUT_DEVICE_OPTION aboutDeviceOption, boolean visible) throws RemoteException;
    void SetVisibleMenusAboutDevice (final ABOUT_DEVICE_OPTION_ANDROID13 aboutDeviceOption, boolean visible) throws RemoteException;
    /**
     * Both label methods take free-form Strings and declare only RemoteException.
     */
    void ChangeLabelStatusAboutDevice(String label) throws RemoteException;
    void ChangeLabelSubTitleStatusAboutDevice(String label) throws RemoteException;
    void SetVisibleOptionStatus (final STATUS_OPTION statusOption, boolean visible) throws RemoteException;
    void SetVisibleOptionStatus (final STATUS_OPTION_ANDROID13 statusOption, boolean visible) throws RemoteException;
    void SetVisibleOptionStorageIcon (final STORAGE_ICON_OPTION storageIconOption, boolean visible) throws RemoteException;
    void SetVisibleOptionMobileNetwork (final MOBILE_NETWORK_OPTION mobileNetworkOption, boolean visible) throws RemoteException;
    void SetVisibleOptionMobileNetwork (final MOBILE_NETWORK_OPTION_ANDROID13 mobileNetworkOption, boolean visible) throws RemoteException;
    void SetVisibleOptionSavedNetwork (final SAVED_NETWORKS_OPTION savedNetworksOption, boolean visible) throws RemoteException;
    void SetVisibleOptionSavedNetwork (final SAVED_NETWORKS_OPTION_ANDROID13 savedNetworksOption, boolean visible) throws RemoteException;
    void SetVisibleOptionBatteryUsage (BATTERY_USAGE_OPTION batteryUsage, boolean visible) throws RemoteException;
    void SetVisibleOptionBatteryUsage (BATTERY_USAGE_OPTION_ANDROID13 batteryUsage, boolean visible) throws RemoteException;
    void SetVisibleOptionAppInfoIcon (final APP_INFO_ICON_OPTION swipeDownOptions, boolean visible) throws RemoteException;
    void SetVisibleOptionAppInfoIcon (final APP_INFO_ICON_OPTION_ANDROID13 swipeDownOptions, boolean visible) throws RemoteException;
    /**
     * Has a single SOUND_SLIDER_OPTION form, with no ANDROID13 counterpart.
     */
    void SetVisibleSliderOptions  (final SOUND_SLIDER_OPTION sideSliderOptions, boolean visible) throws RemoteException;
    void EnableStorageFullNotification(boolean enable) throws RemoteException;
    /**
     * Deprecated and, unlike EnableStorageFullNotification above, declares no checked exceptions.
     */
    @Deprecated
    void EnableStorageLowNotification(boolean enable);
    /**
     * The PROP_SYSTEM enum limits which property can be named, while the value is an unconstrained
     * String.
     */
    void SetSystemProperty(PROP_SYSTEM prop, String values) throws RemoteException;
    boolean PowerDeliverySupported() throws RemoteException;
    void EnableDebugInstallMode(boolean value) throws RemoteException;
    void SwitchAppEnable(String packageName, boolean enabled) throws RemoteException;
    void SetVisibleMenusSystem(SYSTEM_OPTION systemOption, boolean enable) throws RemoteException;
    void UseOfSDCards(boolean enable) throws RemoteException;
    void SetUSBCommunicationMode(USB_MODE usbMode) throws RemoteException;
    /**
     * Deprecated int overload of OptimizeBatteryCharging(boolean). An int argument selects this
     * form.
     */
    @Deprecated
    boolean OptimizeBatteryCharging(int mode);
    void SetVisibleMenusPrivacy (final PRIVACY_OPTION privacyOption,   boolean visible) throws RemoteException;
    void SetVisibleMenusPrivacy (final PRIVACY_OPTION_ANDROID13 privacyOption,   boolean visible) throws RemoteException;
    void SetVisibleMenusNetworkInternet (final NETWORK_INTERNET_OPTION networkInternetOption,   boolean visible) throws RemoteException;
    /**
     * The plain VISIBLE_SETTINGS_MENU overload also declares the reflection exceptions, while the
     * ANDROID13 overload below declares only RemoteException.
     */
    void SetVisibleMenusSettings (final VISIBLE_SETTINGS_MENU settingsOption,   boolean visible) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void SetVisibleMenusSettings (final VISIBLE_SETTINGS_MENU_ANDROID13 settingsOption,   boolean visible) throws RemoteException;
    void SetVisibleMenusAppsNotifications (final APPS_NOTIFICATIONS_OPTION appsNotificationsOption, boolean visible) throws RemoteException;
    void SetVisibleMenusAppsNotifications (final APPS_NOTIFICATIONS_OPTION_ANDROID13 appsNotificationsOption, boolean visible) throws RemoteException;
    void SetVisibleMenusPrintSetting (final PRINT_SETTING_OPTION printSettingOption, boolean visible) throws RemoteException;
    void SetVisibleMenusScheduledReboot (final SCHEDULED_REBOOT_OPTION scheduledRebootOption, boolean visible) throws RemoteException;
    /**
     * Takes a boxed Boolean rather than boolean, so null compiles as an argument. The method
     * declares no checked exceptions.
     */
    void C1VisibleMenusConfiguration(Boolean visible);
    /**
     * Varargs: a call with no arguments passes an empty array, several Strings become one array,
     * and an explicit null passes a null array. The method also declares InterruptedException.
     */
    void ClearUserData(String... packages) throws RemoteException, IllegalAccessException, InterruptedException, NoSuchMethodException, InvocationTargetException;
    /**
     * Same varargs shape as ClearUserData, but it returns an int and declares no checked
     * exceptions.
     */
    int ClearUserDataGS(String... packages);
    List<String> GetUndeletableAppList() throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    /**
     * Returns a primitive float for one package. GetBatteryUsageOfEachApp below returns a List of
     * APP_USAGE_BATTERY instead.
     */
    float GetBatteryUsage(String packageName) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    List<APP_USAGE_BATTERY> GetBatteryUsageOfEachApp() throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    /**
     * The two long bounds carry no unit in the signature, so callers must match the unit the
     * implementation expects. A deprecated no-argument overload further down takes no interval at
     * all.
     */
    List<APP_USAGE_STATUS> GetQueryAppUsageStats(INTERVAL_TYPE_APP_USAGE_STATS intervalType, long initialTime, long finalTime) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    /**
     * Overloaded with a form below that takes only keepData and names no package.
     */
    void UninstallApp(String packageName, boolean keepData)throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void UninstallApp(boolean keepData)throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void EnablePermissionsChange(boolean permissionsChange) throws RemoteException;
    void AppPermissionEnabled(String packageName,boolean permissionsChange) throws RemoteException;
    void AppPowerSaveEnabled(String packageName, boolean permissionsChange) throws RemoteException, IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    /**
     * The transition-scale setter and getter share the float type. SetAnimatorDurationScale and
     * SetWindowAnimationScale take the ANIMATION_SCALE enum instead and omit RemoteException.
     */
    void SetTransitionAnimationScale(float scale) throws RemoteException;
    float GetTransitionAnimationScale() throws RemoteException;
    void SetAnimatorDurationScale(ANIMATION_SCALE scale) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    void SetWindowAnimationScale(ANIMATION_SCALE scale) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    /**
     * Takes the same STORAGE_OPTION and STORAGE_OPTION_ANDROID13 enums as SetVisibleMenusStorage,
     * so one constant works with both methods.
     */
    void SetNavigationOptionStorage(STORAGE_OPTION storageOption, boolean visible) throws RemoteException;
    void SetNavigationOptionStorage(STORAGE_OPTION_ANDROID13 storageOption, boolean visible) throws RemoteException;
    /**
     * Declares no checked exceptions, unlike the other menu-visibility methods.
     */
    void SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU systemConfiguration, boolean visible);
    @Deprecated
    List<APP_USAGE_STATUS> GetQueryAppUsageStats();
    String GetMemoryCapacity() throws RemoteException;
    String GetDeviceVersion() throws RemoteException;
    String ProductImgVersion() throws RemoteException;
    /**
     * Takes a List of RADIOS_AIRPLANE_MODE constants and omits RemoteException, declaring only the
     * reflection exceptions.
     */
    void SetKeepRadiosinAirPlaneMode(List<RADIOS_AIRPLANE_MODE> Radios) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;
    boolean GetFactoryResetEnabled() throws RemoteException;

    /**
     * Deprecated. It takes a ComponentName and returns a boolean.
     */
    @Deprecated
    boolean GetCameraDisabled(ComponentName componentName) throws RemoteException;
    String GetDeviceSerialNumber();
    /**
     * Returns a String and declares only the reflection exceptions, while GetDeviceSerialNumber
     * above declares none.
     */
    String GetChargerPmicRegisterValue() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
