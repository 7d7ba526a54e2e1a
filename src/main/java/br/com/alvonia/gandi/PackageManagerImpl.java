/*
 * Answers checkPair by asking the device manager's hasPermission about two non-empty names, gated
 * on how this app itself is signed. At construction it binds several service binders and
 * classifies its own package. A fixed signature fingerprint gives 8. Otherwise the app's signing
 * certificate is tried against certificates read through the system manager, giving 1, 2 or 4, or
 * -1 when nothing matches or any step fails. The level is enforced only when USB debugging is
 * reported on.
 */
package br.com.alvonia.gandi;

import android.content.Context;
import android.content.pm.Signature;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class PackageManagerImpl implements StringPairChecker {
    private Context context;
    private ServiceManager2 posSysService;
    private DeviceManager2 deviceManager;
    private ApplicationManager secureService;
    private SystemManager2 systemManager;
    private static PackageManagerImpl instance;
    /**
     * Level of this app's own signature: -1, 1, 2, 4 or 8; hasAccess treats a higher number as
     * more access.
     */
    private int applicationType;

    private PackageManagerImpl(Context context) {
        this.context = context.getApplicationContext();
        this.initServices(this.context);
        // Must run after initServices, because classification reads certificate files through
        // systemManager.
        this.applicationType = this.getApplicationType(this.context.getPackageName());
        Log.d("PMImpl", "PMImpl: mApplicationType=" + this.applicationType);
    }

    private int getApplicationType(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            try {
                // Only the first signature is examined; an empty array throws, the exception is
                // caught, and the result is -1.
                Signature[] sigs = Utils2.getPackageSignatures(this.context, packageName);
                String sha1sig = Utils2.signatureSha1(sigs[0]);
                // A match on this fingerprint returns 8 without reading any certificate file.
                if ("073E6719D5F82E6A60E2679CE9CF632517086B15".equals(sha1sig)) {
                    return 8;
                }

                X509Certificate clientCert = parseCertificate(sigs[0].toByteArray());
                X509Certificate certificate;
                certificate = this.getCustomCertificate(1);
                // Levels are tried from 1 upward, and the first certificate that verifies the
                // app's certificate decides the result.
                if (Utils2.verifyCertificate(clientCert, certificate)) {
                    return 1;
                } else {
                    certificate = this.getCustomCertificate(2);
                    if (Utils2.verifyCertificate(clientCert, certificate)) {
                        return 2;
                    } else {
                        certificate = this.getCustomCertificate(4);
                        if (Utils2.verifyCertificate(clientCert, certificate)) {
                            return 4;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return -1;
        } else {
            return -1;
        }
    }

    public static PackageManagerImpl getInstance(Context context) {
        if (instance == null) {
            synchronized(PackageManagerImpl.class) {
                if (instance == null) {
                    instance = new PackageManagerImpl(context);
                }
            }
        }

        return instance;
    }

    /**
     * Maps level 1, 2 or 4 to a certificate name. The copy under CUSTOMER_CERTS_PATH is read when
     * isServiceRunning reports true for that path; otherwise the copy under /system/etc/security
     * is read. Any other level leaves both paths empty. Returns null when there is no system
     * manager or the read returns null.
     */
    private X509Certificate getCustomCertificate(int SystemLevel) throws RemoteException, IOException, CertificateException {
        String bootPath = "";
        String systemPath = "";
        switch(SystemLevel) {
            case 1:
                bootPath = Utils2.CUSTOMER_CERTS_PATH + "alvonia_customer.x509.crt";
                systemPath = "/system/etc/security/alvonia_customer.x509.crt";
                break;
            case 2:
                bootPath = Utils2.CUSTOMER_CERTS_PATH + "alvonia_enhanced.x509.crt";
                systemPath = "/system/etc/security/alvonia_enhanced.x509.crt";
                break;
            case 4:
                bootPath = Utils2.CUSTOMER_CERTS_PATH + "alvonia_factory.x509.crt";
                systemPath = "/system/etc/security/alvonia_factory.x509.crt";
                break;
            default:
                bootPath = "";
                systemPath = "";
        }

        String path = systemPath;
        if (this.systemManager != null && this.systemManager.isServiceRunning(bootPath)) {
            path = bootPath;
        }

        byte[] keyBytes = null;
        if (this.systemManager != null) {
            keyBytes = this.systemManager.readFile(path);
        } else {
            Log.e("PMImpl", "getCustomCertificates: mSystemManager is null");
        }

        if (keyBytes != null) {
            return parseCertificate(keyBytes);
        } else {
            Log.e("PMImpl", "getCustomCertificates: read key file returns keyBytes array null");
            return null;
        }
    }

    /**
     * Parses the bytes as a single X.509 certificate; the finally block closes the stream even
     * when parsing throws.
     */
    private static X509Certificate parseCertificate(byte[] cert) throws IOException, CertificateException {
        ByteArrayInputStream inputStream = new ByteArrayInputStream(cert);
        X509Certificate cer;
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            cer = (X509Certificate)factory.generateCertificate(inputStream);
        } finally {
            inputStream.close();
        }

        return cer;
    }

    /**
     * True only when the system manager exists and reports USB debugging on; a failing call counts
     * as false.
     */
    private boolean isSystemAvailable() {
        try {
            if (this.systemManager != null && this.systemManager.isUsbDebugging()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Any failure is printed and leaves the fields not yet assigned null; getCustomCertificate and
     * checkPair check those fields for null before use.
     */
    private void initServices(Context context) {
        try {
            this.posSysService = ServiceManager2.getInstance(context);
            this.secureService = ApplicationManager.ApplicationManagerStub.asInterface(ServiceManager2.getSystemBinder());
            this.deviceManager = DeviceManager2.Stub.asInterface(ServiceManager2.getCashBinder());
            this.systemManager = SystemManager2.Stub.asInterface(ServiceManager2.getDeviceBinder());
            Log.d("PMImpl", "initFtPosSysSdk: init IBinders");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Classification is retried while the stored level is -1 or 0, so a failure at construction
     * can recover later. For example, level 2 passes hasAccess(2) and level 1 does not.
     */
    private boolean hasAccess(int requireAccess) {
        if (this.applicationType == -1 || this.applicationType == 0) {
            this.applicationType = this.getApplicationType(this.context.getPackageName());
            Log.d("PMImpl", "isHaveAccessPermission: mApplicationType=" + this.applicationType);
        }

        return this.applicationType >= requireAccess;
    }

    @Override
    public boolean checkPair(String packageName, String launcherName) throws RemoteException {
        if (this.isSystemAvailable() && !this.hasAccess(2)) {
            Log.e("PMImpl", "setDefaultLauncher: Error, application is neither enhanced nor factory type!");
            return false;
        } else {
            // Empty names or a missing device manager give false without any remote call.
            return !TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(launcherName) && this.deviceManager != null ? this.deviceManager.hasPermission(packageName, launcherName) : false;
        }
    }
}
