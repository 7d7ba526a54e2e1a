/*
 * Logs the calling app's package name when a context is given, then always logs a fixed library
 * version line, both at info level.
 */
package gedi;

import android.content.Context;
import android.util.Log;

public class VersionLogger {

    static String versionTag = "Version";

    public static void logVersion(Context context) {
        if (context != null) {
            Log.i(versionTag, "PachageName = " + context.getPackageName());    
        }
        Log.i(versionTag, "SDK4KeyManagerBinder jar:V2.2.20");
    }
}
