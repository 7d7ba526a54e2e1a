/*
 * Later calls to init only replace the keys, so the handler is installed once and every report
 * carries the latest build, firmware and serial.
 */
package br.com.velmeno.core

import android.content.Context
import java.io.File

/**
 * Crash reporting: each uncaught exception is written, with the terminal's build, firmware and
 * serial, to the app's crash report file, and then handed on to the handler there was. No crash
 * service is reached from here.
 */
object CrashlyticsCustom {
    @Volatile private var keys = ""

    fun init(context: Context, buildNumber: String, firmware: String, serial: String) {
        val first = keys.isEmpty()
        keys = "build=$buildNumber firmware=$firmware serial=$serial"
        if (!first) return
        val report = File(context.applicationContext.filesDir, "crash_report.txt")
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            runCatching { report.appendText("$keys thread=${thread.name}\n${error.stackTraceToString()}\n") }
            // Handing the error on keeps the previous handler's behavior. A failed write is
            // ignored by runCatching, so this line still runs.
            previous?.uncaughtException(thread, error)
        }
    }
}
