/*
 * Declares a second set of settings operations, separate from SettingsManager. Every method
 * declares RemoteException, so each call site must catch or rethrow it. Many menu-visibility
 * methods come in pairs, a base name and a 790-suffixed variant, which take different enum types
 * with a boolean, so a caller must pick the method whose enum it holds. Other groups cover APN
 * records, SIM identity, certificates, navigation keys and Remote-suffixed mirrors of
 * SettingsManager methods.
 */
package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.ContentValues;
import android.os.RemoteException;

import java.util.List;

public interface SettingsRemote {
    /**
     * Returns an int, unlike the void toggles that follow; adbLogEnabled and talkbackEnable also
     * return int.
     */
    int enableClipboardOverlay (boolean an) throws RemoteException;

    void enableBluetoothFileTransfer (boolean an) throws RemoteException;

    void setMobileDataEnabled (boolean an) throws RemoteException;

    void setAirplaneModeVisibility (boolean an) throws RemoteException;

    void disableDnsCache (boolean an) throws RemoteException;

    void enableNtpService (boolean an) throws RemoteException;

    /**
     * Takes a String plus ContentValues and returns an int, the same shape as
     * SettingsManager.updateSetting.
     */
    int apnUpdate(String table, ContentValues params) throws RemoteException;

    /**
     * Paired by name with SetTransitionAnimationScale, which takes the float type this returns.
     */
    float GetTransitionAnimationScale() throws RemoteException;

    void physicalKeySounds(boolean Quick) throws RemoteException;

    void secondarySignatureEnable(boolean psv) throws RemoteException;

    void useOfSDCards(boolean p2) throws RemoteException;

    void autoCheckMSR(boolean Gps) throws RemoteException;

    String getProcStat() throws RemoteException;

    /**
     * Yields AppUsageStats, the element type that UsageStatsMapper.mapUsageStats builds from
     * platform UsageStats; SettingsManager.queryUsageStats uses AppUsageStatus and UpdateInterval
     * instead.
     */
    List<AppUsageStats> queryAppUsageStats (UsageInterval interval, long beginTime, long endTime) throws RemoteException;

    void autoAllowPermissions (boolean localiz) throws RemoteException;

    void setVisibleRecentAppsIcon790 (boolean mobi) throws RemoteException;

    void setDisplayDensityDpi (int level) throws RemoteException;

    /**
     * Both ordering methods take a whole list and return an int. The 790 variant takes
     * ToggleTileSetting elements and the other takes QuickSettingsToggle, so a list built for one
     * cannot be passed to the other.
     */
    int orderIconsOfStatusBar790(List<ToggleTileSetting> list) throws RemoteException;
    int orderIconsOfStatusBar(List<QuickSettingsToggle> list) throws RemoteException;

    void cameraEnabled (boolean nfcStat) throws RemoteException;

    void enableBrightnessReduction (boolean frp) throws RemoteException;

    /**
     * Takes a single ContentValues, like SettingsManager.applySettings.
     */
    void apnSet(ContentValues params) throws RemoteException;

    void setVisibleOptionBatteryUsage790(AppBatteryMode featureType, boolean isActive) throws RemoteException;

    void setSystemProperty790(CustomSourceType featureType, String value) throws RemoteException;

    /**
     * Returns a List of AmountParcel, while getBatteryUsage takes a String and returns one float.
     */
    List<AmountParcel> getBatteryUsageOfEachApp() throws RemoteException;

    /**
     * Takes CertStoreType, as installCACertificate does; the SettingsManager certificate methods
     * take CertificateType.
     */
    void uninstallCustomerCACertificate(CertStoreType featureType, String value) throws RemoteException;

