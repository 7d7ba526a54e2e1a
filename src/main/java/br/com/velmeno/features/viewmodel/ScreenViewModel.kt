/*
 * A ViewModel that ramps screen brightness through the injected device settings in a coroutine and
 * writes X/Y coordinates, rounded to one decimal, into a given TextView.
 */
package br.com.velmeno.features.viewmodel

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import br.com.velmeno.features.itens.selftest.settings.TestDeviceGlobalSettings

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScreenViewModel @Inject constructor(
    @ApplicationContext context: Context,
) : ViewModel() {

    /**
     * Field-injected, so it must be set before dimLightTest runs; otherwise the lateinit access
     * throws.
     */
    @Inject
    lateinit var deviceGlobalSettings: TestDeviceGlobalSettings

    // Steps the screen brightness from 15 up to 255, 10 at a time, every 100 ms
    fun dimLightTest(context: Context) {
        // The ramp runs in viewModelScope and stops if the ViewModel is cleared; 15..255 step 10
        // gives 25 values, about 2.5 s.
        viewModelScope.launch {
            for (brightness in 15..255 step 10) {
                deviceGlobalSettings.setScreenBrightness(context, brightness)
                delay(100)
            }
        }
    }

    @SuppressLint("DefaultLocale")
    fun updateCoordinates(x: Float, y: Float, output: TextView) {
        // %.1f uses the default locale, so 12.345 may print as 12.3 or 12,3.
        val formattedX = String.format("%.1f", x)
        val formattedY = String.format("%.1f", y)
        output.text = "X: $formattedX   Y: $formattedY"
    }

}
