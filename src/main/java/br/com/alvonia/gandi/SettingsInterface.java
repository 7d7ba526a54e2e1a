package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.ContentValues;
import android.os.RemoteException;
import android.util.AndroidException;

import java.util.List;

/**
 * Methods that declare RemoteException may fail across a binder call. The others cannot throw that
 * checked exception, so callers need no handler for them.
 */
public interface SettingsInterface {
     

    /**
     * Set a Setting via an int value.
     *
     * <p> Sets the setting's value for a specified setting.
     *
     * @param settingType the setting for which the value is to be set
     * @param value value associated with the setting
     */
    void setIntSetting(int settingType, boolean value) throws RemoteException;
    
    void setSwipeState(boolean enable, int swipes) throws RemoteException;
    
    /**
     * Keyed by a string name, unlike the int-keyed setIntSetting above.
     */
    void setBooleanSetting(String settingType, boolean value)
    		throws RemoteException;
    
    /**
     * Keyed by a string name like setBooleanSetting, and it also takes a boolean value.
     */
    void setStringFlag(String settingType, boolean value) throws RemoteException;
    
    /**
     * Declares no RemoteException, unlike the setters around it.
     */
    void setNotificationsPaused(boolean paused);
    
    void setDisplayAlwaysOn(boolean enable) throws RemoteException;
    
    void setFontScale(float value) throws RemoteException;
    
    void setAnimateEnabled(boolean enable) throws RemoteException;
    
    
    /**
     * Set the timeout setting in milliseconds for the screen to turn off.
     *
     * @param timeoutMS new timeout in milliseconds
     */
    void setTimeout(int timeoutMS) throws RemoteException;


    /**
     * Get a Setting via a id.
     *
     * @param id id of the setting
     */
    public String getSettingName(int id);
    
    
    /**
     * Get the label of a setting.
     *
     * @param name the setting whose label is to be returned
     */
    public String getLabel(int name);
    
    /**
     * Looks up by int id, like getSettingName, but may fail remotely.
     */
    public String getStringSetting(int id) throws RemoteException;
    /**
     * Set the current setting label.
     *
     * @param label current setting label
     */
    public void setLabel(String label) throws RemoteException;

    /**
     * Maps a string id to an int index.
     */
    public int getIndex(String id) throws RemoteException ;

    /**
     * Show or hide the accessibility menu
     *
     * @param state true to show
     */
    public void setAccessibility(boolean state);

    public void setVolume(int state) throws RemoteException ;

    /**
     * Set the allowed wake conditions for the Settings.
     *
     * @param conditions wake conditions
     */
    public void setWakeMode(WakeCondition conditions) throws RemoteException;

    public void setAutoRotate(boolean state) throws RemoteException;

    /**
     * Set whether or not the screen does not go to low power mode when app is in the foreground
     *
     * @param state true to leave the screen on
     */
    public void setKeepScreenOn(boolean state) throws RemoteException;


    /**
     * Takes a StandbyMode constant, not a number.
     */
    public void setCustomization(StandbyMode mode) throws RemoteException;

    public void setStayAwake(boolean state) throws RemoteException;


    /**
     * Switches to the APN of the given id (ApnSwitch).
     */
    public void removeFile(String path);


    /**
     * Allows the user to specify the device to lock and specify a lock type
     *
     * @param lockType 0 no lock, 1 swipe lock, 2 pattern lock, 3 pin lock, 4 password lock
     */
    public void setLockType(int lockType) throws RemoteException ;
    
    /**
     * disable or enable the mobile data network capability of the device
     *
     * @param enableMobileData true to enable mobile data
     */
    public void setMobileDataEnabled(boolean enableMobileData) throws RemoteException;
    
    /**
     * get the Serial Number of the device
     */
    public String getSerialNumber() throws RemoteException;
    /**
     * reboot the device
     */
    public void reboot() throws RemoteException;
    
    void setPrivacyMode(boolean on) throws RemoteException;

    /**
     * Allows or blocks uninstalling apps (UninstallApp).
     */
    void setNfcEnabled(boolean on) throws RemoteException;

    boolean isNfcEnabled() throws RemoteException;

    public void setPackageFlag(String packageName, boolean enable) throws RemoteException ;

    /**
     * update an entire row of a secure settings database
     *
     * @param name the name of the row to be updated
     * @param columnsToValues mapping to specify which columns to change
     */
    public void updateRecord(String name, ContentValues columnsToValues) throws RemoteException;

    /**
     * getState, getTimezone and countMatches declare no RemoteException.
     */
    int getState();

    String getTimezone();

    /**
     * A call with no arguments passes an empty array, not null.
     */
    int countMatches(String... matches);

    /**
     * set the roaming's data network capability of the device
     */
    void RoamingEnabled(boolean enableRoaming) throws RemoteException;

    /**
     * Declares no RemoteException.
     */
    void deleteSetting(String variable);

    void setUsbDebugging(boolean enable) throws RemoteException;

    /**
     * Set the device to enter low power mode to conserve power
     *
     * @param powerSaverMode true to enter low power mode
     * @return true if the mode is actually set.
     */
    boolean PowerSaveModeSet(boolean powerSaverMode) throws RemoteException;

    /**
     * Checks if Setting database is installed
     */
    public boolean isInstalled() throws RemoteException;

