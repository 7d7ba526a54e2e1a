/*
 * Adapts MifareReader3 calls onto the CardReader2 service, turning its results into the int codes
 * and caller-supplied arrays the interface uses. readCard runs a card search and stores the
 * outcome in lastResponse and cardInfo. getCardSN, readContactlessInfo and getMifareType then read
 * that stored cardInfo, so they give -1 or UNKNOWN until a search has recorded a card. The block,
 * value, authentication and APDU calls go straight to the service; most copy a response into
 * outData only after checking that it fits, and set outLen[0] only on success.
 * ultralightValueOperation is built from tagReadBlock and tagWriteBlocks.
 */
package gedi;

import android.os.RemoteException;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MifareReader implements MifareReader3 {
    /**
     * Created on the first getInstance call and returned by every later one, so readCard's stored
     * state is shared by all callers.
     */
    static MifareReader instance = null;
    CardReader2 service;
    /**
     * Status bytes that readCard copies out. They are reset at the start of each search, then
     * replaced by the error code from onError or the card-type byte from onSuccess and onFailure.
     */
    byte[] lastResponse;
    /**
     * Card recorded by the last onSuccess or onFailure. It becomes null when each readCard starts
     * and stays null until one of those callbacks fires.
     */
    CardInfo cardInfo;

    /**
     * The constructor is private, so this is the only way to get an instance and every caller
     * shares one cardInfo.
     */
    public static MifareReader getInstance(){
        if (instance == null)
            instance = new MifareReader();
        return instance;
    }

    private MifareReader(){
        // Every block, value, authentication and APDU method uses this reference, taken once at
        // construction.
        service = CardReader2.getInstance();
    }

    /**
     * Returns null for a null array instead of calling HexUtils, so log lines can include missing
     * data.
     */
    private String toHex(byte[] data){
        if (data == null) return null;
        else return  HexUtils.toHex(data);
    }
    private void log(String data){
        LogUtil.writeLog("=="+data);
    }

    /**
     * Waits for success, error or timeOut + 2000 ms, then copies lastResponse into response and
     * its length into length[0]. Always returns 0, so the outcome is only in those bytes.
     * response must hold lastResponse.length bytes.
     */
    @Override
    public int readCard(byte cardType, int cardMode, int timeOut, byte[] response, int[] length, String output) throws RemoteException {
        log("readCard cardType:"+cardType+",cardMode:"+cardMode + ",timeOut:"+timeOut);
        // Reset before the search, so a search that gets no callback in time reports this default
        // and not an earlier card's byte.
        lastResponse = HexUtils.fromHex("0x03");
        cardInfo = null;
        // A latch with one count: onError or onSuccess releases it, and the first release wakes
        // the waiting thread.
        final CountDownLatch latch = new CountDownLatch(1);
        CardReader2.getInstance().searchCard(timeOut, new ResultCallback2() {
            // Error callback, which releases the wait. For example, error 5 is formatted as "05"
            // before it is turned into bytes.
            @Override
            public void onError(int error, String message) {
                log("==onFail error:"+error+",message:"+message);
                // If onFailure has already recorded a card, its type byte is kept and the error
                // code is dropped.
                if (cardInfo == null){
                    lastResponse= HexUtils.fromHex(String.format("%02X",error));
                }
                latch.countDown();
            }

            // Maps the detected type to one status byte; types without a case keep 0x07. For
            // example, CLASSIC_4K is formatted as "47".
            @Override
            public void onSuccess(MifareCardType type, byte[] uid, CardInfo info) {
                log("==onCardPass");
                int type_id = 0x07;
                switch (type){
                    case DESFIRE:
                        type_id = 0x87;
                        break;
                    case ULTRALIGHT:
                        type_id = 0x57;
                        break;
                    case CLASSIC_1K:
                        type_id = 0x37;
                        break;
                    case CLASSIC_4K:
                        type_id = 0x47;
                        break;
                    default:
                        break;
                }
                lastResponse= HexUtils.fromHex(String.format("%02X",type_id));

                LogUtil.writeLog("UID:"+HexUtils.toHex(info.uid));
                // Stored before countDown. CountDownLatch makes actions taken before countDown
                // visible after await returns, so readCard sees this card.
                cardInfo = info;
                latch.countDown();
            }

            // Records the same type byte and card as onSuccess but never counts the latch down.
            // readCard therefore keeps waiting for onError, onSuccess or the timeout.
            @Override
            public void onFailure(MifareCardType type, byte[] uid, CardInfo info) {
                log("==onReadData");
                int type_id = 0x07;
                switch (type){
                    case DESFIRE:
                        type_id = 0x87;
                        break;
                    case ULTRALIGHT:
                        type_id = 0x57;
                        break;
                    case CLASSIC_1K:
                        type_id = 0x37;
                        break;
                    case CLASSIC_4K:
                        type_id = 0x47;
                        break;
                    default:
                        break;
                }
                lastResponse= HexUtils.fromHex(String.format("%02X",type_id));
                LogUtil.writeLog("UID:"+HexUtils.toHex(info.uid));
                cardInfo = info;
            }

        });
        try {
            // The boolean from await is ignored. On timeout the code goes on and copies whatever
            // lastResponse holds, which is the default if no callback ran.
            latch.await(timeOut+2000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // An interrupt ends the wait early, and the copy below still runs.
            e.printStackTrace();
        }

        System.arraycopy(lastResponse,0,response,0,lastResponse.length);
        length[0] = lastResponse.length;

        return 0;
    }

    /**
     * operType is the operation character '-' or '+'; other values return -3. Negative arguments
     * or an exception return -1. blockNum is only range-checked, and the change applies to block
     * writeBlockNum by amount.
     */
    @Override
    public int valueOperation(int operType, int blockNum, int amount, int writeBlockNum) throws RemoteException {
        log("m1CardValueOperation operType:"+operType+",operblocknum:"+blockNum+",operAmount:"+amount+",operWriteNum:"+writeBlockNum);
        if (blockNum >=0 && writeBlockNum >= 0 && amount >=0){
            try {
                int ret;
                switch (operType){
                    // operType is compared with char codes, so the caller passes 45 for '-' and 43
                    // for '+'.
                    case '-':
                        ret = service.decreaseValue(writeBlockNum, amount);
                        break;
                    case '+':
                        ret = service.increaseValue(writeBlockNum, amount);
                        break;
                    default:
                        return -3;
                }
                log("m1CardValueOperation ret:"+ret);
                return ret;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * dataLen is only logged; all of data is passed on.
     */
    @Override
    public int writeBlock(int blockNum, int dataLen, byte[] data) throws RemoteException {
        log("m1CardWriteBlockData blockNum:"+blockNum+",dataLen:"+dataLen+",inData:"+toHex(data));
        // The service's return code is passed to the caller unchanged.
        int ret = service.writeBlock(blockNum,data);
        log("writeBlock:"+ret);
        return ret;
    }

    /**
     * Writes data four bytes per block into consecutive blocks from blockNum, each zero-padded to
     * 16 bytes. Write results are ignored and 0 is always returned. Empty input writes nothing.
     */
    @Override
    public int tagWriteBlocks(int blockNum, byte[] data) throws RemoteException {
        log("NFCTagWriteBlock tagId:"+blockNum);
        // One 16-byte buffer is reused for every block, so it is zeroed before each chunk. Only
        // bytes 0 to 3 ever carry data.
        byte[] block = new byte[16];
        int startIndex = 0;
        // The strict less-than leaves the last chunk, even a full four bytes, to the tail branch.
        // With 10 bytes, the loop fills blocks blockNum and blockNum+1, and the tail puts bytes 8-9
        // in blockNum+2.
        while (startIndex+4 < data.length){
            Arrays.fill(block,(byte) 0);
            System.arraycopy(data,startIndex,block,0,4);
            // Writes to the current block, then advances blockNum for the next chunk.
            service.writeBlock(blockNum++,block);
            startIndex += 4;
            log("while start:"+startIndex);
        }
        // For non-empty data the loop always stops with one to four bytes left, so this branch
        // runs. For example, with 8 bytes the loop writes bytes 0-3 and this branch writes bytes
        // 4-7.
        if (startIndex != data.length){
            log(" start:"+startIndex);
            Arrays.fill(block,(byte) 0);
            System.arraycopy(data,startIndex,block,0,data.length - startIndex);
            service.writeBlock(blockNum,block);
        }
        return 0;
    }

    /**
     * keyType 0x42 selects type 1 and every other value selects type 0; keyLen is only logged.
     */
    @Override
    public int keyAuth(int keyType, byte[] key, int keyLen, int blockNum, byte[] uid, int uidLen) throws RemoteException {
        log("m1CardKeyAuth keyType:"+keyType+",keyLen:"+keyLen+",blockNum:"+blockNum+",sn:"+toHex(uid)+",snLen:"+uidLen);
        int type = keyType == 0x42?1:0;
        int ret = service.authBlock(blockNum,type,key,uid,uidLen);
        log("authBlock:"+ret);
        return ret;
    }

    /**
     * inLen is only logged and all of inData is sent. If outData can't hold the whole
     * response, nothing is copied and -1 is returned.
     */
    @Override
    public int transceiveFrame(int cardMode, byte[] inData, int inLen, byte[] outData, int[] outLen) throws RemoteException {
        log("CLSendAPDU cardMode:"+cardMode + ",inData:"+ toHex(inData)+ ",inLen:"+inLen );
        // Unlike m0KeyAuth and m0GetSignData, this uses exchangeApduWithStatus and sends inData as
        // given, with no prefix byte.
        final byte[] rspData = service.exchangeApduWithStatus(inData);
        if (rspData == null){
            return -1;
        }
        if (outData == null || rspData.length > outData.length){
            log("rspData length "+rspData.length+" exceeds output buffer");
            return -1;
        }
        System.arraycopy(rspData,0,outData,0,rspData.length);
        // outLen[0] is set only on success; when -1 is returned it keeps whatever the caller put
        // there.
        outLen[0] = rspData.length;
        return 0;
    }

    /**
     * A length of 0 counts as success with outLen[0] = 0. Negative lengths are returned
     * unchanged.
     */
    @Override
    public int readBlock(int blockNum, byte[] outData, int[] outLen) throws RemoteException {
        log("m1CardReadBlockData blockNum:"+blockNum);
        // Scratch buffer for the service. A returned count above its 16 bytes is rejected below
        // rather than copied.
        byte[] result = new byte[16];
        int length = service.readBlock(blockNum,result);
        if (length>=0){
            if (length > result.length || outData == null || length > outData.length){
                log("block length "+length+" exceeds buffer");
                return -1;
            }
            LogUtil.logBytes("result：",result,length);
            System.arraycopy(result,0,outData,0,length);
            outLen[0] = length;
            LogUtil.logBytes("m1CardReadBlockData：",outData,length);
            return 0;
        }
        return length;
    }

    @Override
    public int m0KeyAuth(byte[] inData, int inLen, byte[] outData, int[] outLen) throws RemoteException {
        log("m0CardKeyAuth pinLen:"+ inLen);
        // The command is the prefix byte 0x1b followed by the first inLen bytes of inData, so
        // inLen 4 builds a 5-byte command. inData must hold at least inLen bytes, and a negative
        // inLen throws here.
        byte[] data = new byte[inLen+1];
        data[0]=0x1b;
        System.arraycopy(inData,0,data,1,inLen);
        byte[] outDataRsp = service.exchangeApdu(data);
        if (outDataRsp == null) {
            log("outDataRsp is NULL");
            return -1;
        }
        if (outData == null || outDataRsp.length > outData.length) {
            log("outDataRsp length "+outDataRsp.length+" exceeds output buffer");
            return -1;
        }
        System.arraycopy(outDataRsp,0,outData,0,outDataRsp.length);
        outLen[0] = outDataRsp.length;
        log("outDataRsp:"+ HexUtils.toHex(outDataRsp));
        return 0;
    }

    /**
     * Copies the UID from the last search; returns -1 when no card is recorded or outData is too
     * small.
     */
    @Override
    public int getCardSN(byte[] outData, int[] outLen) throws RemoteException {
        log("getCardSNFunction");
        if (cardInfo != null){
            if (cardInfo.uid == null || outData == null || cardInfo.uid.length > outData.length){
                log("uid length exceeds output buffer");
                return -1;
            }
            System.arraycopy(cardInfo.uid,0,outData,0,cardInfo.uid.length);
            outLen[0] = cardInfo.uid.length;
            return 0;
        }
        return -1;
    }

    /**
     * Reads block blockNum and takes its first four bytes as an unsigned big-endian number. Adds
     * or subtracts amount and writes the result to block writeBlockNum. Example: 00 00 01 00 is
     * 256, and '+' 10 gives 266, written as "0000010A".
     */
    @Override
    public int ultralightValueOperation(int operType, int blockNum, int amount, int writeBlockNum) throws RemoteException {
        log("ultralightCardValueOperation operType:"+operType+",operblocknum:"+blockNum+",operamount:"+amount+",operwritblocknum:"+writeBlockNum);
        if (blockNum >=0 && writeBlockNum >= 0  && amount >= 0){
            try {
                byte[] current = new byte[16];
                // tagReadBlock returns 0 both for a read of one or more bytes and for a service
                // count of 0. In the second case current stays all zeros and the stored value
                // counts as 0. A read shorter than four bytes leaves the rest of the value zero.
                int len = tagReadBlock(blockNum,current,new int[1]);
                if (len == 0){
                    byte[] values = new byte[4];
                    System.arraycopy(current,0,values,0,4);
                    // Four bytes give eight hex digits, so the value lies between 0 and 4294967295
                    // and fits a long with no sign issue.
                    long decValue = Long.parseLong(HexUtils.toHex(values),16);
                    switch (operType){
                        case '-':
                            decValue -= amount;
                            // Subtraction stops at zero: 5 minus 10 stores 0.
                            if (decValue < 0) decValue = 0;
                            break;
                        case '+':
                            decValue += amount;
                            break;
                        default:
                            return -3;
                    }
                    // %08X pads to eight hex digits, for example 7 becomes "00000007". Those four
                    // bytes go through tagWriteBlocks into block writeBlockNum, zero-padded to 16
                    // bytes.
                    byte[] data = HexUtils.fromHex(String.format("%08X",decValue));
                    int ret = tagWriteBlocks(writeBlockNum,data);
                    log("ultralightCardValueOperation ret:"+ret);
                    return ret;
                }else return len;
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Does the same read as readBlock with one difference: a service count of 0 returns 0 without
     * setting outLen[0], while readBlock sets it to 0. Negative counts are returned unchanged.
     */
    @Override
    public int tagReadBlock(int blockNum, byte[] outData, int[] outLen) throws RemoteException {
        log("NFCTagReadBlock tagId:"+blockNum);
        byte[] result = new byte[16];
        int length = service.readBlock(blockNum,result);
        if (length > 0){
            if (length > result.length || outData == null || length > outData.length){
                log("block length "+length+" exceeds buffer");
                return -1;
            }
            System.arraycopy(result,0,outData,0,length);
            outLen[0] = length;
            return 0;
        }
        return length;
    }

    /**
     * Encodes the recorded card as two zero bytes followed by tagged fields, each made of a
     * one-byte tag, a one-byte length and the bytes. The tags are 41 or 51 for ATQA, 42 for SAK
     * with length 1, 43 for ATS and 44 for UID. The record goes to outData after a leading count
     * byte.
     */
    @Override
    public int readContactlessInfo(byte[] outData, int[] outLen) throws RemoteException {
        log("readContactlessInfo");
        if (cardInfo == null){
            log("cardInfoResult is null");
            return -1;
        }
        // A missing ATS is written as tag 43 with length 00 and no bytes.
        int ats_len = cardInfo.ats == null?0:cardInfo.ats.length;
        if (cardInfo.atqa == null){
            log("cardInfoResult ATQA/B is null");
            return -1;
        }
        // A two-byte ATQA selects tag 41 and puts SAK and ATS before UID; any other length selects
        // 51 and puts UID first.
        boolean isTypeB = cardInfo.atqa.length == 2;
        StringBuilder builder = new StringBuilder("0000");
        if (isTypeB){
            builder.append("41");
            builder.append(String.format("%02X",cardInfo.atqa.length));
            builder.append(HexUtils.toHex(cardInfo.atqa));
            builder.append("4201");
            // sak is boxed as a Byte, which Formatter prints unsigned, so (byte) 0x88 becomes "88"
            // and not "FFFFFF88".
            builder.append(String.format("%02X",cardInfo.sak));
            builder.append("43");
            builder.append(String.format("%02X",ats_len));
            builder.append(cardInfo.ats!=null?HexUtils.toHex(cardInfo.ats):"");
            builder.append("44");
            // Unlike ats, uid is not null-checked here, so this method needs a recorded card with
            // a uid.
            builder.append(String.format("%02X",cardInfo.uid.length));
            builder.append(HexUtils.toHex(cardInfo.uid));
        }else{
            builder.append("51");
            builder.append(String.format("%02X",cardInfo.atqa.length));
            builder.append(HexUtils.toHex(cardInfo.atqa));
            builder.append("44");
            builder.append(String.format("%02X",cardInfo.uid.length));
            builder.append(HexUtils.toHex(cardInfo.uid));
            builder.append("4201");
            builder.append(String.format("%02X",cardInfo.sak));
            builder.append("43");
            builder.append(String.format("%02X",ats_len));
            builder.append(cardInfo.ats!=null?HexUtils.toHex(cardInfo.ats):"");
        }
        byte[] infos = HexUtils.fromHex(builder.toString());

        // The check allows for the record plus the leading count byte; outData is left untouched
        // when they don't fit.
        if (outData == null || infos.length + 1 > outData.length){
            log("card info length "+infos.length+" exceeds output buffer");
            return -1;
        }

        // The first byte counts the record minus its two leading zeros. With a 2-byte atqa, no ats
        // and a 4-byte uid, the record is 17 bytes, so outData[0] = 15 and outLen[0] = 18.
        outData[0] = (byte) (infos.length - 2);

        System.arraycopy(infos,0,outData,1,infos.length);
        log("Info="+HexUtils.toHexLimited(outData,infos.length + 1));

        outLen[0] = infos.length + 1;
        return 0;
    }

    /**
     * Sends 0x3c and the low eight bits of addr, so addr = 256 goes out as 0x00.
     */
    @Override
    public int m0GetSignData(int addr, byte[] outData, int[] outLen) throws RemoteException {
        log("m0GetSignData addr:"+addr);
        byte[] data = new byte[2];
        data[0]=0x3c;
        data[1]= (byte) addr;

        byte[] outDataRsp = service.exchangeApdu(data);
        if (outDataRsp == null) {
            log("outDataRsp is NULL");
            return -1;
        }
        if (outData == null || outDataRsp.length > outData.length) {
            log("outDataRsp length "+outDataRsp.length+" exceeds output buffer");
            return -1;
        }
        System.arraycopy(outDataRsp,0,outData,0,outDataRsp.length);
        outLen[0] = outDataRsp.length;
        log("outDataRsp:"+ HexUtils.toHex(outDataRsp));
        return 0;
    }

    @Override
    public MifareCardType getMifareType() throws RemoteException {
        log("getMifareType");
        // Gives UNKNOWN when readCard has recorded no card.
        if (cardInfo == null) return MifareCardType.UNKNOWN;
        log("extra:"+cardInfo.extra);
        byte[] atqa = cardInfo.atqa;
        try {
            // Reading atqa[0] and atqa[1] needs an ATQA of at least two bytes. A null or shorter
            // one throws inside the try and ends as UNKNOWN.
            MifareCardType mifareCardType = MifareTypeDetector.detectCardType(atqa[0], atqa[1], cardInfo.sak);
            // extra refines only ULTRALIGHT: 1 gives ULTRALIGHT_C, 2 gives ULTRALIGHT_EV1, and any
            // other value keeps ULTRALIGHT.
            if (MifareCardType.ULTRALIGHT == mifareCardType && 1 == cardInfo.extra) {
                mifareCardType = MifareCardType.ULTRALIGHT_C;
            }else if (MifareCardType.ULTRALIGHT == mifareCardType && 2 == cardInfo.extra) {
                mifareCardType = MifareCardType.ULTRALIGHT_EV1;
            }
            return mifareCardType;
        } catch (Exception e) {
            e.printStackTrace();
            return MifareCardType.UNKNOWN;
        }
    }
}
