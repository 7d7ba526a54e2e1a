/*
 * Handles applications, certificates and updates for the package-management base class by checking
 * inputs and passing the work to the GediFacade given at construction. The Context supplies
 * package queries, battery level and the caller's package name. UpdateFromFile validates a path,
 * then picks an installer by file extension; certificate and key installs depend on the facade's
 * access level for this app, and zip updates on battery charge. Nonzero facade codes are passed on
 * as the exception code, and other failures are wrapped with a fixed code.
 */
package gedi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;

import br.com.alvonia.gedi.PmBase;
import br.com.alvonia.gedi.enums.GEDI_FS_e_Storage;
import br.com.alvonia.gedi.enums.GEDI_PM_e_TypeCrt;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;

import java.io.File;
import java.io.FileInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemManagerImpl extends PmBase {

    private Context context;
    /**
     * Every operation is delegated here; UpdateFromFile checks it for null, the other methods do
     * not.
     */
    private GediFacade system;

    SystemManagerImpl(GediFacade system, Context ctx) {
        this.system = system;
        this.context = ctx;
    }

    private int getBatteryLevel(){
        BatteryManager bm = (BatteryManager)context.getSystemService(Context.BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY is the remaining charge as a percentage.
        int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        return  batLevel;
    }

    private boolean fileExists(String path) {
        // Null or empty paths count as missing without touching the file system.
        if (path == null || path.isEmpty()) {
            return false;
        }
        File f = new File(path);
        if (f.exists()) {
            return true;
        }
        return false;
    }

    private boolean hasUpdateExtension(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }

        // Suffix matching is case-sensitive, so UPDATE.ZIP is rejected. A .ebin name passes here,
        // but no branch of UpdateFromFile handles it, so it ends in the final invalid-extension
        // error.
        if (path.endsWith(".crt") ||
                path.endsWith(".zip") ||
                path.endsWith(".apk") ||
                path.endsWith(".ebin")||
                path.endsWith(".pub")||
                path.endsWith(".bin")) {
            return true;
        }
        return false;
    }

    @Override
    public void ApDefaultSet(String appName) throws GediException {
        try{
            final PackageManager pm_mgr = context.getPackageManager();

            // Lists activities that can act as the home screen; MATCH_DEFAULT_ONLY keeps only
            // those that also carry the default category.
            Intent i = new Intent(Intent.ACTION_MAIN, null);
            i.addCategory(Intent.CATEGORY_HOME);
            i.addCategory(Intent.CATEGORY_DEFAULT);

            List<ResolveInfo> pkgs = pm_mgr.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);

            if (pkgs == null || pkgs.isEmpty()) {
                throw new GediException(GEDI_e_Ret.PM_INVALID_FILE, "There is no package with category HOME and DEFAULT installed.");
            }

            String cls = null;
            // The first activity whose package equals appName supplies the class name that
            // checkPair pairs with it.
            for (ResolveInfo p : pkgs) {
                if (p.activityInfo.packageName.equals(appName)) {
                    cls = p.activityInfo.name;
                    break;
                }
            }
            if (cls == null) {
                throw new GediException(GEDI_e_Ret.PM_INVALID_FILE,"Could not find package or there is no activity with HOME and DEFAULT category for package: " + appName );
            }

            system.checkPair(appName,cls);
            return;
        }
        catch (Exception outer_e){
            // This also catches the GediExceptions thrown above, so every failure reaches the
            // caller as code 12100 with the original exception as cause.
            outer_e.printStackTrace();
            throw new GediException(12100, outer_e);
        }
    }

    @Override
    public void ApDelete(String appName) throws GediException {
        try{
            // Blank names, including all-whitespace ones, fail before the facade is called.
            if(appName == null || appName.trim().isEmpty()) {
                throw new GediException(GEDI_e_Ret.PM_INVALID_FILE,"[ApDelete] Application Name is empty " + appName);
            }
            int result = system.getStatusCode(appName);
            // A nonzero status from the facade is passed as the code argument of the exception.
            if(result != 0){
                throw new GediException(result,"Ap wasn't uninstalled");
            }
        }
        catch (GediException inner_e) {
            // Caught first, so the exceptions thrown above reach the caller unchanged instead of
            // being rewrapped as PM_ERROR.
            inner_e.printStackTrace();
            throw inner_e;
        }
        catch (IllegalArgumentException ill_arg_exp){
            // An IllegalArgumentException maps to -5, without printing a stack trace.
            throw new GediException(-5);
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.PM_ERROR);
        }
    }

    // Installs the certificate into the slot selected by the OU field of its subject
    private void installCertificate(String certPath) throws Exception{
        FileInputStream fis = new FileInputStream(certPath);
        Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(fis);
        // getName returns the RFC 2253 form, for example CN=term,OU=22,O=org.
        String subject = ((X509Certificate)cert).getSubjectX500Principal().getName();
        // OU must be exactly two digits with a comma on both sides, so it cannot be the first or
        // last component. For CN=term,OU=22,O=org, group 1 is 22 and the path goes to
        // getFileLength.
        Pattern p = Pattern.compile(".*,OU=(\\d\\d),.*");
        Matcher m = p.matcher(subject);
        if (!m.matches()) {
            throw new GediException(GEDI_e_Ret.PM_ERROR,"[updateCrt] Could not find OU: "+ subject);
        } else {
            // Only 11, 22 and 33 are accepted; parseInt cannot fail here because the group is
            // always two digits.
            switch (Integer.parseInt(m.group(1))) {
                case 11:
                    system.getKeyLength(certPath);
                    break;
                case 22:

                    system.getFileLength(certPath);
                    break;
                case 33:

                    system.getConfigLength(certPath);
                    break;
                default:
                    throw new GediException(GEDI_e_Ret.PM_ERROR,"[updateCrt] Invalid OU="+Integer.parseInt(m.group(1)));
            }
        }
    }

    @Override
    public String GetNameCrt(GEDI_PM_e_TypeCrt enumCert) throws GediException {
        String result = "";
        // Each certificate type maps to one facade getter. A failure in the getter becomes code
        // 12100, and any other enum value throws PM_ERROR.
        switch (enumCert) {
            case GEDI_ENHANCED:
                try{
                    result = system.getVersionName();
                }
                catch (Exception e){
                    e.printStackTrace();
                    throw new GediException(12100, e);
                }
                return result;
            case GEDI_FACTORY:
                try {
                    result = system.getSerialName();
                }
                catch (Exception e){
                    e.printStackTrace();
                    throw new GediException(12100, e);
                }
                return result ;
            case GEDI_CUSTOMER :
                try {
                    result = system.getModelName();
                }
                catch (Exception e){
                    e.printStackTrace();
                    throw new GediException(12100, e);
                }
                return result;
            default:
                throw new GediException(GEDI_e_Ret.PM_ERROR,"[updateCrt] Invalid OU=");
        }

    }

    @Override
    public void UpdateFromFile(String name, GEDI_FS_e_Storage storage) throws GediException {
        try{
            // The checks run in a fixed order: a blank name reports 12103, a bad suffix
            // PM_INVALID_FILE, and a missing file 12103 again, all before the facade and context
            // are tested.
            if(name == null || name.trim().isEmpty()) {
                throw new GediException(12103,"[UpdateFromFile] Empty File Name" + name);
            }
            if (!hasUpdateExtension(name)) {
                throw new GediException(GEDI_e_Ret.PM_INVALID_FILE,"[UpdateFromFile] Invalid file extension: " + name);
            }
            if (!fileExists(name)) {
                throw new GediException(12103,"[UpdateFromFile] File Not Exists " + name);
            }
            if(system == null || context == null) {
                // Reached only after the file checks, so a missing file is reported even when the
                // facade is null.
                throw new GediException(3,"Context Error - Install Failed Update failed: " + name);
            }
            // The extension picks the installer; the .apk, .pub and .bin branches treat a nonzero
            // facade result as failure and throw it as the code.
            if (name.endsWith(".apk")) {
                int result = system.getCheckIndex(name);
                if( result != 0){
                    throw new GediException(result,"[UpdateFromFile] Update failed: " + name);
                }
            }
            else if(name.endsWith(".zip")){
                // The battery check applies only when either HexUtil3 flag is set; at 9 percent
                // the update is refused, at 10 it goes ahead.
                if(HexUtil3.isEnabled() || HexUtil3.isReady()){
                    if(getBatteryLevel() < 10){
                        throw new GediException(GEDI_e_Ret.PM_ERROR,"[UpdateFromFile] low battery.");
                    }
                }
                system.isValidName(name);
            } else if (name.endsWith(".crt")) {

                // Certificates and .pub files are installed only when the facade reports SYSTEM or
                // FACTORY access for this application's own package; anything else fails with
                // PM_SIGN_ERROR.
                if (system.getSecurityInfo(context.getApplicationContext().getPackageName()) == AccessLevel.SYSTEM || system.getSecurityInfo(context.getApplicationContext().getPackageName()) == AccessLevel.FACTORY) {
                    installCertificate(name);
                }
                else{
                    throw new GediException(GEDI_e_Ret.PM_SIGN_ERROR,"[UpdateFromFile] application signature is not factory.");
                }

            } else if (name.endsWith(".pub")) {
                if (system.getSecurityInfo(context.getApplicationContext().getPackageName()) == AccessLevel.SYSTEM || system.getSecurityInfo(context.getApplicationContext().getPackageName()) == AccessLevel.FACTORY) {
                    int result = system.getHashIndex(name);
                    if( result != 0){

                        throw new GediException(result,"[UpdateFromFile] setPrivateAdbKey Error: " + result +" - Update failed: " + name);
                    }
                }
                else{
                    throw new GediException(GEDI_e_Ret.PM_SIGN_ERROR,"[UpdateFromFile] application signature is not factory.");
                }

            } else if (name.endsWith(".bin")) {
                int result = system.getSlotIndex(name);
                if( result != 0){
                    throw new GediException(result,"[UpdateFromFile] updateFirmwareSP Error: " + result +" - Update failed: " + name);
                }
            } else {
                throw new GediException(GEDI_e_Ret.PM_INVALID_FILE,"[UpdateFromFile] Invalid file extension: " + name);
            }
        }
        catch (GediException e){
            // Rethrown as is, so the codes chosen above are kept; only other exceptions are
            // wrapped as PM_ERROR with the cause.
            throw e;
        }
        catch (Exception e){
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.PM_ERROR,"[UpdateFromFile] Error.",e);
        }
    }
}
