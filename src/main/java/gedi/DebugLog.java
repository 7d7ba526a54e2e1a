/*
 * Gives static access to debug logging and to fixed message strings. Logging is suppressed on
 * builds whose Build.TYPE is "user".
 */
package gedi;

import android.os.Build;
import android.util.Log;

public class DebugLog {

    private static String thresholdMessage = "Please set a threshold between 128 and 254 ";
    /**
     * No code in the class writes this field, so isEnabled returns true.
     */
    private static boolean enabled = true;
    private static String permissionMessage = "no permission call this method";

    public static void debug(String tag, String msg) {
        // Debug output appears only on non-user builds, such as eng or userdebug.
        if (!Build.TYPE.equals("user")) {
            Log.d(tag, msg);
        }
    }public static String getThresholdMessage() {
        return thresholdMessage;
    }

    public static String getPermissionMessage() {
        return permissionMessage;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
