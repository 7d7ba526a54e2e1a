package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The GPOS720 system settings service (FT-POS system service, ServiceManager.getSecurityService):
 * certificates and keys of the signature chain, RTC, time zone, automatic time and the scheduled
 * reboot. CertModuleImpl, PackageManagerImpl2 and ScannerModuleImpl hand their calls on to it.
 */
public interface PosSystemService extends IInterface, SecurityControl, KeyManager2, ResultCallback {


    /**
     * The service registers itself under the descriptor and is handed out in this process, so
     * asInterface returns the local object (null for any other binder).
     */
    abstract class Stub extends Binder implements PosSystemService {
        private static final String DESCRIPTOR = "com.ft.possystemapi.server.security.ISecurityManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PosSystemService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof PosSystemService ? (PosSystemService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
