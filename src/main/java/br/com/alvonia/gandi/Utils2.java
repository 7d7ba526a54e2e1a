/*
 * Classifies the running app by its signing certificate and reads device properties. The singleton
 * constructor stores the package name, runs the model and customer-type lookups, and connects to a
 * system service through ServiceManager2 and SystemManager2. It then computes applicationType: 8
 * when the first signature's SHA-1 equals a fixed constant, otherwise 1, 2 or 4 when the matching
 * customer certificate, read through systemManager, verifies against that signature, and -1 if
 * none does. The static helpers read system properties by reflection, hash certificate subjects
 * and format hex strings.
 */
package br.com.alvonia.gandi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Locale;

import javax.security.auth.x500.X500Principal;

public class Utils2 {

    /**
     * Chosen once at class load from Build.HARDWARE: a value matching the isMediaTek pattern
     * selects the nvcfg directory, and anything else selects the persist directory.
     */
    public static final String CUSTOMER_CERTS_PATH = isMediaTek() ? "/mnt/vendor/nvcfg/customer_certs/" : "/mnt/vendor/persist/customer_certs/";

    /**
     * Lower-case digits indexed by nibble value 0 to 15; toHexString depends on them being lower
     * case.
     */
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private static Utils2 instance = null;

    private ServiceManager2 posManager;

    private SystemManager2 systemManager;

    private Context context;
    private String packageName;
    private int applicationType;

    /**
     * Hashes the DER encoding of the principal with MD5 and packs the first four digest bytes into
     * an int.
     */
    public static int principalHash(X500Principal x500Principal) {
        return digestHash(x500Principal, "MD5");
    }

