/*
 * Drives the terminal buzzer through SdkBridge.ledControl and raises GediException on a nonzero
 * result or a rejected argument.
 */
package gedi;

import br.com.alvonia.gedi.AbstractAudio;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;

public class BeepController extends AbstractAudio
{
  private SdkBridge buzzer;
  
  BeepController(SdkBridge sdkbridge)
  {
    this.buzzer = sdkbridge;
  }
  
  public void Beep()
    throws GediException
  {
    try
    {
      // Uses the fixed settings 2700 and 200. The catch below also catches the AUDIO_ERROR thrown
      // here, so a nonzero ret reaches the caller wrapped as "[Beep] error." with that exception
      // as the cause.
      int ret = this.buzzer.ledControl(2700, 200);
      if (ret != 0) {
        throw new GediException(GEDI_e_Ret.AUDIO_ERROR, "[Beep] buzzer ret=" + ret);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw new GediException(GEDI_e_Ret.AUDIO_ERROR, "[Beep] error.", e);
    } 
  }
  
  public void Beep(int freq, int duration)
    throws GediException
  {
    // Both checks run before the try, so INVALID_PARAMETER reaches the caller unwrapped; 400 and
    // 5333 Hz are themselves accepted.
    if ((freq < 400) || (freq > 5333)) {
      throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[Beep] freq must be a value between 400 and 5333 Hz");
    }
    if (duration < 45) {
      throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[Beep] minimum duration must be 45 ms");
    }
    try
    {
      int ret = this.buzzer.ledControl(freq, duration);
      if (ret != 0) {
        throw new GediException(GEDI_e_Ret.AUDIO_ERROR, "[Beep] buzzer ret=" + ret);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      throw new GediException(GEDI_e_Ret.AUDIO_ERROR, "[Beep] error.", e);
    }
  }
}
