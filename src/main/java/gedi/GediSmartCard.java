/*
 * Implements AbstractSmart over a GediServiceClient for the USER card slot and the SAM_1 and SAM_2
 * slots, mapping each slot to driver codes through getCardType, getSamFlag and getSlotCode once
 * checkSlot has rejected null, SAM_3 and SAM_4. ResetEMV powers a slot on, reads its
 * answer-to-reset through exchangeData and sets emvActive, which SendAPDU requires before it sends
 * anything. Card state is shared between callers and the broadcast receivers registered in the
 * constructor: the removal receiver and Status both write cardStatus, and a battery receiver keeps
 * batteryLevel for logging. start() launches a thread that repeats the power-on operation until
 * the driver returns 0.
 */
package gedi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

public class GediSmartCard extends AbstractSmart {

    private static final Logger log = Logger.getLogger(GediSmartCard.class.getName());
    /**
     * Raw value of the "printer_c" extra from the last removal broadcast; 0 when the extra is
     * missing.
     */
    int cardState;
    int batteryLevel = 0;
    /**
     * Written by the removal receiver (1 gives PRESENT, 2 gives ABSENT) and by Status, which
     * returns this field.
     */
    GEDI_SMART_e_Status cardStatus;
    /**
     * Starts false and is set true only by a successful ResetEMV; nothing in this class sets it
     * back, so after one reset SendAPDU accepts commands for any slot.
     */
    private Boolean emvActive = false;
    private GediServiceClient smartDriver;

    GediSmartCard(GediServiceClient smartDriver, Context context) {
        this.smartDriver = smartDriver;
        // The receivers are field initializers, which run before this constructor body, so they
        // are already assigned when registered here.
        context.registerReceiver(cardInfoReceiver, new IntentFilter("com.wpos.cardinfo.callback"));
        context.registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        log.debug("Registering smart card removal broadcast...");
        context.registerReceiver(cardRemovalReceiver, new IntentFilter("com.wpos.printer_card"));
    }

