/*
 * Reads and controls ICC, PSAM and NFC card readers. Each of detectCard, controlCard, exchangeApdu
 * and readCardData looks up the reader interfaces through PosServiceConnector on every call: ICC
 * through getMacService, PSAM through getPinService and NFC through getRandomService. hasIccCard
 * mostly uses a DeviceManager4 obtained once from PosSdk. The class is a lazily created singleton
 * holding the application context. In controlCard, exchangeApdu and readCardData, rejected
 * arguments return the starting result code, a missing service manager returns -536674303 and a
 * missing reader returns -536674300. hasIccCard throws RemoteException for the same kinds of
 * problems.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

public class SmartCardImpl implements SmartCardReader {

    private Context context;
    /**
     * Shared instance, created once under the class lock in getInstance.
     */
    private static SmartCardImpl instance = null;
    private PosSdk posSdk;
    /**
     * Stays null if initSdk fails, because that method only prints the exception. hasIccCard
     * checks for this.
     */
    private DeviceManager4 deviceManager;

    private SmartCardImpl(Context context) {
        // Keeps the application context rather than the context passed in.
        this.context = context.getApplicationContext();
        initSdk(this.context);
    }

    private SmartCardImpl() {
    }

    /**
     * The context passed on the first call fixes the instance; contexts passed on later calls are
     * ignored.
     */
    protected static SmartCardImpl getInstance(Context context) {
        synchronized (SmartCardImpl.class) {
            if (instance == null) {
                instance = new SmartCardImpl(context);
            }
            return instance;
        }
    }

    /**
     * Calls PosSdk.getInstance first, then wraps the device manager binder. Any exception is
     * printed and swallowed, which leaves the fields unset.
     */
    private void initSdk(Context context) {
        try {
            this.posSdk = PosSdk.getInstance(context);
            this.deviceManager = DeviceManager4.Stub.asInterface(PosSdk.getDeviceManagerBinder());
            Log.d("SmartImpl", "initFtPosSysSdk");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the value of CARD_DETECT_EXIST or CARD_DETECT_NOTEXIST based on the reader's status
     * flag. A missing service manager or ICC reader is reported as no card, not as an error.
     */
    @Override
    public int detectCard() throws RemoteException {
        CardCode cardCode;
        IntParcelable intParcelable = new IntParcelable();
        IServiceManager serviceManager = PosServiceConnector.getService();
        if(serviceManager != null) {
            IccReader iccReader = IccReader.Stub.asInterface(serviceManager.getMacService());
            if(iccReader != null) {
                int resultCode = iccReader.getCardStatus(intParcelable);
                // A result of 0 means the query worked; after that, any nonzero flag counts as a
                // card being present.
                if(resultCode == 0) {
                    if(intParcelable.getValue() != 0) {
                        cardCode = CardCode.CARD_DETECT_EXIST;
                    } else {
                        cardCode = CardCode.CARD_DETECT_NOTEXIST;
                    }
                } else if(resultCode != 262 && resultCode != 135) {
                    return resultCode;
                } else {
                    return -100;
                }
            } else {
                cardCode = CardCode.CARD_DETECT_NOTEXIST;
            }
        } else {
            cardCode = CardCode.CARD_DETECT_NOTEXIST;
        }

        return cardCode.getValue();
    }

    /**
     * Opens or closes the reader chosen by cardMode. If mode is neither CARD_READ_OPEN nor
     * CARD_READ_CLOSE, the starting result code is returned before any service lookup.
     */
    @Override
    public int controlCard(int cardMode, int mode) throws RemoteException {
        int resultCode = -536805375;
        if(mode != CardCode.CARD_READ_OPEN.getValue() && mode != CardCode.CARD_READ_CLOSE.getValue()) {
            return resultCode;
        } else {
            IServiceManager serviceManager = PosServiceConnector.getService();
            if(serviceManager == null) {
                return -536674303;
            } else {
                if(cardMode == CardCode.CARD_NMODE_ICC.getValue()) {
                    IccReader iccReader = IccReader.Stub.asInterface(serviceManager.getMacService());
                    if(iccReader == null) {
                        return -536674300;
                    }

                    if(mode == CardCode.CARD_READ_OPEN.getValue()) {
                        // Opening the ICC reader passes 5 and a new DataParcel, and the parcel is
                        // not read afterwards.
                        resultCode = iccReader.open(5, new DataParcel());
                    } else {
                        resultCode = iccReader.close();
                    }
                } else if(cardMode == CardCode.CARD_MODE_PSAM1.getValue() || cardMode == CardCode.CARD_MODE_PSAM2.getValue()) {
                    DataParcel dataParcel = new DataParcel();
                    PsamReader psamReader = PsamReader.Stub.asInterface(serviceManager.getPinService());
                    if(psamReader == null) {
                        return -536674300;
                    }

                    if(mode == CardCode.CARD_READ_OPEN.getValue()) {
                        // The PSAM slot is 1 for CARD_MODE_PSAM1 and 2 otherwise. Open calls
                        // getResponse and close calls getStatus, and only their return code is
                        // kept.
                        resultCode = psamReader.getResponse(cardMode == CardCode.CARD_MODE_PSAM1.getValue()?1:2, dataParcel);
                    } else {
                        resultCode = psamReader.getStatus(cardMode == CardCode.CARD_MODE_PSAM1.getValue()?1:2);
                    }
                } else if(cardMode == CardCode.CARD_NMODE_PICC.getValue()) {
                    NfcReader nfcReader = NfcReader.Stub.asInterface(serviceManager.getRandomService());
                    if(nfcReader == null) {
                        return -536674300;
                    }

                    if(mode == CardCode.CARD_READ_OPEN.getValue()) {
                        // Opening NFC runs readData into a local 1024-byte buffer that is then
                        // discarded; only the status is returned.
                        byte[] data = new byte[1024];
                        int[] datalen = new int[1];
                        resultCode = nfcReader.readData(5, data, datalen);
                    } else {
                        resultCode = nfcReader.close();
                    }
                } else {
                    // CARD_NMODE_MAG returns 0 without calling any reader. Any other unknown mode
                    // returns the starting code.
                    if(cardMode != CardCode.CARD_NMODE_MAG.getValue()) {
                        return resultCode;
                    }

                    resultCode = 0;
                }

                return resultCode;
            }
        }
    }

    @Override
    public int exchangeApdu(int cardNo, byte[] sendApduData, int sendApduDataLen, byte[] receiveApduData, int[] receiveApduDataLen) throws RemoteException {
        int resultCode = -536805375;
        // A null or empty send, receive or length array returns the starting result code before
        // any service lookup. Otherwise the arrays are handed straight to the reader that cardNo
        // selects.
        if(sendApduData == null || sendApduData.length < 1 || receiveApduData == null || receiveApduData.length < 1 || receiveApduDataLen == null || receiveApduDataLen.length < 1) {
            return resultCode;
        } else {
            IServiceManager serviceManager = PosServiceConnector.getService();
            if(serviceManager == null) {
                return -536674303;
            } else {
                if(cardNo == CardCode.CARD_MODE_ICC.getValue()) {
                    IccReader iccReader = IccReader.Stub.asInterface(serviceManager.getMacService());
                    if(iccReader == null) {
                        return -536674300;
                    }

                    resultCode = iccReader.exchangeApdu(sendApduData, sendApduDataLen, receiveApduData, receiveApduDataLen);
                } else if(cardNo == CardCode.CARD_MODE_PICC.getValue()) {
                    NfcReader nfcReader = NfcReader.Stub.asInterface(serviceManager.getRandomService());
                    if(nfcReader == null) {
                        return -536674300;
                    }

                    resultCode = nfcReader.transceive(sendApduData, sendApduDataLen, receiveApduData, receiveApduDataLen);
                } else {
                    // CARD_MODE_PSAM1_APDU selects slot 1 and CARD_MODE_PSAM2_APDU selects slot 2.
                    // Any other cardNo returns the starting code.
                    if(cardNo != CardCode.CARD_MODE_PSAM1_APDU.getValue() && cardNo != CardCode.CARD_MODE_PSAM2_APDU.getValue()) {
                        return resultCode;
                    }

                    PsamReader psamReader = PsamReader.Stub.asInterface(serviceManager.getPinService());
                    if(psamReader == null) {
                        return -536674300;
                    }

                    resultCode = psamReader.transceive(cardNo == CardCode.CARD_MODE_PSAM1_APDU.getValue()?1:2, sendApduData, sendApduDataLen, receiveApduData, receiveApduDataLen);
                }

                return resultCode;
            }
        }
    }

    @Override
    public int readCardData(int cardNo, byte[] cardData, int[] cardDataLen) throws RemoteException {
        int resultCode = -536805375;
        // Data goes into a DataParcel and is copied into cardData only when the read returns 0. If
        // cardData is shorter than the data, 7 is returned and nothing is copied; for example, 20
        // bytes of data and a 16-byte buffer give 7. cardDataLen[0] is set only after a successful
        // copy.
        if(cardData != null && cardData.length >= 1 && cardDataLen != null && cardDataLen.length >= 1) {
            IServiceManager serviceManager = PosServiceConnector.getService();
            if(serviceManager == null) {
                return -536674303;
            } else {
                DataParcel dataParcel = new DataParcel();
                if(cardNo == CardCode.CARD_MODE_ICC.getValue()) {
                    IccReader iccReader = IccReader.Stub.asInterface(serviceManager.getMacService());
                    if(iccReader == null) {
                        return -536674300;
                    }

                    resultCode = iccReader.readCardData(dataParcel);
                    if(resultCode == 0) {
                        byte[] data = dataParcel.getData();
                        if(cardData.length < data.length) {
                            return 7;
                        }

                        System.arraycopy(data, 0, cardData, 0, data.length);
                        cardDataLen[0] = data.length;
                    }
                } else if(cardNo == CardCode.CARD_MODE_PSAM1.getValue()) {
                    PsamReader psamReader = PsamReader.Stub.asInterface(serviceManager.getPinService());
                    if(psamReader == null) {
                        return -536674300;
                    }

                    resultCode = psamReader.selectSlot(1, dataParcel);
                    if(resultCode == 0) {
                        byte[] data = dataParcel.getData();
                        if(cardData.length < data.length) {
                            return 7;
                        }

                        System.arraycopy(data, 0, cardData, 0, data.length);
                        cardDataLen[0] = data.length;
                    }
                } else if(cardNo == CardCode.CARD_MODE_PSAM2.getValue()) {
                    PsamReader psamReader = PsamReader.Stub.asInterface(serviceManager.getPinService());
                    if(psamReader == null) {
                        return -536674300;
                    }

                    resultCode = psamReader.selectSlot(2, dataParcel);
                    if(resultCode == 0) {
                        byte[] data = dataParcel.getData();
                        if(cardData.length < data.length) {
                            return 7;
                        }

                        System.arraycopy(data, 0, cardData, 0, data.length);
                        cardDataLen[0] = data.length;
                    }
                } else {
                    // Any cardNo other than ICC, PSAM1 or PSAM2 is read from the ICC reader, the
                    // same as CARD_MODE_ICC.
                    IccReader iccReader = IccReader.Stub.asInterface(serviceManager.getMacService());
                    if(iccReader == null) {
                        return -536674300;
                    }

                    resultCode = iccReader.readCardData(dataParcel);
                    if(resultCode == 0) {
                        byte[] data = dataParcel.getData();
                        if(cardData.length < data.length) {
                            return 7;
                        }

                        System.arraycopy(data, 0, cardData, 0, data.length);
                        cardDataLen[0] = data.length;
                    }
                }

                return resultCode;
            }
        } else {
            return resultCode;
        }
    }

    @Override
    public boolean hasIccCard(int slotIndex) throws Exception {
        // Slots 0 and 2 query the device manager at its indexes 0 and 1. Slot 1 asks the PSAM
        // reader for a status and counts 1 or 2 as present. A slot outside 0 to 2, or a null
        // device manager, throws RemoteException, and the null check applies even to slot 1.
        if(slotIndex < 0 || slotIndex > 2) {
            Log.e("SmartImpl", "hasIccCard: Error, slotIndex must be 0/1/2!");
            throw new RemoteException("SlotIndex error!");
        } else {
            if(this.deviceManager == null) {
                Log.e("SmartImpl", "hasIccCard: Error, DeviceManager is null!");
                throw new RemoteException("DeviceManager is null!");
            } else {
                boolean portStatus;
                if(slotIndex == 0) {
                    portStatus = this.deviceManager.isIccCardPresent(0);
                } else if(slotIndex == 1) {
                    IServiceManager serviceManager = PosServiceConnector.getService();
                    if(serviceManager == null) {
                        throw new RemoteException("IServiceManager is null!");
                    }

                    PsamReader iPsamCardReader = PsamReader.Stub.asInterface(serviceManager.getPinService());
                    if(iPsamCardReader == null) {
                        throw new RemoteException("IPsamReader is null!");
                    } else {
                        IntParcelable statusNo = new IntParcelable();
                        int resultCode = iPsamCardReader.exchangeApdu(1, statusNo);
                        // A failed status query is reported as no card rather than thrown.
                        if(resultCode == 0) {
                            int statusNo1 = statusNo.getValue();
                            Log.e("SmartImpl", "hasIccCard: getPsamCardStatus: status=" + statusNo1 + ", slotIndex: " + slotIndex);
                            if(statusNo1 != 1 && statusNo1 != 2) {
                                portStatus = false;
                            } else {
                                portStatus = true;
                            }
                        } else {
                            Log.e("SmartImpl", "hasIccCard: getPsamCardStatus error, resultCode=" + resultCode + ", slotIndex: " + slotIndex);
                            portStatus = false;
                        }
                    }
                } else {
                    portStatus = slotIndex == 2 ? this.deviceManager.isIccCardPresent(1) : false;
                }

                return portStatus;
            }
        }
    }
}
