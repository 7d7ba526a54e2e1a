/*
 * Implements MifareReader2 card operations through remote services taken from a DeviceService:
 * RfCard for block and APDU work, KeyCommandService for instructions such as card detection, and
 * PermissionService and SystemService for access checks. getInstance must run before
 * InstanceHolder is touched, since the constructor reads the static service. Each overridden
 * operation rebinds the services if a probe call fails, then checks feature support and permission
 * before acting. authenticateBlock polls until a card is detected and keeps the result in
 * cardInfo, which getUid, sendRawCommand, writeBytes, exchangeApdu, loadKey and getMifareType read
 * afterwards; several of them also require cardOpen.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CardReader implements MifareReader2 {

    /**
     * Static and shared by every caller; getInstance overwrites it on each call and rebind
     * replaces it, while the constructor reads it only once, when InstanceHolder is first loaded.
     */
    private static DeviceService service;
    /**
     * Set true when authenticateBlock starts and false when it times out or a remote call fails
     * there; exchangeApdu, sendRawCommand, writeBytes and loadKey return Fail while it is false.
     */
    private boolean cardOpen = false;
    private static Context context;

    /**
     * Replaced by a new GediResult at each authenticateBlock call and filled by the
     * requestCardStatus callback; getUid and getMifareType read it without a check, so they throw
     * NullPointerException until authenticateBlock has run once.
     */
    private GediResult cardInfo;
    /**
     * Last reply bytes written by the requestCardStatus and loadKey callbacks, and overwritten by
     * getMifareType from cardInfo.
     */
    byte[] responseData ;
    /**
     * Holds the callback's status byte sign-extended to int, so it ranges from -128 to 127; it
     * starts at -1.
     */
    int lastStatus = -1;

    /**
     * Class initialisation of this holder creates the single instance on first access, so the
     * constructor sees whatever service the first getInstance call stored.
     */
    public static class InstanceHolder {
        public static CardReader instance = new CardReader();
    }

    /**
     * Stores context and service before reading InstanceHolder.instance so the constructor, run on
     * that first read, can bind through them; later calls return the same object and only update
     * the statics.
     */
    public static CardReader getInstance(Context context, DeviceService service) {
        DebugLog.debug("DAL_LIB_CL", "getInstance ==");
        CardReader.context = context;
        CardReader.service = service;
        return InstanceHolder.instance;
    }

    /**
     * A RemoteException is printed and swallowed, leaving the remaining fields null; if
     * deviceService stays null, the next operation's reset probe in needsRebind throws and
     * triggers a rebind.
     */
    private CardReader() {
        try {
            deviceService = SystemService.Stub.asInterface(service.getSystemService());
            mifareOps = RfCard.Stub.asInterface(service.getRfCard());
            permissionChecker = PermissionService.PmStub.asInterface(service.getPM());
            cardService = KeyCommandService.Stub.asInterface(service.getKeyCommandService());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Feature support for the device project is checked before the caller's permission; either
     * failure throws RemoteException with the matching message, so no card call runs.
     */
    private void checkPermission(String id, String type) throws RemoteException {
        if (!FeatureSupport.isSupported(getDeviceProject(), id)) {
            throw new RemoteException(FeatureSupport.getUnsupportedMessage());
        }
        if (!hasPermission(type)) {
            throw new RemoteException(DebugLog.getPermissionMessage());
        }
    }

    /**
     * Asks the permission service whether this app's package, taken from the static context, has
     * access of the given type; every caller in this class passes "customer".
     */
    private boolean hasPermission(String type) throws RemoteException {
        if (!permissionChecker.checkAccess(this.context.getPackageName(), type)) {
            DebugLog.debug("DAL_LIB_CL", "no Permission");
            return false;
        }
        return true;
    }

    /**
     * Passes the literal as getProperty's fallback value and feeds the project name to the
     * feature-support check.
     */
    private String getDeviceProject() throws RemoteException {
        return deviceService.getProperty("ro.device.project", "Z3909");
    }

    /**
     * Bound together in the constructor and replaced together by rebind; they are not final and
     * can be null if binding failed.
     */
    SystemService deviceService;
    RfCard mifareOps;
    PermissionService permissionChecker;
    KeyCommandService cardService;

    /**
     * Uses a reset call on the system service as a liveness probe: any exception, including a
     * NullPointerException from a never-bound service, makes this return true so the caller
     * rebinds.
     */
    private boolean needsRebind() {
        try {
            deviceService.reset();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.debug("DAL_LIB_CL", "checkIfNeed e is " + e);
        }
        return true;
    }

    /**
     * Fetches the device service again by name and rebinds all four interfaces, trying up to three
     * times with a one-second pause after each failure; if every try fails the old bindings stay
     * and no exception reaches the caller.
     */
    private void rebind() {
        DebugLog.debug("DAL_LIB_CL", "checkIfNeed reBind");
        // tryTimes advances only after a failed try; a success returns straight away.
        for (int tryTimes = 0; tryTimes < 3; ) {
            try {
                service = DeviceService.Stub.asInterface(DeviceManager3.getService(DeviceManager3.serviceName));
                deviceService = SystemService.Stub.asInterface(service.getSystemService());
                mifareOps = RfCard.Stub.asInterface(service.getRfCard());
                permissionChecker = PermissionService.PmStub.asInterface(service.getPM());
                cardService = KeyCommandService.Stub.asInterface(service.getKeyCommandService());
                DebugLog.debug("DAL_LIB_CL", "reBindIfneed return");
                return;
            } catch (Exception e) {
                e.printStackTrace();
                DebugLog.debug("DAL_LIB_CL", "reBindIfneed e is " + e);
            }
            tryTimes++;
            DebugLog.debug("DAL_LIB_CL", "reBindIfneed tryTimes=" + tryTimes);
            // This sleep also follows the third failure, so a fully failed rebind takes at least
            // about three seconds.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void rebindIfNeeded() {
        if (needsRebind()) {
            rebind();
        }
    }

    /**
     * Cleared at the start of every authenticateBlock call; while true, the polling loop exits
     * with SUCCESS and leaves outData as it is.
     */
    private boolean stopped = false;

    /**
     * Polls the reader until a card is detected, the timeout passes, or a remote call fails,
     * writing one status byte to outData[0] and 1 to outLen[0] on each of those paths. timeOut is
     * in milliseconds from entry; cardType, cardMode and packageName are only logged. The timeout
     * path closes the card and returns SUCCESS with byte 0x03, and a RemoteException closes it and
     * returns Fail with byte 0x01.
     */
    @Override
    public int authenticateBlock(byte cardType, int cardMode, int timeOut, byte[] outData, int[] outLen, String packageName) throws RemoteException {
        rebindIfNeeded();
        checkPermission("readCard", "customer");
        stopped = false;
        // cardOpen becomes true before any card is found, which is why the timeout and error paths
        // below clear it again.
        cardOpen = true;
        DebugLog.debug("DAL_LIB_CL", "readCard==cardType ==" + cardType + "cardMode" + cardMode + "timeOut" + timeOut + "packageName" + packageName);
        long startTime = System.currentTimeMillis();
        ReturnCode2 returnCode2;
        // Earlier detection data is discarded here, even if no card is found on this call.
        cardInfo = new GediResult();
        int result = -1;
        while (true) {
            // Prints the first outLen[0] bytes the caller passed in, so outLen[0] must not exceed
            // outData.length on this path.
            if (stopped) {
                stopped = true;
                byte[] data = new byte[outLen[0]];
                System.arraycopy(outData, 0, data, 0, outLen[0]);
                DebugLog.debug("DAL_LIB_CL", "outData ==" + HexUtil4.bytesToHex(data));
                returnCode2 = ReturnCode2.SUCCESS;
                break;
            }

            long endTime = System.currentTimeMillis();
            long validTime = endTime - startTime;
            // Checked before each presence poll: with timeOut 500, a card first present 600 ms
            // after entry is never read, and the call returns SUCCESS with 0x03.
            if (validTime > timeOut) {
                outData[0] = (byte) 0x03;
                outLen[0] = 1;
                mifareOps.close();
                cardOpen = false;
                returnCode2 = ReturnCode2.SUCCESS;
                break;
            }
            boolean flag;
            try {
                flag = mifareOps.isPresent();
                DebugLog.debug("DAL_LIB_CL", "flag ==" + flag);
                // No card yet: the loop goes straight back to the timeout check without waiting.
                if (!flag) {
                    continue;
                }

                // The timeout is not checked during this call, which can block up to 30 s, so the
                // total wait can exceed timeOut by that much.
                result = requestCardStatus(cardInfo);

                DebugLog.debug("DAL_LIB_CL", "bResult ==" + result);
                // Both 0 and -109 count as a detection, and getMifareType later reports -109 as
                // MULTI_CRAD; any other status polls again.
                if (result == 0 || -109 == result) {
                    int cardTypes = cardInfo.getCardType();
                    DebugLog.debug("DAL_LIB_CL", "type ==" + cardTypes);
                    // Maps the detected card type to the single status byte reported to the
                    // caller: type 81 gives 0x57, types 64 and 131 both give 0x47, and any type
                    // not listed gives 0x01.
                    switch (cardTypes) {
                        case 1:
                        case 2:
                        case 3:
                            outData[0] = 0x07;
                            outLen[0] = 1;
                            break;
                        case 80:
                        case 81:
                            outData[0] = 0x57;
                            outLen[0] = 1;
                            break;
                        case 64:
                            outData[0] = 0x47;
                            outLen[0] = 1;
                            break;
                        case 131:
                            outData[0] = 0x47;
                            outLen[0] = 1;
                            break;
                        case 255:
                            outData[0] = 0x27;
                            outLen[0] = 1;
                            break;
                        case 32:
                        case 130:
                            outData[0] = 0x37;
                            outLen[0] = 1;
                            break;
                        case 112:
                            outData[0] = (byte) 0x87;
                            outLen[0] = 1;
                            break;
                        default:
                            outData[0] = 0x01;
                            outLen[0] = 1;
                    }
                    returnCode2 = ReturnCode2.SUCCESS;
                    break;
                }else{
                    continue;
                }
            } catch (RemoteException e) {
                outData[0] = 0x01;
                outLen[0] = 1;
                mifareOps.close();
                cardOpen = false;
                e.printStackTrace();
                returnCode2 = ReturnCode2.Fail;
                break;
            }
        }
        return returnCode2.getValue();
    }

    /**
     * Runs a value operation on one block: operType 43 calls verify and 45 calls updateBlock, each
     * with operAmount converted by intToBytes, and any other operType skips the card and returns
     * Fail. The block number is cut to a byte, so 260 reaches block 4; operWriteNum is only
     * logged.
     */
    @Override
    public int configure(int operType, int operBlockNum, int operAmount, int operWriteNum) throws RemoteException {
        rebindIfNeeded();
        DebugLog.debug("DAL_LIB_CL", "m1CardValueOperation==operType =" + operType + "operBlockNum=" + operBlockNum + "operAmount=" + operAmount + "operWriteNum" + operWriteNum);
        checkPermission("m1CardValueOperation", "customer");
        int bSucess = -1;
        if (operType == 43) {
            bSucess = mifareOps.verify((byte) operBlockNum, HexUtil4.intToBytes(operAmount));
        } else if (operType == 45) {
            bSucess = mifareOps.updateBlock((byte) operBlockNum, HexUtil4.intToBytes(operAmount));
        }
        return bSucess == 0 ? ReturnCode2.SUCCESS.getValue() : ReturnCode2.Fail.getValue();
    }

    /**
     * Returns the raw writeBlock status, not a ReturnCode2 value; dataLen is only logged.
     */
    @Override
    public int writeBlock(int blockNum, int dataLen, byte[] inData) throws RemoteException {
        rebindIfNeeded();
        DebugLog.debug("DAL_LIB_CL", "m1CardWriteBlockData==blockNum =" + blockNum + "dataLen=" + dataLen + "inData=" + new String(inData));
        checkPermission("m1CardWriteBlockData", "customer");
        return mifareOps.writeBlock((byte) blockNum, inData);
    }

    /**
     * Passes the caller's buffer to writeBlock on the block given by tagId; ids outside 0 to 16
     * inclusive return Fail before any card call, and other results are the raw writeBlock status.
     */
    @Override
    public int readBlock(int tagId, byte[] outData) throws RemoteException {
        rebindIfNeeded();
        DebugLog.debug("DAL_LIB_CL", "NFCTagWriteBlock==tagId =" + tagId);
        checkPermission("NFCTagWriteBlock", "customer");
        if (tagId < 0 || tagId > 16) {
            return ReturnCode2.Fail.getValue();
        } else {
            return mifareOps.writeBlock((byte) tagId, outData);
        }
    }

    /**
     * Works only while cardOpen is true and returns Fail otherwise. getUid runs first and its
     * result is not kept. keyType 10 selects type 0, 11 selects type 1, and any other value falls
     * back to 0. The first keyLen bytes of key are copied, so keyLen above key.length throws. The
     * return value is the raw sendCommand status.
     */
    @Override
    public int exchangeApdu(int keyType, byte[] key, int keyLen, int bockNum, byte[] snData, int snLen) throws RemoteException {
        rebindIfNeeded();
        DebugLog.debug("DAL_LIB_CL", "m1CardKeyAuth==keyType =" + keyType + "keyLen=" + keyLen + "blockNum=" + bockNum + "sn=" + new String(snData) + "snLen =" + snLen);
        checkPermission("m1CardKeyAuth", "customer");
        DebugLog.debug("DAL_LIB_CL", "m1CardKeyAuth==" + cardOpen);
        ReturnCode2 returnCode2;
        if (cardOpen) {
            getUid();
            int nKeyType = 0;
            byte[] keyPacket = new byte[keyLen];
            byte[] snDataCard = new byte[4];

            System.arraycopy(key, 0, keyPacket, 0, keyLen);
            // key type 10 is key A, 11 is key B
            switch (keyType) {
                case 10:
                    nKeyType = 0;
                    break;
                case 11:
                    nKeyType = 1;
                    break;
            }

            // Exactly four serial bytes are copied as they are; for longer input the copy starts
            // at snLen - 5, so snLen 7 takes indices 2 to 5; for fewer than four the new buffer
            // keeps its initial zero bytes.
            if (snLen == 4) {
                System.arraycopy(snData, 0, snDataCard, 0, snLen);
            } else if (snLen > 4) {
                System.arraycopy(snData, snLen - 5, snDataCard, 0, 4);
            }

            DebugLog.debug("DAL_LIB_CL", HexUtil4.bytesToHexString(snDataCard));
            return mifareOps.sendCommand((byte) nKeyType, (byte) bockNum, keyPacket, snDataCard);
        } else {
            returnCode2 = ReturnCode2.Fail;
        }
        return returnCode2.getValue();
    }

    /**
     * Sends the outData bytes as the command and copies the reply into inData, with its length in
     * outLen[0]; a null reply returns Fail. operType and inLen are only logged, and inData must be
     * at least as long as the reply.
     */
    @Override
    public int transceive(int operType, byte[] outData, int inLen, byte[] inData, int[] outLen) throws RemoteException {
        rebindIfNeeded();
        DebugLog.debug("DAL_LIB_CL", "CLSendAPDU==cardMode =" + operType + "inData=" + new String(outData) + "inLen=" + inLen);
        checkPermission("CLSendAPDU", "customer");
        byte[] apduRet = mifareOps.transceive(outData);
        ReturnCode2 returnCode2;
        if (apduRet != null) {
            outLen[0] = apduRet.length;
            DebugLog.debug("DAL_LIB_CL", "apduRet" + HexUtil4.bytesToHexString(apduRet));
            System.arraycopy(apduRet, 0, inData, 0, apduRet.length);
            DebugLog.debug("DAL_LIB_CL", "outData" + HexUtil4.bytesToHexString(inData));
            returnCode2 = ReturnCode2.SUCCESS;
        } else {
            returnCode2 = ReturnCode2.Fail;
        }
        return returnCode2.getValue();
    }

    /**
     * On status 0 all 16 bytes are copied and outLen[0] becomes 16, so outData must hold at least
     * 16 bytes; on any other status outData is untouched and Fail is returned.
     */
    @Override
    public int readData(int bockNum, byte[] outData, int[] outLen) throws RemoteException {
        rebindIfNeeded();
        DebugLog.debug("DAL_LIB_CL", "m1CardReadBlockData==blocknum =" + bockNum);
        checkPermission("m1CardReadBlockData", "customer");
        byte[] dataBuffer = new byte[16];
        int returnCode =mifareOps.exchangeData((byte) bockNum, dataBuffer);
        ReturnCode2 returnCode2;
        if (returnCode == 0) {
            outLen[0] = 16;
            System.arraycopy(dataBuffer, 0, outData, 0, 16);
            returnCode2 = ReturnCode2.SUCCESS;
        } else {
            returnCode2 = ReturnCode2.Fail;
        }
        return returnCode2.getValue();
    }

    // Asks the key command service for the card status and blocks until the callback fills the result.
    public int requestCardStatus(GediResult result) throws RemoteException {
        // Slot, mode and the three payload bytes are fixed, so every call sends the same request
        // and only the reply varies.
        byte slot = 0x03;
        byte mode = 0x03;
        byte[] dataBytes = new byte[]{0x00, 0x11, 0x03};
        // A new latch per call lets this thread block until the callback has filled result; a late
        // callback from a timed-out request counts down only its own latch.
        CountDownLatch latch = new CountDownLatch(1);

        cardService.sendInstruction(6, (byte) 0x66,
                slot,
                mode,
                dataBytes, new InstructionSendDataCallback.Stub() {
                    @Override
                    public void onInstruction(byte status, byte[] data) throws RemoteException {
                        // Besides filling result, the callback writes the shared lastStatus and
                        // responseData fields, which loadKey's callback also writes.
                        lastStatus = status;
                        responseData = data;
                        result.setMode(ResultMode.MODE_DEFAULT);
                        result.setResultCode(status);
                        result.setData(data);
                        if (latch != null) {
                            latch.countDown();
                        }
                    }
                });
        try {
            // After 30 s without a callback the Fail value is returned and the caller's result is
            // left as it was.
            if (!latch.await(30, TimeUnit.SECONDS)) {
                return ReturnCode2.Fail.getValue();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return lastStatus;
    }

    /**
     * Maps status 0 from setParameters to SUCCESS and any other status to Fail.
     */
    @Override
    public int sendCommand(byte[] inData) throws RemoteException {
        rebindIfNeeded();
        DebugLog.debug("DAL_LIB_CL", "mifareUltralightCardAuth");
        checkPermission("mifareUltralightCardAuth", "customer");
        return mifareOps.setParameters(inData) == 0 ?
                ReturnCode2.SUCCESS.getValue() : ReturnCode2.Fail.getValue();
    }

    /**
     * Requires cardOpen; copies cardInfo's keyInfo without its final byte, the byte writeBytes
     * treats as sak. For a five-byte keyInfo, outLen[0] becomes 4 and bytes 0 to 3 are copied; a
     * null keyInfo returns Fail.
     */
    @Override
    public int sendRawCommand(byte[] outData, int[] outLen) throws RemoteException {
        rebindIfNeeded();
        checkPermission("getCardSNFunction", "customer");
        DebugLog.debug("DAL_LIB_CL", "getCardSNFunction==" + cardOpen);
        ReturnCode2 returnCode2;
        if (cardOpen) {
            byte[] snBuffer =cardInfo.getKeyInfo();
            if (snBuffer != null) {
                outLen[0] = snBuffer.length - 1;
                System.arraycopy(snBuffer, 0, outData, 0, outLen[0]);
                byte[] data = new byte[outLen[0]];
                System.arraycopy(outData, 0, data, 0, outLen[0]);
                DebugLog.debug("DAL_LIB_CL", "outData ==" + HexUtil4.bytesToHex(data));
                returnCode2 = ReturnCode2.SUCCESS;
            } else {
                returnCode2 = ReturnCode2.Fail;
            }
        } else {
            returnCode2 = ReturnCode2.Fail;
        }
        return returnCode2.getValue();
    }

    /**
     * For card types 0, 1, 2, 3 and 112 it calls readBlock with the type number itself; for any
     * other type it returns cardInfo's keyInfo. The result can be null, which writeBytes checks
     * for.
     */
    @Override
    public byte[] getUid() throws RemoteException {
        rebindIfNeeded();
        checkPermission("reset", "customer");
        byte[] dict;

        int type = cardInfo.getCardType();
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 112:
            case 0:
                dict = mifareOps.readBlock(cardInfo.getCardType());
                break;
            default:
                dict = cardInfo.getKeyInfo();
                break;
        }
        return dict;
    }

    /**
     * Adds (operType 43) or subtracts (any other operType) operAmount in software: the block is
     * read via exchangeData, changed in place and written back via writeBlock. A failed read skips
     * the write and returns Fail; otherwise the write status decides the result.
     */
    @Override
    public int setTimeout(int operType, int operBlockNum, int operAmount, int operWriteNum) throws RemoteException {
        rebindIfNeeded();
        checkPermission("ultralightCardValueOperation", "customer");
        byte[] data = new byte[16];
        int bSucess = mifareOps.exchangeData((byte) operBlockNum, data);
        if (bSucess == 0) {
            int value = 0;
            int overflow = 0;
            // the first four bytes hold the little-endian value; carry or borrow runs through all 16 bytes
            for (int i = 0; i < 16; i++) {
                if (i < 4) {
                    switch (operType) {
                        case 43:
                            // Byte i of operAmount goes into byte i of the block, low byte first:
                            // adding 0x20 to a block starting F0 00 gives 0x110, so byte 0 becomes
                            // 0x10 and a carry of 1 goes into byte 1.
                            value  = (data[i] & 0xFF)+((operAmount>>((i)*8)) & 0xFF) + overflow;
                            break;
                        default:
                            value = (data[i] & 0xFF)-( (operAmount>>((i)*8))  & 0xFF) - overflow;
                            break;
                    }
                } else {
                    switch (operType) {
                        case 43:
                            value = (data[i]&0xFF) + overflow;
                            break;
                        default:
                            value = (data[i]&0xFF) - overflow;
                            break;
                    }
                }

                // Any result outside 0 to 255 sets a carry or borrow for the next byte; the cast
                // keeps the low eight bits, so subtracting 0x10 from 0x05 gives -11, stored as
                // 0xF5 with a borrow of 1.
                overflow = (value > 0xff || value < 0) ? 1 : 0;
                data[i] = (byte) (value);
            }
            bSucess = mifareOps.writeBlock((byte) operBlockNum, data);
        }
        return bSucess != 0 ?
                ReturnCode2.Fail.getValue() : ReturnCode2.SUCCESS.getValue();
    }

    /**
     * Same 16-byte read as readData, with tagId cut to a byte as the block number.
     */
    @Override
    public int readTagBlock(int tagId, byte[] outData, int[] outLen) throws RemoteException {
        rebindIfNeeded();
        DebugLog.debug("DAL_LIB_CL", "NFCTagReadBlock==tagId =" + tagId);
        checkPermission("NFCTagReadBlock", "customer");
        byte[] dataBuffer = new byte[16];
        ReturnCode2 returnCode2;
        if (mifareOps.exchangeData((byte) tagId, dataBuffer) == 0) {
            outLen[0] = 16;
            System.arraycopy(dataBuffer, 0, outData, 0, 16);
            returnCode2 = ReturnCode2.SUCCESS;
        } else {
            returnCode2 = ReturnCode2.Fail;
        }
        return returnCode2.getValue();
    }

    /**
     * Needs cardOpen, a non-null keyInfo in cardInfo and a non-null getUid result, which becomes
     * the ats value; any missing piece returns Fail. The output starts with one byte giving the
     * record length, and outLen[0] is that length plus one.
     */
    @Override
    public int writeBytes(byte[] outData, int[] outLen) throws RemoteException {
        rebindIfNeeded();
        checkPermission("readContactlessInfo", "customer");
        ReturnCode2 returnCode2;
        DebugLog.debug("DAL_LIB_CL", "readContactlessInfo==" + cardOpen);
        if (cardOpen) {
            byte[] oldUid = cardInfo.getKeyInfo();
            byte[] innerUid = new byte[1];
            if (oldUid != null) {
                DebugLog.debug("DAL_LIB_CL", "readContactlessInfo==oldUid" + HexUtil4.bytesToHexString(oldUid));
                DebugLog.debug("DAL_LIB_CL", "readContactlessInfo==" + cardInfo.getCardType());
                String result = "";
                byte[] ats = getUid();
                if (ats != null) {
                    DebugLog.debug("DAL_LIB_CL", "readContactlessInfo==ats" + HexUtil4.bytesToHexString(ats));
                    byte[] atsLen = new byte[1];
                    atsLen[0] = (byte) ats.length;

                    // builds the tag/length/value record for the detected card type
                    switch (cardInfo.getCardType()) {
                        // After a 00 00 prefix these types encode tag 61 with atqa (length 02),
                        // tag 62 with one sak byte taken from the last keyInfo byte, tag 63 with
                        // ats, and tag 64 with the other keyInfo bytes as uid. With a 2-byte atqa,
                        // 5-byte keyInfo and 3-byte ats the record is 2 + 4 + 3 + 5 + 6 = 20
                        // bytes.
                        case 16:
                        case 96:
                        case 129:
                        case 32:
                        case 130:
                        case 131:
                        case 80:
                        case 81:
                            byte[] atqa = mifareOps.getUid();
                            if (atqa == null) {
                                returnCode2 = ReturnCode2.Fail;
                                return returnCode2.getValue();
                            }
                            DebugLog.debug("DAL_LIB_CL", "readContactlessInfo==atqa" + HexUtil4.bytesToHexString(atqa));
                            byte[] uid = new byte[oldUid.length - 1];
                            System.arraycopy(oldUid, 0, uid, 0, uid.length);
                            innerUid = new byte[1];
                            innerUid[0] = (byte) uid.length;

                            byte[] sak = new byte[1];
                            sak[0] = oldUid[oldUid.length - 1];
                            DebugLog.debug("DAL_LIB_CL", "readContactlessInfo==sak" + HexUtil4.bytesToHexString(sak));

                            result = "00" + "00" + "61" + "02" + HexUtil4.bytesToHexString(atqa) + "62" + "01" + HexUtil4.bytesToHexString(sak) + "63" + HexUtil4.bytesToHexString(atsLen) + HexUtil4.bytesToHexString(ats) + "64" + HexUtil4.bytesToHexString(innerUid) + HexUtil4.bytesToHexString(uid);
                            DebugLog.debug("DAL_LIB_CL", "readContactlessInfo==result" + result);
                            break;
                        // Produces the same layout as the group above.
                        case 128:
                        case 64:
                            atqa = mifareOps.getUid();
                            if (atqa == null) {
                                returnCode2 = ReturnCode2.Fail;
                                return returnCode2.getValue();
                            }
                            DebugLog.debug("DAL_LIB_CL", "readContactlessInfo==atqa" + HexUtil4.bytesToHexString(atqa));
                            uid = new byte[oldUid.length - 1];
                            System.arraycopy(oldUid, 0, uid, 0, uid.length);
                            byte[] len = new byte[1];
                            len[0] = (byte) uid.length;

                            sak = new byte[1];
                            sak[0] = oldUid[oldUid.length - 1];
                            DebugLog.debug("DAL_LIB_CL", "readContactlessInfo==sak" + HexUtil4.bytesToHexString(sak));

                            result = "00" + "00" + "61" + "02" + HexUtil4.bytesToHexString(atqa) + "62" + "01" + HexUtil4.bytesToHexString(sak) + "63" + HexUtil4.bytesToHexString(atsLen) + HexUtil4.bytesToHexString(ats) + "64" + HexUtil4.bytesToHexString(len) + HexUtil4.bytesToHexString(uid);
                            DebugLog.debug("DAL_LIB_CL", "readContactlessInfo==result" + result);
                            break;
                        // Type 2 needs at least four keyInfo bytes and no atqa: tag 51 holds 0x50
                        // followed by all of keyInfo, tag 52 its first four bytes, and tag 53 the
                        // ats value.
                        case 2:
                            uid = new byte[4];
                            System.arraycopy(oldUid, 0, uid, 0, 4);
                            innerUid = new byte[1];
                            innerUid[0] = (byte) uid.length;
                            sak = new byte[oldUid.length + 1];
                            sak[0] = (byte) 0x50;
                            System.arraycopy(oldUid, 0, sak, 1, oldUid.length);
                            result = "00" + "00" + "51" + HexUtil4.bytesToHexString(new byte[]{(byte) sak.length}) + HexUtil4.bytesToHexString(sak) + "52" + HexUtil4.bytesToHexString(innerUid) + HexUtil4.bytesToHexString(uid) + "53" + HexUtil4.bytesToHexString(atsLen) + HexUtil4.bytesToHexString(ats);
                            break;
                        // Type 1 uses tags 41 to 44 and, unlike the groups above, puts the whole
                        // keyInfo, last byte included, into tag 44.
                        case 1:
                            atqa = mifareOps.getUid();
                            if (atqa == null) {
                                returnCode2 = ReturnCode2.Fail;
                                return returnCode2.getValue();
                            }
                            innerUid = new byte[1];
                            innerUid[0] = (byte) oldUid.length;
                            sak = new byte[1];
                            sak[0] = oldUid[oldUid.length - 1];
                            result = "00" + "00" + "41" + "02" + HexUtil4.bytesToHexString(atqa) + "42" + "01" + HexUtil4.bytesToHexString(sak) + "43" + HexUtil4.bytesToHexString(atsLen) + HexUtil4.bytesToHexString(ats) + "44" + HexUtil4.bytesToHexString(innerUid) + HexUtil4.bytesToHexString(oldUid);
                            break;
                    }
                    // The hex string is decoded back to bytes and prefixed with its length in one
                    // byte; outData must have room for that length plus one.
                    int dataLen = HexUtil4.hexStringToBytes(result).length;
                    byte[] resultData = new byte[dataLen + 1];
                    resultData[0] = (byte) HexUtil4.hexStringToBytes(result).length;
                    System.arraycopy(HexUtil4.hexStringToBytes(result), 0, resultData, 1, resultData[0]);
                    System.arraycopy(resultData, 0, outData, 0, resultData.length);
                    outLen[0] = resultData.length;
                    DebugLog.debug("DAL_LIB_CL", "outData ==" + HexUtil4.bytesToHex(outData) + "length ==" + outLen[0]);
                    returnCode2 = ReturnCode2.SUCCESS;
                } else {
                    returnCode2 = ReturnCode2.Fail;
                }
            } else {
                returnCode2 = ReturnCode2.Fail;
            }

        } else {
            returnCode2 = ReturnCode2.Fail;
        }
        return returnCode2.getValue();
    }

    /**
     * Needs an open card. Reads it through getUid, then sends {60, 0} on slot 5, mode 2 and waits
     * at most 30 s. On status 0 it copies the reply data out.
     */
    @Override
    public int loadKey(int keyType, byte[] outData, int[] outLen) throws RemoteException {
        rebindIfNeeded();
        checkPermission("m0GetSignData", "customer");
        ReturnCode2 returnCode2;
        DebugLog.debug("DAL_LIB_CL", "m0GetSignData==" + cardOpen);
        if (cardOpen) {
            getUid();
            byte[] m0GetSignData = new byte[2];
            m0GetSignData[0] = 60;
            m0GetSignData[1] = 0;
            byte slot =0x05;
            byte mode =0x02;
            CountDownLatch latch = new CountDownLatch(1);
            cardService.sendInstruction(6, (byte) 0x66,
                    slot,
                    mode,
                    m0GetSignData, new InstructionSendDataCallback.Stub() {
                        @Override
                        public void onInstruction(byte status, byte[] data) throws RemoteException {
                            // This callback writes only the shared fields, not cardInfo, so a
                            // later getMifareType still classifies the detection result.
                            lastStatus = status;
                            responseData = data;
                            if (latch != null) {
                                latch.countDown();
                            }
                        }
                    });
            try {
                if (!latch.await(30, TimeUnit.SECONDS)) {
                    return ReturnCode2.Fail.getValue();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The whole reply is copied, so outData must be at least as long as it; outLen[0]
            // takes its length.
            if (lastStatus == 0) {
                int dataLen = responseData.length;
                outLen[0] = dataLen;
                System.arraycopy(responseData, 0, outData, 0, responseData.length);
                returnCode2 = ReturnCode2.SUCCESS;
            } else {
                returnCode2 = ReturnCode2.Fail;
            }
        } else {
            returnCode2 = ReturnCode2.Fail;
        }
        return returnCode2.getValue();
    }

    /**
     * Status -109 gives MULTI_CRAD, status 0 maps the first response byte, and any other status
     * gives UNKNOWN. The status and response from cardInfo are first copied into the shared
     * lastStatus and responseData fields.
     */
    @Override
    public MifareType getMifareType() throws RemoteException {
        rebindIfNeeded();
        checkPermission("getMifareType", "customer");
        lastStatus = cardInfo.getResultCode();
        responseData = cardInfo.getResponse();
        if (-109 == lastStatus) {
            return MifareType.MULTI_CRAD;
        } else if (lastStatus == 0) {
            if (responseData == null) {
                return MifareType.UNKNOWN;
            }
            // The local byte shadows the field. Bytes 0x00 to 0x07 map in order from CLASSIC_1K to
            // PLUS, so 0x01 gives CLASSIC_4K and 0x06 gives DESFIRE; 0x41 to 0x43 and any other
            // byte give UNKNOWN.
            byte responseData = this.responseData[0];
            if (responseData == 0x41 || responseData == 0x42 || responseData == 0x43) {
                return MifareType.UNKNOWN;
            } else if (responseData == 0x00) {
                return MifareType.CLASSIC_1K;
            }
            else if (responseData == 0x01) {
                    return MifareType.CLASSIC_4K;
            }
            else if (responseData == 0x02) {
                    return MifareType.ULTRALIGHT;
            }
            else if (responseData == 0x03) {
                    return MifareType.ULTRALIGHT_C;
            }
            else if (responseData == 0x04) {
                    return MifareType.ULTRALIGHT_EV1;
            }
            else if (responseData == 0x05) {
                    return MifareType.MINI;
            }
            else if (responseData == 0x06) {
                    return MifareType.DESFIRE;
            }
            else if (responseData == 0x07) {
                    return MifareType.PLUS;
            }
            else {
                return MifareType.UNKNOWN;
            }
        }
        return MifareType.UNKNOWN;
    }

}
