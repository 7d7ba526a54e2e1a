/*
 * Keeps the session flags, the logged-in person, the key and the virtual terminal in one private
 * preferences file, with the person and terminal saved as Gson JSON text. The formatted
 * transaction and the running job live only in volatile fields of this instance, so they are gone
 * when the process ends. Setters write with apply, so a change is visible to the next read at once
 * and reaches disk later. clear empties both the file and the two in-memory fields.
 */
package br.com.velmeno.controlpay.domain

import android.content.Context
import br.com.velmeno.controlpay.interfaces.ControlPayUserData
import br.com.velmeno.controlpay.model.ControlPayPessoa
import br.com.velmeno.controlpay.model.ControlPayTerminal
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job

/** The ControlPay session in the app's preferences; the running task only in memory. */
class ControlPayUserDataImpl @Inject constructor(@ApplicationContext context: Context) : ControlPayUserData {

    private val prefs = context.getSharedPreferences("controlpay", Context.MODE_PRIVATE)
    private val gson = Gson()

    override fun isControlPay() = prefs.getBoolean(CONTROL_PAY, false)

    override fun setControlPay(controlPay: Boolean) = prefs.edit().putBoolean(CONTROL_PAY, controlPay).apply()

    override fun isNewInstallation() = prefs.getBoolean(NEW_INSTALLATION, false)

    override fun setNewInstallation(newInstallation: Boolean) = prefs.edit().putBoolean(NEW_INSTALLATION, newInstallation).apply()

    /**
     * Reads the saved terminal on each call, so with no terminal saved, or one whose
     * transacaoAutomatica is false, this gives false.
     */
    override fun isAutomaticTransaction() = terminal?.transacaoAutomatica == true

    override fun getDadosPessoa(): ControlPayPessoa? = prefs.getString(PESSOA, null)?.let { gson.fromJson(it, ControlPayPessoa::class.java) }

    override fun getChave(): String? = prefs.getString(CHAVE, null)

    /**
     * Person and key are written in one edit. A null value stores as a removal in
     * SharedPreferences, so setSessao(null, null) leaves getDadosPessoa and getChave both null.
     */
    override fun setSessao(pessoa: ControlPayPessoa?, chave: String?) =
        prefs.edit().putString(PESSOA, pessoa?.let { gson.toJson(it) }).putString(CHAVE, chave).apply()

    override fun getTerminal(): ControlPayTerminal? = prefs.getString(TERMINAL, null)?.let { gson.fromJson(it, ControlPayTerminal::class.java) }

    override fun setTerminal(terminal: ControlPayTerminal?) = prefs.edit().putString(TERMINAL, terminal?.let { gson.toJson(it) }).apply()

    @Volatile private var formatted: String? = null

    override fun getPgwebTransactionFormated() = formatted

    override fun setPgwebTransactionFormated(pgwebTransactionFormated: String?) {
        formatted = pgwebTransactionFormated
    }

    @Volatile private var job: Job? = null

    override fun getActionTaskJob() = job

    override fun setActionTaskJob(actionTaskJob: Job?) {
        job = actionTaskJob
    }

    /**
     * True only while the stored job is running. No job, a completed job or a cancelled one gives
     * false.
     */
    override fun isControlPayAdapterActived() = job?.isActive == true

    override fun clear() {
        prefs.edit().clear().apply()
        formatted = null
        job = null
    }

    private companion object {
        const val CONTROL_PAY = "controlPay"
        const val NEW_INSTALLATION = "newInstallation"
        const val PESSOA = "pessoa"
        const val CHAVE = "chave"
        const val TERMINAL = "terminal"
    }
}
