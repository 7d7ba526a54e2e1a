/*
 * Keeps the last requested on/off state of four contactless LEDs and writes all four at once
 * through the facade on every Set, so changing one LED leaves the others as they were. Set maps
 * each numbered id and each colour id to one flag, or all four flags for the ALL id. It then sends
 * the flags and turns a nonzero status, or any other failure, into a GediException.
 */
package gedi;

import br.com.alvonia.gedi.LedBase;
import br.com.alvonia.gedi.enums.GEDI_LED_e_Id;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;

/**
 * GPOS730/740 contactless LEDs over GediFacade.setLeds. The four states are kept here and
 * sent together on each change (blue, red, green, orange).
 */
public class LedController2 extends LedBase {
    private final GediFacade facade;
    /**
     * The flags start false, so the first Set sends every other LED as off.
     */
    private boolean blue;
    private boolean orange;
    private boolean green;
    private boolean red;

    LedController2(GediFacade facade) {
        this.facade = facade;
    }

    @Override
    public void Set(GEDI_LED_e_Id eLed, boolean enable) throws GediException {
        // An unsupported id throws here, before any flag changes or the device is touched.
        switch (eLed) {
            case GEDI_LED_ID_CONTACTLESS_1:
            case GEDI_LED_ID_CONTACTLESS_BLUE:
                blue = enable;
                break;
            case GEDI_LED_ID_CONTACTLESS_2:
            case GEDI_LED_ID_CONTACTLESS_ORANGE:
                orange = enable;
                break;
            case GEDI_LED_ID_CONTACTLESS_3:
            case GEDI_LED_ID_CONTACTLESS_GREEN:
                green = enable;
                break;
            case GEDI_LED_ID_CONTACTLESS_4:
            case GEDI_LED_ID_CONTACTLESS_RED:
                red = enable;
                break;
            case GEDI_LED_ID_CONTACTLESS_ALL:
                blue = orange = green = red = enable;
                break;
            default:
                throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[Set] Parameter eLED: " + eLed + " not supported.");
        }
        // The flag is already updated at this point, so if the send fails the new value is still
        // sent on the next Set. Example: with blue on, Set(RED, true) sends setLeds(1, 1, 0, 0,
        // 1).
        try {
            int status = facade.setLeds(blue ? 1 : 0, red ? 1 : 0, green ? 1 : 0, orange ? 1 : 0, enable ? 1 : 0);
            if (status != 0) {
                throw new GediException(GEDI_e_Ret.LED_ERROR, "[Set] led ret=" + status);
            }
        } catch (GediException e) {
            throw e;
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.LED_ERROR, "[Set] error.", e);
        }
    }
}
