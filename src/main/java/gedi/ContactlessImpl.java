/*
 * Adapts the GEDI contactless calls to the card-reader driver. ISO_Polling asks the driver for the
 * card kind and then the UID. PowerOn and PowerOff switch the PICC slot, SendAPDU exchanges one
 * command, and getMifareType maps the driver's enum by name. Every driver failure surfaces as
 * GediException, with any driver result code in its message.
 */
package gedi;

import android.content.Context;

import br.com.alvonia.gedi.AbstractContactless;
import br.com.alvonia.gedi.enums.GEDI_CL_e_ISO_Type;
import br.com.alvonia.gedi.enums.GEDI_CL_e_MF_Type;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_CL_st_ISO_PollingInfo;

import java.util.Arrays;

/**
 * GPOS720 contactless reader over CardReaderDriver2: polling and MIFARE type through its RFID
 * calls, field power and APDUs through the PICC slot of the card module.
 */
public class ContactlessImpl extends AbstractContactless {
    private final CardReaderDriver2 driver;

    ContactlessImpl(CardReaderDriver2 driver, Context context) {
        this.driver = driver;
    }

    /**
     * The reader answers the card kind in the first byte: 0x07 an ISO 14443-4 type A card, 0x37
     * type B, 0x47/0x57/0x87 MIFARE; 0x01 no card, 0x27 a collision.
     */
    @Override
    public GEDI_CL_st_ISO_PollingInfo ISO_Polling(int mode) throws GediException {
        // Large reply buffer for the driver to fill. Only its first byte is read below.
        byte[] info = new byte[1024];
        int[] infoLength = new int[1];
        try {
            int result = driver.runRfidCommand((byte) CardCode.CARD_TYPE_NORMAL.getValue(), CardCode.CARD_MODE_PICC.getValue(), mode, info, infoLength, "Gedi");
            // A nonzero result fails before the card kind is looked at.
            if (result != 0) {
                throw new GediException(GEDI_e_Ret.CL_ERROR, "[ISO_Polling] readCard returned " + result);
            }
            GEDI_CL_st_ISO_PollingInfo pollingInfo = new GEDI_CL_st_ISO_PollingInfo();
            switch (info[0] & 0xFF) {
                case 0x07:
                    pollingInfo.peType = GEDI_CL_e_ISO_Type.A_4;
                    break;
                case 0x37:
                    pollingInfo.peType = GEDI_CL_e_ISO_Type.B;
                    break;
                case 0x47:
                case 0x57:
                case 0x87:
                    pollingInfo.peType = GEDI_CL_e_ISO_Type.A_3;
                    break;
                case 0x01:
                    throw new GediException(GEDI_e_Ret.CL_ERROR, "[ISO_Polling] error.");
                case 0x27:
                    throw new GediException(11602, "[ISO_Polling] collision.");
                default:
                    throw new GediException(11601, "[ISO_Polling] generic error.");
            }
            // The UID is read only after a supported card kind. The copy is cut to the length the
            // driver reports, so a 4-byte UID yields a 4-byte array.
            byte[] uid = new byte[16];
            int[] uidLength = new int[1];
            result = driver.runRfidQueryBySize(uid, uidLength);
            if (result != 0) {
                throw new GediException(GEDI_e_Ret.CL_ERROR, "[ISO_Polling] readUid returned " + result);
            }
            pollingInfo.abUID = Arrays.copyOf(uid, uidLength[0]);
            return pollingInfo;
        } catch (GediException e) {
            throw e;
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CL_ERROR, "[ISO_Polling] Error.", e);
        }
    }

    /**
     * Shared by PowerOn and PowerOff. Both call runCardQueryPair for the PICC slot and differ only
     * in the open or close code. name labels the error message.
     */
    private void power(CardCode mode, String name) throws GediException {
        try {
            int ret = driver.runCardQueryPair(CardCode.CARD_NMODE_PICC.getValue(), mode.getValue());
            if (ret != 0) {
                throw new GediException(GEDI_e_Ret.CL_ERROR, "[" + name + "] openCloseCardReader ret=" + ret);
            }
        } catch (GediException e) {
            throw e;
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CL_ERROR, "[" + name + "] Error.", e);
        }
    }

    @Override
    public void PowerOn() throws GediException {
        power(CardCode.CARD_READ_OPEN, "PowerOn");
    }

    @Override
    public void PowerOff() throws GediException {
        power(CardCode.CARD_READ_CLOSE, "PowerOff");
    }

    @Override
    public byte[] SendAPDU(byte[] apdu) throws GediException {
        // 270 bytes of room for the response. responseLength[0] says how much of it is used.
        byte[] response = new byte[270];
        int[] responseLength = new int[1];
        try {
            int ret = driver.runCardCommandWithResult(CardCode.CARD_MODE_PICC.getValue(), apdu, apdu.length, response, responseLength);
            if (ret != 0) {
                throw new GediException(GEDI_e_Ret.CL_ERROR, "[SendAPDU] sendAPDU ret=" + ret);
            }
        } catch (GediException e) {
            throw e;
        } catch (Exception e) {
            // Unexpected exceptions here map to SYS_ERROR, unlike the CL_ERROR used by the other
            // calls in this class.
            throw new GediException(GEDI_e_Ret.SYS_ERROR, "[SendAPDU] Error.", e);
        }
        // The returned array is a new copy trimmed to the reported length.
        return Arrays.copyOf(response, responseLength[0]);
    }

    @Override
    public GEDI_CL_e_MF_Type getMifareType() throws GediException {
        try {
            // Matched by constant name, so both enums must keep the same names. A name missing on
            // the GEDI side throws IllegalArgumentException, which is reported as CL_MF_ERROR.
            return GEDI_CL_e_MF_Type.valueOf(driver.getMifareType().name());
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CL_MF_ERROR, e.toString());
        }
    }
}
