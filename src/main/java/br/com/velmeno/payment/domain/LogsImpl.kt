package br.com.velmeno.payment.domain

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import br.com.velmeno.payment.interfaces.Logs
import br.com.talrezo.pgweblib.implementacao.persistencia.logs.ExtracaoLogs
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class LogsImpl @Inject constructor(@ApplicationContext private val context: Context) : Logs {

    @Inject lateinit var extracaoLogs: ExtracaoLogs

    override fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    /**
     * A chooser to share the zip of the payment library's logs, or null when there are none. The
     * zip goes out as a content URI of the app's FileProvider, readable by the app it is shared with.
     */
    override fun exportLogs(): Intent? = extracaoLogs.extrai()?.let {
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.logs", it)
        Intent.createChooser(Intent(Intent.ACTION_SEND).setType("application/zip").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), null)
    }
}
