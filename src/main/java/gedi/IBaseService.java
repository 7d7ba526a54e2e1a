/*
 * Because asInterface only hands back the object registered in this process, every call here is a
 * direct Java call. Arrays such as data, out, reply and the int[] holders are the caller's own
 * objects: the service writes its results into them in place, so the caller must allocate them,
 * large enough, before the call. The int result carries the status, so any second value, such as a
 * length, comes back through a one-element int[] holder.
 */
package gedi;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Base service of the WangPOS binder pool (pool code -1). One binder serves the card reader
 * (BankCardReader), the printer (BarcodePrinter), the PIN pad (PinPadClient) and the key store
 * (KeyStoreService); each wrapper calls its own part. Every call answers 0 on success or the
 * service's error code.
 */
public interface IBaseService extends IInterface {

    // card reader: BankCardReader
    int readBlock(byte type, int command, int cla, byte[] data, int[] protocolAndLen, String pkgName) throws RemoteException;

    /**
     * Same shape as readBlock, except the third argument is a timeout in milliseconds where
     * readBlock takes cla.
     */
    int readBlockAlt(byte type, int command, int timeoutMs, byte[] data, int[] protocolAndLen, String pkgName) throws RemoteException;

    int readBuffer(int cardType, int prefix, int index, int length, byte[] out, int[] outLen) throws RemoteException;

    /**
     * The only reader call with two result buffers, output and reply. replyLen is a one-element
     * holder the service can write a length into, since the int result is taken by the status.
     */
    int transferData(int command, int slot, int length, byte[] input, int inputLen, byte[] output, byte[] reply, int[] replyLen) throws RemoteException;

    int readTagged(int command, int slot, int length, byte[] data, int[] outLen, String pkgName) throws RemoteException;

    int verifyBlock(int command, int length, byte[] data, byte[] reply, int[] replyLen) throws RemoteException;

    int readIndexedLen(int index, byte[] data, int[] outLen) throws RemoteException;

    int writeBuffer(int command, byte[] data) throws RemoteException;

    int transferDataAlt(byte[] input, int length, byte[] output, int[] outLen) throws RemoteException;

    int readWithLength(int index, byte[] data, int[] outLen) throws RemoteException;

    int readWithLengthAlt(int index, byte[] data, int[] outLen) throws RemoteException;

    // printer: BarcodePrinter
    int getMode() throws RemoteException;

    int getError() throws RemoteException;

    int getCount() throws RemoteException;

    /**
     * The caller allocates values before the call, because the service can only write into the
     * array it is given.
     */
    int readInts(int[] values) throws RemoteException;

    int readIndexed(int offset, byte[] buffer) throws RemoteException;

    int queryItem(int level) throws RemoteException;

    int setLimit(int offset, int value) throws RemoteException;

    int sendCommand(String text, String charset, int size, int align, boolean bold) throws RemoteException;

    int printText(String text, int centeringMode, int centeringWidth, int align, int module) throws RemoteException;

    int printTextAlt(String text, int format, int moduleSize, int height, int align) throws RemoteException;

    int printImage(Bitmap bitmap, int offset, int option, int align, int contrast) throws RemoteException;

    // PIN pad: PinPadClient
    void setLabel(String label) throws RemoteException;

    int writeSetting(int mode, int index, int value) throws RemoteException;

    int configureChannel(int mode, int index, int value, int flags, int timeout) throws RemoteException;

    int exchangeBuffers(int mode, int index, int value, int flags, byte[] input, byte[] output, int[] outLen) throws RemoteException;

    /**
     * processPayload and processPayloadAlt take identical parameters, so the method called, not
     * the arguments, decides which service entry runs. Apart from the status, out and outLen are
     * the only ways results come back.
     */
    int processPayload(int algorithm, int operation, String keyName, int mode, int ivLen, byte[] iv, int dataLen, byte[] data, int padding, byte[] out, int[] outLen) throws RemoteException;

    int processPayloadAlt(int algorithm, int operation, String keyName, int mode, int ivLen, byte[] iv, int dataLen, byte[] data, int padding, byte[] out, int[] outLen) throws RemoteException;

    /**
     * The service calls back through callback while this call runs: once for each key press, then
     * once at the end. result is the caller's buffer for what the transaction yields.
     */
    int startTransaction(int mode, String keyName, int index, int option, int length, int timeout, byte[] data, int dataLen, byte[] result, ITransactionCallback callback) throws RemoteException;

    int startTransactionAlt(int mode, String keyName, int index, int option, int length, int timeout, byte[] data, int dataLen, byte[] result, ITransactionCallback callback) throws RemoteException;

    int readBytes(byte[] data) throws RemoteException;

    int readModeData(byte[] data, int[] mode) throws RemoteException;

    int readBytesLen(byte[] data, int[] outLen) throws RemoteException;

    int readBytesLenAlt(byte[] data, int[] outLen) throws RemoteException;

    int getStatus() throws RemoteException;

    /**
     * Unlike the other PIN pad calls, getName and getSerial return their value directly and carry
     * no status code.
     */
    String getName() throws RemoteException;

    String getSerial() throws RemoteException;

    // key store: KeyStoreService
    int updateKeyWithAlgorithm(int keyType, int nDestKeyIdx, int encryptKeyType, byte[] ek, byte[] enDestKeyData, boolean isCheck, int checkValLen, byte[] checkVal, String keyName, int removable) throws RemoteException;

    int updateKeyWithAlgorithmBr(int keyType, int nDestKeyIdx, int encryptKeyType, byte[] ek, byte[] enDestKeyData, boolean isCheck, int checkValLen, byte[] checkVal, String keyName, int removable) throws RemoteException;

    int keyStoreCommand(int command, String[] values) throws RemoteException;

    int keyStoreLookup(String keyName) throws RemoteException;

    int keyStoreRetry(String keyName, int ret) throws RemoteException;

    int keyStoreCommandBuf(String keyName, int index, int length, byte[] data, int[] outLen) throws RemoteException;

    /**
     * The service fills ksn in place, and the one-element ksnLen lets it report a length alongside
     * the status, so ksn must be allocated before the call.
     */
    int fetchKsn(String keyName, byte[] ksn, int[] ksnLen) throws RemoteException;

    /**
     * Binds the initial KSN to a key name, the same name fetchKsn later reads by.
     */
    int injectIksn(String keyName, int length, byte[] iksn) throws RemoteException;

    int keyStoreCheck() throws RemoteException;

    /**
     * The service side registers itself under the descriptor; the pool hands it out in this
     * process, so asInterface returns the local object (null for any other binder).
     */
    abstract class Stub extends Binder implements IBaseService {
        private static final String DESCRIPTOR = "wangpos.sdk4.base.IBaseService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBaseService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IBaseService ? (IBaseService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
