/*
 * Gives buzzer access as one process-wide instance. getInstance stores the context and
 * DeviceService in statics, and SingletonHolder builds the instance on first access, binding the
 * system, key-command and permission interfaces from that service. The first getInstance must
 * therefore pass a usable DeviceService, because later calls change the statics but not the
 * interfaces already bound. Each beep first probes the binding and rebinds through DeviceManager3
 * if needed, then checks feature support and package access before playing the tone.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;

public class DalAudio implements ValueOperationService {

    /**
     * Static, so every getInstance call overwrites them for the single shared instance.
     */
    private static Context appContext;
    private static DeviceService dalService;
    PermissionService pmService;
    KeyCommandService systemService;
    SystemService audioService;

    /**
     * A RemoteException here is only printed and leaves the interfaces null. The first needsRebind
     * then throws inside its try block and triggers a rebind.
     */
    private DalAudio() {
        try {
            this.audioService = SystemService.Stub.asInterface(dalService.getSystemService());
            this.systemService = KeyCommandService.Stub.asInterface(dalService.getKeyCommandService());
            this.pmService = PermissionService.PmStub.asInterface(dalService.getPM());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static DalAudio getInstance(Context context, DeviceService deviceService) {
        DebugLog.debug("DAL_LIB_Audio", "getInstance ==");
        appContext = context;
        dalService = deviceService;
        return DalAudio.SingletonHolder.INSTANCE;
    }

    /**
     * Fails first on an unsupported feature for this device project, then on package access; both
     * failures surface as RemoteException with a message from FeatureSupport or DebugLog.
     */
    private void checkPermission(String deviceType, String packageType) throws RemoteException {
        if (!FeatureSupport.isSupported(getDeviceProject(), deviceType)) {
            throw new RemoteException(FeatureSupport.getUnsupportedMessage());
        } else if (!this.checkPackage(packageType)) {
            throw new RemoteException(DebugLog.getPermissionMessage());
        }

    }

    /**
     * Uses reset on the system interface as a liveness probe; any exception, including a null
     * interface, means the interfaces must be rebound.
     */
    private boolean needsRebind() {
        try {
            this.audioService.reset();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.debug("DAL_LIB_Audio", "checkIfNeed e is " + e);
            return true;
        }
    }

    /**
     * Package access is only queried when DebugLog.isEnabled() is true; otherwise every package
     * passes.
     */
    private boolean checkPackage(String pkgType) throws RemoteException {
        if(DebugLog.isEnabled()) {
            boolean check = this.pmService.checkAccess(appContext.getPackageName(),pkgType);
            if(!check){
                DebugLog.debug("DAL_LIB_Audio", DebugLog.getPermissionMessage());
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the device project property through the system interface, passing "Z3909" as the
     * second argument, and matches the result against the feature table.
     */
    private String getDeviceProject () throws RemoteException {
        return this.audioService.getProperty("ro.device.project","Z3909");
    }

    /**
     * Tries up to three times, sleeping one second after each failure, so the worst case blocks
     * the caller for about three seconds. After three failures it returns with the old interfaces
     * still in place.
     */
    private void rebind() {
        DebugLog.debug("DAL_LIB_Audio", "checkIfNeed reBind");
        int tryTimes = 0;
        while(true){
            if(tryTimes < 3){
                try{
                    dalService = DeviceService.Stub.asInterface(DeviceManager3.getService(DeviceManager3.serviceName));
                    this.audioService = SystemService.Stub.asInterface(dalService.getSystemService());
                    this.systemService = KeyCommandService.Stub.asInterface(dalService.getKeyCommandService());
                    this.pmService = PermissionService.PmStub.asInterface(dalService.getPM());
                    DebugLog.debug("DAL_LIB_Audio", "reBindIfneed return");
                    break;
                } catch(Exception e){
                    e.printStackTrace();
                    DebugLog.debug("DAL_LIB_Audio", "reBindIfneed e is " + e);
                    ++tryTimes;
                    DebugLog.debug("DAL_LIB_Audio", "reBindIfneed tryTimes=" + tryTimes);

                    try{
                        Thread.sleep(1000L);
                    } catch (InterruptedException ex){
                        ex.printStackTrace();
                    }
                }
            } else {
                break;
            }
        }
    }

    private void checkAndRebind() {
        if(this.needsRebind()) {
            this.rebind();
        }
    }

    /**
     * The steps must run in this order so that the permission check uses a live binding. The call
     * returns SUCCESS whenever no exception is thrown, and the tone result is not examined.
     */
    @Override
    public int beep(int freq, int milsec) throws RemoteException {
        checkAndRebind();
        DebugLog.debug("DAL_LIB_Audio", "buzzer==freq ==" + freq + "duration" + milsec);
        this.checkPermission("buzzer", "customer");
        ToneGenerator2.playTone(freq, milsec);
        return ReturnCode2.SUCCESS.getValue();
    }

    /**
     * The JVM initialises this holder on first access to INSTANCE, which is what delays
     * construction until getInstance has set dalService.
     */
    public static class SingletonHolder {
        public static DalAudio INSTANCE = new DalAudio();

    }
}
