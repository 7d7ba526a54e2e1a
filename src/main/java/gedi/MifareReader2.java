/*
 * Declares the operations of a card reader service: block authentication, block reads and writes,
 * APDU exchange, raw commands, timeouts and key loading. Every method may throw RemoteException.
 * All methods except getMifareType and getUid return an int status, and results come back through
 * caller-supplied arrays such as dataRead, recvData and the int[] length and status parameters.
 */
package gedi;

import android.os.RemoteException;

public interface MifareReader2 {
    int authenticateBlock(byte keyType, int block, int length, byte[] key, int[] status, String uid) throws RemoteException;

    int writeBlock(int block, int length, byte[] dataBlock2Write) throws RemoteException;

    int configure(int mode, int type, int value, int flags) throws RemoteException;

    int readBlock(int block, byte[] dataRead) throws RemoteException;

    MifareType getMifareType() throws RemoteException;

    int exchangeApdu(int slot, byte[] sendData, int sendLen, int offset, byte[] dataRecv, int recvLen) throws RemoteException;

    int transceive(int slot, byte[] sendData, int sendLen, byte[] recvData, int[] recvLen) throws RemoteException;

    int readData(int block, byte[] dataRead, int[] dataLen) throws RemoteException;

    int sendCommand(byte[] command) throws RemoteException;

    int sendRawCommand(byte[] command, int[] responseLen) throws RemoteException;

    byte[] getUid() throws RemoteException;

    int setTimeout(int mode, int type, int value, int timeout) throws RemoteException;

    int readTagBlock(int block, byte[] data, int[] dataLen) throws RemoteException;

    int writeBytes(byte[] data, int[] dataLen) throws RemoteException;

    int loadKey(int keyType, byte[] key, int[] result) throws RemoteException;
}
