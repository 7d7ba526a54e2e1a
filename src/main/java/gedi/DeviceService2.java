/*
 * Declares card-reader operations reached over a binder, each returning an int status. Read data
 * and lengths come back through arrays the caller supplies, such as data, dataLen or respLenBuff,
 * so callers allocate those arrays before the call.
 */
package gedi;

import android.os.RemoteException;

public interface DeviceService2 {
    int readBlock(int blockNo, byte[] data, int[] dataLen) throws RemoteException;

    int readSector(byte[] data, int[] dataLen) throws RemoteException;

    int exchangeApdu(int cardType, byte[] cmdData, int cmdLen, byte[] respData, int[] respLenBuff) throws RemoteException;

    int transceive(byte[] cmdData, int cmdLen, byte[] respData, int[] respLenBuff) throws RemoteException;

    int setKey(int mode, byte[] key) throws RemoteException;

    int writeValue(int blockNo, byte[] mifValue, int[] resultArray) throws RemoteException;

    MifareType getMifareType() throws RemoteException;

    int writeBlock(int blockAddr, int blockCount, byte[] data) throws RemoteException;

    int readUid(byte[] uid, int[] uidSize) throws RemoteException;

    int authenticate(byte authType, int blockAddr, int keyType, byte[] keyData, int[] keyLenBuff, String cardUid) throws RemoteException;


    int readValue(int blockNo, byte[] value, int[] resultArray) throws RemoteException;

    /**
     * respLenBuff is a plain int here, so no length can come back through it; the outcome is read
     * from the return value and from respData.
     */
    int exchangeApduWithTimeout(int cardType, byte[] cmdData, int cmdLen, int time, byte[] respData, int respLenBuff) throws RemoteException;
    int setConfig(int configType, int param1, int param2, int param3) throws RemoteException;
}
