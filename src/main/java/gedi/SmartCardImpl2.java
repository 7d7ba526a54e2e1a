/*
 * Drives smart card slots through an SdkBridge for the AbstractSmart contract. powerOn opens a
 * slot through counterRead; ResetEMV powers on, checks presence, fetches the ATR with
 * counterExchangeEx and sets cardInserted. SendAPDU refuses to run until cardInserted is set, so
 * ResetEMV or WarmResetEMV must succeed before any APDU exchange through counterExchange. Status
 * powers on the USER slot and maps getSmartCount into a GEDI_SMART_e_Status kept in a field. SAM_3
 * and SAM_4 are refused, and bridge failures surface as GediException.
 */
package gedi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.RemoteException;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.AbstractSmart;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Slot;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Status;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Type;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Voltage;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_SMART_st_ResetInfo;

/**
 * This class offers access to the functionality of smart card readers
 */
public class SmartCardImpl2 extends AbstractSmart {
    private static final Logger log = Logger.getLogger(SmartCardImpl2.class.getName());

    private SdkBridge device;
    private Context context;
    /**
     * Last result of Status; a detection value other than 0, -100 or 1 leaves it unchanged.
     */
    GEDI_SMART_e_Status status;

    /**
     * Set true by a successful ResetEMV and checked by SendAPDU; PowerOff does not clear it.
     */
    private Boolean cardInserted = false;

