/*
 * Client-side facade for remote key storage and cipher operations, reached through the
 * IServiceManager binder. Each public method fetches the manager from
 * PosServiceConnector.getService, wraps the service binder with the matching asInterface, makes
 * one remote call and returns its int status, with 0 taken as success. Returned bytes arrive in a
 * DataParcel and are copied into the caller's DataBuffer or array only on status 0. deleteAllKeys,
 * loadSymKey and loadDukptIpek return 136 unless SecurityPolicy reports tier 4 or higher. The
 * chained loads feed the output of loadKeyEncrypted into deriveKey or deriveKeyAlt.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

public class KeyManager4 {
    /**
     * Set once by getInstance and never replaced afterwards.
     */
    private static KeyManager4 instance;

    /**
     * Context from the first getInstance call; it is used only to look up SecurityPolicy.
     */
    Context context;

    /**
     * Runs a cipher call on the crypto service through runCipherAlt. Unlike the key methods it
     * catches nothing, so a RemoteException from the lookup or from the call reaches the caller.
     * Length arguments are forwarded as given and are not checked against the arrays.
     */
    public int deriveKey(int cipherMode, int keyIndex, byte[] input, int inputLen, byte[] iv, int ivLen, byte[] data, int dataLen, int tag, DataBuffer output) throws RemoteException {
        // input, data and output must be non-null; iv is forwarded unchecked. Null arguments here
        // get a different code from the argument checks in the key methods.
        if (input == null || data == null || output == null)
            return -536805375;
        IServiceManager serviceManager = PosServiceConnector.getService();
        // Lookups are checked in order: no manager first, then no crypto service, and each failure
        // has its own code.
        if (serviceManager == null)
            return -536674303;
        ICryptoService cryptoService = ICryptoService.CryptoStub.asInterface(serviceManager.getCryptoService());
        if (cryptoService == null)
            return -536674300;
        // The remote call fills resultBuffer. On any nonzero status, output is left unchanged.
        DataParcel resultBuffer = new DataParcel();
        int result = cryptoService.runCipherAlt(cipherMode, keyIndex, input, inputLen, iv, ivLen, data, dataLen, tag, resultBuffer);
        if (result == 0)
            output.setData(resultBuffer.getData());
        return result;
    }

    /**
     * Same checks and flow as deriveKey, except that the remote call is runCipher;
     * loadKeyChainedAlt relies on this variant.
     */
    public int deriveKeyAlt(int cipherMode, int keyIndex, byte[] input, int inputLen, byte[] iv, int ivLen, byte[] data, int dataLen, int tag, DataBuffer output) throws RemoteException {
        if (input == null || data == null || output == null)
            return -536805375;
        IServiceManager serviceManager = PosServiceConnector.getService();
        if (serviceManager == null)
            return -536674303;
        ICryptoService cryptoService = ICryptoService.CryptoStub.asInterface(serviceManager.getCryptoService());
        if (cryptoService == null)
            return -536674300;
        DataParcel resultBuffer = new DataParcel();
        int result = cryptoService.runCipher(cipherMode, keyIndex, input, inputLen, iv, ivLen, data, dataLen, tag, resultBuffer);
        if (result == 0)
            output.setData(resultBuffer.getData());
        return result;
    }

    private KeyManager4(Context paramContext) {
        this.context = paramContext;
    }

    /**
     * Synchronizing on the class keeps two concurrent first calls from building two instances.
     * Contexts passed after the first call are ignored, so the first caller's context is kept for
     * as long as the instance lives.
     */
    public static KeyManager4 getInstance(Context paramContext) {
        synchronized (KeyManager4.class) {
            if (instance == null)
                instance = new KeyManager4(paramContext);
            return instance;
        }
    }

    /**
     * Below tier 4 this logs and returns 136 without contacting the service.
     */
    public int deleteAllKeys() {
        if (!SecurityPolicy.getInstance(this.context).isTierAtLeast(4)) {
            Log.e("KeyManager", "deleteAllKey: Error, application is not factory type!");
            return 136;
        }
        // This initial value is returned when an exception is caught before the remote status
        // arrives. Every exception type is caught here and only printed.
        int result = -536674302;
        try {
            IServiceManager serviceManager = PosServiceConnector.getService();
            if (serviceManager == null)
                return -536674303;
            // Key operations in this class take their IKeyService from getKeyLoadService rather
            // than from getKeyService. A null manager or a null key service both return the same
            // code.
            IKeyService keyService = IKeyService.Stub.asInterface(serviceManager.getKeyLoadService());
            if (keyService == null)
                return -536674303;
            result = keyService.deleteAllKeys();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * Queries keyIndex with a fixed first argument of 9 and reports true only for status 0. A
     * missing service and a thrown exception also give false, so false cannot tell absence apart
     * from failure.
     */
    public boolean isKeyPresent(int keyIndex) {
        boolean flag = false;
        int result = -536674302;
        try {
            IServiceManager serviceManager = PosServiceConnector.getService();
            if (serviceManager == null)
                return false;
            IKeyService keyService = IKeyService.Stub.asInterface(serviceManager.getKeyLoadService());
            if (keyService == null)
                return false;
            result = keyService.keyPresence(9, keyIndex);
            if (result == 0)
                flag = true;
        } catch (Exception exception) {
            exception.printStackTrace();
            flag = false;
        }
        return flag;
    }

    /**
     * Only RemoteException is caught, so any other exception from the lookup or the call
     * propagates to the caller.
     */
    public int deleteKey(int keyIndex, int keyType) {
        int result = -536674302;
        try {
            IServiceManager serviceManager = PosServiceConnector.getService();
            if (serviceManager == null)
                return -536674303;
            IKeyService keyService = IKeyService.Stub.asInterface(serviceManager.getKeyLoadService());
            if (keyService == null)
                return -536674303;
            result = keyService.deleteKey(keyIndex, keyType);
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
        return result;
    }

    /**
     * Forwards keyType, keyIndex and dataType in that order and returns the service's int
     * unchanged.
     */
    public int getKeyInfo(int keyType, int keyIndex, int dataType) {
        int result = -536674302;
        try {
            IServiceManager serviceManager = PosServiceConnector.getService();
            if (serviceManager == null)
                return -536674303;
            IKeyService keyService = IKeyService.Stub.asInterface(serviceManager.getKeyLoadService());
            if (keyService == null)
                return -536674303;
            result = keyService.getKeyInfo(keyType, keyIndex, dataType);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the service's int unchanged, or one of this class's negative codes when a lookup
     * fails or an exception is caught.
     */
    public int getKeyCount() {
        int result = -536674302;
        try {
            IServiceManager serviceManager = PosServiceConnector.getService();
            if (serviceManager == null)
                return -536674303;
            IKeyService keyService = IKeyService.Stub.asInterface(serviceManager.getKeyLoadService());
            if (keyService == null)
                return -536674303;
            result = keyService.getKeyCount();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * Checks run in this order: tier, checkVal size, key array and length, then the ranges of
     * key_index and keyType2. symkey and checkVal must be non-null, because their lengths are read
     * without a prior null check.
     */
    public int loadSymKey(int algorithm, int tag, int keyType1, int keyType2, int key_index, byte[] symkey, int symkeylen, byte[] checkVal) {
        if (!SecurityPolicy.getInstance(this.context).isTierAtLeast(4)) {
            Log.e("KeyManager", "loadSymKey: Error, application is not factory type!");
            return 136;
        }
        int result = -536674302;
        DataParcel resultBuffer = new DataParcel();
        // checkVal needs room for the three bytes copied into it on success; a shorter array gets
        // status 7.
        if (checkVal.length < 3)
            return 7;
        if (symkey.length == 0)
            return -536674301;
        if (symkeylen == 0)
            return -536674301;
        // keyType2 must fit in 4 bits and key_index in 8 bits, so that the packed value below
        // keeps the two fields apart.
        if (key_index > 255 || key_index < 0 || keyType2 > 15 || keyType2 < 0)
            return -536674301;
        // high byte: key type (0..15), low byte: key index (0..255)
        int mKeyIndex = keyType2;
        // Example: keyType2 = 3 and key_index = 17 pack to (3 << 8) | 17 = 0x0311, which is 785.
        mKeyIndex <<= 8;
        mKeyIndex |= key_index;
        try {
            IServiceManager serviceManager = PosServiceConnector.getService();
            if (serviceManager == null)
                return -536674303;
            IKeyService keyService = IKeyService.Stub.asInterface(serviceManager.getKeyLoadService());
            if (keyService == null)
                return -536674303;
            // Only keyType1 and the packed index reach the service; keyType2 and key_index are not
            // sent separately.
            result = keyService.loadSymKey(algorithm, tag, keyType1, mKeyIndex, symkey, symkeylen, resultBuffer);
            // On success only the first three returned bytes are copied, into the start of
            // checkVal.
            if (result == 0)
                System.arraycopy(resultBuffer.getData(), 0, checkVal, 0, 3);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * The tier check comes first, then the argument checks. ipek and ksn must be non-null, and ksn
     * is modified in place before it is sent.
     */
    public int loadDukptIpek(int algorithm, int mode, int keyType1, int keyType2, int key_index, byte[] ipek, byte[] ksn, DataBuffer checkVal) {
        if (!SecurityPolicy.getInstance(this.context).isTierAtLeast(4)) {
            Log.e("KeyManager", "loadDukptIpek: Error, application is not factory type!");
            return 136;
        }
        if (checkVal == null)
            return -536674301;
        int result = -536674302;
        if (ipek.length == 0)
            return -536674301;
        if (ksn.length == 0)
            return -536674301;
        DataParcel resultBuffer = new DataParcel();
        // Same limits and packing as loadSymKey: keyType2 in 0..15, key_index in 0..255, combined
        // as keyType2 << 8 | key_index.
        if (key_index > 255 || key_index < 0 || keyType2 > 15 || keyType2 < 0)
            return -536674301;
        int mKeyIndex = keyType2;
        mKeyIndex <<= 8;
        mKeyIndex |= key_index;
        try {
            IServiceManager serviceManager = PosServiceConnector.getService();
            if (serviceManager == null)
                return -536674303;
            IKeyService keyService = IKeyService.Stub.asInterface(serviceManager.getKeyLoadService());
            if (keyService == null)
                return -536674303;
            // reset the counter bits of the KSN
            ksn[7] = (byte)(ksn[7] & 0xE0);
            // These writes change the caller's ksn array. With the masking of byte 7, a byte 7 of
            // 0x3F becomes 0x20 and bytes 8 and 9 become 0 and 1. ksn must hold at least 10 bytes;
            // a shorter array throws an exception that escapes, since only RemoteException is
            // caught here.
            ksn[8] = 0;
            ksn[9] = 1;
            // The algorithm argument is overwritten, so the service receives 1 whatever the caller
            // passed.
            algorithm = 1;
            result = keyService.loadDukptIpek(algorithm, mode, keyType1, mKeyIndex, ipek, ksn, resultBuffer);
            if (result == 0)
                checkVal.setData(resultBuffer.getData());
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
        return result;
    }

    /**
     * Has no tier check, unlike loadSymKey. keydata must be non-null and non-empty, while kek and
     * both lengths are forwarded without checks.
     */
    public int loadKeyEncrypted(int algorithm, int tag, int keyType, int keyAlias, byte[] kek, int keklen, byte[] keydata, int keydatalen, int key_index, DataBuffer checkVal) {
        if (checkVal == null)
            return -536674301;
        int result = -536674302;
        if (keydata.length == 0)
            return -536674301;
        if (keydatalen == 0)
            return -536674301;
        DataParcel resultBuffer = new DataParcel();
        try {
            IServiceManager serviceManager = PosServiceConnector.getService();
            if (serviceManager == null)
                return -536674303;
            IKeyService keyService = IKeyService.Stub.asInterface(serviceManager.getKeyLoadService());
            if (keyService == null)
                return -536674303;
            result = keyService.loadKeyEncrypted(algorithm, tag, keyType, keyAlias, kek, keklen, keydata, keydatalen, key_index, resultBuffer);
            if (result == 0)
                checkVal.setData(resultBuffer.getData());
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
        return result;
    }

    /**
     * Same argument checks and flow as loadKeyEncrypted, but calls loadKeyWrapped on the service.
     */
    public int loadKeyWrapped(int algorithm, int tag, int keyType, int keyAlias, byte[] kek, int keklen, byte[] keydata, int keydatalen, int key_index, DataBuffer checkVal) {
        if (checkVal == null)
            return -536674301;
        int result = -536674302;
        if (keydata.length == 0)
            return -536674301;
        if (keydatalen == 0)
            return -536674301;
        DataParcel resultBuffer = new DataParcel();
        try {
            IServiceManager serviceManager = PosServiceConnector.getService();
            if (serviceManager == null)
                return -536674303;
            IKeyService keyService = IKeyService.Stub.asInterface(serviceManager.getKeyLoadService());
            if (keyService == null)
                return -536674303;
            result = keyService.loadKeyWrapped(algorithm, tag, keyType, keyAlias, kek, keklen, keydata, keydatalen, key_index, resultBuffer);
            if (result == 0)
                checkVal.setData(resultBuffer.getData());
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
        return result;
    }

    /**
     * Works in two steps. First, loadKeyEncrypted runs with ksn as its key data. On status 0,
     * deriveKey runs over the bytes that step returned, with arguments remapped: keyType becomes
     * cipherMode, keyAlias the key index, kek the iv, keydata the data and key_index the tag.
     * algorithm and tag reach only the first step.
     */
    public int loadKeyChained(int algorithm, int tag, int keyType, int keyAlias, byte[] kek, int keklen, byte[] keydata, int keydatalen, int key_index, byte[] ksn, DataBuffer checkVal) {
        if (checkVal == null)
            return -536674301;
        // This code covers argument rejection; it is replaced once the arguments pass.
        int result = -536674301;
        if (keydata.length == 0)
            return -536674301;
        if (keydatalen == 0)
            return -536674301;
        if (ksn == null || ksn.length == 0)
            return -536674301;
        result = -536674302;
        try {
            // These lookups only gate the chain, so an unavailable service stops it before
            // anything is loaded. The nested calls look the services up again themselves.
            IServiceManager serviceManager = PosServiceConnector.getService();
            if (serviceManager == null)
                return -536674303;
            IKeyService keyService = IKeyService.Stub.asInterface(serviceManager.getKeyLoadService());
            if (keyService == null)
                return -536674303;
            // One buffer carries both steps. Its data is read for deriveKey's arguments before
            // deriveKey overwrites it with its own output.
            DataBuffer dataBuffer = new DataBuffer();
            result = loadKeyEncrypted(algorithm, tag, keyType, keyAlias, kek, keklen, ksn, ksn.length, key_index, dataBuffer);
            if (result == 0) {
                // If the first step fails, its status is returned and deriveKey is skipped. A
                // RemoteException thrown by deriveKey is caught below.
                result = deriveKey(keyType, keyAlias, dataBuffer.getData(), dataBuffer.getData().length, kek, keklen, keydata, keydatalen, key_index, dataBuffer);
                if (result == 0)
                    checkVal.setData(dataBuffer.getData());
            }
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
        return result;
    }

    /**
     * Identical to loadKeyChained, except that the second step is deriveKeyAlt, which calls the
     * service's runCipher.
     */
    public int loadKeyChainedAlt(int algorithm, int tag, int keyType, int keyAlias, byte[] kek, int keklen, byte[] keydata, int keydatalen, int key_index, byte[] ksn, DataBuffer checkVal) {
        if (checkVal == null)
            return -536674301;
        int result = -536674301;
        if (keydata.length == 0)
            return -536674301;
        if (keydatalen == 0)
            return -536674301;
        if (ksn == null || ksn.length == 0)
            return -536674301;
        result = -536674302;
        try {
            IServiceManager serviceManager = PosServiceConnector.getService();
            if (serviceManager == null)
                return -536674303;
            IKeyService keyService = IKeyService.Stub.asInterface(serviceManager.getKeyLoadService());
            if (keyService == null)
                return -536674303;
            DataBuffer dataBuffer = new DataBuffer();
            result = loadKeyEncrypted(algorithm, tag, keyType, keyAlias, kek, keklen, ksn, ksn.length, key_index, dataBuffer);
            if (result == 0) {
                result = deriveKeyAlt(keyType, keyAlias, dataBuffer.getData(), dataBuffer.getData().length, kek, keklen, keydata, keydatalen, key_index, dataBuffer);
                if (result == 0)
                    checkVal.setData(dataBuffer.getData());
            }
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
        return result;
    }

    /**
     * Sends the caller's string without any check and returns the service status.
     */
    public int getKeyStatus(String status) {
        int result = -536674302;
        try {
            IServiceManager serviceManager = PosServiceConnector.getService();
            if (serviceManager == null)
                return -536674303;
            IKeyService keyService = IKeyService.Stub.asInterface(serviceManager.getKeyLoadService());
            if (keyService == null)
                return -536674303;
            result = keyService.getKeyStatus(status);
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
        return result;
    }

    /**
     * On status 0 the returned bytes replace checkVal's data; algorithm and tag are forwarded as
     * given.
     */
    public int readKeyValue(int algorithm, int tag, DataBuffer checkVal) {
        if (checkVal == null)
            return -536674301;
        int result = -536674302;
        DataParcel resultBuffer = new DataParcel();
        try {
            IServiceManager serviceManager = PosServiceConnector.getService();
            if (serviceManager == null)
                return -536674303;
            IKeyService keyService = IKeyService.Stub.asInterface(serviceManager.getKeyLoadService());
            if (keyService == null)
                return -536674303;
            result = keyService.readKeyValue(algorithm, tag, resultBuffer);
            if (result == 0)
                checkVal.setData(resultBuffer.getData());
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
        return result;
    }

    /**
     * Same pattern as readKeyValue, with orderTag as an extra argument.
     */
    public int exportKey(int algorithm, int tag, int orderTag, DataBuffer checkVal) {
        if (checkVal == null)
            return -536674301;
        int result = -536674302;
        DataParcel resultBuffer = new DataParcel();
        try {
            IServiceManager serviceManager = PosServiceConnector.getService();
            if (serviceManager == null)
                return -536674303;
            IKeyService keyService = IKeyService.Stub.asInterface(serviceManager.getKeyLoadService());
            if (keyService == null)
                return -536674303;
            result = keyService.exportKey(algorithm, tag, orderTag, resultBuffer);
            if (result == 0)
                checkVal.setData(resultBuffer.getData());
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
        return result;
    }

    /**
     * On status 0 the returned bytes go to checkVal; lookup failures give the same codes as in the
     * other key methods.
     */
    public int exportKeyCheck(int algorithm, int tag, DataBuffer checkVal) {
        if (checkVal == null)
            return -536674301;
        int result = -536674302;
        DataParcel resultBuffer = new DataParcel();
        try {
            IServiceManager serviceManager = PosServiceConnector.getService();
            if (serviceManager == null)
                return -536674303;
            IKeyService keyService = IKeyService.Stub.asInterface(serviceManager.getKeyLoadService());
            if (keyService == null)
                return -536674303;
            result = keyService.exportKeyCheck(tag, resultBuffer);
            if (result == 0)
                checkVal.setData(resultBuffer.getData());
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
        return result;
    }
}
