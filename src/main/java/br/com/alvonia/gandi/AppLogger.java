/*
 * Writes the given context's package name to the info log under TAG, and does nothing for a null
 * context.
 */
package br.com.alvonia.gandi;

import android.content.Context;
import android.util.Log;

public class AppLogger {

    static String TAG = "Version";

    public static void logPackageName(Context context) {
        if(context != null) {
            Log.i(TAG, "PachageName = "  + context.getPackageName());
        }

    }

}
