/*
 * Lists the contactless card operations that SdkBridge needs, each returning an int status except
 * getMifareType. Input buffers go in with explicit lengths. Results come back in the caller's byte
 * and int arrays, because the int return carries only a status. Every call may throw
 * RemoteException, so an implementation can forward straight to a Binder service.
 */
package gedi;

import android.os.RemoteException;

/**
 * The contactless reader as SdkBridge uses it; MifareReader implements it over CardReader2.
 */
public interface MifareReader3 {
    /**
     * output is a String, which is immutable, so it can only carry a value in and never a result
     * out.
     */
    int readCard(byte cardType, int cardMode, int timeOut, byte[] response, int[] length, String output) throws RemoteException;
    int valueOperation(int operType, int blockNum, int amount, int writeBlockNum) throws RemoteException;
    int writeBlock(int blockNum, int dataLen, byte[] data) throws RemoteException;
    int tagWriteBlocks(int blockNum, byte[] data) throws RemoteException;
    int keyAuth(int keyType, byte[] key, int keyLen, int blockNum, byte[] uid, int uidLen) throws RemoteException;
    int transceiveFrame(int cardMode, byte[] inData, int inLen, byte[] outData, int[] outLen) throws RemoteException;
    int readBlock(int blockNum, byte[] outData, int[] outLen) throws RemoteException;
    int m0KeyAuth(byte[] inData, int inLen, byte[] outData, int[] outLen) throws RemoteException;
    int getCardSN(byte[] outData, int[] outLen) throws RemoteException;
    int ultralightValueOperation(int operType, int blockNum, int amount, int writeBlockNum) throws RemoteException;
    int tagReadBlock(int blockNum, byte[] outData, int[] outLen) throws RemoteException;
    int readContactlessInfo(byte[] outData, int[] outLen) throws RemoteException;
    int m0GetSignData(int addr, byte[] outData, int[] outLen) throws RemoteException;
    MifareCardType getMifareType() throws RemoteException;
}
