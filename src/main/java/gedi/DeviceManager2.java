package gedi;

public class DeviceManager2 implements SdkMarker {
    static DeviceManager2 instance;
    Placeholder store;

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
}
