/*
 * Declares remote queries about named keys (version, status, presence, type, length, usage and key
 * info) and about the root, issuer and device X.509 certificates, plus a boolean check over a MAC
 * string and a data string; every method may throw RemoteException.
 */
package gedi;

import android.os.RemoteException;

import java.security.cert.X509Certificate;

public interface CertificateService2 {

    boolean verifySignature(String newMac, String newData) throws RemoteException;

    int getKeyVersion(String keyName) throws RemoteException;

    int getKeyStatus(String keyName) throws RemoteException;

    boolean isKeyPresent(String keyName) throws RemoteException;

    int getKeyType(String keyName) throws RemoteException;

    int getKeyLength(String keyName) throws RemoteException;

    X509Certificate getRootCertificate() throws RemoteException;

    int getKeyUsage(String keyName) throws RemoteException;

    X509Certificate getDeviceCertificate() throws RemoteException;

    AccessLevel getKeyInfo(String keyType) throws RemoteException;

    X509Certificate getIssuerCertificate() throws RemoteException;
}
