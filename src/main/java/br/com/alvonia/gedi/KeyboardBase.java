/*
 * Defines the keyboard module's base behaviour: every IKBD operation here throws NOT_AVAILABLE, so
 * a subclass must override each one the device supports. getKeyCode turns the key read into an
 * out-parameter plus an integer return code.
 */
package br.com.alvonia.gedi;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.enums.GEDI_KBD_e_Key;
import br.com.alvonia.gedi.enums.GEDI_KBD_e_PowerKeyMode;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IKBD;
import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info;
import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info_View;

public abstract class KeyboardBase implements IKBD {

    protected KeyboardBase() {
        Logger.getLogger("f");
    }

    /**
     * Reads one key through Get and stores its numeric value in puiKeyCode[0]. A GediException
     * becomes its error code; with the base Get, that is the NOT_AVAILABLE code. Other exceptions,
     * such as one from an empty puiKeyCode array, are not caught and reach the caller.
     */
    public final int getKeyCode(int[] puiKeyCode, int ctInterval0, boolean bWait) throws GediException {
        // Stays at the OK value only when Get returns and the store succeeds.
        int iRet = GEDI_e_Ret.OK.getValue();
        try {
            puiKeyCode[0] = Get(ctInterval0, bWait).getValue();
        } catch(GediException oGediEx) {
            iRet = oGediEx.getErrorCode().getValue();
        }
        return iRet;

    } // getKeyCode

    @Override
    public void Set(GEDI_KBD_st_Info_View infos) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public void Set(GEDI_KBD_st_Info infos) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public void UpButtonBehaviorConfig(boolean boEnable) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public void DownButtonBehaviorConfig(boolean boEnable) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public void CancelButtonBehaviorConfig(boolean boEnable) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public void ClearButtonBehaviorConfig(boolean boEnable) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public GEDI_KBD_e_Key Get(int ctTimeout, boolean bBlock) throws GediException {
        // getKeyCode depends on this method and calls getValue on its result, so an override must
        // return a non-null key.
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public GEDI_KBD_e_Key Scan() throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public void PowerKeyModeSet(GEDI_KBD_e_PowerKeyMode oPowerKeyMode) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public GEDI_KBD_e_PowerKeyMode PowerKeyModeGet() throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public void SoundSet(boolean b, int i, int i2) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }
}
