/*
 * Sends every request as a JSON POST on the IO dispatcher and turns HTTP failures and thrown
 * exceptions into a ControlPayResult instead of throwing. The host is read from preferences on
 * each call, so a changed address applies to the next request. The saved session key, when there
 * is one, goes in the Authorization header.
 */
package br.com.velmeno.controlpay.domain

import android.content.Context
import br.com.velmeno.controlpay.interfaces.ControlPayReceptor
import br.com.velmeno.controlpay.interfaces.ControlPayUserData
import br.com.velmeno.controlpay.interfaces.SDKControlPay
import br.com.velmeno.controlpay.model.ControlPayResult
import com.google.gson.Gson
import com.google.gson.JsonObject
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Talks JSON over HTTP to the ControlPay cloud at the address in the settings (key "endereco" of
 * the "controlpay_servidor" preferences), with the session's key once logged in.
 */
class SDKControlPayImpl @Inject constructor(@ApplicationContext private val context: Context) : SDKControlPay {

    @Inject lateinit var controlPayReceptor: ControlPayReceptor
    @Inject lateinit var controlPayUserData: ControlPayUserData

    private val gson = Gson()

    override suspend fun <T> post(caminho: String, corpo: Any?, tipo: Class<T>): ControlPayResult = withContext(Dispatchers.IO) {
        // runCatching turns any exception, such as no connection or an answer that does not parse
        // as tipo, into an Error. The Error carries the exception's message, or the fixed
        // Portuguese text when the exception has none.
        runCatching {
            val conexao = URL("http://${endereco()}/$caminho").openConnection() as HttpURLConnection
            conexao.requestMethod = "POST"
            conexao.doOutput = true
            conexao.setRequestProperty("Content-Type", "application/json")
            controlPayUserData.chave?.let { conexao.setRequestProperty("Authorization", it) }
            conexao.outputStream.use { it.write(gson.toJson(corpo).toByteArray()) }
            // Only 200 counts as success. Any other code, 201 included, reads the error stream and
            // takes the Error branch.
            val ok = conexao.responseCode == HttpURLConnection.HTTP_OK
            val texto = (if (ok) conexao.inputStream else conexao.errorStream).bufferedReader().use { it.readText() }
            // On failure the body's message field is the text. An empty body parses to null, so a
            // 500 answer with no body gives "Erro 500".
            if (ok) ControlPayResult.Success(gson.fromJson(texto, tipo))
            else ControlPayResult.Error(gson.fromJson(texto, JsonObject::class.java)?.get("message")?.asString ?: "Erro ${conexao.responseCode}")
        }.getOrElse { ControlPayResult.Error(it.message ?: "Falha de comunicação com o ControlPay") }
    }

    private fun endereco() = context.getSharedPreferences(SERVIDOR, Context.MODE_PRIVATE).getString("endereco", ENDERECO_PADRAO)

    companion object {
        const val SERVIDOR = "controlpay_servidor"
        /** The cloud's address until the settings give another. */
        const val ENDERECO_PADRAO = "localhost:17600"
    }
}
