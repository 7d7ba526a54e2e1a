/*
 * Implements the PmBase package-management operations by checking input, calling a
 * CardReaderDriver2 and turning its integer results into GediException codes. UpdateFromFile is
 * the main path. It checks the name's suffix, whether the file exists, and that the installer and
 * context are set, then sends APK, ZIP, CRT, PUB and SIG.BIN files to different installer calls.
 * CRT files are first parsed here so the certificate subject's OU can pick the target. ApDelete
 * and ApDefaultSet resolve a package name before handing it to the installer, and GetNameCrt reads
 * back one of three stored names. The installer and context are supplied once at construction and
 * used by the operations below.
 */
package gedi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.PmBase;
import br.com.alvonia.gedi.enums.GEDI_FS_e_Storage;
import br.com.alvonia.gedi.enums.GEDI_PM_e_TypeCrt;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;

import java.io.File;
import java.io.FileInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Package management over a CardReaderDriver2. Every public entry point reports failure as a
 * GediException carrying a numeric code.
 */
public class AppManager extends PmBase {

    static {
        Logger.getLogger(MagneticCardReader2.class.getName());
    }

    /**
     * Driver that performs the installs, deletes and lookups; UpdateFromFile checks it for null
     * before use, while the other methods call it directly inside their try blocks.
     */
    private CardReaderDriver2 installer;
    /**
     * Android context used for the battery service and the package manager; UpdateFromFile
     * requires it to be non-null before dispatching any file type, even types that never use it.
     */
    private Context context;

    /**
     * Package-private, so instances are created only from within the gedi package.
     */
    AppManager(CardReaderDriver2 installerLocal, Context context) {
        this.installer = installerLocal;
        this.context = context;
    }

