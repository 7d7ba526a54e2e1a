/*
 * Stand-in for the posplug log library (br.com.talrezo.posplug.logs, outside code that can't be
 * had): the pinpad log, written to Android's log under the tag "PP".
 */
package br.com.talrezo.posplug.logs;

import android.util.Log;

public final class Logs {
    private Logs() {
    }

    public static void PP_Log(String message) {
        Log.d("PP", message);
    }
}
