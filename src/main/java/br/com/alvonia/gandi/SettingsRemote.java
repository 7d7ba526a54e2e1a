package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.ContentValues;
import android.os.RemoteException;

import java.util.List;

/**
 * Every method declares RemoteException, so any call may fail with it and callers must handle it.
 */
public interface SettingsRemote {
    int getConnectivityStateRemote (boolean an) throws RemoteException;

    void setEthernetEnabledRemote (boolean an) throws RemoteException;

    void setMasterSwitchRemote (boolean an) throws RemoteException;

    void setJoystickEnabledRemote (boolean an) throws RemoteException;

    void setKeyLockRemote (boolean an) throws RemoteException;

    void setAdbEnabledRemote (boolean an) throws RemoteException;

    int updateSettingRemote(String table, ContentValues params) throws RemoteException;

    float GetTransitionAnimationScale() throws RemoteException;

    void setQuickSettingsEnabled(boolean Quick) throws RemoteException;

    void setPowerSaveEnabled(boolean psv) throws RemoteException;

    void setHapticEnabled(boolean p2) throws RemoteException;

    void setGpsEnabled(boolean Gps) throws RemoteException;

    String getSerialNumberRemote() throws RemoteException;

    /**
     * The result element type is the one UsageStatsMapper.mapUsageStats builds from
     * android.app.usage.UsageStats.
     */
    List<AppUsageStats> queryUsageStatsRemote (UsageInterval interval, long beginTime, long endTime) throws RemoteException;

    void setLocationEnabled (boolean localiz) throws RemoteException;

    void setMobileDataEnabled (boolean mobi) throws RemoteException;

    void setVolumeLevelRemote (int level) throws RemoteException;

    int applyConfigList(List<ToggleTileSetting> list) throws RemoteException;
    int applyPolicyList(List<QuickSettingsToggle> list) throws RemoteException;

    void setNfcEnabled (boolean nfcStat) throws RemoteException;

    void setOtaEnabled (boolean frp) throws RemoteException;

    void applySettingsRemote(ContentValues params) throws RemoteException;

    void setFeatureA2(AppBatteryMode featureType, boolean isActive) throws RemoteException;

    void setNamedOptionA3(CustomSourceType featureType, String value) throws RemoteException;

    List<AmountParcel> getPolicyListRemote() throws RemoteException;

    void setNamedOptionC2(CertStoreType featureType, String value) throws RemoteException;

    void setFeatureC3(WifiNetworkSetting featureType, boolean isActive) throws RemoteException;

    void setFeatureD2(ConnectionType featureType, boolean isActive) throws RemoteException;

    void setFeatureD3(WifiNetworkOption featureType, boolean isActive) throws RemoteException;

    void setFeatureE2(SettingsCategory featureType, boolean isActive) throws RemoteException;

    void setFeatureE3(TimeSetting featureType, boolean isActive) throws RemoteException;

    void setNamedOptionF2(SoftButton featureType, String value) throws RemoteException;

    /**
     * LockType here is a different type from the LockType2 taken by SettingsManager.setLockType.
     */
    void setOptionF3(LockType featureType) throws RemoteException;

    void setFeatureG2(DisplaySetting featureType, boolean isActive) throws RemoteException;

    void setFeatureG3(SecurityLevel featureType, boolean isActive) throws RemoteException;

    void setFeatureH2(ExtendedDisplaySetting featureType, boolean isActive) throws RemoteException;

    void setFeatureH3(LockSecurityLevel featureType, boolean isActive) throws RemoteException;

    /**
     * SleepPolicy codes are 2, 3 and 4, and there is no constant for 0 or 1.
     */
    void setSleepPolicy(SleepPolicy policyType) throws RemoteException;

    /**
     * KeySide LEFT_SIDE is 0 and RIGHT_SIDE is 1.
     */
    void setKeySide(KeySide side) throws RemoteException;

    /**
     * KeyFunction codes run from DISABLE_BUTTON at 0 to HIDE_VOLUME_BAR at 4.
     */
    void setKeyFunction(KeyFunction function) throws RemoteException;

    /**
     * SoundSetting codes run 0 to 9 in declaration order.
     */
    void setFeatureK3(SoundSetting featureType, boolean isActive) throws RemoteException;

    void setFeatureL3(SoundSettingItem featureType, boolean isActive) throws RemoteException;

    void setFeatureM2(LocationPermissionType featureType, boolean isActive) throws RemoteException;

    void setFeatureM3(SettingsSection featureType, boolean isActive) throws RemoteException;

    void setFeatureN2(LocationAccessItem featureType, boolean isActive) throws RemoteException;

    void setFeatureN3(DeviceInfoItem2 featureType, boolean isActive) throws RemoteException;

    void setFeatureO1(AboutDeviceItem featureType, boolean isActive) throws RemoteException;

    void setFeatureO2(SimDataItem featureType, boolean isActive) throws RemoteException;

    void setFeatureO3(DeviceStatusItem featureType, boolean isActive) throws RemoteException;

