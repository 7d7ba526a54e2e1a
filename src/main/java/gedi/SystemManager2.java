/*
 * A single, eagerly created instance forwards each call to the system service of whichever
 * DeviceService was most recently passed to getInstance. The service binder is looked up and
 * converted again on every call. When no DeviceService is set, or the binder is not the local
 * service, each call throws RemoteException. Return values, listeners and callbacks pass through
 * unchanged, and this class keeps nothing of them.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;

/**
 * GPOS730/740 terminal settings (keys, power key, beep, light, RTC, control number, scheduled
 * reboot, time options) on the Topwise system service, fetched again on each call.
 */
public class SystemManager2 implements CardDevice {
    private static final SystemManager2 INSTANCE = new SystemManager2();
    /**
     * This field is static and shared. Every getInstance call overwrites it, null included, and a
     * null value makes all later calls throw until a service is set again.
     */
    private static DeviceService deviceService;

    private SystemManager2() {
    }

    /**
     * context is not used. The returned instance is always the same; only the service behind it
     * changes.
     */
    public static SystemManager2 getInstance(Context context, DeviceService service) {
        deviceService = service;
        return INSTANCE;
    }

    private static SystemService service() throws RemoteException {
        // A null DeviceService and a binder that is not the local service end in the same
        // exception.
        SystemService service = deviceService == null ? null : SystemService.Stub.asInterface(deviceService.getSystemService());
        if (service == null) {
            throw new RemoteException("AidlSystem is null!");
        }
        return service;
    }

    @Override
    public int getCount() throws RemoteException {
        return service().getCount();
    }

    @Override
    public void setCallback(KeyEventListener listener) throws RemoteException {
        // The listener goes to the service as is; this class keeps no reference to it.
        service().setCallback(listener);
    }

    @Override
    public void setLevel(int level) throws RemoteException {
        service().setLevel(level);
    }

    @Override
    public void configure(int p1, int p2, int p3, int p4, int p5, int p6) throws RemoteException {
        service().configure(p1, p2, p3, p4, p5, p6);
    }

    @Override
    public void setMode(int mode) throws RemoteException {
        service().setMode(mode);
    }

    @Override
    public void setListener(ResetMode listener) throws RemoteException {
        service().setListener(listener);
    }

    @Override
    public void setBeep(boolean enabled) throws RemoteException {
        service().setBeep(enabled);
    }

    @Override
    public void setLight(boolean enabled) throws RemoteException {
        service().setLight(enabled);
    }

    /**
     * setAutoDetect, readData and setPolling declare any Exception, so their callers must handle
     * more than RemoteException.
     */
    @Override
    public void setAutoDetect(boolean enabled) throws Exception {
        service().setAutoDetect(enabled);
    }

    @Override
    public void setTimeoutMs(int timeoutMs) throws RemoteException {
        service().setTimeoutMs(timeoutMs);
    }

    @Override
    public void setDebug(boolean enabled) throws RemoteException {
        service().setDebug(enabled);
    }

    @Override
    public void cancel() throws RemoteException {
        service().cancel();
    }

    @Override
    public KeyCode getInfo() throws RemoteException {
        return service().getInfo();
    }

    @Override
    public String getVersion() throws RemoteException {
        return service().getVersion();
    }

    @Override
    public String getSerial() throws RemoteException {
        return service().getSerial();
    }

    @Override
    public ResetMode getState() throws RemoteException {
        return service().getState();
    }

    @Override
    public int queryProperty(String name) throws RemoteException {
        return service().queryProperty(name);
    }

    @Override
    public void writeString(String text) throws RemoteException {
        service().writeString(text);
    }

    @Override
    public void setEnabled(boolean enabled) throws RemoteException {
        service().setEnabled(enabled);
    }

    @Override
    public void setParams(int p1, int p2) throws RemoteException {
        service().setParams(p1, p2);
    }

    @Override
    public byte[] readData() throws Exception {
        return service().readData();
    }

    @Override
    public void setPolling(boolean enabled) throws Exception {
        service().setPolling(enabled);
    }

    @Override
    public int sendRequest(String request) throws RemoteException {
        return service().sendRequest(request);
    }
}
