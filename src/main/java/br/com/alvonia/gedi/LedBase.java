package br.com.alvonia.gedi;

import br.com.alvonia.gedi.enums.GEDI_LED_e_Id;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.ILED;

/**
 * LED module implementation for Gedi on Android
 *
 */
public abstract class LedBase implements ILED {
    /**
     * Not available.
     */
    @Override
    public void Set(GEDI_LED_e_Id peId, boolean boIsOn) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    } // Set

    /**
     * Switches a LED by index; returns a GEDI error code.
     */
    int setLed(int iLedIndex, byte bOn) {
        int iRet = GEDI_e_Ret.OK.getValue();

        try {
            // Any nonzero bOn turns the LED on. Exceptions other than GediException reach the
            // caller.
            Set(GEDI_LED_e_Id.valueOf(iLedIndex), (bOn != 0));
        }catch(GediException oGediEx) {
            iRet = oGediEx.getErrorCode().getValue();
        }

        return iRet;
    } // setLed
} // class LedBase
