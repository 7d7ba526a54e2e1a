/*
 * Contract for producing a SystemLevel from a certificate path, through a call that may raise
 * RemoteException.
 */
package br.com.alvonia.gandi;

import android.os.RemoteException;

public interface CertificateProvider {

    public SystemLevel getCertificate(String cerPath) throws RemoteException;

}
