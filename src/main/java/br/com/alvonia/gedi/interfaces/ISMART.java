/*
 * Contact-card operations, each addressed to one card slot and failing with GediException.
 * ResetEMV and WarmResetEMV take a supply voltage and return the card's answer to reset and type
 * as a GEDI_SMART_st_ResetInfo. SendAPDU exchanges raw command and response bytes. Status reports
 * the slot's state, and PowerOff ends power to the slot.
 */
package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.enums.GEDI_SMART_e_Slot;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Status;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Voltage;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_SMART_st_ResetInfo;

/**
 * GEDI SMART (contact card) class interface.
 */
public interface ISMART {
    void PowerOff(GEDI_SMART_e_Slot eSlot) throws GediException;

    GEDI_SMART_st_ResetInfo ResetEMV(GEDI_SMART_e_Slot eSlot, GEDI_SMART_e_Voltage eVoltage) throws GediException;

    GEDI_SMART_st_ResetInfo WarmResetEMV(GEDI_SMART_e_Slot eSlot, GEDI_SMART_e_Voltage eVoltage) throws GediException;

    /**
     * Returns the response bytes for the single command APDU passed in abSendAPDU.
     */
    byte[] SendAPDU(GEDI_SMART_e_Slot eSlot, byte[] abSendAPDU) throws GediException;

    GEDI_SMART_e_Status Status(GEDI_SMART_e_Slot eSlot) throws GediException;
}
