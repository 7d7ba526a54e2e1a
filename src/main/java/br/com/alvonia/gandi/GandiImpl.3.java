package br.com.alvonia.gandi;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import br.com.alvonia.gandi.enums.BUTTON_ACTION;
import br.com.alvonia.gandi.enums.CA_TYPE;
import br.com.alvonia.gandi.enums.IMEI_SLOT;
import br.com.alvonia.gandi.enums.INTERVAL_TYPE_APP_USAGE_STATS;
import br.com.alvonia.gandi.enums.MODULE;
import br.com.alvonia.gandi.enums.NAVIGATION_BUTTON;
import br.com.alvonia.gandi.enums.ORDER_ICON_STATUSBAR;
import br.com.alvonia.gandi.enums.SIM_CARD;
import br.com.alvonia.gandi.modal.APP_USAGE_STATUS;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import lombok.SneakyThrows;

class GandiImpl implements IGandi {

    private String logTag  = GandiImpl.class.getName();
    private List<String> allowedMethods = new ArrayList<>();
    private String className = GandiImpl.class.getName();
    private CertificateProvider signatureChecker;
    private SettingsRemote settings;
    private DalLiteUser deviceInfo;
    private String allowedMethodsRaw = null;
    private Context context;

    @Override
    @SneakyThrows
    public String GetDeviceVersion() throws RemoteException {
        // The 33-byte buffer is filled by the primary module; piLen is not read afterwards. Any
        // nonzero return code is thrown as an error.
        if (!checkMethodPermission("GetDeviceVersion")) {
            byte [] pucAppVer = new byte [33];
            int piLen [] = new int [1];
            int iRet = this.deviceInfo.getPrimaryModule().getAppVersion(pucAppVer, piLen);
            if (iRet != 0) throw new Exception("Error, ret:" + iRet);

            // começar de baixo pra cima fazendo a checagem se é  numero ou não, quando tiver um numero
            // quer dizer que ali ultrapassou toda string que não é versão

            String str = new String(pucAppVer);
            char [] charArray = str.toCharArray();
            char [] result = new char[0];
            int cont =0;
            // Scans from the end down to index 1 for the last digit, so index 0 is never tested.
            // If no digit is found, result stays empty and "" is returned.
            for (int i = charArray.length-1; i >=1; i--) {
                if (Character.isDigit(charArray[i])) {
                    // Keeps everything up to and including the last digit. For example, 33 chars
                    // whose last digit is at index 4 give cont = 28, so the result has 33 - 28 = 5
                    // chars (indices 0..4).
                    result = new char[charArray.length-cont];
                    break;
                }
                cont++;
            }
            for (int i=0; i<result.length; i++) {
                result[i] = charArray[i];
            }
            return new String(result);
        }
        throw new Exception("[GetDeviceVersion] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public  int GetDisplayDensityDpi() throws RemoteException {
        if (!checkMethodPermission("GetDisplayDensityDpi")) {
            return this.settings.getCountRemote();
        }
        throw new Exception("[GetDisplayDensityDpi] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public boolean GetFactoryResetEnabled() throws RemoteException {
        if (!checkMethodPermission("GetFactoryResetEnabled")) {
            return this.settings.isRunningRemote();
        }
        throw new Exception("[GetFactoryResetEnabled] App not permitted to use this method");
    }

    @Override
    @Deprecated
    @SneakyThrows
    public  String GetIMEI(int slot) throws RemoteException {
        if (!checkMethodPermission("GetIMEI")) {
            return settings.getStringForCodeRemote(slot);
        }
        throw new Exception("[GetIMEI] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public String GetIMEI(IMEI_SLOT slot_id) {
        if (!checkMethodPermission("GetIMEI")) {
            // IMEI_SLOT values are 1-based and are shifted to 0-based here. The int and SIM_CARD
            // overloads pass their value unchanged.
            return settings.getStringForCodeRemote(slot_id.getValue()-1);
        }
        throw new Exception("[GetIMEI] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public  String GetIMEI(SIM_CARD slot) throws RemoteException {
        if (!checkMethodPermission("GetIMEI")) {
            return settings.getStringForCodeRemote(slot.getValue());
        }
        throw new Exception("[GetIMEI] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public String GetIMSI(int slot) throws RemoteException {
        if (!checkMethodPermission("GetIMSI")) {
            return settings.getLabelForCodeRemote(slot);
        }
        throw new Exception("[GetIMSI] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public String GetIMSI(IMEI_SLOT slot) throws RemoteException {
        if (!checkMethodPermission("GetIMSI")) {
            // Same 1-based to 0-based shift as the IMEI_SLOT overload of GetIMEI.
            return this.settings.getLabelForCodeRemote(slot.getValue()-1);
        }
        throw new Exception("[GetIMSI] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public  String GetJson() throws RemoteException {
        // This method is gated by certificate level rather than checkMethodPermission: any level
        // other than CUSTOMER may call it.
        if (this.signatureChecker.getCertificate(context.getApplicationContext().getPackageName()) != SystemLevel.CUSTOMER) {
            String result = null;

            try {
                // Only GPOS760 answers through the content provider. On other models the thrown
                // Exception is not caught below, because the catch handles only
                // IllegalArgumentException.
                if (Build.MODEL.equals("GPOS760")) {
                    Log.i(className, "GetJson");
                    Uri uri = Uri.parse("content://br.com.alvonia.service.listmethodsallowedprovider");
                    Bundle replyData = context.getContentResolver().call(uri, "GetJson", "", null);
                    result = replyData.getString("return");
                }
                else {
                    throw new Exception("[GetJson] Method not available");
                }
            }catch (IllegalArgumentException e) {
                // An IllegalArgumentException from the provider call is logged, and null is
                // returned instead of a string.
                Log.e(className, e.getMessage());
            }
            return result;
        }
        throw new Exception("Application signature is not enhanced.");
    }

    @Override
    @SneakyThrows
    public  String GetLcdId() {
        throw new Exception("[GetLcdId] Method not available");

    }

    @Override
    @SneakyThrows
    public  String GetMemoryCapacity() throws RemoteException {
        if (!checkMethodPermission("GetMemoryCapacity")) {
            if (Build.MODEL.equals("GPOS760")) {
                // Multiplying by 512L keeps the product in long arithmetic. The byte count is
                // divided by 2^30 and rounded up. For example, 62,500,000 * 512 = 32,000,000,000
                // bytes, which is about 29.8, so "30GB" is returned.
                return ((int) Math.ceil(this.settings.getVersionCodeRemote() * 512L / 1.073741824E09)) + "GB";
            }else {
                throw new Exception("[GetMemoryCapacity] Method not available");
            }
        }
        throw new Exception("[GetMemoryCapacity] App not permitted to use this method");
    }

    // Samples the cpu lines twice, 100 ms apart, and returns the busy share in percent
    @Override
    @SneakyThrows
    public double GetProcessingStatus() throws RemoteException {
        if (!checkMethodPermission("GetProcessingStatus")) {

            String procStr = this.settings.getSerialNumberRemote();
            long totalTime1 = 0L;
            long idleTime1 = 0L;
            Scanner scanner = new Scanner(procStr);
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();
                // Only the leading run of "cpu" lines is read; parsing stops at the first other
                // line. Every cpu line, aggregate and per-core alike, adds to the same totals.
                if (!line.startsWith("cpu")) break;
                // Splitting on \s+ merges repeated spaces, so toks[0] is the label and toks[4] is
                // the fourth counter, taken as idle. A line with fewer than five tokens throws.
                String[] toks = line.split("\\s+");
                for (int i = 1; i < toks.length; i++)
                {
                    totalTime1 += Long.parseLong(toks[i]);
                }
                idleTime1 += Long.parseLong(toks[4]);
            }
            scanner.close();
            try{
                // An interrupt only shortens the wait; the second sample is still taken.
                Thread.sleep(100);
            }catch ( InterruptedException e) {

            }
            String procStr1 = this.settings.getSerialNumberRemote();
            long totalTime2 = 0L;
            long idleTime2 = 0L;
            Scanner scanner1 = new Scanner(procStr1);
            while (scanner1.hasNextLine()) {
                String line = scanner1.nextLine();
                if (!line.startsWith("cpu")) break;
                String[] toks = line.split("\\s+");
                for (int i = 1; i < toks.length; i++) {
                    totalTime2 += Long.parseLong(toks[i]);
                }
                idleTime2 += Long.parseLong(toks[4]);
            }
            scanner1.close();

            // Worked example: total 1000 to 1100 and idle 800 to 870 give (100 - 70) / 100 * 100 =
            // 30.0. If the two samples are equal, totalTime is 0 and the double division yields
            // NaN.
            long totalTime = (totalTime2 - totalTime1);
            long idleTime = idleTime2 - idleTime1;

            return ((double)(totalTime - idleTime)/totalTime*100);
        }
        throw new Exception("[GetProcessingStatus] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public List< APP_USAGE_STATUS > GetQueryAppUsageStats() {
        // The overload without arguments always throws.
        throw new Exception("[GetQueryAppUsageStats] method has been deprecated");
    }

    @Override
    @SneakyThrows
    public List < APP_USAGE_STATUS > GetQueryAppUsageStats( INTERVAL_TYPE_APP_USAGE_STATS type, long beginTime, long endTime) throws RemoteException {
        if (!checkMethodPermission("GetQueryAppUsageStats")) {

            List< APP_USAGE_STATUS > applist = new ArrayList<>();
            UsageInterval intervalType;

            // Maps the public interval enum onto UsageInterval one to one. Any other value throws.
            switch (type) {
                case INTERVAL_DAILY:
                    intervalType = UsageInterval.INTERVAL_DAILY;
                    break;
                case INTERVAL_WEEKLY:
                    intervalType = UsageInterval.INTERVAL_WEEKLY;
                    break;
                case INTERVAL_MONTHLY:
                    intervalType = UsageInterval.INTERVAL_MONTHLY;
                    break;
                case INTERVAL_YEARLY:
                    intervalType = UsageInterval.INTERVAL_YEARLY;
                    break;
                case INTERVAL_BEST:
                    intervalType = UsageInterval.INTERVAL_BEST;
                    break;
                default:
                    throw new Exception("[GetQueryAppUsageStats] type not available: " + type);
            }

            for (AppUsageStats app : this.settings.queryUsageStatsRemote(intervalType, beginTime, endTime)) {
                APP_USAGE_STATUS appUsageStatus = new APP_USAGE_STATUS();
                appUsageStatus.setPackageName(app.packageName);
                appUsageStatus.setLastUsage(app.lastUsage);
                appUsageStatus.setLastTimeUsage(app.lastTimeStamp);
                appUsageStatus.setFirstUsageTimeStamp(app.firstTimeStamp);
                appUsageStatus.setTimeInForeground(app.totalTimeInForeground);
                appUsageStatus.setLaunchCount(app.appLaunchCount);
                applist.add(appUsageStatus);
            }

            // An empty query result is reported as an exception, never as an empty list.
            if ( applist.isEmpty() ) {
                throw new Exception("[GetQueryAppUsageStats] List is empty");
            }
            return applist;
        }
        throw new Exception("[GetQueryAppUsageStats] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public String GetSimSerialNumber(int slot) throws RemoteException {
        if (!checkMethodPermission("GetSimSerialNumber")) {
            return settings.getNameForCodeRemote(slot);
        }
        throw new Exception("[GetSimSerialNumber] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public String GetSimSerialNumber(IMEI_SLOT slot) {
        if (!checkMethodPermission("GetSimSerialNumber")) {
            // Same 1-based to 0-based shift as the other IMEI_SLOT overloads.
            return this.settings.getNameForCodeRemote(slot.getValue() - 1);
        }
        throw new Exception("[GetSimSerialNumber] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public  float GetTransitionAnimationScale() throws RemoteException {
        if (!checkMethodPermission("GetTransitionAnimationScale")) {
            return settings.GetTransitionAnimationScale();
        }
        throw new Exception("[GetTransitionAnimationScale] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public List<String> GetUndeletableAppList() throws RemoteException {
        if (!checkMethodPermission("GetUndeletableAppList")) {
            return this.settings.getAllowedPackagesRemote();
        }
        throw new Exception("[GetUndeletableAppList] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public String GetWifiMacAddress() {
        if (!checkMethodPermission("GetWifiMacAddress")) {
            return this.settings.getNameRemote();
        }
        throw new Exception("[GetWifiMacAddress] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public String ImgCommercialVersionGet() throws RemoteException {
        if (!checkMethodPermission("ImgCommercialVersionGet")) {
            String version = Build.DISPLAY;
            String ver = version;

            if (version == null || version.length() <= 0) {
                throw new Exception("[ImgCommercialVersionGet] commercial version does not exist");
            }

            // Build.DISPLAY is split on "_". For example, "ABC_V1.2.3" yields the segment
            // "V1.2.3", which becomes "1.2.3".
            String [] str = version.split("_");
            if (str == null || str.length == 0) {
                throw new Exception("[ImgCommercialVersionGet] commercial version does not exist");
            }
            if (str.length > 1) {
                try {
                    // Walks from the last segment down to index 1 and takes the first one that
                    // contains a dot, dropping its first char. If none has a dot, ver keeps the
                    // whole display string.
                    for (int x = str.length-1; x > 0; x--) {
                        if (!TextUtils.isEmpty(str[x]) && str[x].contains(".")) {
                            String auxVer = str[x];
                            ver = auxVer.substring(1, auxVer.length());
                            break;
                        }
                    }

                    if (ver.length() <= 0) {
                        throw new Exception("[ImgCommercialVersionGet] version format is wrong");
                    }
                } catch (Exception e) {
                    // Any failure inside is rethrown with the method prefix added in front of the
                    // original message.
                    throw new Exception("[ImgCommercialVersionGet] " + e.getMessage());
                }
            } else {
                String auxVer = str[0];
                // A single segment must contain a dot, or the format is rejected. Its first char
                // is dropped the same way.
                if (!TextUtils.isEmpty(auxVer) && auxVer.contains(".")) {
                    ver = auxVer.substring(1, auxVer.length());
                } else {
                    throw new Exception("[ImgCommercialVersionGet] version format is wrong");
                }
            }

            return ver;
        }
        throw new Exception("[ImgCommercialVersionGet] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public void InstallCAcertificate(CA_TYPE ca_type, String path) throws RemoteException {
        if (!checkMethodPermission("InstallCAcertificate")) {

            // The CA_TYPE is converted to the store type before the path is handed to settings.
            CertStoreType certStoretype = toCaCertificateType(ca_type);

            this.settings.setNamedOption(certStoretype, path);
        }else {
            throw new Exception("[InstallCAcertificate] App not permitted to use this method");
        }
    }

    @Override
    @SneakyThrows
    public void InstallCAcertificate(String mgmt_fqdn) throws RemoteException {
        if (!checkMethodPermission("InstallCAcertificate")) {
            this.settings.setTagRemote(mgmt_fqdn);
        }else {
            throw new Exception("[InstallCAcertificate] App not permitted to use this method");
        }
    }

    @Override
    @SneakyThrows
    public boolean IsAppForeground(String packageName) throws RemoteException {
        if (!checkMethodPermission("IsAppForeground")) {
            return this.settings.isNamedAllowedRemote(packageName);
        }
        throw new Exception("[IsAppForeground] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public boolean IsBackKeyEnabled() throws RemoteException {
        if (!checkMethodPermission("IsBackKeyEnabled")) {
            String moduleName = Build.MODEL;

            // Unlike most model checks here, this one works on every model except GPOS760.
            if (!moduleName.equals("GPOS760")) {
                boolean value = this.settings.isLockedRemote();
                return value;
            }else {
                throw new Exception("[IsBackKeyEnabled] Method not available");
            }
        }
        throw new Exception("[IsBackKeyEnabled] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public boolean IsDeviceEnabled() throws RemoteException {
        if (!checkMethodPermission("IsDeviceEnabled")) {
            return this.settings.isEnabledRemote();
        }
        throw new Exception("[IsDeviceEnabled] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public boolean IsHomeKeyEnabled() throws RemoteException {
        if (!checkMethodPermission("IsHomeKeyEnabled")) {
            String moduleName = Build.MODEL;
            // Available on every model except GPOS760.
            if (!moduleName.equals("GPOS760")) {
                return this.settings.isPoweredRemote();
            }else {
                throw new Exception("[IsHomeKeyEnabled] Method not available");
            }
        }
        throw new Exception("[IsHomeKeyEnabled] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public boolean IsMenuKeyEnabled() throws RemoteException {
        if (!checkMethodPermission("IsMenuKeyEnabled")) {
            String moduleName = Build.MODEL;
            // Available on every model except GPOS760.
            if (!moduleName.equals("GPOS760")) {
                return this.settings.isQuietRemote();
            }else {
                throw new Exception("[IsMenuKeyEnabled] Method not available");
            }
        }
        throw new Exception("[IsMenuKeyEnabled] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public boolean IsMobileDataEnabled() {
        if (!checkMethodPermission("IsMobileDataEnabled")) {
            return this.settings.isReadyRemote();
        }
        throw new Exception("[IsMobileDataEnabled] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public boolean IsModuleEnabled(MODULE module) throws RemoteException {
        if (!checkMethodPermission("IsModuleEnabled")) {
            String moduleName = Build.MODEL;
            // Module state is only queried on GPOS760. Modules outside the five listed throw.
            if (moduleName.equals("GPOS760")) {
                Log.d(logTag, "IsModuleEnabled Module Name: "+module.name());

                DeviceType2 moduleType;

                switch (module) {
                    case MAG:
                        moduleType = DeviceType2.MAG;
                        break;
                    case ICC:
                        moduleType = DeviceType2.ICC;
                        break;
                    case PICC:
                        moduleType = DeviceType2.PICC;
                        break;
                    case PED:
                        moduleType = DeviceType2.PED;
                        break;
                    case PRINTER:
                        moduleType = DeviceType2.PRINTER;
                        break;
                    default:
                        throw new Exception("[IsModuleEnabled] type not available: "+ module);
                }
                return this.settings.isFeatureActive(moduleType);
            }else {
                throw new Exception("[IsModuleEnabled] Method not available");
            }
        }
        throw new Exception("[IsModuleEnabled] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public void LauncherEnabled(boolean isEnabled) throws RemoteException {
        if (!checkMethodPermission("LauncherEnabled")) {

            // The change is only sent when more than one launcher is installed; otherwise it
            // throws.
            if (this.getAllLaunchers(this.context.getPackageManager()).size() > 1) {
                this.settings.setLauncherDisabledRemote(!isEnabled);
            }else {
                throw new Exception("There is no other launcher app.");
            }
        }else {
            throw new Exception("[LauncherEnabled] App not permitted to use this method");
        }
    }

    @Override
    @SneakyThrows
    public void LocationEnable(boolean isEnabled) throws RemoteException {
        if (!checkMethodPermission("LocationEnable")) {
            this.settings.setLocationEnabledRemote(isEnabled);
        }
        else {
            throw new Exception("[LocationEnable] App not permitted to use this method");
        }
    }

    @Override
    @SneakyThrows
    public void LockScreenCameraVisibility(boolean visibility) throws RemoteException {
        if (!checkMethodPermission("LockScreenCameraVisibility")) {
            this.settings.setLockScreenCameraRemote(visibility);
        }else {
            throw new Exception("[LockScreenCameraVisibility] App not permitted to use this method");
        }
    }

    @Override
    @SneakyThrows
    public void LongTapButtonActionSet(NAVIGATION_BUTTON button, BUTTON_ACTION action) throws RemoteException {
        if (!checkMethodPermission("LongTapButtonActionSet")) {
            this.settings.setPolicy(toNavigationButtonKind(button), toButtonBehavior(action));
        }else{
            throw new Exception("[LongTapButtonActionSet] App not permitted to use this method");
        }
    }

    @Override
    @SneakyThrows
    public void MediaVolumeSet(int iVolume) throws RemoteException {
        if (!checkMethodPermission("MediaVolumeSet")) {
            // Accepts 0..100 inclusive as a percent and scales it to the stream's own maximum
            // index. For example, 50 with a maximum of 15 gives 7.5, which rounds to 8.
            if (iVolume >= 0 && iVolume <= 100) {
                AudioManager amanager=(AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);
                int maxVolume = amanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int volPercent = Math.round(((iVolume/100.0f) * maxVolume));
                // Flags 0 sets the volume without extra flags.
                amanager.setStreamVolume(AudioManager.STREAM_MUSIC, volPercent, 0);
            }
            else {
                throw new Exception("[MediaVolumeSet] Volume percent must be between 0 and 100.");
            }
        }
        else {
            throw new Exception("[MediaVolumeSet] App not permitted to use this method");
        }
    }

    @Override
    @SneakyThrows
    public void MobileDataEnabled(boolean isEnabled) {
        if (!checkMethodPermission("MobileDataEnabled")) {
            this.settings.setMasterSwitchRemote(isEnabled);
        }else {
            throw new Exception("[MobileDataEnabled] App not permitted to use this method");
        }
    }

    @Override
    @SneakyThrows
    public void NTPCommunicationEnable(boolean isEnabled) throws RemoteException {
        if (!checkMethodPermission("NTPCommunicationEnable")) {
            String moduleName = Build.MODEL;
            // Only GPOS760 accepts this setting; other models throw.
            if (moduleName.equals("GPOS760")) {
                this.settings.setAdbEnabledRemote(isEnabled);
            }else {
                throw new Exception("[NTPCommunicationEnable] Method not available");
            }
        }else {
            throw new Exception("[NTPCommunicationEnable] App not permitted to use this method");
        }
    }

    @Override
    @SneakyThrows
    public void  NavigationButtonEnable(NAVIGATION_BUTTON button, boolean visibility) {
        if (!checkMethodPermission("NavigationButtonEnable")) {
            this.settings.setFeature(toNavigationButtonKind(button), visibility);
        }else {
            throw new Exception("[NavigationButtonEnable] App not permitted to use this method");
        }
    }

    @Override
    @SneakyThrows
    public boolean  OptimizeBatteryCharging(int minimumLevel) {
        // Always throws; the level is not used.
        throw new Exception("[OptimizeBatteryCharging] Method not available");
    }

    @Override
    @SneakyThrows
    public boolean  OptimizeBatteryCharging(boolean enable) {
        // Always throws.
        throw new Exception("[OptimizeBatteryCharging] Method not available");
    }

    @Override
    @SneakyThrows
    public void  OptimizeBatteryChargingMenuVisibilitySet(boolean visibility) {
        // Always throws.
        throw new Exception("[OptimizeBatteryChargingMenuVisibilitySet] Method not available");
    }

    @Override
    @SneakyThrows
    public int  OrderIconsOfStatusBar(List<ORDER_ICON_STATUSBAR>  icons) throws RemoteException {
        if (!checkMethodPermission("OrderIconsOfStatusBar")) {
            String moduleName = Build.MODEL;
            if (moduleName.equals("GPOS760")) {
                // A null or empty list is rejected before any conversion. Only GPOS760 gets this
                // far.
                if (icons != null && !icons.isEmpty()) {
                    // Returns the int result of applying the converted icon list.
                    return this.settings.applyPolicyList(toStatusBarIcons(icons));
                }
                throw new Exception("[OrderIconsOfStatusBar] The list cannot be empty");
            }else {
                throw new Exception("[OrderIconsOfStatusBar] Method not available");
            }
        }
        throw new Exception("[OrderIconsOfStatusBar] App not permitted to use this method");
    }

}
