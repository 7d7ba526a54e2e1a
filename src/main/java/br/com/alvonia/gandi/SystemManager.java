/*
 * Turns settings requests into calls on remote binders, all fetched from one shared device
 * service; most calls go to the binder returned by getCardReaderService. getInstance stores the
 * context and the device service in static fields before the holder class first builds the
 * instance, and the constructor reads those fields. Most public methods follow the same order.
 * reconnectIfNeeded probes the system binder and fetches the binders again if the probe fails.
 * checkPermission then throws a RemoteException when the device model lacks the feature or this
 * app's package lacks the admin level. Only after that is the request forwarded. Many
 * menu-visibility methods read a '#'-separated list of 1/0 flags from a system property, change
 * one index and write the list back, and several pairs of them share one property key but use
 * defaults of different lengths.
 */
package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Only SingletonHolder builds an instance, through the private constructor. Callers reach it
 * through getInstance, which must be called first so that the static context and device service
 * are set.
 */
public class SystemManager implements SettingsRemote {
  /**
   * Binder from getCardReaderService. Almost every public method forwards to it, isServiceBroken
   * probes it, and getProjectName reads the model name through it. It stays null after a failed
   * fetch until rebind succeeds.
   */
  AidlSystemService propertyService;
  /**
   * Binder from getEmvService. checkPackagePermission asks it whether this app's package holds an
   * admin level, and setEnabledPRemote also calls it.
   */
  PmService permissionService;
  /**
   * Binder from getPrinterService; only isRunningRemote calls it.
   */
  ShellMonitorService factoryService;
  /**
   * Binder from getPinpadService, fetched by the constructor and again by rebind.
   */
  CameraScanCodeService statusService;
  /**
   * Binder from getSmallScreenService. Unlike the other four binders it is set only in the
   * constructor, so rebind leaves its earlier value in place.
   */
  private SmallScreenService networkService;
  
  /**
   * Static field, overwritten on every getInstance call. Its package name is what
   * checkPackagePermission submits, and getNameRemote gets the Wi-Fi manager from it.
   */
  private static Context appContext;
  
  /**
   * Static source of all binders. getInstance overwrites it and rebind replaces it with a fresh
   * lookup. Many methods skip their remote call and only log when it is null.
   */
  private static AidlDeviceService deviceService;
  
  /**
   * Fetches the sub-service binders from the shared device service. A RemoteException is printed
   * and the system binder is cleared, so the field whose fetch failed and every field after it stay
   * null until the probe on the system service fails and rebind fills them again.
   */
  private SystemManager() {
    // Runs once, while SingletonHolder's static initializer builds the instance, so it sees
    // whatever getInstance stored just before. A null deviceService raises a NullPointerException,
    // which this catch does not take, and class initialization then fails.
    try {
      this.propertyService = AidlSystemService.Stub.asInterface(deviceService.getCardReaderService());
      this.permissionService = PmService.Stub.asInterface(deviceService.getEmvService());
      this.factoryService = ShellMonitorService.Stub.asInterface(deviceService.getPrinterService());
      this.statusService = CameraScanCodeService.Stub.asInterface(deviceService.getPinpadService());
      this.networkService = SmallScreenService.SmallScreenStub.asInterface(deviceService.getSmallScreenService());
    } catch (RemoteException e) {
      e.printStackTrace();
      this.propertyService = null;
    } 
  }
  
  /**
   * Two gates in a fixed order. First the model check reads the project name over the binder and
   * looks up functionName in DeviceFeatureSupport; then the admin-level check runs for this app's
   * package. Either failure throws a RemoteException with a fixed message, so the caller's remote
   * call never runs. The functionName keys are separate strings and several methods share one:
   * isLockedRemote, isPoweredRemote and isQuietRemote all pass isMenuKeyEnabled.
   */
  private void checkPermission(String functionName, String adminType) throws RemoteException {
    if (!DeviceFeatureSupport.isModelSupported(getProjectName(), functionName))
      throw new RemoteException(DeviceFeatureSupport.getUnsupportedMessage()); 
    if (!checkPackagePermission(adminType))
      throw new RemoteException(DebugLog.getNoPermissionMessage()); 
  }
  
  /**
   * Asks permissionService whether this app's package, taken from appContext, holds the given
   * admin type. Every call in this class passes either 'customer' or 'enhanced'. A false answer is
   * logged and becomes the no-permission exception in checkPermission, while a RemoteException
   * from the binder propagates unchanged.
   */
  private boolean checkPackagePermission(String packageName) throws RemoteException {
    if (!this.permissionService.checkPermission(appContext.getPackageName(), packageName)) {
      DebugLog.log("DAL_SystemManager", "no Permission");
      return false;
    } 
    return true;
  }
  
  // A failing call on the system service means the binder has to be fetched again.
  private boolean isServiceBroken() {
    // The probe is a resetDevice call on the system binder. Catching Exception rather than only
    // RemoteException matters here: when propertyService is null, the NullPointerException also
    // marks the service as broken and leads to rebind.
    try {
      this.propertyService.resetDevice();
    } catch (Exception e) {
      e.printStackTrace();
      DebugLog.log("DAL_SystemManager", "checkIfNeed e is " + e);
      return true;
    } 
    return false;
  }
  
  private String getProjectName() throws RemoteException {
    // A remote read on every call, so methods that compare the project name several times
    // (setVisibleMenusConnectionPreference, apnListGet) repeat it.
    return this.propertyService.getStringPair("ro.device.project", "Z3909");
  }
  
  // Up to three attempts, one second apart.
  private void rebind() {
    // Each attempt looks the device service up again by name and fetches four binders again;
    // networkService is not refreshed. If the lookup yields no binder, the generated asInterface
    // returns null, the following getCardReaderService call throws, and the attempt counts as
    // failed with deviceService left null.
    DebugLog.log("DAL_SystemManager", "checkIfNeed reBind");
    int tryTimes = 0;
    while (true) {
      if (tryTimes >= 3)
        return; 
      try {
        deviceService = AidlDeviceService.Stub.asInterface(
            DalLiteUser.lookupService(DalLiteUser.serviceName));
        this.propertyService = AidlSystemService.Stub.asInterface(deviceService.getCardReaderService());
        this.permissionService = PmService.Stub.asInterface(deviceService.getEmvService());
        this.factoryService = ShellMonitorService.Stub.asInterface(deviceService.getPrinterService());
        this.statusService = CameraScanCodeService.Stub.asInterface(deviceService.getPinpadService());
        DebugLog.log("DAL_SystemManager", "reBindIfneed return");
        return;
      } catch (Exception e) {
        // Assignments run in order, so a failed attempt can leave some binders updated and others
        // stale. The one-second sleep also follows the third failure, so a call can block for
        // about three seconds and then go on with those binders. An interrupt is printed and
        // swallowed, and the loop continues.
        e.printStackTrace();
        DebugLog.log("DAL_SystemManager", "reBindIfneed e is " + e);
        tryTimes++;
        DebugLog.log("DAL_SystemManager", "reBindIfneed tryTimes=" + tryTimes);
        try {
          Thread.sleep(1000L);
        } catch (InterruptedException e1) {
          e1.printStackTrace();
        } 
      } 
    } 
  }
  
  /**
   * Most public methods call this before checkPermission, because the permission gates themselves
   * go through propertyService and permissionService. Each call costs one remote probe, even when
   * the binders are healthy.
   */
  private void reconnectIfNeeded() {
    if (isServiceBroken())
      rebind(); 
  }
  
  /**
   * Holder idiom: the JVM initializes this nested class, and so runs the constructor, once and
   * under its own lock, on the first access to instance. The class is public, so reading instance
   * before any getInstance call would build the singleton with null statics.
   */
  public static class SingletonHolder {
    public static SystemManager instance = new SystemManager();
  }
  
  /**
   * Sets the statics before reading SingletonHolder.instance, and that order is what lets the
   * first call's constructor see the service. Later calls still overwrite appContext and
   * deviceService, which changes the package that is checked and the outcome of the null guards.
   * The binder fields keep whatever the constructor or rebind fetched.
   */
  public static SystemManager getInstance(Context context, AidlDeviceService service) {
    DebugLog.log("DAL_SystemManager", "getInstance ==");
    appContext = context;
    deviceService = service;
    return SingletonHolder.instance;
  }
  
