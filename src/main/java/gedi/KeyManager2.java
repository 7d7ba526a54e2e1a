/*
 * Declares key queries and operations addressed by string index, plus getters for a public key,
 * certificate and private key. Every method may throw RemoteException.
 */
package gedi;

import android.os.RemoteException;

import java.io.IOException;
import java.security.cert.CertificateException;

public interface KeyManager2 {

    int getKeyStatus(String keyIndex) throws RemoteException;

    /**
     * Like getCertificate and getPrivateKey, this also declares CertificateException and
     * IOException besides the remote failure.
     */
    String getPublicKey() throws RemoteException, CertificateException, IOException;

    boolean importKey(String filePath, String publicKeyIndex) throws RemoteException;

    int getKeyLength(String publicKeyIndex) throws RemoteException;

    String getCertificate() throws RemoteException, CertificateException, IOException;

    int getKeyType(String publicKeyIndex) throws RemoteException;

    String getPrivateKey() throws RemoteException, CertificateException, IOException;

    boolean deleteKey(String publicKeyIndex) throws RemoteException;

    int getKeyIndex(String publicKeyIndex) throws RemoteException;

}
