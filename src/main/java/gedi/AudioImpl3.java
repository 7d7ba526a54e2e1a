/*
 * Drives a buzzer through the card-reader driver object passed in at construction, to implement
 * the audio interface. Both beep methods make one driver call and turn a nonzero return, or any
 * exception, into an AUDIO_ERROR GediException. Getting or setting the keyboard volume always
 * throws NOT_SUPPORTED.
 */
package gedi;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IAUDIO;

public class AudioImpl3 implements IAUDIO {
    private static final Logger logger = Logger.getLogger(AudioImpl3.class.getName());
    /**
     * Every beep goes through this driver, which is set once in the constructor.
     */
    private CardReaderDriver2 driver;

    AudioImpl3(CardReaderDriver2 driver) {
        this.driver = driver;
    }

    @Override
    public void Beep() throws GediException {
        try {
            // The same driver call as Beep(frequency, duration), with the fixed values 2700 and
            // 200: one beep.
            int resultado = driver.readValue(1, 200);
            // 0 means success; any other value is put into the exception message.
            if (resultado != 0) {
                throw new GediException(GEDI_e_Ret.AUDIO_ERROR, "[Beep] buzzer ret=" + resultado );
            }
        }
        catch (Exception outer_e) {
            // This also catches the exception thrown just above, so a nonzero driver return
            // reaches the caller as the cause of an "[Beep] error." exception.
            outer_e.printStackTrace();
            throw new GediException(GEDI_e_Ret.AUDIO_ERROR, "[Beep] error.", outer_e);
        }
    }

    @Override
    public void Beep(int frequency, int duration) throws GediException {
        try {
            // The buzzer takes the number of beeps and their interval; it has no frequency.
            int resultado = driver.readValue(1, duration);
            if (resultado != 0) {
                throw new GediException(GEDI_e_Ret.AUDIO_ERROR, "[Beep] buzzer ret=" + resultado );
            }
        }
        catch (Exception outer_e) {
            outer_e.printStackTrace();
            throw new GediException(GEDI_e_Ret.AUDIO_ERROR, "[Beep] error.", outer_e);
        }
    }

    @Override
    public int getKBDVolume() throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[getKBDVolume] NOT_SUPPORTED getKBDVolume()");
    }

    @Override
    public void setKBDVolume(int volume) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_SUPPORTED,"[setKBDVolume] NOT_SUPPORTED setKBDVolume(int volume).");
    }
}
