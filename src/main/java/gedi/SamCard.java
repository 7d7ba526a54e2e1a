/*
 * Declares the SAM slot's open, close, APDU exchange and data read calls, plus a Binder stub
 * through which an implementation in the same process is registered and found.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A GPOS730/740 SAM slot (DeviceService.getSamCardBinder(slot)).
 */
public interface SamCard extends IInterface {
    boolean open() throws RemoteException;

    boolean close() throws RemoteException;

    byte[] exchangeApdu(byte[] apdu) throws RemoteException;

    byte[] readData(int type) throws RemoteException;

    /**
     * The service registers itself under the descriptor and is handed out in this process, so
     * asInterface returns the local object (null for any other binder).
     */
    abstract class Stub extends Binder implements SamCard {
        /**
         * The constructor and asInterface must use this same string, or lookups return null.
         */
        private static final String DESCRIPTOR = "com.topwise.cloudpos.aidl.psam.AidlPsam";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static SamCard asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A local interface of another type under this descriptor also yields null rather than
            // a cast failure.
            return local instanceof SamCard ? (SamCard) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
