/*
 * Keeps a single lazily created instance with no state, and looks up the service manager again on
 * every call. The APDU and transceive calls reach the NFC reader binder and report a missing
 * manager or reader through their return value. The MIFARE calls go through mifare(), which throws
 * RemoteException in that case instead. Return codes and the contents of the caller's buffers come
 * straight from the remote service.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;

/**
 * GPOS720 contactless reader: APDUs through the FT-POS NFC reader, polling and MIFARE commands
 * through its MIFARE card service. Each call gives -536674303 when the service manager is missing
 * and -536674300 when the sub-service is.
 */
public class PrinterModuleImpl implements DeviceService2 {
    private static PrinterModuleImpl instance;

    private PrinterModuleImpl() {
    }

    /**
     * Locking the class means concurrent first calls build only one instance; context is not used.
     */
    protected static PrinterModuleImpl getInstance(Context context) {
        synchronized (PrinterModuleImpl.class) {
            if (instance == null) {
                instance = new PrinterModuleImpl();
            }
            return instance;
        }
    }

    /**
     * Unlike the APDU paths, a missing service here throws instead of returning a code, so callers
     * of the MIFARE methods must handle RemoteException.
     */
    private static MifareCard mifare() throws RemoteException {
        IServiceManager serviceManager = PosServiceConnector.getService();
        MifareCard card = serviceManager == null ? null : MifareCard.Stub.asInterface(serviceManager.getKeyService());
        if (card == null) {
            throw new RemoteException("IMifareCard is null!");
        }
        return card;
    }

    @Override
    public int exchangeApdu(int cardType, byte[] cmdData, int cmdLen, byte[] respData, int[] respLenBuff) throws RemoteException {
        IServiceManager serviceManager = PosServiceConnector.getService();
        if (serviceManager == null) {
            return -536674303;
        }
        // The reader binder comes from getRandomService on each call; nothing is cached between
        // calls.
        NfcReader nfcReader = NfcReader.Stub.asInterface(serviceManager.getRandomService());
        if (nfcReader == null) {
            return -536674300;
        }
        return nfcReader.exchangeApdu(cardType, cmdData, cmdLen, respData, respLenBuff);
    }

    @Override
    public int transceive(byte[] cmdData, int cmdLen, byte[] respData, int[] respLenBuff) throws RemoteException {
        IServiceManager serviceManager = PosServiceConnector.getService();
        if (serviceManager == null) {
            return -536674303;
        }
        NfcReader nfcReader = NfcReader.Stub.asInterface(serviceManager.getRandomService());
        if (nfcReader == null) {
            return -536674300;
        }
        return nfcReader.transceive(cmdData, cmdLen, respData, respLenBuff);
    }

    /** Polls the field: info[0] gets the card kind. */
    @Override
    public int authenticate(byte authType, int blockAddr, int keyType, byte[] keyData, int[] keyLenBuff, String cardUid) throws RemoteException {
        // Arguments pass to readCard by position: authType is the card type, blockAddr the card
        // mode, keyType the ISO mode, keyData and keyLenBuff the info buffer and its length, and
        // cardUid the caller string.
        return mifare().readCard(authType, blockAddr, keyType, keyData, keyLenBuff, cardUid);
    }

    @Override
    public int readBlock(int blockNo, byte[] data, int[] dataLen) throws RemoteException {
        return mifare().readBlock(blockNo, data, dataLen);
    }

    @Override
    public int readSector(byte[] data, int[] dataLen) throws RemoteException {
        return mifare().readSector(data, dataLen);
    }

    @Override
    public int setKey(int mode, byte[] key) throws RemoteException {
        return mifare().setKey(mode, key);
    }

    @Override
    public int writeValue(int blockNo, byte[] mifValue, int[] resultArray) throws RemoteException {
        return mifare().writeValue(blockNo, mifValue, resultArray);
    }

    @Override
    public MifareType getMifareType() throws RemoteException {
        // Maps the service's number to the constant with that ordinal: 0 gives the first constant,
        // and a negative or too large number gives UNKNOWN. Reordering the constants of MifareType
        // changes this mapping.
        int type = mifare().getCardType();
        for (MifareType t : MifareType.values()) {
            if (t.ordinal() == type) {
                return t;
            }
        }
        return MifareType.UNKNOWN;
    }

    @Override
    public int writeBlock(int blockAddr, int blockCount, byte[] data) throws RemoteException {
        return mifare().writeBlock(blockAddr, blockCount, data);
    }

    @Override
    public int readUid(byte[] uid, int[] uidSize) throws RemoteException {
        return mifare().readUid(uid, uidSize);
    }

    @Override
    public int readValue(int blockNo, byte[] value, int[] resultArray) throws RemoteException {
        return mifare().readValue(blockNo, value, resultArray);
    }

    @Override
    public int exchangeApduWithTimeout(int cardType, byte[] cmdData, int cmdLen, int time, byte[] respData, int respLenBuff) throws RemoteException {
        // respLenBuff is an int passed by value, so the response length is not reported back to
        // the caller here.
        return mifare().exchangeApduWithTimeout(cardType, cmdData, cmdLen, time, respData, respLenBuff);
    }

    @Override
    public int setConfig(int configType, int param1, int param2, int param3) throws RemoteException {
        return mifare().setConfig(configType, param1, param2, param3);
    }
}
