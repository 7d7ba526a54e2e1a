/*
 * Carries out package-management requests for the device on top of a GediServiceClient: installing
 * or applying a file chosen by its extension, deleting apps, setting the default home activity,
 * and reading certificate common names. Most work is delegated to the client, and its numeric
 * install and uninstall results are mapped to GEDI error codes through two lookup tables. The
 * firmware version is fetched on a background thread at construction, and again before a firmware
 * upgrade if it is still unset. Failures reach callers as GediException, with unexpected
 * exceptions wrapped under a generic error code.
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
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GediPackageManager extends PmBase {

    private static final Logger logger = Logger.getLogger(GediPackageManager.class.getName());
    private static final String logTag = DeviceInfo2.class.getName();

    /**
     * Client that performs every device-side operation; UpdateFromFile rejects requests with code
     * 3 when it or the context is null.
     */
    private GediServiceClient installer;
    private Context context;
    /**
     * Stays null until a background read started by loadFirmwareVersion returns status 0.
     */
    private String firmwareVersion = null;

    /**
     * Starts the firmware-version read but does not wait for it, so the field may still be null
     * when the constructor returns.
     */
    GediPackageManager(GediServiceClient installer, Context context) {
        this.installer = installer;
        this.context = context;
        loadFirmwareVersion();
    }

    /**
     * Maps a silentUninstallEx result to a GEDI code: 1 becomes 0 (success), -1 through -6 become
     * 12148 through 12153 in order (so -4 gives 12151), and any other value becomes the generic
     * 12100.
     */
    private int convertDeleteReturn(int deleteReturn) {
        int gediReturn;
        switch (deleteReturn) {
            case -6:
                gediReturn = 12153;
                break;
            case -5:
                gediReturn = 12152;
                break;
            case -4:
                gediReturn = 12151;
                break;
            case -3:
                gediReturn = 12150;
                break;
            case -2:
                gediReturn = 12149;
                break;
            case -1:
                gediReturn = 12148;
                break;
            case 1:
                gediReturn = 0;
                break;
            default:
                gediReturn = 12100;

        }
        logger.debug("converter deleteReturn from {} to {} ", deleteReturn, gediReturn);
        return gediReturn;
    }

    /**
     * Sends the file to the device in three transferPackage phases. Phase 1 sends the first 256
     * bytes, phase 2 sends the rest in chunks of at most 1024 bytes, and phase 3 sends no data.
     * Each reply is checked, and any mismatch throws and ends the sequence.
     */
    private int upgradeFirmware(String fileName) throws Exception {
        // The caller owns this stream and closes it once the whole file is in memory.
        InputStream src = openFile(fileName);
        // available() is taken as the file size, and the count from the single read below is then
        // used as the package length in every phase.
        int totalLen = src.available();
        if (totalLen == 0) {
            throw new Exception("File Is Empty");
        }
        // Starts another background version read if none has succeeded; the upgrade goes on
        // without waiting for its result.
        if (firmwareVersion == null || firmwareVersion.isEmpty())
            loadFirmwareVersion();

        byte[] fileData = new byte[totalLen];
        byte[] outBuffer = new byte[50];
        int readBytes = src.read(fileData);
        int[] outLength = new int[1];
        byte[] notifyBuffer = new byte[1];

        src.close();


        Arrays.fill(outBuffer, (byte) 0);
        // Phase 1 always sends 256 bytes; copyOfRange pads with zeros when the file is shorter.
        byte[] chunk = Arrays.copyOfRange(fileData, 0, 256);

        installer.transferPackage(1, readBytes, 0, 256, chunk, outBuffer, outLength);
        logger.debug(logTag, "Update: 0.0 [" + 1 + ", " + readBytes + ", " + (byte) 0 + ", " + 256 + ", " + chunk.length + ", " + outBuffer[0] + "," + outBuffer[1] + ", " + outLength[0] + "]");

        // Only the low nibble of reply byte 0 is compared with the phase number; byte 1 is a
        // status that must be 0.
        if ((outBuffer[0] & 0xf) != (byte) 1) {
            String msg = "Failed during the of upgrade error:a_bOutBuffer[0] != 0x01 " + 1 + "   is  " + outBuffer[0];
            logger.error(logTag, msg);
            throw new Exception(msg);
        }

        if (outBuffer[1] != 0) {
            String msg = "Failed during the of upgrade error: " + outBuffer[1];
            logger.error(logTag, msg);
            throw new Exception(msg);
        }

        // Partes Restantes
        int sizePackage = 1024;
        // The data offset resumes after the 256 bytes already sent, so a file of 256 bytes or less
        // skips phase 2 entirely.
        int point = 256;

        // For a 3000-byte file the chunks start at 256, 1280 and 2304 with lengths 1024, 1024 and
        // 696, leaving point at 3000.
        while (point < readBytes) {
            // Limpa bytes de envio e bytes de recebimento
            Arrays.fill(outBuffer, (byte) 0);
            Arrays.fill(chunk, (byte) 0);

            int lenData = sizePackage;

            // Se nao couber a quantidade do setPackage, remenja a quantidade restante
            if (point + sizePackage > readBytes)
                lenData = readBytes - point;

            // Copia os dados que serao enviados
            chunk = Arrays.copyOfRange(fileData, point, point + lenData);

            installer.transferPackage(2, readBytes, point, lenData, chunk, outBuffer, outLength);
            // Unlike phases 1 and 3, the whole of reply byte 0 must equal 2 here, with no nibble
            // mask.
            if (outBuffer[0] != 2) {
                String msg = "Update Firmware Error 2   is  " + outBuffer[0];
                logger.error(logTag, msg);
                throw new Exception(msg);
            }

            if (outBuffer[1] != 0) {
                String msg = "Update Firmware Error 2   is  " + outBuffer[1];
                logger.error(logTag, msg);
                throw new Exception(msg);
            }

            // Advancing by the length just sent keeps point equal to the number of bytes
            // transferred so far.
            point += lenData;

            // Percentage sent, used only for logging; after the first 1024-byte chunk of a
            // 3000-byte file this is 1280 / 3000 * 100 = 42.67.
            float progress = Float.valueOf(point) / Float.valueOf(readBytes) * 100;
            DecimalFormat df = new DecimalFormat("0.00");

            logger.debug(logTag, "Update: " + df.format(progress) + "[" + 2 + ", " + readBytes + ", " + point + ", " + lenData + ", " + chunk.length + ", " + outBuffer[0] + ", " + outBuffer[1] + ", " + outLength[0] + "]");
        }

        Arrays.fill(outBuffer, (byte) 0);

        // Phase 3 is a completion notice: the offset equals the total length, the data length is
        // 0, and only the one-byte notify buffer is passed.
        installer.transferPackage(3, readBytes, point, 0, notifyBuffer, outBuffer, outLength);
        logger.debug(logTag, "Update: [" + 3 + ", " + readBytes + ", " + point + ", " + 0
                + ", " + notifyBuffer[0] + ", " + "[" + outBuffer[0] + ", " + outBuffer[1] + "], " + outLength[0] + "]");

        // The low nibble of reply byte 0 must be 3 and byte 1 must be 0, as in phase 1.
        if ((outBuffer[0] & 0xf) != 3) {
            String msg = "Finish Notify Update Error 3 is " + (outBuffer[0] & 0xf);
            logger.error(logTag, msg);
            throw new Exception(msg);
        }

        if (outBuffer[1] != 0) {
            String msg = "Notify Upgrade error 3 is " + (outBuffer[1] & 0xf);
            logger.error(logTag, msg);
            throw new Exception(msg);
        }


        // Success is only ever reported as 0; every failure leaves by an exception.
        return 0;
    }

    /**
     * Returns the CN value only when the subject DN string begins with CN=, taking the text before
     * the first comma; for CN=Root A,OU=11 this gives Root A. Any other layout yields an empty
     * string, which GetNameCrt then rejects.
     */
    private String getCommonName(X509Certificate certificate) {
        String cn = "";
        if (certificate.getSubjectDN().getName().startsWith("CN="))
            cn = certificate.getSubjectDN().getName().split(",")[0].replaceFirst("CN=", "");
        return cn;
    }

    /**
     * Maps a silentInstallKeepUserdataEx result to a GEDI code: 1 becomes 0, each listed negative
     * code maps to one 121xx value (for example -1 gives 12109 and -114 gives 12108), and unlisted
     * values become 12100.
     */
    private int convertInstallReturn(int installReturn) {
        int gediReturn = 0;
        switch (installReturn) {
            case -114:
                gediReturn = 12108;
                break;
            case -113:
                gediReturn = 12147;
                break;
            case -112:
                gediReturn = 12111;
                break;
            case -111:
                gediReturn = 12146;
                break;
            case -110:
                gediReturn = 12154;
                break;
            case -109:
                gediReturn = 12129;
                break;
            case -108:
                gediReturn = 12128;
                break;
            case -107:
                gediReturn = 12145;
                break;
            case -106:
                gediReturn = 12120;
                break;
            case -105:
                gediReturn = 12127;
                break;
            case -104:
                gediReturn = 12126;
                break;
            case -103:
                gediReturn = 12125;
                break;
            case -102:
                gediReturn = 12144;
                break;
            case -101:
                gediReturn = 12119;
                break;
            case -100:
                gediReturn = 12118;
                break;
            case -26:
                gediReturn = 12117;
                break;
            case -25:
                gediReturn = 12143;
                break;
            case -24:
                gediReturn = 12124;
                break;
            case -23:
                gediReturn = 12116;
                break;
            case -22:
                gediReturn = 12123;
                break;
            case -21:
                gediReturn = 12122;
                break;
            case -20:
                gediReturn = 12115;
                break;
            case -19:
                gediReturn = 12114;
                break;
            case -18:
                gediReturn = 12142;
                break;
            case -17:
                gediReturn = 12141;
                break;
            case -16:
                gediReturn = 12140;
                break;
            case -15:
                gediReturn = 12139;
                break;
            case -14:
                gediReturn = 12138;
                break;
            case -13:
                gediReturn = 12137;
                break;
            case -12:
                gediReturn = 12136;
                break;
            case -11:
                gediReturn = 12135;
                break;
            case -10:
                gediReturn = 12134;
                break;
            case -9:
                gediReturn = 12133;
                break;
            case -8:
                gediReturn = 12132;
                break;
            case -7:
                gediReturn = 12131;
                break;
            case -6:
                gediReturn = 12130;
                break;
            case -5:
                gediReturn = 12110;
                break;
            case -4:
                gediReturn = 12121;
                break;
            case -3:
                gediReturn = 12113;
                break;
            case -2:
                gediReturn = 12112;
                break;
            case -1:
                gediReturn = 12109;
                break;
            case 1:
                gediReturn = 0;
                break;
            default:
                gediReturn = 12100;
                break;
        }
        logger.debug("converter installReturn from {} to {} ", installReturn, gediReturn);

        return gediReturn;
    }

    /**
     * Rejects a null or blank name and a path that does not exist, then opens the file; the caller
     * must close the returned stream.
     */
    private InputStream openFile(String fileName) throws Exception {
        if (fileName == null || fileName.trim().isEmpty()) {
            throw new Exception("File Name is NULL");
        }
        if (!fileExists(fileName)) {
            throw new Exception("File Not Found!");
        }
        return new FileInputStream(new File(fileName));
    }

    /**
     * A whitespace-only name passes the empty check here and is then decided by File.exists.
     */
    private boolean fileExists(String fileName) {
        return fileName != null && !fileName.isEmpty() && new File(fileName).exists();

    }

    /**
     * Battery charge in percent from BATTERY_PROPERTY_CAPACITY; UpdateFromFile refuses .zip
     * updates below 10 when a battery check is required.
     */
    private int getBatteryLevel() {
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        return batLevel;
    }


    /**
     * Matching is case-sensitive, so a name ending in .APK is rejected; the five accepted suffixes
     * are exactly the ones UpdateFromFile dispatches on.
     */
    private boolean hasValidExtension(String fileName) {
        return fileName != null && !fileName.isEmpty() && (fileName.endsWith(".crt") || fileName.endsWith(".zip") || fileName.endsWith(".apk") || fileName.endsWith(".ebin") || fileName.endsWith(".pub"));
    }

    /**
     * Each call starts a new thread; the version is set only when pinPadDataStatus returns 0, by
     * decoding the first resultBufferSize[0] bytes with the platform default charset. Exceptions
     * are printed and otherwise swallowed, leaving the field unchanged.
     */
    private void loadFirmwareVersion() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] outputBuffer = new byte[256];
                    int[] resultBufferSize = new int[1];
                    int status = installer.pinPadDataStatus(outputBuffer, resultBufferSize);
                    if (status == 0)
                        firmwareVersion = new String(Arrays.copyOf(outputBuffer, resultBufferSize[0]));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Atualiza crt
     */
    private void updateFromCrt(String path) throws Exception {
        // The subject name is read in RFC 2253 form, and the pattern needs an OU of exactly two
        // digits with a comma on both sides, so an OU that is the first or last component does not
        // match.
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        FileInputStream fis = new FileInputStream(path);
        X509Certificate crt = (X509Certificate) cf.generateCertificate(fis);
        String OuName = crt.getSubjectX500Principal().getName();
        Pattern pattern = Pattern.compile(".*,OU=(\\d\\d),.*");
        Matcher matcher = pattern.matcher(OuName);
        if (!matcher.matches())
            throw new GediException(GEDI_e_Ret.PM_ERROR, "[updateCrt] Could not find OU: " + OuName);
        // The two-digit OU picks which key slot receives the file path: 11 customer, 22 enhanced,
        // 33 factory; any other value throws PM_ERROR.
        int ou = Integer.parseInt(matcher.group(1));
        switch (ou) {
            case 11:
                installer.setCustomerKey(path);
                break;
            case 22:
                installer.setEnhancedKey(path);
                break;
            case 33:
                installer.setFactoryKey(path);
                break;
            default:
                throw new GediException(GEDI_e_Ret.PM_ERROR, "[updateCrt] Invalid OU=" + ou);
        }
    }

    /**
     * Makes appName the default launcher by finding one of its activities that answers both the
     * HOME and DEFAULT categories and passing its package and class names to the installer.
     */
    @Override
    public void ApDefaultSet(String appName) throws GediException {
        PackageManager packageManager = null;
        String activityName = null;
        String actualAppName = null;
        try {
            packageManager = this.context.getPackageManager();
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // MATCH_DEFAULT_ONLY limits results to activities that accept implicit intents
            // carrying the DEFAULT category.
            List<ResolveInfo> activityList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (activityList == null || activityList.isEmpty()) {
                throw new GediException(GEDI_e_Ret.PM_INVALID_FILE, "There is no package with category HOME and DEFAULT installed.");
            }

            // If a package offers more than one home activity, the first one whose package equals
            // appName is used.
            for(ResolveInfo activity : activityList) {
                if (activity.activityInfo.packageName.equals(appName)) {
                    actualAppName = activity.activityInfo.packageName;
                    activityName = activity.activityInfo.name;
                    break;
                }
            }

            if (activityName == null) {
                throw new GediException(GEDI_e_Ret.PM_INVALID_FILE, "Could not find package or there is no activity with HOME and DEFAULT category for package: " + appName);
            }

            this.installer.setDefaultLauncher(actualAppName, activityName);
        } catch (GediException e) {
            // The 12101 errors above are rethrown as 12100 with the original cause. Any other
            // exception is rethrown as 12100 with that exception as the cause.
            throw new GediException(12100, e.getCause());
        } catch (Exception e) {
            throw new GediException(12100, e);
        }
    }


    /**
     * Deleta App
     */
    @Override
    public void ApDelete(String appName) throws GediException {

        // Blank names fail before any uninstall call; GediExceptions raised inside the try are
        // printed and rethrown unchanged.
        try {
            boolean deleted = false;
            int errorCode = 12100;
            if (appName == null || appName.trim().isEmpty()) {
                throw new GediException(GEDI_e_Ret.PM_INVALID_FILE, "[ApDelete] Application Name is empty " + appName);
            }

            // The legacy path reports only true or false, so a failure there keeps the generic
            // code 12100; the Ex path supplies a converted code where 0 means success.
            if (HexUtils.usesLegacyInstaller()) {
                deleted = this.installer.silentUninstall(appName);
            } else {
                int convertedReturn = convertDeleteReturn(installer.silentUninstallEx(appName));
                errorCode = convertedReturn;
                deleted = convertedReturn == 0;
            }
            if (!deleted) {
                throw new GediException(errorCode, "[ApDelete] Delete failed: " + appName);
            }
        } catch (GediException e) {
            e.printStackTrace();
            throw e;
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the client is reported as code -5 rather than as
            // the generic package error.
            throw new GediException(-5);
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.PM_ERROR);
        }
    }

    /**
     * Metodo que devolve o nome do certificado solicitado
     */
    @Override
    public String GetNameCrt(GEDI_PM_e_TypeCrt type) throws GediException {
        // Only a factory-signed image may read certificate names; this check runs before the type
        // is examined.
        String name = null;
        if (!installer.isFactoryImage())
            throw new GediException(GEDI_e_Ret.PM_SIGN_ERROR, "[GetNameCrt] application signature is not factory.");

        // Each branch fetches one certificate and extracts its CN; a null certificate makes
        // getCommonName throw, and that or any other failure surfaces as code 12100.
        switch (type) {
            case GEDI_CUSTOMER:
                try {
                    name = getCommonName(getCustomerCertificate());
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new GediException(12100, e);
                }
                break;
            case GEDI_ENHANCED:
                try {
                    name = getCommonName(getEnhancedCertificate());
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new GediException(12100, e);
                }
                break;
            case GEDI_FACTORY:
                try {
                    name = getCommonName(getFactoryCertificate());
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new GediException(12100, e);
                }
                break;
            default:
                throw new GediException(GEDI_e_Ret.PM_ERROR, "[updateCrt] Invalid OU=");
        }
        // An empty name, which is also the result when the subject does not start with CN=, or a
        // single space is treated as a missing certificate.
        if (name == null || name.equals("") || name.equals(" "))
            throw new GediException(GEDI_e_Ret.PM_ERROR, "[updateCrt] Certificate not found or has no name");

        return name;
    }

    /**
     * Atualiza a partir do arquivo informado, conforme a extensao.
     */
    @Override
    public void UpdateFromFile(String fileName, GEDI_FS_e_Storage source) throws GediException {
        // Dispatches on the file suffix after checks that run in a fixed order: name present and
        // file exists (code 12103), suffix allowed, then installer and context present (code 3).
        boolean installed = false;
        int errorCode = 12103;
        try {
            if (fileName == null || fileName.trim().isEmpty()) {
                throw new GediException(errorCode, "[UpdateFromFile] Empty File Name" + fileName);
            }
            if (!fileExists(fileName)) {
                throw new GediException(errorCode, "[UpdateFromFile] File Not Exists " + fileName);
            }

            if (!hasValidExtension(fileName)) {
                throw new GediException(GEDI_e_Ret.PM_INVALID_FILE, "[UpdateFromFile] Invalid file extension: " + fileName);
            }

            if (installer == null || context == null) {
                throw new GediException(3, "Context Error - Install Failed Update failed: " + fileName);
            }

            // Certificate and ADB-key files need a factory-signed image; .zip goes to a full
            // system update and .ebin to the three-phase firmware transfer.
            if (fileName.endsWith(".crt")) {
                if (!installer.isFactoryImage())
                    throw new GediException(GEDI_e_Ret.PM_SIGN_ERROR, "[UpdateFromFile] application signature is not factory.");
                updateFromCrt(fileName);
            } else if (fileName.endsWith(".zip")) {
                // Low battery blocks a system update only when HexUtils.requiresBatteryCheck() is
                // true and the charge is below 10 percent.
                if(HexUtils.requiresBatteryCheck() && getBatteryLevel() < 10)
                    throw new GediException(GEDI_e_Ret.PM_ERROR, "[UpdateFromFile] low battery.");
                installer.systemUpdate(fileName);
            } else if (fileName.endsWith(".ebin")) {
                // Plain Exceptions from the firmware transfer are wrapped as PM_ERROR by the last
                // catch.
                upgradeFirmware(fileName);
            } else if (fileName.endsWith(".pub")) {
                if (!installer.isFactoryImage())
                    throw new GediException(GEDI_e_Ret.PM_SIGN_ERROR, "[UpdateFromFile] application signature is not factory.");
                installer.setPrivateAdbKey(fileName);
            } else if (fileName.endsWith(".apk")) {
                // The legacy install returns only a boolean, so its failure keeps code 12103; the
                // Ex install counts only a result of 1 as success and converts any other result.
                if (HexUtils.usesLegacyInstaller()) {
                    installed = this.installer.silentInstallKeepUserdata(fileName);
                    logger.debug("silentInstallKeepUserdata Return: {} ", installed);
                } else {

                    int installResult = this.installer.silentInstallKeepUserdataEx(fileName.trim());
                    logger.debug("silentInstallKeepUserdataEx Return: {} ", installResult);
                    installed = installResult == 1;
                    errorCode = this.convertInstallReturn(installResult);
                }

                // Only the .apk branch inspects a result; the other branches count as done unless
                // they throw.
                if (!installed) {
                    throw new GediException(errorCode, "[UpdateFromFile] Update failed: " + fileName);
                }
            }
        } catch (GediException e) {
            // GediExceptions, including the validation failures above, pass through with their own
            // codes.
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.PM_ERROR, "[UpdateFromFile] Error.", e);
        }
    }

    /**
     * Each certificate getter returns whatever the installer provides, wrapping any exception as
     * code 12100.
     */
    public X509Certificate getCustomerCertificate() throws GediException {

        try {

            return this.installer.getCustomerKey();
        } catch (Exception e) {
            throw new GediException(12100, e);
        }
    }

    public X509Certificate getEnhancedCertificate() throws GediException {

        try {

            return this.installer.getEnhancedKey();
        } catch (Exception e) {
            throw new GediException(12100, e);
        }
    }

    public X509Certificate getFactoryCertificate() throws GediException {

        try {

            return this.installer.getFactoryKey();
        } catch (Exception e) {
            throw new GediException(12100, e);
        }
    }


}
