/*
 * Declares settings operations. Most setters pair an enum constant naming one settings entry with
 * a boolean. Other setters take plain booleans, strings, ints or ContentValues, and the getters
 * return flags, counts, strings or lists. SettingsRemote declares a parallel set, often under the
 * same method names but with different enum types.
 */
package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.ContentValues;
import android.os.RemoteException;

import java.util.List;

/**
 * Most operations declare no checked exception. reset, isPackageAllowed, getCount, runCommands,
 * deletePackage, installCACertificate, longTapButtonActionSet and setMode declare
 * RemoteException, so callers of those must catch or rethrow it.
 */
public interface SettingsManager {
    /**
     * Returns an int for a boolean argument, like getStateForFlag, getFlagState and
     * SettingsRemote.getStateForFlagRemote.
     */
    int getConnectivityState(boolean b);

    void setEthernetEnabled(boolean enable);

    void setCameraDisabled(boolean enable);

    void setJoystickEnabled(boolean enable);

    void setKeyLock(boolean lock);

    void setAdbEnabled(boolean enable);

    int SIMConnectivityDetection();

    void setScreenScale(float scale);

    void setVolumeLevel(int level);

    /**
     * Takes a String plus ContentValues and returns an int, the same shape as
     * SettingsRemote.apnUpdate.
     */
    int updateSetting(String param, ContentValues values);

    String getSerialNumber();

    /**
     * Returns AppUsageStatus for an UpdateInterval, while SettingsRemote.queryAppUsageStats uses
     * AppUsageStats and UsageInterval. The element types are distinct, so one list cannot be
     * passed where the other is expected without converting it.
     */
    List<AppUsageStatus> queryUsageStats(UpdateInterval interval, long beginTime, long endTime);

    /**
     * Takes the same single ContentValues argument as SettingsRemote.apnSet.
     */
    void applySettings(ContentValues params);

    /**
     * From here through setVisibleMenusLocation, each method takes one enum constant naming the
     * entry and a boolean for its requested state. SettingsRemote methods with the same names take
     * other enum types, so their signatures differ.
     */
    void setVisibleOptionMobileNetwork(NetworkSettingType type, boolean enable);

    void setFeatureB0(DeviceType type, boolean enable);

    void setVisibleMenusNetworkInternet(NetworkFeature type, boolean enable);

    void navigationButtonEnable(HardwareButton type, boolean enable);

    void setVisibleMenusPrintSetting(PrintSetting type, boolean enable);

    void setVisibleMenusPrivacy(PrivacySetting type, boolean enable);

    void setVisibleOptionSavedNetwork(NetworkSettingOption type, boolean enable);

    void setVisibleMenusScheduledReboot(ClockSetting type, boolean enable);

    void setFeatureL(AppListFilter type, boolean enable);

    void setVisibleMenusSound(SoundOption type, boolean enable);

    void setVisibleIconAppInfo(SearchType type, boolean enable);

    void setVisibleOptionStorageIcon(ClearAction type, boolean enable);

    void setVisibleOptionAppInfoIcon(AppAction2 type, boolean enable);

    void setFeatureN0(StorageCategory type, boolean enable);

    void setVisibleMenusStorage(StorageManagementItem type, boolean enable);

    void setVisibleMenusBattery(BatteryItem type, boolean enable);

    void setVisibleMenusSystem(SettingsSection2 type, boolean enable);

    void setVisibleOptionBatteryUsage(BackgroundRestrictionLevel type, boolean enable);

    void systemConfigurationMenuVisibilitySet(QuickSettingTile type, boolean enable);

    void tetheringSet(ConnectivityType type, boolean enable);

    void setVisibleOptionWifi(WifiSettingsPage type, boolean enable);

    void setVisibleMenusConnectedDevices(UsbConnectionOption type, boolean enable);

    void setVisibleOptionConnectionPreferences(SharingType type, boolean enable);

    void setVisibleMenusDisplay(DisplaySetting2 type, boolean enable);

    void setVisibleMenusLocation(LocationPermission type, boolean enable);

    /**
     * setDisplayOption, setStatusBarOption and setLockType take one enum and no boolean, so each
     * picks a single choice rather than turning an entry on or off.
     */
    void setDisplayOption(ChargingMode mode);

    void setStatusBarOption(DisplayMode mode);

    /**
     * Takes LockType2, which is a different enum from the LockType that
     * SettingsRemote.screenLockSet takes.
     */
    void setLockType(LockType2 type);

    /**
     * These three enums expose an int code through getValue(): for example,
     * SecuritySetting.MORE_SECURITY_SETTINGS is 3, DeviceInfoItem.SE is 0x19 and
     * AccessibilityFeature.MAGNIFICATION is 7.
     */
    void setSecurityOption(SecuritySetting type, boolean isEnable);

    void setDeviceInfoOption(DeviceInfoItem type, boolean isEnable);

