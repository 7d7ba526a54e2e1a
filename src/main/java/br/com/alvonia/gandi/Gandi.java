/*
 * Picks and caches the IGandi implementation for the running device model. The first call compares
 * Build.MODEL with fixed model names and takes the instance from one of four provider classes.
 * Only the third group of names is matched without regard to case. Later calls return the cached
 * instance.
 */
package br.com.alvonia.gandi;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public class Gandi {
    private static IGandi instance = null;

    private Gandi() {
    }

    public synchronized static IGandi getInstance(Context context) {
        // A model that matches no group leaves instance null, so each later call repeats the
        // lookup and returns null.
        if(instance != null){}
        else {
            String MODEL = Build.MODEL;
            if(MODEL.equals("GPOS720")) {
                instance = GandiProvider.getInstance(context);
            }
            else if (MODEL.equals("GPOS730") || MODEL.equals("GPOS740")) {
                instance = GandiClientProvider.getInstance(context);
            }
            else if(MODEL.equalsIgnoreCase("GPOS760") || MODEL.equalsIgnoreCase("GPOS760Pro") || MODEL.equalsIgnoreCase("GPOS790") || MODEL.equalsIgnoreCase("GPOS790M") || MODEL.equalsIgnoreCase("GPOS790D") || MODEL.equalsIgnoreCase("GPOS790PRO")) {
                instance = GandiProvider2.getInstance(context);
            }
            else if(MODEL.equals("GPOS780") || MODEL.equals("GPOS700X") || MODEL.equals("GPOS700 MINI") || MODEL.equals("GPOS700")) {
                instance = GandiProvider3.getInstance(context);
            }

            Log.i("GANDI", "getInstance 2.1.19-668c185a | " + MODEL);
        }

        return instance;
    }
}
