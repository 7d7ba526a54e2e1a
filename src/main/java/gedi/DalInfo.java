/*
 * Answers PinpadApi queries through binder services taken from a shared DeviceService. It returns
 * a version string read from a system property, and a tamper state built from up to three commands
 * sent to the key command service. Every public call first probes the system service and rebinds
 * if the probe throws. It then checks that the feature is supported on this project and that the
 * caller holds the permission. Command replies arrive on binder callbacks, which write the shared
 * resultCode and resultData fields and release a latch the calling thread waits on.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DalInfo implements PinpadApi {
    SystemService systemService;
    KeyCommandService peripheralService;
    PermissionService pmService;
    /**
     * Written by whichever callback fired last and read after the matching latch opens; every
     * command in getTamper overwrites both fields.
     */
    private byte resultCode;
    private byte[] resultData;
    /**
     * Static so that getInstance can store it before the singleton is built; the private
     * constructor reads it, and rebind replaces it.
     */
    private static DeviceService deviceService;
    private static Context context;

    /**
     * Runs once, on first access to InstanceHolder, so deviceService must already be set by
     * getInstance; a RemoteException is only printed and leaves the remaining service fields null.
     */
    private DalInfo() {
        try {
            systemService = SystemService.Stub.asInterface(deviceService.getSystemService());
            peripheralService = KeyCommandService.Stub.asInterface(deviceService.getKeyCommandService());
            pmService = PermissionService.PmStub.asInterface(deviceService.getPM());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Single Instance Subclass
     */
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first touched, which in this code happens inside
         * getInstance after the static fields are set.
         */
        public static DalInfo instance = new DalInfo();
    }

    /**
     * Folds pairs of status flags into one bit each of the result byte;
     * 255 when all eight low flags are set.
     */
    private long convertBit(int value) {
        // Worked example: 0x3 sets flags 0 and 1, so only bits[4] is 1, the string is 00001000 and
        // the result is 8; flag 12 alone gives 10000000, which is 128.
        long bitTree = 0;
        int[] bits = {0, 0, 0, 0, 0, 0, 0, 0};

        // Only the low eight flags are tested here; when all of them are set, the higher flags are
        // ignored and the answer is 255 regardless.
        if (((value & 1) != 0) && (value >> 1 & 1) != 0 && (value >> 2 & 1) != 0
                && (value >> 3 & 1) != 0 && (value >> 4 & 1) != 0 && (value >> 5 & 1) != 0
                && (value >> 6 & 1) != 0 && (value >> 7 & 1) != 0) {
            bitTree = 255;

        } else {
            if ((value & 1) != 0) {
                bits[4] = 1;
            }
            if ((value >> 1 & 1) != 0) {
                bits[4] = 1;
            }

            if ((value >> 2 & 1) != 0) {
                bits[5] = 1;
            }
            if ((value >> 3 & 1) != 0) {
                bits[5] = 1;
            }

            if ((value >> 4 & 1) != 0) {
                bits[6] = 1;
            }
            if ((value >> 5 & 1) != 0) {
                bits[6] = 1;
            }

            if ((value >> 6 & 1) != 0) {
                bits[7] = 1;
            }
            if ((value >> 7 & 1) != 0) {
                bits[7] = 1;
            }

            // Flags 12 to 20 fill the high half of the result, and flags 18, 19 and 20 all share
            // bits[3]; flags 8 to 11 and those above 20 are never read.
            if ((value >> 12 & 1) != 0) {
                bits[0] = 1;
            }
            if ((value >> 13 & 1) != 0) {
                bits[0] = 1;
            }

            if ((value >> 14 & 1) != 0) {
                bits[1] = 1;
            }
            if ((value >> 15 & 1) != 0) {
                bits[1] = 1;
            }

            if ((value >> 16 & 1) != 0) {
                bits[2] = 1;
            }
            if ((value >> 17 & 1) != 0) {
                bits[2] = 1;
            }

            if ((value >> 18 & 1) != 0) {
                bits[3] = 1;
            }
            if ((value >> 19 & 1) != 0) {
                bits[3] = 1;
            }
            if ((value >> 20 & 1) != 0) {
                bits[3] = 1;
            }

            String status = "";
            for (int i = 0; i < 8; i++) {
                status += bits[i];
            }

            // The eight-digit string always parses, so the value stays within 0 to 255 before the
            // byte cast in parseStatusBytes.
            bitTree = Long.parseLong(status, 2);
        }

        return bitTree;
    }

    /**
     * Every call overwrites the static context and service, but the singleton is built only on the
     * first call; later calls get the same instance with its existing bindings.
     */
    public static DalInfo getInstance(Context context, DeviceService deviceService) {
        DebugLog.debug("DAL_LIB_Info", "getInstance ==");
        DalInfo.context = context;
        DalInfo.deviceService = deviceService;
        return DalInfo.InstanceHolder.instance;
    }

    /**
     * Feature support is checked before permission, and either failure surfaces as a
     * RemoteException carrying the matching message.
     */
    private void checkAccess(String featureName, String permission) throws RemoteException {
        if (!FeatureSupport.isSupported(getProjectName(), featureName)) {
            throw new RemoteException(FeatureSupport.getUnsupportedMessage());
        }
        if (!hasPermission(permission)) {
            throw new RemoteException(DebugLog.getPermissionMessage());
        }
    }

    // Probes the system service; true when the binders have to be fetched again.
    private boolean needsRebind() {
        try {
            // reset is used here only as a liveness probe; any exception, including one from a
            // null systemService, triggers a rebind.
            systemService.reset();
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.debug("DAL_LIB_Info", "checkIfNeed e is " + e);
            return true;
        }

        return false;
    }

    private boolean hasPermission(String value) throws RemoteException {
        // The package permission is consulted only when DebugLog.isEnabled is true; otherwise
        // every caller passes.
        if (DebugLog.isEnabled()) {
            if (!pmService.checkAccess(context.getPackageName(), value)) {
                DebugLog.debug("DAL_LIB_Info", "no Permission");
                return false;
            }
        }
        return true;
    }

    private String getProjectName() throws RemoteException {
        return systemService.getProperty("ro.device.project", "Z3909");
    }

    private void rebind() {
        DebugLog.debug("DAL_LIB_Info", "checkIfNeed reBind");
        int i = 0;
        // Makes up to three attempts with a one-second pause after each failure; if all of them
        // fail the method just returns, keeping whatever fields were assigned before the failing
        // step.
        while (i < 3) {
            try {
                deviceService = DeviceService.Stub.asInterface(DeviceManager3.getService(DeviceManager3.serviceName));
                systemService = SystemService.Stub.asInterface(deviceService.getSystemService());
                peripheralService = KeyCommandService.Stub.asInterface(deviceService.getKeyCommandService());
                pmService = PermissionService.PmStub.asInterface(deviceService.getPM());
                DebugLog.debug("DAL_LIB_Info", "reBindIfneed return");
                return;
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.debug("DAL_LIB_Info", "reBindIfneed e is " + e);
                i++;
                DebugLog.debug("DAL_LIB_Info", "reBindIfneed tryTimes=" + i);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Called at the top of each public method so that the checks and commands that follow use live
     * binders.
     */
    private void ensureBound() {
        if (this.needsRebind()) {
            this.rebind();
        }
    }

    @Override
    public int getDevicesVersion(byte[] bytes, int[] ints) throws RemoteException {
        ensureBound();
        checkAccess("getDevicesVersion", "customer");
        String platVerNo = systemService.getProperty("ro.sp.version.number", "V0001");

        int ret = ReturnCode2.Fail.getValue();
        if (platVerNo.length() > 0) {
            byte[] temp = platVerNo.getBytes();
            // The caller's array must hold at least the encoded bytes of the version, or the copy
            // throws; nothing after them is zero-filled.
            System.arraycopy(temp, 0, bytes, 0, temp.length);
            if(ints.length > 0) {
                // Reports the string's character count, and success only when the version is
                // non-empty and ints has room; bytes are copied even when ints is empty.
                ints[0] = platVerNo.length();
                ret = ReturnCode2.SUCCESS.getValue();
            }
        }
        return ret;
    }

    @Override
    public int getTamper(byte[] bytes, int[] arr) throws RemoteException {
        ensureBound();
        checkAccess("getTamper", "customer");
        // Each command gets its own single-count latch; waiting more than 30 seconds on any of
        // them returns Fail.
        CountDownLatch latch = new CountDownLatch(1 );
        InstructionSendDataCallback.Stub instructionSendDataCallback = new InstructionSendDataCallback.Stub() {
            @Override
            public void onInstruction(byte errCode, byte[] data)
                    throws RemoteException {
                resultCode = errCode;
                resultData = data;
                DebugLog.debug("DAL_LIB_Info", "mResultData=" + HexUtil4.bytesToHexString(resultData));
                if(latch != null){
                    latch.countDown();
                }
            }
        };

        // Query the tamper state; bit 0 of the first result byte is the tamper flag
        peripheralService.execute(6, (byte) 0x6c, (byte) 0x01, (byte) 0x00, null, instructionSendDataCallback);
        try {
            if (!latch.await(30, TimeUnit.SECONDS)) {
                return ReturnCode2.Fail.getValue();
            }
        } catch (InterruptedException e) {
            // An interrupt is only printed; the method then goes on to read resultCode and
            // resultData as they stand.
            e.printStackTrace();
        }

        if(resultCode == 0 && resultData != null) {
            byte tamperData = resultData[0];
            int one = HexUtil4.getBit(tamperData, 0);
            int two = HexUtil4.getBit(tamperData, 1);
            DebugLog.debug("DAL_LIB_Info", "height=" + two + "low=" + one);
            // bytes[0] ends as 0x00 when bit 0 is clear, 0x01 when bit 1 is also set or the
            // follow-up command succeeds, and 0x02 when that follow-up fails.
            if (one == 0) {
                bytes[0] = 0x00;
            } else if (one == 1) {

                if (two == 0) {
                    CountDownLatch latch2 = new CountDownLatch(1 );
                    byte[] mCfgData = { (byte) 0x64 ,(byte) 0x00};
                    // Sent only when bit 0 is set and bit 1 is clear; its reply code alone chooses
                    // between 0x01 and 0x02, and its reply data is not read.
                    peripheralService.execute(6,
                            (byte) 0xA1, (byte) 0x13, (byte) 0x02, mCfgData,
                            new InstructionSendDataCallback.Stub() {
                                @Override
                                public void onInstruction(byte errCode, byte[] data)
                                        throws RemoteException {
                                    resultCode = errCode;
                                    resultData = data;
                                    if(latch2 != null){
                                        latch2.countDown();
                                    }
                                }
                            });

                    try {
                        if (!latch2.await(30, TimeUnit.SECONDS)) {
                            return ReturnCode2.Fail.getValue();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (resultCode != 0) {
                        bytes[0] = 0x02;
                    } else {

                        bytes[0] = 0x01;
                    }
                } else {
                    bytes[0] = 0x01;
                }
                DebugLog.debug("DAL_LIB_Info", "mResultCode=" + resultCode);
            }
            // Only state 0x01 fetches the detailed status, so bytes[1] is left untouched for 0x00
            // and 0x02.
            if(bytes[0] == 0x01) {
                CountDownLatch latch3 = new CountDownLatch(1);
                byte[] mWData1 = {0x10};
                peripheralService.execute(6,
                        (byte) 0x6c, (byte) 0x20, (byte) 0x01, mWData1,
                        new InstructionSendDataCallback.Stub() {
                            @Override
                            public void onInstruction(byte errCode, byte[] data)
                                    throws RemoteException {
                                resultCode = errCode;
                                resultData = data;
                                if(latch3 != null){
                                    latch3.countDown();
                                }
                            }
                        });
                try {
                    if (!latch3.await(30, TimeUnit.SECONDS)) {
                        return ReturnCode2.Fail.getValue();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (resultCode != 0) {
                    return ReturnCode2.Fail.getValue();
                } else if (resultData != null && resultData.length > 6) {
                    DebugLog.debug("DAL_LIB_Info", "mResultData=" + parseStatusBytes(resultData));
                    // The caller's array therefore needs at least two bytes on this path.
                    bytes[1] = parseStatusBytes(resultData);
                } else {
                    return ReturnCode2.Fail.getValue();
                }
            }
            DebugLog.debug("DAL_LIB_Info", "data=" + HexUtil4.bytesToHexString(bytes));
            return ReturnCode2.SUCCESS.getValue();
        }else{
            return ReturnCode2.Fail.getValue();
        }


    }

    // Reads bytes 2..5 as a little-endian value and folds its status flags into one byte.
    private byte parseStatusBytes(byte[] sendData) {
        byte statusByte = 0;
        int result = 0;
        int j = 5;
        while (j > 1) {
            // Java bytes are signed, so negative values are moved back into 0 to 255 before they
            // are accumulated.
            int tmp = sendData[j];
            if (tmp < 0) {
                tmp = 256 + tmp;
            }
            // Starting from index 5 makes byte 5 the most significant: bytes 2 to 5 of 0x03, 0x00,
            // 0x00, 0x00 give 3, which convertBit turns into 8.
            result = result * 256 + tmp;
            j--;
        }
        statusByte = (byte) convertBit(result);
        return statusByte;
    }
}
