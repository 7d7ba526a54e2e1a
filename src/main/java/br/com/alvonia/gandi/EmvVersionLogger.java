/*
 * Logs the given context's package name at info level, and does nothing for a null context.
 */
package br.com.alvonia.gandi;

import android.content.Context;
import android.util.Log;

public class EmvVersionLogger {

    public static void logPackageName(Context context) {

        if (context != null) {

            Log.i("sdk4.emv.Version", "package name = " + context.getPackageName());
        }
    }
}
