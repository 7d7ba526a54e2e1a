/*
 * Turns a payment library return code into a user-facing message from the app's string resources.
 */
package br.com.velmeno.payment.domain

import android.content.Context
import br.com.velmeno.payment.R
import br.com.velmeno.payment.interfaces.ReturnCode
import br.com.velmeno.payment.pwdata.PWRET
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ReturnCodeImpl @Inject constructor(@ApplicationContext private val context: Context) : ReturnCode {
    override fun getMapValue(iRet: Int): String = when (iRet) {
        PWRET.OK.int -> context.getString(R.string.PWRET_OK)
        // Both cancel codes share one text, and any other code is passed as the error string's
        // format argument, so its number appears in the message.
        PWRET.CANCEL.int, PWRET.PPABORT.int -> context.getString(R.string.PWRET_CANCEL)
        PWRET.TIMEOUT.int -> context.getString(R.string.PWRET_TIMEOUT)
        else -> context.getString(R.string.PWRET_ERROR, iRet)
    }
}