    /**
     * Only logs each broadcast; it changes neither cardInserted nor status.
     */
    BroadcastReceiver cardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            log.debug("Received card broadcast.");
        }
    };

    SmartCardImpl2(SdkBridge backend, Context ctx) {
        // Battery level receiver; it is created but never registered
        new BroadcastReceiver() {

            @Override
            public void onReceive(Context arg0, Intent intent) {
                batteryLevel = intent.getIntExtra("level", 0);
            }
        };
        device = backend;
        context = ctx;
        ctx.registerReceiver(cardReceiver, new IntentFilter("br.com.alvonia.cardinfo.callback"));
        log.debug("Registering smart card removal broadcast...");
    }

    /**
     * Written only by the battery receiver built in the constructor; Status logs it next to
     * getBatteryLevel().
     */
    int batteryLevel = 0;

    /**
     * getCardMode runs before checkSlot, so SAM_3 and SAM_4 fail with "PSAM Type Not Supported"
     * and a null slot fails with NullPointerException from the switch. The result is the raw
     * counterRead code for the operation.
     */
    private int executeOperation(GEDI_SMART_e_Slot slot, int pOperation)
            throws RemoteException, GediException {
        int cardMode = getCardMode(slot);
        checkSlot(slot);
        log.debug("Card Type: {}, Operation: {}: ", cardMode, pOperation);
        return this.device.counterRead(cardMode, pOperation);
    }

    /**
     * Battery capacity in percent from BatteryManager on API 23 and later; -1 on older releases.
     */
    private int getBatteryLevel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            BatteryManager bm = context.getSystemService(BatteryManager.class);
            return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } else {
            return -1;
        }
    }

    private void checkSlot(GEDI_SMART_e_Slot slot)
            throws GediException {
        if (slot == null) {
            throw new GediException(GEDI_e_Ret.SMART_ERROR, "Slot Not Has Been Null");
        }
        if ((slot == GEDI_SMART_e_Slot.SAM_3) || (slot == GEDI_SMART_e_Slot.SAM_4)) {
            throw new GediException(GEDI_e_Ret.SMART_ERROR, "Slot Not Supported");
        }
    }

    /**
     * Mode for APDU exchange: SAM_1 and SAM_2 get their own APDU modes, and every other non-null
     * slot keeps CARD_MODE_ICC.
     */
    private int getApduCardMode(GEDI_SMART_e_Slot slot) {
        int cardMode = CardCode.CARD_MODE_ICC.getValue();
        switch (slot) {
            case SAM_1:
                cardMode = CardCode.CARD_MODE_PSAM1_APDU.getValue();
                break;
            case SAM_2:
                cardMode = CardCode.CARD_MODE_PSAM2_APDU.getValue();
                break;
        }
        return cardMode;
    }

    /**
     * Mode for opening and closing: USER gives CARD_NMODE_ICC, SAM_1 and SAM_2 their PSAM modes,
     * and any other slot throws SMART_ERROR.
     */
    private int getCardMode(GEDI_SMART_e_Slot slot)
            throws GediException {
        int cardMode = CardCode.CARD_NMODE_ICC.getValue();
        switch (slot) {
            case SAM_1:
                cardMode = CardCode.CARD_MODE_PSAM1.getValue();
                break;
            case SAM_2:
                cardMode = CardCode.CARD_MODE_PSAM2.getValue();
                break;
            case USER:
                cardMode = CardCode.CARD_NMODE_ICC.getValue();
                break;
            default:
                throw new GediException(GEDI_e_Ret.SMART_ERROR, "PSAM Type Not Supported");
        }

        return cardMode;
    }

    /**
     * Turns the power off.
     *
     * @param slot Slot type.
     * @throws GediException if an error occurred.
     */
    @Override
    public void PowerOff(GEDI_SMART_e_Slot slot)
            throws GediException {
        try {

            // Always closes CARD_NMODE_ICC, whatever slot is passed; the return code is only
            // logged, so a nonzero result raises no error.
            int ret = device.counterRead(CardCode.CARD_NMODE_ICC.getValue(), CardCode.CARD_READ_CLOSE.getValue());
            log.info("[PowerOff] tpos ret={}", ret);
        } catch (Exception ex) {
            log.error("[PowerOff] Exception={}", ex);
            throw new GediException(GEDI_e_Ret.SMART_ERROR, "[PowerOff] Error.", ex);
        }
    }

    /**
     * This method should perform a reset (cold reset) of the EMV specified.
     *
     * @param slot    Slot type.
     * @param voltage Power voltage
     * @return GEDI_SMART_st_ResetInfo
     * @throws GediException if an error occurred.
     */
    @Override
    public GEDI_SMART_st_ResetInfo ResetEMV(GEDI_SMART_e_Slot slot, GEDI_SMART_e_Voltage voltage)
            throws GediException {
        int ret = 0;
        int cardType = CardCode.CARD_TYPE_NORMAL.getValue();

        byte[] result = new byte[1024];
        int[] resultLen = new int[1];
        GEDI_SMART_st_ResetInfo retInfo = new GEDI_SMART_st_ResetInfo();
        log.debug("[ResetEMV]");

        // Runs outside the try, so a refused slot reaches the caller with checkSlot's own
        // exception.
        checkSlot(slot);

        try {

            // powerOn must succeed first; its GediException passes through the catch below
            // unchanged.
            powerOn(slot);
            int cardDetect = 0;
            // SAM slots are taken as present and exchange with their PSAM modes; USER asks
            // getSmartCount and keeps CARD_TYPE_NORMAL.
            if (slot == GEDI_SMART_e_Slot.SAM_1) {
                cardDetect = 1;
                cardType = CardCode.CARD_MODE_PSAM1.getValue();
            } else if (slot == GEDI_SMART_e_Slot.SAM_2) {
                cardDetect = 1;
                cardType = CardCode.CARD_MODE_PSAM2.getValue();
            } else {
                cardDetect = device.getSmartCount();
            }

            if (cardDetect == 0) {
                throw new GediException(11301, "[ResetEMV] cardReaderDetact ret=11301");
            }
            // The protocol is reported as T1 for every slot.
            retInfo.peCardType = GEDI_SMART_e_Type.T1;

            ret = device.counterExchangeEx(cardType, result, resultLen);

            // Return codes map as 1 to 11303, -101 to POWER_NO_BATTERY and any other nonzero value
            // to 11301; only 0 leaves an ATR in result.
            if (ret == 1)
                throw new GediException(11303, "[ResetEMV] cardReaderDetact ret=" + ret);
            if (ret == -101)
                throw new GediException(GEDI_e_Ret.POWER_NO_BATTERY, "[ResetEMV] cardReaderDetact ret=" + ret);

            if (ret != 0) {
                throw new GediException(11301, "[ResetEMV] cardReaderDetact ret=" + ret);
            }

            // Set only after a zero return, and from then on SendAPDU is allowed for any slot.
            cardInserted = true;

            // The ATR is the first resultLen[0] bytes of the 1024-byte buffer; a larger length
            // makes arraycopy throw, which is reported as SYS_ERROR.
            retInfo.abATR = new byte[resultLen[0]];
            System.arraycopy(result, 0, retInfo.abATR, 0, resultLen[0]);
        } catch (GediException ex) {
            throw ex;
        } catch (Exception ex) {
            log.warn("[ResetEMV] Exception={}", ex);
            ex.printStackTrace();
            throw new GediException(GEDI_e_Ret.SYS_ERROR, "[ResetEMV] Error", ex);
        }
        return retInfo;
    }

    /**
     * Sends an APDU command to the currently activated EMV.
     *
     * @param pSlot   Slot type.
     * @param pInData Command buffer
     * @return Response buffer
     * @throws GediException if an error occurred.
     */
    @Override
    public byte[] SendAPDU(GEDI_SMART_e_Slot pSlot, byte[] pInData)
            throws GediException {
        int cardMode = 0;
        int[] nRecvLen = new int[1];
        // The reply is copied out of sendBuf using nRecvLen[0] as its valid length, so a length
        // above 270 makes arraycopy throw and ends as SYS_ERROR.
        byte[] sendBuf = new byte[270];
        byte[] ret = null;
        int ssiRet;
        log.debug("[SendAPDU] buf={}", HexUtils.toHex(pInData));

        try {
            // Checked first: without a prior successful ResetEMV every call fails with 11314
            // before the slot is examined.
            if (!this.cardInserted.booleanValue()) {
                throw new GediException(11314, "[SendAPDU]");
            }

            checkSlot(pSlot);

            cardMode = getApduCardMode(pSlot);

            // pInData is sent whole, its length taken from the array; a nonzero return becomes
            // SMART_ERROR with the code in the message.
            ssiRet = device.counterExchange(cardMode, pInData, pInData.length, sendBuf, nRecvLen);

            if (ssiRet != 0) {
                throw new GediException(GEDI_e_Ret.SMART_ERROR, "[SendAPDU] tposRet=" + ssiRet);
            }
            ret = new byte[nRecvLen[0]];
            System.arraycopy(sendBuf, 0, ret, 0, nRecvLen[0]);
        } catch (GediException ex) {
            throw ex;
        } catch (Exception ex) {
            // Any other failure is replaced by 11400 with no cause attached.
            log.error("[SendAPDU] Error. {}", ex.toString());
            ex.printStackTrace();
            throw new GediException(GEDI_e_Ret.SYS_ERROR, "[SendAPDU] Error.");
        }

        log.debug("[SendAPDU] Resp: len={}, buf={}", Integer.valueOf(ret.length), HexUtils.toHex(ret));

        return ret;
    }

    /**
     * Returns the smart slot status
     *
     * @return GEDI_SMART_e_Status
     * @throws GediException if an error occurred.
     */
    @Override
    public GEDI_SMART_e_Status Status(GEDI_SMART_e_Slot slot)
            throws GediException {
        log.debug("[Status] Init.");
        log.debug("[Status] Battery value: " + batteryLevel + "%");
        log.debug("[Status] Battery getBatteryLevel: " + getBatteryLevel() + "%");
        log.debug("[Status] eSlot. " + slot);
        // SAM slots are refused with code 11 before any power-on; a null slot throws
        // NullPointerException from this switch, outside the try.
        switch (slot) {
            case SAM_1:
            case SAM_2:
            case SAM_3:
            case SAM_4:
                throw new GediException(11, "[Status] SAM slots are not supported on Status");
        }
        try {
            // Each Status call opens the slot before detecting; for example a result of -5 matches
            // neither branch and returns the earlier status.
            powerOn(slot);
            int result = device.getSmartCount();
            log.debug("[Status] iccDetect(): {}", Integer.valueOf(result));

            if ((result == 0) || (result == -100)) {
                status = GEDI_SMART_e_Status.ABSENT;
            } else if (result == 1) {
                status = GEDI_SMART_e_Status.PRESENT;
            }
        } catch (Exception ex) {
            log.error("[Status] Exception", ex);
            throw new GediException(GEDI_e_Ret.SMART_ERROR, "[Status] Exception", ex);
        }
        log.debug("[Status] Ret={}", status);

        return status;
    }

    /**
     * This method should perform a reset (cold reset) of the EMV specified.
     *
     * @param slot    Slot type.
     * @param voltage Power voltage.
     * @return GEDI_SMART_st_ResetInfo
     * @throws GediException if an error occurred.
     */
    @Override
    public GEDI_SMART_st_ResetInfo WarmResetEMV(GEDI_SMART_e_Slot slot, GEDI_SMART_e_Voltage voltage)
            throws GediException {
        // Goes through the same power-on and ATR exchange as ResetEMV, so its result and error
        // codes are identical.
        return ResetEMV(slot, voltage);
    }

    /**
     * Public, and also called first by ResetEMV and Status. Any exception from executeOperation
     * becomes SMART_ERROR "[PowerOn] Error.", and a nonzero return code raises SMART_ERROR naming
     * the slot and the code.
     */
    public void powerOn(GEDI_SMART_e_Slot slot)
            throws GediException {
        int ret;
        try {
            log.debug("[PowerOn] {}", slot);
            ret = executeOperation(slot, CardCode.CARD_READ_OPEN.getValue());
            log.info("[PowerOn] wpos ret={}", Integer.valueOf(ret));
        } catch (Exception e) {
            log.error("[PowerOn] Exception={}", e);
            throw new GediException(GEDI_e_Ret.SMART_ERROR, "[PowerOn] Error.", e);
        }
        if (ret != 0) {
            throw new GediException(GEDI_e_Ret.SMART_ERROR, "[PowerOn] Error On Open SAM " + slot.name() + " : {" + ret + "}.");
        }
    }

}
