package gedi;

/**
 * The keypad device that DeviceProvider hands out for the KBD module: it keeps the power-key mode
 * and nothing else. The terminal's keys reach the app as key events, so no key is pending here.
 */
public class DeviceManager2 implements SdkMarker, RemoteDevice {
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

    @Override
    public void reset() {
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
        return KeyCode.NONE;
    }
}
