/*
 * Stores the first non-null context's application context once, under the class lock. Later calls
 * and null arguments leave it unchanged.
 */
package gedi;

import android.content.Context;

/**
 * Keeps the application context of the first binder pool client.
 */
final class ContextHolder {
    private static Context context;

    private ContextHolder() {
    }

    static synchronized void init(Context ctx) {
        if (context == null && ctx != null) {
            context = ctx.getApplicationContext();
        }
    }
}
