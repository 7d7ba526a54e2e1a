/*
 * Lazily creates one shared IGandi on the first call and returns it on every later call, ignoring
 * the context those later calls pass. The synchronized method stops two concurrent first calls
 * from building two instances. Passing the application context keeps an Activity from being held.
 */
package br.com.alvonia.gandi;

import android.content.Context;

public class GandiProvider {

    private static IGandi instance;

    public static synchronized IGandi getInstance(Context context) {
        if (instance == null) {
            instance = new GandiServiceImpl(context.getApplicationContext());
        }

        return instance;
    }
}
