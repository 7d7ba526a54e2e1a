/*
 * Implements SecureDevice over three remote services fetched from an AidlDeviceService. One
 * service gives the serial number and acts as the liveness probe, one sends shell events that
 * answer through a callback, and one checks permissions. Each public call probes, rebinds up to
 * three times if needed, and checks model support and customer permission before doing its work.
 * exchange turns the asynchronous callback into a blocking call.
 */
package br.com.alvonia.gandi;

import android.content.Context;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;

public class SystemInfoImpl implements SecureDevice {
    private static Context appContext;
    private static AidlDeviceService serviceProvider;
    AidlSystemService deviceService;
    ShellMonitorService systemService;
    PmService keyService;
    /**
     * Written by the callback and read by exchange after the latch opens.
     */
    private byte[] resultData;
    private byte resultCode;

    private SystemInfoImpl() {
        try {
            this.deviceService = AidlSystemService.Stub.asInterface(serviceProvider.getCardReaderService());
            this.systemService = ShellMonitorService.Stub.asInterface(serviceProvider.getPrinterService());
            this.keyService = PmService.Stub.asInterface(serviceProvider.getEmvService());
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the context and provider statically before first touching InstanceHolder, so the
     * constructor sees the first provider; the context is replaced on every call.
     */
    public static SystemInfoImpl getInstance(Context context, AidlDeviceService serviceProvider) {
        DebugLog.log("DAL_LIB_Info", "getInstance ==");
        appContext = context;
        SystemInfoImpl.serviceProvider = serviceProvider;
        return SystemInfoImpl.InstanceHolder.instance;
    }

    private void checkAccess(String apiName, String permission) throws RemoteException {
        if (!DeviceFeatureSupport.isModelSupported(this.getProjectName(), apiName)) {
            throw new RemoteException(DeviceFeatureSupport.getUnsupportedMessage());
        } else if (!this.checkPermission(permission)) {
            throw new RemoteException(DebugLog.getNoPermissionMessage());
        }
    }

    /**
     * Any exception from resetDevice, including one from a null service, marks the binders as
     * stale.
     */
    private boolean needsRebind() {
        try {
            this.deviceService.resetDevice();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.log("DAL_LIB_Info", "checkIfNeed e is " + e);
            return true;
        }
    }

    private boolean checkPermission(String permission) throws RemoteException {
        if (!this.keyService.checkPermission(appContext.getPackageName(), permission)) {
            DebugLog.log("DAL_LIB_Info", "no Permission");
            return false;
        } else {
            return true;
        }
    }

    private String getProjectName() throws RemoteException {
        return this.deviceService.getStringPair("ro.device.project", "Z3909");
    }

    /**
     * Makes up to three attempts, one second apart; if all of them fail, the method returns
     * without throwing.
     */
    private void rebind() {
        DebugLog.log("DAL_LIB_Info", "checkIfNeed reBind");
        int tryTimes = 0;
        while (tryTimes < 3) {
            try {
                serviceProvider = AidlDeviceService.Stub.asInterface(DalLiteUser.lookupService(DalLiteUser.serviceName));
                this.deviceService = AidlSystemService.Stub.asInterface(serviceProvider.getCardReaderService());
                this.systemService = ShellMonitorService.Stub.asInterface(serviceProvider.getPrinterService());
                this.keyService = PmService.Stub.asInterface(serviceProvider.getEmvService());
                DebugLog.log("DAL_LIB_Info", "reBindIfneed return");
                return;
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.log("DAL_LIB_Info", "reBindIfneed e is " + e);
                ++tryTimes;
                DebugLog.log("DAL_LIB_Info", "reBindIfneed tryTimes=" + tryTimes);

                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    private void checkAndRebind() {
        if (this.needsRebind()) {
            this.rebind();
        }
    }


    @Override
    public int exchange(final byte[] outData, int[] outDataLen) throws RemoteException {
        checkAndRebind();
        checkAccess("getSPBuildTime", "customer");
        final CountDownLatch countDownLatch = new CountDownLatch(1);

        // Sends event 6 with fixed arguments; the reply arrives on the callback, which stores the
        // result and data before counting the latch down.
        this.systemService.reportShellEvent(6, (byte) 108, (byte) 1, (byte) 0, null, new SendDataCallback.SendDataCallbackStub() {
            @Override
            public void onDataReceived(byte bResult, byte[] bData) {
                SystemInfoImpl.this.resultCode = bResult;
                SystemInfoImpl.this.resultData = bData;
                if (countDownLatch != null) {
                    countDownLatch.countDown();
                }

            }
        });

        try {
            // Waits with no timeout until the callback runs; an interrupt ends the wait early and
            // is only printed.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        OperationResult ret;
        // Success needs result 0 and at least 115 bytes. In that case 32 bytes from offset 67 are
        // copied into outData and outDataLen[0] is set to 32; a 120-byte reply, for example,
        // yields bytes 67 through 98. outData must hold at least 32 bytes, or arraycopy throws.
        if (this.resultCode == 0 && this.resultData != null && this.resultData.length >= 115) {
            DebugLog.log("TAG", new String(this.resultData) + this.resultData.length);
            if (outDataLen.length > 0) {
                outDataLen[0] = 32;

                System.arraycopy(this.resultData, 67, outData, 0, 32);
                ret = OperationResult.SUCCESS;
            } else {
                ret = OperationResult.Fail;
            }
        } else {
            ret = OperationResult.Fail;
        }

        // Returns 0 on success and -1 otherwise.
        return ret.getCode();
    }

    /**
     * Returns the device service's serial number after the customer check.
     */
    @Override
    public String getVersion() throws RemoteException {
        this.checkAndRebind();
        this.checkAccess("getCustomerSN", "customer");
        return this.deviceService.getSerialNumber();
    }

    public static class InstanceHolder {
        public static SystemInfoImpl instance = new SystemInfoImpl();

        public InstanceHolder() {
        }
    }
}
