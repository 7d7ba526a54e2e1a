/*
 * Reads an SE version string from a device setting and copies its bytes into a caller's buffer,
 * through a lazily created singleton that implements CommandChannel.
 */
package br.com.alvonia.gandi;

import android.device.DeviceManager;
import android.device.SEManager;
import android.util.Log;

public class DeviceSeVersionReader implements CommandChannel {

    static DeviceSeVersionReader instance;
    private SEManager seManager;
    private DeviceManager deviceManager;

    private DeviceSeVersionReader() {

        if(seManager==null) seManager = new SEManager();

        if(deviceManager==null) deviceManager = new DeviceManager();
    }

    public static DeviceSeVersionReader getInstance(){

        if(instance==null) {
            instance = new DeviceSeVersionReader();
        }

        return instance;
    }

    @Override
    public int execute(byte[] responseBuffer, int[] length) {

        String version = deviceManager.getSettingProperty("urv.se.version");
        if (version.isEmpty()) {
            return -1;
        }
        else{
            length[0] = version.getBytes().length;

            System.arraycopy(version.getBytes(), 0, responseBuffer, 0, length[0]);

            Log.i("getDeviceVersion", new String (responseBuffer));

            return 0;
        }
    }
}
