/*
 * Lazily creates one GandiImpl and returns it on every later call; it holds its own instance, so
 * it never hands out GandiClientProvider's object.
 */
package br.com.alvonia.gandi;

import android.content.Context;

public class GandiProvider2 {

    private static IGandi sInstance;

    private static final Object sLock = new Object();

    public static synchronized IGandi getInstance(Context context) {
        synchronized (sLock) {
            if (sInstance == null) {
                // The null check and assignment run under both the class lock and sLock, so
                // concurrent first calls create a single GandiImpl.
                sInstance = new GandiImpl(context.getApplicationContext());
            }
            return sInstance;
        }
    }
}
