// Stand-in for the payment library (br.com.talrezo.pgweblib): its log files, the crash log the app
// installs and the zip of the logs it hands out.
package br.com.talrezo.pgweblib.implementacao.persistencia.logs

import android.content.Context
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

private fun diretorioLogs(context: Context) = File(context.filesDir, "pgweblib/logs").apply { mkdirs() }

object CrashLogger {
    /** Writes each uncaught exception to the crash log, then hands it on to the handler there was. */
    fun install(context: Context) {
        val anterior = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, erro ->
            runCatching { File(diretorioLogs(context), "crash.log").appendText("${thread.name}: ${erro.stackTraceToString()}\n") }
            anterior?.uncaughtException(thread, erro)
        }
    }
}

class ExtracaoLogs(private val context: Context) {
    /** Zips the library's logs into the cache; null when there are none. */
    fun extrai(): File? {
        val logs = diretorioLogs(context).listFiles()?.filter { it.isFile }.orEmpty()
        if (logs.isEmpty()) return null
        val zip = File(context.cacheDir, "logs.zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            logs.forEach { out.putNextEntry(ZipEntry(it.name)); it.inputStream().use { i -> i.copyTo(out) }; out.closeEntry() }
        }
        return zip
    }
}
