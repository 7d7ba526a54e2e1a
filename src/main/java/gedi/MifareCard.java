package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The GPOS720 contactless card commands beyond APDUs: polling (readCard fills the card kind, then its UID), MIFARE keys, blocks and values, field settings (FT-POS service, IServiceManager.getKeyService). Calls answer 0 or the service's error code.
 */
public interface MifareCard extends IInterface {
    int readBlock(int blockNo, byte[] data, int[] dataLen) throws RemoteException;

    int readSector(byte[] data, int[] dataLen) throws RemoteException;

    int setKey(int mode, byte[] key) throws RemoteException;

    int writeValue(int blockNo, byte[] value, int[] result) throws RemoteException;

    int getCardType() throws RemoteException;

    int writeBlock(int blockAddr, int blockCount, byte[] data) throws RemoteException;

    int readUid(byte[] uid, int[] uidSize) throws RemoteException;

    int readCard(byte cardType, int cardMode, int isoMode, byte[] info, int[] infoLen, String caller) throws RemoteException;

    int readValue(int blockNo, byte[] value, int[] result) throws RemoteException;

    int exchangeApduWithTimeout(int cardType, byte[] command, int commandLen, int timeout, byte[] response, int responseLen) throws RemoteException;

    int setConfig(int configType, int param1, int param2, int param3) throws RemoteException;

    /**
     * The service registers itself under the descriptor and is handed out in this process, so
     * asInterface returns the local object (null for any other binder).
     */
    abstract class Stub extends Binder implements MifareCard {
        private static final String DESCRIPTOR = "com.ftpos.apiservice.aidl.mifare.IMifareCard";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static MifareCard asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof MifareCard ? (MifareCard) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
