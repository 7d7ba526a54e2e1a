/*
 * The screen test logic is an inner class, so it can use the view model's coroutine scope and
 * injected settings. The brightness ramp runs in that scope and is cancelled when the view model
 * is cleared.
 */
package br.com.velmeno.features.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velmeno.features.itens.selftest.settings.TestDeviceGlobalSettings
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * View model of the inner printer, display and touch tests.
 */
class InterfaceTestViewModel @Inject constructor(
    private val deviceGlobalSettings: TestDeviceGlobalSettings
) : ViewModel() {

    val screenManager = ScreenManager()

    inner class ScreenManager {
        /**
         * Steps the brightness from 15 up to brightness, 10 at a time every 100 ms, and ends on it.
         */
        fun dimLightTest(context: Context, brightness: Int) {
            viewModelScope.launch {
                // With brightness 50 the loop sets 15, 25, 35 and 45, and the line after it sets
                // 50. With brightness 15 or less the loop body never runs, and only the final
                // value is set.
                for (level in 15 until brightness step 10) {
                    deviceGlobalSettings.setScreenBrightness(context, level)
                    delay(100)
                }
                deviceGlobalSettings.setScreenBrightness(context, brightness)
            }
        }
    }
}
