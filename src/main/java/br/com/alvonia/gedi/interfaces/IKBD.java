/*
 * Declares keypad input and configuration for GEDI. Get takes a timeout and an echo flag, while
 * Scan takes no arguments; both return a GEDI_KBD_e_Key. Set is overloaded for two info structs.
 * Separate switches configure the cancel, up, down and clear buttons, and further calls set the
 * power key mode and key sounds.
 */
package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.enums.GEDI_KBD_e_Key;
import br.com.alvonia.gedi.enums.GEDI_KBD_e_PowerKeyMode;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info;
import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info_View;

/**
* GEDI KBD class interface.
*/
public interface IKBD {
    GEDI_KBD_e_Key Get(int iTimeout, boolean bEcho) throws GediException;
    GEDI_KBD_e_Key Scan() throws GediException;
    void Set(GEDI_KBD_st_Info KbdInfo) throws GediException;
    void Set(GEDI_KBD_st_Info_View KBDInfoView) throws GediException;
    void CancelButtonBehaviorConfig(boolean bEnable) throws GediException;
    void UpButtonBehaviorConfig(boolean bEnable) throws GediException;
    void DownButtonBehaviorConfig(boolean bEnable) throws GediException;
    void ClearButtonBehaviorConfig(boolean bEnable) throws GediException;
    void PowerKeyModeSet(GEDI_KBD_e_PowerKeyMode ePowerKeyMode) throws GediException;
    GEDI_KBD_e_PowerKeyMode PowerKeyModeGet() throws GediException;
    void SoundSet(boolean blEnable, int uiKeyDuration, int uiTouchDuration) throws GediException;
}
