package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.ContentValues;
import android.os.RemoteException;

import java.util.List;

/**
 * Most operations declare no checked exception. reset, isPackageAllowed, getCount, runCommands,
 * deletePackage, setNamedOptionSecondary, setPolicyD0Secondary and setMode declare
 * RemoteException, so callers of those must catch or rethrow it.
 */
public interface SettingsManager {
    int getConnectivityState(boolean b);

    void setEthernetEnabled(boolean enable);

    void setCameraDisabled(boolean enable);

    void setJoystickEnabled(boolean enable);

    void setKeyLock(boolean lock);

    void setAdbEnabled(boolean enable);

    int SIMConnectivityDetection();

    void setScreenScale(float scale);

    void setVolumeLevel(int level);

    int updateSetting(String param, ContentValues values);

    String getSerialNumber();

    List<AppUsageStatus> queryUsageStats(UpdateInterval interval, long beginTime, long endTime);

    void applySettings(ContentValues params);

    void setFeatureA0(NetworkSettingType type, boolean enable);

    void setFeatureB0(DeviceType type, boolean enable);

    void setFeatureC0(NetworkFeature type, boolean enable);

    void setFeatureD0(HardwareButton type, boolean enable);

    void setFeatureE0(PrintSetting type, boolean enable);

    void setFeatureF0(PrivacySetting type, boolean enable);

    void setFeatureG0(NetworkSettingOption type, boolean enable);

    void setFeatureH0(ClockSetting type, boolean enable);

    void setFeatureL(AppListFilter type, boolean enable);

    void setFeatureL0(SoundOption type, boolean enable);

    void setFeatureM(SearchType type, boolean enable);

    void setFeatureM0(ClearAction type, boolean enable);

    void setFeatureN(AppAction2 type, boolean enable);

    void setFeatureN0(StorageCategory type, boolean enable);

    void setFeatureO0(StorageManagementItem type, boolean enable);

    void setFeatureP(BatteryItem type, boolean enable);

    void setFeatureP0(SettingsSection2 type, boolean enable);

    void setFeatureQ(BackgroundRestrictionLevel type, boolean enable);

    void setFeatureQ0(QuickSettingTile type, boolean enable);

    void setFeatureR0(ConnectivityType type, boolean enable);

    void setFeatureT0(WifiSettingsPage type, boolean enable);

    void setFeatureU(UsbConnectionOption type, boolean enable);

    void setFeatureV(SharingType type, boolean enable);

    void setFeatureW(DisplaySetting2 type, boolean enable);

    void setFeatureZ(LocationPermission type, boolean enable);

    void setDisplayOption(ChargingMode mode);

    void setStatusBarOption(DisplayMode mode);

    /**
     * LockType2 exposes no getter for its numbers, so an implementation sees only name() and
     * ordinal().
     */
    void setLockType(LockType2 type);

    void setSecurityOption(SecuritySetting type, boolean isEnable);

    void setDeviceInfoOption(DeviceInfoItem type, boolean isEnable);

    void setAccessibilityFeature(AccessibilityFeature type, boolean isEnable);

    void setMasterSwitch(boolean enable);

    void setTimedOption(boolean enable, int secs);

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

    boolean isReady ();

    float getFloatSetting (String  string);

    List<String > getAllowedPackages ();

    String  getVersion ();

    String  getName ();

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

    boolean isPackageAllowed(String packageName) throws RemoteException;

    void setComponentEnabled(ComponentName cn);

    boolean isComponentEnabled(ComponentName cn);

    void setStringSetting(String name);

    int getCount () throws RemoteException;

    String  getStringValue();

    List<ContentValues> getSettingsList ();

    /**
     * A call with no arguments passes an empty array, not null.
     */
    void runCommands (String... cmds) throws RemoteException;

    void deletePackage (String pack) throws RemoteException;

    String  getOptionForCode(int code);

    int getStateForFlag(boolean an);

    /**
     * SimId maps SIM1 to 0 and SIM2 to 1 through getValue().
     */
    int setSimSlotPolicy (SimId simId, boolean an);

    int getFlagState(boolean an);

    boolean isFeatureB0Active (DeviceType type);

    void setPolicyD0(HardwareButton button, KeyAction keyAction);
    void setNamedOption(CertificateType pkgName, String flag);
    /**
     * This takes the same parameter types as setNamedOption; it differs only in declaring
     * RemoteException.
     */
    void setNamedOptionSecondary(CertificateType pkgName, String flag) throws RemoteException;
    /**
     * This takes the same parameter types as setPolicyD0; it differs only in declaring
     * RemoteException.
     */
    void setPolicyD0Secondary(HardwareButton button, KeyAction keyAction) throws RemoteException;
    void setMode(int hwBoot) throws RemoteException;

    String getNameForCode(int i);

    String getLabelForCode(int i);
}
