/*
 * Checks two self-test rules: the skipFirst LiveData operator, and how the key-buttons view model
 * counts the hardware button groups pressed.
 */
package br.com.velmeno.features

import android.os.Looper
import android.view.KeyEvent
import androidx.lifecycle.MutableLiveData
import br.com.velmeno.features.model.TestsManager.skipFirst
import br.com.velmeno.features.viewmodel.KeyButtonsViewModel
import br.com.velmeno.features.itens.selftest.settings.TestDeviceGlobalSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SelfTestRulesTest {

    @Test
    fun skipFirstDropsTheReplayedValueOnly() {
        val source = MutableLiveData("replayed")
        val seen = mutableListOf<String>()
        // observeForever makes MutableLiveData deliver its current value, "replayed", at once;
        // skipFirst must drop only that value and pass every later one.
        source.skipFirst().observeForever { seen.add(it) }
        source.value = "a"
        shadowOf(Looper.getMainLooper()).idle()
        source.value = "b"
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("a", "b"), seen)
    }

    @Test
    fun keyButtonsTestPassesOnlyOnceEveryButtonGroupWasPressed() {
        // The view model gets a dynamic proxy whose every settings method returns null, enough for
        // validateTest not to need real device settings.
        val viewModel = KeyButtonsViewModel(java.lang.reflect.Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(TestDeviceGlobalSettings::class.java)) { _, _, _ -> null }
            as TestDeviceGlobalSettings)
        // A key outside the tested groups gives -1. The tested keys return their own key codes:
        // 25, 82 and 4 are Android's values for VOLUME_DOWN, MENU and BACK.
        assertEquals(-1, viewModel.validateTest(KeyEvent.KEYCODE_0))
        assertEquals(25, viewModel.validateTest(KeyEvent.KEYCODE_VOLUME_DOWN))
        assertEquals(82, viewModel.validateTest(KeyEvent.KEYCODE_MENU))
        // testPassed reads 3 after two groups and 7 after the third; 7 is the value the test
        // treats as every group pressed.
        assertEquals(3, viewModel.testPassed)
        assertEquals(4, viewModel.validateTest(KeyEvent.KEYCODE_BACK))
        assertEquals(7, viewModel.testPassed)
    }
}