    void setFeatureP1(DeviceInfoItem3 featureType, boolean isActive) throws RemoteException;

    void setFeatureP2(MobileNetworkSetting featureType, boolean isActive) throws RemoteException;

    void setFeatureP3(ClearOption featureType, boolean isActive) throws RemoteException;

    /**
     * AccessibilityFeature2 is a separate type from the AccessibilityFeature used by
     * SettingsManager.setAccessibilityFeature.
     */
    void setFeatureQ1(AccessibilityFeature2 featureType, boolean isActive) throws RemoteException;

    void setFeatureQ2(DeviceType2 featureType, boolean isActive) throws RemoteException;

    void setFeatureQ3(StorageCategory2 featureType, boolean isActive) throws RemoteException;

    void setFeatureR1(AccessibilityToggle featureType, boolean isActive) throws RemoteException;

    void setFeatureR2(NetworkSetting featureType, boolean isActive) throws RemoteException;

    void setFeatureR3(StorageSection featureType, boolean isActive) throws RemoteException;

    void setFeatureS1(AppsSettingsTarget featureType, boolean isActive) throws RemoteException;

    void setFeatureS3(SystemSettingsPage featureType, boolean isActive) throws RemoteException;

    void setFeatureT1(NotificationSettingsPage featureType, boolean isActive) throws RemoteException;

    /**
     * This and setFeatureT2 share NavigationKey. This one assigns a SystemKeyAction, while
     * setFeatureT2 takes a boolean.
     */
    void setPolicyT2(NavigationKey button, SystemKeyAction keyAction) throws RemoteException;

    void setFeatureT2(NavigationKey featureType, boolean isActive) throws RemoteException;

    void setFeatureT3(QuickSettingsTile featureType, boolean isActive) throws RemoteException;

    void setFeatureU1(SettingsEntryType featureType, boolean isActive) throws RemoteException;

    void setFeatureU3(TetherType featureType, boolean isActive) throws RemoteException;

    void setFeatureV1(AppAction featureType, boolean isActive) throws RemoteException;

    void setFeatureV3(MainSettingsPage featureType, boolean isActive) throws RemoteException;

    void setFeatureW1(AppAction4 featureType, boolean isActive) throws RemoteException;

    void setOptionW3(KeepAwakeMode featureType) throws RemoteException;

    void setFeatureX1(BatteryStat featureType, boolean isActive) throws RemoteException;

    void setFeatureX2(PrintSetting2 featureType, boolean isActive) throws RemoteException;

    void setFeatureX3(WifiSetting featureType, boolean isActive) throws RemoteException;

    void setFeatureY1(BatteryOptimization featureType, boolean isActive) throws RemoteException;

    void setFeatureY2(NotificationSetting featureType, boolean isActive) throws RemoteException;

    void setFeatureY3(NetworkSetting2 featureType, boolean isActive) throws RemoteException;

    void setFeatureZ1(BatteryRestrictionMode featureType, boolean isActive) throws RemoteException;

    void setFeatureZ2(PrivacyAccessOption featureType, boolean isActive) throws RemoteException;

    /**
     * This takes SimSlot, while SettingsManager.setSimSlotPolicy takes SimId. Both map SIM1 to 0
     * and SIM2 to 1, but the types are not interchangeable.
     */
    boolean checkSimPolicy (SimSlot num, NetworkMode type) throws RemoteException;

    int applyBlockList(List<BlockType> blockList) throws RemoteException;

    void setComponentEnabledRemote(ComponentName cn) throws RemoteException;

    int setModeFlag (int i, boolean an) throws RemoteException;

    /**
     * A call with no arguments passes an empty array, not null.
     */
    void runCommandsRemote (String... cmds) throws RemoteException;

    boolean isModuleEnabled(DeviceType2 type) throws RemoteException;

    void setNamedOptionB2 (CertStoreType pkgName, String flag) throws RemoteException;

    /**
     * This takes the same parameter types as setFeatureQ3.
     */
    void setFeatureQ3B (StorageCategory2 category, boolean enable) throws RemoteException;

    /**
     * This takes the same parameter types as setFeatureR3.
     */
    void setFeatureR3B (StorageSection section, boolean isActive) throws RemoteException;

    /**
     * This takes the same parameter types as setPolicyT2.
     */
    void setPolicyT2B (NavigationKey key, SystemKeyAction action) throws RemoteException;

    /**
     * This matches SettingsManager.setMode, exception clause included, so a class implementing
     * both interfaces satisfies both with one method.
     */
    void setModeRemote (int hwBoot) throws RemoteException;

    boolean isComponentEnabledRemote(ComponentName cn) throws RemoteException;

    void setNamedBooleanRemote(String startRollingSms, boolean b) throws RemoteException;

    void setNamedFlagRemote(String name, boolean enabled) throws RemoteException;

    void setBooleanSettingRemote(String string, boolean value) throws RemoteException;

    void setIntSettingRemote(String string, int value) throws RemoteException;

    boolean isPackageAllowedRemote(String packageName) throws RemoteException;

