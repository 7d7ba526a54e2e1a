/*
 * Drives a contact smart-card reader through a device facade: it detects cards, powers them up to
 * read the ATR, exchanges APDUs and closes the reader. ResetEMV must succeed before SendAPDU,
 * because it sets the ready flag that SendAPDU checks. Card presence comes from two sources that
 * write the same status field: a broadcast receiver and the detection done inside Status. Driver
 * return codes are mapped to GediException codes, and GediExceptions raised inside try blocks are
 * rethrown unchanged so those codes survive.
 */
package gedi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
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

public class GediSmartCardImpl extends AbstractSmart {

    private static final Logger log = Logger.getLogger(GediSmartCardImpl.class.getName());

    /**
     * Carries every card operation; the integer codes passed to it come from CardCode3.
     */
    private GediFacade cardReader;
    private Context context;
    /**
     * Gates SendAPDU. Only a successful ResetEMV sets it, and no code in this class sets it back
     * to false.
     */
    private Boolean cardReady = false;

    /**
     * Written both by the broadcast receiver and by Status. It stays null until one of them
     * assigns it.
     */
    GEDI_SMART_e_Status cardStatus;

    GediSmartCardImpl(GediFacade cardDriver, Context ctx) {

        this.cardReader = cardDriver;
        this.context = ctx;
        // The receiver fields are instance initializers, which run before this constructor body,
        // so they are already non-null when registered here.
        ctx.registerReceiver(cardInfoReceiver, new IntentFilter("com.tpos.cardinfo.callback"));
        // Battery-changed is a sticky broadcast, so registering it normally delivers the current
        // level right away.
        ctx.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        log.debug("Registering smart card removal broadcast...");
        ctx.registerReceiver(printerCardReceiver, new IntentFilter("com.tpos.printerCard"));

    }

