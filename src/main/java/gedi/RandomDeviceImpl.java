/*
 * Fills a caller's buffer with bytes drawn repeatedly from the pinpad service's getInfo. Every
 * transceive first probes the system service and, if the probe throws, rebuilds all bindings
 * through DeviceManager3. It then checks feature support for the device project and the caller
 * package's permission. The bindings live in static and instance fields shared by all calls.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;

public class RandomDeviceImpl implements CardTransceiver {
    /**
     * Set by getInstance before the holder class loads, because the constructor reads
     * deviceService.
     */
    private static Context context;
    private static DeviceService deviceService;
    private int slot = 0;
    AidlPinpad spService;
    SystemService props;
    PermissionService pmService;

    private RandomDeviceImpl(){
        try {
            props = SystemService.Stub.asInterface(deviceService.getSystemService());
            // The pinpad is bound only when the property is "true", which is the default when the
            // property is absent. Otherwise spService stays null.
            if (props.getProperty("ro.sp.support", "true").equals("true")) {
                spService = AidlPinpad.Stub.asInterface(deviceService.getPinpadService(slot));
            }
            pmService = PermissionService.PmStub.asInterface(deviceService.getPM());
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
    }

    public static class InstanceHolder {
        public static RandomDeviceImpl instance = new RandomDeviceImpl();
    }

    public static RandomDeviceImpl getInstance(Context context1, DeviceService baseService) {
        DebugLog.debug("", "getInstance ==");
        context = context1;
        deviceService =  baseService;
        return InstanceHolder.instance;
    }

    private void verifyCaller(String methodName, String permission) throws RemoteException {
        // Feature support is checked before permission. The project name comes from
        // "ro.device.project", with "" when unset.
        if (!FeatureSupport.isSupported(getProjectName(), methodName)) {
            throw new RemoteException(FeatureSupport.getUnsupportedMessage());
        }

        if (!checkPackagePermission(permission)) {
            throw new RemoteException(DebugLog.getPermissionMessage());
        }
    }

    /**
     * Uses props.reset() as a liveness probe; any exception means the binding should be rebuilt.
     */
    private boolean needsRebind() {
        try {
            props.reset();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.debug("", "checkIfNeed e is " + e);
            return true;
        }
    }

    private boolean checkPackagePermission(String permission) throws RemoteException {
        // The package permission check is done only when DebugLog.isEnabled() returns true;
        // otherwise every caller passes.
        if (DebugLog.isEnabled()) {
            if (!pmService.checkAccess(context.getPackageName(), permission)) {
                DebugLog.debug("", "no Permission");
                return false;
            }
        }
        return true;
    }

    private String getProjectName() throws RemoteException {
        return props.getProperty("ro.device.project", "");
    }

    /**
     * Tries up to three times, sleeping one second after each failure. It rebuilds deviceService,
     * props, spService and pmService in the same way as the constructor. After three failures it
     * returns without throwing, leaving whatever fields were already reassigned.
     */
    private void rebind(){
        DebugLog.debug("", "checkIfNeed reBind");
        int i = 0;
        while (i < 3) {
            try {
                deviceService = DeviceService.Stub.asInterface(DeviceManager3.getService(DeviceManager3.serviceName));
                props = SystemService.Stub.asInterface(deviceService.getSystemService());
                if (props.getProperty("ro.sp.support", "true").equals("true")) {
                    spService = AidlPinpad.Stub.asInterface(deviceService.getPinpadService(slot));
                }
                pmService = PermissionService.PmStub.asInterface(deviceService.getPM());
                DebugLog.debug("", "reBindIfneed return");
                return;
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.debug("", "reBindIfneed e is " + e);
                i++;
                DebugLog.debug("", "reBindIfneed tryTimes=" + i);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    private void checkAndRebind(){
        if(needsRebind())
            rebind();
    }

    @Override
    public int transceive(int length, byte[] tBuffer) throws RemoteException {
        // The rebind runs first, so verifyCaller's property and permission calls use a live
        // binding.
        checkAndRebind();
        int count = 0;
        byte[] bytes = null;
        DebugLog.debug("", "genereateRandomNum==length =" + length);
        verifyCaller("genereateRandomNum", "customer");
        // Copies whole chunks and truncates only the last one. tBuffer must hold at least length
        // bytes. For example, length 20 with 8-byte chunks copies 8, 8, then 4, and count ends at
        // 24.
        while (count < length) {
            bytes = spService.getInfo();
            System.arraycopy(bytes,0,tBuffer,count,count+bytes.length > length ? length-count : bytes.length);
            count = count + bytes.length;
        }
        return ReturnCode2.SUCCESS.getValue();
    }
}
