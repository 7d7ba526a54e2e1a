package gedi;

import android.app.Activity;
import android.os.RemoteException;
import android.widget.Button;

public interface KeypadCallbacks {
    int updateKeyWithAlgorithm(int keyType, int keyIndex, int algorithm, byte[] keyData, byte[] checkValue, boolean checkValueEnabled, int masterKeyIndex, byte[] extraData, String packageName, int keySlot, int mode, byte[] modeData) throws RemoteException;

    int dataEnDecryptEx(int keyHandle, int index, String packageName, int data, int keyLen, byte[] keyData, int reserved, byte[] input, int indexLen, byte[] ic, byte[] output, int[] outputLen) throws RemoteException;

    int dataEnDecryptForIpek(int mode, int operation, String packageName, int protectionType, int protectionLen, byte[] protection, int dataLen, byte[] data, int iv, byte[] ic, int[] outputLen) throws RemoteException;

    int execCmdForBroadcastCrypto_2(int index, String packageName, int dec, int ctr, int cbc, int ofb, byte[] ic, int ctr2, byte[] nonce, CallbackListener callback) throws RemoteException;

    int fileFileNameQuerys(int i, String[] outKeyName) throws RemoteException;

    int fileCheck(String filenmae) throws RemoteException;

    int fileOpen(String fileName, int flag) throws RemoteException;

    int fileExchange(String filename, int flag, int iLen, byte[] iBuf, int[] oLen) throws RemoteException;

    int fileGetKsnInto(String filename, byte[] iBuf, int[] oLen) throws RemoteException;

    int checkKeypad(byte[] abcedKey, Button jb1, Button jb2, Button jb3, Button jb4,
                    Button jb5, Button jb6, Button jb7, Button jb8, Button jb9,
                    Button jb0, Button jbOk, Button jbDel, Button jbCancel, Activity callback) throws RemoteException;

    int execCmdForBroadcastCrypto2_br(int apiType, String packageName, int enc, int ctr,
                                      int cbc, int ofb, byte[] ic, int ctr2, byte[] nonce, CallbackListener callback) throws RemoteException;

    int getStatus() throws RemoteException;
}
