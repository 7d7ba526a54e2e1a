/*
 * Base for the contact card module: the public ISMART methods fail with NOT_AVAILABLE until a
 * subclass overrides them, and the package-private final helpers wrap them for a caller that deals
 * only in ints. Each helper turns slot and voltage numbers into enum constants, calls the
 * overridable method, and converts a thrown GediException into the int of its mapped GEDI_e_Ret,
 * so with no overrides every helper returns 10002. Results leave through element 0 of
 * caller-supplied arrays and through the start of caller-supplied byte buffers, which must be
 * large enough.
 */
package br.com.alvonia.gedi;

import br.com.alvonia.gedi.enums.GEDI_SMART_e_Slot;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Status;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Voltage;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.ISMART;
import br.com.alvonia.gedi.structs.GEDI_SMART_st_ResetInfo;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;

/**
 * Default contact card module: every method throws GediException(10002). The helpers below are
 * the entry points GediNative calls; they take slot and voltage by number, return 0 or the error
 * code, and hand results back in element 0 of the caller's arrays.
 */
public abstract class AbstractSmart implements ISMART {

    @Override
    public void PowerOff(GEDI_SMART_e_Slot eSlot) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public GEDI_SMART_st_ResetInfo ResetEMV(GEDI_SMART_e_Slot eSlot, GEDI_SMART_e_Voltage eVoltage) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public GEDI_SMART_st_ResetInfo WarmResetEMV(GEDI_SMART_e_Slot eSlot, GEDI_SMART_e_Voltage eVoltage) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public byte[] SendAPDU(GEDI_SMART_e_Slot eSlot, byte[] abSendAPDU) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public GEDI_SMART_e_Status Status(GEDI_SMART_e_Slot eSlot) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    /**
     * Returns 0 after a normal PowerOff. An unknown slot number becomes null through valueOf(int),
     * and what follows is decided by the overriding PowerOff.
     */
    final int powerOff(int anNumber) {
        try {
            PowerOff(GEDI_SMART_e_Slot.valueOf(anNumber));
            return 0;
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }
    }

    /**
     * Copies the ATR into abATR, its length into anATRLen[0] and the card type into status[0].
     */
    final int resetEmv(int anNumber, int anEMVClass, byte[] abATR, int[] anATRLen, int[] status) {
        try {
            // The outputs are written only after ResetEMV returns, so when an error code comes
            // back, abATR, anATRLen and status keep whatever the caller put in them.
            return copyResetInfo(ResetEMV(GEDI_SMART_e_Slot.valueOf(anNumber), GEDI_SMART_e_Voltage.valueOf(anEMVClass)), abATR, anATRLen, status);
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }
    }

    final int warmResetEmv(int anNumber, int anEMVClass, byte[] abATR, int[] anATRLen, int[] status) {
        try {
            // Has the same output contract as resetEmv, with WarmResetEMV as the source of the
            // reset info.
            return copyResetInfo(WarmResetEMV(GEDI_SMART_e_Slot.valueOf(anNumber), GEDI_SMART_e_Voltage.valueOf(anEMVClass)), abATR, anATRLen, status);
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }
    }

    /**
     * Sends the whole abSend array; the reply goes to the start of abReply.
     */
    final int sendApdu(int anNumber, byte[] abSend, int anSendLen, byte[] abReply, int[] anReplyLen) {
        try {
            byte[] reply = SendAPDU(GEDI_SMART_e_Slot.valueOf(anNumber), abSend);
            anReplyLen[0] = reply.length;
            // abReply must hold at least reply.length bytes. Otherwise System.arraycopy throws an
            // unchecked exception, and this catch turns only GediException into a code.
            System.arraycopy(reply, 0, abReply, 0, reply.length);
            return 0;
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }
    }

    final int status(int anNumber, int[] anStatus) {
        try {
            // Element 0 receives 0 for ABSENT or 1 for PRESENT.
            anStatus[0] = Status(GEDI_SMART_e_Slot.valueOf(anNumber)).getValue();
            return 0;
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }
    }

    private static int copyResetInfo(GEDI_SMART_st_ResetInfo info, byte[] abATR, int[] anATRLen, int[] status) {
        anATRLen[0] = info.abATR.length;
        System.arraycopy(info.abATR, 0, abATR, 0, info.abATR.length);
        // When the reset info has no card type, status[0] is left as the caller set it.
        if (info.peCardType != null) {
            status[0] = info.peCardType.getValue();
        }
        return 0;
    }
}