    /**
     * Returns the charge reported by BATTERY_PROPERTY_CAPACITY, an integer percentage;
     * UpdateFromFile compares it with 10 before a ZIP update when DeviceUtils.isGpos720Device() is
     * true.
     */
    private int getBatteryLevel() {
        BatteryManager bm = (BatteryManager) this.context.getSystemService(Context.BATTERY_SERVICE);
        return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    // Maps the result of an application delete to a GEDI error code.
    private int mapApCode(int code) {
        // Driver value 1 is success and becomes 0, and -1 to -6 map in order onto 12148 to 12153,
        // so -3 gives 12150; ApDelete treats any result but 0 as failure.
        switch (code) {
            case 1:
                return 0;
            case -1:
                return 12148;
            case -2:
                return 12149;
            case -3:
                return 12150;
            case -4:
                return 12151;
            case -5:
                return 12152;
            case -6:
                return 12153;
        }

        // Every other driver value, including 0 and positive values other than 1, falls back to
        // 12100.
        return 12100;
    }

    /**
     * Null or empty names return false without touching the file system; otherwise only existence
     * is checked, so a directory with a matching path also passes.
     */
    private boolean fileExists(String fileName) {
        if (fileName != null && !fileName.isEmpty()) {
            File file = new File(fileName);
            return file.exists();
        }

        return false;
    }

    // Maps the result of an APK install to a GEDI error code.
    private int mapUpdateErrorCode(int code) {
        // Driver value 1 is success and becomes 0; the negative codes do not map in numeric order,
        // for example -5 gives 12110 and -19 gives 12114, so each case has to be read on its own.
        switch (code) {
            case 1:
                return 0;
            case -1:
                return 12109;
            case -2:
                return 12112;
            case -3:
                return 12113;
            case -4:
                return 12121;
            case -5:
                return 12110;
            case -6:
                return 12130;
            case -7:
                return 12131;
            case -8:
                return 12132;
            case -9:
                return 12133;
            case -10:
                return 12134;
            case -11:
                return 12135;
            case -12:
                return 12136;
            case -13:
                return 12137;
            case -14:
                return 12138;
            case -15:
                return 12139;
            case -16:
                return 12140;
            case -17:
                return 12141;
            case -18:
                return 12142;
            case -19:
                return 12114;
            case -20:
                return 12115;
            case -21:
                return 12122;
            case -22:
                return 12123;
            case -23:
                return 12116;
            case -24:
                return 12124;
            case -25:
                return 12143;
            case -26:
                return 12117;
            // Codes -100 to -114 form a second block with its own mapping, for example -112 gives
            // 12111.
            case -100:
                return 12118;
            case -101:
                return 12119;
            case -102:
                return 12144;
            case -103:
                return 12125;
            case -104:
                return 12126;
            case -105:
                return 12127;
            case -106:
                return 12120;
            case -107:
                return 12145;
            case -108:
                return 12128;
            case -109:
                return 12129;
            case -110:
                return 12154;
            case -111:
                return 12146;
            case -112:
                return 12111;
            case -113:
                return 12147;
            case -114:
                return 12108;
        }

        // Values outside both blocks, such as -27 or -99, fall back to 12100.
        return 12100;
    }

    private boolean hasUpdateExtension(String fileName) {
        if (fileName != null && !fileName.isEmpty()) {
            // The suffix checks are case-sensitive, so "update.APK" is rejected, and the signature
            // suffix must be written exactly as upper-case .SIG.BIN.
            return fileName.endsWith(".crt") || fileName.endsWith(".zip") || fileName.endsWith(".apk") || fileName.endsWith(".ebin") || fileName.endsWith(".pub") || fileName.endsWith(".SIG.BIN");
        }

        return false;
    }

    // Installs the certificate according to the two-digit OU of its subject.
    private void applyCertificate(String fileName) throws Exception {
        // The file is parsed as a single X.509 certificate; read or parse failures propagate, and
        // UpdateFromFile wraps them as PM_ERROR.
        CertificateFactory certificatedFactory = CertificateFactory.getInstance("X.509");
        X509Certificate x509Cert = (X509Certificate)certificatedFactory.generateCertificate(new FileInputStream(fileName));
        String subjectName = x509Cert.getSubjectX500Principal().getName();
        // getName() returns the RFC 2253 form, with commas and no spaces. The pattern needs a
        // comma on both sides of the OU, so an OU that is the first or last attribute is not
        // found. For "CN=a,OU=22,O=b", group 1 is "22".
        Pattern regex = Pattern.compile(".*,OU=(\\d\\d),.*");
        Matcher m = regex.matcher(subjectName);
        if (!m.matches()) {
            throw new GediException(GEDI_e_Ret.PM_ERROR, "[updateCrt] Could not find OU: " + subjectName);
        } else {
            // The two digits are parsed as a decimal number, so "07" becomes 7 and lands in the
            // default branch; only 11, 22 and 33 are accepted, and each passes the file path to a
            // different installer setter.
            int certId = Integer.parseInt(m.group(1));
            switch (certId) {
                case 11:
                    installer.setPrinterName(fileName);
                    break;
                case 22:
                    installer.setLabel(fileName);
                    break;
                case 33:
                    installer.setDeviceName(fileName);
                    break;
                default:
                    throw new GediException(GEDI_e_Ret.PM_ERROR, "[updateCrt] Invalid OU=" + certId);
            }
        }
    }

    /**
     * Finds the activity in packageName that answers a MAIN intent with the HOME and DEFAULT
     * categories, and passes the package and activity to installer.checkPair. The first matching
     * ResolveInfo wins. Any exception from the block is rethrown under code 12100, with the
     * original as cause.
     */
    @Override
    public void ApDefaultSet(String packageName) throws GediException {
        try {
            if(this.installer.isPackageLicensed())
                throw new GediException(GEDI_e_Ret.PM_ERROR, "[ApDefaultSet] application signature is not Enhanced.");

            final PackageManager packageManager = this.context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // MATCH_DEFAULT_ONLY keeps only activities that declare CATEGORY_DEFAULT, the same
            // category added to the intent above.
            final List<ResolveInfo> pkgAppsList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (pkgAppsList == null || pkgAppsList.isEmpty())
                throw new GediException(GEDI_e_Ret.PM_INVALID_FILE, "There is no package with category HOME and DEFAULT installed.");

            String activity = null;
            for (ResolveInfo ri : pkgAppsList) {
                if (ri.activityInfo.packageName.equals(packageName)) {
                    activity = ri.activityInfo.name;
                    break;
                }
            }
            if (activity == null) {
                throw new GediException(GEDI_e_Ret.PM_INVALID_FILE, "Could not find package or there is no activity with HOME and DEFAULT category for package: " + packageName);
            }

            this.installer.checkPair(packageName, activity);
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new GediException(12100, e);
        }
    }

    /**
     * Deletes the named package through installer.setDeviceKey, whose result is translated by
     * mapApCode. A null or blank name is refused before the driver is called. Whatever exception
     * arises in the block, the caller receives PM_ERROR with no cause attached.
     */
    @Override
    public void ApDelete(String packageName) throws GediException {
        try {
            if (packageName != null && !packageName.trim().isEmpty()) {
                int ret = this.mapApCode(this.installer.setDeviceKey(packageName));
                if (ret != 0) {
                    throw new GediException(ret, "[ApDelete] Error: " + ret + " Delete failed: " + packageName);
                }
            } else {
                throw new GediException(GEDI_e_Ret.PM_INVALID_FILE, "[ApDelete] Application Name is empty " + packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.PM_ERROR);
        }
    }

    /**
     * Returns the name stored for one certificate kind: GEDI_CUSTOMER reads getDeviceName,
     * GEDI_ENHANCED reads getDeviceLabel and GEDI_FACTORY reads getDeviceInfo, and driver failures
     * are rethrown as 12100. eOu must be non-null, because a null value throws
     * NullPointerException from the switch itself, outside any try.
     */
    @Override
    public String GetNameCrt(GEDI_PM_e_TypeCrt eOu) throws GediException {
        switch (eOu) {
            case GEDI_CUSTOMER:
                try {
                    return this.installer.getDeviceName();
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new GediException(12100, e);
                }
            case GEDI_ENHANCED:
                try {
                    return this.installer.getDeviceLabel();
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new GediException(12100, e);
                }
            case GEDI_FACTORY:
                try {
                    return installer.getDeviceInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new GediException(12100, e);
                }
            default:
                throw new GediException(GEDI_e_Ret.PM_ERROR, "[updateCrt] Invalid OU=");
        }
    }

    /**
     * Checks run in a fixed order, and the first failure decides the error. An empty name gives
     * 12103, a suffix outside the accepted list gives PM_INVALID_FILE, a missing file gives 12103,
     * and a null installer or context gives code 3. GediExceptions raised anywhere below pass
     * through unchanged, while any other exception is wrapped as PM_ERROR with its cause.
     */
    @Override
    public void UpdateFromFile(String fileName, GEDI_FS_e_Storage eStorage) throws GediException {
        try {
            if (fileName != null && !fileName.trim().isEmpty()) {
                if (!this.hasUpdateExtension(fileName)) {
                    throw new GediException(GEDI_e_Ret.PM_INVALID_FILE, "[UpdateFromFile] Invalid file extension: " + fileName);
                }

                if (!this.fileExists(fileName)) {
                    throw new GediException(12103, "[UpdateFromFile] File Not Exists " + fileName);
                }

                if (this.installer != null && this.context != null) {
                    if (fileName.endsWith(".apk")) {
                        // For APKs the driver returns 1 on success; any other value is translated
                        // by mapUpdateErrorCode, so -2 becomes 12112 in the exception.
                        int ret = this.installer.getDeviceLength(fileName);
                        if (ret != 1) {
                            ret = this.mapUpdateErrorCode(ret);
                            throw new GediException(ret, "[UpdateFromFile] Error: " + ret + " - Update failed: " + fileName);
                        }
                    } else if (fileName.endsWith(".zip")) {
                        // A ZIP update is refused when the charge is below 10 percent and goes
                        // ahead at exactly 10; devices where the GPOS720 check is false skip the
                        // battery check entirely.
                        if (DeviceUtils.isGpos720Device()) {
                            int batteryLevel = getBatteryLevel();
                            if (batteryLevel < 10) {
                                throw new GediException(GEDI_e_Ret.PM_ERROR, "[UpdateFromFile] low battery.");
                            }
                        }

                        this.installer.checkDeviceName(fileName);
                    } else if (fileName.endsWith(".crt")) {
                        // Both CRT and PUB updates require isLicenseActive() to be true and fail
                        // with PM_SIGN_ERROR otherwise.
                        if (!this.installer.isLicenseActive()) {
                            throw new GediException(GEDI_e_Ret.PM_SIGN_ERROR, "[UpdateFromFile] application signature is not factory.");
                        }

                        this.applyCertificate(fileName);
                    } else if (fileName.endsWith(".pub")) {
                        if (!this.installer.isLicenseActive()) {
                            throw new GediException(GEDI_e_Ret.PM_SIGN_ERROR, "[UpdateFromFile] application signature is not factory.");
                        }

                        // Unlike the APK path, success here is 0, and a non-zero driver value is
                        // placed in the exception without mapping.
                        int ret = this.installer.getDeviceValue(fileName);
                        if (ret != 0) {
                            throw new GediException(ret, "[UpdateFromFile] setPrivateAdbKey Error: " + ret + " - Update failed: " + fileName);
                        }
                    } else {
                        // Only names ending in .SIG.BIN go on from this branch to getDeviceSize.
                        if (!fileName.endsWith(".SIG.BIN")) {
                            throw new GediException(GEDI_e_Ret.PM_INVALID_FILE, "[UpdateFromFile] Invalid file extension: " + fileName);
                        }

                        this.installer.getDeviceSize(fileName);
                    }
                } else {
                    throw new GediException(3, "Context Error - Install Failed Update failed: " + fileName);
                }
            } else {
                throw new GediException(12103, "[UpdateFromFile] Empty File Name" + fileName);
            }
        } catch (GediException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.PM_ERROR, "[UpdateFromFile] Error.", e);
        }
    }

}
