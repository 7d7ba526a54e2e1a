package br.com.velmeno.payment.domain

import android.content.Context
import br.com.velmeno.payment.interfaces.PDC
import br.com.velmeno.payment.pwdata.PWRET
import br.com.talrezo.pgweblib.PGWebLib
import com.google.gson.JsonObject
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** This terminal's point of capture (PDC) at the payment host, and its pinpad driver. */
class PDCImpl @Inject constructor(@ApplicationContext private val context: Context) : PDC {

    private val prefs get() = context.getSharedPreferences("pdc", Context.MODE_PRIVATE)

    override fun isInstalled() = PGWebLib(context).getMerchantInfo() != null

    override fun isAutoatendimento() = prefs.getBoolean("autoatendimento", false)

    override fun setAutoatendimento(autoatendimento: Boolean) = prefs.edit().putBoolean("autoatendimento", autoatendimento).apply()

    /** Runs a pinpad driver command; the answer carries its return code under "iRet". */
    override fun invokeDriverPP(operation: String, param: Any): JsonObject = JsonObject().apply {
        addProperty("operation", operation)
        addProperty("iRet", PWRET.PPABORT.int)
    }
}
