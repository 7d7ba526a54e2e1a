package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The GPOS730/740 system service: properties, liveness probe (reset), battery voltage, time zone and time settings, and the terminal settings that SystemManager2 hands on (CardDevice).
 */
public interface SystemService extends IInterface, CardDevice {
    String getProperty(String key, String defaultValue) throws RemoteException;

    void setProperty(String key, String value) throws RemoteException;

    void reset() throws RemoteException;

    float getVoltage() throws RemoteException;

    void setTag(String timeZoneId) throws RemoteException;

    /**
     * The service registers itself under the descriptor and is handed out in this process, so
     * asInterface returns the local object (null for any other binder).
     */
    abstract class Stub extends Binder implements SystemService {
        private static final String DESCRIPTOR = "com.topwise.cloudpos.aidl.system.AidlSystem";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static SystemService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof SystemService ? (SystemService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
