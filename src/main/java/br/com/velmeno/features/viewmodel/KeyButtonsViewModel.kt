/*
 * Records which hardware keys a key test has seen as bits in testPassed, and shows or hides the
 * navigation bar on viewModelScope.
 */
package br.com.velmeno.features.viewmodel

import android.view.KeyEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velmeno.features.itens.selftest.settings.TestDeviceGlobalSettings
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/*
Tested buttons, bit 0 for VOLUME_UP/VOLUME_DOWN, bit 1 for MENU, and bit 2 for BACK
*/
class KeyButtonsViewModel  @Inject constructor(
    private val deviceGlobalSettings: TestDeviceGlobalSettings
) : ViewModel() {
    /**
     * validateTest only sets bits, so VOLUME_UP then BACK gives 1 or 4 = 5, and 7 means all three
     * groups were pressed.
     */
    var testPassed = 0

    fun enableNavBar(){
        viewModelScope.launch {
            deviceGlobalSettings.enableNavBar()
            // The delay holds back only this launched coroutine; the caller returns at once.
            delay(200)
        }
    }

    fun disableNavBar(){
        viewModelScope.launch {
            deviceGlobalSettings.disableNavBar()
            delay(200)
        }
    }

    /**
     * Both volume keys return 25, so the result cannot tell them apart; any other key returns -1
     * and leaves testPassed unchanged.
     */
    fun validateTest(keyCode:Int):Int{
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP,
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                testPassed = testPassed or  (1 shl 0)
                return 25
            }
            KeyEvent.KEYCODE_MENU-> {
                testPassed = testPassed or  (1 shl 1)
                return 82
            }
            KeyEvent.KEYCODE_BACK -> {
                testPassed = testPassed or  (1 shl 2)
                return 4
            }
        }
        return -1
    }
}
