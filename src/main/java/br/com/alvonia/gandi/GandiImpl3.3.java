package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import br.com.alvonia.gandi.enums.IMEI_SLOT;
import br.com.alvonia.gandi.enums.INTERVAL_TYPE_APP_USAGE_STATS;
import br.com.alvonia.gandi.enums.SIM_CARD;
import br.com.alvonia.gandi.enums.WIFI_MODE;
import br.com.alvonia.gandi.modal.APP_USAGE_BATTERY;
import br.com.alvonia.gandi.modal.APP_USAGE_STATUS;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;
import lombok.SneakyThrows;

/**
 * Implements IGandi by forwarding to __obj through reflection on __cls. Each supported method
 * first checks isMethodDenied. Some also require Build.MODEL "GPOS780" and a non-customer
 * signature, and fail with an exception otherwise. Methods that throw "Method not available"
 * unconditionally are unsupported here.
 */
class GandiImpl3 implements IGandi {

    private PermissionChecker bridge;

    private DeviceService batteryReader;

    private String cachedName;

    private String TAG = GandiImpl3.class.getName();

    private String cachedValue = null;

    private Class __cls = null;
    private Object __obj = null;
    /**
     * Content provider URIs used with ContentResolver.call. The first serves GetJson, the second
     * GetConfigFile.
     */
    private static final String LISTMETHODSALLOWED_PROVIDER_AUTHORITY = "content://br.com.alvonia.service.listmethodsallowedprovider";
    private static final String CONFIGFILE_AUTHORITY = "content://br.com.alvonia.autostart.newconfig.device.system.CustomContentProvider";
    private static final String CONFIGFILE_JSON = "json";
    private Context _context = null;

    @Override
    @SneakyThrows
    public void EnableStorageFullNotification(boolean isEnable){
        String methodName = "EnableStorageFullNotification";

        // The permission check comes first, so a denied app never learns whether the method is
        // available on this model.
        if (isMethodDenied(methodName)) {
            throw new Exception ("[" + methodName + "] App not permitted to use this method");
        }

        String deviceModel = Build.MODEL;

        if (!deviceModel.equals("GPOS780")) {
            throw new Exception("[" + methodName + "] Method not available");
        }

        if (isCustomerSignature()) {
            throw new Exception("Application signature is not enhanced");
        }

        try {
            java.lang.reflect.Method m0 = __cls.getMethod("enableStorageLowNotification", new Class[]{boolean.class});
            m0.invoke(__obj, isEnable);
        } catch (Exception e) {
            // Any failure of the reflective call, including a missing method, is rethrown with the
            // method name prefixed.
            throw new Exception("[" + methodName + "]  error:" + e.getMessage());
        }

    }


    @Override
    @SneakyThrows
    public void EnableStorageLowNotification(boolean disable){
        String methodName = "EnableStorageLowNotification";
        throw new Exception("[" + methodName + "] Method not available");

    }