    /**
     * Set the vendor customized Android system properties
     *
     * @param key The key of the system property to set
     * @param value The value of the system property to set
     */
    public void setSystemProperty(String key, String value) throws AndroidException;


    /**
     * Set Vibrate On Touch - Allowing the device to vibrate when user touches the screen
     *
     * @param enable true to enable vibration on touch
     */
    public void setVibrateOnTouch(boolean enable) throws RemoteException;

    public void setHapticFeedback(boolean enable) throws RemoteException;


    public void setLockScreenEnabled(boolean newState) throws RemoteException;

    /**
     * Declares no RemoteException.
     */
    public void clearCache();

    /**
     * get the deviceId of the device 
     */
    public String getAndroidId() throws RemoteException;

    public boolean isSecure() throws RemoteException;

    /**
     * install a trusted ca Certificate.
     *
     * @param type ca certificate type
     * @param certificate the certificate
     */
    public void setCaCertificate(CaType type, String certificate)
    		throws RemoteException ;

    /**
     * CaType constructors discard their numbers, so implementations can tell types apart only by
     * the constant itself.
     */
    public int getCaStatus(CaType type, String certificate)
    		throws RemoteException;

    public void CaNotificationEnable(boolean enable) throws RemoteException;

    public void setCountry(String city) throws RemoteException;

    public String getDefaultLocale();

    public boolean isComponentEnabled(ComponentName target)
    		throws RemoteException;

    public boolean isPackageAllowed(String sPackageName) throws RemoteException;

    public boolean isComponentAllowed(ComponentName targetId)
    		throws RemoteException;


    /**
     * Clear the entire table of config info.
     */
    public void resetDefaults() throws RemoteException;

    /**
     * Delete the entry with the given name.
     *
     * @param name The name of the row to delete.
     */
    public void removeEntry(String name) throws RemoteException;

    /**
     * Returns the current APN as one string.
     */
    public String getCurrentApn() throws RemoteException;

    /**
     * Returns all APNs.
     * Apn ----> ContentValuesList
     */
    public List<ContentValues> getApnList() ;

    /**
     * Insert an APN.
     * Apn ----> ContentValues
     *
     * @param apnValue the APN to insert
     */
    public void insertApn(ContentValues apnValue);

    public void setShowClipboard(boolean disabled) throws RemoteException;

    public void setDataRoaming(boolean enable) throws RemoteException ;
     
    public void setSmartStay(boolean on) throws RemoteException;

    public void setCastEnabled(boolean on) throws RemoteException ;

    public void setPrintingEnabled(boolean on) throws RemoteException;

    /**
     * enable or disable the Airplane Mode Setting of the device
     */
    public void setAirplaneModeOn(boolean on);

    /**
     * setCategoryEnabled and setQuickTileEnabled declare no RemoteException.
     */
    void setCategoryEnabled(AppAction action, boolean on);

    /**
     * QuickTile constructors discard their numbers, so implementations see only the constant. Its
     * ordinal differs from the declared number from FLASHLIGHT on.
     */
    void setQuickTileEnabled(QuickTile tile, boolean on);

    /**
     * Shows or hides app error dialogs (AppErrorDialogEnabled).
     */
    void setSoundEnabled(boolean state) throws RemoteException ;
    
    /**
     * Reboots the device (RebootDevice).
     */
    boolean isSoundEnabled() throws RemoteException;

    /**
     * disable or enable any wifi capability of the device
     */
    void setWifiEnabled(boolean enableWifi) throws RemoteException;

    /**
     * disable or enable Hotspot Enable
     *
     * @param hotspotEnable to open the Hotspot
     */
    public void setHotspotEnabled(boolean hotspotEnable) throws RemoteException;

    /**
     * disable or enable NightLight Enable
     *
     * @param nightLightEnable to open the NightLight
     */
    public void setNightLightEnabled(boolean nightLightEnable) throws RemoteException;

    /**
     * disable or enable Location Enable
     *
     * @param locationEnable to open the Location
     */
    void setLocationEnabled(boolean locationEnable) throws RemoteException;

    /**
     * Counterpart of setButtonAction. NavigationButton discards its numbers, so only the constant
     * identifies the button.
     */
    void clearButtonAction(NavigationButton button, HardKeyAction mode) throws RemoteException;

    /**
     * disable or enable the Dark Theme capability
     */
    public void DarkThemeEnabled(boolean darkThemeEnable) throws RemoteException;

    /**
     * disable or enable the TransitionAnimation capability
     */
    public void TransitionAnimationEnabled(boolean transitionAnimationEnabled) throws RemoteException;

    public void clearPackageData(String packageName) throws RemoteException ;

    /**
     * Takes the same argument pair as clearButtonAction.
     */
    public void setButtonAction(NavigationButton button, HardKeyAction mode) throws RemoteException;

    boolean isEnabled();

    void restart() throws RemoteException;

    boolean isDeveloperEnabled() throws RemoteException;

    boolean hasPermission(String value) throws RemoteException;

    boolean isLocked() throws RemoteException;

    boolean isPrivacyMode() throws RemoteException;

    void setVoiceEnabled(boolean enable) throws RemoteException;

    void setBrightness(int value) throws RemoteException;

}
