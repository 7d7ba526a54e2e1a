/*
 * Turns a transaction model into the library's parameter map, keyed by each PWINFO's short code.
 */
package br.com.velmeno.payment.domain

import android.content.Context
import br.com.velmeno.payment.model.PGWTransactionModel
import br.com.velmeno.payment.pwdata.PWINFO
import br.com.velmeno.payment.pwdata.PWOPER
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The library parameters of a transaction the app starts: amount, app data and the choices already made. */
class PGWebParams @Inject constructor(@ApplicationContext private val context: Context) {

    fun build(model: PGWTransactionModel): HashMap<Short, String> {
        val params = HashMap<Short, String>()
        // Null or empty values are skipped, so any key present in the map always holds non-empty
        // text.
        fun add(info: PWINFO, value: Any?) {
            value?.toString()?.takeIf { it.isNotEmpty() }?.let { params[info.short] = it }
        }
        model.infoApp?.let {
            add(PWINFO.AUTNAME, it.appName)
            add(PWINFO.AUTDEV, it.companyName)
            add(PWINFO.AUTVER, it.versionName)
            add(PWINFO.AUTCAP, it.versionCode)
        }
        // Keeps only digits and drops leading zeros, so "0010,50" becomes "1050". An all-zero
        // amount becomes empty, and then no amount is sent.
        val amount = model.valueTransaction.filter { it.isDigit() }.trimStart('0')
        // A sale void sends the original amount and date instead of the new total and currency
        // exponent.
        if (model.pwoper == PWOPER.SALEVOID) {
            add(PWINFO.TRNORIGAMNT, model.amountActual?.filter { it.isDigit() }?.trimStart('0'))
            add(PWINFO.TRNORIGDATE, model.dateControlPay)
        } else if (amount.isNotEmpty()) {
            add(PWINFO.CURREXP, "2")
            add(PWINFO.TOTAMNT, amount)
        }
        add(PWINFO.PAYMNTTYPE, model.paymentType)
        add(PWINFO.CARDTYPE, model.typeCardSelected)
        add(PWINFO.FINTYPE, model.typeFinanciamentoSelected)
        add(PWINFO.INSTALLMENTS, model.installment)
        add(PWINFO.AUTHSYST, model.acquirer)
        // Report period entries go in last, so they overwrite any key already set above.
        params.putAll(model.reportPeriod)
        return params
    }
}
