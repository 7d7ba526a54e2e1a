/*
 * Implements the ApiDevice card calls on top of binder services taken from a DeviceService:
 * system, contact card, contactless card, magnetic reader, SAM card and permission service.
 * InstanceHolder builds one instance lazily, so the first getInstance must store a non-null
 * DeviceService, which the constructor reads; later calls update the statics but reuse that
 * instance. Each card operation first probes the system service and rebinds everything if the
 * probe throws, then checks feature support for the project name and the caller's permission
 * before touching a card. Results are ReturnCode2 values or negative codes, with output bytes
 * copied into caller-supplied arrays.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;

public class SmartCardManager implements ApiDevice {
    SystemService systemService;
    AidlICCard contactCard;
    RfCard contactlessCard;
    MagneticReader magneticReader;
    SamCard samCard;
    /**
     * Static so getInstance can set it before the holder builds the instance; rebind replaces it.
     */
    private static DeviceService deviceService;
    private static Context appContext;
    PermissionService permissionService;

    /**
     * A RemoteException here is only printed and leaves the later fields null; the first
     * operation's ensureBound then fails its probe and rebinds.
     */
    private SmartCardManager() {
        try {
            systemService = SystemService.Stub.asInterface(deviceService.getSystemService());
            contactCard = AidlICCard.Stub.asInterface(deviceService.getIccCardBinder());
            contactlessCard = RfCard.Stub.asInterface(deviceService.getRfCard());
            magneticReader = MagneticReader.Stub.asInterface(deviceService.getMagneticReaderBinder());
            // SAM slot 1 is bound by default; setConfig and exchangeData swap in slot 1 or 2 on
            // demand.
            samCard = SamCard.Stub.asInterface(deviceService.getSamCardBinder(1));
            permissionService = PermissionService.PmStub.asInterface(deviceService.getPM());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static SmartCardManager getInstance(Context context, DeviceService service) {
        DebugLog.debug("DAL_LIB_Smart", "getInstance ==");
        appContext = context;
        deviceService = service;
        // Touching InstanceHolder runs the constructor once, after deviceService is set; a later
        // call changes appContext and deviceService but not the fields already bound.
        return InstanceHolder.instance;
    }

    /**
     * An unsupported feature is reported before any permission lookup, and both failures surface
     * as RemoteException.
     */
    private void checkAccess(String feature, String permission) throws RemoteException {
        String projectName = this.getProjectName();
        if(!FeatureSupport.isSupported(projectName, feature)) {
            throw new RemoteException(FeatureSupport.getUnsupportedMessage());
        } else if(!this.hasPermission(permission)) {
            throw new RemoteException(DebugLog.getPermissionMessage());
        }
    }

    private boolean hasPermission(String permission) throws RemoteException {
        boolean allowed = true;
        // Permission is enforced only while DebugLog.isEnabled() is true; otherwise every caller
        // passes.
        if(DebugLog.isEnabled()) {
            if(!this.permissionService.checkAccess(appContext.getPackageName(), permission)) {
                DebugLog.debug("DAL_LIB_Smart", "no Permission");
                allowed = false;
            }

            return allowed;
        } else {
            return true;
        }
    }

    /**
     * Uses reset on the system service as a liveness probe: any exception, a null field included,
     * means the binders must be fetched again.
     */
    private boolean needsRebind() {
        try {
            systemService.reset();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.debug("DAL_LIB_Smart", "checkIfNeed e is " + e);
            return true;
        }
    }

    private String getProjectName() throws RemoteException {
        return this.systemService.getProperty("ro.device.project", "Z3909");
    }

    private void rebind() {
        DebugLog.debug("DAL_LIB_Smart", "checkIfNeed reBind");

        // Up to three attempts, one second apart, and the first full success breaks out. If all
        // three fail, the fields keep whatever the last attempt assigned and the caller proceeds
        // anyway.
        for (int i = 0; i < 3; i++) {
            try {
                deviceService = DeviceService.Stub.asInterface(DeviceManager3.getService(DeviceManager3.serviceName));
                systemService = SystemService.Stub.asInterface(deviceService.getSystemService());
                contactCard = AidlICCard.Stub.asInterface(deviceService.getIccCardBinder());
                contactlessCard = RfCard.Stub.asInterface(deviceService.getRfCard());
                magneticReader = MagneticReader.Stub.asInterface(deviceService.getMagneticReaderBinder());
                samCard = SamCard.Stub.asInterface(deviceService.getSamCardBinder(1));
                permissionService = PermissionService.PmStub.asInterface(deviceService.getPM());

                DebugLog.debug("DAL_LIB_Smart", "reBindIfneed return");
                break;
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.debug("DAL_LIB_Smart", "reBindIfneed e is " + e);
                int tryTimes = i + 1;
                DebugLog.debug("DAL_LIB_Smart", "reBindIfneed tryTimes=" + tryTimes);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    private void ensureBound() {

        if (needsRebind()) {
            rebind();
        }
    }

    @Override
    public int iccDetect() throws RemoteException {
        ensureBound();
        DebugLog.debug("DAL_LIB_Smart", "iccDetect");
        checkAccess("iccDetect", "customer");
        // Returns 1 only when a card is present and its reset succeeds; an absent card or a failed
        // reset gives 0.
        return contactCard.isCardPresent() ? (contactCard.reset() ? 1 : 0) : 0;
    }

    @Override
    public int setConfig(int readerType, int operation) throws RemoteException {
        ensureBound();
        DebugLog.debug("DAL_LIB_Smart", "readerType ==" + readerType + "operation=" + operation);

        checkAccess("openCloseCardReader", "customer");
        ReturnCode2 state = ReturnCode2.Fail;
        // Operation 1 probes or opens and any other value closes. Types 1 and 2 check card
        // presence when opening, type 4 opens the magnetic reader, 16640 and 33024 first rebind
        // the SAM service to slot 1 or 2, and any other type gives Fail.
        if (operation == 1) {
            boolean detected = false;
            switch (readerType) {
                case 1:
                    detected = contactCard.isCardPresent();
                    break;
                case 2:
                    detected = contactlessCard.isPresent();
                    break;
                case 4:
                    detected = magneticReader.open();
                    break;
                case 16640:
                    samCard = SamCard.Stub.asInterface(deviceService.getSamCardBinder(1));
                    detected = samCard.open();
                    break;
                case 33024:
                    samCard = SamCard.Stub.asInterface(deviceService.getSamCardBinder(2));
                    detected = samCard.open();
                    break;
                default:
                    detected = false;
            }
            if (detected) {
                state = ReturnCode2.SUCCESS;
            }
        } else {
            boolean detectCard = false;
            switch (readerType) {
                case 1:
                    detectCard = contactCard.close();
                    break;
                case 2:
                    detectCard = contactlessCard.close();
                    break;
                case 4:
                    detectCard = magneticReader.close();
                    break;
                case 16640:
                    samCard = SamCard.Stub.asInterface(deviceService.getSamCardBinder(1));
                    detectCard = samCard.close();
                    break;
                case 33024:
                    samCard = SamCard.Stub.asInterface(deviceService.getSamCardBinder(2));
                    detectCard = samCard.close();
                    break;
                default:
                    detectCard = false;
            }
            if (detectCard) {
                state = ReturnCode2.SUCCESS;
            }
        }
        return state.getValue();
    }

    @Override
    public int exchangeData(int cardMode, byte[] dataIn, int dataInLen, byte[] dataOut, int[] dataOutLen) throws RemoteException {

        ensureBound();
        DebugLog.debug("DAL_LIB_Smart", "cardMode ==" + cardMode + "inData=" + new String(dataIn) + "inLen =" + dataInLen);

        checkAccess("scSendAPDU", "customer");
        byte[] data = null;
        // ICC modes go to the contact card; every other mode uses the SAM card, rebinding to slot
        // 1 or 2 for the PSAM modes and otherwise reusing the current samCard.
        if (cardMode == CardCode3.CARD_MODE_ICC.getValue() || cardMode == CardCode3.CARD_MODE_ICC_APDU.getValue()) {
            data = contactCard.exchangeApdu(dataIn);
        } else {
            if (cardMode == CardCode3.CARD_MODE_PSAM1_APDU.getValue()) {
                samCard = SamCard.Stub.asInterface(deviceService.getSamCardBinder(1));
            } else if (cardMode == CardCode3.CARD_MODE_PSAM2_APDU.getValue()) {
                samCard = SamCard.Stub.asInterface(deviceService.getSamCardBinder(2));
            }

            if (samCard == null) {
                // Returned when no SAM service is bound.
                return -112;
            } else {
                data = samCard.exchangeApdu(dataIn);
            }
        }

        if (data != null) {
            // dataOut must hold the whole response or arraycopy throws; dataOutLen[0] receives the
            // response length.
            System.arraycopy(data, 0, dataOut, 0, data.length);
            dataOutLen[0] = data.length;
            return ReturnCode2.SUCCESS.getValue();
        } else {
            // A null response gives -109.
            return -109;
        }
    }

    @Override
    public int readData(int cardType, byte[] dataOut, int[] dataOutLen) throws RemoteException {
        ensureBound();
        DebugLog.debug("DAL_LIB_Smart", "cardType ==" + cardType);
        checkAccess("resetEMV", "customer");
        byte[] data = null;
        // cardType 0 reads the contact card with that type; any other value reads type 0 from the
        // current samCard.
        if (cardType == 0) {
            data = contactCard.readData(cardType);
        } else {
            data = samCard.readData(0);
        }

        ReturnCode2 state = ReturnCode2.Fail;
        if (data != null) {
            System.arraycopy(data, 0, dataOut, 0, data.length);
            dataOutLen[0] = data.length;
            state = ReturnCode2.SUCCESS;
        }

        return state.getValue();
    }

    /**
     * The JVM initializes this holder class once and thread-safely on first use, which is when
     * instance is created.
     */
    public static class InstanceHolder {
        public static SmartCardManager instance = new SmartCardManager();

        public InstanceHolder() {
        }
    }
}
