/*
 * Defines the models for starting a transaction and for the app, merchant and pinpad around it.
 */
package br.com.velmeno.payment.model

import br.com.velmeno.payment.pwdata.PWOPER
import java.io.Serializable

data class PGWInfoApp(val appName: String, val companyName: String, val versionName: String, val versionCode: String) : Serializable

data class MerchantInfo(val namePdc: String?, val cnpjCpf: String?, val isAutoatendimento: Boolean = false) {
    /**
     * Returns the same value as the isAutoatendimento property; the capital A keeps its JVM name
     * apart from the property's getter.
     */
    fun isAutoAtendimento() = isAutoatendimento
}

/** A pinpad reached over Bluetooth. */
data class Machine(val id: String, val name: String?, val address: String)

/**
 * A transaction the app starts. amountActual and dateControlPay identify the original sale that a
 * ControlPay void undoes.
 */
data class PGWTransactionModel(
    val valueTransaction: String,
    val pwoper: PWOPER,
    val infoApp: PGWInfoApp?,
    val paymentType: Int? = null,
    val typeCardSelected: Int? = null,
    val typeFinanciamentoSelected: Int? = null,
    val installment: Int? = null,
    val acquirer: String? = null,
    val amountActual: String? = null,
    val dateControlPay: String? = null,
    /** A report's period: its day and start and end times, as the library takes them. */
    val reportPeriod: Map<Short, String> = emptyMap(),
) {
    /**
     * oper and amount are aliases read on each access; since they are not constructor properties,
     * they take no part in equals, hashCode or copy.
     */
    val oper get() = pwoper
    val amount get() = valueTransaction
}
