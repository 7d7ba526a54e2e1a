/*
 * Declares the key store calls of one terminal: loading keys in clear, wrapped or as a DUKPT
 * initial key, deleting keys, checking presence and counts, and exporting or reading key data.
 * asInterface returns only the in-process object, so DataParcel and array arguments are the
 * caller's own objects and results land in them directly, while the int result is only the status.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The GPOS720 key store (FT-POS service, IServiceManager.getKeyLoadService). Key loads return the
 * key check value in the DataParcel; calls answer 0 or the service's error code.
 */
public interface IKeyService extends IInterface {
    int deleteAllKeys() throws RemoteException;

    int deleteKey(int keyIndex, int keyType) throws RemoteException;

    int exportKey(int algorithm, int tag, int orderTag, DataParcel result) throws RemoteException;

    int exportKeyCheck(int tag, DataParcel result) throws RemoteException;

    int getKeyCount() throws RemoteException;

    /** 0 when a key of that purpose, type and index is stored, 113 when none is. */
    int getKeyInfo(int purpose, int keyType, int index) throws RemoteException;

    int getKeyStatus(String group) throws RemoteException;

    /**
     * Arguments come as keyType then keyIndex, the reverse of deleteKey's keyIndex then keyType,
     * so callers moving between the two must swap them.
     */
    int keyPresence(int keyType, int keyIndex) throws RemoteException;

    /**
     * The initial key and its KSN go in together in this one call, unlike the binder pool key
     * store, which takes the KSN through its own injectIksn call.
     */
    int loadDukptIpek(int algorithm, int mode, int keyType, int keyIndex, byte[] ipek, byte[] ksn, DataParcel checkValue) throws RemoteException;

    int loadKeyEncrypted(int algorithm, int tag, int keyType, int keyAlias, byte[] kek, int kekLen, byte[] keyData, int keyDataLen, int keyIndex, DataParcel checkValue) throws RemoteException;

    /**
     * Takes the same parameters as loadKeyEncrypted; only the entry point differs, so the caller
     * chooses by method.
     */
    int loadKeyWrapped(int algorithm, int tag, int keyType, int keyAlias, byte[] kek, int kekLen, byte[] keyData, int keyDataLen, int keyIndex, DataParcel checkValue) throws RemoteException;

    int loadSymKey(int algorithm, int tag, int keyType, int keyIndex, byte[] key, int keyLen, DataParcel checkValue) throws RemoteException;

    int readKeyValue(int algorithm, int tag, DataParcel result) throws RemoteException;

    /**
     * The service registers itself under the descriptor and is handed out in this process, so
     * asInterface returns the local object (null for any other binder).
     */
    abstract class Stub extends Binder implements IKeyService {
        private static final String DESCRIPTOR = "com.ftpos.apiservice.aidl.keymanager.IKeyManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IKeyService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IKeyService ? (IKeyService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
