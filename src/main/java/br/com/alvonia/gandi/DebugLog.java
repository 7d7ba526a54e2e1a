package br.com.alvonia.gandi;

import android.os.Build;
import android.util.Log;

public class DebugLog {
    private static boolean debugEnabled = true;
    private static String NO_PERMISSION_MESSAGE = "no permission call this method";

    /**
     * This is shared message text for callers that lack permission.
     */
    public static String getNoPermissionMessage() {
        return NO_PERMISSION_MESSAGE;
    }

    /**
     * Writes a debug log entry unless the build type is "user".
     * @param TAG ： tag name
     * @param tips ： Log print information
     */
    public static void log(String TAG, String tips) {
        // Only the exact string "user" suppresses logging, so "userdebug" and "eng" builds still
        // log.
        if (!Build.TYPE.equals("user")) {
            Log.d(TAG, tips);
        }
    }

    /**
     * log() does not read this flag and filters by build type only.
     */
    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

}
