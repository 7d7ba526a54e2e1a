/*
 * Maps GEDI LED ids onto four on/off flags and sends all four to the driver on every Set call. The
 * flags persist between calls, so switching one LED keeps the others as last set. Each numbered id
 * shares a flag with a coloured id, and the ALL id sets all four at once.
 */
package gedi;

import br.com.alvonia.gedi.LedBase;
import br.com.alvonia.gedi.enums.GEDI_LED_e_Id;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;

public class LedController extends LedBase {
    private SdkBridge driver;
    /**
     * Each flag is 1 for on and 0 for off. They start at 0 and together form the whole LED state
     * sent to the driver.
     */
    int blueLed,orangeLed,greenLed,redLed;

    LedController(SdkBridge driver){
        blueLed = 0;
        orangeLed = 0;
        greenLed = 0;
        redLed = 0;
        this.driver = driver;
    }

    /**
     * Turn ON/OFF a specific LED.
     *
     * @param eLED LED to turn on or off.
     * @param eON  If true, turns on the LED. Otherwise, turns off the LED.
     * @throws GediException
     */
    @Override
    public void Set(GEDI_LED_e_Id eLED, boolean eON) throws GediException {
        try {
            switch (eLED){
                case GEDI_LED_ID_CONTACTLESS_1:
                case GEDI_LED_ID_CONTACTLESS_BLUE:
                    blueLed = eON?1:0;
                    break;
                case GEDI_LED_ID_CONTACTLESS_2:
                case GEDI_LED_ID_CONTACTLESS_ORANGE:
                    orangeLed = eON?1:0;
                    break;
                case GEDI_LED_ID_CONTACTLESS_3:
                case GEDI_LED_ID_CONTACTLESS_GREEN:
                    greenLed = eON?1:0;
                    break;
                case GEDI_LED_ID_CONTACTLESS_4:
                case GEDI_LED_ID_CONTACTLESS_RED:
                    redLed = eON?1:0;
                    break;
                case GEDI_LED_ID_CONTACTLESS_ALL:
                    blueLed = eON?1:0;
                    orangeLed = eON?1:0;
                    greenLed = eON?1:0;
                    redLed = eON?1:0;
                    break;

                default:
                    throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[Set] Parameter eLED: " + eLED + " not supported.");
            }

            // The arguments go in the order blue, red, green, orange, followed by the requested
            // state as a fifth value. The flags are already updated at this point, so a nonzero
            // return still leaves the new state stored.
            int ret = driver.setDeviceFlags(blueLed,redLed,greenLed,orangeLed,eON?1:0);
            if (ret != 0)
                throw new GediException(GEDI_e_Ret.LED_ERROR, "[Set] led ret="+ret);
        }catch (Exception e){
            // Every exception from the try ends up here, including the NOT_SUPPORTED and LED_ERROR
            // ones thrown above, so callers always get LED_ERROR with the first exception as its
            // cause.
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.LED_ERROR, "[Set] error.", e);
        }
    }
}
