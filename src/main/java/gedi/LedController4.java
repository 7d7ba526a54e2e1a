/*
 * Drives four contactless LEDs through a native handle. Set updates one or all of four 0/1 flags
 * kept in fields, then sends the state of all four on every call, so LEDs not named keep their
 * last value. Numbered and colored ids select the same flag, e.g. CONTACTLESS_2 and
 * CONTACTLESS_ORANGE both set orangeLed.
 */
package gedi;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.enums.GEDI_LED_e_Id;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;

public class LedController4
  extends br.com.alvonia.gedi.LedBase
{
  int blueLed = 0;
  int orangeLed = 0;
  int greenLed = 0;
  int redLed = 0;
  private CardReaderDriver2 nativeHandle;
  
  LedController4(CardReaderDriver2 nativeHandle)
  {
    this.nativeHandle = nativeHandle;
  }
  
  @Override
  public void Set(GEDI_LED_e_Id eLed, boolean enable)
    throws GediException
  {
    int ledStatus = 0;
    try
    {
      switch (eLed)
      {
      case GEDI_LED_ID_CONTACTLESS_1: 
      case GEDI_LED_ID_CONTACTLESS_BLUE: 
        if (enable) {
          this.blueLed = 1;
        } else {
          this.blueLed = 0;
        }
        break;
      case GEDI_LED_ID_CONTACTLESS_2: 
      case GEDI_LED_ID_CONTACTLESS_ORANGE: 
        if (enable) {
          this.orangeLed = 1;
        } else {
          this.orangeLed = 0;
        }
        break;
      case GEDI_LED_ID_CONTACTLESS_3: 
      case GEDI_LED_ID_CONTACTLESS_GREEN: 
        if (enable) {
          this.greenLed = 1;
        } else {
          this.greenLed = 0;
        }
        break;
      case GEDI_LED_ID_CONTACTLESS_4: 
      case GEDI_LED_ID_CONTACTLESS_RED: 
        if (enable) {
          this.redLed = 1;
        } else {
          this.redLed = 0;
        }
        break;
      case GEDI_LED_ID_CONTACTLESS_ALL: 
        if (enable)
        {
          this.blueLed = 1;
          this.greenLed = 1;
          this.orangeLed = 1;
          this.redLed = 1;
        }
        else
        {
          this.blueLed = 0;
          this.greenLed = 0;
          this.orangeLed = 0;
          this.redLed = 0;
        }
        break;
      default: 
        String info = "[Set] Parameter eLED: " + eLed + " not supported.";
        throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, info);
      }
      // The last argument only says whether this call enabled something, regardless of which LEDs
      // end up on.
      if (enable) {
        ledStatus = 1;
      }
      // Flags are passed in the order blue, red, green, orange, not their declaration order. They
      // are already updated even if the native call fails.
      int status = this.nativeHandle.setSlotFlags(this.blueLed, this.redLed, this.greenLed, this.orangeLed, ledStatus);
      if (status != 0) {
        throw new GediException(GEDI_e_Ret.LED_ERROR, "[Set] led ret=" + status);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Any Exception raised in the block is printed and rethrown as a LED_ERROR that carries it
      // as the cause.
      throw new GediException(GEDI_e_Ret.LED_ERROR, "[Set] error.", e);
    }
  }
  
  static
  {
    Logger.getLogger(LedController4.class.getName());
  }
}
