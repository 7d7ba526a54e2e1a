/*
 * Checks X.509 certificate issuers. One path parses a certificate file and returns its issuer
 * distinguished name. The other scans the Android CA key store for a certificate whose issuer name
 * equals a given string. The result of readCertificateIssuer can be passed straight to
 * isSystemCertIssuer.
 */
package br.com.alvonia.gandi;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

public class CertificateIssuers {

    private static boolean hasIssuerInStore(String issuerName) {
        try {
            // The store is loaded with a null stream and password, since this store type takes no
            // input; any exception ends the scan and yields false.
            KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
            if (keyStore != null) {
                keyStore.load(null, null);
                Enumeration<String> aliases = keyStore.aliases();
                while (aliases.hasMoreElements()) {
                    String alias = aliases.nextElement();
                    X509Certificate certificate = (X509Certificate) keyStore.getCertificate(alias);
                    String currentIssuer = certificate.getIssuerDN().getName();
                    // Exact, case-sensitive string comparison, so the same name written in another
                    // format does not match; a null issuerName never matches.
                    if (currentIssuer.equals(issuerName)) {
                        return true;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static boolean isSystemCertIssuer(String issuerDn) {
        return hasIssuerInStore(issuerDn);
    }

    public static String readCertificateIssuer(String certificateFilePath) throws FileNotFoundException, CertificateException {
        FileInputStream fis = new FileInputStream(certificateFilePath);
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        X509Certificate certificate = (X509Certificate) cf.generateCertificate(fis);
        return certificate.getIssuerDN().getName();
    }
}