    void setVisibleMenusSavedNetwork(WifiNetworkSetting featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusConnectedDevices(ConnectionType featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusSavedNetwork790(WifiNetworkOption featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusConnectionPreference(SettingsCategory featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusScheduledReboot(TimeSetting featureType, boolean isActive) throws RemoteException;

    /**
     * Takes a SoftButton and a String value rather than the boolean the surrounding methods take.
     */
    void customizeNavigationButtons(SoftButton featureType, String value) throws RemoteException;

    /**
     * Takes LockType, a different enum from the LockType2 that SettingsManager.setLockType uses.
     */
    void screenLockSet(LockType featureType) throws RemoteException;

    void setVisibleMenusDisplay(DisplaySetting featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusSecurity(SecurityLevel featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusDisplay790(ExtendedDisplaySetting featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusSecurity790(LockSecurityLevel featureType, boolean isActive) throws RemoteException;

    /**
     * SleepPolicy codes run 2, 3 and 4 for WHILE_CHARGING, NEVER and ALWAYS.
     */
    void daydreamModeSet(SleepPolicy policyType) throws RemoteException;

    /**
     * KeySide codes are 0 for LEFT_SIDE and 1 for RIGHT_SIDE.
     */
    void switchVolumeSliderSide790(KeySide side) throws RemoteException;

    /**
     * KeyFunction codes run from 0 for DISABLE_BUTTON to 4 for HIDE_VOLUME_BAR.
     */
    void f1ButtonBehaviorConfig(KeyFunction function) throws RemoteException;

    /**
     * SoundSetting codes run from 0 for MEDIA_VOLUME to 9 for SOUND_ENHANCEMENT; the 790 variant
     * takes SoundSettingItem instead.
     */
    void setVisibleMenusSound(SoundSetting featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusSound790(SoundSettingItem featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusLocation(LocationPermissionType featureType, boolean isActive) throws RemoteException;

    void setVisibleSliderOptions790(SettingsSection featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusLocation790(LocationAccessItem featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusStatus(DeviceInfoItem2 featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusAboutDevice(AboutDeviceItem featureType, boolean isActive) throws RemoteException;

    void setVisibleOptionMobileNetwork(SimDataItem featureType, boolean isActive) throws RemoteException;

    void setVisibleOptionStatus790(DeviceStatusItem featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusAboutDevice790(DeviceInfoItem3 featureType, boolean isActive) throws RemoteException;

    void setVisibleOptionMobileNetwork790(MobileNetworkSetting featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusStorageAndCache(ClearOption featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusAccessibility(AccessibilityFeature2 featureType, boolean isActive) throws RemoteException;

    /**
     * isModuleEnabled takes the same DeviceType2 and returns a boolean.
     */
    void switchModuleEnable(DeviceType2 featureType, boolean isActive) throws RemoteException;

    void setEnableMenusStorage(StorageCategory2 featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusAccessibility790(AccessibilityToggle featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusNetworkInternet(NetworkSetting featureType, boolean isActive) throws RemoteException;

    void setEnableMenusStorage790(StorageSection featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusAppsNotifications(AppsSettingsTarget featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusSystem(SystemSettingsPage featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusAppsNotifications790(NotificationSettingsPage featureType, boolean isActive) throws RemoteException;

    /**
     * This and navigationButtonEnable share NavigationKey. This one assigns a SystemKeyAction, while
     * navigationButtonEnable takes a boolean.
     */
    void longTapButtonActionSet(NavigationKey button, SystemKeyAction keyAction) throws RemoteException;

    /**
     * SettingsManager.navigationButtonEnable takes HardwareButton instead, so the two declarations
     * have separate signatures.
     */
    void navigationButtonEnable(NavigationKey featureType, boolean isActive) throws RemoteException;

    void systemConfigurationMenuVisibilitySet(QuickSettingsTile featureType, boolean isActive) throws RemoteException;

    void setVisibleIconAppInfo(SettingsEntryType featureType, boolean isActive) throws RemoteException;

    void tetheringSet(TetherType featureType, boolean isActive) throws RemoteException;

    void setVisibleOptionAppInfoIcon(AppAction featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusConfiguration790(MainSettingsPage featureType, boolean isActive) throws RemoteException;

    void setVisibleOptionAppInfoIcon790(AppAction4 featureType, boolean isActive) throws RemoteException;

    /**
     * Takes only a KeepAwakeMode, so it picks one mode rather than toggling an entry.
     */
    void forceWifiMode(KeepAwakeMode featureType) throws RemoteException;

    void setVisibleMenusBattery(BatteryStat featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusPrintDensity(PrintSetting2 featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusWifi(WifiSetting featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusBattery790(BatteryOptimization featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusPrivacy(NotificationSetting featureType, boolean isActive) throws RemoteException;

    void setVisibleOptionWifi790(NetworkSetting2 featureType, boolean isActive) throws RemoteException;

    void setVisibleOptionBatteryUsage(BatteryRestrictionMode featureType, boolean isActive) throws RemoteException;

    void setVisibleMenusPrivacy790(PrivacyAccessOption featureType, boolean isActive) throws RemoteException;

    /**
     * SimSlot supplies 0 for SIM1 and 1 for SIM2; the choice of NetworkMode is passed alongside.
     */
    boolean setPreferredNetworkType (SimSlot num, NetworkMode type) throws RemoteException;

    /**
     * Takes a list of BlockType constants (ALL, BLOCK_ALL, PRINTER, HEADSET) and returns an int.
     */
    int enableBluetoothDevices(List<BlockType> blockList) throws RemoteException;

    /**
     * Takes a ComponentName, while removeDeviceOwner takes a String.
     */
    void setDeviceOwner(ComponentName cn) throws RemoteException;

    /**
     * Takes a raw int rather than SimId or SimSlot, and returns an int.
     */
    int simCardEnabled (int i, boolean an) throws RemoteException;

    /**
     * Varargs, like SettingsManager.runCommands: a call with no arguments passes an empty array.
     */
    void clearUserData (String... cmds) throws RemoteException;

    boolean isModuleEnabled(DeviceType2 type) throws RemoteException;

    void installCACertificate (CertStoreType pkgName, String flag) throws RemoteException;

    /**
     * This takes the same parameter types as setEnableMenusStorage.
     */
    void setVisibleMenusStorage (StorageCategory2 category, boolean enable) throws RemoteException;

    /**
     * This takes the same parameter types as setEnableMenusStorage790.
     */
    void setVisibleMenusStorage790 (StorageSection section, boolean isActive) throws RemoteException;

    /**
     * This takes the same parameter types as longTapButtonActionSet.
     */
    void doubleTapButtonActionSet (NavigationKey key, SystemKeyAction action) throws RemoteException;

    void screenTimeOutSet (int hwBoot) throws RemoteException;

    /**
     * The Remote-suffixed methods isComponentEnabledRemote, isPackageAllowedRemote, isReadyRemote,
     * isActiveRemote, isInstalledRemote, isRunningRemote, getCountRemote, getStateForFlagRemote,
     * getNameRemote, setNamedFRemote and setEnabledPRemote match SettingsManager methods of the
     * unsuffixed name in parameters and return type.
     */
    boolean isComponentEnabledRemote(ComponentName cn) throws RemoteException;

    void appPermissionEnabled(String startRollingSms, boolean b) throws RemoteException;

    void appPowerSaveEnabled(String name, boolean enabled) throws RemoteException;

    void setDrawOverlay(String string, boolean value) throws RemoteException;

    void configureGlobalProxy(String string, int value) throws RemoteException;

    boolean isPackageAllowedRemote(String packageName) throws RemoteException;

    void removeDeviceOwner (String string) throws RemoteException;

    void daydreamActiveSet(String name) throws RemoteException;

    /**
     * Same name and boolean parameter as SettingsManager.setCameraDisabled, which declares no
     * checked exception. A class implementing both interfaces serves both with one method, so that
     * method cannot declare RemoteException.
     */
    void setCameraDisabled(boolean string) throws RemoteException;

    boolean isReadyRemote() throws RemoteException;

    void forgetAllWiFi () throws RemoteException;

    void screenBrightnessSet (int mSecs) throws RemoteException;

    void passwordSet (String nome) throws RemoteException;

    void autoCheckCard (boolean label) throws RemoteException;

    int adbLogEnabled (boolean b) throws RemoteException;

    int getStateForFlagRemote (boolean b) throws RemoteException;

    /**
     * getSimSerialNumber, getIMSI and getIMEI each take an int and return a String.
     */
    String getSimSerialNumber (int i) throws RemoteException;

    void rebootModem () throws RemoteException;

    void blockHomeButtonEffect (String titolo, boolean enable) throws RemoteException;

    boolean isActiveRemote () throws RemoteException;

    String getIMSI (int i) throws RemoteException;

    void bootAnimationSet (String nome) throws RemoteException;

    void switchAppEnable (String  titolo, boolean enable) throws RemoteException;

    void setAirplaneMode (boolean label) throws RemoteException;

    /**
     * The APN methods differ in shape. apnGetConnectedId returns a String, apnRestoreId takes a
     * String and returns an int, apnSwitch takes a String, apnRestore takes nothing, and
     * apnListGet returns a List of ContentValues.
     */
    String apnGetConnectedId () throws RemoteException;

    void preferredTTSEngineSet (String percorso) throws RemoteException;

    void setRebootType (int prefUser) throws RemoteException;

    void setNamedFRemote (String titolo, boolean enable) throws RemoteException;

    void setEnabledURemote(boolean OEnable) throws RemoteException;

    boolean isInstalledRemote () throws RemoteException;

    void apnSwitch (String account) throws RemoteException;

    void setVisibleMenusConfiguration (String  titolo, boolean enable) throws RemoteException;

    void daydreamEnable (boolean label) throws RemoteException;

    void setSchedulePowerSavingMode (int i) throws RemoteException;

    boolean isRunningRemote () throws RemoteException;

    float getBatteryUsage (String  prop) throws RemoteException;

    void appErrorDialogEnabled (boolean label) throws RemoteException;

    void shutdownWhileBatteryBelow (int value) throws RemoteException;

    void fileManagerEnable (boolean label) throws RemoteException;

    int getCountRemote () throws RemoteException;

    int apnRestoreId (String prop) throws RemoteException;

    String getIMEI(int i) throws RemoteException;

    void locationEnable (boolean label) throws RemoteException;

    void apnRestore () throws RemoteException;

    void batteryPercentEnabled (boolean label) throws RemoteException;

    boolean isAppForeground (String value) throws RemoteException;

    String getNameRemote () throws RemoteException;

    void lockScreenCameraVisibility (boolean label) throws RemoteException;

    void switchDeviceEnable (boolean label) throws RemoteException;

    boolean isLockedRemote () throws RemoteException;

    List<String> getUndeletableAppList () throws RemoteException;

    void setWifiEnabled (boolean label) throws RemoteException;

    void changeLabelSubTitleStatusAboutDevice (String string) throws RemoteException;

    void clearSdcard () throws RemoteException;

    void bootFirstAnimation (String string) throws RemoteException;

    void showClockInStatusbarRight (boolean label) throws RemoteException;

    void changeLabelStatusAboutDevice (String string) throws RemoteException;

    void setTagRemote (String tag) throws RemoteException;

    float getCoinBatteryVoltage () throws RemoteException;

    List<ContentValues> apnListGet () throws RemoteException;

    void rescuePartyEnabled (boolean label) throws RemoteException;

    void setEnabledPRemote (boolean label) throws RemoteException;

    boolean isPoweredRemote () throws RemoteException;

    void cameraDoubleTapPowerEnabled (boolean label) throws RemoteException;

    boolean isQuietRemote () throws RemoteException;

    void enableStorageFullNotification (boolean label) throws RemoteException;

    int talkbackEnable (boolean b) throws RemoteException;

    boolean isDeviceEnabled () throws RemoteException;

    void galleryEnabled (boolean label) throws RemoteException;

    int getMemoryCapacity () throws RemoteException;

    void setVisibleClock (boolean label) throws RemoteException;

    void ussdMessagesEnabled (boolean label) throws RemoteException;

    boolean isWirelessRemote () throws RemoteException;

    void caNotificationEnable (boolean label) throws RemoteException;

    boolean isXEnabledRemote () throws RemoteException;

    void hideLauncher3 (boolean label) throws RemoteException;

    void statusBarEnable (boolean label) throws RemoteException;
    
    void DarkThemeEnabled(boolean wifiBoot) throws RemoteException;

    void usbCommunicationEnable(int mode) throws RemoteException;

    /**
     * public is implicit on interface methods, so these four have the same access as every other
     * method here.
     */
    public void SetDefaultLanguage (String lang) throws RemoteException;

    public void SetTransitionAnimationScale(float scale) throws RemoteException;

    public void RoamingEnabled(boolean enable) throws RemoteException;

    public String ProductImgVersion() throws RemoteException;

}
