/*
 * Asks for a shutdown by starting an activity for an internal Android action. The confirmation
 * extra is set to false, so no confirm step is requested.
 */
package br.com.lanranex

import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * Turns the terminal off, as the home screen does when the battery is discharged.
 */
object DevicePowerManager {
    private const val ACTION_REQUEST_SHUTDOWN = "com.android.internal.intent.action.REQUEST_SHUTDOWN"
    private const val EXTRA_KEY_CONFIRM = "android.intent.extra.KEY_CONFIRM"

    /**
     * NEW_TASK lets a non-Activity context start the intent. A RuntimeException, such as a
     * SecurityException, is only logged, so the caller gets no sign that the shutdown was refused.
     */
    fun shutdown(context: Context) {
        val intent = Intent(ACTION_REQUEST_SHUTDOWN)
            .putExtra(EXTRA_KEY_CONFIRM, false)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: RuntimeException) {
            Log.e("DevicePowerManager", "shutdown refused", e)
        }
    }
}