    @Override
    @SneakyThrows
    public void FileManagerEnable(boolean val) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "FileManagerEnable";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        // The flag is inverted: enabling sends 0 and disabling sends 1.
        int val2 = (val) ? 0 : 1;
        Method m = __cls.getMethod("setFileManagerMode", new Class[]{int.class});
        m.invoke(__obj, val2);
    }

    @Override
    @SneakyThrows
    public void ForceWifiMode(WIFI_MODE mode) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "ForceWifiMode";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        // A null mode fails here, before the service is reached.
        Log.i(TAG, "SetWifiEnabled: " + mode.getStringValue());
        Method m = __cls.getMethod("setWifiMode", new Class[]{String.class});
        m.invoke(__obj, mode.getStringValue());
    }

    @Override
    @SneakyThrows
    public void ForgetAllWiFi() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "ForgetAllWiFi";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        Method m = __cls.getMethod("resetWifi");
        m.invoke(__obj);
        Log.i(TAG,"ForgetAllWiFi()");
    }

    @Override
    @SneakyThrows
    public void GalleryEnabled(boolean enable) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "GalleryEnabled";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        // Same inversion as FileManagerEnable: true sends 0 and false sends 1.
        int enable2 = (enable) ? 0 : 1;
        Method m = __cls.getMethod("setGalleryEnabled", new Class[]{int.class});
        m.invoke(__obj, enable2);
    }

    @Override
    @SneakyThrows
    public Float GetBatteryLevel() throws RemoteException {
        String methodName = "GetBatteryLevel";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        byte[] data = new byte[3];
        StringBuffer mStringBuffer = new StringBuffer();

        // Reads of the shared batteryReader are serialized so that concurrent callers cannot
        // interleave on it.
        synchronized (batteryReader){

            try {
                // A non-zero return from readBatteryVoltage counts as failure, and the buffer is
                // not parsed.
                if(batteryReader.readBatteryVoltage(data) != 0){
                    throw new Exception("Failed to Get Battery Level Voltage");
                }else{
                    String data_getted = new String(data);
                    if(!data_getted.isEmpty()){
                        // The three bytes become one digit, a point, then two digits. For example,
                        // bytes "372" give "3.72", which parses to 3.72f.
                        mStringBuffer.append(data_getted.substring(0, 1)).append(".").append(data_getted.substring(1,3));
                        return Float.parseFloat(mStringBuffer.toString());
                    }else{
                        throw new Exception("Failed to Get Battery Level Voltage");
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                throw e;
            }

        }
    }


    @Override
    @SneakyThrows
    public float GetBatteryUsage(final String packageName) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "GetBatteryUsage";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        Log.i(TAG, "GetBatteryUsage");
        float result = 0.0f;
        Method m = __cls.getMethod("getBatteryUsage", new Class[]{String.class});
        // The service result must be a Double. It is unboxed and then narrowed to float, and any
        // other type fails with ClassCastException.
        result = (float) (double) (Double) m.invoke(__obj, packageName);
        return result;
    }

    @Override
    @SneakyThrows
    public List<APP_USAGE_BATTERY> GetBatteryUsageOfEachApp() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "GetBatteryUsageOfEachApp";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        if(!Build.MODEL.equals("GPOS780")){
            throw new Exception("[" + methodName + "] Method not available");
        }

        if (isCustomerSignature()) {
            throw new Exception("Application signature is not enhanced");
        }

        Log.d(TAG, "[START] " + methodName);
        List<APP_USAGE_BATTERY> resultList = new ArrayList<>();
        ArrayList<HashMap> res0 = null;
        Method m = __cls.getMethod("getBatteryUsageList");
        // Each map is read by the keys "pkgname" and "totalPowerMah". A missing pkgname becomes
        // the text "null".
        res0 = (ArrayList<HashMap>) m.invoke(__obj);

        for (final HashMap map : res0) {
            final APP_USAGE_BATTERY app = new APP_USAGE_BATTERY();
            app.setPackageName(String.valueOf(map.get("pkgname")));
            // The amount is built from its string form, so the decimal text is kept as given. A
            // missing key yields the text "null", and BigDecimal then throws
            // NumberFormatException.
            app.setBatteryUsage(new BigDecimal(String.valueOf(map.get("totalPowerMah"))));
            resultList.add(app);
        }

        return resultList;
    }

    @Override
    @SneakyThrows
    public boolean GetCameraDisabled(final ComponentName admin) {
        String methodName = "GetCameraDisabled";
        throw new Exception("[" + methodName + "] Method not available");

    }

    @Override
    @SneakyThrows
    public String GetChargerPmicRegisterValue() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "GetChargerPmicRegisterValue";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        final Method m = __cls.getMethod("getChargerPmicRegisterValue");
        String result = (String) m.invoke(__obj);
        Log.i(TAG, "getChargerPmicRegisterValue: " + result);
        return result;
    }

    @Override
    @SneakyThrows
    public String GetConfigFile() {
        String methodName = "GetConfigFile";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        if (isCustomerSignature()) {
            throw new Exception("Application signature is not enhanced");
        }

        String deviceModel = Build.MODEL;

        if(!deviceModel.equals("GPOS780")){
            throw new Exception("[" + methodName + "] Method not available");
        }

        // Every failure path returns null: an "error" key in the response, a null Bundle, or any
        // exception. None of these is thrown to the caller.
        String jsonResult = null;

        try {
            Log.i(TAG, "GetConfigFile");

            Uri uri = Uri.parse(CONFIGFILE_AUTHORITY);
            Bundle response = _context.getContentResolver().call(uri, "GetConfigFile", "", null);

            if (response != null) {
                if (response.containsKey("error")) {
                    String error = response.getString("error");
                    Log.e(TAG, "Erro recebido do ContentProvider: " + error);
                } else {
                    // A response without the json key also yields null.
                    jsonResult = response.getString(CONFIGFILE_JSON, null);
                    Log.i(TAG, "Versão da config recebida: " + jsonResult);
                }
            } else {
                Log.w(TAG, "Bundle retornado é nulo.");
            }

        } catch (Exception e) {
            Log.e(TAG, "Exceção ao obter config: " + e.getMessage(), e);
        }
        return jsonResult;
    }

    @Override
    @SneakyThrows
    public String GetDeviceSerialNumber() {
        String methodName = "GetDeviceSerialNumber";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        String serial;
        try {
            Method m0 = __cls.getMethod("getDeviceSN");
            serial = (String) m0.invoke(__obj);
        } catch (NoSuchMethodException e) {
            // Fall back to the platform serial when the service lacks getDeviceSN
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26, Build.SERIAL is deprecated in favour of Build.getSerial(), which
                // needs phone-state permission.
                serial = Build.getSerial();
            } else {
                serial = Build.SERIAL;
            }
        } catch (Exception e) {
            throw e;
        }
        return serial;
    }

    @Override
    @SneakyThrows
    public String GetDeviceVersion() {
        String methodName = "GetDeviceVersion";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        // A null or empty cachedName triggers readDeviceId. The value returned is whatever
        // cachedName holds afterwards.
        if(cachedName == null || cachedName.isEmpty()){
            readDeviceId();
        }
        return cachedName;
    }

    @Override
    @SneakyThrows
    public int GetDisplayDensityDpi() {
        String methodName = "GetDisplayDensityDpi";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        int densityDpi;
        Log.i(TAG, "GetDisplayDensityDpi");
        try {
            Method m0 = __cls.getMethod("getDisplayDensityDpi");
            densityDpi = (Integer) m0.invoke(__obj);
        } catch (Exception e) {
            Log.e(TAG,"getDisplayDensityDpi:"+e.getMessage());
            // Lookup, invocation and cast failures are all rethrown as one Exception carrying the
            // method name.
            throw new Exception("[" + methodName + "]  error:" + e.getMessage());
        }

        return densityDpi;
    }

    @Override
    @SneakyThrows
    public boolean GetFactoryResetEnabled() {
        String methodName = "GetFactoryResetEnabled";

        throw new Exception("[" + methodName + "] Method not available");
    }

    @Override
    @SneakyThrows
    public String GetIMEI(int simSlot) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "GetIMEI";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        Log.i(TAG, "GetIMEI: " + simSlot);

        // Only slots 1 and 2 are accepted. Any other value throws before the service is called.
        if (simSlot == 1 || simSlot == 2) {
            Method m = __cls.getMethod("getImei", new Class[]{int.class});
            return (String) m.invoke(__obj, simSlot);
        } else {
            throw new Exception("Unknown slot.");
        }
    }

    @Override
    @SneakyThrows
    public String GetIMEI(IMEI_SLOT imeiSlot){
        String methodName = "GetIMEI";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        int slot = imeiSlot.getValue();
        Log.i(TAG, "GetIMEI: " + slot);
        if(slot == 1 || slot == 2)
        {
            Method m = __cls.getMethod("getImei", new Class[]{int.class});
            return (String) m.invoke(__obj, slot);
        }else{
            throw new Exception("Unknown slot.");
        }
    }


    @Override
    @SneakyThrows
    public String GetIMEI(SIM_CARD simSlot) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "GetIMEI";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        // SIM_CARD values are shifted up by one so that they land on the 1 or 2 that getImei
        // accepts.
        int slot = simSlot.getValue() + 1;
        Log.i(TAG, "GetIMEI: " + slot);
        if(slot == 1 || slot == 2)
        {
            Method m = __cls.getMethod("getImei", new Class[]{int.class});
            return (String) m.invoke(__obj, slot);
        }else{
            throw new Exception("Unknown slot.");
        }
    }

    @Override
    @SneakyThrows
    public String GetIMSI(int simSlot) {
        String methodName = "GetIMSI";
        throw new Exception("[" + methodName + "] Method not available");
    }

    @Override
    @SneakyThrows
    public String GetIMSI(IMEI_SLOT simSlot) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "GetIMSI";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        Log.i(TAG, "GetIMSI");
        String result = null;
        Method m = __cls.getMethod("getIMSI", new Class[]{int.class});

        // Unlike GetIMEI(IMEI_SLOT), which passes the slot value unchanged, getIMSI receives the
        // value minus one.
        result = (String) m.invoke(__obj, simSlot.getValue()-1);

        return result;
    }

    @Override
    @SneakyThrows
    public String GetJson() {
        if (isCustomerSignature()) {
            throw new Exception("Application signature is not enhanced.");
        }

        String result = null;

        try {
            Log.i(TAG, "SetJson");
            Uri uri = Uri.parse(LISTMETHODSALLOWED_PROVIDER_AUTHORITY);
            Bundle response = _context.getContentResolver().call(uri, "GetJson", "", null);
            // Only IllegalArgumentException is caught, and in that case null is returned. No
            // isMethodDenied check is made here, only the signature check.
            result = response.getString("return");
        } catch (IllegalArgumentException e) {
            Log.e(TAG, e.getMessage());
        }

        return result;
    }

    @Override
    @SneakyThrows
    public String GetLcdId() {
        String methodName = "GetLcdId";
        throw new Exception("[" + methodName + "] Method not available");
    }

    @Override
    @SneakyThrows
    public String GetMemoryCapacity() {
        String methodName = "GetMemoryCapacity";
        throw new Exception("[" + methodName + "] Method not available");
    }

    @Override
    @SneakyThrows
    public double GetProcessingStatus() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "GetProcessingStatus";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        Log.i(TAG, "GetProcessingStatus");
        long previousTotal = 0;
        long previousIdle = 0;

        long currentTotal;
        long currentIdle;

        long totalDiff;
        long idleDiff;

        double usage;

        String procStat;

        Method getStatMethod = __cls.getMethod("getStringOfProcStat");
        procStat = (String) getStatMethod.invoke(__obj);

        Scanner scanner = new Scanner(procStat);

        String line;
        String[] tokens;

        // Every leading line starting with "cpu" is summed, so the aggregate line and any per-core
        // lines all count; the loop stops at the first other line. Token 0 is the label, so tokens
        // 1 onward are the counters and tokens[4] is the fourth counter, the idle time in the
        // /proc/stat layout.
        while (scanner.hasNextLine()) {
            line = scanner.nextLine();
            if (!line.startsWith("cpu")) break;

            tokens = line.split("\\s+");
            for (int i = 1; i < tokens.length; i++) {
                previousTotal += Long.parseLong(tokens[i]);
            }
            previousIdle += Long.parseLong(tokens[4]);
        }
        scanner.close();

        try {
            // A second sample 100 ms later is needed because the counters are cumulative since
            // boot; only the difference between the two samples reflects current load.
            Thread.sleep(100);
        } catch (InterruptedException e) {
        }

        procStat = (String) getStatMethod.invoke(__obj);

        scanner = new Scanner(procStat);

        currentTotal = 0;
        currentIdle = 0;

        while (scanner.hasNextLine()) {
            line = scanner.nextLine();
            if (!line.startsWith("cpu")) break;

            tokens = line.split("\\s+");
            for (int i = 1; i < tokens.length; i++) {
                currentTotal += Long.parseLong(tokens[i]);
            }
            currentIdle += Long.parseLong(tokens[4]);
        }
        scanner.close();

        totalDiff = currentTotal - previousTotal;
        idleDiff = currentIdle - previousIdle;

        // Share of time not idle between the two samples, as a percentage. With previous total
        // 1000 and idle 800, and current total 1100 and idle 860, the result is (100 - 60) / 100 *
        // 100 = 40.0.
        usage = (double) (totalDiff - idleDiff) / totalDiff * 100;

        return usage;
    }

    @Override
    @SneakyThrows
    public List<APP_USAGE_STATUS> GetQueryAppUsageStats() {
        String methodName = "GetQueryAppUsageStats";
        throw new Exception("[" + methodName + "] method has been deprecated");
    }

    @Override
    @SneakyThrows
    public List<APP_USAGE_STATUS> GetQueryAppUsageStats(INTERVAL_TYPE_APP_USAGE_STATS interval, long beginTime, long endTime) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "GetQueryAppUsageStats";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        if(!Build.MODEL.equals("GPOS780")){
            throw new Exception("[" + methodName + "] Method not available");
        }

        if (isCustomerSignature()) {
            throw new Exception("Application signature is not enhanced");
        }

        Log.d(TAG, "[START] " + methodName);
        List<APP_USAGE_STATUS> resultList = new ArrayList<>();
        Method m = __cls.getMethod("queryAppUsageStats", int.class, long.class, long.class);
        // interval is passed as its integer value. beginTime and endTime are passed through
        // unchecked.
        List<ContentValues> res0 = (List<ContentValues>) m.invoke(__obj, interval.getValue(), beginTime, endTime);

        for (final ContentValues cv : res0) {
            final APP_USAGE_STATUS data = new APP_USAGE_STATUS();
            data.setPackageName(cv.getAsString("packageName"));
            // The timestamps arrive as strings. A missing key makes Long.parseLong throw
            // NumberFormatException, which aborts the whole list.
            data.setFirstUsageTimeStamp(Long.parseLong(cv.getAsString("firstTimeStamp")));
            data.setLastUsage(Long.parseLong(cv.getAsString("lastTimeUsed")));
            data.setTimeInForeground(Long.parseLong(cv.getAsString("totalTimeInForeground")));
            data.setLastTimeUsage(Long.parseLong(cv.getAsString("lastTimeStamp")));
            data.setLaunchCount(cv.getAsInteger("launchCount"));
            resultList.add(data);
        }
        return resultList;
    }

    @Override
    @SneakyThrows
    public String GetSimSerialNumber(int simSlot) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "GetSimSerialNumber";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        Log.i(TAG, "GetSimSerialNumber");
        String result = null;
        final Method m = __cls.getMethod("getSimSerialNumber", new Class[]{int.class});
        result = (String) m.invoke(__obj, simSlot);
        Log.d(TAG, result);
        return result;
    }

    @Override
    @SneakyThrows
    public String GetSimSerialNumber(IMEI_SLOT simSlot) {
        String methodName = "GetSimSerialNumber";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        Log.i(TAG, "GetSimSerialNumber");
        String result = null;
        final Method m = __cls.getMethod("getSimSerialNumber", new Class[]{int.class});
        // As in GetIMSI(IMEI_SLOT), the slot value is passed minus one. The int overload passes
        // its argument as given, with no range check.
        result = (String) m.invoke(__obj, simSlot.getValue() - 1);
        Log.d(TAG, result);
        return result;
    }

    @Override
    @SneakyThrows
    public float GetTransitionAnimationScale() {
        String methodName = "GetTransitionAnimationScale";
        throw new Exception("[" + methodName + "] Method not available");
    }

    @Override
    @SneakyThrows
    public List<String> GetUndeletableAppList() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        String methodName = "GetUndeletableAppList";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        if(!Build.MODEL.equals("GPOS780")){
            throw new Exception("[" + methodName + "] Method not available");
        }

        if (isCustomerSignature()) {
            throw new Exception("Application signature is not enhanced");
        }

        List<String> resultList;
        Method m = __cls.getMethod("getUndeletableAppList");
        resultList = (List<String>) m.invoke(__obj);

        // System apps from the vendor are also treated as undeletable
        for (PackageInfo info : _context.getPackageManager().getInstalledPackages(0)) {
            // Only packages flagged as system whose name contains "alvonia" in any letter case are
            // appended. Duplicates already in the service list are not filtered.
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                if (info.packageName.toLowerCase().contains("alvonia")) {
                    resultList.add(info.packageName);
                }
            }
        }
        return resultList;
    }

    @Override
    @SneakyThrows
    public String GetWifiMacAddress() {
        String methodName = "GetWifiMacAddress";

        if (isMethodDenied(methodName)) {
            throw new Exception("[" + methodName + "] App not permitted to use this method");
        }

        Log.i(TAG, "GetWifiMacAddress");
        String MacAdress = "";

        Method m = __cls.getMethod("getWifiMacAddress");
        String resStr = (String) m.invoke(__obj);

        // Insert a colon after every second hex digit, except at the end
        int i = 0;
        // For example, "a1b2c3d4e5f6" becomes "a1:b2:c3:d4:e5:f6". With an odd length such as
        // "abc", the result is "ab:c".
        while(i < resStr.length()){
            MacAdress += resStr.substring(i, i+1);
            if(i % 2 == 1){
                if(i != (resStr.length() - 1)){
                    MacAdress += ":";
                }
            }
            ++i;
        }

        return MacAdress;
    }

    @Override
    @SneakyThrows
    public String ImgCommercialVersionGet() {
        String methodName = "ImgCommercialVersionGet";
        throw new Exception("[" + methodName + "] Method not available");
    }

}
