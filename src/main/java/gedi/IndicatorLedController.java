/*
 * Switches four indicator LEDs through MaxqManager and keeps a shared LED control file lit for a
 * while after any LED is switched on. A single background thread counts ledBrightness down in
 * two-second steps and writes "0" to the control file when the count runs out. setLeds and setLed
 * only change the countdown, and they start the thread when none is running.
 */
package gedi;

import android.device.DeviceManager;
import android.device.MaxqManager;
import android.os.RemoteException;

public class IndicatorLedController implements IndicatorLed {

    static IndicatorLedController instance;
    private final MaxqManager maxqManager = new MaxqManager();
    private final DeviceManager deviceManager = new DeviceManager();
    private Thread ledThread = null;
    /**
     * Remaining countdown in seconds, not a brightness level. The thread subtracts 2 after each
     * two-second sleep, so 600 lasts about ten minutes and 20 about twenty seconds.
     */
    private int ledBrightness = 0;

    private void resetLeds() {
        writeBrightness("1");
        startLedTimer(600);
    }

    private void startLedTimer(int duration) {
        ledBrightness = duration;
        // When a thread is already running, only the countdown is replaced, which can lengthen or
        // shorten it.
        if (ledThread == null) {
            ledThread = new Thread("ledControl") {
                @Override
                public void run() {
                    while (ledBrightness > 0) {
                        try {
                            Thread.sleep(2000);
                        } catch (Exception e) {
                        }
                        ledBrightness = ledBrightness - 2;
                    }
                    writeBrightness("0");
                    ledThread = null;
                }
            };
            ledThread.start();
        }
    }

    private void setLed(int index, boolean on) {
        if (on) {
            resetLeds();
        } else {
            startLedTimer(20);
        }
        // Callers number LEDs from 1, while MaxqManager takes index 0 for LED 1.
        int ledSDK = index - 1;
        int result = maxqManager.setIndicatorLED(ledSDK, on ? 1 : 0);
        LogUtil.writeLog("ledResult:" + result);
    }

    private synchronized void writeBrightness(String value) {
        deviceManager.setSettingProperty("File-sys/class/leds/ctrl/brightness", value);
    }

    public static IndicatorLedController getInstance() {
        if (instance == null) {
            instance = new IndicatorLedController();
        }
        return instance;
    }

    @Override
    public int setLeds(boolean index1, boolean index2, boolean index3, boolean index4) throws RemoteException {
        // The four arguments go to LEDs 1, 4, 3 and 2, in that order.
        setLed(1, index1);
        setLed(4, index2);
        setLed(3, index3);
        setLed(2, index4);
        // Needed because an off LED later in the sequence calls startLedTimer(20), which would cut
        // short the 600-second countdown set by an earlier on LED.
        if (index1 || index2 || index3 || index4) {
            resetLeds();
        }
        return 0;
    }
}
