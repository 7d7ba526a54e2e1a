/*
 * Implements the clock and time-zone operations of SecureDeviceRemote by forwarding them to a
 * remote system service obtained from a DeviceService. Each public operation first probes the
 * service and rebinds if the probe throws. It then checks that the device project supports the
 * feature and that the calling package has access, and only after that makes the remote call. The
 * DeviceService and Context are static and are set by getInstance before the single instance is
 * built, so the constructor can read them.
 */
package gedi;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ClockManager implements SecureDeviceRemote {
    private static Context appContext;
    private static DeviceService serviceManager;
    SystemService clockService;
    PermissionService powerService;


    /**
     * Calling reset on the clock service serves as a liveness probe; any exception, including one
     * from a null reference, is treated as a lost connection.
     */
    private boolean needsRebind() {
        try {
            clockService.reset();
            return false;
        }
        catch (Exception e) {
            e.printStackTrace();
            DebugLog.debug("DAL_LIB_Clock", "checkIfNeed e is " + e);
            return true;
        }
    }

    private void rebind() {
        DebugLog.debug("DAL_LIB_Clock", "checkIfNeed reBind");

        // Up to three attempts, one second apart; the counter advances only on failure, and if all
        // three fail the previous service references stay in place.
        for (int tries = 0; tries < 3;) {
            try {
                // Fetches a fresh binder through DeviceManager3 and replaces the static
                // DeviceService as well as both per-instance services.
                IBinder service = DeviceManager3.getService(DeviceManager3.serviceName);
                serviceManager = DeviceService.Stub.asInterface(service);
                clockService = SystemService.Stub.asInterface(serviceManager.getSystemService());
                powerService = PermissionService.PmStub.asInterface(serviceManager.getPM());
                DebugLog.debug("DAL_LIB_Clock", "reBindIfneed return");
                return;
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.debug("DAL_LIB_Clock", "reBindIfneed e is " + e);
                tries ++;
                DebugLog.debug("DAL_LIB_Clock", "reBindIfneed tryTimes=" + tries);
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private void rebindIfNeeded() {
        if (needsRebind()) {
            rebind();
        }
    }

    private boolean hasPermission(String permission) throws RemoteException {
        boolean result = true;
        // The package access check runs only when DebugLog.isEnabled() returns true; otherwise the
        // method returns true without contacting the service.
        if (DebugLog.isEnabled()) {
            String packageName = appContext.getPackageName();
            result = powerService.checkAccess(packageName, permission);
            if (!result) {
                DebugLog.debug("DAL_LIB_Clock", "no Permission");
            }
        }
        return result;
    }

    private String getDeviceProject() throws RemoteException {
        // The second argument is the value returned when the property is not set.
        return clockService.getProperty("ro.device.project", "Z3909");
    }

    private void checkAccess(String feature, String permission) throws RemoteException {
        // Feature support is checked before permission, so on an unsupported device the
        // unsupported message is thrown even when permission is also missing.
        if (!FeatureSupport.isSupported(getDeviceProject(), feature)) {
            throw new RemoteException(FeatureSupport.getUnsupportedMessage());
        }
        if (!hasPermission(permission)) {
            throw new RemoteException(DebugLog.getPermissionMessage());
        }
    }

    @Override
    public int configureTimeZone(TimeZone mTimeZone) throws RemoteException {
        rebindIfNeeded();
        checkAccess("timeZoneSet", "customer");
        DebugLog.debug("DAL_LIB_Clock", mTimeZone.getID());
        clockService.setTag(mTimeZone.getID());
        return 0;
    }

    @Override
    public int fillBuffer(byte[] mDateTime) throws RemoteException {
        rebindIfNeeded();
        checkAccess("getDateTime", "customer");
        DebugLog.debug("DAL_LIB_Clock", "packageName=" + appContext.getPackageName());
        SimpleDateFormat formatter = new SimpleDateFormat();
        formatter.applyPattern("yyyyMMddHHmmss");
        String dateTime = formatter.format(new Date());
        // The pattern always yields 14 ASCII digits, so the caller's array must hold at least 14
        // bytes; any bytes after the 14th are left untouched.
        System.arraycopy(dateTime.getBytes(), 0, mDateTime, 0, dateTime.length());
        return ReturnCode2.SUCCESS.getValue();
    }

    @Override
    public void setCallback(LocationProvider mode) throws RemoteException {
        rebindIfNeeded();
        checkAccess("setProvidedTime", "customer");
        clockService.setMode(mode.getCode());
    }

    @Override
    public void setEnabled(boolean enabled) throws RemoteException {
        rebindIfNeeded();
        checkAccess("autoTimeZoneEnable", "customer");
        clockService.setEnabled(enabled);
    }

    public static class InstanceHolder {
        public static ClockManager INSTANCE = new ClockManager();
    }

    /**
     * The holder class is initialised on its first use in the return statement, after the static
     * fields are assigned, so the first call must pass a usable DeviceService; later calls only
     * replace the static context and service, not the instance's service references.
     */
    public static ClockManager getInstance(Context context, DeviceService deviceService) {
        DebugLog.debug("DAL_LIB_Clock", "getInstance ==");
        appContext = context;
        serviceManager = deviceService;
        return InstanceHolder.INSTANCE;
    }

    private ClockManager() {
        try {
            clockService = SystemService.Stub.asInterface(serviceManager.getSystemService());
            powerService = PermissionService.PmStub.asInterface(serviceManager.getPM());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