    private static int digestHash(X500Principal x500Principal, String algorithm) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] digest2 = digest.digest(x500Principal.getEncoded());
            // The bytes are packed little-endian: digest bytes 0x12, 0x34, 0x56, 0x78 give
            // 0x78563412. The & 255 masks stop sign extension, since Java bytes are signed.
            return (((((digest2[0] & 255) << 0) | ((digest2[1] & 255) << 8)) | ((digest2[2] & 255) << 16)) | ((digest2[3] & 255) << 24));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required MessageDigest algorithm on the Java platform, so this branch is
            // treated as impossible and raised as an AssertionError.
            throw new AssertionError(e);
        }
    }

    /**
     * initSystemSdk must run before getApplicationType. Certificate loading reads through
     * systemManager, and while that is null only the NEW_ALVONIA_SIGNATURE match can succeed.
     */
    private Utils2(Context context) {
        // Uses the application context so the singleton does not keep an Activity alive.
        this.context = context.getApplicationContext();
        this.packageName = this.context.getPackageName();
        isOwnPackageSigned();
        getModel();
        getCustomerType();
        initSystemSdk(this.context);

        this.applicationType = getApplicationType(this.context.getPackageName());
        Log.d("Utils", "Utils: mApplicationType=" + this.applicationType);
    }

    /**
     * Double-checked lazy creation. Only the context from the first call is used; later contexts
     * are ignored.
     */
    public static Utils2 getInstance(Context context) {
        if (instance == null) {

            synchronized (Utils2.class) {
                if (instance == null) {
                    instance = new Utils2(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns ro.ft.customer, or "ALP" when that property is empty or cannot be read.
     */
    public static String getCustomerType() {
        String customerType = getSystemProperty("ro.ft.customer", "ALP");
        return !TextUtils.isEmpty(customerType) ? customerType : "ALP";
    }

    // Hex digits of i, left-padded with '0' up to minLength characters
    public static String toHexString(int i, int minLength) {
        // Fills an eight-char buffer from the right and keeps adding digits until the value is
        // exhausted and at least minLength chars exist. For example, i=255 and minLength=8 write
        // "ff", then pad with '0' (HEX_DIGITS[0]) to "000000ff". minLength must be at most 8, or
        // offset runs below zero.
        int offset = 8;
        char[] cArr = new char[8];
        while (true) {
            offset--;
            cArr[offset] = HEX_DIGITS[i & 15];
            // The unsigned shift makes negative numbers end after eight digits, so -1 gives
            // "ffffffff" rather than looping forever.
            i >>>= 4;
            if (i == 0) {
                int length = 8 - offset;
                if (length >= minLength) {
                    return new String(cArr, offset, length);
                }
            }
        }
    }

    /**
     * Forty upper-case hex chars in the same form that signatureSha1 produces, so the two can be
     * compared with equals.
     */
    private static final String NEW_ALVONIA_SIGNATURE = "073E6719D5F82E6A60E2679CE9CF632517086B15";

    /**
     * Returns the upper-case hex SHA-1 of the given signature.
     */
    public static String signatureSha1(final Signature signature) {
        byte[] cert = signature.toByteArray();
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            if (md != null) {
                byte[] publicKey = md.digest(cert);
                StringBuilder hexString = new StringBuilder();
                for (byte aPublicKey : publicKey) {
                    // Each byte is masked to 0 to 255, upper-cased and padded to two digits, so
                    // 0x0A becomes "0A" and the result always has two chars per digest byte.
                    String appendString = Integer.toHexString(0xFF & aPublicKey).toUpperCase(Locale.US);
                    if (appendString.length() == 1) {
                        hexString.append("0");
                    }
                    hexString.append(appendString);
                }
                return hexString.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when hashing threw an exception.
        return null;
    }

    /**
     * Gives "user:" plus the eight-digit subject hash plus ".0", so a hash of 0x0a1b2c3d yields
     * "user:0a1b2c3d.0". An IOException gives "", and a parse failure gives the literal
     * "CertificateException".
     */
    public static String getCertificateHashName(final String certPathname) {
        try {
            File file = new File(certPathname);
            InputStream stream = new FileInputStream(file);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate c = (X509Certificate) cf.generateCertificate(stream);
            String name = principalHashHex((c.getSubjectX500Principal()));
            stream.close();
            return "user:" + name + ".0";
        } catch (IOException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
            return "CertificateException";
        }
        return "";
    }

    /**
     * Calls the hidden android.os.SystemProperties.get(String) by reflection. An empty value or
     * any reflection failure returns preferedValue.
     */
    public static String getSystemProperty(final String name, final String preferedValue) {
        String platformString = null;
        try {
            Class<?> SystemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = SystemPropertiesClass.getDeclaredMethod("get", String.class);
            platformString = (String) getMethod.invoke(null, name);
            if (!TextUtils.isEmpty(platformString)) {
                return platformString;
            }
        } catch (Exception e) {
            Log.e("Utils", "getSystemProperty: Unable to read system properties");
        }
        return preferedValue;
    }

    /**
     * The stream is closed in finally, so it is released even when parsing throws.
     */
    private static X509Certificate parseCertificate(byte[] certBytes) throws IOException, CertificateException {
        final InputStream stream = new ByteArrayInputStream(certBytes);
        try {
            final CertificateFactory cf = CertificateFactory.getInstance("X.509");
            return (X509Certificate) cf.generateCertificate(stream);
        } finally {
            stream.close();
        }
    }

    /**
     * Maps customerType 1, 2 or 4 to a file under CUSTOMER_CERTS_PATH plus an alternate under
     * /system/etc/security; any other value leaves both paths empty. Returns null when
     * systemManager is null or readFile returns null, and lets parse and remote errors propagate
     * to the caller.
     */
    private X509Certificate loadCustomCertificate(int customerType) throws RemoteException, IOException, CertificateException {
        String cerSrc = "";
        String cerAltSrc="";

        switch (customerType) {
            case 1:
                cerSrc = CUSTOMER_CERTS_PATH + "alvonia_customer.x509.crt";
                cerAltSrc = "/system/etc/security/alvonia_customer.x509.crt";
                break;
            case 2:
                 cerSrc = CUSTOMER_CERTS_PATH + "alvonia_enhanced.x509.crt";
                 cerAltSrc = "/system/etc/security/alvonia_enhanced.x509.crt";
                break;
            case 4:
                cerSrc = CUSTOMER_CERTS_PATH + "alvonia_factory.x509.crt";
                cerAltSrc= "/system/etc/security/alvonia_factory.x509.crt";
                break;
            default:
                break;
        }

        // fall back to the copy in /system/etc/security when the customer certificate is not available
        if (systemManager == null || !systemManager.isServiceRunning(cerSrc)) {
            cerSrc = cerAltSrc;
        }

        byte[] keyBytes = null;
        if (systemManager != null) {
            keyBytes = systemManager.readFile(cerSrc);
        } else {
            Log.e("Utils", "getCustomCertificates: mSystemManager is null");
        }
        if (keyBytes != null) {
            return parseCertificate(keyBytes);
        } else {
            Log.e("Utils", "getCustomCertificates: read key file returns keyBytes array null");
            return null;
        }
    }

    /**
     * True only when customCertificate's signature verifies with certificate's public key and the
     * current time is within customCertificate's validity period. Any exception, including one
     * from a null certificate argument, gives false.
     */
    public static boolean verifyCertificate(final X509Certificate customCertificate, final X509Certificate certificate) {
        if (customCertificate != null) {
            try {
                customCertificate.verify(certificate.getPublicKey());
                customCertificate.checkValidity();
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        Log.e("Utils", "Get source certificate failed");
        return false;
    }

    /**
     * Requests GET_SIGNATURES. Any failure, such as an unknown package name, is printed and
     * returns null.
     */
    public static Signature[] getPackageSignatures(final Context context, final String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * return application type
     *
     * @param packageName Application package name
     * @return 8 for the Alvonia signature, 1, 2 or 4 for the certificate that verifies it, -1 otherwise
     */
    private int getApplicationType(final String packageName) {
        int type = -1;
        if (!TextUtils.isEmpty(packageName)) {
            try {
                Signature[] signatures = Utils2.getPackageSignatures(this.context, packageName);
                // Only the first signature is compared here; isSignedByAlvonia, by contrast, scans
                // them all.
                String signatureSha1 = signatureSha1(signatures[0]);
                if (NEW_ALVONIA_SIGNATURE.equals(signatureSha1)) return 8;

                // The first signature is parsed once and then tested against each customer root in
                // the order 1, 2, 4. The first root that verifies decides the result, so
                // reordering these checks can change the type.
                X509Certificate rootCert, srcCert = parseCertificate(signatures[0].toByteArray());
                rootCert = loadCustomCertificate(1);
                if (Utils2.verifyCertificate(rootCert, srcCert)) return 1;

                rootCert = loadCustomCertificate(2);
                if (Utils2.verifyCertificate(rootCert, srcCert)) return 2;

                rootCert = loadCustomCertificate(4);
                if (Utils2.verifyCertificate(rootCert, srcCert)) return 4;

            } catch (Exception e) {
                // Any failure, including a null signature array from getPackageSignatures, stops
                // the remaining checks and leaves the result at -1.
                e.printStackTrace();
            }
        }
        return type;
    }

    /**
     * Falls back to "unknown" only when readModelProperty, which itself ends with Build.MODEL,
     * returns an empty value.
     */
    public static String getModel() {
        String flag1 = readModelProperty();
        return TextUtils.isEmpty(flag1) ? "unknown" : flag1;
    }

    private static String principalHashHex(X500Principal x500Principal) {
        return toHexString(principalHash(x500Principal), 8);
    }

    /**
     * Failures are printed and can leave systemManager null. loadCustomCertificate then logs the
     * problem and returns null, so only the fixed-hash case of getApplicationType can match.
     */
    private void initSystemSdk(final Context context) {
        try {
            posManager = ServiceManager2.getInstance(context);
            systemManager = SystemManager2.Stub.asInterface(ServiceManager2.getDeviceBinder());
            Log.d("Utils", "initPosSysSdk: init IBinders");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toast needs a thread with a Looper, which is normally the main thread.
     */
    public static void showToast(final Context context, final String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tries ro.ft.product.model, then ro.product.model, then Build.MODEL. The first non-empty
     * property wins, and any reflection failure goes straight to Build.MODEL.
     */
    public static String readModelProperty() {
        String platformString = null;
        try {
            Class<?> SystemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = SystemPropertiesClass.getDeclaredMethod("get", String.class);

            platformString = (String) getMethod.invoke(null, "ro.ft.product.model");
            if (!TextUtils.isEmpty(platformString)) {
                return platformString;
            }
            platformString = (String) getMethod.invoke(null, "ro.product.model");
            if (!TextUtils.isEmpty(platformString)) {
                return platformString;
            }
        } catch (Exception e) {
            Log.e("SDK", "getSystemProperty: Unable to read system properties");
        }
        platformString = android.os.Build.MODEL;
        return (platformString);
    }

    /**
     * String.matches needs the whole value to match, so "mt" followed only by digits qualifies:
     * "mt1234" gives true while "mt1234v" gives false.
     */
    public static boolean isMediaTek() {
        boolean blnRetv = ((android.os.Build.HARDWARE).matches("mt[0-9]*") ? true : false);
        return (blnRetv);
    }

    /**
     * True if any of the package's signatures hashes to NEW_ALVONIA_SIGNATURE. Lookup failure gives
     * false.
     */
    public boolean isSignedByAlvonia(final String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            try {
                Signature[] signatures = Utils2.getPackageSignatures(this.context, packageName);
                if (signatures != null) {
                    for (int i = 0; i < signatures.length; ++i) {
                        String signature = signatureSha1(signatures[i]);
                        if (!TextUtils.isEmpty(signature) && NEW_ALVONIA_SIGNATURE.equals(signature)) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The same check as isSignedByAlvonia, applied to this app's own package name.
     */
    public boolean isOwnPackageSigned() {
        // Reads the package name captured in the constructor, which is set before the constructor
        // calls this method.
        final String packageName = this.packageName;
        if (!TextUtils.isEmpty(packageName)) {
            try {
                Signature[] signatures = Utils2.getPackageSignatures(this.context, packageName);
                if (signatures != null) {
                    for (int i = 0; i < signatures.length; ++i) {
                        String signature = signatureSha1(signatures[i]);
                        if (!TextUtils.isEmpty(signature) && NEW_ALVONIA_SIGNATURE.equals(signature)) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
} // Utils2
