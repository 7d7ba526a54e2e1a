/*
 * Serves device information and tamper status from the platform SEManager and DeviceManager, held
 * by one lazily created instance. Most getters return a single DeviceManager setting property as
 * is; transmit converts a raw tamper query into a two-byte summary, getStatus parses a number out
 * of the build id, and setDeviceName runs a privilege check before writing the serial number.
 */
package gedi;

import android.device.DeviceManager;
import android.device.SEManager;
import android.os.RemoteException;
import android.text.TextUtils;

/**
 *  Obtain equipment information
 */
public class DeviceInfoImpl implements DeviceInfo {
    private SEManager seManager;
    private DeviceManager deviceManager;
    /**
     * Created by the first getInstance call and returned by every later one; the constructor is
     * private, so getInstance is the only way to obtain it.
     */
    static DeviceInfoImpl instance;

    private void logDebug(String data) {
        LogUtil.writeLog("==" + data);
    }

    private DeviceInfoImpl() {
        if (seManager == null) seManager = new SEManager();
        if (deviceManager == null) deviceManager = new DeviceManager();
    }

    static public DeviceInfoImpl getInstance() {
        if (instance == null) {
            instance = new DeviceInfoImpl();
        }
        return instance;
    }


    /**
     * Queries the triggered tamper state and writes a two-byte summary into tamper.
     *
     * @return the result of queryTriggeredState
     */
    @Override
    public int transmit(byte[] tamper, int[] tamperLen, byte[] ext) throws RemoteException {
        byte[] rsp = new byte[8];
        // data[0]: 1 if rsp[0] is 0x72, 2 if rsp[0] is 0x73, else 0
        // data[1]: for 0x72, one bit per nonzero byte among rsp[1..4]
        int ret = seManager.queryTriggeredState(rsp);
        logDebug("queryTriggeredState:" + ret + " ==> " + HexUtils.toHex(rsp));
        byte[] data = new byte[2];
        if (rsp[0] == 0x72) {
            data[0] = 0x01;
            data[1] = 0;
            // Bytes rsp[1] to rsp[4] map to mask bits 0x08, 0x04, 0x02 and 0x01; for example
            // nonzero rsp[1] and rsp[4] give data[1] = 0x09.
            for (int i = 1; i < 5; i++) {
                if (rsp[i] != 0) {
                    byte mask = (byte) (1 << (4-i));
                    data[1] |= mask;
                }
            }
        } else if (rsp[0] == 0x73) {
            data[0] = 0x02;
            data[1] = 0;
        } else {
            data[0] = 0;
            data[1] = 0;
        }
        // The caller must supply tamper of at least two bytes and tamperLen of at least one
        // element, or an ArrayIndexOutOfBoundsException is thrown; ret is returned whatever rsp
        // held.
        System.arraycopy(data, 0, tamper, 0, 2);
        tamperLen[0] = 2;
        logDebug("getTamper ret:" + ret + ",data:" + HexUtils.toHex(tamper));
        return ret;
    }

    @Override
    public String getSerialNumber() throws RemoteException {
        String serial = deviceManager.getSettingProperty("ro.pci.hw.version");
        return serial;
    }

    @Override
    public String getFirmwareVersion() throws RemoteException {
        String emvL1 = deviceManager.getSettingProperty("ro.urv.emvl1.version");
        return emvL1;
    }

    @Override
    public String getModel() throws RemoteException {
        // Falls back to the device ID when the serial number is null or empty, since
        // TextUtils.isEmpty covers both.
        String model = deviceManager.getDeviceSN();
        if (TextUtils.isEmpty(model)) {
            model = deviceManager.getDeviceId();
        }
        logDebug("getDeviceSerialNumber:" + model);
        return model;
    }

    @Override
    public String getManufacturer() throws Exception {
        String buildId = deviceManager.getSettingProperty("ro.pci.sw.version");
        return buildId;
    }

    /**
     * Parses the version number from the system build id.
     *
     * @return the version number
     * @throws RemoteException
     */
    @Override
    public int getStatus() throws RemoteException {
        String content = deviceManager.getSettingProperty("ro.system.build.id");
        // The second-to-last underscore-separated segment loses its first character, is parsed as
        // a double and truncated: for "ABC_V2.5_user" the segment "V2.5" yields 2.
        String[] list = content.split("_");
        LogUtil.writeLog("imgVersionNumberGet"+content);
        // Fewer than two segments throws ArrayIndexOutOfBoundsException and a non-numeric
        // remainder throws NumberFormatException; neither is caught here.
        int vComponent = (int) Double.parseDouble(list[list.length-2].substring(1));
        return vComponent;
    }

    /**
     * Sets the device serial number.
     *
     * @param name serial number
     * @return result of DeviceManager.setDeviceSN
     */
    @Override
    public int setDeviceName(String name) throws RemoteException {
        logDebug("setDeviceSerialNumber:" + name);
        // The privilege check runs before the write, so setDeviceSN is reached only if
        // checkPrivilege returns normally.
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.levelAdmin);
        return deviceManager.setDeviceSN(name);
    }
}