    void setAccessibilityFeature(AccessibilityFeature type, boolean isEnable);

    void setMasterSwitch(boolean enable);

    void setTimedOption(boolean enable, int secs);

    /**
     * The setEnabled and setNamed methods return nothing, so a caller gets no result back from the
     * call. The setNamed forms take a String before the flag.
     */
    void setEnabledB (boolean enable);

    void setNamedD (String titolo, boolean enable);

    void setNamedF (String titolo, boolean enable);

    void setNamedBoolean (String  titolo, boolean enable);

    void setNamedG (String  titolo, boolean enable);

    void setNamedE (String  titolo, boolean enable);

    void setOwner (String nome);

    void setLabel (String nome);

    void setEnabledH (boolean enable);

    void setEnabledC (boolean enable);

    void setEnabledJ (boolean enable);

    void setEnabledI (boolean enable);

    void setNamedFlag(String name, boolean enabled);

    void setEnabledE (boolean enable);

    void setEnabledN (boolean enable);

    void setEnabledK (boolean enable);

    void setEnabledP (boolean enable);

    void setEnabledM (boolean enable);

    void setEnabledG (boolean enable);

    void setEnabledO (boolean enable);

    void setEnabledQ (boolean enable);

    void setEnabledF (boolean enable);

    void setEnabledR (boolean enable);

    void setPath (String percorso);

    void setAccount (String tag);

    void setEnabledZ (boolean enable);

    void setTimeout (int mSecs);

    void setEnabledY (boolean enable);

    void setEnabledX (boolean enable);

    void setEnabledL (boolean enable);

    void setEnabledT (boolean enable);

    void setEnabledV (boolean enable);

    void setDisplayRotation(boolean b);

    /**
     * SettingsRemote declares isReadyRemote, isActiveRemote, isInstalledRemote, isRunningRemote,
     * getNameRemote and getCountRemote with the same return types and no parameters.
     */
    boolean isReady ();

    /**
     * getFloatSetting, getIntSetting, setIntSetting and setBooleanSetting are keyed by a String.
     * setStringSetting takes only a name, with no value argument.
     */
    float getFloatSetting (String  string);

    List<String > getAllowedPackages ();

    String  getVersion ();

    String  getName ();

    /**
     * Also declares RemoteException, so callers must catch or rethrow it here.
     */
    void restart () throws RemoteException;

    void refresh() ;

    boolean isEnabled ();

    boolean isInstalled ();

    String  getDescription();

    void clearCache ();

    int getIntSetting ( String string);

    void reset () throws RemoteException;

    boolean isActive ();

    boolean isRunning ();

    void setIntSetting (String string, int value);

    float getScale ();

    void setBooleanSetting (String  string, boolean value);

    /**
     * SettingsRemote.isPackageAllowedRemote has the same parameter and return type.
     */
    boolean isPackageAllowed(String packageName) throws RemoteException;

    /**
     * Takes only the ComponentName, with no boolean, unlike most setters here; isComponentEnabled
     * takes the same type.
     */
    void setComponentEnabled(ComponentName cn);

    boolean isComponentEnabled(ComponentName cn);

    void setStringSetting(String name);

    int getCount () throws RemoteException;

    String  getStringValue();

    List<ContentValues> getSettingsList ();

    /**
     * Varargs: a call with no arguments passes an empty array. SettingsRemote.clearUserData has
     * the same String... shape.
     */
    void runCommands (String... cmds) throws RemoteException;

    void deletePackage (String pack) throws RemoteException;

    String  getOptionForCode(int code);

    int getStateForFlag(boolean an);

    /**
     * SimId supplies 0 for SIM1 and 1 for SIM2; the method returns an int.
     */
    int setSimSlotPolicy (SimId simId, boolean an);

    int getFlagState(boolean an);

    /**
     * Takes the same DeviceType as setFeatureB0 and returns a boolean.
     */
    boolean isFeatureB0Active (DeviceType type);

    void doubleTapButtonActionSet(HardwareButton button, KeyAction keyAction);
    /**
     * The SettingsRemote certificate methods take CertStoreType where these take CertificateType,
     * so the two interfaces' certificate methods have different signatures.
     */
    void uninstallCustomerCACertificate(CertificateType pkgName, String flag);
    /**
     * This takes the same parameter types as uninstallCustomerCACertificate; it differs only in declaring
     * RemoteException.
     */
    void installCACertificate(CertificateType pkgName, String flag) throws RemoteException;
    /**
     * This takes the same parameter types as doubleTapButtonActionSet; it differs only in declaring
     * RemoteException.
     */
    void longTapButtonActionSet(HardwareButton button, KeyAction keyAction) throws RemoteException;
    void setMode(int hwBoot) throws RemoteException;

    /**
     * getOptionForCode, getNameForCode and getLabelForCode each take an int code and return a
     * String.
     */
    String getNameForCode(int i);

    String getLabelForCode(int i);
}
