/*
 * Answers identity and capability queries by fetching the service manager from PosServiceConnector
 * on every call, resolving the needed sub-service binder, and forwarding. Nothing is cached except
 * the singleton, so each call uses the current connection. Failed lookups are thrown as
 * RemoteException, except in sendCommand, which returns the codes instead.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;

/**
 * GPOS720 terminal identity over the FT-POS services: serial number, hardware model, firmware
 * version, tamper state (IDevice, IProduceTest) and capabilities (SystemInsider). Each call gives
 * -536674303 when the service manager is missing and -536674300 when the sub-service is.
 */
public class IccModuleImpl implements CardService {
    private static IccModuleImpl instance;

    private IccModuleImpl() {
    }

    /**
     * Creates the one instance lazily under the class lock, so concurrent first calls share the
     * same object.
     */
    protected static IccModuleImpl getInstance(Context context) {
        synchronized (IccModuleImpl.class) {
            if (instance == null) {
                instance = new IccModuleImpl();
            }
            return instance;
        }
    }

    /**
     * Shared lookup for getLabel, setLabel, transceive and getVersion. It throws instead of
     * returning codes, so those four report any failure as RemoteException.
     */
    private static IDevice device() throws RemoteException {
        IServiceManager serviceManager = PosServiceConnector.getService();
        if (serviceManager == null) {
            throw new RemoteException("IServiceManager is null!");
        }
        IDevice device = IDevice.DeviceStub.asInterface(serviceManager.getCardService());
        if (device == null) {
            throw new RemoteException("IDevice is null!");
        }
        return device;
    }

    @Override
    public String getLabel() throws RemoteException {
        return device().getSerialNumber();
    }

    @Override
    public boolean isReaderReady(CardReaderType type) throws RemoteException {
        IServiceManager serviceManager = PosServiceConnector.getService();
        // A missing manager and a missing system service both end in the same exception.
        SystemInsider insider = serviceManager == null ? null : SystemInsider.Stub.asInterface(serviceManager.getSystemService());
        if (insider == null) {
            throw new RemoteException("ISystemInsider is null!");
        }
        // The reader type is passed by its enum position, so reordering the CardReaderType
        // constants changes which capability is asked for.
        return insider.isEnabled(type.ordinal());
    }

    @Override
    public int setLabel(String label) throws RemoteException {
        return device().checkCode(label);
    }

    @Override
    public int transceive(byte[] command, int[] length, byte[] rxData) throws RemoteException {
        return device().exchangeBuffers(command, length, rxData);
    }

    @Override
    public String getVersion() throws Exception {
        return device().getModel();
    }

    /** Fills command with the firmware version and length[0] with its length. */
    @Override
    public int sendCommand(byte[] command, int[] length) throws RemoteException {
        IServiceManager serviceManager = PosServiceConnector.getService();
        if (serviceManager == null) {
            return -536674303;
        }
        IProduceTest test = IProduceTest.ProduceTestStub.asInterface(serviceManager.getDukptService());
        if (test == null) {
            return -536674300;
        }
        // Runs test 0 with no input data; the service fills command and length in place.
        return test.runTest(0, null, 0, command, length);
    }
}
