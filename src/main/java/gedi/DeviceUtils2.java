/*
 * Decides how privileged the calling app is by matching its signing certificate against a fixed
 * SHA-1 and by looking up its package name in three comma-separated system setting lists.
 * getInstance builds the single instance, whose constructor computes the tier, registers an
 * observer that recomputes it when any list changes, and caches model and customer in static
 * fields. The static isF20 and isKnownCustomer read those fields, so getInstance must run first.
 * Helpers for system properties, certificate checks and toasts sit alongside.
 */
package gedi;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.ArraySet;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Locale;
import java.util.Set;

public class DeviceUtils2 {
    private static Handler mainHandler;
    private Context context;
    private final SettingsObserver settingsObserver;
    private static String customer,model;
    private static boolean enabled = true;
    /**
     * Chosen once at class load from the hardware name, before any instance exists.
     */
    public static final String customerCertsPath = isMediaTek() ? "/mnt/vendor/nvcfg/customer_certs/" : "/mnt/vendor/persist/customer_certs/";
    private static DeviceUtils2 instance = null;
    private int appTier;
    private String packageName;
    private boolean signatureValid;


    /**
     * Double-checked locking. Only the first context passed is used, and later callers get the
     * same instance whatever context they pass.
     */
    public static DeviceUtils2 getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceUtils2.class) {
                if (instance == null) {
                    instance = new DeviceUtils2(context);
                }
            }
        }
        return instance;
    }


    private DeviceUtils2(Context context) {
        // Keeps the application context so the long-lived singleton does not hold a shorter-lived
        // one.
        this.context = context.getApplicationContext();
        packageName = this.context.getPackageName();
        checkSignature();
        appTier = getAppTier();
        mainHandler = new Handler(Looper.getMainLooper());
        // Callbacks are posted to the main looper, so tier updates from onChange run on the main
        // thread.
        settingsObserver = new SettingsObserver(mainHandler);
        settingsObserver.register();
        model = getModel();
        customer = getCustomer();
    }


    public static boolean isSignatureValid() {
        // Returns the static enabled flag, which starts true and is not written anywhere in this
        // class.
        return enabled;
    }

    public static boolean isF20() {
        // Throws NullPointerException if called before getInstance, because model is set only in
        // the constructor.
        return model.equals("F20");
    }

    public static boolean isKnownCustomer() {
        return customer.equals("ALVONIA");
    }

    public static boolean isMediaTek() {
        return Build.HARDWARE.matches("mt[0-9]*");
    }

    /**
     * The first match wins, in the order signature, factory, enhanced, customer, giving 8, 4, 2 or
     * 1. An app in several lists gets the highest; e.g. an app signed with another key and listed
     * as both enhanced and customer gets 2.
     */
    public int getAppTier() {
        if (checkSignature()) {
            return 8;
        } else if (isFactoryApp(packageName)) {
            return 4;
        } else if (isEnhancedApp(packageName)) {
            return 2;
        } else if (isCustomerApp(packageName)) {
            return 1;
        }

        return -1; // returning unknown tier
    }

    public boolean isTierAtLeast(int minTier) {
        // The tier is enforced only when model, customer and the signature flag all match. In
        // every other case each requirement passes, even for tier -1.
        if (isF20() && isKnownCustomer() && isSignatureValid()) {
            return appTier >= minTier;
        } else {
            return true;
        }
    }

    public boolean isCustomerApp(String app) {
        return containsSettingItem(context, "alvonia_customer_app", app);
    }


    public boolean isEnhancedApp(String app) {
        return containsSettingItem(context, "alvonia_enhanced_app", app);
    }


    public boolean isFactoryApp(String app) {
        return containsSettingItem(context, "alvonia_factory_app", app);
    }

    /**
     * Compares the uppercase-hex SHA-1 of each signer against a fixed value. Any lookup failure is
     * printed and treated as no match.
     */
    public boolean checkSignature() {
        if (!TextUtils.isEmpty(packageName)) {
            try {
                Signature[] signatures = getSignatures(context, packageName);
                if (signatures != null) {
                    for (Signature s : signatures) {
                        String sha1Hex = toSha1Hex(s);
                        if (!TextUtils.isEmpty(sha1Hex)) {
                            if ("073E6719D5F82E6A60E2679CE9CF632517086B15".equals(sha1Hex)) {
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }



    private class SettingsObserver extends ContentObserver {
        private final Uri factoryUri = Settings.System.getUriFor("alvonia_factory_app");
        private final Uri enhancedUri = Settings.System.getUriFor("alvonia_enhanced_app");
        private final Uri customerUri = Settings.System.getUriFor("alvonia_customer_app");

        public SettingsObserver(Handler handler) {
            super(handler);
        }

        public void register() {
            try {
                ContentResolver contentResolver = context.getContentResolver();
                // Unregistering first keeps a repeated register call from adding duplicate
                // callbacks.
                contentResolver.unregisterContentObserver(this);
                // notifyForDescendants is false, so only these exact setting URIs trigger
                // onChange.
                contentResolver.registerContentObserver(factoryUri, false, this);
                contentResolver.registerContentObserver(enhancedUri, false, this);
                contentResolver.registerContentObserver(customerUri, false, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onChange(boolean selfChange) {
            try {
                // Recomputes both values, so a change to any list takes effect while the app keeps
                // running.
                signatureValid = checkSignature();
                appTier = getAppTier();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String toSha1Hex(Signature s) {
        final byte[] sig = s.toByteArray();
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            if (md != null) {
                byte[] a = md.digest(sig);
                StringBuilder sb = new StringBuilder();
                for (byte b : a) {
                    // Masking with 0xff avoids sign-extended negative values, and a single digit
                    // is left-padded; e.g. byte 0x0A becomes "0A".
                    String hex = Integer.toHexString(b & 0xff).toUpperCase(Locale.US);
                    if (hex.length() == 1) {
                        sb.append("0");
                    }
                    sb.append(hex);
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when SHA-1 is unavailable, and checkSignature treats that as no match.
        return null;
    }



    public static String getSystemProperty(String key, String def) {
        String value = null;
        try {
            // Reaches the hidden SystemProperties get method by reflection; an empty value or any
            // failure yields def.
            Method getMethod = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class);
            value = (String) getMethod.invoke(null, key);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        } catch (Exception e) {
            Log.e("Utils", "getSystemProperty: Unable to read system properties");
        }
        return def;
    }

    public static boolean containsSettingItem(Context context, String settingsKey, String item) {
        if (!TextUtils.isEmpty(settingsKey) && !TextUtils.isEmpty(item)) {
            Set<String> items = new ArraySet<>();
            String values = Settings.System.getString(context.getContentResolver(), settingsKey);
            // The substring test is only a quick filter; the split and the exact set lookup rule
            // out partial matches. E.g. item "com.a" against "com.a.b,com.x" returns false.
            if (!TextUtils.isEmpty(values) && values.contains(item)) {
                String[] appsList = values.split(",");
                for (String app : appsList) {
                    if (!TextUtils.isEmpty(app)) {
                        items.add(app);
                    }
                }
                return items.contains(item);
            }
        }
        return false;
    }


    public static boolean verifyCertificate(X509Certificate signedCert, X509Certificate rootCert) {
        try {
            if (signedCert != null) {
                // A null rootCert throws here and the exception is caught, giving false. A bad
                // signature or an expired or not-yet-valid certificate gives false the same way.
                PublicKey key = rootCert.getPublicKey();
                signedCert.verify(key);
                signedCert.checkValidity();
                return true;
            }
            Log.e("Utils", "Get source certificate failed");
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    public static Signature[] getSignatures(Context context, String packageName) {
        try {
            // GET_SIGNATURES fills the signatures array; an unknown package throws, and this
            // returns null.
            return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getCustomer() {
        String value = null;
        value = getSystemProperty("ro.ft.customer", "ALP");
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        return "ALP";
    }


    public static void showToast(Context context, String message) {
        // Toast.makeText needs a thread with a Looper, so call this from the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }


    public static String getModel() {
        String model = getDeviceModel();
        if (TextUtils.isEmpty(model)) {
            model = "unknown";
        }
        return model;
    }


    public static String getDeviceModel() {
        try {
            // Tries the vendor model property, then the standard one, and finally Build.MODEL if
            // both are empty or reflection fails.
            Method method = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", new Class[]{String.class});
            String _model1 = (String) method.invoke(null, new Object[]{"ro.ft.product.model"});
            if (!TextUtils.isEmpty(_model1)) {
                return _model1;
            }
            String defaultModel = (String) method.invoke(null, new Object[]{"ro.product.model"});
            if (!TextUtils.isEmpty(defaultModel)) {
                return defaultModel;
            }
        } catch (Exception e) {
            Log.e("SDK", "getSystemProperty: Unable to read system properties");
        }
        return Build.MODEL;
    }


}
