/*
 * Decides whether an app may use the API. On devices whose ro.ft.customer property matches the
 * value tested in isMiuraCustomer, a package passes only if a content-provider row gives it one of
 * three certificate types, or if it counts as a system package. On every other device access is
 * granted outright. isPackageAllowed drives the check: it queries the provider first, then falls
 * back to isSystemApp, which loads the package info that isSystemPackage tests by flag and then by
 * signature. The platform signature is looked up once and kept in the static systemSignatures
 * array for later calls.
 */
package br.com.alvonia.gandi;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

public class ApiPermissionCheck {

    /**
     * Provider table queried by isPackageAllowed; rows are matched on packageNameColumn and read
     * through certTypeColumn.
     */
    public static final Uri apiControlUri = Uri.parse("content://com.ft.apipermission.provider/apicontrol");
    public static String packageNameColumn = "packageName";
    public static String certTypeColumn = "certType";
    /**
     * One-element cache filled on the first signature comparison in isSystemPackage; it holds null
     * when no platform signature was found, and that null is kept and not looked up again.
     */
    public static Signature[] systemSignatures;

    public static boolean isMiuraCustomer() {
        // A missing property means the default is compared, so such devices take the grant-all
        // branch of isApiAccessGranted; the match ignores case.
        return SystemProperties.get("ro.ft.customer", "ALP").equalsIgnoreCase("MIURA");
    }

    public static boolean isMiuraCertType(int appCertType) {
        // Only these three codes count; for example certType 11 passes and 12 does not.
        return appCertType == 10 || appCertType == 11 || appCertType == 50;
    }

    public static boolean isApiAccessGranted(Context context) {
        // On other customers no lookup runs and the result is always true.
        if (isMiuraCustomer()) {
            return isCurrentPackageAllowed(context);
        }
        return true;
    }

    public static boolean isPackageAllowed(Context context, String packageName) {
        boolean hasAccess = false;
        boolean miuraSubCert = false;

        ContentResolver resolver = context.getContentResolver();
        String selection = packageNameColumn + "=? ";
        String[] selectionArgs = new String[]{packageName};

        Cursor cursor = null;
        try {

            // The package name is bound as a selection argument rather than spliced into the SQL
            // text. Only the first matching row is read; a missing column makes getColumnIndex
            // return -1 and getInt throw, which the catch treats as no certificate.
            cursor = resolver.query(apiControlUri, null, selection, selectionArgs, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int certType = cursor.getInt(cursor.getColumnIndex(certTypeColumn));
                miuraSubCert = isMiuraCertType(certType);
                Log.d("ApiPermissionCheck", "isHaveAccessPermission: certType=" + certType + ", miuraSubCert=" + miuraSubCert);
                cursor.close();
            }
        } catch (Exception e) {
            // A failure in the query or column read leaves miuraSubCert false, so the decision
            // then rests on the system check alone.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Fallback: allow by system/signature
        boolean systemApp = isSystemApp(context, packageName);
        Log.d("ApiPermissionCheck", "isHaveAccessPermission: packageName=" + packageName + ", systemApp=" + systemApp + ", miuraSubCert=" + miuraSubCert);
        // Either source is enough: a non-system package with certType 50 passes, and so does a
        // system package with no provider row.
        if (miuraSubCert || systemApp) {
            hasAccess = true;
        }
        return hasAccess;
    }

    public static boolean isSystemPackage(PackageManager pm, PackageInfo packageInfo) {
        boolean systemPkg = false;
        if (pm != null && packageInfo != null) {
            // Bit 0 of the application flags is tested first; when it is set, no signature work is
            // done.
            int systemFlag = packageInfo.applicationInfo.flags & 1;
            Log.d("ApiPermissionCheck", "isSystemPackage: flag=" + systemFlag);
            if (systemFlag > 0) {
                systemPkg = true;
            } else {
                if (systemSignatures == null) {
                    // Filled lazily here, so only the first package without the flag pays for the
                    // platform package lookup.
                    systemSignatures = new Signature[]{getSystemSignature(pm)};
                }
                Signature systemSignature = systemSignatures[0];
                // Compares the platform package's first legacy signature with the candidate's
                // first current signer; a null on either side gives false.
                if (systemSignature != null && systemSignature.equals(getSigningCertificate(packageInfo))) {
                    systemPkg = true;
                }
            }
        }
        return systemPkg;
    }

    public static Signature getSigningCertificate(PackageInfo packageInfo) {
        Signature signature = null;
        if (packageInfo != null && packageInfo.signingInfo != null) {
            // Takes the first current signer; signingInfo is only filled when the package info was
            // requested with signing-certificate data.
            signature = packageInfo.signingInfo.getApkContentsSigners()[0];
        }
        return signature;
    }

    public static Signature getFirstSignature(PackageInfo packageInfo) {
        Signature signature = null;
        if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0) {
            signature = packageInfo.signatures[0];
        }
        return signature;
    }

    public static Signature getSystemSignature(PackageManager pm) {
        try {
            // Legacy signatures of the platform package itself; getFirstSignature returns null if
            // that array is empty.
            PackageInfo systemPackage = pm.getPackageInfo("android", 64);
            return getFirstSignature(systemPackage);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isSystemApp(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // A lookup failure leaves packageInfo null, which isSystemPackage maps to false.
            packageInfo = pm.getPackageInfo(packageName, 134222336);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSystemPackage(pm, packageInfo);
    }

    public static boolean isCurrentPackageAllowed(Context context) {
        // A null context or an empty package name denies access before any query runs.
        if (context == null) {
            return false;
        }
        String packageName = context.getPackageName();
        Log.d("ApiPermissionCheck", "isHaveAccessPermission: packageName=" + packageName);
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        return isPackageAllowed(context, packageName);
    }
}
