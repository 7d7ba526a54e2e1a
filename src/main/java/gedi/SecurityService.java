/*
 * Declares secure-element operations as integer-returning remote calls, each able to throw
 * RemoteException; data beyond the return code comes back through caller-allocated arrays such as
 * out, outIV, outData and the one-element length arrays.
 */
package gedi;

import android.os.RemoteException;

public interface SecurityService {
    int queryArray(int type, String[] outLen) throws RemoteException;

    int init() throws RemoteException;

    /**
     * Takes the same arguments as execCommand plus a mode and an outIV buffer.
     */
    int execCommandFull(int cmd, int cmdOut, String keyType, int keyIdx, int keyLen, byte[] srcIV, int ivLen, byte[] srcBuf, int bufLen, int mode, byte[] out, byte[] outIV, int[] outLen) throws RemoteException;

    int execCommand(int cmd, int cmdOut, String keyType, int keyIdx, int keyLen, byte[] srcIV, int ivLen, byte[] srcBuf, int bufLen, byte[] out, int[] outLen) throws RemoteException;

    int openDevice(String deviceName) throws RemoteException;

    int openDeviceWithFlag(String deviceName, int mode) throws RemoteException;

    int readFile(String filePath, byte[] buf, int[] bufLen) throws RemoteException;

    int execSecureCommand(int cmd, int cmdOut, byte[] srcIV, byte[] srcBuffer, boolean readFileFlag, int filePath, byte[] keyType, String keyIdx, int length, int ivLen, byte[] bufferLen) throws RemoteException;

    int readData(String type, int keyID, int keyNum, byte[] outData, int[] outLen) throws RemoteException;

    int writeData(String type, int keyID, int keyNum, byte[] inData, int[] outLen) throws RemoteException;
}
