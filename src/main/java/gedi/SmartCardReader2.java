/*
 * Implements a smart card reader on top of CardReaderDriver2, turning slots into driver mode codes
 * and driver results into GediException codes. The constructor registers broadcast receivers that
 * keep card presence and battery level in fields. ResetEMV must succeed before SendAPDU, because
 * it sets the atrValid flag that SendAPDU checks. PowerOff closes the slot, and Status asks the
 * driver for presence and falls back on the last stored value.
 */
package gedi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.AbstractSmart;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Slot;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Status;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Type;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Voltage;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_SMART_st_ResetInfo;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;

public class SmartCardReader2 extends AbstractSmart {
    /**
     * Written both by printerCardReceiver and by Status, so it holds whichever update came last;
     * null until either sets it.
     */
    GEDI_SMART_e_Status cardStatus;
    int printerCardState;
    int batteryLevel;
    /**
     * Set to true only by a successful ResetEMV; nothing here sets it back to false, so after
     * PowerOff SendAPDU is still allowed.
     */
    private Boolean atrValid = false;
    BroadcastReceiver cardInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
    private BroadcastReceiver printerCardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extra gives 0, which like any value other than 1 or 2 leaves cardStatus
            // unchanged.
            int printerCardSt = intent.getIntExtra("printer_c", 0);
            SmartCardReader2.this.printerCardState = printerCardSt;
            switch (SmartCardReader2.this.printerCardState) {
                case 1:
                    SmartCardReader2.this.cardStatus = GEDI_SMART_e_Status.PRESENT;
                    return;
                case 2:
                    SmartCardReader2.this.cardStatus = GEDI_SMART_e_Status.ABSENT;
                    return;
                default:
                    return;
            }
        }
    };
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stores the raw level extra, 0 when absent; no scaling is applied.
            SmartCardReader2.this.batteryLevel = intent.getIntExtra("level", 0);
        }
    };
    private CardReaderDriver2 driver;

    static {
        Logger.getLogger(SmartCardReader2.class.getName());
    }

    /**
     * Registers three receivers on the given context at construction.
     */
    SmartCardReader2(CardReaderDriver2 gediWrapper, Context context) {
        this.driver = gediWrapper;
        context.registerReceiver(this.cardInfoReceiver, new IntentFilter("com.fpos.cardinfo.callback"));
        context.registerReceiver(this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        context.registerReceiver(this.printerCardReceiver, new IntentFilter("com.fpos.printer_card"));
    }

    @Override
    public void PowerOff(GEDI_SMART_e_Slot slot) throws GediException {
        int idData = CardCode.CARD_MODE_ICC.getValue();
        int ret = 0;
        try {
            CardReaderDriver2 gediWrapper = this.driver;
            int ret2 = CardCode.CARD_NMODE_ICC.getValue();
            CardCode cardCode = CardCode.CARD_READ_CLOSE;
            // The ICC close is sent for every slot; SAM slots then get a second close with their
            // own mode.
            ret = gediWrapper.runCardQueryPair(ret2, cardCode.getValue());
            if (slot == GEDI_SMART_e_Slot.SAM_1 || slot == GEDI_SMART_e_Slot.SAM_2) {
                switch (slot) {
                    case SAM_1:
                        idData = CardCode.CARD_MODE_PSAM1.getValue();
                        break;
                    case SAM_2:
                        idData = CardCode.CARD_MODE_PSAM2.getValue();
                        break;
                    default:
                        break;
                }
                this.driver.runCardQueryPair(idData, cardCode.getValue());
            }
        } catch (Exception e) {
            // Any failure is reported as 11303 with the first call's return value, which is 0 if
            // that call itself threw.
            throw new GediException(11303, "[ResetEMV] cardReaderDetact ret=" + ret);
        }
    }

    @Override
    public GEDI_SMART_st_ResetInfo ResetEMV(GEDI_SMART_e_Slot slot, GEDI_SMART_e_Voltage voltage) throws GediException {
        int idData = CardCode.CARD_MODE_ICC.getValue();
        byte[] buffer = new byte[1024];
        int[] dataSize = new int[1];
        GEDI_SMART_st_ResetInfo atr = new GEDI_SMART_st_ResetInfo();
        try {
            // SAM slots are opened first with their own mode; the ICC slot goes straight to the
            // read.
            if (slot == GEDI_SMART_e_Slot.SAM_1 || slot == GEDI_SMART_e_Slot.SAM_2) {
                switch (slot) {
                    case SAM_1:
                        idData = CardCode.CARD_MODE_PSAM1.getValue();
                        break;
                    case SAM_2:
                        idData = CardCode.CARD_MODE_PSAM2.getValue();
                        break;
                    default:
                        break;
                }
                this.driver.runCardQueryPair(idData, CardCode.CARD_READ_OPEN.getValue());
            }
            // The reported type is always T1, and voltage is not used.
            atr.peCardType = GEDI_SMART_e_Type.T1;
            int ret2 = this.driver.readCardData(idData, buffer, dataSize);
            // Driver result 1 maps to 11303 and any other nonzero result to 11301; only 0 counts
            // as success.
            if (ret2 == 1) {
                throw new GediException(11303, "[ResetEMV] cardReaderDetact ret=" + ret2);
            }
            if (ret2 != 0) {
                throw new GediException(11301, "[ResetEMV] cardReaderDetact ret=" + ret2);
            }
            this.atrValid = true;
            // The ATR is trimmed to the reported length, for example 12 bytes out of the 1024-byte
            // buffer when dataSize[0] is 12.
            atr.abATR = new byte[dataSize[0]];
            System.arraycopy(buffer, 0, atr.abATR, 0, dataSize[0]);
            return atr;
        } catch (GediException e) {
            // Rethrown as is so the catch below does not rewrap it as SYS_ERROR.
            throw e;
        } catch (Exception e2) {
            e2.printStackTrace();
            throw new GediException(GEDI_e_Ret.SYS_ERROR, "[ResetEMV] Error", e2);
        }
    }

    @Override
    public GEDI_SMART_st_ResetInfo WarmResetEMV(GEDI_SMART_e_Slot slot, GEDI_SMART_e_Voltage voltage) throws GediException {
        // A warm reset runs the same sequence as a cold one.
        return ResetEMV(slot, voltage);
    }

    @Override
    public byte[] SendAPDU(GEDI_SMART_e_Slot slot, byte[] apdu) throws GediException {
        byte[] buffer = new byte[270];
        int[] dataSize = new int[1];
        int type = CardCode.CARD_MODE_ICC.getValue();
        int ifdMode = CardCode.CARD_MODE_ICC.getValue();
        try {
            // Refuses to send until a ResetEMV has succeeded.
            if (!this.atrValid.booleanValue()) {
                throw new GediException(11314, "[SendAPDU]");
            }
            if (slot == GEDI_SMART_e_Slot.SAM_1 || slot == GEDI_SMART_e_Slot.SAM_2) {
                switch (slot) {
                    case SAM_1:
                        // SAM slots use the APDU variant of their mode; the ICC slot keeps
                        // CARD_MODE_ICC.
                        type = CardCode.CARD_MODE_PSAM1_APDU.getValue();
                        ifdMode = CardCode.CARD_MODE_PSAM1.getValue();
                        break;
                    case SAM_2:
                        type = CardCode.CARD_MODE_PSAM2_APDU.getValue();
                        ifdMode = CardCode.CARD_MODE_PSAM2.getValue();
                        break;
                    default:
                        break;
                }
            }
            // The driver writes at most into the 270-byte buffer and reports the length in
            // dataSize[0]; a null apdu throws here and ends up as SYS_ERROR.
            int ret = this.driver.runCardCommandWithResult(type, apdu, apdu.length, buffer, dataSize);
            if (ret != 0) {
                throw new GediException(GEDI_e_Ret.SMART_ERROR, "[SendAPDU] fposRet=" + ret);
            }
            byte[] response = new byte[dataSize[0]];
            System.arraycopy(buffer, 0, response, 0, response.length);
            return response;
        } catch (GediException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.SYS_ERROR, "[SendAPDU] Error.");
        }
    }

    @Override
    public GEDI_SMART_e_Status Status(GEDI_SMART_e_Slot slot) throws GediException {
        try {
            int slotStatusRet = this.driver.getSlotState(slot);
            switch (slotStatusRet) {
                // Both -100 and 0 mean absent.
                case -100:
                case 0:
                    this.cardStatus = GEDI_SMART_e_Status.ABSENT;
                    break;
                case 1:
                    this.cardStatus = GEDI_SMART_e_Status.PRESENT;
                    break;
                // Any other driver value keeps the previous cardStatus, so the result may come
                // from an earlier broadcast or call.
                default:
                    break;
            }
            return this.cardStatus;
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.SMART_ERROR, "[Status] Exception", e);
        }
    }
}
