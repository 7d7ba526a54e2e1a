/*
 * A single call sets all four LEDs at once, one boolean per LED.
 */
package gedi;

import android.os.RemoteException;

/**
 * The four indicator LEDs as SdkBridge drives them; IndicatorLedController implements it.
 */
public interface IndicatorLed {
    int setLeds(boolean led1, boolean led2, boolean led3, boolean led4) throws RemoteException;
}
