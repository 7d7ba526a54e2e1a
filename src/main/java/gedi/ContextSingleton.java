/*
 * Lazily creates one shared ContextSingleton under the class lock, so concurrent first calls still
 * get a single instance.
 */
package gedi;

import android.content.Context;

public class ContextSingleton implements Marker3 {

    private static ContextSingleton instance;
    private ContextSingleton() {

    }

    protected static ContextSingleton getInstance(Context context) {

        synchronized(ContextSingleton.class) {
            if (instance == null) instance = new ContextSingleton();
            return instance;
        }
    }

}
