/*
 * Serves the firmware version by asking a device-manager binder that is obtained once, at
 * construction. getInstance builds one shared instance with double-checked locking and binds
 * services from the application context. If binding throws, the error is only printed and
 * deviceManager stays null, so every later getFirmwareVersion call throws a RemoteException
 * instead.
 */
package br.com.alvonia.gandi;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

public class DeviceInfoImpl implements DeviceInfo {
    private DeviceManager2 deviceManager;
    private Context context;
    private ServiceManager2 posSysService;
    private static DeviceInfoImpl instance;

    private DeviceInfoImpl(Context context) {
        this.context = context.getApplicationContext();
        this.initServices(this.context);
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    protected static DeviceInfoImpl getInstance(Context context) {
        if (instance == null) {
            synchronized(DeviceInfoImpl.class) {
                if (instance == null) {
                    DeviceInfoImpl.instance = new DeviceInfoImpl(context);
                }
            }
        }

        return instance;
    }

    private void initServices(Context context) {
        try {
            this.posSysService = ServiceManager2.getInstance(context);
            this.deviceManager = DeviceManager2.Stub.asInterface(ServiceManager2.getCashBinder());
            Log.d("InfoImpl", "initPosSysSdk");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getFirmwareVersion() throws RemoteException {
        if (this.deviceManager == null) {
            Log.e("InfoImpl", "getFirmwareVersion: Error, DeviceManager is null!");
            throw new RemoteException("DeviceManager is null!");
        } else {
            return this.deviceManager.getDeviceInfo();
        }
    }
}