  /**
   * Customer-level switch, stored as the text 'true' or 'false' in the NTP support property;
   * nothing is read back.
   */
  @Override
  public void enableNtpService(boolean setNtpEnable) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("enableNtpService", "customer");
    this.propertyService.setStringPair("persist.sys.support.ntp", 
        setNtpEnable ? "true" : "false");
  }
  
  /**
   * Forwards the flag unchanged to setStatusBarVisible on the system binder; this class writes no
   * property here.
   */
  @Override
  public void DarkThemeEnabled(boolean theEnabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("DarkThemeEnabled", "customer");
    this.propertyService.setStatusBarVisible(theEnabled);
  }
  
  /**
   * Checked against the 'enhanced' admin type, then stores 'true' or 'false' in the Bluetooth
   * file-transfer property.
   */
  @Override
  public void enableBluetoothFileTransfer(boolean setBTFileTransfer) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("enableBluetoothFileTransfer", "enhanced");
    this.propertyService.setStringPair("persist.sys.bt.transfer_file", 
        setBTFileTransfer ? "true" : "false");
  }
  
  /**
   * Only the setVibrate call is inside the try. A failure there, of any exception type, is printed
   * and reported as the Fail code, while a RemoteException from the permission gates still
   * propagates to the caller.
   */
  @Override
  public int enableClipboardOverlay(boolean enableVibrateOnPress) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("enableClipboardOverlay", "customer");
    try {
      this.propertyService.setVibrate(enableVibrateOnPress);
      return OperationResult.SUCCESS.getCode();
    } catch (Exception e) {
      e.printStackTrace();
      return OperationResult.Fail.getCode();
    } 
  }
  
  /**
   * Forwards the flag to setDebugMode on the system binder under the 'customer' level.
   */
  @Override
  public void autoCheckMSR(boolean enable) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("autoCheckMSR", "customer");
    this.propertyService.setDebugMode(enable);
  }
  
  /**
   * Returns the float from getRatio as is. SetTransitionAnimationScale writes through
   * setScreenScale, which is a different remote method.
   */
  @Override
  public float GetTransitionAnimationScale() throws RemoteException {
    reconnectIfNeeded();
    checkPermission("GetTransitionAnimationScale", "customer");
    return this.propertyService.getRatio();
  }
  
  /**
   * Passes the flag straight to setWifiEnabled on the system binder; the setWifiEnabled method of
   * this class uses toggleMode instead.
   */
  @Override
  public void useOfSDCards(boolean enableWifiSleepPolicyNever) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("useOfSDCards", "customer");
    this.propertyService.setWifiEnabled(enableWifiSleepPolicyNever);
  }
  
  /**
   * Gated under the feature key 'enableScreenRotation'. Returns -1 without a remote call when
   * deviceService is null; otherwise it returns the int from getBrightnessMode(enable) unchanged.
   */
  @Override
  public int getStateForFlagRemote(boolean enable) throws RemoteException {
    int result = -1;
    reconnectIfNeeded();
    checkPermission("enableScreenRotation", "customer");
    if (deviceService != null) {
      DebugLog.log("DAL_SystemManager", " enableScreenRotation");
      result = this.propertyService.getBrightnessMode(enable);
    } else {
      DebugLog.log("DAL_SystemManager", "AidlDeviceService null === ");
    } 
    return result;
  }
  
  /**
   * String.valueOf(boolean) yields the same 'true' or 'false' text that the ternaries elsewhere
   * produce, so both forms read back alike.
   */
  @Override
  public void setAirplaneModeVisibility(boolean setAirplaneMode) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setAirplaneModeVisibility", "customer");
    this.propertyService.setStringPair("persist.sys.airplane.mode", 
        String.valueOf(setAirplaneMode));
  }
  
  /**
   * Customer-level write of the DNS cache property as 'true' or 'false'.
   */
  @Override
  public void disableDnsCache(boolean disableResolveCache) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("disableDnsCache", "customer");
    this.propertyService.setStringPair("persist.sys.disable.dns_cache", 
        String.valueOf(disableResolveCache));
  }
  
  /**
   * Enhanced level. When deviceService is null the property write is skipped and only the null
   * message is logged, so the caller gets no error.
   */
  @Override
  public void autoAllowPermissions(boolean autoAllowPermissions) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("autoAllowPermissions", "enhanced");
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setStringPair("persist.sys.auto.permissions", 
          autoAllowPermissions ? "true" : "false");
      message = " autoAllowPermissions === " + autoAllowPermissions;
    } 
    DebugLog.log("DAL_SystemManager", message);
  }
  
  /**
   * The feature key uses the underscore form 'setVisibleRecentAppsIcon_790'. The method logs
   * through android.util.Log rather than DebugLog, then stores the flag text in the recent-icon
   * press property.
   */
  @Override
  public void setVisibleRecentAppsIcon790(boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleRecentAppsIcon_790", "enhanced");
    Log.i("DAL_SystemManager", "setVisibleRecentAppsIcon_790: visible=" + visible);
    this.propertyService.setStringPair("persist.sys.recent.icon.press", visible ? 
        "true" : "false");
  }
  
  /**
   * Enables or disables a fixed package through setNamedEnabled, the same remote call that
   * switchAppEnable and galleryEnabled use with other package names. Skipped with a log when
   * deviceService is null.
   */
  @Override
  public void cameraEnabled(boolean cameraEnabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("cameraEnabled", "customer");
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setNamedEnabled("com.mediatek.camera", 
          cameraEnabled);
      message = " cameraEnabled === " + cameraEnabled;
    } 
    DebugLog.log("DAL_SystemManager", message);
  }
  
  /**
   * Stores the flag in the one-minute screen dim property as 'true' or 'false'.
   */
  @Override
  public void enableBrightnessReduction(boolean enableWifi) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("enableBrightnessReduction", "customer");
    this.propertyService.setStringPair("persist.sys.screen.dim.one.minute", 
        String.valueOf(enableWifi));
  }
  
  /**
   * Writes the verify property only on a 'userdebug' build, or when the allow flag reads exactly
   * 'true'; the flag is read only when the build type test fails. When the build type is unset,
   * the default 'user' applies, so the write depends on the flag; without it the call returns with
   * no error.
   */
  @Override
  public void secondarySignatureEnable(boolean enabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("SecondarySignatureEnable", "customer");
    String buildType = this.propertyService.getStringPair("ro.build.type", "user");
    if (buildType.equals("userdebug") || 
      this.propertyService.getStringPair("persist.sys.allow.secondsignset", "false").equals("true"))
      this.propertyService.setStringPair("persist.sys.verify", 
          String.valueOf(enabled)); 
  }
  
  /**
   * Returns the version property text, with 'V0002' as default. On a null deviceService, or on any
   * exception from the read, it logs and returns an empty string instead of throwing.
   */
  @Override
  public String ProductImgVersion() throws RemoteException {
    reconnectIfNeeded();
    checkPermission("ProductImgVersion", "customer");
    String message = "AidlDeviceService null";
    if (deviceService != null)
      try {
        String projectImgStr = this.propertyService.getStringPair("ro.sp.version.number", "V0002");
        DebugLog.log("DAL_SystemManager", "ProductImgVersion Get: " + projectImgStr);
        return projectImgStr;
      } catch (Exception e) {
        message = "ProductImgVersion Get format error: " + e.getMessage();
      }  
    DebugLog.log("DAL_SystemManager", message);
    return "";
  }
  
  /**
   * Enhanced-level write of the physical key sound property as 'true' or 'false'.
   */
  @Override
  public void physicalKeySounds(boolean enablePhysicalKeySound) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("physicalKeySounds", "enhanced");
    this.propertyService.setStringPair("persist.sys.physicalkeysound.enable", 
        enablePhysicalKeySound ? "true" : "false");
  }
  
  /**
   * Hands the flag to setAirplaneMode on the system binder, a different remote method from the
   * setNotify call that this class's setAirplaneMode makes.
   */
  @Override
  public void RoamingEnabled(boolean enableScreenPin) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("RoamingEnabled", "customer");
    this.propertyService.setAirplaneMode(enableScreenPin);
  }
  
  /**
   * Passes the string as is to removeEntry on the system binder.
   */
  @Override
  public void SetDefaultLanguage(String deviceName) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("SetDefaultLanguage", "customer");
    this.propertyService.removeEntry(deviceName);
  }
  
  /**
   * Forwards the float to setScreenScale without a range check.
   */
  @Override
  public void SetTransitionAnimationScale(float scale) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("SetTransitionAnimationScale", "customer");
    this.propertyService.setScreenScale(scale);
  }
  
  /**
   * Passes the node name and values through to updateSetting and returns its int result unchanged,
   * after logging it.
   */
  @Override
  public int apnUpdate(String nodename, ContentValues apnInfo) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("apnUpdate", "customer");
    int result = this.propertyService.updateSetting(nodename, apnInfo);
    DebugLog.log("DAL_SystemManager", " result === " + result);
    return result;
  }
  
  /**
   * Sends the enum ordinals, shifted to start at 1, through countPids and returns 0. Below API
   * level 24 (Build.VERSION_CODES.N) no call is made and 1 is returned. Example: ordinals [0, 2]
   * become [1, 3]; an empty list sends an empty array.
   */
  @Override
  public int orderIconsOfStatusBar(List<QuickSettingsToggle> items) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("orderIconsOfStatusBar", "enhanced");
    DebugLog.log("DAL_SystemManager", "orderIconsOfStatusBar");
    int result = 1;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      List<Integer> arrayList = (List<Integer>)items.stream().map(u -> {
            int n = u.ordinal();
            return Integer.valueOf(n);
          }).collect(Collectors.toList());
      int[] arrayInt = new int[arrayList.size()];
      for (int i = 0; i < arrayList.size(); ) {
        arrayInt[i] = ((Integer)arrayList.get(i)).intValue() + 1;
        i++;
      } 
      this.propertyService.countPids(arrayInt);
      result = 0;
    } 
    return result;
  }
  
  /**
   * Returns the string from getModel on the system binder unchanged.
   */
  @Override
  public String getProcStat() throws RemoteException {
    reconnectIfNeeded();
    checkPermission("getProcStat", "customer");
    return this.propertyService.getModel();
  }
  
  /**
   * Passes the interval's numeric value and both longs unchanged to queryUsageStats, then converts
   * the reply with UsageStatsMapper.mapUsageStats.
   */
  @Override
  public List<AppUsageStats> queryAppUsageStats(UsageInterval jazz, long dateBegin, long dateEnd) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("queryAppUsageStats", "enhanced");
    return UsageStatsMapper.mapUsageStats(this.propertyService.queryUsageStats(jazz.getValue(), dateBegin, dateEnd));
  }
  
  /**
   * Sends the int to setTimeout on the system binder; skipped with a log when deviceService is
   * null.
   */
  @Override
  public void setDisplayDensityDpi(int flag) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setDisplayDensityDpi", "customer");
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setTimeout(flag);
      message = " setDisplayDensityDpi === " + flag;
    } 
    DebugLog.log("DAL_SystemManager", message);
  }
  
  /**
   * Hands the ContentValues to insertSetting. With a null deviceService nothing is sent and no
   * error is raised.
   */
  @Override
  public void apnSet(ContentValues apnInfo) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("apnSet", "customer");
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.insertSetting(apnInfo);
      message = " apnSet === ";
    } 
    DebugLog.log("DAL_SystemManager", message);
  }
  
  @Override
  public void setVisibleOptionBatteryUsage790(AppBatteryMode type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleOptionBatteryUsage_790", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    // The four listed types return without any read or write. All others edit the battery usage
    // list, whose default here has seven entries; setVisibleOptionBatteryUsage writes the same key with a
    // four-entry default.
    if (type != AppBatteryMode.BACKGROUND_RESTRICTION && type != AppBatteryMode.BATTERY_OPTIMIZATION && type != AppBatteryMode.WHILE_ACTIVE && type != AppBatteryMode.WHILE_BACKGROUND) {
      String propString = this.propertyService.getStringPair("persist.sys.settings.battery_usage_preference_subitem", "1#1#1#1#1#1#1#");
      DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
      // split drops trailing empty strings, so a stored '1#1#1#' yields three entries. The rejoin
      // below appends '#' after each entry and gives back the same shape. With the seven-entry
      // default and index 4 set hidden, the written value is '1#1#1#1#0#1#1#'.
      String[] splitedString = propString.split("#");
      int num = type.getValue();
      // Only the upper bound is checked. An index at or past the end of the stored list is dropped
      // and the list is written back unchanged, so a short list is never extended.
      if (num < splitedString.length)
        splitedString[num] = visible ? "1" : "0"; 
      StringBuilder buffer = new StringBuilder();
      for (String str : splitedString) {
        buffer.append(str);
        buffer.append("#");
      } 
      DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
      this.propertyService.setStringPair("persist.sys.settings.battery_usage_preference_subitem", buffer.toString());
    } 
  }
  
  /**
   * A null value skips every write but logs the same message as a null deviceService. A prop type
   * outside the two cases writes nothing, yet the success message is still logged.
   */
  @Override
  public void setSystemProperty790(CustomSourceType prop, String value) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setSystemProperty_790", "enhanced");
    DebugLog.log("DAL_SystemManager", "prop: " + prop + "; value: " + value);
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null && value != null) {
      switch (prop) {
        case CUSTOM_SITE:
          this.propertyService.setStringPair("persist.system.custom.site", value);
          break;
        case CUSTOM_REGISTRY:
          this.propertyService.setStringPair("persist.system.custom.registry", value);
          break;
      } 
      message = " SystemPropertiesSet === ";
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Sends the store type's numeric value and the package string to setStringAt.
   */
  @Override
  public void uninstallCustomerCACertificate(CertStoreType certificate, String pkg) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("uninstallCustomerCACertificate", "enhanced");
    this.propertyService.setStringAt(certificate.getValue(), pkg);
  }
  
  @Override
  public void setVisibleMenusSavedNetwork(WifiNetworkSetting type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusSavedNetwork", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    // Same split-and-rejoin as setVisibleOptionBatteryUsage790. This key is shared with setVisibleMenusSavedNetwork790, whose default
    // is longer, so an index is applied only if the list actually stored reaches it.
    String propString = this.propertyService.getStringPair("persist.sys.settings.saved_network_subitem", "1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int num = type.getValue();
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    // The whole stored list is rewritten, so entries past this method's own default, left by the
    // longer list of setVisibleMenusSavedNetwork790, are written back untouched.
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.saved_network_subitem", buffer.toString());
  }
  
  @Override
  public void setVisibleMenusConnectedDevices(ConnectionType type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusConnectedDevices", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    String propString = this.propertyService.getStringPair("persist.sys.settings.connected_devices_subitem", "1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    // Example: the default '1#1#1#' with index 0 set hidden writes '0#1#1#'.
    String[] splitedString = propString.split("#");
    int num = type.getValue();
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.connected_devices_subitem", buffer.toString());
  }
  
  @Override
  public void setVisibleMenusSavedNetwork790(WifiNetworkOption type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusSavedNetwork_790", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    // Shares the saved network key with setVisibleMenusSavedNetwork. The longer default here does not extend a
    // shorter list already stored, so indices past it are ignored.
    String propString = this.propertyService.getStringPair("persist.sys.settings.saved_network_subitem", "1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int num = type.getValue();
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.saved_network_subitem", buffer.toString());
  }
  
  @Override
  public void setVisibleMenusConnectionPreference(SettingsCategory type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusConnectionPreference", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    String tag = "persist.sys.settings.connection_preference_subitem";
    String defValue = "1#1#1#1#";
    // The project name decides both which item is refused and how long the list is. The three
    // listed projects refuse FILES_RECEIVED_VIA_BLUETOOTH and default to five entries; all others
    // refuse NFC_AND_PAYMENT_SETTINGS and default to four. A refused item returns silently after
    // the permission checks have passed.
    if ("Z6519".equals(getProjectName()) || "Z6532".equals(getProjectName()) || "Z6520".equals(getProjectName())) {
      if (type == SettingsCategory.FILES_RECEIVED_VIA_BLUETOOTH)
        return; 
      defValue = "1#1#1#1#1#";
    } else {
      if (type == SettingsCategory.NFC_AND_PAYMENT_SETTINGS)
        return; 
      defValue = "1#1#1#1#";
    } 
    // Example: on one of the three projects with nothing stored, setting index 4 hidden turns
    // '1#1#1#1#1#' into '1#1#1#1#0#'.
    String propString = this.propertyService.getStringPair(tag, defValue);
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int num = type.getValue();
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair(tag, buffer.toString());
  }
  
  /**
   * The default holds a single entry, so only index 0 changes anything unless a longer list is
   * already stored; hiding it writes '0#'.
   */
  @Override
  public void setVisibleMenusScheduledReboot(TimeSetting type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusScheduledReboot", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    String propString = this.propertyService.getStringPair("persist.sys.settings.scheduled_reboot_subitem", "1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int num = type.getValue();
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.scheduled_reboot_subitem", buffer.toString());
  }
  
  /**
   * Back, home and menu map to slots 0, 1 and 2 of setNameAt, with the file path as given. Any
   * other key makes no remote call.
   */
  @Override
  public void customizeNavigationButtons(SoftButton key, String filePath) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("customizeNavigationButtons", "enhanced");
    Log.i("DAL_SystemManager", "customizeNavigationButtons: pathIcon=" + filePath);
    switch (key) {
      case BACK_BUTTON:
        this.propertyService.setNameAt(0, filePath);
        break;
      case HOME_BUTTON:
        this.propertyService.setNameAt(1, filePath);
        break;
      case MENU_BUTTON:
        this.propertyService.setNameAt(2, filePath);
        break;
    } 
  }
  
  /**
   * Sends the lock type's numeric value to setCode; skipped with a log when deviceService is null.
   */
  @Override
  public void screenLockSet(LockType type) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("screenLockSet", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setCode(type.getValue());
      message = " ScreenLockSet  type=== " + type.getValue();
    } 
    DebugLog.log(tag, message);
  }
  
  @Override
  public void setVisibleMenusDisplay(DisplaySetting type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusDisplay", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    // Shares the display key with setVisibleMenusDisplay790, which uses a longer default.
    String propString = this.propertyService.getStringPair("persist.sys.settings.display_subitem", "1#1#1#1#1#1#1#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    // Example: with the ten-entry default, setting index 9 hidden writes nine '1#' entries
    // followed by '0#'.
    String[] splitedString = propString.split("#");
    int num = type.getValue();
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.display_subitem", buffer.toString());
  }
  
  /**
   * Enhanced level. Example: the default '1#1#1#' with index 2 hidden writes '1#1#0#'.
   */
  @Override
  public void setVisibleMenusSecurity(SecurityLevel type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusSecurity", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    // Shares the security key with setVisibleMenusSecurity790; the default here has three entries, there four.
    String propString = this.propertyService.getStringPair("persist.sys.settings.security_subitem", "1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int num = type.getValue();
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.security_subitem", buffer.toString());
  }
  
  @Override
  public void setVisibleMenusDisplay790(ExtendedDisplaySetting type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusDisplay_790", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    // The default has fifteen entries, with entries 4, 6, 9 and 11 at "0". It shares the key with
    // setVisibleMenusDisplay's ten-entry default, and whichever list is stored bounds the index.
    String propString = this.propertyService.getStringPair("persist.sys.settings.display_subitem", "1#1#1#1#0#1#0#1#1#0#1#0#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    // Example: with this default and index 4 set visible, the fifth entry turns from '0' to '1'
    // and the other fourteen are written back as they were.
    String[] splitedString = propString.split("#");
    int num = type.getValue();
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.display_subitem", buffer.toString());
  }
  
  @Override
  public void setVisibleMenusSecurity790(LockSecurityLevel type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusSecurity_790", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    // Four-entry default on the key setVisibleMenusSecurity writes with three entries.
    String propString = this.propertyService.getStringPair("persist.sys.settings.security_subitem", "1#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    // Index 3 exists only in this method's four-entry default, so once setVisibleMenusSecurity has
    // stored its three-entry list, index 3 is dropped here.
    int num = type.getValue();
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.security_subitem", buffer.toString());
  }
  
  /**
   * Sends the policy's numeric value to setRotation; skipped with a log when deviceService is
   * null.
   */
  @Override
  public void daydreamModeSet(SleepPolicy policy) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("daydreamModeSet", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setRotation(policy.getValue());
      message = " daydreamModeSet === " + policy.getValue();
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Enhanced level. Returns the boolean from isInRange, called with the slot's value and the
   * mode's code, unchanged.
   */
  @Override
  public boolean setPreferredNetworkType(SimSlot simId, NetworkMode networkMode) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setPreferredNetworkType", "enhanced");
    return this.propertyService.isInRange(simId.getValue(), networkMode.getCode());
  }
  
  /**
   * Value 0 writes 'left' and 1 writes 'right'. Any other value passes the permission gates and
   * writes nothing.
   */
  @Override
  public void switchVolumeSliderSide790(KeySide type) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("switchVolumeSliderSide_790", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue());
    int num = type.getValue();
    if (num == 0) {
      this.propertyService.setStringPair("persist.sys.volume.side", "left");
    } else if (num == 1) {
      this.propertyService.setStringPair("persist.sys.volume.side", "right");
    } 
  }
  
  /**
   * Stores the key function's numeric value as decimal text; for example, 1 becomes '1'.
   */
  @Override
  public void f1ButtonBehaviorConfig(KeyFunction scrollPaper) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("f1ButtonBehaviorConfig", "customer");
    DebugLog.log("DAL_SystemManager", "scrollPaper = [" + scrollPaper.getValue() + "]");
    this.propertyService.setStringPair("persist.sys.f1.feed.paper", 
        String.valueOf(scrollPaper.getValue()));
  }
  
  @Override
  public void setVisibleMenusSound(SoundSetting type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusSound", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    // This default has no trailing '#', so the first rewrite adds one, e.g. "…1#1" becomes
    // "…1#1#". setVisibleMenusSound790 shares key and default.
    String propString = this.propertyService.getStringPair("persist.sys.settings.sound_subitem", "1#1#1#1#1#1#1#1#1#1#1#1#1");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    // Example: hiding index 0 on the unterminated default writes '0#' followed by the remaining
    // entries, each one now closed by '#'.
    String[] splitedString = propString.split("#");
    int num = type.getValue();
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.sound_subitem", buffer.toString());
  }
  
  /**
   * Enhanced level, under its own feature key. An index set here and one set by
   * setVisibleMenusSound at the same position overwrite each other.
   */
  @Override
  public void setVisibleMenusSound790(SoundSettingItem type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusSound_790", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    // Same key and default as setVisibleMenusSound; the two enums index the same list.
    String propString = this.propertyService.getStringPair("persist.sys.settings.sound_subitem", "1#1#1#1#1#1#1#1#1#1#1#1#1");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int num = type.getValue();
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.sound_subitem", buffer.toString());
  }
  
  @Override
  public void setVisibleMenusLocation(LocationPermissionType type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusLocation", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    // Shares the location key and default with setVisibleMenusLocation790.
    String propString = this.propertyService.getStringPair("persist.sys.settings.location_subitem", "1#1#1#1#1#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int num = type.getValue();
    // Example: the eight-entry default with index 0 hidden gives '0#' followed by seven '1#'
    // entries.
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.location_subitem", buffer.toString());
  }
  
  /**
   * Value 0 stores the flag in the ring dialog property and 1 in the settings dialog property;
   * other values write nothing.
   */
  @Override
  public void setVisibleSliderOptions790(SettingsSection type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleSliderOptions_790", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    int num = type.getValue();
    if (num == 0) {
      this.propertyService.setStringPair("persist.sys.volume.dialog.ring", 
          String.valueOf(visible));
    } else if (num == 1) {
      this.propertyService.setStringPair("persist.sys.volume.dialog.settings", 
          String.valueOf(visible));
    } 
  }
  
  /**
   * Same key and default as setVisibleMenusLocation, so both enums address one list, and a later
   * call on either can undo the other's change at the same index.
   */
  @Override
  public void setVisibleMenusLocation790(LocationAccessItem type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusLocation_790", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    String propString = this.propertyService.getStringPair("persist.sys.settings.location_subitem", "1#1#1#1#1#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int num = type.getValue();
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.location_subitem", buffer.toString());
  }
  
  @Override
  public void setVisibleMenusStatus(DeviceInfoItem2 type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusStatus", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    // Shares the status key and default with setVisibleOptionStatus790.
    String propString = this.propertyService.getStringPair("persist.sys.settings.status_subitem", "1#1#1#1#1#1#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int num = type.getValue();
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.status_subitem", buffer.toString());
  }
  
  @Override
  public void setVisibleMenusAboutDevice(AboutDeviceItem type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusAboutDevice", "enhanced");
    int num = type.getValue();
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    // Six-entry default on the about key that setVisibleMenusAboutDevice790 writes with eight entries.
    String propString = this.propertyService.getStringPair("persist.sys.settings.about_subitem", "1#1#1#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    // Example: the default '1#1#1#1#1#1#' with index 5 hidden writes '1#1#1#1#1#0#'.
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.about_subitem", buffer.toString());
  }
  
  @Override
  public void setVisibleOptionMobileNetwork(SimDataItem type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleOptionMobileNetwork", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    int num = type.getValue();
    // Ten-entry default on the key setVisibleOptionMobileNetwork790 writes with eleven entries.
    String propString = this.propertyService.getStringPair("persist.sys.settings.mobile_network_preference_subitem", "1#1#1#1#1#1#1#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    // Example: with the ten-entry default, index 10 is out of range and the list is written back
    // unchanged.
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.mobile_network_preference_subitem", buffer.toString());
  }
  
  /**
   * Reads and writes the same status key and default as setVisibleMenusStatus, under its own
   * feature key. Example: hiding index 0 on the default gives '0#' followed by eight '1#' entries.
   */
  @Override
  public void setVisibleOptionStatus790(DeviceStatusItem type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleOptionStatus_790", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    String propString = this.propertyService.getStringPair("persist.sys.settings.status_subitem", "1#1#1#1#1#1#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int num = type.getValue();
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.status_subitem", buffer.toString());
  }
  
  @Override
  public void setVisibleMenusAboutDevice790(DeviceInfoItem3 type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusAboutDevice_790", "enhanced");
    int num = type.getValue();
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    // Eight-entry default on the key setVisibleMenusAboutDevice writes with six entries; indices 6 and 7 are
    // ignored while a six-entry list is stored.
    String propString = this.propertyService.getStringPair("persist.sys.settings.about_subitem", "1#1#1#1#1#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    // Example: on this default, setting index 7 hidden ends the eight entries in '0#'.
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.about_subitem", buffer.toString());
  }
  
  @Override
  public void setVisibleOptionMobileNetwork790(MobileNetworkSetting type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleOptionMobileNetwork_790", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    int num = type.getValue();
    // USE_SIM and DATA_USED return after the permission checks, with no read or write.
    // PREFERRED_NETWORK is moved to index 10, the last entry of the eleven-entry default, and that
    // index is dropped while the ten-entry list from setVisibleOptionMobileNetwork is stored.
    if (type == MobileNetworkSetting.USE_SIM || type == MobileNetworkSetting.DATA_USED)
      return; 
    if (type == MobileNetworkSetting.PREFERRED_NETWORK)
      num = 10; 
    String propString = this.propertyService.getStringPair("persist.sys.settings.mobile_network_preference_subitem", "1#1#1#1#1#1#1#1#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.mobile_network_preference_subitem", buffer.toString());
  }
  
  /**
   * Two-entry default. Example: index 1 set hidden writes '1#0#'.
   */
  @Override
  public void setVisibleMenusStorageAndCache(ClearOption type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusStorageAndCache", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    String propString = this.propertyService.getStringPair("persist.sys.settings.storage_cache_subitem", "1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int num = type.getValue();
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.storage_cache_subitem", buffer.toString());
  }
  
  @Override
  public void setVisibleMenusAccessibility(AccessibilityFeature2 type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusAccessibility", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    // This default has no trailing '#'; the first rewrite adds one. setVisibleMenusAccessibility790 shares key and
    // default.
    String propString = this.propertyService.getStringPair("persist.sys.settings.accessibilty_subitem", "1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int num = type.getValue();
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.accessibilty_subitem", buffer.toString());
  }
  
  // The module switch property is a bit mask indexed by the module's ordinal.
  @Override
  public void switchModuleEnable(DeviceType2 type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("switchModuleEnable", "enhanced");
    // Integer.parseInt throws NumberFormatException when the stored text is not a decimal int, and
    // that unchecked exception reaches the caller as is.
    int moduleSwitch = Integer.parseInt(this.propertyService.getStringPair("persist.sys.module.switch", 
          String.valueOf(31)));
    DebugLog.log("DAL_SystemManager", "switchModuleEnable : module_switch_mode=[" + moduleSwitch + "]");
    int num = type.ordinal();
    int bit = 1 << num;
    // bit ^ 0xFFFFFFFF inverts every bit, so temp is the mask with this module's bit cleared.
    // Example: stored 31 and ordinal 2 give bit 4; hiding writes 27 and showing leaves 31.
    int temp = moduleSwitch & (bit ^ 0xFFFFFFFF);
    int result = visible ? (moduleSwitch | bit) : temp;
    DebugLog.log("DAL_SystemManager", "switchModuleEnable : newModule=[" + result + "]");
    this.propertyService.setStringPair("persist.sys.module.switch", 
        String.valueOf(result));
  }
  
  @Override
  public boolean isModuleEnabled(DeviceType2 type) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("isModuleEnabled", "customer");
    int moduleSwitch = Integer.parseInt(this.propertyService.getStringPair("persist.sys.module.switch", 
          String.valueOf(31)));
    DebugLog.log("DAL_SystemManager", "isModuleEnabled : module_switch_mode=[" + moduleSwitch + "]");
    // Same mask and default as switchModuleEnable, so with the default 31 ordinals 0 to 4 report enabled
    // and every higher ordinal reports disabled.
    return ((1 << type.ordinal()) & moduleSwitch) != 0;
  }
  
  @Override
  public void setEnableMenusStorage(StorageCategory2 type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setEnableMenusStorage", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",isEnable=" + visible);
    // Eight-entry default on the storage function key that setEnableMenusStorage790 writes with nine.
    String propString = this.propertyService.getStringPair("persist.sys.settings.storage_function", "1#1#1#1#1#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int num = type.getValue();
    // Example: the default with index 7 set hidden ends the eight entries in '0#'.
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.storage_function", buffer.toString());
  }
  
  /**
   * Example: hiding index 0 on the shared, unterminated default stores '0#' followed by the other
   * entries, each now closed by '#'.
   */
  @Override
  public void setVisibleMenusAccessibility790(AccessibilityToggle type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusAccessibility_790", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    String propString = this.propertyService.getStringPair("persist.sys.settings.accessibilty_subitem", "1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int num = type.getValue();
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.accessibilty_subitem", buffer.toString());
  }
  
  /**
   * Six-entry default. Example: index 2 set hidden writes '1#1#0#1#1#1#'.
   */
  @Override
  public void setVisibleMenusNetworkInternet(NetworkSetting type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusNetworkInternet", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    String propString = this.propertyService.getStringPair("persist.sys.settings.network_subitem", "1#1#1#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int num = type.getValue();
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.network_subitem", buffer.toString());
  }
  
  @Override
  public void setEnableMenusStorage790(StorageSection type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setEnableMenusStorage_790", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",isEnable=" + visible);
    // Nine-entry default; index 8 is ignored while the eight-entry list from setEnableMenusStorage is
    // stored.
    String propString = this.propertyService.getStringPair("persist.sys.settings.storage_function", "1#1#1#1#1#1#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int num = type.getValue();
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.storage_function", buffer.toString());
  }
  
  @Override
  public void setVisibleMenusAppsNotifications(AppsSettingsTarget type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusAppsNotifications", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getCode() + ",visible=" + visible);
    // Seven-entry default on the app key that setVisibleMenusAppsNotifications790 writes with a much longer default. The
    // index comes from getCode, not getValue.
    String propString = this.propertyService.getStringPair("persist.sys.settings.app_subitem", "1#1#1#1#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int num = type.getCode();
    // Example: on the seven-entry default, code 6 set hidden writes six '1#' entries followed by
    // '0#'.
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.app_subitem", buffer.toString());
  }
  
  /**
   * Indexed by getCode rather than getValue. With the three-entry default, index 1 set hidden
   * gives '1#0#1#'.
   */
  @Override
  public void setVisibleMenusSystem(SystemSettingsPage type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusSystem", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getCode() + ",visible=" + visible);
    String propString = this.propertyService.getStringPair("persist.sys.settings.system_subitem", "1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int num = type.getCode();
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.system_subitem", buffer.toString());
  }
  
  @Override
  public void setVisibleMenusAppsNotifications790(NotificationSettingsPage type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusAppsNotifications_790", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getCode() + ",visible=" + visible);
    // NOTIFICATION and PERMISSION_MANAGER return after the permission checks without reading or
    // writing. Other pages use the longer default, and their indices past the seven-entry list
    // from setVisibleMenusAppsNotifications are dropped while that list is stored.
    if (type == NotificationSettingsPage.NOTIFICATION || type == NotificationSettingsPage.PERMISSION_MANAGER)
      return; 
    String propString = this.propertyService.getStringPair("persist.sys.settings.app_subitem", "1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int num = type.getCode();
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.app_subitem", buffer.toString());
  }
  
  /**
   * Sends the key's code and the action's numeric value to setRange; skipped with a log when
   * deviceService is null.
   */
  @Override
  public void longTapButtonActionSet(NavigationKey type, SystemKeyAction action) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("longTapButtonActionSet", "enhanced");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setRange(type.getCode(), action.getValue());
      message = " longTapButtonActionSet === ";
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Each key goes to a different remote setter and receives the inverted flag: home goes to
   * setSoundEnabled, back to setVolumeMuted, and menu to setKeyLockEnabled. Example: visibe true
   * sends false. Other keys, and a null deviceService, make no call and log nothing.
   */
  @Override
  public void navigationButtonEnable(NavigationKey navigationKey, boolean visibe) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("navigationButtonEnable", "customer");
    if (deviceService != null)
      if (NavigationKey.HOME_BUTTON == navigationKey) {
        boolean sts = this.propertyService.setSoundEnabled(!visibe);
        DebugLog.log("DAL_SystemManager", "navigationButtonEnable enableHomeButton== " + sts);
      } else if (NavigationKey.BACK_BUTTON == navigationKey) {
        boolean sts = this.propertyService.setVolumeMuted(!visibe);
        DebugLog.log("DAL_SystemManager", "navigationButtonEnable enableRecentAppButton== " + sts);
      } else if (NavigationKey.MENU_BUTTON == navigationKey) {
        this.propertyService.setKeyLockEnabled(!visibe);
        DebugLog.log("DAL_SystemManager", "navigationButtonEnable enableHomeButton== ");
      }  
  }
  
  /**
   * Every tile goes to setSlotEnabled with its code. The media volume bar tile, matched by code,
   * first has the show-sound property written as 'true' or 'false'.
   */
  @Override
  public void systemConfigurationMenuVisibilitySet(QuickSettingsTile type, boolean enable) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("systemConfigurationMenuVisibilitySet", "enhanced");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      if (type.getCode() == QuickSettingsTile.MEDIA_VOLUME_BAR.getCode())
        this.propertyService.setStringPair("persist.sys.qs.show_sound", 
            String.valueOf(enable)); 
      this.propertyService.setSlotEnabled(type.getCode(), enable);
      DebugLog.log("qwer", "systemConfigurationMenuVisibilitySet: " + type.getCode() + enable);
      message = " systemConfigurationMenuVisibilitySet === ";
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Two-entry list indexed by getCode. Example: index 0 set hidden writes '0#1#'.
   */
  @Override
  public void setVisibleIconAppInfo(SettingsEntryType type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleIconAppInfo", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getCode() + ",visible=" + visible);
    String propString = this.propertyService.getStringPair("persist.sys.settings.appinfo_preference_subitem", "1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int num = type.getCode();
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.appinfo_preference_subitem", buffer.toString());
  }
  
  /**
   * Sends the tether type's code and the flag to setFlag; skipped with a log when deviceService is
   * null.
   */
  @Override
  public void tetheringSet(TetherType type, boolean enable) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("tetheringSet", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setFlag(type.getCode(), enable);
      message = " TetheringSet ===type :  " + type.getCode() + "    enable : " + enable;
    } 
    DebugLog.log(tag, message);
  }
  
  @Override
  public void setVisibleOptionAppInfoIcon(AppAction type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleOptionAppInfoIcon", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getCode() + ",visible=" + visible);
    int num = type.getCode();
    // Twelve-entry default on the key setVisibleOptionAppInfoIcon790 writes with thirteen entries.
    String propString = this.propertyService.getStringPair("persist.sys.settings.app_info_icon_option_subitem", "1#1#1#1#1#1#1#1#1#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    // Example: on the default, setting index 11 hidden ends the twelve entries in '0#'.
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.app_info_icon_option_subitem", buffer.toString());
  }
  
  /**
   * SettingsVisibilityHelper.setMenuVisible builds the whole new value for the 790M key from the
   * binder, the page and the flag, and the result is written in one call. This key is separate
   * from the one setVisibleMenusConfiguration writes.
   */
  @Override
  public void setVisibleMenusConfiguration790(MainSettingsPage type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusConfiguration_790", "customer");
    DebugLog.log("DAL_SystemManager", "type=" + type.getCode() + ",visible=" + visible);
    AidlSystemService aidlSystemService = this.propertyService;
    aidlSystemService.setStringPair("persist.sys.settings.visible.items_790M", SettingsVisibilityHelper.setMenuVisible(aidlSystemService, type, visible));
  }
  
  @Override
  public void setVisibleOptionAppInfoIcon790(AppAction4 type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleOptionAppInfoIcon_790", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    int num = type.getValue();
    // These three actions are remapped to indices 11, 12 and 10 in place of getValue. Index 12 is
    // the last entry of the thirteen-entry default and is out of range for the twelve-entry list
    // setVisibleOptionAppInfoIcon writes.
    if (type == AppAction4.INSTALL_UNKNOWN_APPS) {
      num = 11;
    } else if (type == AppAction4.PAUSE_APP_ACTIVITY_IF_UNUSED) {
      num = 12;
    } else if (type == AppAction4.DISPLAY_OVER_OTHER_APPS) {
      num = 10;
    } 
    String propString = this.propertyService.getStringPair("persist.sys.settings.app_info_icon_option_subitem", "1#1#1#1#1#1#1#1#1#1#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.app_info_icon_option_subitem", buffer.toString());
  }
  
  @Override
  public void forceWifiMode(KeepAwakeMode type) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("forceWifiMode", "customer");
    DebugLog.log("DAL_SystemManager", "forceWifiMode mode is " + type.getValue());
    // Only DEFAULT, ALWAYS_ON and ALWAYS_OFF, compared by value, are acted on. The mode value is
    // stored as text; then ALWAYS_ON calls toggleMode(true) and ALWAYS_OFF calls
    // toggleMode(false), the same call setWifiEnabled makes. DEFAULT only stores the value, and
    // any other mode writes nothing.
    if (type.getValue() == KeepAwakeMode.DEFAULT.getValue() || 
      type.getValue() == KeepAwakeMode.ALWAYS_ON.getValue() || 
      type.getValue() == KeepAwakeMode.ALWAYS_OFF.getValue()) {
      this.propertyService.setStringPair("persist.sys.force.wifimode", 
          String.valueOf(type.getValue()));
      if (type.getValue() == KeepAwakeMode.ALWAYS_ON.getValue()) {
        this.propertyService.toggleMode(true);
      } else if (type.getValue() == KeepAwakeMode.ALWAYS_OFF.getValue()) {
        this.propertyService.toggleMode(false);
      } 
    } 
  }
  
  @Override
  public void setVisibleMenusBattery(BatteryStat type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusBattery", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    // Seven-entry default on the battery key that setVisibleMenusBattery790 writes with eight entries.
    String propString = this.propertyService.getStringPair("persist.sys.settings.battery_subitem", "1#1#1#1#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int nun = type.getValue();
    // Example: on the seven-entry default, setting index 6 hidden ends the list in '0#'.
    if (nun < splitedString.length)
      splitedString[nun] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.battery_subitem", buffer.toString());
  }
  
  /**
   * One-entry default, so hiding index 0 writes '0#'.
   */
  @Override
  public void setVisibleMenusPrintDensity(PrintSetting2 type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusPrintDensity", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    String propString = this.propertyService.getStringPair("persist.sys.settings.print_density_subitem", "1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int nun = type.getValue();
    if (nun < splitedString.length)
      splitedString[nun] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.print_density_subitem", buffer.toString());
  }
  
  @Override
  public void setVisibleMenusWifi(WifiSetting type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusWifi", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    // Four-entry default on the Wi-Fi key that setVisibleOptionWifi790 writes with five.
    String propString = this.propertyService.getStringPair("persist.sys.settings.wifi_subitem", "1#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int nun = type.getValue();
    if (nun < splitedString.length)
      splitedString[nun] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.wifi_subitem", buffer.toString());
  }
  
  /**
   * The default has entries 1, 5 and 6 at '0'. Showing index 1 on it writes '1#1#1#1#1#0#0#1#'.
   */
  @Override
  public void setVisibleMenusBattery790(BatteryOptimization type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusBattery_790", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    String propString = this.propertyService.getStringPair("persist.sys.settings.battery_subitem", "1#0#1#1#1#0#0#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int nun = type.getValue();
    if (nun < splitedString.length)
      splitedString[nun] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.battery_subitem", buffer.toString());
  }
  
  @Override
  public void setVisibleMenusPrivacy(NotificationSetting type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusPrivacy", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    // Two-entry default on the privacy key that setVisibleMenusPrivacy790 writes with six.
    String propString = this.propertyService.getStringPair("persist.sys.settings.privacy_subitem", "1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int nun = type.getValue();
    if (nun < splitedString.length)
      splitedString[nun] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.privacy_subitem", buffer.toString());
  }
  
  /**
   * Five-entry default; index 4 is dropped while the four-entry list from setVisibleMenusWifi is
   * stored.
   */
  @Override
  public void setVisibleOptionWifi790(NetworkSetting2 type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleOptionWifi_790", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    String propString = this.propertyService.getStringPair("persist.sys.settings.wifi_subitem", "1#1#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int nun = type.getValue();
    if (nun < splitedString.length)
      splitedString[nun] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.wifi_subitem", buffer.toString());
  }
  
  @Override
  public void setVisibleOptionBatteryUsage(BatteryRestrictionMode type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleOptionBatteryUsage", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    // Four-entry default on the key setVisibleOptionBatteryUsage790 writes with seven entries.
    String propString = this.propertyService.getStringPair("persist.sys.settings.battery_usage_preference_subitem", "1#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int nun = type.getValue();
    // Example: index 3 set hidden on the four-entry default writes '1#1#1#0#'.
    if (nun < splitedString.length)
      splitedString[nun] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.battery_usage_preference_subitem", buffer.toString());
  }
  
  /**
   * Six-entry default; indices 2 to 5 are dropped while the two-entry list from
   * setVisibleMenusPrivacy is stored.
   */
  @Override
  public void setVisibleMenusPrivacy790(PrivacyAccessOption type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusPrivacy_790", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    String propString = this.propertyService.getStringPair("persist.sys.settings.privacy_subitem", "1#1#1#1#1#1#");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int nun = type.getValue();
    if (nun < splitedString.length)
      splitedString[nun] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.privacy_subitem", buffer.toString());
  }
  
  /**
   * Passes the setting name and the int straight to putIntSetting.
   */
  @Override
  public void configureGlobalProxy(String name, int value) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("configureGlobalProxy", "customer");
    this.propertyService.putIntSetting(name, value);
  }
  
  /**
   * A null or empty package name skips the remote call silently, since TextUtils.isEmpty covers
   * both cases.
   */
  @Override
  public void setDrawOverlay(String packageName, boolean enable) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setDrawOverlay", "customer");
    DebugLog.log("DAL_SystemManager", "setDrawOverlay packageName=" + packageName + ",enable=" + enable);
    if (!TextUtils.isEmpty(packageName))
      this.propertyService.putBooleanSetting(packageName, enable); 
  }
  
  /**
   * Sends the flag to setAllowed; skipped with a log when deviceService is null.
   */
  @Override
  public void setMobileDataEnabled(boolean enable) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setMobileDataEnabled", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setAllowed(enable);
      message = " setMobileDataEnabled === " + enable;
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * The varargs reach setPackages as one array; with no arguments, an empty array is sent.
   */
  @Override
  public void clearUserData(String... cmds) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("clearUserData", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setPackages(cmds);
      message = " clearUserData === ";
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Feature key 'getCameraDisabled'. Returns false without a remote call when deviceService is
   * null; otherwise returns the isComponentEnabled answer.
   */
  @Override
  public boolean isComponentEnabledRemote(ComponentName name) throws RemoteException {
    boolean enabled = false;
    reconnectIfNeeded();
    checkPermission("getCameraDisabled", "customer");
    if (deviceService != null) {
      enabled = this.propertyService.isComponentEnabled(name);
      DebugLog.log("DAL_SystemManager", " getCameraDisabled === " + enabled);
    } else {
      DebugLog.log("DAL_SystemManager", "AidlDeviceService null === ");
    } 
    return enabled;
  }
  
  /**
   * The name '$QRCODE' is handled locally: it stores 'QRCODE' in the tamper screen property and
   * returns true. Any other name returns the isAppEnabled answer, and a null deviceService returns
   * false.
   */
  @Override
  public boolean isPackageAllowedRemote(String name) throws RemoteException {
    boolean isSet = false;
    reconnectIfNeeded();
    checkPermission("setTamperScreen", "customer");
    DebugLog.log("DAL_SystemManager", " setTamperScreen === fileName=[" + name + "]");
    if (deviceService != null) {
      if ("$QRCODE".equals(name)) {
        DebugLog.log("DAL_SystemManager", " setTamperScreen === isQrcodeTamperScreen fileName=[" + name + "]");
        isSet = true;
        this.propertyService.setStringPair("persist.sys.tamper.screen", "QRCODE");
      } else {
        isSet = this.propertyService.isAppEnabled(name);
      }  
    } else {
      DebugLog.log("DAL_SystemManager", "AidlDeviceService null === ");
    } 
    return isSet;
  }
  
  /**
   * Returns the int from getValueWithFlag, called with the connection type and roaming flag,
   * unchanged.
   */
  @Override
  public int simCardEnabled(int connectType, boolean isRoaming) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("simCardEnabled", "customer");
    DebugLog.log("DAL_SystemManager", "apnGetConnectedId");
    return this.propertyService.getValueWithFlag(connectType, isRoaming);
  }
  
  /**
   * Joins one token per list entry in list order, each closed by '#'; duplicates repeat, and an
   * empty list sends an empty string. Example: [PRINTER, HEADSET] sends 'printer#headset#'. The
   * value getStatusCode returns is not used, and 0 is returned whenever the call completes.
   */
  @Override
  public int enableBluetoothDevices(List<BlockType> btDeviceTypes) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("enableBluetoothDevices", "enhanced");
    StringBuilder enableBtDeviceType = new StringBuilder();
    for (int i = 0; i < btDeviceTypes.size(); i++) {
      switch (btDeviceTypes.get(i)) {
        case ALL:
          enableBtDeviceType.append("all#");
          break;
        case PRINTER:
          enableBtDeviceType.append("printer#");
          break;
        case HEADSET:
          enableBtDeviceType.append("headset#");
          break;
        case BLOCK_ALL:
          enableBtDeviceType.append("block#");
          break;
      } 
    } 
    Log.i("DAL_SystemManager", "enableBluetoothDevices: enableBtDeviceType=" + enableBtDeviceType);
    this.propertyService.getStatusCode(enableBtDeviceType.toString());
    return 0;
  }
  
  /**
   * Sends the timeout int to setMode; skipped with a log when deviceService is null.
   */
  @Override
  public void screenTimeOutSet(int timeOut) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("screenTimeOutSet", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setMode(timeOut);
      message = " screenTimeOutSet === " + timeOut;
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Splits the component into its package and class names for setLabel; a null name throws
   * NullPointerException.
   */
  @Override
  public void setDeviceOwner(ComponentName name) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setDeviceOwner", "customer");
    this.propertyService.setLabel(name.getPackageName(), name.getClassName());
  }
  
  // The service answers "<code>;<message>".
  @Override
  public void installCACertificate(CertStoreType certType, String pkgname) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("installCACertificate", "enhanced");
    // The reply split on ';' must give exactly two parts. A reply with no ';', with nothing after
    // it (trailing empties are dropped), or with a ';' inside the message therefore raises 'Data
    // error'.
    String[] result = this.propertyService.getSettingString(certType.getValue(), pkgname).split(";");
    if (result.length != 2)
      throw new RemoteException("Data error"); 
    String str = result[0];
    // Code '0' disables the label and returns. Codes '1' to '4' disable it and then throw with the
    // message. Code '5' throws without touching the label, and any other code returns with no
    // further call.
    switch (str) {
      case "0":
        this.propertyService.setLabelEnabled(result[1], false);
        break;
      case "1":
        this.propertyService.setLabelEnabled(result[1], false);
        throw new RemoteException(result[1]);
      case "2":
        this.propertyService.setLabelEnabled(result[1], false);
        throw new RemoteException(result[1]);
      case "3":
        this.propertyService.setLabelEnabled(result[1], false);
        throw new RemoteException(result[1]);
      case "4":
        this.propertyService.setLabelEnabled(result[1], false);
        throw new RemoteException(result[1]);
      case "5":
        throw new RemoteException(result[1]);
    } 
  }
  
  @Override
  public void setVisibleMenusStorage(StorageCategory2 type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusStorage", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    // Sixteen entries with no trailing '#'; the first rewrite adds one. setVisibleMenusStorage790 shares key
    // and default.
    String propString = this.propertyService.getStringPair("persist.sys.settings.storage_subitem", "1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int num = type.getValue();
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.storage_subitem", buffer.toString());
  }
  
  /**
   * Shares key and default with setVisibleMenusStorage. Example: hiding index 0 on the
   * unterminated default writes '0#' followed by fifteen '1#' entries.
   */
  @Override
  public void setVisibleMenusStorage790(StorageSection type, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusStorage_790", "enhanced");
    DebugLog.log("DAL_SystemManager", "type=" + type.getValue() + ",visible=" + visible);
    String propString = this.propertyService.getStringPair("persist.sys.settings.storage_subitem", "1#1#1#1#1#1#1#1#1#1#1#1#1#1#1#1");
    DebugLog.log("DAL_SystemManager", "propString=[" + propString + "]");
    String[] splitedString = propString.split("#");
    int num = type.getValue();
    if (num < splitedString.length)
      splitedString[num] = visible ? "1" : "0"; 
    StringBuilder buffer = new StringBuilder();
    for (String str : splitedString) {
      buffer.append(str);
      buffer.append("#");
    } 
    DebugLog.log("DAL_SystemManager", "result=[" + buffer.toString() + "]");
    this.propertyService.setStringPair("persist.sys.settings.storage_subitem", buffer.toString());
  }
  
  /**
   * Sends the key code and action value to setPair. The log joins the two numbers with no
   * separator, so 1 and 2 read as '12'.
   */
  @Override
  public void doubleTapButtonActionSet(NavigationKey type, SystemKeyAction action) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("doubleTapButtonActionSet", "enhanced");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setPair(type.getCode(), action.getValue());
      message = " doubleTapButtonActionSet === " + type.getCode() + action.getValue();
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Passes the name to removeApp; skipped with a log when deviceService is null.
   */
  @Override
  public void daydreamActiveSet(String if_name) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("daydreamActiveSet", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.removeApp(if_name);
      message = " daydreamActiveSet === " + if_name;
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Passes the package and the flag to setAppHidden with no null check.
   */
  @Override
  public void appPermissionEnabled(String packageName, boolean hide) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("appPermissionEnabled", "customer");
    this.propertyService.setAppHidden(packageName, hide);
  }
  
  /**
   * Sends the flag to setSecureMode; skipped with a log when deviceService is null.
   */
  @Override
  public void setCameraDisabled(boolean enabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setCameraDisabled", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setSecureMode(enabled);
      message = " setCameraDisabled === " + enabled;
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Feature key 'isMobileDataEnabled'. Returns false when deviceService is null, otherwise
   * isReady's answer.
   */
  @Override
  public boolean isReadyRemote() throws RemoteException {
    boolean enabled = false;
    reconnectIfNeeded();
    checkPermission("isMobileDataEnabled", "customer");
    if (deviceService != null) {
      enabled = this.propertyService.isReady();
      DebugLog.log("DAL_SystemManager", " isMobileDataEnabled === " + enabled);
    } else {
      DebugLog.log("DAL_SystemManager", "AidlDeviceService null === ");
    } 
    return enabled;
  }
  
  /**
   * Same ordinal-plus-one conversion as orderIconsOfStatusBar, under its own feature key. Ordinal
   * 1 sends [2] and returns 0; before API level 24 it returns 1 without a call.
   */
  @Override
  public int orderIconsOfStatusBar790(List<ToggleTileSetting> items) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("orderIconsOfStatusBar_790", "enhanced");
    DebugLog.log("DAL_SystemManager", "orderIconsOfStatusBar");
    int result = 1;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      List<Integer> arrayList = (List<Integer>)items.stream().map(v -> {
            int n = v.ordinal();
            return Integer.valueOf(n);
          }).collect(Collectors.toList());
      int[] arrayInt = new int[arrayList.size()];
      for (int i = 0; i < arrayList.size(); ) {
        arrayInt[i] = ((Integer)arrayList.get(i)).intValue() + 1;
        i++;
      } 
      this.propertyService.countPids(arrayInt);
      result = 0;
    } 
    return result;
  }
  
  /**
   * Calls flushBuffer on the system binder; skipped with a log when deviceService is null.
   */
  @Override
  public void forgetAllWiFi() throws RemoteException {
    reconnectIfNeeded();
    checkPermission("forgetAllWiFi", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.flushBuffer();
      message = " ForgetAllWiFi === ";
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Passes the level to setLevel without a check; skipped with a log when deviceService is null.
   */
  @Override
  public void screenBrightnessSet(int level) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("screenBrightnessSet", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setLevel(level);
      message = " screenBrightnessSet === " + level;
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Hands the key to addApp; the log line leaves the key out.
   */
  @Override
  public void passwordSet(String key) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("passwordSet", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.addApp(key);
      message = " passwordSet === ";
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Sends the package and the flag to setNamedMode and logs both.
   */
  @Override
  public void appPowerSaveEnabled(String packageName, boolean enable) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("appPowerSaveEnabled", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setNamedMode(packageName, enable);
      message = " appPowerSaveEnabled  ===     package name :  " + packageName + "      enable : " + enable;
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Forwards the flag to setHapticEnabled.
   */
  @Override
  public void autoCheckCard(boolean enabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("autoCheckCard", "customer");
    this.propertyService.setHapticEnabled(enabled);
  }
  
  /**
   * Returns the int from getSignal(enabled) unchanged, after logging it.
   */
  @Override
  public int adbLogEnabled(boolean enabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("adbLogEnabled", "enhanced");
    int result = this.propertyService.getSignal(enabled);
    DebugLog.log("DAL_SystemManager", " result === " + result);
    return result;
  }
  
  /**
   * Returns getStringAt(type), or null with a log when deviceService is null.
   */
  @Override
  public String getSimSerialNumber(int type) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("getSimSerialNumber", "customer");
    if (deviceService != null)
      return this.propertyService.getStringAt(type); 
    DebugLog.log("DAL_SystemManager", "AidlDeviceService null === ");
    return null;
  }
  
  /**
   * Calls cleanup on the system binder, with no argument.
   */
  @Override
  public void rebootModem() throws RemoteException {
    reconnectIfNeeded();
    checkPermission("rebootModem", "customer");
    this.propertyService.cleanup();
  }
  
  /**
   * Passes the package and the flag to setFlagByName.
   */
  @Override
  public void blockHomeButtonEffect(String packageName, boolean enable) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("blockHomeButtonEffect", "customer");
    this.propertyService.setFlagByName(packageName, enable);
  }
  
  /**
   * Returns getKeyAt(type), or null with a log when deviceService is null.
   */
  @Override
  public String getIMSI(int type) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("getIMSI", "customer");
    if (deviceService != null)
      return this.propertyService.getKeyAt(type); 
    DebugLog.log("DAL_SystemManager", "AidlDeviceService null === ");
    return null;
  }
  
  /**
   * Enhanced level. Passes the key to removeKey; skipped with a log when deviceService is null.
   */
  @Override
  public void bootAnimationSet(String key) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("bootAnimationSet", "enhanced");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.removeKey(key);
      message = " bootAnimationSet === ";
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Calls setNamedEnabled with the caller's package, the same remote setter that cameraEnabled and
   * galleryEnabled use with fixed packages.
   */
  @Override
  public void switchAppEnable(String packageName, boolean enable) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("switchAppEnable", "enhanced");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setNamedEnabled(packageName, enable);
      message = " switchAppEnable packageName=" + packageName + ",enable=" + enable;
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Sends the flag to setNotify; skipped with a log when deviceService is null.
   */
  @Override
  public void setAirplaneMode(boolean enabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setAirplaneMode", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setNotify(enabled);
      message = " setAirplaneMode === " + enabled;
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Feature key 'shutdownDevice'. Calls lockScreen and returns true once it returns, or false when
   * deviceService is null.
   */
  @Override
  public boolean isActiveRemote() throws RemoteException {
    boolean result = false;
    reconnectIfNeeded();
    checkPermission("shutdownDevice", "customer");
    if (deviceService != null) {
      this.propertyService.lockScreen();
      DebugLog.log("DAL_SystemManager", " shutDownDevice === ");
      result = true;
    } else {
      DebugLog.log("DAL_SystemManager", "AidlDeviceService null === ");
    } 
    return result;
  }
  
  /**
   * Returns getVersion's string unchanged.
   */
  @Override
  public String apnGetConnectedId() throws RemoteException {
    reconnectIfNeeded();
    checkPermission("apnGetConnectedId", "customer");
    DebugLog.log("DAL_SystemManager", "apnGetConnectedId");
    return this.propertyService.getVersion();
  }
  
  /**
   * Passes the int to setPriority, after logging it with android.util.Log.
   */
  @Override
  public void setRebootType(int oper) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setRebootType", "enhanced");
    Log.i("DAL_SystemManager", "setRebootType: type=" + oper);
    this.propertyService.setPriority(oper);
  }
  
  /**
   * Passes the string to deleteFile; skipped with a log when deviceService is null.
   */
  @Override
  public void preferredTTSEngineSet(String flag) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("preferredTTSEngineSet", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.deleteFile(flag);
      message = " preferredTTSEngineSet === ";
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Feature key 'uninstallApp', shared with setEnabledPRemote. A null or empty package name skips
   * setNamedFlag.
   */
  @Override
  public void setNamedFRemote(String packageName, boolean enable) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("uninstallApp", "customer");
    DebugLog.log("DAL_SystemManager", "uninstallApp packageName=" + packageName + ",enable=" + enable);
    if (!TextUtils.isEmpty(packageName))
      this.propertyService.setNamedFlag(packageName, enable); 
  }
  
  /**
   * Sends the flag to setPower; skipped with a log when deviceService is null.
   */
  @Override
  public void daydreamEnable(boolean enabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("daydreamEnable", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setPower(enabled);
      message = " daydreamEnable === ";
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Enhanced level. Passes the mode int to setIndex.
   */
  @Override
  public void setSchedulePowerSavingMode(int mode) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setSchedulePowerSavingMode", "enhanced");
    this.propertyService.setIndex(mode);
  }
  
  /**
   * The boolean from hasPackage only goes into the log; the caller receives nothing.
   */
  @Override
  public void apnSwitch(String actionName) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("apnSwitch", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      boolean result = this.propertyService.hasPackage(actionName);
      message = " apnSwitch === " + result;
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * SettingsVisibilityHelper.setItemVisible computes the full value for the plain visible-items
   * key from the binder, the action name and the flag. The 790 variant writes a separate key.
   */
  @Override
  public void setVisibleMenusConfiguration(String actionName, boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleMenusConfiguration", "customer");
    AidlSystemService aidlSystemService = this.propertyService;
    aidlSystemService.setStringPair("persist.sys.settings.visible.items", SettingsVisibilityHelper.setItemVisible(aidlSystemService, actionName, visible));
  }
  
  /**
   * Sends the flag to setPrint; skipped with a log when deviceService is null.
   */
  @Override
  public void appErrorDialogEnabled(boolean enable) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("appErrorDialogEnabled", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setPrint(enable);
      message = " appErrorDialogEnabled === ";
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Feature key 'rebootDevice'. Calls resetSettings and returns true once it returns, or false
   * when deviceService is null.
   */
  @Override
  public boolean isInstalledRemote() throws RemoteException {
    boolean result = false;
    reconnectIfNeeded();
    checkPermission("rebootDevice", "customer");
    if (deviceService != null) {
      this.propertyService.resetSettings();
      DebugLog.log("DAL_SystemManager", " rebootDevice === ");
      result = true;
    } else {
      DebugLog.log("DAL_SystemManager", "AidlDeviceService null === ");
    } 
    return result;
  }
  
  /**
   * Returns getFloatValue(name) unchanged.
   */
  @Override
  public float getBatteryUsage(String name) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("getBatteryUsage", "customer");
    return this.propertyService.getFloatValue(name);
  }
  
  /**
   * Stores the int as decimal text, so 15 becomes '15'; there is no range check.
   */
  @Override
  public void shutdownWhileBatteryBelow(int low) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("shutdownWhileBatteryBelow", "customer");
    DebugLog.log("DAL_SystemManager", "batLevel: " + low);
    this.propertyService.setStringPair("persist.sys.battery.low.shutdown", String.valueOf(low));
  }
  
  /**
   * Enhanced level. Sends the flag to setFast; skipped with a log when deviceService is null.
   */
  @Override
  public void fileManagerEnable(boolean enabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("fileManagerEnable", "enhanced");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setFast(enabled);
      message = " fileManagerEnable === " + enabled;
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * The only caller of factoryService, under feature key 'getFactoryResetEnabled'. Returns false
   * when deviceService is null.
   */
  @Override
  public boolean isRunningRemote() throws RemoteException {
    boolean result = false;
    reconnectIfNeeded();
    checkPermission("getFactoryResetEnabled", "customer");
    if (deviceService != null) {
      result = this.factoryService.isMonitoring();
    } else {
      DebugLog.log("DAL_SystemManager", "AidlDeviceService null === ");
    } 
    return result;
  }
  
  /**
   * Feature key 'getDisplayDensityDpi'. Returns getCount's int, or 0 when deviceService is null.
   */
  @Override
  public int getCountRemote() throws RemoteException {
    int result = 0;
    reconnectIfNeeded();
    checkPermission("getDisplayDensityDpi", "customer");
    if (deviceService != null) {
      result = this.propertyService.getCount();
      DebugLog.log("DAL_SystemManager", " getDisplayDensityDpi === " + result);
    } else {
      DebugLog.log("DAL_SystemManager", "AidlDeviceService null === ");
    } 
    return result;
  }
  
  /**
   * Maps isAvailable's boolean to the SUCCESS or Fail code.
   */
  @Override
  public int apnRestoreId(String name) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("apnRestoreId", "customer");
    return (this.propertyService.isAvailable(name) ? OperationResult.SUCCESS : OperationResult.Fail)
      .getCode();
  }
  
  /**
   * Returns getNameAt(type). Unlike getIMSI and getSimSerialNumber, it has no branch for a null
   * deviceService.
   */
  @Override
  public String getIMEI(int type) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("getIMEI", "customer");
    return this.propertyService.getNameAt(type);
  }
  
  /**
   * Sends the flag to setSync; skipped with a log when deviceService is null.
   */
  @Override
  public void locationEnable(boolean enabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("locationEnable", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setSync(enabled);
      message = " locationEnable === " + enabled;
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Calls startService with no argument; with a null deviceService it only logs.
   */
  @Override
  public void apnRestore() throws RemoteException {
    reconnectIfNeeded();
    checkPermission("apnRestore", "customer");
    if (deviceService != null) {
      this.propertyService.startService();
    } else {
      DebugLog.log("DAL_SystemManager", "AidlDeviceService null === ");
    } 
  }
  
  @Override
  public void usbCommunicationEnable(int code) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("USBCommunicationEnable", "enhanced");
    // Each branch orders the modifiable flag around its writes. Code 0 sets the flag to 'true'
    // first, then selects adb, OTG mode 1 and isIndexValid(1). Code 1 selects none, OTG mode 0 and
    // isIndexValid(0), then sets the flag to 'false'. Codes 2 to 6 make sure the flag reads
    // 'true', select none with OTG mode 1 and isIndexValid(1), then set it to 'false'. Any other
    // code skips the switch.
    switch (code) {
      case 0:
        this.propertyService.setStringPair("persist.sys.usb.config.modifiable", "true");
        this.propertyService.setStringPair("sys.usb.config", "adb");
        this.propertyService.setStringPair("sys.usb.state", "adb");
        this.propertyService.setStringPair("persist.sys.usb.config", "adb");
        this.propertyService.setStringPair("persist.sys.otg.mode", "1");
        this.propertyService.isIndexValid(1);
        break;
      case 1:
        this.propertyService.setStringPair("sys.usb.config", "none");
        this.propertyService.setStringPair("sys.usb.state", "none");
        this.propertyService.setStringPair("persist.sys.usb.config", "none");
        this.propertyService.setStringPair("persist.sys.otg.mode", "0");
        this.propertyService.isIndexValid(0);
        this.propertyService.setStringPair("persist.sys.usb.config.modifiable", "false");
        break;
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
        if (!this.propertyService.getStringPair("persist.sys.usb.config.modifiable", "true").equals("true"))
          this.propertyService.setStringPair("persist.sys.usb.config.modifiable", "true"); 
        this.propertyService.setStringPair("sys.usb.config", "none");
        this.propertyService.setStringPair("sys.usb.state", "none");
        this.propertyService.setStringPair("persist.sys.usb.config", "none");
        this.propertyService.setStringPair("persist.sys.otg.mode", "1");
        this.propertyService.isIndexValid(1);
        this.propertyService.setStringPair("persist.sys.usb.config.modifiable", "false");
        break;
    } 
    // Every code, matched by the switch or not, is stored as decimal text in the USB mode
    // property.
    this.propertyService.setStringPair("persist.sys.usb.mode", 
        String.valueOf(code));
  }
  
  /**
   * Sends the flag to setDisplay; skipped with a log when deviceService is null.
   */
  @Override
  public void batteryPercentEnabled(boolean visibility) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("batteryPercentEnabled", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setDisplay(visibility);
      message = " batteryPercentEnabled === " + visibility;
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Returns hasFeature(packageName) unchanged.
   */
  @Override
  public boolean isAppForeground(String packageName) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("isAppForeground", "customer");
    return this.propertyService.hasFeature(packageName);
  }
  
  /**
   * Feature key 'getWifiMacAddress'. Wi-Fi state 3 is WifiManager.WIFI_STATE_ENABLED, and only
   * then is the factory MAC property read, with '' as default; in any other state, null is
   * returned.
   */
  @Override
  public String getNameRemote() throws RemoteException {
    String macAddress = null;
    reconnectIfNeeded();
    checkPermission("getWifiMacAddress", "customer");
    WifiManager wifiMgr = (WifiManager)appContext.getSystemService("wifi");
    if (wifiMgr.getWifiState() == 3)
      macAddress = this.propertyService.getStringPair("persist.sys.wifi.factory_mac", ""); 
    return macAddress;
  }
  
  /**
   * Passes the key to removeProfile.
   */
  @Override
  public void removeDeviceOwner(String key) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("removeDeviceOwner", "customer");
    this.propertyService.removeProfile(key);
  }
  
  /**
   * Sends the flag to setAutoRotate; skipped with a log when deviceService is null.
   */
  @Override
  public void lockScreenCameraVisibility(boolean enabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("lockScreenCameraVisibility", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setAutoRotate(enabled);
      message = " lockScreenCameraVisibility === " + enabled;
    } 
    DebugLog.log(tag, message);
  }
  
  @Override
  public void setTagRemote(String pkg) throws RemoteException {
    // Delegates with the system CA store; reconnect and the permission check run inside
    // installCACertificate under its own feature key.
    installCACertificate(CertStoreType.TYPE_SYSTEM_CA, pkg);
  }
  
  /**
   * Enhanced level. Forwards the flag to setMute after logging it.
   */
  @Override
  public void switchDeviceEnable(boolean enabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("switchDeviceEnable", "enhanced");
    DebugLog.log("DAL_SystemManager", "switchDeviceEnable enable: " + enabled);
    this.propertyService.setMute(enabled);
  }
  
  /**
   * Returns isCharging's answer, under the 'isMenuKeyEnabled' key shared with isPoweredRemote and
   * isQuietRemote.
   */
  @Override
  public boolean isLockedRemote() throws RemoteException {
    reconnectIfNeeded();
    checkPermission("isMenuKeyEnabled", "customer");
    return this.propertyService.isCharging();
  }
  
  /**
   * Returns the list from listNames as received, or null when deviceService is null.
   */
  @Override
  public List<String> getUndeletableAppList() throws RemoteException {
    reconnectIfNeeded();
    checkPermission("getUndeletableAppList", "enhanced");
    if (deviceService != null) {
      List<String> list = this.propertyService.listNames();
      return list;
    } 
    return null;
  }
  
  /**
   * Enhanced level. Stores the text as given in the summary status property.
   */
  @Override
  public void changeLabelSubTitleStatusAboutDevice(String status) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("changeLabelSubTitleStatusAboutDevice", "enhanced");
    this.propertyService.setStringPair("persist.sys.settings.summary_status", status);
  }
  
  /**
   * Sends the flag to toggleMode, the call forceWifiMode makes for ALWAYS_ON and ALWAYS_OFF;
   * skipped with a log when deviceService is null.
   */
  @Override
  public void setWifiEnabled(boolean enabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setWifiEnabled", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.toggleMode(enabled);
      message = " setWifiEnabled === " + enabled;
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Calls restart on the system binder after logging.
   */
  @Override
  public void clearSdcard() throws RemoteException {
    reconnectIfNeeded();
    checkPermission("clearSdcard", "customer");
    DebugLog.log("DAL_SystemManager", "clearSdcard");
    this.propertyService.restart();
  }
  
  /**
   * Stores the text as given in the title status property; changeLabelSubTitleStatusAboutDevice
   * writes the summary status key instead.
   */
  @Override
  public void changeLabelStatusAboutDevice(String status) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("changeLabelStatusAboutDevice", "enhanced");
    this.propertyService.setStringPair("persist.sys.settings.title_status", status);
  }
  
  /**
   * Forwards the flag to setWakeLock.
   */
  @Override
  public void showClockInStatusbarRight(boolean enabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("showClockInStatusbarRight", "customer");
    this.propertyService.setWakeLock(enabled);
  }
  
  @Override
  public List<ContentValues> apnListGet() throws RemoteException {
    reconnectIfNeeded();
    checkPermission("apnListGet", "customer");
    List<ContentValues> list = null;
    if (deviceService != null) {
      List<ApnInfoExt> lst = this.propertyService.listRecords();
      // An empty reply returns null rather than an empty list. A non-empty reply whose records are
      // all filtered out returns an empty list, and a null deviceService throws instead of
      // returning.
      if (lst.size() == 0) {
        DebugLog.log("DAL_SystemManager", "APNList null === ");
      } else {
        list = new ArrayList<>();
        for (ApnInfoExt apnInfo : lst) {
          DebugLog.log("DAL_SystemManager", "type==" + apnInfo.getType());
          // A record is kept when its type is neither 'ia' nor 'cmmail', its apn is non-empty, and
          // it is not 'ims' unless the project is one of the five listed. For each record that
          // reaches the project test, the project name is read over the binder, stopping at the
          // first match.
          if (!"ia".equals(apnInfo.getType()) && !"cmmail".equals(apnInfo.getType()) && apnInfo
            .getApn() != null && !"".equals(apnInfo.getApn()) && (
            "Z1018".equals(getProjectName()) || 
            "Z6519".equals(getProjectName()) || 
            "Z6520".equals(getProjectName()) || 
            "Z6532".equals(getProjectName()) || 
            "Z1541".equals(getProjectName()) || !"ims".equals(apnInfo.getType()))) {
            ContentValues cv = new ContentValues();
            cv.put("id", Integer.valueOf(apnInfo.getKey()));
            cv.put("name", apnInfo.getName());
            cv.put("apn", apnInfo.getApn());
            cv.put("mcc", apnInfo.getMmc());
            cv.put("mnc", apnInfo.getMnc());
            // numeric joins mcc and mnc as text; for example, '123' and '45' give '12345'.
            cv.put("numeric", String.valueOf(apnInfo.getMmc()) + apnInfo.getMnc());
            cv.put("user", apnInfo.getUser());
            cv.put("password", apnInfo.getPassword());
            cv.put("mmsc", apnInfo.getMmsc());
            cv.put("authtype", Integer.valueOf(apnInfo.getAuthType()));
            cv.put("port", apnInfo.getPort());
            cv.put("server", apnInfo.getServer());
            cv.put("proxy", apnInfo.getProxy());
            cv.put("mvno_type", apnInfo.getMvpoType());
            cv.put("mvno_match_data", apnInfo.getMvnoMatchData());
            cv.put("bearer", Integer.valueOf(apnInfo.getBearer()));
            cv.put("type", apnInfo.getType());
            cv.put("protocol", apnInfo.getProtocol());
            cv.put("roaming_protocol", apnInfo.getRoamingProtocol());
            cv.put("mmsport", apnInfo.getMmsPort());
            cv.put("mmsproxy", apnInfo.getMmsProxy());
            DebugLog.log("DAL_SystemManager", "APNList  === Id=[" + 
                apnInfo.getKey() + "],Name=[" + 
                apnInfo.getName() + "]");
            list.add(cv);
          } 
        } 
        DebugLog.log("DAL_SystemManager", "APNList size === " + list.size());
      } 
      return list;
    } 
    DebugLog.log("DAL_SystemManager", "AidlDeviceService null === ");
    throw new RemoteException("AidlDeviceService  is null");
  }
  
  /**
   * Passes the key to removeSetting.
   */
  @Override
  public void bootFirstAnimation(String key) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("bootFirstAnimation", "customer");
    this.propertyService.removeSetting(key);
  }
  
  /**
   * Sends the flag to setLocked; skipped with a log when deviceService is null.
   */
  @Override
  public void rescuePartyEnabled(boolean enabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("rescuePartyEnabled", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setLocked(enabled);
      message = " RescuePartyEnabled === " + enabled;
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Calls permissionService rather than the system binder, under the 'uninstallApp' key shared
   * with setNamedFRemote. Skipped with a log when deviceService is null.
   */
  @Override
  public void setEnabledPRemote(boolean enabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("uninstallApp", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.permissionService.setShellEnabled(enabled);
      message = " UninstallApp enable is " + enabled;
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Returns isPlugged's answer, gated by the shared 'isMenuKeyEnabled' key.
   */
  @Override
  public boolean isPoweredRemote() throws RemoteException {
    reconnectIfNeeded();
    checkPermission("isMenuKeyEnabled", "customer");
    return this.propertyService.isPlugged();
  }
  
  /**
   * Sends the flag to setShowAlways; skipped with a log when deviceService is null.
   */
  @Override
  public void cameraDoubleTapPowerEnabled(boolean enabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("cameraDoubleTapPowerEnabled", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setShowAlways(enabled);
      message = " CameraDoubleTapPowerEnabled === " + enabled;
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Returns isSecure's answer, gated by the shared 'isMenuKeyEnabled' key.
   */
  @Override
  public boolean isQuietRemote() throws RemoteException {
    reconnectIfNeeded();
    checkPermission("isMenuKeyEnabled", "customer");
    return this.propertyService.isSecure();
  }
  
  /**
   * Forwards the flag to setTouch.
   */
  @Override
  public void enableStorageFullNotification(boolean enabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("enableStorageFullNotification", "customer");
    this.propertyService.setTouch(enabled);
  }
  
  /**
   * A 0 from getModeValue maps to the SUCCESS code, and anything else maps to Fail.
   */
  @Override
  public int talkbackEnable(boolean enabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("talkbackEnable", "customer");
    DebugLog.log("DAL_SystemManager", "talkbackEnable RemoteException=== ");
    return (this.propertyService.getModeValue(enabled) == 0) ? 
      OperationResult.SUCCESS.getCode() : OperationResult.Fail.getCode();
  }
  
  /**
   * True only when the property reads exactly 'true'; through the default, an unset property
   * counts as true.
   */
  @Override
  public boolean isDeviceEnabled() throws RemoteException {
    reconnectIfNeeded();
    checkPermission("isDeviceEnabled", "customer");
    DebugLog.log("DAL_SystemManager", "isDeviceEnabled");
    return "true".equals(this.propertyService.getStringPair("persist.sys.device.enable", "true"));
  }
  
  /**
   * Returns getFloat's value unchanged.
   */
  @Override
  public float getCoinBatteryVoltage() throws RemoteException {
    reconnectIfNeeded();
    checkPermission("getCoinBatteryVoltage", "customer");
    return this.propertyService.getFloat();
  }
  
  /**
   * Calls setNamedEnabled with a fixed gallery package; skipped with a log when deviceService is
   * null.
   */
  @Override
  public void galleryEnabled(boolean enabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("galleryEnabled", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setNamedEnabled("com.android.gallery3d", enabled);
      message = " GalleryEnabled === " + enabled;
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Enhanced level. Returns the list from listEntries, or null with a log when deviceService is
   * null.
   */
  @Override
  public List<AmountParcel> getBatteryUsageOfEachApp() throws RemoteException {
    reconnectIfNeeded();
    checkPermission("getBatteryUsageOfEachApp", "enhanced");
    if (deviceService != null)
      return this.propertyService.listEntries(); 
    DebugLog.log("DAL_SystemManager", "AidlDeviceService null === ");
    return null;
  }
  
  /**
   * Uses the feature key 'alowModifyingSystemSettings', spelled as written here, and forwards the
   * flag to setAutoUpdate.
   */
  @Override
  public void setEnabledURemote(boolean enabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("alowModifyingSystemSettings", "customer");
    DebugLog.log("DAL_SystemManager", "enable: " + enabled);
    this.propertyService.setAutoUpdate(enabled);
  }
  
  /**
   * Returns getSleepTime's int unchanged, after logging it.
   */
  @Override
  public int getMemoryCapacity() throws RemoteException {
    reconnectIfNeeded();
    checkPermission("getMemoryCapacity", "customer");
    int totalMemeryString = this.propertyService.getSleepTime();
    DebugLog.log("DAL_SystemManager", "totalMemeryString=[" + totalMemeryString + "]");
    return totalMemeryString;
  }
  
  /**
   * Enhanced level. Forwards the flag to setFullScreen.
   */
  @Override
  public void setVisibleClock(boolean visible) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("setVisibleClock", "enhanced");
    DebugLog.log("DAL_SystemManager", "setVisibleClock, visible=" + visible);
    this.propertyService.setFullScreen(visible);
  }
  
  /**
   * Sends the flag to setBeep; skipped with a log when deviceService is null.
   */
  @Override
  public void ussdMessagesEnabled(boolean enabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("ussdMessagesEnabled", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setBeep(enabled);
      message = " ussdMessagesEnabled === ";
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Feature key 'isSupportPD'. True only when the boot property is exactly '1', so an unset
   * property, with default '', gives false.
   */
  @Override
  public boolean isWirelessRemote() throws RemoteException {
    boolean retvalue = false;
    reconnectIfNeeded();
    checkPermission("isSupportPD", "customer");
    String ramdomKeyStr = this.propertyService.getStringPair("ro.boot.support_pd", "");
    DebugLog.log("DAL_SystemManager", "isSupportPD=[" + ramdomKeyStr + "]");
    if ("1".equals(ramdomKeyStr))
      retvalue = true; 
    return retvalue;
  }
  
  /**
   * Forwards the flag to setEnabledFlag.
   */
  @Override
  public void caNotificationEnable(boolean enabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("caNotificationEnable", "customer");
    this.propertyService.setEnabledFlag(enabled);
  }
  
  /**
   * Feature key 'adbGetMode'. True only when the mode property reads '0'; that is also its
   * default, so an unset property gives true.
   */
  @Override
  public boolean isXEnabledRemote() throws RemoteException {
    boolean result = false;
    reconnectIfNeeded();
    checkPermission("adbGetMode", "customer");
    String adbMode = this.propertyService.getStringPair("persist.sys.alvonia.adb_mode", "0");
    DebugLog.log("DAL_SystemManager", "adbGetMode adbMode=" + adbMode);
    if (adbMode.equals("0"))
      result = true; 
    return result;
  }
  
  /**
   * Sends the flag to setHome; skipped with a log when deviceService is null.
   */
  @Override
  public void hideLauncher3(boolean enabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("hideLauncher3", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setHome(enabled);
      message = " hideLauncher3 enable is " + enabled;
    } 
    DebugLog.log(tag, message);
  }
  
  /**
   * Sends the inverted flag to setScreenLock, so enabled true sends false; skipped with a log when
   * deviceService is null.
   */
  @Override
  public void statusBarEnable(boolean enabled) throws RemoteException {
    reconnectIfNeeded();
    checkPermission("statusBarEnable", "customer");
    String tag = "DAL_SystemManager";
    String message = "AidlDeviceService null === ";
    if (deviceService != null) {
      this.propertyService.setScreenLock(!enabled);
      message = " statusBarEnable === " + enabled;
    } 
    DebugLog.log(tag, message);
  }
}
