/*
 * Declares certificate operations keyed by a string: checking, importing, updating, verifying and
 * deleting a certificate, and reading its size, type, status and info. It also fetches the CA,
 * device and root certificates as X509Certificate. Every call may throw RemoteException.
 */
package gedi;

import android.os.RemoteException;

import java.security.cert.X509Certificate;

public interface CertificateService {
    int deleteCertificate(String str) throws RemoteException;

    AccessLevel2 getCertificateInfo(String str) throws RemoteException;

    int getCertificateSize(String str) throws RemoteException;

    int getCertificateStatus(String str) throws RemoteException;

    int getCertificateType(String str) throws RemoteException;

    X509Certificate getCaCertificate() throws RemoteException;

    X509Certificate getDeviceCertificate() throws RemoteException;

    X509Certificate getRootCertificate() throws RemoteException;

    boolean hasCertificate(String str) throws RemoteException;

    boolean importCertificate(String str, String str2) throws RemoteException;

    boolean isCertificateValid(String str) throws RemoteException;

    int updateCertificate(String str) throws RemoteException;

    int verifyCertificate(String str) throws RemoteException;
}
