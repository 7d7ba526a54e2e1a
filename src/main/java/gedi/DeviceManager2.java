package gedi;

import android.device.DeviceManager;
import android.view.KeyEvent;

/**
 * The keypad device that DeviceProvider hands out for the KBD module: it keeps the power-key mode
 * and reads the key pressed on the terminal's keypad (android.device.DeviceManager, as Android key
 * codes: 0 to 9, up, down, escape for cancel, clear, enter, home).
 */
public class DeviceManager2 implements SdkMarker, RemoteDevice {
    /** The Android key code of each KeyCode, in its order. */
    private static final int[] KEYS = {KeyEvent.KEYCODE_UNKNOWN, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1,
            KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6,
            KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_DPAD_UP,
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ESCAPE, KeyEvent.KEYCODE_CLEAR, KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_HOME};
    static DeviceManager2 instance;
    Placeholder store;
    private PowerAction powerKeyMode = PowerAction.NONE;

    private DeviceManager2() {
        if (this.store == null) {
            this.store = new Placeholder();
        }
    }

    /**
     * Created on the first call, and later calls return that same instance. There is no
     * synchronization.
     */
    public static DeviceManager2 getInstance() {
        if (instance == null) {
            instance = new DeviceManager2();
        }
        return instance;
    }

    /** Drops a key pressed before. */
    @Override
    public void reset() {
        new DeviceManager().readKey();
    }

    @Override
    public void setListener(Marker2 listener) {
    }

    @Override
    public void setHandler(PowerAction handler) {
        powerKeyMode = handler;
    }

    @Override
    public PowerAction getHandler() {
        return powerKeyMode;
    }

    @Override
    public KeyCode getStatus() {
        int key = new DeviceManager().readKey();
        for (KeyCode code : KeyCode.values()) {
            if (KEYS[code.ordinal()] == key) {
                return code;
            }
        }
        return KeyCode.NONE;
    }
}
