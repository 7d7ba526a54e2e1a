/*
 * Sends debug lines to Logcat, and packs the payment library's extracted logs into a share intent.
 */
package br.com.velmeno.payment.domain

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import br.com.velmeno.payment.interfaces.Logs
import br.com.talrezo.pgweblib.implementacao.persistencia.logs.ExtracaoLogs
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class LogsImpl @Inject constructor(@ApplicationContext private val context: Context) : Logs {

    @Inject lateinit var extracaoLogs: ExtracaoLogs

    override fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    /** A chooser to share the zip of the payment library's logs, or null when there are none. */
    override fun exportLogs(): Intent? = extracaoLogs.extrai()?.let {
        // The chooser title is null, so the platform default shows. The file is passed as a file
        // URI under EXTRA_STREAM with a zip MIME type.
        Intent.createChooser(Intent(Intent.ACTION_SEND).setType("application/zip").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(it)), null)
    }
}
