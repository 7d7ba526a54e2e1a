package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The GPOS730/740 device service (ServiceManager "topwise_cloudpos_device_service"): hands out the binder of each sub-service.
 */
public interface DeviceService extends IInterface {
    IBinder getSystemService() throws RemoteException;

    IBinder getPM() throws RemoteException;

    IBinder getKeyCommandService() throws RemoteException;

    IBinder getKeyManager() throws RemoteException;

    IBinder getLedService() throws RemoteException;

    IBinder getMagneticReaderBinder() throws RemoteException;

    IBinder getIccCardBinder() throws RemoteException;

    IBinder getRfCard() throws RemoteException;

    IBinder getPrinterBinder() throws RemoteException;

    IBinder getPinpadService(int slot) throws RemoteException;

    IBinder getSamCardBinder(int slot) throws RemoteException;

    /**
     * The service registers itself under the descriptor and is handed out in this process, so
     * asInterface returns the local object (null for any other binder).
     */
    abstract class Stub extends Binder implements DeviceService {
        private static final String DESCRIPTOR = "com.topwise.cloudpos.aidl.AidlDeviceService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DeviceService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof DeviceService ? (DeviceService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
