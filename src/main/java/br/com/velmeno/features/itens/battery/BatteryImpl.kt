/*
 * Turns the system battery broadcast into a LiveData of BatteryLevel. The receiver is registered
 * when the LiveData gains its first active observer and removed when the last one leaves. Each
 * intent's level and scale become a percentage, which BatteryLevel.of places in a band.
 */
package br.com.velmeno.features.itens.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.lifecycle.LiveData
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Follows ACTION_BATTERY_CHANGED while the level is observed.
 */
class BatteryImpl @Inject constructor(@ApplicationContext private val context: Context) : Battery {

    private val level = object : LiveData<BatteryLevel>() {
        private val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Intents with a missing level or a non-positive scale are ignored, so the last
                // good value stays.
                levelOf(intent)?.let { value = it }
            }
        }

        override fun onActive() {
            // The sticky intent returned here holds the current level.
            context.registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                ?.let { levelOf(it) }?.let { value = it }
        }

        override fun onInactive() {
            context.unregisterReceiver(receiver)
        }
    }

    override fun level(): LiveData<BatteryLevel> = level

    private fun levelOf(intent: Intent): BatteryLevel? {
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        if (level < 0 || scale <= 0) return null
        // Integer division rounds down: level 45 on scale 200 gives 22, which is OKAY, and level
        // 19 on scale 100 gives 19, which is LOW.
        return BatteryLevel.of(level * 100 / scale)
    }
}
