/*
 * Declares the two printer notifications and a Binder stub through which an implementation in the
 * same process is registered and looked up.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Told by the GPOS730/740 printer when a print is done or its state changes.
 */
public interface PrinterCallback extends IInterface {
    void onDone() throws RemoteException;

    void onStatus(int status) throws RemoteException;

    /**
     * The service registers itself under the descriptor and is handed out in this process, so
     * asInterface returns the local object (null for any other binder).
     */
    abstract class Stub extends Binder implements PrinterCallback {
        /**
         * The constructor and asInterface must use this same string, or lookups return null.
         */
        private static final String DESCRIPTOR = "com.topwise.cloudpos.aidl.printer.PrinterListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PrinterCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A local interface of another type under this descriptor also yields null rather than
            // a cast failure.
            return local instanceof PrinterCallback ? (PrinterCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
