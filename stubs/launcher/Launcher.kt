/*
 * Stand-in for the terminal booting the app (not part of the app): on Robolectric, the Android
 * host here, it does what the GPOS780 does and no more. The terminal's services from stubs/ are
 * registered, Android has created br.com.lanranex.Application, the launcher activity is started,
 * and what the screen shows (the texts of the visible views) is printed.
 * Run: mvn -B -ntp test -Dtest=none -Dsurefire.failIfNoSpecifiedTests=false -Dapp.tests=Launcher
 */
package launcher

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import br.com.lanranex.Application
import br.com.lanranex.ui.activity.MainActivity
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import wangpos.GandiTerminal

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class Launcher {

    @Test
    fun start() {
        ShadowBuild.setModel("GPOS780")
        val app = ApplicationProvider.getApplicationContext<Application>()
        GandiTerminal.install(app)
        repeat(1000) { if (!app.pgInitState.value) run(10) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        run(2000)
        println("---- screen of ${activity.javaClass.name} ----")
        texts(activity.window.decorView).forEach(::println)
    }

    /** The main looper runs for this long, in steps, while the app's other threads go on. */
    private fun run(millis: Long) = repeat((millis / 10).toInt()) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        view is ViewGroup -> view.children.flatMap { texts(it) }.toList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        else -> emptyList()
    }
}
