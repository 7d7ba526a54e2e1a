/*
 * Installs update files and manages packages and certificates through an SdkBridge, using the
 * Context for package queries and for the app's own package name. UpdateFromFile checks a file's
 * name, extension and existence, then dispatches on its extension. APKs are installed and their
 * installer result is translated by mapErrorCode. Zip files are handed over whole. Certificates
 * and public keys are accepted only when the bridge reports SYSTEM or FACTORY access for this app,
 * and each certificate is routed to one of three slots by the two-digit OU in its subject. Errors
 * leave as GediException carrying either a GEDI_e_Ret value or a numeric code.
 */
package gedi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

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

public class PackageUpdater extends br.com.alvonia.gedi.PmBase {
    private Context context;
    /**
     * Performs every privileged operation. UpdateFromFile stops with code 3 if this field or
     * context is null.
     */
    private SdkBridge manager;

    PackageUpdater(SdkBridge manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    /**
     * Translates an installApk result into this API's numeric codes. A result of 1 becomes 0, each
     * listed negative code maps to its own value between 12108 and 12154, and anything else
     * becomes 12100. For example, -2 maps to 12112, and an unlisted 5 maps to 12100.
     */
    private int mapErrorCode(int code) {
        switch (code) {
            case 1:  return 0;
            case -100:  return 12118;
            case -101:  return 12119;
            case -102:  return 12144;
            case -103:  return 12125;
            case -104:  return 12126;
            case -105:  return 12127;
            case -106:  return 12120;
            case -107:  return 12145;
            case -108:  return 12128;
            case -109:  return 12129;
            case -110:  return 12154;
            case -111:  return 12146;
            case -112:  return 12111;
            case -113:  return 12147;
            case -114:  return 12108;
            case -16:  return 12140;
            case -8:  return 12132;
            case -7:  return 12131;
            case -10:  return 12134;
            case -26:  return 12117;
            case -5:  return 12110;
            case -14:  return 12138;
            case -4:  return 12121;
            case -11:  return 12135;
            case -2:  return 12112;
            case -1:  return 12109;
            case -13:  return 12137;
            case -9:  return 12133;
            case -15:  return 12139;
            case -3:  return 12113;
            case -17:  return 12141;
            case -6:  return 12130;
            case -25:  return 12143;
            case -19:  return 12114;
            case -23:  return 12116;
            case -18:  return 12142;
            case -12:  return 12136;
            case -20:  return 12115;
            case -22:  return 12123;
            case -24:  return 12124;
            case -21:  return 12122;
            default:  return 12100;
        }
    }

    /**
     * A null or empty name counts as missing, so no File object is built from it.
     */
    private boolean fileExists(String file){
        if(file==null || file.isEmpty()){
            return false;
        }

        File f = new File(file);

        return f.exists();
    }

    /**
     * Checks only the suffix, and the check is case-sensitive: "app.APK" is rejected, while a name
     * that is only ".apk" passes.
     */
    private boolean hasUpdateExtension(String file){
        if(file==null || file.isEmpty()){
            return false;
        }

        if(file.endsWith(".crt") || file.endsWith(".zip") || file.endsWith(".apk") || file.endsWith(".ebin")
            || file.endsWith(".pub") || file.endsWith(".bin")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Parses the file as an X.509 certificate and reads the subject as returned by getName(), with
     * its parts joined by commas. The pattern needs a comma on both sides of OU and exactly two
     * digits. So "CN=a,OU=22,O=b" selects slot 22, while a subject that starts or ends with OU, or
     * has a three-digit OU, fails with PM_ERROR. If several OUs match, the greedy ".*" picks the
     * last one.
     */
    private void installCertificate(String file) throws Exception{
        CertificateFactory f = CertificateFactory.getInstance("X.509");
        FileInputStream fin = new FileInputStream(file);
        X509Certificate certificate = (X509Certificate)f.generateCertificate(fin);

        String info = certificate.getSubjectX500Principal().getName();
        Pattern pattern = Pattern.compile(".*,OU=(\\d\\d),.*");

        Matcher matcher = pattern.matcher(info);
        if(!matcher.matches()){
            throw new GediException(GEDI_e_Ret.PM_ERROR, "[updateCrt] Could not find OU: " + info);
        }

        // The certificate's OU selects which certificate slot gets updated
        int ou = Integer.parseInt(matcher.group(1));
        switch (ou){
            case 22:
                manager.updateCertificateOu22(file);
                break;
            case 33:
                manager.updateCertificateOu33(file);
                break;
            case 11:
                manager.updateCertificateOu11(file);
                break;
            // Any other two-digit OU, such as 44, is refused.
            default:
                throw new GediException(GEDI_e_Ret.PM_ERROR, "[updateCrt] Invalid OU="+ou);
        }
    }

    /**
     * Looks up the activities that answer a MAIN intent with the HOME and DEFAULT categories. It
     * takes the first one whose package equals packageName and passes that package and its
     * activity name to the bridge as the default app.
     */
    @Override
    public void ApDefaultSet(String packageName) throws GediException {
        try{
            // This local variable shadows the SdkBridge field, so the bridge is reached through
            // this.manager at the end of the method.
            PackageManager manager = this.context.getPackageManager();
            String activity = null;

            Intent home = new Intent(Intent.ACTION_MAIN, null);
            home.addCategory(Intent.CATEGORY_HOME);
            home.addCategory(Intent.CATEGORY_DEFAULT);

            List apps = manager.queryIntentActivities(home, PackageManager.MATCH_DEFAULT_ONLY);
            if (apps == null || apps.isEmpty()) {
                throw new GediException(GEDI_e_Ret.PM_INVALID_FILE, "There is no package with category HOME and DEFAULT installed.");
            }

            for (Object p : apps) {
                ResolveInfo resolve = (ResolveInfo)p;
                // A null packageName matches nothing, so it ends in the not-found error below.
                if (resolve.activityInfo.packageName.equals(packageName)) {
                    activity = resolve.activityInfo.name;
                    break;
                }
            }

            if (activity == null) {
                throw new GediException(GEDI_e_Ret.PM_INVALID_FILE, "Could not find package or there is no activity with HOME and DEFAULT category for package: " + packageName);
            }

            this.manager.setDefaultApp(packageName, activity);
        }
        catch(Exception e){
            e.printStackTrace();
            throw new GediException(12100, e);
        }
    }

    @Override
    public void ApDelete(String packageName) throws GediException {
        try{
            // A name made only of spaces is rejected before the bridge is called.
            if(packageName == null || packageName.trim().isEmpty()){
                throw new GediException(GEDI_e_Ret.PM_INVALID_FILE, "[ApDelete] Application Name is empty " + packageName);
            }

            boolean isOk = manager.uninstallPackage(packageName);
            if(!isOk){
                throw new GediException(GEDI_e_Ret.PM_ERROR, "Ap wasn't uninstalled");
            }
        } catch (GediException e) {
            e.printStackTrace();
            throw e;
        } catch(IllegalArgumentException e){
            // An IllegalArgumentException raised during the uninstall is reported as code -5.
            throw new GediException(-5);
        } catch(Exception e){
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.PM_ERROR);
        }
    }

    @Override
    public String GetNameCrt(GEDI_PM_e_TypeCrt type) throws GediException {
        // Each certificate type reads its name from the bridge, and any failure in that read
        // becomes code 12100 with the cause attached.
        switch(type){
            case GEDI_FACTORY:
                try{
                    return manager.getFactoryCertificateName();
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new GediException(12100, e);
                }

            case GEDI_CUSTOMER:
                try{
                    return manager.getCustomerCertificateName();
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new GediException(12100, e);
                }

            case GEDI_ENHANCED:
                try{
                    return manager.getEnhancedCertificateName();
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new GediException(12100, e);
                }
            default:
                throw new GediException(GEDI_e_Ret.PM_ERROR, "[updateCrt] Invalid OU=");
        }
    }

    @Override
    public void UpdateFromFile(String fileName, GEDI_FS_e_Storage storage) throws GediException {
        try{

            // The checks run in a fixed order: blank name (12103), suffix (PM_INVALID_FILE), file
            // existence (12103), then bridge and context (3). The first check that fails stops the
            // method.
            if(fileName == null || fileName.trim().isEmpty()){
                throw new GediException(12103, "[UpdateFromFile] Empty File Name" + fileName);
            }

            if(!hasUpdateExtension(fileName)){
                throw new GediException(GEDI_e_Ret.PM_INVALID_FILE, "[UpdateFromFile] Invalid file extension: " + fileName);
            }

            if(!fileExists(fileName)){
                throw new GediException(12103, "[UpdateFromFile] File Not Exists " + fileName);
            }

            if(this.manager == null || this.context==null){
                throw new GediException(3, "Context Error - Install Failed Update failed: " + fileName);
            }

            if(fileName.endsWith(".apk")){
                // installApk returns 0 or an installer result. A nonzero result is passed through
                // mapErrorCode, and a result of 1 maps to 0 and counts as success. For example, -7
                // becomes 12131 and is thrown.
                int ret = this.manager.installApk(fileName);
                if(ret!=0){
                    ret = mapErrorCode(ret);
                    if(ret != 0){
                        throw new GediException(ret, "[UpdateFromFile] Error: " + ret + " - Update failed: " + fileName);
                    }
                }
            }else if(fileName.endsWith(".zip")){
                // The zip branch reads no status, so only an exception from the bridge signals
                // failure here.
                this.manager.updateFromZip(fileName);
            }else if(fileName.endsWith(".crt")){
                // Only apps that the bridge ranks as SYSTEM or FACTORY may install certificates.
                // The access level is fetched again for each comparison, so up to two bridge calls
                // are made.
                if(this.manager.fileFetchConfig(this.context.getApplicationContext().getPackageName()) == AccessLevel2.SYSTEM
                        || this.manager.fileFetchConfig(this.context.getApplicationContext().getPackageName()) == AccessLevel2.FACTORY){
                    installCertificate(fileName);
                }else{
                    throw new GediException(GEDI_e_Ret.PM_SIGN_ERROR, "[UpdateFromFile] application signature is not factory.");
                }
            }else if(fileName.endsWith(".pub")){
                if(this.manager.fileFetchConfig(this.context.getApplicationContext().getPackageName()) == AccessLevel2.SYSTEM
                        || this.manager.fileFetchConfig(this.context.getApplicationContext().getPackageName()) == AccessLevel2.FACTORY){
                    // A nonzero result from setPrivateAdbKey is thrown as the GediException code
                    // itself, without passing through mapErrorCode.
                    int ret = this.manager.setPrivateAdbKey(fileName);
                    if(ret!=0){
                        throw new GediException(ret, "[UpdateFromFile] setPrivateAdbKey Error: " + ret + " - Update failed: " + fileName);
                    }
                }else{
                    throw new GediException(GEDI_e_Ret.PM_SIGN_ERROR, "[UpdateFromFile] application signature is not factory.");
                }
            }else if(fileName.endsWith(".bin")){
                // No access-level check applies to .bin files. A nonzero firmware result is thrown
                // unmapped, as with .pub files.
                int ret = this.manager.updateFirmwareSp(fileName);
                if(ret!=0){
                    throw new GediException(ret, "[UpdateFromFile] updateFirmwareSP Error: " + ret + " - Update failed: " + fileName);
                }
            }else{
                throw new GediException(GEDI_e_Ret.PM_INVALID_FILE, "[UpdateFromFile] Invalid file extension: " + fileName);
            }

        } catch(GediException e){
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.PM_ERROR, "[UpdateFromFile] Error.", e);
        }
    }
}
