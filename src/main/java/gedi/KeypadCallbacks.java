/*
 * Declares the key management and PIN entry operations of a pinpad service as a single interface.
 * It covers loading and erasing keys, checking whether keys exist and reading their check values,
 * encrypting and decrypting data, reading and advancing the KSN, and starting PIN entry. Every
 * method returns an int status and may throw RemoteException, and most of them take the calling
 * package name.
 */
package gedi;

import android.app.Activity;
import android.os.RemoteException;
import android.widget.Button;

public interface KeypadCallbacks {
    int updateKey(int keyUseage, int algType, int encryptKeyNum, byte[] initVecttor, byte[] keyData, boolean isCheck, int macType, byte[] kcv, String packageName, int Dektype, int IKSNLen, byte[] IKSNData) throws RemoteException;

    int dataEnDecrypt(int macType, int direction, String packageName, int vectorMode, int vectorLength, byte[] initVector, int keyMode, byte[] keyData, int clearkeyLen, byte[] clearTemp, byte[] dataIn, int[] dataInLen) throws RemoteException;

    int dataEncryptIpek(int macType, int macMode, String packageName, int vectorMode, int vectorLength, byte[] initVector, int dataInLen, byte[] dataIn, int dataOutLen, byte[] dataOut, int[] actualDataOutLen) throws RemoteException;

    /**
     * Has the same parameter list as startPinInput, and both report back through the given
     * CallbackListener.
     */
    int startPinInputIpek(int timeoutTime, String packageName, int supportBypass, int pinLenMin, int pinLenMax, int pinblockFormat, byte[] formatData, int PANBlocklen, byte[] PANBlock, CallbackListener callback) throws RemoteException;

    int getKeysName(int keyUsage, String[] keyName) throws RemoteException;

    int increaseKsn(String packageName) throws RemoteException;

    int checkKeyExist(String packageName, int keyFilter) throws RemoteException;

    int getKeyKcv(String packageName, int keyFilter, int algType, byte[] KCV, int[] kcvLen) throws RemoteException;

    int getKsn(String packageName, byte[] ksn, int[] ksnLen) throws RemoteException;

    /**
     * Takes the ten digit buttons, the cancel, confirm and clean buttons, and the Activity that
     * holds them, along with the pin block key bytes.
     */
    int generatePinPrepareData(byte[] pinBlockkey, Button btnB1, Button btnB2, Button btnB3, Button btnB4,
                               Button btnB5, Button btnB6, Button btnB7, Button btnB8, Button btnB9,
                               Button btnB0, Button btnCancel, Button btnConfirm, Button btnClean, Activity keyPadContext) throws RemoteException;

    int startPinInput(int timeoutTime, String packageName, int supportBypass, int pinLenMin, int pinLenMax, int pinblockFormat, byte[] formatData, int PANBlocklen, byte[] PANBlock, CallbackListener callback) throws RemoteException;

    int eraseKeys() throws RemoteException;
}