    BroadcastReceiver cardInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            log.debug("Received card broadcast.");
        }
    };

    int printerCardState;
    private BroadcastReceiver printerCardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // A missing extra reads as 0. Any value other than 1 or 2 leaves cardStatus as it was.
            printerCardState = intent.getIntExtra("printer_c", 0);
            if (printerCardState == 1) {
                cardStatus = GEDI_SMART_e_Status.PRESENT;
            } else if (printerCardState == 2) {
                cardStatus = GEDI_SMART_e_Status.ABSENT;
            }
        }
    };

    int batteryLevel = 0;
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // The level is only logged, in Status.
            batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        }
    };

    private int operateCard(GEDI_SMART_e_Slot eSlot, int function) throws RemoteException, GediException {
        // Resolving the mode first means any slot other than SAM_1 or USER is refused here with
        // "PSAM Type Not Supported", before checkSlot runs.
        int cardtype = resolveCardMode(eSlot);
        checkSlot(eSlot);
        log.debug("Card Type: {}, Operation: {}: ", cardtype, function);
        return cardReader.setSettingPair(cardtype, function);
    }

    private int readBatteryLevel() {
        // Reads the level from the battery service on Android M and later; older versions get -1.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }
        return -1;
    }

    private void checkSlot(GEDI_SMART_e_Slot eSlot) throws GediException {
        if (eSlot == null){
            throw new GediException(GEDI_e_Ret.SMART_ERROR, "Slot Not Has Been Null");
        }
        // SAM_1 and USER pass, and so does any other slot constant not named here.
        if (eSlot == GEDI_SMART_e_Slot.SAM_2 || eSlot == GEDI_SMART_e_Slot.SAM_3 || eSlot == GEDI_SMART_e_Slot.SAM_4){
            throw new GediException(GEDI_e_Ret.SMART_ERROR, "Slot Not Supported");
        }
    }

    private int resolveApduMode(GEDI_SMART_e_Slot eSlot) {
        CardCode3 res = CardCode3.CARD_MODE_ICC;
        // Slots other than SAM_1 and USER keep the ICC default. There is no default case that
        // throws, unlike in resolveCardMode.
        switch (eSlot){
            case SAM_1:
                res = CardCode3.CARD_MODE_PSAM1_APDU;
                break;
            case USER:
                res = CardCode3.CARD_MODE_ICC;
                break;
        }
        int val = res.getValue();

        return val;
    }

    private int resolveCardMode(GEDI_SMART_e_Slot eSlot) throws GediException {
        CardCode3 res = CardCode3.CARD_NMODE_ICC;
        // The starting value only matters until the switch runs, because the default case throws,
        // so only SAM_1 and USER produce a mode.
        switch (eSlot){
            case SAM_1:
                res = CardCode3.CARD_MODE_PSAM1;
                break;
            case USER:
                res = CardCode3.CARD_NMODE_ICC;
                break;
            default:
                throw new GediException(GEDI_e_Ret.SMART_ERROR, "PSAM Type Not Supported");
        }
        int val = res.getValue();
        return val;
    }

    @Override
    public void PowerOff(GEDI_SMART_e_Slot eSlot) throws GediException {
        int ret;
        try {
            // Always closes the ICC reader, whatever slot is passed.
            int cardMode = CardCode3.CARD_NMODE_ICC.getValue();
            ret = cardReader.setSettingPair(cardMode, CardCode3.CARD_READ_CLOSE.getValue());
            // The driver's return code is only logged; only an exception from the call becomes
            // SMART_ERROR.
            log.info("[PowerOff] tpos ret={}", ret);

        } catch (Exception e) {
            log.error("[PowerOff] Exception={}", e);
            throw new GediException(GEDI_e_Ret.SMART_ERROR, "[PowerOff] Error.", e);
        }
    }

    @Override
    public GEDI_SMART_st_ResetInfo ResetEMV(GEDI_SMART_e_Slot eSlot, GEDI_SMART_e_Voltage eVolt) throws GediException {

        int cardTypes = CardCode3.CARD_TYPE_NORMAL.getValue();
        byte[] ICCData = new byte[1024];
        int[] len = new int[1];
        byte[] abATR;
        GEDI_SMART_st_ResetInfo resetInfo = new GEDI_SMART_st_ResetInfo();

        // On devices whose model string matches this check, a 5V request is refused before any
        // hardware call.
        if (Build.MODEL.contains("GPOS790")) {
            if (eVolt == GEDI_SMART_e_Voltage.VOLTAGE_5V) {
                throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[ResetEMV] 5V not supported on GPOS790");
            }
        }

        log.debug("[ResetEMV]");
        int ret = -1;

        try {
            checkSlot(eSlot);

            // SAM_1 is opened explicitly and treated as present by forcing ret to 1; user cards
            // are probed with iccDetect instead.
            if (eSlot == GEDI_SMART_e_Slot.SAM_1) {
                powerOnSam(eSlot);
                ret = 1;
                cardTypes = CardCode3.CARD_MODE_PSAM1.getValue();
            }else{
                ret = cardReader.iccDetect();
            }

            // A detect result of 0 means no card, reported with code 11301.
            if (ret == 0) {
                throw new GediException(11301, "[ResetEMV] cardReaderDetact ret=11301");
            }
            // The card type is always reported as T1.
            resetInfo.peCardType = GEDI_SMART_e_Type.T1;
            // The driver writes the ATR into ICCData and its length into len[0]. A result of 0 is
            // success, 1 maps to 11303, -101 to no battery, and anything else to 11301.
            ret = cardReader.readDisplayBytes(cardTypes, ICCData, len);
            if (ret == 1) {
                throw new GediException(11303, "[ResetEMV] cardReaderDetact ret=" + ret);
            } else if (ret == -101) {
                throw new GediException(GEDI_e_Ret.POWER_NO_BATTERY, "[ResetEMV] cardReaderDetact ret=" + ret);
            } else if (ret == 0) {
                cardReady = true;
            } else {
                throw new GediException(11301, "[ResetEMV] cardReaderDetact ret=" + ret);
            }
            abATR = new byte[len[0]];
            // Trims the 1024-byte buffer to the reported length. A length of 11, for example,
            // gives an 11-byte ATR.
            System.arraycopy(ICCData, 0, abATR, 0, len[0]);
            resetInfo.abATR = abATR;

        } catch (GediException g) {
            throw g;
        } catch (Exception e) {
            log.warn("[ResetEMV] Exception={}", e);
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.SYS_ERROR, "[ResetEMV] Error", e);
        }
        return resetInfo;
    }

    @Override
    public GEDI_SMART_st_ResetInfo WarmResetEMV(GEDI_SMART_e_Slot eSlot, GEDI_SMART_e_Voltage eVolt) throws GediException {
        // invokes cold reset instead
        return ResetEMV(eSlot, eVolt);
    }

    @Override
    public byte[] SendAPDU(GEDI_SMART_e_Slot eSlot, byte[] abCmd) throws GediException {

        // Fixed 270-byte reply buffer. The driver reports the used length in len[0].
        byte[] resp = new byte[270];
        int[] len = new int[1];
        int apduMode;

        log.debug("[SendAPDU] buf={}",  HexUtils.toHex(abCmd));

        try {
            // Refuses with code 11314 until ResetEMV has succeeded.
            if (!cardReady) {
                throw new GediException(11314, "[SendAPDU]");
            }

            checkSlot(eSlot);
            // Runs after checkSlot, so a null slot has already been rejected and never reaches
            // this switch.
            apduMode = resolveApduMode(eSlot);
            int tposRet = cardReader.exchangeDataAlt(apduMode, abCmd, abCmd.length, resp, len);
            if (tposRet == 0) {
                // Returns only the bytes the driver used; a reply of just a 2-byte status word
                // comes back as a 2-byte array.
                byte[] bReturnBuf = new byte[len[0]];
                System.arraycopy(resp, 0, bReturnBuf, 0, len[0]);
                resp = bReturnBuf;
            } else {
                throw new GediException(GEDI_e_Ret.SMART_ERROR, "[SendAPDU] tposRet=" + tposRet);
            }

        } catch (GediException g) {
            throw g;
        } catch (Exception e) {
            log.error("[SendAPDU] Error. {}", e.toString());
            e.printStackTrace();
            // Unlike the other wrappers, this one drops the cause.
            throw new GediException(GEDI_e_Ret.SYS_ERROR, "[SendAPDU] Error.");
        }

        log.debug("[SendAPDU] Resp: len={}, buf={}", len[0], HexUtils.toHex(resp));
        return resp;
    }

    @Override
    public GEDI_SMART_e_Status Status(GEDI_SMART_e_Slot eSlot) throws GediException{
        int iccDetect;

        log.debug("[Status] Init.");
        log.debug("[Status] Battery value: " + batteryLevel + "%");
        // The broadcast value and the directly read value are both only logged.
        log.debug("[Status] Battery getBatteryLevel: " + readBatteryLevel() + "%");

        switch (eSlot) {
            case USER:
            // USER and every slot without its own case take this branch; only the four SAM slots
            // reach the throw below.
            default:
                try {
                    iccDetect = cardReader.iccDetect();
                    log.debug("[Status] iccDetect(): {}",
                            iccDetect);
                } catch (Exception e) {
                    log.error("[Status] Exception", e);
                    throw new GediException(GEDI_e_Ret.SMART_ERROR, "[Status] Exception", e);
                }
                // -100 and 0 both mean absent, and 1 means present. Any other result leaves
                // cardStatus at its last value, which may have come from the broadcast receiver.
                if (iccDetect == -100 || iccDetect == 0) {
                    cardStatus = GEDI_SMART_e_Status.ABSENT;
                } else if (iccDetect == 1) {
                    cardStatus = GEDI_SMART_e_Status.PRESENT;
                }
                break;
            case SAM_1:
            case SAM_2:
            case SAM_3:
            case SAM_4:
                // Uses the bare numeric code 11 rather than a GEDI_e_Ret constant.
                throw new GediException(11, "[Status] SAM slots are not supported on Status");
        }

        log.debug("[Status] Ret={}", cardStatus);
        return cardStatus;
    }

    public void powerOnSam(GEDI_SMART_e_Slot eSlot) throws GediException {
        int ret;
        try {
            log.debug("[PowerOn] {}", eSlot);
            // Any GediException from operateCard, such as an unsupported slot, is caught below and
            // wrapped again as SMART_ERROR.
            ret = operateCard(eSlot, CardCode3.CARD_READ_OPEN.getValue());
            log.info("[PowerOn] wpos ret={}", ret);
        } catch (Exception e) {
            log.error("[PowerOn] Exception={}", e);
            throw new GediException(GEDI_e_Ret.SMART_ERROR, "[PowerOn] Error.", e);
        }
        // A nonzero open result fails with the slot name and the driver code in the message.
        if (ret != 0) {
            throw new GediException(GEDI_e_Ret.SMART_ERROR, "[PowerOn] Error On Open SAM " + eSlot.name() + " : {" + ret + "}.");
        }
    }

}
