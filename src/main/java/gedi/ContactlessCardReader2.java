/*
 * Adapts a card reader reached through SdkBridge to the AbstractContactless API. It powers the
 * reader, polls for a card, authenticates to MIFARE-style cards, reads, writes and changes their
 * blocks, and exchanges APDUs. ISO_Polling gets a card-type code from the reader, rejects codes it
 * does not handle, and passes the code to getPollingInfo. getPollingInfo turns the reader's
 * response into ATQA, SAK, ATS, UID or type-B fields and stores the code in the static
 * lastCardType. Every MF_ method branches on lastCardType, so a successful ISO_Polling must come
 * before them, and PowerOff sets it back to 0. Reader failures become GediException, except in
 * resetEmvInto, which returns numeric status codes.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.AbstractContactless;
import br.com.alvonia.gedi.enums.GEDI_CL_e_ISO_Type;
import br.com.alvonia.gedi.enums.GEDI_CL_e_MF_KeyType;
import br.com.alvonia.gedi.enums.GEDI_CL_e_MF_Type;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_CL_st_ISO_PollingInfo;
import br.com.alvonia.gedi.structs.GEDI_CL_st_MF_Key;
import br.com.alvonia.gedi.structs.GEDI_CL_st_ResetEMVInfo;

import java.util.Arrays;

public class ContactlessCardReader2 extends AbstractContactless {
    private static final Logger log = Logger.getLogger(ContactlessCardReader2.class.getName());
    // Card type code from the last ISO polling; reset to 0 on power off.
    private static int lastCardType = 0x00;
    /**
     * Every card operation goes through this bridge. The class calls no other hardware API.
     */
    private SdkBridge reader;

    ContactlessCardReader2(SdkBridge reader, Context ctx) {
        this.reader = reader;
    }

    /**
     * Maps each MifareCardType constant one-to-one onto the GEDI constant with the same name. The
     * throw after the switch is reached only for a constant that no case lists.
     */
    private GEDI_CL_e_MF_Type toMifareType(MifareCardType cardType) throws GediException {
        switch (cardType) {
            case CLASSIC_1K:
                return GEDI_CL_e_MF_Type.CLASSIC_1K;
            case CLASSIC_4K:
                return GEDI_CL_e_MF_Type.CLASSIC_4K;
            case ULTRALIGHT:
                return GEDI_CL_e_MF_Type.ULTRALIGHT;
            case ULTRALIGHT_C:
                return GEDI_CL_e_MF_Type.ULTRALIGHT_C;
            case ULTRALIGHT_EV1:
                return GEDI_CL_e_MF_Type.ULTRALIGHT_EV1;
            case MINI:
                return GEDI_CL_e_MF_Type.MINI;
            case DESFIRE:
                return GEDI_CL_e_MF_Type.DESFIRE;
            case PLUS:
                return GEDI_CL_e_MF_Type.PLUS;
            case UNKNOWN:
                return GEDI_CL_e_MF_Type.UNKNOWN;
        }

        throw new GediException(GEDI_e_Ret.CL_ERROR, "Invalid mifare type" + cardType);
    }

    /**
     * Builds the polling result from two reader reads made in order. cryptoRead fills cardCSN with
     * dataLen[0] bytes, then cardReadEx fills aucOut. A parsed type-A or type-B response wins when
     * there is one. Otherwise the cardCSN bytes become the UID, and the switch on hType fills in
     * peType. A failure of either read throws CL_ERROR before lastCardType is touched.
     */
    private GEDI_CL_st_ISO_PollingInfo getPollingInfo(int hType) throws GediException {
        GEDI_CL_st_ISO_PollingInfo pollingInfo = new GEDI_CL_st_ISO_PollingInfo();
        log.debug("[getPollingInfo] start");

        byte[] cardCSN = new byte[100];
        int[] dataLen = new int[1];
        try {
            this.reader.cryptoRead(cardCSN, dataLen);
        } catch (Exception e) {
            e.printStackTrace();
            log.error("[getPollingInfo] getCardSNFunction() error: " + e);
            throw new GediException(GEDI_e_Ret.CL_ERROR, "[getPollingInfo] getCardSNFunction error.", e);
        }

        byte[] aucOut = new byte[256];
        int[] pashResult = new int[1];
        int ret;
        try {
            ret = this.reader.cardReadEx(aucOut, pashResult);
        } catch (Exception e) {
            e.printStackTrace();
            log.error("[getPollingInfo] readContactlessInfo() error: " + e);
            throw new GediException(GEDI_e_Ret.CL_ERROR, "[getPollingInfo] readContactlessInfo error.", e);
        }

        // lastCardType is stored before the type is resolved, so it is set even when the result
        // ends up as ERR.
        lastCardType = hType;
        byte[] uidByte = null;
        if (ret == 0) {
            // aucOut[0] is a signed byte, so a value above 127 reads as negative and fails the
            // check below. That sends control to the cardCSN fallback. The copy of lenByte bytes
            // from offset 3 stays inside the 256-byte buffer, since the largest accepted length is
            // 127.
            int lenByte = aucOut[0];
            if (3 < lenByte) {
                byte[] byteRespInfo = new byte[lenByte];
                System.arraycopy(aucOut, 3, byteRespInfo, 0, lenByte);
                // byteRespInfo starts at aucOut[3], so the parsers see this marker byte at their
                // index 0.
                if (aucOut[3] == 0x41) {
                    pollingInfo = parseTypeA(byteRespInfo);
                } else if (aucOut[3] == 0x51) {
                    pollingInfo = parseTypeB(byteRespInfo);
                }
            } else {
                // Used when the reader reports 3 or fewer bytes of info. The UID is then the
                // dataLen[0] bytes that cryptoRead returned.
                uidByte = new byte[dataLen[0]];
                System.arraycopy(cardCSN, 0, uidByte, 0, dataLen[0]);
                pollingInfo.abUID = uidByte;
            }
        } else {
            // A nonzero cardReadEx result discards everything, so peType stays null and the 0x07
            // branch below decides on ret alone.
            pollingInfo = new GEDI_CL_st_ISO_PollingInfo();
        }

        GEDI_CL_e_ISO_Type cardType = null;
        switch (hType) {
            case 0x07:
                log.debug("[IsoPolling]: NON-CONTACT IC");
                // Example with hType 0x07: when parseTypeA ran, peType is already A_4 and the
                // parsed result is returned unchanged. With ret -101 nothing was parsed, so the
                // type becomes B. With ret 0 and no parse, it becomes A_4.
                if (ret == 0 && pollingInfo.peType == null) {
                    cardType = GEDI_CL_e_ISO_Type.A_4;
                } else if (ret == -101 && pollingInfo.peType == null) {
                    cardType = GEDI_CL_e_ISO_Type.B;
                } else if (pollingInfo.peType != null) {
                    return pollingInfo;
                } else {
                    cardType = GEDI_CL_e_ISO_Type.ERR;
                }
                break;
            case 0x47:
                log.debug("[IsoPolling]: M1-S70");
                cardType = GEDI_CL_e_ISO_Type.A_4;
                break;
            case 0x57:
                log.debug("[IsoPolling]: MIFARE ULTRALIGHT");
                cardType = GEDI_CL_e_ISO_Type.A_3;
                break;
            case 0x37:
                log.debug("[IsoPolling]: M1-S50");
                cardType = GEDI_CL_e_ISO_Type.A_3;
                break;
            case 0x87:
                log.debug("[IsoPolling]: MIFARE DESFIRE");
                cardType = GEDI_CL_e_ISO_Type.A_3;
                break;
            // ISO_Polling passes only the five codes above, so this default is reached only from
            // other callers.
            default:
                cardType = GEDI_CL_e_ISO_Type.ERR;
        }

        pollingInfo.peType = cardType;
        return pollingInfo;
    }

    /**
     * Tests the 16-byte MIFARE Classic value-block layout. Bytes 0–3 must equal bytes 8–11 and be
     * the bitwise inverse of bytes 4–7. Byte 12 must equal byte 14 and be the inverse of bytes 13
     * and 15. Example: 05 00 00 00 | FA FF FF FF | 05 00 00 00 | 04 FB 04 FB passes. The block
     * must hold at least 16 bytes, or the index reads throw.
     */
    private boolean isValueBlock(byte[] block) {
        byte[] f = new byte[4];
        byte[] n = new byte[4];
        byte[] l = new byte[4];

        System.arraycopy(block, 0, f, 0, 4);
        System.arraycopy(block, 8, l, 0, 4);

        if (!Arrays.equals(f, l)) {
            return false;
        }

        System.arraycopy(block, 4, n, 0, 4);
        for (int i = 0; i < 4; i++) {
            // The compound assignment narrows the int result back to byte, so each byte has all
            // eight bits flipped. For example, 0xFA becomes 0x05.
            n[i] ^= 0xFFFFFFFF;
        }

        if (!Arrays.equals(f, n)) {
            return false;
        }
        if (block[12] != block[14]) {
            return false;
        }
        if (block[12] != (byte) ~block[13]) {
            return false;
        }
        return block[12] == (byte) ~block[15];
    }

    /**
     * Reads fixed offsets relative to the marker byte at index 0. ATQA is at 2–3 and SAK is at 6.
     * The ATS length is at 8, with the ATS itself from 9. The UID length sits one byte past the
     * end of the ATS. Example: an ATS length of 5 puts the ATS at 9–13, the UID length at 15 and
     * the UID from 16.
     */
    private GEDI_CL_st_ISO_PollingInfo parseTypeA(byte[] byteRespInfo) {
        GEDI_CL_st_ISO_PollingInfo pollingInfo = new GEDI_CL_st_ISO_PollingInfo();
        pollingInfo.peType = GEDI_CL_e_ISO_Type.A_4;

        pollingInfo.abATQA = new byte[2];
        pollingInfo.abATQA[0] = byteRespInfo[2];
        pollingInfo.abATQA[1] = byteRespInfo[3];

        pollingInfo.bSAK = byteRespInfo[6];

        int i = 8;
        int lenByte = byteRespInfo[i++];
        byte[] byteValue = new byte[lenByte];
        System.arraycopy(byteRespInfo, i, byteValue, 0, lenByte);
        pollingInfo.abATS = byteValue;

        // The +1 skips one byte between the ATS and the UID length.
        i += lenByte + 1;
        lenByte = byteRespInfo[i++];
        byteValue = new byte[lenByte];
        System.arraycopy(byteRespInfo, i, byteValue, 0, lenByte);
        pollingInfo.abUID = byteValue;

        return pollingInfo;
    }

    /**
     * The ATQB length is at index 1 and the ATQB bytes start at 2. A 4-byte PUPI starts at
     * 4+length, and the ATTRIB length follows one byte after the PUPI. Example: ATQB length 11
     * puts the ATQB at 2–12, the PUPI at 15–18, the ATTRIB length at 20 and the ATTRIB data from
     * 21.
     */
    private GEDI_CL_st_ISO_PollingInfo parseTypeB(byte[] byteRespInfo) {
        GEDI_CL_st_ISO_PollingInfo pollingInfo = new GEDI_CL_st_ISO_PollingInfo();
        pollingInfo.peType = GEDI_CL_e_ISO_Type.B;

        int i = 1;
        int lenByte = byteRespInfo[i++];

        byte[] byteValue = new byte[lenByte];
        System.arraycopy(byteRespInfo, 2, byteValue, 0, lenByte);
        pollingInfo.abATQB = byteValue;

        i = 4 + lenByte;
        lenByte = 4;
        byteValue = new byte[lenByte];
        System.arraycopy(byteRespInfo, i, byteValue, 0, lenByte);
        pollingInfo.abPUPI = byteValue;

        i += lenByte + 1;
        lenByte = byteRespInfo[i++];
        byteValue = new byte[lenByte];
        System.arraycopy(byteRespInfo, i, byteValue, 0, lenByte);
        pollingInfo.abATTRIBResp = byteValue;
        return pollingInfo;
    }

    @Override
    public GEDI_CL_st_ISO_PollingInfo ISO_Polling(int wTimeoutMs) throws GediException {
        byte[] sendData = new byte[1024];
        int[] len = new int[1];
        int ret;
        try {
            byte targetNum = (byte) CardCode2.CARD_TYPE_NORMAL.getValue();
            ret = this.reader.cardTransmit(targetNum, CardCode2.CARD_MODE_PICC.getValue(), wTimeoutMs, sendData, len, "Gedi");
            if (ret != 0) {
                // A reader result of -101 is reported as POWER_NO_BATTERY, and every other nonzero
                // result as CL_ERROR.
                if (ret == -101) {
                    throw new GediException(GEDI_e_Ret.POWER_NO_BATTERY, "[ISO_Polling] readCard returned " + ret);
                } else {
                    throw new GediException(GEDI_e_Ret.CL_ERROR, "[ISO_Polling] readCard returned " + ret);
                }
            }

            int hType = sendData[0] & 0xff;

            if (hType == 1) {
                throw new GediException(GEDI_e_Ret.CL_ERROR, "[ISO_Polling] error.");
            }
            if (hType == 39) {
                throw new GediException(11602, "[ISO_Polling] collision.");
            }
            if (hType != 0x07 && hType != 71 && hType != 87 && hType != 55 && hType != 135) {
                throw new GediException(11601, "[ISO_Polling] generic error.");
            }
            return getPollingInfo(hType & 0xff);
        } catch (GediException e){
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.CL_ERROR, "[ISO_Polling] Error.", e);
        }
    }

    @Override
    public void MF_Authentication(int ui8Block, GEDI_CL_st_MF_Key stKey, byte[] response) throws GediException {
        int keyType;
        byte abTmp[];
        int retVal;

        if (ContactlessCardReader2.lastCardType == 55 || ContactlessCardReader2.lastCardType == 71) {
            if (stKey.eType.equals(GEDI_CL_e_MF_KeyType.KEY_A)) {
                keyType = 65;
            } else {
                keyType = 66;
            }
            try {
                Log.i("MF_Authentication", "keyType: " + keyType);
                Log.i("MF_Authentication", "uiAddr: " + ui8Block);
                Log.i("MF_Authentication", "key.abValue: " + stKey.abValue);

                retVal = this.reader.cardCommandWithData(keyType, ui8Block, stKey.abValue.length, stKey.abValue, response.length, response);
                Log.i("MF_Authentication", "retVal: " + retVal);

                if (retVal != 0) {
                    throw new GediException(GEDI_e_Ret.CL_MF_AUTHENTICATE, "m1CardKeyAuth: " + retVal);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new GediException(GEDI_e_Ret.CL_ERROR, "m1CardKeyAuth:" + e.toString());
            }
        } else if (ContactlessCardReader2.lastCardType == 87) {
            boolean bRet = true;
            int counter = 0;
            abTmp = stKey.abValue;
            byte abAuthOut[] = new byte[100];
            int[] lenAuthOut = new int[1];
            retVal = -1;
            // Makes at most two attempts. The first sets bRet true, so the loop runs again unless
            // retVal is 0. The second sets bRet false, so the loop ends whatever the result.
            while (bRet) {
                counter++;
                bRet = counter < 2;
                try {
                    retVal = this.reader.cryptoExchange(abTmp, abTmp.length, abAuthOut, lenAuthOut);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    throw new GediException(GEDI_e_Ret.SYS_ERROR, "M0CardKeyAuth: " + e);
                }
                if (retVal == 0) {
                    bRet = false;
                }
            }

            // Success is judged by whether any output bytes came back, not by retVal. A zero
            // length throws even if an attempt returned 0.
            if (lenAuthOut[0] == 0) {
                log.debug("password verification failed.");
                throw new GediException(GEDI_e_Ret.CL_MF_AUTHENTICATE, "M0CardKeyAuth: " + retVal);
            }
            log.debug("OK. PACK: " + String.format("%02x", abAuthOut[0]));
        }
    }

    @Override
    public byte[] MF_BlockRead(int ui8Block) throws GediException {
        byte[] respData = new byte[128];
        byte[] data = new byte[100];
        int[] dataLen = new int[1];
        int[] len = new int[1];

        int retVal;
        if (lastCardType == 0x07) {
            // This branch catches only RemoteException, so the GediException for a nonzero retVal
            // reaches the caller directly.
            try {
                retVal = this.reader.cardCommandRead(ui8Block, data, dataLen);
                if (retVal != 0) {
                    throw new GediException(GEDI_e_Ret.CL_MF_ERROR, String.valueOf(retVal));
                }
                return Arrays.copyOfRange(data, 0, dataLen[0]);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "m1CardReadBlockData exception: ", e);
            }
        } else if (lastCardType == 55 || lastCardType == 71) {
            try {
                retVal = this.reader.cardCommandRead(ui8Block, data, dataLen);
                if (retVal != 0) {
                    throw new GediException(GEDI_e_Ret.CL_MF_ERROR, String.valueOf(retVal));
                }
                return Arrays.copyOfRange(data, 0, dataLen[0]);
            } catch (Exception e) {
                e.printStackTrace();
                throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "m1CardReadBlockData exception: ", e);
            }
        } else if (lastCardType == 87) {
            try {
                retVal = this.reader.cardExchangeEx(ui8Block, respData, len);
                if (retVal != 0) {
                    throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "NFCTagReadBlock ret: " + retVal);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "NFCTagReadBlock exception: ", e);
            }

            if (len[0] == 0) {
                return null;
            }

            return Arrays.copyOfRange(respData, 0, len[0]);
        }
        throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "Card not supported -1");
    }

    @Override
    public void MF_BlockWrite(int ui8Block, byte[] block) throws GediException {
        int retVal;
        if (lastCardType == 0x07 || lastCardType == 55 || lastCardType == 71) {
            // Preset so the message in the RemoteException path has a value even when the call
            // never returned.
            retVal = -1;
            try {
                retVal = this.reader.cardCommandBuffer(ui8Block, block.length, block);
                Log.i("MF_BlockWrite", "ret: " + retVal);
                if (retVal != 0) {
                    throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "m1CardReadBlockData:" + retVal);
                }
                log.debug("m1CardReadBlockData success.");
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "m1CardReadBlockData: " + retVal);
            }
        } else if (lastCardType == 87) {
            try {
                retVal = this.reader.cardReadBuffer(ui8Block, block);
                if (retVal != 0) {
                    throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "NFCTagWriteBlock ret: " + retVal);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "NFCTagWriteBlock exception: " + e.toString(), e);
            }
        } else {
            throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "Card not supported " + lastCardType);
        }
    }

    @Override
    public void MF_Decrement(int ui8Block, int value) throws GediException {
        if (ContactlessCardReader2.lastCardType == 55 || ContactlessCardReader2.lastCardType == 71) {
            try {
                int retVal = this.reader.cardCommand(45, ui8Block, value, ui8Block);
                log.debug("m1CardValueOperation success.");
                if (retVal != 0) {
                    throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "m1CardValueOperation: " + retVal);
                }
            } catch (RemoteException e) {
                throw new GediException(GEDI_e_Ret.CL_MF_ERROR, e.toString());
            }
        } else if (ContactlessCardReader2.lastCardType == 87) {
            int retVal;
            try {
                retVal = this.reader.cardCommandEx(45, ui8Block, value, ui8Block);
                if (retVal != 0) {
                    throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "ultralightCardValueOperation: " + retVal);
                }
                log.debug("ultralightCardValueOperation success.");
            } catch (RemoteException e) {
                throw new GediException(GEDI_e_Ret.CL_MF_ERROR, e.toString());
            }
        }
    }

    @Override
    public void MF_Increment(int ui8Block, int value) throws GediException {
        int retVal;
        if (ContactlessCardReader2.lastCardType == 55 || ContactlessCardReader2.lastCardType == 71) {
            try {
                retVal = this.reader.cardCommand(43, ui8Block, value, ui8Block);
                if (retVal != 0) {
                    throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "m1CardValueOperation: " + retVal);
                }
                log.debug("m1CardValueOperation success.");
            } catch (RemoteException e) {
                throw new GediException(GEDI_e_Ret.CL_MF_ERROR, e.toString());
            }
        } else if (ContactlessCardReader2.lastCardType == 87) {
            try {
                retVal = this.reader.cardCommandEx(43, ui8Block, value, ui8Block);
                if (retVal != 0) {
                    throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "ultralightCardValueOperation: " + retVal);
                }
                log.debug("ultralightCardValueOperation success.");
            } catch (RemoteException e) {
                throw new GediException(GEDI_e_Ret.CL_MF_ERROR, e.toString());
            }
        }
    }

    @Override
    public void MF_Restore(int wBlkSrc, int wBlkDest) throws GediException {
        if (ContactlessCardReader2.lastCardType == 55 || ContactlessCardReader2.lastCardType == 71) {
            byte[] origChangedBlock = MF_BlockRead(wBlkSrc);
            if (!isValueBlock(origChangedBlock)) {
                throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "Origin block not formatted as value block.");
            }
            MF_BlockWrite(wBlkDest, origChangedBlock);
        } else if (ContactlessCardReader2.lastCardType == 87) {
            throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "Not supported.");
        } else if (ContactlessCardReader2.lastCardType == 135) {
            throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "Not yet supported.");
        }
    }

    @Override
    public byte[] MF_SignatureGet(int ui8libGt16Bytes) throws GediException {
        byte[] sig = new byte[64];

        int[] lengthCounter = new int[1];
        boolean defer = true;
        int ret = 0;
        int numRetries = 0;

        while (defer && numRetries < 15) {
            try {
                ret = this.reader.cardExchangeLength(0, sig, lengthCounter);
                if (ret == 0) {
                    defer = false;
                } else {
                    numRetries++;
                    defer = true;
                    log.error("[MF_SignatureGet] Error, retVal: " + ret + ", numRetries: " + numRetries);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "[MF_SignatureGet] SDK exception:" + e);
            }
        }
        if (ret != 0) {
            throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "[MF_SignatureGet] Error, retVal: " + ret);
        }
        return Arrays.copyOf(sig, lengthCounter[0]);
    }

    @Override
    public void MF_Transfer(int ui8Block) throws GediException {
        throw new GediException(GEDI_e_Ret.CL_ERROR);
    }

    @Override
    public void PowerOff() throws GediException {
        int ret;
        try {
            lastCardType = 0;
            ret = this.reader.counterRead(CardCode2.CARD_NMODE_PICC.getValue(), CardCode2.CARD_READ_CLOSE.getValue());
            log.debug("[PowerOff] openCloseCardReader: " + ret);
            if (ret != 0) {
                throw new GediException(GEDI_e_Ret.CL_ERROR, "[PowerOff] openCloseCardReader ret=" + ret);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.CL_ERROR, "[PowerOff] Error.", e);
        }

    }

    @Override
    public void PowerOn() throws GediException {
        int ret;
        try {
            ret = this.reader.counterRead(CardCode2.CARD_NMODE_PICC.getValue(), CardCode2.CARD_READ_OPEN.getValue());
            log.debug("[PowerOn] openCloseCardReader: " + ret);
            if (ret != 0) {
                throw new GediException(GEDI_e_Ret.CL_ERROR, "[PowerOn] openCloseCardReader ret=" + ret);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.CL_ERROR, "[PowerOn] Error.", e);
        }
    }

    @Override
    public GEDI_CL_st_ResetEMVInfo ResetEMV() throws GediException {
        byte[] sendData = new byte[1024];
        int[] len = new int[1];

        int ret;

        GEDI_CL_st_ResetEMVInfo obj = new GEDI_CL_st_ResetEMVInfo();

        try {
            ret = this.reader.cardReadEx(sendData, len);
            if (ret != 0) {
                throw new GediException(GEDI_e_Ret.CL_ERROR, "[ResetEMV] readContactlessInfo ret=" + ret);
            }

            byte[] byteErrorInfo = new byte[len[0]];
            System.arraycopy(sendData, 0, byteErrorInfo, 0, len[0]);

            obj.abATR = byteErrorInfo;
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.SYS_ERROR, "[ResetEMV] Error.", e);
        }

        return obj;
    }

    @Override
    public byte[] SendAPDU(byte[] aucSBuf) throws GediException {
        try {
            log.debug("[SendAPDU] abSBuf={}", HexUtils.toHex(aucSBuf));
            byte[] ret = new byte[270];
            int[] len = new int[1];
            int retVal = this.reader.cardExchange(CardCode2.CARD_MODE_PICC.getValue(), aucSBuf, aucSBuf.length, ret, len);
            if (retVal != 0) {
                log.error("[SendAPDU] error. Return: " + retVal);
                throw new GediException(GEDI_e_Ret.CL_ERROR, "[SendAPDU] sendAPDU ret=" + retVal);
            }
            byte[] lenRet = new byte[len[0]];
            System.arraycopy(ret, 0, lenRet, 0, len[0]);

            log.debug("[SendAPDU] ret={}", HexUtils.toHex(lenRet));

            return lenRet;
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.SYS_ERROR, "[SendAPDU] Error.", e);
        }
    }

    @Override
    public int resetEmvInto(byte[] resetResponse, int[] responseLength){
        byte[] sendData = new byte[1024];
        int[] len = new int[1];

        int ret;

        try {
            ret = this.reader.cardReadEx(sendData, len);
            if (ret == 0) {
                if (resetResponse != null) {
                    System.arraycopy(sendData, 0, resetResponse, 0, len[0]);
                }
                if (responseLength != null) {
                    responseLength[0] = len[0];
                }
                return 0;
            }
            return 11600;
        } catch (Exception e) {
            e.printStackTrace();
            return 11400;
        }
    }
    
    @Override
    public GEDI_CL_e_MF_Type getMifareType() throws GediException {
        byte[] sendData = new byte[1024];
        int[] len = new int[1];
        try {
            byte targetNum = (byte)CardCode2.CARD_TYPE_NORMAL.getValue();
            this.reader.cardTransmit(targetNum, CardCode2.CARD_MODE_PICC.getValue(), 400, sendData, len, "Gedi");
            return toMifareType(this.reader.getMifareType());
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CL_MF_ERROR, e.toString());
        }
    }
}
