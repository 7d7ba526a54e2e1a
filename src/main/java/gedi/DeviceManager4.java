package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The GPOS720 system device manager (FT-POS system service, ServiceManager.getPinpadService, the
 * server's transaction 2, where Gandi reaches it too): card presence per slot.
 */
public interface DeviceManager4 extends IInterface {
    boolean isIccCardPresent(int slot) throws RemoteException;

    /**
     * The service registers itself under the descriptor and is handed out in this process, so
     * asInterface returns the local object (null for any other binder).
     */
    abstract class Stub extends Binder implements DeviceManager4 {
        private static final String DESCRIPTOR = "com.ft.possystemapi.server.device.IDeviceManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DeviceManager4 asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof DeviceManager4 ? (DeviceManager4) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
