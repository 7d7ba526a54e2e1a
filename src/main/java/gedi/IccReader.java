package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The GPOS720 contact card reader (FT-POS service, IServiceManager.getMacService). Calls answer 0 or the service's error code.
 */
public interface IccReader extends IInterface {
    int getCardStatus(IntParcelable present) throws RemoteException;

    int open(int voltage, DataParcel atr) throws RemoteException;

    int close() throws RemoteException;

    int exchangeApdu(byte[] command, int commandLen, byte[] response, int[] responseLen) throws RemoteException;

    int readCardData(DataParcel atr) throws RemoteException;

    /**
     * The service registers itself under the descriptor and is handed out in this process, so
     * asInterface returns the local object (null for any other binder).
     */
    abstract class Stub extends Binder implements IccReader {
        private static final String DESCRIPTOR = "com.ftpos.apiservice.aidl.iccreader.IIccReader";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IccReader asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IccReader ? (IccReader) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
