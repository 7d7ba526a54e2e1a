/*
 * Serves KeyManager2's key and certificate calls by forwarding each one, arguments and results
 * unchanged, to the PosSystemService behind PosServiceBinder's security binder. getInstance hands
 * out one lazily created instance, and no service reference is kept. service() resolves the
 * service again on each call and throws RemoteException when it cannot.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;
import java.io.IOException;
import java.security.cert.CertificateException;

/**
 * GPOS720 signature keys and certificates (install, query, delete) on the FT-POS system service.
 */
public class PackageManagerImpl2 implements KeyManager2 {
    private static PackageManagerImpl2 instance;

    private PackageManagerImpl2() {
    }

    /**
     * Context is unused here. Synchronizing on the class keeps concurrent first calls from
     * building two instances.
     */
    protected static PackageManagerImpl2 getInstance(Context context) {
        synchronized (PackageManagerImpl2.class) {
            if (instance == null) {
                instance = new PackageManagerImpl2();
            }
            return instance;
        }
    }

    private static PosSystemService service() throws RemoteException {
        ServiceManager serviceManager = PosServiceBinder.getService();
        PosSystemService service = serviceManager == null ? null : PosSystemService.Stub.asInterface(serviceManager.getSecurityService());
        if (service == null) {
            throw new RemoteException("PosSystemService is null!");
        }
        return service;
    }

    @Override
    public int getKeyStatus(String keyIndex) throws RemoteException {
        // Key indexes are not checked here: a null or empty index goes to the service as it is,
        // and the int the service answers is returned unchanged.
        return service().getKeyStatus(keyIndex);
    }

    @Override
    public String getPublicKey() throws RemoteException, CertificateException, IOException {
        // The checked CertificateException and IOException are only declared. Nothing in this
        // method catches or converts them, so any that the service throws reach the caller.
        return service().getPublicKey();
    }

    @Override
    public boolean importKey(String filePath, String publicKeyIndex) throws RemoteException {
        return service().importKey(filePath, publicKeyIndex);
    }

    @Override
    public int getKeyLength(String publicKeyIndex) throws RemoteException {
        return service().getKeyLength(publicKeyIndex);
    }

    @Override
    public String getCertificate() throws RemoteException, CertificateException, IOException {
        return service().getCertificate();
    }

    @Override
    public int getKeyType(String publicKeyIndex) throws RemoteException {
        return service().getKeyType(publicKeyIndex);
    }

    @Override
    public String getPrivateKey() throws RemoteException, CertificateException, IOException {
        return service().getPrivateKey();
    }

    @Override
    public boolean deleteKey(String publicKeyIndex) throws RemoteException {
        return service().deleteKey(publicKeyIndex);
    }

    @Override
    public int getKeyIndex(String publicKeyIndex) throws RemoteException {
        return service().getKeyIndex(publicKeyIndex);
    }
}
