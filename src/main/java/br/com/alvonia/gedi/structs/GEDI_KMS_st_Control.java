/*
 * Settings and hooks for a PIN capture: timeouts and PIN length limits as ints, and boNullPIN for
 * whether an empty PIN is allowed. The capture calls into a Callbacks object.
 */
package br.com.alvonia.gedi.structs;

import br.com.alvonia.gedi.enums.GEDI_KBD_e_Key;

/**
 * PIN capture settings: timeouts, PIN length, whether an empty PIN is accepted, and the callbacks
 * the capture calls. acClearPIN receives the PIN where the capture gives it in clear.
 */
public class GEDI_KMS_st_Control {
    public int uiGlobalTimeout;
    public int uiEventTimeout;
    public int uiMinPINLen;
    public int uiMaxPINLen;
    public boolean boNullPIN;
    public Callbacks cb;
    public String acClearPIN;

    /**
     * testCancel answers whether to stop the capture; onKeyPress receives each key as a
     * GEDI_KBD_e_Key.
     */
    public interface Callbacks {
        boolean testCancel();

        void onKeyPress(GEDI_KBD_e_Key key);
    }
}
