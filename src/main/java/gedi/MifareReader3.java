package gedi;

import android.os.RemoteException;

/**
 * The contactless reader as SdkBridge uses it; MifareReader implements it over CardReader2.
 */
public interface MifareReader3 {
    int readBlockData(byte cardType, int cardMode, int timeOut, byte[] timeOutMode, int[] length, String output) throws RemoteException;
    int authenticate(int operation, int block, int amount, int targetBlock) throws RemoteException;
    int writeBlock(int block, int length, byte[] data) throws RemoteException;
    int readSector(int block, byte[] data) throws RemoteException;
    int transceiveBlock(int keyId, byte[] key, int keyLength, int blockId, byte[] uid, int uidLength) throws RemoteException;
    int transceiveFrame(int cardMode, byte[] in, int inLength, byte[] out, int[] outLength) throws RemoteException;
    int readValue(int block, byte[] data, int[] length) throws RemoteException;
    int transmitApdu(byte[] in, int inLength, byte[] out, int[] outLength) throws RemoteException;
    int transmitRaw(byte[] out, int[] outLength) throws RemoteException;
    int increment(int block, int value, int param1, int param2) throws RemoteException;
    int decrement(int block, byte[] data, int[] length) throws RemoteException;
    int restore(byte[] out, int[] outLength) throws RemoteException;
    int transfer(int block, byte[] out, int[] outLength) throws RemoteException;
    MifareCardType getMifareType() throws RemoteException;
}
