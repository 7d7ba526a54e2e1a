/*
 * Answers installation and self-service queries and pinpad driver checks, keeping its own flags in
 * the private "pdc" preferences.
 */
package br.com.velmeno.payment.domain

import android.content.Context
import br.com.velmeno.payment.interfaces.PDC
import br.com.velmeno.payment.pwdata.PWRET
import br.com.talrezo.bibliotecapinpad.GestaoBibliotecaPinpad
import br.com.talrezo.pgweblib.PGWebLib
import com.google.gson.JsonObject
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** This terminal's point of capture (PDC) at the payment host, and its pinpad driver. */
class PDCImpl @Inject constructor(@ApplicationContext private val context: Context) : PDC {

    /**
     * A getter, so the preferences are looked up on each use instead of being held.
     */
    private val prefs get() = context.getSharedPreferences("pdc", Context.MODE_PRIVATE)

    /**
     * The terminal counts as installed when the library returns merchant data. A new library
     * object is built on each call.
     */
    override fun isInstalled() = PGWebLib(context).getMerchantInfo() != null

    override fun isAutoatendimento() = prefs.getBoolean("autoatendimento", false)

    override fun setAutoatendimento(autoatendimento: Boolean) = prefs.edit().putBoolean("autoatendimento", autoatendimento).apply()

    /**
     * Runs a pinpad driver check; the answer carries its return code under "iRet". CHECKS and INFO
     * find the pinpad library's driver, TM keeps the pinpad's message time (seconds).
     */
    override fun invokeDriverPP(operation: String, param: Any): JsonObject = JsonObject().apply {
        addProperty("operation", operation)
        // The driver counts as present when getting the pinpad access instance does not throw; any
        // exception is taken as absence.
        val driver = runCatching { GestaoBibliotecaPinpad.obtemInstanciaAcessoFuncoesPinpad() }.isSuccess
        // Unknown operations answer INVPARAM. TM always answers OK after storing param as text.
        addProperty("iRet", when (operation) {
            "CHECKS", "INFO" -> if (driver) PWRET.OK.int else PWRET.PPABORT.int
            "TM" -> PWRET.OK.int.also { prefs.edit().putString("tm", param.toString()).apply() }
            else -> PWRET.INVPARAM.int
        })
    }
}