    void setNameRemote (String string) throws RemoteException;

    void setStringSettingRemote(String name) throws RemoteException;

    void setEnabledBRemote(boolean string) throws RemoteException;

    boolean isReadyRemote() throws RemoteException;

    void resetRemote () throws RemoteException;

    void setTimeoutRemote (int mSecs) throws RemoteException;

    void setOwnerRemote (String nome) throws RemoteException;

    /**
     * This matches SettingsManager.setEnabledL, which declares no exception. A class implementing
     * both interfaces therefore cannot throw RemoteException from it.
     */
    void setEnabledCRemote (boolean label) throws RemoteException;

    int getFlagStateRemote (boolean b) throws RemoteException;

    int getStateForFlagRemote (boolean b) throws RemoteException;

    String getNameForCodeRemote (int i) throws RemoteException;

    void clearCacheRemote () throws RemoteException;

    void setNamedDRemote (String titolo, boolean enable) throws RemoteException;

    boolean isActiveRemote () throws RemoteException;

    String getLabelForCodeRemote (int i) throws RemoteException;

    void setLabelRemote (String nome) throws RemoteException;

    void setNamedERemote (String  titolo, boolean enable) throws RemoteException;

    void setEnabledERemote (boolean label) throws RemoteException;

    String getVersionRemote () throws RemoteException;

    void setPathRemote (String percorso) throws RemoteException;

    void setOptionFRemote (int prefUser) throws RemoteException;

    void setNamedFRemote (String titolo, boolean enable) throws RemoteException;

    void setEnabledURemote(boolean OEnable) throws RemoteException;

    boolean isInstalledRemote () throws RemoteException;

    void setAccountRemote (String account) throws RemoteException;

    void setNamedGRemote (String  titolo, boolean enable) throws RemoteException;

    void setEnabledFRemote (boolean label) throws RemoteException;

    void setIndexRemote (int i) throws RemoteException;

    boolean isRunningRemote () throws RemoteException;

    float getFloatSettingRemote (String  prop) throws RemoteException;

    void setEnabledGRemote (boolean label) throws RemoteException;

    void setCodeRemote (int value) throws RemoteException;

    void setEnabledHRemote (boolean label) throws RemoteException;

    int getCountRemote () throws RemoteException;

    int getIntSettingRemote (String prop) throws RemoteException;

    String getStringForCodeRemote(int i) throws RemoteException;

    void setEnabledIRemote (boolean label) throws RemoteException;

    void refreshRemote () throws RemoteException;

    void setEnabledJRemote (boolean label) throws RemoteException;

    boolean isNamedAllowedRemote (String value) throws RemoteException;

    String getNameRemote () throws RemoteException;

    void setEnabledKRemote (boolean label) throws RemoteException;

    void setEnabledLRemote (boolean label) throws RemoteException;

    boolean isLockedRemote () throws RemoteException;

    List<String> getAllowedPackagesRemote () throws RemoteException;

    void setEnabledMRemote (boolean label) throws RemoteException;

    void setPackageRemote (String string) throws RemoteException;

    void restartRemote () throws RemoteException;

    void setKeyRemote (String string) throws RemoteException;

    void setEnabledNRemote (boolean label) throws RemoteException;

    void setUriRemote (String string) throws RemoteException;

    void setTagRemote (String tag) throws RemoteException;

    float getFloatValueRemote () throws RemoteException;

    List<ContentValues> getSettingsListRemote () throws RemoteException;

    void setEnabledORemote (boolean label) throws RemoteException;

    void setEnabledPRemote (boolean label) throws RemoteException;

    boolean isPoweredRemote () throws RemoteException;

    void setEnabledQRemote (boolean label) throws RemoteException;

    boolean isQuietRemote () throws RemoteException;

    void setEnabledRRemote (boolean label) throws RemoteException;

    int getStateForFlagSRemote (boolean b) throws RemoteException;

    boolean isEnabledRemote () throws RemoteException;

    void setEnabledTRemote (boolean label) throws RemoteException;

    int getVersionCodeRemote () throws RemoteException;

    void setEnabledVRemote (boolean label) throws RemoteException;

    void setEnabledWRemote (boolean label) throws RemoteException;

    boolean isWirelessRemote () throws RemoteException;

    void setEnabledXRemote (boolean label) throws RemoteException;

    boolean isXEnabledRemote () throws RemoteException;

    void setEnabledYRemote (boolean label) throws RemoteException;

    void setEnabledZRemote (boolean label) throws RemoteException;
    
    void DarkThemeEnabled(boolean wifiBoot) throws RemoteException;

    void setLevelRemote(int mode) throws RemoteException;

    public void SetDefaultLanguage (String lang) throws RemoteException;

    /**
     * This takes a float, the same type GetTransitionAnimationScale returns.
     */
    public void SetTransitionAnimationScale(float scale) throws RemoteException;

    public void RoamingEnabled(boolean enable) throws RemoteException;

    public String ProductImgVersion() throws RemoteException;

}
