/*
 * Adapts the abstract audio API to a GediFacade buzzer. Beeps are forwarded as a frequency and a
 * duration, and a nonzero buzzer status or a thrown exception is reported as a GediException with
 * AUDIO_ERROR. Keyboard volume reads and writes go through the same facade object, which is
 * supplied by the package-local constructor.
 */
package gedi;

import android.os.RemoteException;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;

public class AudioImpl extends br.com.alvonia.gedi.AbstractAudio {
    private static Logger logger = Logger.getLogger(AudioImpl.class.getName());
    private GediFacade buzzer;

    AudioImpl(GediFacade buzzer){
        this.buzzer = buzzer;
    }

    @Override
    public void Beep() throws GediException {
        try {
            // The no-argument form plays a fixed tone of 2700 Hz for 200 ms. Both values fall
            // inside the ranges that the two-argument form accepts.
            int ret = buzzer.beep(2700,200);
            if(ret!=0){
                throw new GediException(GEDI_e_Ret.AUDIO_ERROR, "[Beep] buzzer ret="+ret);
            }
        }catch(Exception e){
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.AUDIO_ERROR, "[Beep] error.", e);
        }

    }

    @Override
    public void Beep(int freq, int duration) throws GediException {
        // Rejects bad input before the buzzer is called. For example, 400 Hz for 45 ms passes,
        // while 5334 Hz or a 44 ms duration throws INVALID_PARAMETER.
        if(freq < 400 || freq > 5333){
            throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[Beep] freq must be a value between 400 and 5333 Hz");
        }
        if(duration < 45){
            throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[Beep] minimum duration must be 45 ms");
        }

        try {
            int ret = buzzer.beep(freq,duration);
            if(ret!=0){
                throw new GediException(GEDI_e_Ret.AUDIO_ERROR, "[Beep] buzzer ret="+ret);
            }
        }catch(Exception e){
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.AUDIO_ERROR, "[Beep] error.", e);
        }
    }

    @Override
    public int getKBDVolume() throws GediException {
        try{
            // Returns the facade's value as it is. Only RemoteException is converted to a
            // GediException; other runtime exceptions propagate unchanged.
            return buzzer.getKbdVolume();
        }catch (RemoteException e){
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.AUDIO_ERROR, "[Beep] get kbd volume.", e);
        }
    }

    @Override
    public void setKBDVolume(int vol) throws GediException {
        try {
            buzzer.setBrightness(vol);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.AUDIO_ERROR, "[Beep] set kbd volume.", e);
        }
    }
}
