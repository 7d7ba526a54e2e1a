/*
 * Drives a contactless card reader through a GediFacade so that it meets the AbstractContactless
 * contract: powering the field on and off, polling for a card, running MIFARE authentication,
 * block and value operations, and exchanging APDUs. ISO_Polling gets a card-type byte from the
 * reader. getPollingInfo then reads the serial number and contactless info, turns them into a
 * polling struct, and records the type in the static lastCardType. Every MF_ method switches on
 * that stored type to choose a reader call, so a successful poll must come before them, and
 * PowerOff resets the type to 0. Reader failures and non-zero return codes come back as
 * GediException with GEDI_e_Ret or numeric codes.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;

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

public class NfcCardReader extends AbstractContactless {
    private static final Logger logger = Logger.getLogger(NfcCardReader.class.getName());
    // Card type code of the last polled card, shared by all instances.
    private static int lastCardType = 0;

    /**
     * Every hardware call in this class goes through this facade, so it holds no card data of its
     * own.
     */
    private GediFacade reader;

    /**
     * The context argument is not kept or used.
     */
    NfcCardReader(GediFacade gediFacade, Context context) {
        this.reader = gediFacade;
    }

    /**
     * Maps the reader's own MIFARE type enum one-to-one onto the GEDI enum. A constant with no
     * case here reaches the throw, and a null argument makes the switch throw
     * NullPointerException.
     */
    private GEDI_CL_e_MF_Type toMifareType(MifareType mifareType) throws GediException {
        switch (mifareType) {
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
            default:
                throw new GediException(GEDI_e_Ret.CL_ERROR, "Invalid mifare type" + mifareType);
        }
    }

    /**
     * Builds the polling struct for a card that ISO_Polling has already accepted. It reads the
     * serial number and the raw contactless info, parses the info by its tag byte, and then
     * overrides peType from cardType. Both reads must succeed before lastCardType is updated, so a
     * failed read leaves the previous card type in place.
     */
    private GEDI_CL_st_ISO_PollingInfo getPollingInfo(int cardType) throws GediException {
        GEDI_CL_st_ISO_PollingInfo pollingInfo = new GEDI_CL_st_ISO_PollingInfo();
        logger.debug("[getPollingInfo] start");

        // The 100-byte serial buffer and the one-element length array are out-parameters that the
        // facade fills.
        byte[] cardSNBuffer = new byte[100];
        int[] cardSNLength = new int[1];

        try {
            reader.readCardData(cardSNBuffer, cardSNLength);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("[getPollingInfo] getCardSNFunction() error: " + e);
            throw new GediException(GEDI_e_Ret.CL_ERROR, "[getPollingInfo] getCardSNFunction error.", e);
        }

        byte[] contactlessInfo = new byte[1024];
        int[] size = new int[1];

        int result;
        try {
            // The same call serves as the ATR source in ResetEMV and resetEmvInto. Its return
            // value is kept because the 0x07 branch below tells type A from type B by it, 0 versus
            // -101.
            result = reader.computeChecksumAlt(contactlessInfo, size);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("[getPollingInfo] readContactlessInfo() error: " + e);
            throw new GediException(GEDI_e_Ret.CL_ERROR, "[getPollingInfo] readContactlessInfo error.", e);
        }

        // The MF_ methods read this static, so from this point every instance treats the card as
        // this type.
        lastCardType = cardType;
        logger.debug("[getPollingInfo] captured info: " + HexUtils.toHex(Arrays.copyOf(contactlessInfo, size[0])));
        if (0 == result) {
            // Byte 0 is the length of the info that starts at index 3, and more than 3 bytes are
            // needed to hold a tag and fields. For example, with a length of 20, info receives
            // contactlessInfo[3..22], and its first byte is the tag that picks the parser.
            int infoLength = contactlessInfo[0];
            if (3 < infoLength) {
                byte[] info = new byte[infoLength];
                System.arraycopy(contactlessInfo, 3, info, 0, infoLength);
                // This is the same byte as info[0]. 'A' selects the ISO 14443-4 type A layout, 'Q'
                // the type B layout, 'a' the type A level-3 layout, and any other tag marks the
                // result ERR.
                byte infoType = contactlessInfo[3];
                if ('A' == infoType) {
                    pollingInfo = parseTypeAInfo(info);
                } else if ('Q' == infoType) {
                    pollingInfo = parseTypeBInfo(info);
                } else if ('a' == infoType) {
                    pollingInfo = parseTypeA3Info(info);
                } else {
                    pollingInfo = new GEDI_CL_st_ISO_PollingInfo();
                    pollingInfo.peType = GEDI_CL_e_ISO_Type.ERR;
                }
            } else {
                // With a short info block, only the serial number read earlier is kept as the UID.
                // peType is left as the struct's default, which the 0x07 case below tests for
                // null.
                byte[] uidBuffer = new byte[cardSNLength[0]];
                System.arraycopy(cardSNBuffer, 0, uidBuffer, 0, cardSNLength[0]);
                pollingInfo.abUID = uidBuffer;
            }
        } else {
            // A non-zero info read gives an empty struct, so the UID is empty and the type comes
            // entirely from the switch below.
            pollingInfo = new GEDI_CL_st_ISO_PollingInfo();
        }

        GEDI_CL_e_ISO_Type ISOtype;
        // The reader's card-type code decides the final ISO type and overwrites whatever the
        // parser set. Only code 0x07 looks at the parsed data or the read result.
        switch (cardType) {
            /* Mifare Classic 1K */
            case 0x37:
                logger.debug("[IsoPolling]: M1-S50");
                ISOtype = GEDI_CL_e_ISO_Type.A_3;
                break;
            /* Mifare Ultralight */
            case 0x57:
                logger.debug("[IsoPolling]: MIFARE ULTRALIGHT");
                ISOtype = GEDI_CL_e_ISO_Type.A_3;
                break;
            /* Non-contact IC */
            case 0x07:
                logger.debug("[IsoPolling]: NON-CONTACT IC");
                // For the generic card code: with no parsed type, a result of 0 means A_4 and -101
                // means B. A type found by the parser is kept, and anything else is ERR.
                if (result == 0 && pollingInfo.peType == null) {
                    ISOtype = GEDI_CL_e_ISO_Type.A_4;
                    break;
                } else if (result == -101 && pollingInfo.peType == null) {
                    ISOtype = GEDI_CL_e_ISO_Type.B;
                    break;
                } else if (pollingInfo.peType != null) {
                    ISOtype = pollingInfo.peType;
                    break;
                }
                ISOtype = GEDI_CL_e_ISO_Type.ERR;
                break;
            /* Mifare Classic 4K */
            case 0x47:
                logger.debug("[IsoPolling]: M1-S70");
                ISOtype = GEDI_CL_e_ISO_Type.A_4;
                break;
            /* Mifare DESFIRE */
            case 0x87:
                logger.debug("[IsoPolling]: MIFARE DESFIRE");
                ISOtype = GEDI_CL_e_ISO_Type.A_3;
                break;
            default:
                ISOtype = GEDI_CL_e_ISO_Type.ERR;
        }
        pollingInfo.peType = ISOtype;
        return pollingInfo;
    }

    /**
     * Checks the MIFARE Classic value-block layout and needs at least 16 bytes. The value in bytes
     * 0-3 must equal bytes 8-11, and bytes 4-7 must be its bitwise inverse. The address byte 12
     * must equal byte 14, and bytes 13 and 15 must be its inverse. For example, 64 00 00 00 9B FF
     * FF FF 64 00 00 00 05 FA 05 FA passes.
     */
    private boolean isValueBlock(byte[] data) {
        byte[] tmp1 = new byte[4];
        byte[] tmp2 = new byte[4];
        byte[] tmp3 = new byte[4];
        System.arraycopy(data, 0, tmp1, 0, 4);
        System.arraycopy(data, 8, tmp3, 0, 4);
        if (!Arrays.equals(tmp1, tmp3)) {
            return false;
        }

        // The middle copy is inverted in place so that a plain array compare can check it against
        // the first copy.
        System.arraycopy(data, 4, tmp2, 0, 4);
        for (int i = 0; i < 4; i++) {
            tmp2[i] = (byte) ~tmp2[i];
        }
        if (!Arrays.equals(tmp1, tmp2)) {
            return false;
        }

        byte addr = data[12];
        if (addr != data[14]) {
            return false;
        }
        // The cast back to byte is needed because ~ widens to int. Without it, a negative address
        // such as 0xFA would never compare equal.
        if (addr != (byte) ~data[13]) {
            return false;
        }
        if (addr != (byte) ~data[15]) {
            return false;
        }

        return true;
    }

    /**
     * Parses a type A info record whose tag sits at info[0]. The ATQA bytes are at 2 and 3 and are
     * stored in reversed order. The SAK is at 6. After that come a length-prefixed ATS and a
     * length-prefixed UID.
     */
    private GEDI_CL_st_ISO_PollingInfo parseTypeAInfo(byte[] info) {
        GEDI_CL_st_ISO_PollingInfo pollingInfo = new GEDI_CL_st_ISO_PollingInfo();
        pollingInfo.peType = GEDI_CL_e_ISO_Type.A_4;

        pollingInfo.abATQA = new byte[2];
        pollingInfo.abATQA[1] = info[2];
        pollingInfo.abATQA[0] = info[3];

        // info[4], info[5] and info[7] are skipped here.
        pollingInfo.bSAK = info[6];

        // ATS length is at info[8] and its bytes follow. For example, with a length of 5, the ATS
        // occupies info[9..13].
        int pos = 8;
        int length = info[pos];
        byte[] aux = new byte[length];
        System.arraycopy(info, pos + 1, aux, 0, length);
        pollingInfo.abATS = aux;

        // This skips the ATS plus one separator byte. With a length of 5, pos becomes 15, the UID
        // length is info[15], and the UID starts at info[16].
        pos += length + 2;
        length = info[pos];
        aux = new byte[length];
        System.arraycopy(info, pos + 1, aux, 0, length);
        pollingInfo.abUID = aux;
        return pollingInfo;
    }

    /**
     * Parses a type B record, with tag 'Q' at info[0], into ATQB, PUPI and ATTRIB response. Each
     * is located by walking forward from the previous length byte.
     */
    private GEDI_CL_st_ISO_PollingInfo parseTypeBInfo(byte[] info) {
        GEDI_CL_st_ISO_PollingInfo pollingInfo = new GEDI_CL_st_ISO_PollingInfo();
        pollingInfo.peType = GEDI_CL_e_ISO_Type.B;

        // ATQB length is at info[1] and its bytes follow. For example, with a length of 11, the
        // ATQB occupies info[2..12].
        int start = 1;
        int length = info[start];
        byte[] aux = new byte[length];
        System.arraycopy(info, start + 1, aux, 0, length);
        pollingInfo.abATQB = aux;

        // This jumps past the ATQB and two more bytes. With a length of 11, start goes 14 and then
        // 15, so the 4-byte PUPI is info[15..18].
        start += length + 2;
        start++;
        aux = new byte[4];
        System.arraycopy(info, start, aux, 0, 4);
        pollingInfo.abPUPI = aux;

        // This steps past the PUPI and one more byte. With a length of 11, the ATTRIB length is
        // info[20] and its bytes start at info[21].
        start += 4;
        start++;
        length = info[start];
        aux = new byte[length];
        System.arraycopy(info, start + 1, aux, 0, length);
        pollingInfo.abATTRIBResp = aux;

        return pollingInfo;
    }

    /**
     * This layout matches parseTypeAInfo byte for byte. Only the resulting type, A_3, differs.
     */
    private GEDI_CL_st_ISO_PollingInfo parseTypeA3Info(byte[] info) {
        GEDI_CL_st_ISO_PollingInfo pollingInfo = new GEDI_CL_st_ISO_PollingInfo();
        pollingInfo.peType = GEDI_CL_e_ISO_Type.A_3;

        pollingInfo.abATQA = new byte[2];
        pollingInfo.abATQA[1] = info[2];
        pollingInfo.abATQA[0] = info[3];
        pollingInfo.bSAK = info[6];

        int pos = 8;
        int length = info[pos];
        byte[] aux = new byte[length];
        System.arraycopy(info, pos + 1, aux, 0, length);
        pollingInfo.abATS = aux;

        pos += length + 2;
        length = info[pos];
        aux = new byte[length];
        System.arraycopy(info, pos + 1, aux, 0, length);
        pollingInfo.abUID = aux;

        return pollingInfo;
    }

    /**
     * Starts a card read in PICC mode and accepts only card types 0x07, 0x37, 0x47, 0x57 and 0x87.
     * The accepted type is passed to getPollingInfo, which stores it for the MF_ operations.
     */
    @Override
    public GEDI_CL_st_ISO_PollingInfo ISO_Polling(int ISO_Card_Mode) throws GediException {
        byte[] usrCardInputBuffer = new byte[1024];
        int[] usrCardOutputLength = new int[1];
        try {
            // The 1024-byte buffer receives the reader's response, and its first byte is the card
            // type. A result of -101 is reported as POWER_NO_BATTERY rather than CL_ERROR.
            int result = reader.transceive((byte) CardCode3.CARD_TYPE_NORMAL.getValue(), CardCode3.CARD_MODE_PICC.getValue(), ISO_Card_Mode, usrCardInputBuffer, usrCardOutputLength, "Gedi");
            if (0 != result) {
                if (-101 == result) {
                    throw new GediException(GEDI_e_Ret.POWER_NO_BATTERY, "[ISO_Polling] readCard returned " + result);
                } else {
                    throw new GediException(GEDI_e_Ret.CL_ERROR, "[ISO_Polling] readCard returned " + result);
                }
            }

            // Masking makes the signed byte unsigned so that the hex cases match. For example,
            // (byte) 0x87 is -121, and masked it becomes 135, which is 0x87.
            int cardType = usrCardInputBuffer[0] & 0xFF;
            switch (cardType) {
                case 0x07:
                case 0x37:
                case 0x47:
                case 0x57:
                case 0x87:
                    break;
                case 0x01:
                    throw new GediException(GEDI_e_Ret.CL_ERROR, "[ISO_Polling] error.");
                // The numeric codes 11602 for a collision and 11601 for any other type let callers
                // tell these outcomes apart from a plain CL_ERROR.
                case 0x27:
                    throw new GediException(11602, "[ISO_Polling] collision.");
                default:
                    throw new GediException(11601, "[ISO_Polling] generic error.");
            }

            return getPollingInfo(usrCardInputBuffer[0] & 0xFF);
        } catch (GediException ge) {
            throw ge;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new GediException(GEDI_e_Ret.CL_ERROR, "[ISO_Polling] Error.", ex);
        }
    }

    /**
     * The route depends on the last polled card type. Classic 1K and 4K use operateBlock with the
     * key and authData. Ultralight uses only the key bytes. DESFIRE, 0x07 and an unpolled state
     * return without doing anything or raising an error.
     */
    @Override
    public void MF_Authentication(int addr, GEDI_CL_st_MF_Key key, byte[] authData) throws GediException {
        switch (lastCardType) {
            /* Mifare S50 or S70 */
            case 0x37:
            case 0x47: {
                // KEY_A is passed as 10, and every other key type as 11.
                int keyType = key.eType.equals(GEDI_CL_e_MF_KeyType.KEY_A) ? 10 : 11;
                try {
                    int result = reader.operateBlock(keyType, addr, key.abValue.length, key.abValue, authData.length, authData);
                    if (0 != result) {
                        throw new GediException(GEDI_e_Ret.CL_MF_AUTHENTICATE, "m1CardKeyAuth: " + result);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    throw new GediException(GEDI_e_Ret.CL_ERROR, "m1CardKeyAuth:" + e.toString());
                }
                break;
            }
            /* Mifare Ultralight */
            case 0x57: {
                byte[] abValue = key.abValue;
                boolean sucess = false;
                // Allows at most two attempts. A non-zero result causes a retry, but a
                // RemoteException ends the loop at once with an error.
                for (int i = 0; !sucess && i < 2; ++i) {
                    try {
                        int result = this.reader.computeChecksum(abValue);
                        if (0 == result) {
                            sucess = true;
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        throw new GediException(GEDI_e_Ret.CL_MF_AUTHENTICATE, "M0CardKeyAuth: " + e);
                    }
                }
                if (!sucess) {
                    throw new GediException(GEDI_e_Ret.CL_MF_AUTHENTICATE, "M0CardKeyAuth failed.");
                }
                break;
            }
            /* Mifare DESFIRE */
            case 0x87:
                break;
            default:
                break;
        }
    }

    /**
     * Reads a block by the last polled type. Types 0x07, 0x37 and 0x47 use readCardBytes and
     * Ultralight uses readBytesAlt. Any other type, including 0 after PowerOff, is rejected.
     */
    @Override
    public byte[] MF_BlockRead(int addr) throws GediException {
        int[] responseLen = new int[1];
        byte[] responseBuffer = new byte[128];
        int[] blockLen = new int[1];
        byte[] blockBuffer = new byte[100];
        switch (lastCardType) {
            /* Non-contact IC */
            case 0x07:
                // A non-zero result raises a GediException, which this RemoteException catch does
                // not intercept, so the caller gets that code directly.
                try {
                    int result = reader.readCardBytes(addr, blockBuffer, blockLen);
                    if (0 != result) {
                        throw new GediException(GEDI_e_Ret.CL_MF_ERROR, String.valueOf(result));
                    }
                    return Arrays.copyOfRange(blockBuffer, 0, blockLen[0]);
                } catch (RemoteException e) {
                    // A RemoteException is only printed here. Control then leaves the switch and
                    // reaches the final "read failed" throw.
                    e.printStackTrace();
                }
                break;
            /* Mifare Ultralight */
            case 0x57:
                try {
                    int result = reader.readBytesAlt(addr, responseBuffer, responseLen);
                    if (0 != result) {
                        throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "NFCTagReadBlock ret: " + result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "NFCTagReadBlock exception: ", e);
                }
                // For Ultralight, a successful read with zero length returns null rather than an
                // empty array.
                if (responseLen[0] == 0) {
                    return null;
                }
                return Arrays.copyOfRange(responseBuffer, 0, responseLen[0]);
            /* Mifare Classic 1K or 4K */
            case 0x37:
            case 0x47:
                // The catch below takes every Exception, including the non-zero-result
                // GediException thrown here. For Classic cards, callers therefore see
                // "m1CardReadBlockData exception" with the result code exception as its cause.
                try {
                    int result = reader.readCardBytes(addr, blockBuffer, blockLen);
                    if (0 != result) {
                        throw new GediException(GEDI_e_Ret.CL_MF_ERROR, String.valueOf(result));
                    }
                    return Arrays.copyOfRange(blockBuffer, 0, blockLen[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "m1CardReadBlockData exception: ", e);
                }
            default:
                throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "Card not supported -1");
        }

        // This is reached only from the 0x07 branch after a RemoteException.
        throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "[MF_BlockRead] read failed.");
    }

    /**
     * Adds value to the block through command code 43, passing addr as both source and
     * destination. The break on success leaves the switch. Types with no case, such as 0x07 or 0,
     * do nothing.
     */
    @Override
    public void MF_Increment(int addr, int value) throws GediException {
        switch (lastCardType) {
            /* Mifare Classic 1K or 4K */
            case 0x37:
            case 0x47: {
                try {
                    int result = reader.runCommand(43, addr, value, addr);
                    if (0 == result) {
                        logger.debug("m1CardValueOperation success.");
                        break;
                    } else {
                        throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "m1CardValueOperation: " + result);
                    }
                } catch (RemoteException e) {
                    throw new GediException(GEDI_e_Ret.CL_MF_ERROR, e.toString());
                }
            }
            /* Mifare Ultralight */
            case 0x57: {
                try {
                    int res = 0;
                    res = reader.runCommandAlt(43, addr, value, addr);
                    if (0 == res) {
                        logger.debug("ultralightCardValueOperation success.");
                        break;
                    } else {
                        throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "ultralightCardValueOperation: " + res);
                    }
                } catch (RemoteException e) {
                    throw new GediException(GEDI_e_Ret.CL_MF_ERROR, e.toString());
                }
            }
            /* Mifare DESFIRE */
            case 0x87:
                // DESFIRE value operations are accepted without calling the reader.
                break;
        }

    }

    /**
     * Subtracts through command code 45, with the same argument layout and card routing as
     * MF_Increment.
     */
    @Override
    public void MF_Decrement(int addr, int value) throws GediException {
        switch (lastCardType) {
            /* Mifare Classic 1K or 4K */
            case 0x37:
            case 0x47: {
                try {
                    int result = reader.runCommand(45, addr, value, addr);
                    logger.debug("m1CardValueOperation success.");
                    if (0 != result) {
                        throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "m1CardValueOperation: " + result);
                    }
                } catch (RemoteException e) {
                    throw new GediException(GEDI_e_Ret.CL_MF_ERROR, e.toString());
                }
                break;
            }
            /* Mifare Ultralight */
            case 0x57: {
                try {
                    int res = reader.runCommandAlt(45, addr, value, addr);
                    if (0 == res) {
                        logger.debug("ultralightCardValueOperation success.");
                        break;
                    } else {
                        throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "ultralightCardValueOperation: " + res);
                    }
                } catch (RemoteException e) {
                    throw new GediException(GEDI_e_Ret.CL_MF_ERROR, e.toString());
                }
            }
            /* Mifare DESFIRE */
            case 0x87:
                break;
        }

    }

    /**
     * Copies a Classic value block by reading srcAddr, checking its layout, and writing the same
     * 16 bytes to dstAddr. The address bytes are therefore copied from the source as well. Types
     * with no case, such as 0x07 or 0, do nothing and raise no error.
     */
    @Override
    public void MF_Restore(int srcAddr, int dstAddr) throws GediException {
        byte[] dataRead;
        switch (lastCardType) {
            /* Mifare Ultralight */
            case 0x57:
                throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "Not supported.");
            /* Mifare Classic 1K or 4K */
            case 0x37:
            case 0x47: {
                dataRead = MF_BlockRead(srcAddr);
                // MF_BlockRead can return null only for Ultralight, and Ultralight has already
                // been rejected above, so dataRead here is an array. isValueBlock needs it to be
                // at least 16 bytes.
                boolean valueBlock = isValueBlock(dataRead);
                if (valueBlock) {
                    MF_BlockWrite(dstAddr, dataRead);
                } else {
                    throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "Origin block not formatted as value block.");
                }
                break;
            }
            /* Mifare DESFIRE */
            case 0x87:
                throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "Not yet supported.");
        }
    }

    /**
     * Writes a block with the call that matches the last polled type. Every type other than
     * Ultralight and Classic 1K/4K, including 0x07 and DESFIRE, is rejected.
     */
    @Override
    public void MF_BlockWrite(int addr, byte[] data) throws GediException {
        // Starts at -1 so that a RemoteException thrown before writeBlock returns shows -1 in the
        // message.
        int result = -1;
        switch (lastCardType) {
            /* Mifare Ultralight */
            case 0x57:
                try {
                    // The generic catch below also wraps the non-zero-result exception thrown
                    // here, so the code reaches callers only inside the message text.
                    result = reader.transmitCardData(addr, data);
                    if (0 != result) {
                        throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "NFCTagWriteBlock ret: " + result);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "NFCTagWriteBlock exception: " + e.toString(), e);
                }
                break;

            /* Mifare Classic 1K or 4K */
            case 0x37:
            case 0x47:
                try {
                    result = reader.writeBlock(addr, data.length, data);
                    if (0 != result) {
                        throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "m1CardReadBlockData:" + result);
                    }
                    logger.debug("m1CardReadBlockData success.");

                } catch (RemoteException e) {
                    e.printStackTrace();
                    throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "m1CardReadBlockData: " + result);
                }
                break;
            default:
                throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "Card not supported -1");
        }
    }

    /**
     * Reads with readBytes regardless of card type, retrying on non-zero results up to 15 attempts
     * in total. An exception from the facade aborts at once. On success, exactly bufferSize[0]
     * bytes of the 64-byte buffer are returned.
     */
    @Override
    public byte[] MF_SignatureGet(int addr) throws GediException {
        byte[] destinyBuffer = new byte[64];
        int[] bufferSize = new int[1];
        boolean retry = true;
        int numRetries = 0;
        while (retry && numRetries < 15) {
            try {
                int retval = this.reader.readBytes(addr, destinyBuffer, bufferSize);
                if (0 == retval) {
                    retry = false;
                } else {
                    numRetries++;
                    logger.error("[MF_SignatureGet] Error, retVal: " + retval + ", numRetries: " + numRetries);
                    retry = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "[MF_SignatureGet] SDK exception:" + e);
            }
        }
        // retry is still true only when all 15 attempts returned non-zero, so the message then
        // reports 15.
        if (retry) {
            throw new GediException(GEDI_e_Ret.CL_MF_ERROR, "[MF_SignatureGet] read failed after " + numRetries + " retries.");
        }
        return Arrays.copyOf(destinyBuffer, bufferSize[0]);
    }

    /**
     * Always throws CL_ERROR, whatever the card or address.
     */
    @Override
    public void MF_Transfer(int addr) throws GediException {
        throw new GediException(GEDI_e_Ret.CL_ERROR);
    }

    /**
     * Closes the PICC reader. The catch also wraps this method's own non-zero-return exception, so
     * callers always see "[PowerOff] Error." with the detail in the cause.
     */
    @Override
    public void PowerOff() throws GediException {
        try {
            // This is cleared before the close call, so a failed close still leaves the MF_
            // methods behaving as if no card had been polled.
            lastCardType = 0;
            int ret = reader.setSettingPair(CardCode3.CARD_NMODE_PICC.getValue(), CardCode3.CARD_READ_CLOSE.getValue());
            logger.debug("[PowerOff] openCloseCardReader: " + ret);
            if (0 != ret) {
                throw new GediException(GEDI_e_Ret.CL_ERROR, "[PowerOff] openCloseCardReader ret=" + ret);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.CL_ERROR, "[PowerOff] Error.", e);
        }
    }

    /**
     * Opens the PICC reader and leaves lastCardType as it is. A new ISO_Polling is what refreshes
     * the card type.
     */
    @Override
    public void PowerOn() throws GediException {
        try {
            int ret = reader.setSettingPair(CardCode3.CARD_NMODE_PICC.getValue(), CardCode3.CARD_READ_OPEN.getValue());
            logger.debug("[PowerOn] openCloseCardReader: " + ret);
            if (0 != ret) {
                throw new GediException(GEDI_e_Ret.CL_ERROR, "[PowerOn] openCloseCardReader ret=" + ret);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.CL_ERROR, "[PowerOn] Error.", e);
        }
    }

    /**
     * Returns the raw contactless info bytes as the ATR, trimmed to the reported size. Every
     * failure, including a non-zero read result, surfaces as SYS_ERROR with the original as its
     * cause.
     */
    @Override
    public GEDI_CL_st_ResetEMVInfo ResetEMV() throws GediException {
        GEDI_CL_st_ResetEMVInfo resetEMVInfo = new GEDI_CL_st_ResetEMVInfo();
        try {
            byte[] contactlessInfo = new byte[1024];
            int[] size = new int[1];
            int result = reader.computeChecksumAlt(contactlessInfo, size);
            if (0 != result) {
                throw new GediException(GEDI_e_Ret.CL_ERROR, "[ResetEMV] readContactlessInfo ret=" + result);
            }

            byte[] buffer = new byte[size[0]];
            System.arraycopy(contactlessInfo, 0, buffer, 0, size[0]);
            resetEMVInfo.abATR = buffer;
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.SYS_ERROR, "[ResetEMV] Error.", e);
        }
        return resetEMVInfo;
    }

    /**
     * Sends an APDU in PICC mode and returns exactly the number of response bytes the reader
     * reports, out of a 270-byte buffer. Both a non-zero return and a facade exception end up as
     * SYS_ERROR.
     */
    @Override
    public byte[] SendAPDU(byte[] abSBuf) throws GediException {
        try {
            logger.debug("[SendAPDU] abSBuf={}", HexUtils.toHex(abSBuf));
            byte[] apduResponse = new byte[270];
            int[] apduResponseLength = new int[1];

            int retVal = reader.exchangeData(CardCode3.CARD_MODE_PICC.getValue(), abSBuf, abSBuf.length, apduResponse, apduResponseLength);
            if (0 != retVal) {
                logger.error("[SendAPDU] error. Return: " + retVal);
                throw new GediException(GEDI_e_Ret.CL_ERROR, "[SendAPDU] sendAPDU ret=" + retVal);
            }

            byte[] ret = new byte[apduResponseLength[0]];
            System.arraycopy(apduResponse, 0, ret, 0, apduResponseLength[0]);
            logger.debug("[SendAPDU] ret={}", HexUtils.toHex(ret));

            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.SYS_ERROR, "[SendAPDU] Error.", e);
        }
    }

    /**
     * This is the status-code form of ResetEMV and never throws. It returns 0 on success, 11400
     * when the facade throws and 11600 when it returns non-zero. Either out-parameter may be null
     * to skip it, and pAtr must hold at least the reported length.
     */
    @Override
    public int resetEmvInto(byte[] pAtr, int[] pAtrSize) {
        byte[] atr = new byte[1024];
        int[] atrLgth = new int[1];

        try {
            int ret = reader.computeChecksumAlt(atr, atrLgth);

            // The out-parameters are written only on success. On either error code, pAtr and
            // pAtrSize keep whatever the caller passed in.
            if (ret == 0) {
                if (pAtr != null) {
                    System.arraycopy(atr, 0, pAtr, 0, atrLgth[0]);
                }
                if (pAtrSize != null) {
                    pAtrSize[0] = atrLgth[0];
                }
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 11400;
        }

        return 11600;
    }

    /**
     * Asks the facade for the card's MIFARE type and converts it. Any failure, including an
     * unmapped constant from toMifareType, is rethrown as CL_MF_ERROR with the original's text as
     * the message.
     */
    @Override
    public GEDI_CL_e_MF_Type getMifareType() throws GediException {
        try {
            return toMifareType(reader.getMifareType());
        } catch (Exception ex) {
            throw new GediException(GEDI_e_Ret.CL_MF_ERROR, ex.toString());
        }
    }
}
