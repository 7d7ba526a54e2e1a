/*
 * Adapts the audio interface onto a GediServiceClient that the constructor receives, turning every
 * nonzero driver return or thrown exception into a GediException with AUDIO_ERROR. The plain beep
 * and the frequency/duration beep each make a single client call and need no prior setup. The
 * keyboard volume getter and setter reach no driver at all and always fail with NOT_SUPPORTED.
 */
package gedi;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IAUDIO;

public class AudioImpl2 implements IAUDIO {
    static {
        Logger.getLogger(AudioImpl2.class.getName());
    }

    private GediServiceClient audio;

    /**
     * Package-private, so the client is supplied from inside this package and both beep paths
     * share it.
     */
    AudioImpl2(GediServiceClient audio){this.audio = audio;}

    @Override
    public void Beep() throws GediException {
        int res;
        try {
            // The no-argument beep is driven by pinPadStatus, and any return other than 0 counts
            // as a failure.
            res = audio.pinPadStatus();
            if (res != 0 ) {
                // This throw sits inside the try, so the catch below also catches it and wraps it
                // again; callers get the "[Beep] error." message with this one as the cause.
                throw new GediException(GEDI_e_Ret.AUDIO_ERROR, "[Beep] buzzer ret="+res);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.AUDIO_ERROR, "[Beep] error.", e);
        }
    }

    /**
     * {@link IAUDIO#Beep(int, int)}
     */
    @Override
    public void Beep(int freq, int duration) throws GediException {
        int res = 0;
        try {
            // The call takes the arguments as duration, 0, freq, which is not the order of this
            // method's parameters. For example, Beep(2000, 100) calls beep(100, 0, 2000).
            res = audio.beep(duration, 0, freq);
            if (res != 0 ) {
                throw new GediException(GEDI_e_Ret.AUDIO_ERROR, "[Beep] buzzer ret="+res);
            }
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.AUDIO_ERROR, "[Beep] error.", e);
        }
    }

    /**
     * {@link IAUDIO#getKBDVolume()}
     */
    @Override
    public int getKBDVolume() throws GediException {
        // Always throws, so callers must handle NOT_SUPPORTED rather than expect a volume value.
        throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[getKBDVolume] NOT_SUPPORTED getKBDVolume()");
    }

    /**
     * {@link IAUDIO#setKBDVolume(int)}
     */
    @Override
    public void setKBDVolume(int vol) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "[setKBDVolume] NOT_SUPPORTED setKBDVolume(int volume).");
    }
}