    BroadcastReceiver cardInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            log.debug("Received card broadcast.");
        }
    };

    private BroadcastReceiver cardRemovalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Values other than 1 and 2, including the default 0, update cardState but leave
            // cardStatus as it was.
            cardState = intent.getIntExtra("printer_c", 0);
            switch (cardState) {
                case 1:
                    cardStatus = GEDI_SMART_e_Status.PRESENT;
                    break;
                case 2:
                    cardStatus = GEDI_SMART_e_Status.ABSENT;
                    break;
                default:
                    break;
            }
        }
    };

    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only logged by Status; no decision in this class reads it.
            batteryLevel = intent.getIntExtra("level", 0);
        }
    };

    private int runCardOperation(GEDI_SMART_e_Slot slot, int operation) throws RemoteException, GediException {
        // getCardType runs before checkSlot, so SAM_3 and SAM_4 fail with "PSAM Type Not
        // Supported" rather than "Slot Not Supported".
        int type = getCardType(slot);
        checkSlot(slot);
        log.debug("Card Type: {}, Operation: {}: ", type, operation);

        // Operation 1 is used by powerOn and the polling thread, 2 by PowerOff; callers treat a
        // return of 0 as success.
        return this.smartDriver.transceiveWithModelFix(type, operation);
    }

    private int readCard(GEDI_SMART_e_Slot slot, byte[] outputBuffer, int[] bufferLen) throws GediException {

        log.debug("[ReadCard] Resp: Slot={}", slot.getValue());

        // getSamFlag gives 0x0100, 0x4100 or 0x8100, whose high byte matches getCardType's 1, 65
        // (0x41) and 129 (0x81) for the same slot.
        int samType = getSamFlag(slot);

        if (bufferLen == null || bufferLen.length == 0) {
            throw new GediException(GEDI_e_Ret.BUFFER_NOT_ENOUGH,
                    "Internal_Error: RespLen of Buffer Is Null Or Length Is Zero");
        }
        if (outputBuffer == null || outputBuffer.length == 0) {
            throw new GediException(GEDI_e_Ret.BUFFER_NOT_ENOUGH,
                    "Internal_Error: abSBuf of Buffer Is Null Or Length Is Zero");
        }

        int retTrasceiveCard = 1;
        try {
            retTrasceiveCard = this.smartDriver.transceiveCard((byte) 0x00, samType, 0x3C, outputBuffer, bufferLen,
                    "PP_COMP");
        } catch (RemoteException ex) {
            log.debug("[ReadCard] Exception: {}, {}", ex.hashCode(), ex.getMessage());
            // The remote failure becomes a GediException coded with the exception's hashCode and
            // carrying its message.
            throw new GediException(ex.hashCode(), ex.getMessage());
        }
        return retTrasceiveCard;
    }

    private void powerOn(GEDI_SMART_e_Slot slot) throws GediException {

        try {
            log.debug("[PowerOn] {}", slot);
            int powerOnFlag = 1;

            int ret = runCardOperation(slot, powerOnFlag);

            log.info("[PowerOn] wpos ret={}", ret);

            // This exception is caught by the handler below and wrapped again, so callers see
            // "[PowerOn] Error." with the driver code only in the cause's message.
            if (ret != 0) {
                throw new GediException(GEDI_e_Ret.SMART_ERROR,
                        "[PowerOn] Error On Open SAM " + slot.name() + " : {" + ret + "}.");
            }
        } catch (Exception ex) {
            log.error("[PowerOn] Exception={}", ex);
            throw new GediException(GEDI_e_Ret.SMART_ERROR,
                    "[PowerOn] Error.", ex);
        }
    }

    private int exchangeData(GEDI_SMART_e_Slot slot, byte[] outputBuffer, int[] bufferLen) throws RemoteException, GediException {

        // USER goes through reconnectingSecurityCommand; SAM_1 and SAM_2 read through readCard
        // with their SAM flag.
        if (slot != GEDI_SMART_e_Slot.USER) {
            return readCard(slot, outputBuffer, bufferLen);
        } else {
            return this.smartDriver.reconnectingSecurityCommand(0, 1, 0, outputBuffer, bufferLen, "Gedi");
        }
    }

    private void checkSlot(GEDI_SMART_e_Slot slot) throws GediException {
        if (slot == null) {
            throw new GediException(GEDI_e_Ret.SMART_ERROR,
                    "Slot Not Has Been Null");
        }
        if (slot == GEDI_SMART_e_Slot.SAM_3
                || slot == GEDI_SMART_e_Slot.SAM_4) {
            throw new GediException(GEDI_e_Ret.SMART_ERROR,
                    "Slot Not Supported");
        }
    }

    /**
     * No default branch: USER and any other slot keep 0x0100, the same code the follow-up command
     * in SendAPDU uses directly.
     */
    private int getSlotCode(GEDI_SMART_e_Slot slot) {
        int slotCode = 0x0100;
        switch (slot) {
            case SAM_1:
                slotCode = 0x9100;
                break;
            case SAM_2:
                slotCode = 0xA100;
                break;
        }
        return slotCode;
    }

    private void startCardPolling() {
        Thread pollThread = new Thread() {
            @Override
            public void run() {
                // If the call throws, this keeps its previous value and the loop goes on; it ends
                // only when the driver returns 0.
                int m_Usercardstatus = -1;

                do {
                    try {
                        int type = 1;
                        int operation = 1;

                        m_Usercardstatus = smartDriver.transceiveWithModelFix(type, operation);

                        // The pause follows the call, so an exception skips it and the next
                        // attempt starts at once.
                        sleep(500);
                    } catch (Exception e) {
                        log.debug("Error opening card reader.");
                    }
                } while (m_Usercardstatus != 0);
            }

        };
        pollThread.start();
    }

    /**
     * Cases exist for USER, SAM_1 and SAM_2 only; SAM_3 and SAM_4 reach the default and throw.
     */
    private int getCardType(GEDI_SMART_e_Slot slot) throws GediException {
        int type;
        switch (slot) {
            case USER:
                type = 1;
                break;
            case SAM_1:
                type = 65;
                break;
            case SAM_2:
                type = 129;
                break;
            default:
                throw new GediException(GEDI_e_Ret.SMART_ERROR,
                        "PSAM Type Not Supported");
        }
        return type;
    }

    private int getSamFlag(GEDI_SMART_e_Slot slot) {
        int samType = 0x0100;
        switch (slot) {
            case SAM_1:
                samType = 0x4100;
                break;
            case SAM_2:
                samType = 0x8100;
                break;
        }

        return samType;
    }

    @Override
    public void PowerOff(GEDI_SMART_e_Slot slot) throws GediException {
        try {
            checkSlot(slot);

            int powerOffFlag = 2;

            int ret = runCardOperation(slot, powerOffFlag);

            log.info("[PowerOff] wpos ret={}", ret);

            if (ret != 0) {
                throw new GediException(GEDI_e_Ret.SMART_ERROR,
                        "Error On Close SAM " + slot.name() + " : {" + ret + "}");
            }

        } catch (Exception ex) {
            log.error("[PowerOff] Exception={}", ex.getMessage());
            throw new GediException(GEDI_e_Ret.SMART_ERROR,
                    "[PowerOff]" + ex.getMessage(), ex);
        }
    }

    @Override
    public GEDI_SMART_st_ResetInfo ResetEMV(GEDI_SMART_e_Slot slot,
                                            GEDI_SMART_e_Voltage voltage) throws GediException {

        GEDI_SMART_st_ResetInfo info = new GEDI_SMART_st_ResetInfo();

        byte[] atrBuffer;
        int[] bufferLen;

        log.debug("[ResetEMV]");

        // Slot check and power-on run outside the try, so their GediExceptions reach the caller
        // without the logging below.
        checkSlot(slot);
        powerOn(slot);

        try {
            atrBuffer = new byte[1024];
            bufferLen = new int[1];

            // Always reported as T1, whatever the card returns.
            info.peCardType = GEDI_SMART_e_Type.T1;

            int status = exchangeData(slot, atrBuffer, bufferLen);

            // 1 gives error 11303 and -101 gives POWER_NO_BATTERY for every slot; USER then needs
            // exactly 5, while a SAM slot needs status 0 and 5 in the first buffer byte, so status
            // 0 from USER gives 11301.
            if (status == 1) {
                throw new GediException(11303,
                        "[ResetEMV] cardReaderDetect ret=" + status);
            } else if (status == -101) {
                throw new GediException(GEDI_e_Ret.POWER_NO_BATTERY,
                        "[ResetEMV] cardReaderDetect ret=" + status);
            } else if (GEDI_SMART_e_Slot.USER == slot) {
                if (status != 5) {

                    throw new GediException(11301,
                            "[ResetEMV] cardReaderDetact ret=" + status);
                }
            } else if (status != 0 || atrBuffer[0] != 5) {
                throw new GediException(11301,
                        "[ResetEMV] Chip SAM Card Not Present : " + status);
            }

            // Set before the length check, so even a reset with no ATR data allows later SendAPDU
            // calls.
            emvActive = true;

            // An empty reply still returns a one-byte ATR holding 0.
            if (bufferLen[0] <= 0) {
                info.abATR = new byte[1];
                log.warn("[ResetEMV] No Data Readed={}", info.abATR);
                return info;
            }
            info.abATR = new byte[bufferLen[0]];
            System.arraycopy(atrBuffer, 0, info.abATR, 0, bufferLen[0]);

            return info;
        } catch (GediException ex) {
            log.warn("[ResetEMV] GediException={}", ex);
            ex.printStackTrace();
            throw ex;
        } catch (RemoteException ex) {
            log.warn("[ResetEMV] RemoteException={}", ex);
            ex.printStackTrace();
            throw new GediException(GEDI_e_Ret.SYS_ERROR,
                    "[ResetEMV] Error", ex);
        }
    }

    @Override
    public byte[] SendAPDU(GEDI_SMART_e_Slot slot, byte[] inputBuffer) throws GediException {
        byte[] outputBuffer = new byte[270];
        byte[] respAPDU;
        int[] bufferLen = new int[1];
        // Every failure inside the try is rethrown with this code, so a nonzero driver result is
        // reported as 11300, not SMART_ERROR; only the no-reset case changes it to 11314.
        int errorCode = 11300;

        log.debug("[SendAPDU] buf={}", HexUtils.toHex(inputBuffer));
        try {
            if (!emvActive) {
                // No card has been reset yet: reported with its own error code
                errorCode = 11314;
                throw new GediException(11314,
                        "[SendAPDU]");
            }

            checkSlot(slot);
            // SAM_1 sends with 0x9100, SAM_2 with 0xA100 and USER with 0x0100.
            int cardMode = getSlotCode(slot);

            int evtfnResult = this.smartDriver.transceiveWithModelFixBuf(cardMode, inputBuffer, inputBuffer.length, outputBuffer, bufferLen);

            if (evtfnResult != 0) {
                throw new GediException(GEDI_e_Ret.SMART_ERROR,
                        "[SendAPDU] wposRet=" + evtfnResult);
            }

            if (GEDI_SMART_e_Slot.USER == slot) {

                int responseLength = bufferLen[0];
                // Example: a two-byte reply 62 83 to a command starting 00 A4 triggers the fixed
                // command 00C0000000; if its reply ends 90 00, those two bytes become 62 83, so
                // the caller gets the new data with the first status.
                if (responseLength == 2 && outputBuffer[0] == 98
                        && inputBuffer[0] == 0 && (inputBuffer[1] & 0xFF) == 164) {
                    byte sw2 = outputBuffer[1];

                    log.info("[SendAPDU] Warning ret={}",
                            HexUtils.toHexLimited(outputBuffer, bufferLen[0]));

                    byte[] newInputBuffer = HexUtils.fromHex("00C0000000");
                    evtfnResult = this.smartDriver.transceiveWithModelFixBuf(0x0100, newInputBuffer,
                            newInputBuffer.length, outputBuffer, bufferLen);

                    if (evtfnResult != 0) {
                        throw new GediException(GEDI_e_Ret.SMART_ERROR,
                                "[SendAPDU] wposRet=" + evtfnResult);
                    }

                    int len = bufferLen[0];
                    // Other endings from the follow-up command are returned unchanged, and the
                    // first two-byte reply is discarded.
                    if (len >= 2 && (outputBuffer[len - 2] & 0xFF) == 0x90 && outputBuffer[len - 1] == 0) {
                        outputBuffer[len - 2] = 98;
                        outputBuffer[len - 1] = sw2;
                    }
                }

            }

            // bufferLen[0] holds the length of the last reply, so this copy is the follow-up's
            // data when the USER case ran.
            int len = bufferLen[0];
            respAPDU = new byte[len];
            System.arraycopy(outputBuffer, 0, respAPDU, 0, len);

            if (len > 0) {
                log.debug("[SendAPDU] Resp: len={}, buf={}", len, HexUtils.toHex(respAPDU));
            } else {
                log.debug("[SendAPDU] Resp: Buffer Is Null");
            }
        } catch (Exception ex) {
            log.error("[SendAPDU] Error. {}", ex.toString());
            ex.printStackTrace();
            throw new GediException(errorCode,
                    "[SendAPDU] Error " + ex.getMessage());
        }
        return respAPDU;
    }

    @Override
    public GEDI_SMART_e_Status Status(GEDI_SMART_e_Slot slot) throws GediException {
        log.debug("[Status] Init.");
        log.debug("[Status] Battery value: " + batteryLevel + "%");
        checkSlot(slot);

        GEDI_SMART_e_Status ret;

        if (slot == GEDI_SMART_e_Slot.USER) {
            try {
                int status = this.smartDriver.securityStatus();
                log.debug("[Status] iccDetect(): {}", status);

                // -100, -1 and 0 all count as absent; any value other than these and 1 throws
                // 11300, which the handler below rewraps as SMART_ERROR.
                if (status == -100 || status == -1 || status == 0) {
                    ret = GEDI_SMART_e_Status.ABSENT;
                } else if (status == 1) {
                    ret = GEDI_SMART_e_Status.PRESENT;
                } else {
                    throw new GediException(
                            11300,
                            "[Status] No Status Founded (" + status + ")");
                }

                cardStatus = ret;
            } catch (Exception ex) {
                log.error("[Status] Exception", ex);
                throw new GediException(GEDI_e_Ret.SMART_ERROR,
                        "[Status] Exception", ex);
            }
        } else {
            try {
                byte[] input = new byte[256];

                // SAM slots are read directly without powerOn; a nonzero return or a first byte
                // other than 5 means ABSENT.
                int ret2 = exchangeData(slot, input, new int[1]);

                if (ret2 == 0) {
                    String samName;
                    String output = HexUtils.toHex(input);
                    if (slot == GEDI_SMART_e_Slot.SAM_1) {
                        samName = "SAM1";
                    } else {
                        samName = "SAM2";
                    }
                    log.debug("[Status] Card Success");
                    log.debug("[Status] output data: {}", output);

                    if (input[0] == 5) {
                        log.debug("[Status] Card " + samName + " Detected");
                        ret = GEDI_SMART_e_Status.PRESENT;
                    } else {
                        log.debug("[Status] Card " + samName + " Not Detected");
                        ret = GEDI_SMART_e_Status.ABSENT;
                    }
                } else {
                    ret = GEDI_SMART_e_Status.ABSENT;
                }

                cardStatus = ret;

            } catch (Exception ex) {
                log.debug("[Status] Failed To Read Cards SAM1 Or SAM2 Error: {}",
                        ex.getMessage());
                throw new GediException(GEDI_e_Ret.SMART_ERROR,
                        "[Status] SAM Exception Error", ex);
            }
        }
        log.debug("[Status] Ret={}", cardStatus);
        return cardStatus;
    }

    @Override
    public GEDI_SMART_st_ResetInfo WarmResetEMV(GEDI_SMART_e_Slot slot,
                                                GEDI_SMART_e_Voltage voltage) throws GediException {
        // Identical to ResetEMV, so a warm reset also powers the slot on again.
        return ResetEMV(slot, voltage);
    }

    void start() {
        // The polling thread starts only through this method; the constructor does not start it.
        startCardPolling();
    }
}
