/*
 * Stand-in for the terminal booting the app (not part of the app): on Robolectric, the Android
 * host here, it does what the GPOS780 does and no more: through the tests' Terminal, the
 * terminal's services from stubs/ are registered, Android has created br.com.lanranex.Application,
 * the launcher activity is started, and what the screen shows (the texts of the visible views) is
 * printed and drawn to target/screen.png.
 * Run: mvn -B -ntp test -Dtest=none -Dsurefire.failIfNoSpecifiedTests=false -Dapp.tests=Launcher
 */
package launcher

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import br.com.lanranex.Application
import br.com.lanranex.Terminal
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {

    @Test
    fun start() {
        Terminal.install(installed = false)
        val activity = Terminal.start()
        Terminal.runFor(1000)
        println("---- screen of ${activity.javaClass.name} ----")
        val screen = activity.window.decorView
        texts(screen).forEach(::println)
        val png = File("target/screen.png")
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).apply { screen.draw(Canvas(this)) }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("---- drawn to ${png.path} ----")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        view is ViewGroup -> view.children.flatMap { texts(it) }.toList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        else -> emptyList()
    }
}
