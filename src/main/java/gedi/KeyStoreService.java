/*
 * Thin forwarder: the constructor resolves the pooled base service once, and every method passes
 * its arguments unchanged to it and returns its status code. Arrays and int[] holders pass
 * straight through, so whatever the service writes into them reaches the caller.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;

/**
 * Key store part of the binder pool's base service: keys are stored and looked up under a key
 * name, and DUKPT keys keep their KSN.
 */
public class KeyStoreService extends BinderPoolManager {

    public KeyStoreService(Context context) {
        // getInstance is called only for its effect. service is then resolved once from pool code
        // -1 and reused by every method, so a null result here makes every later call fail.
        getInstance(context);
        service = IBaseService.Stub.asInterface(queryBinder(-1));
    }

    public int updateKeyWithAlgorithm(int keyType, int nDestKeyIdx, int encryptKeyType, byte[] ek, byte[] enDestKeyData, boolean isCheck, int checkValLen, byte[] checkVal, String keyName, int removable) throws RemoteException {
        return service.updateKeyWithAlgorithm(keyType, nDestKeyIdx, encryptKeyType, ek, enDestKeyData, isCheck, checkValLen, checkVal, keyName, removable);
    }

    public int updateKeyWithAlgorithmBr(int keyType, int nDestKeyIdx, int encryptKeyType, byte[] ek, byte[] enDestKeyData, boolean isCheck, int checkValLen, byte[] checkVal, String keyName, int removable) throws RemoteException {
        return service.updateKeyWithAlgorithmBr(keyType, nDestKeyIdx, encryptKeyType, ek, enDestKeyData, isCheck, checkValLen, checkVal, keyName, removable);
    }

    public int keyStoreCommand(int command, String[] values) throws RemoteException {
        return service.keyStoreCommand(command, values);
    }

    public int keyStoreLookup(String keyName) throws RemoteException {
        return service.keyStoreLookup(keyName);
    }

    public int keyStoreRetry(String keyName, int ret) throws RemoteException {
        return service.keyStoreRetry(keyName, ret);
    }

    public int keyStoreCommandBuf(String keyName, int index, int length, byte[] data, int[] outLen) throws RemoteException {
        return service.keyStoreCommandBuf(keyName, index, length, data, outLen);
    }

    public int fetchKsn(String keyName, byte[] ksn, int[] ksnLen) throws RemoteException {
        return service.fetchKsn(keyName, ksn, ksnLen);
    }

    public int injectIksn(String keyName, int length, byte[] iksn) throws RemoteException {
        return service.injectIksn(keyName, length, iksn);
    }

    public int keyStoreCheck() throws RemoteException {
        return service.keyStoreCheck();
    }
}
