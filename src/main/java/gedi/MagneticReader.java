/*
 * Declares the swipe reader's open and close calls and a Binder stub under which an in-process
 * implementation is registered and found again.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The GPOS730/740 magnetic stripe reader: opening arms it for a swipe.
 */
public interface MagneticReader extends IInterface {
    boolean open() throws RemoteException;

    boolean close() throws RemoteException;

    /**
     * The service registers itself under the descriptor and is handed out in this process, so
     * asInterface returns the local object (null for any other binder).
     */
    abstract class Stub extends Binder implements MagneticReader {
        /**
         * attachInterface in the constructor and queryLocalInterface in asInterface must use this
         * same string, or every lookup returns null.
         */
        private static final String DESCRIPTOR = "com.topwise.cloudpos.aidl.magcard.AidlMagCard";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MagneticReader asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof check also gives null when a local interface of another type is
            // registered under this descriptor.
            return local instanceof MagneticReader ? (MagneticReader) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
