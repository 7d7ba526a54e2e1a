/*
 * Lazily creates one GandiImpl2 and returns that same IGandi on every later call, kept apart from
 * GandiProvider2's instance.
 */
package br.com.alvonia.gandi;

import android.content.Context;

public class GandiClientProvider {
    private static IGandi sInstance;

    private static final Object sLock = new Object();

    public static synchronized IGandi getInstance(Context context) {
        synchronized (sLock) {
            if (sInstance == null) {
                // Passes the application context rather than the caller's, since the object is
                // held in a static field.
                sInstance = new GandiImpl2(context.getApplicationContext());
            }
            return sInstance;
        }
    }
}
