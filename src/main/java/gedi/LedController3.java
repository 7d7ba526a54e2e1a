/*
 * Drives the contactless LEDs by turning a GEDI_LED_e_Id into one-hot colour flags and passing
 * them, with the on/off flag, to the GediServiceClient given to the constructor. Every failure
 * surfaces as a GediException.
 */
package gedi;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.LedBase;
import br.com.alvonia.gedi.enums.GEDI_LED_e_Id;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;

public class LedController3 extends LedBase {
    private static final Logger LOG = Logger.getLogger(LedController3.class.getName());

    private GediServiceClient ledController;

    LedController3(GediServiceClient ledContr) {
        ledController = ledContr;
    }

    @Override
    public void Set(GEDI_LED_e_Id eLED, boolean fUsuallyOn) throws GediException {
        int ret;
        try {
            int red = 0, green = 0, blue = 0, orange = 0;
            // Numbered and coloured ids share cases: 1 is blue, 2 red, 3 green and 4 orange, while
            // ALL sets all four flags.
            switch (eLED) {
                case GEDI_LED_ID_CONTACTLESS_BLUE:
                case GEDI_LED_ID_CONTACTLESS_1:
                    blue = 1;
                    break;
                case GEDI_LED_ID_CONTACTLESS_RED:
                case GEDI_LED_ID_CONTACTLESS_2:
                    red = 1;
                    break;
                case GEDI_LED_ID_CONTACTLESS_GREEN:
                case GEDI_LED_ID_CONTACTLESS_3:
                    green = 1;
                    break;
                case GEDI_LED_ID_CONTACTLESS_ORANGE:
                case GEDI_LED_ID_CONTACTLESS_4:
                    orange = 1;
                    break;
                case GEDI_LED_ID_CONTACTLESS_ALL:
                    red = green = blue = orange = 1;
                    break;
                default:
                    throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[Set] Parameter eLED: " + eLED + " not supported.");
            }

            // The argument order is blue, orange, green, red, then 1 for on or 0 for off. For ALL
            // with fUsuallyOn true, that is (1,1,1,1,1).
            ret = ledController.setLeds(blue, orange, green, red, (fUsuallyOn ? 1 : 0));
            if (ret != 0) throw new GediException(GEDI_e_Ret.AUDIO_ERROR, "[Set] led ret=" + ret);
        } catch (Exception e) {
            // The catch also intercepts the GediException thrown above, so an unsupported id or a
            // nonzero return reaches the caller wrapped as AUDIO_ERROR, with the original
            // exception as its cause.
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.AUDIO_ERROR, "[Set] error.", e);
        }
    }
}
