/*
 * Sends confirm or undo decisions for transactions to the payment library, each as a status code
 * plus an optional transaction identifier.
 */
package br.com.velmeno.payment.domain

import android.content.Context
import br.com.velmeno.payment.interfaces.TransactionConfirm
import br.com.velmeno.payment.pwdata.PWCNF
import br.com.talrezo.interfaceautomacao.Confirmacoes
import br.com.talrezo.interfaceautomacao.StatusTransacao
import br.com.talrezo.pgweblib.PGWebLib
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Confirms or undoes the library's pending transaction. */
class TransactionConfirmImpl @Inject constructor(
    private val pgweb: PGWebLib,
    @ApplicationContext private val context: Context,
) : TransactionConfirm {

    /**
     * A transaction counts as pending whenever the library reports a non-null pending record.
     */
    override fun isPendingConfirmation() = pgweb.transacaoPendente() != null

    override fun confirmPendingTransaction() = pgConfirmPendingTransaction(PWCNF.CNF_AUTO.int)

    override fun pgConfirmPendingTransaction(status: Int) {
        // The pending record is read again at call time and passed as the identifier, so null is
        // passed when none is pending.
        pgweb.confirmaTransacao(status, pgweb.transacaoPendente())
    }

    override fun pgConfirmTransaction(status: Int, phoneNumber: String) {
        pgweb.confirmaTransacao(status, null)
    }

    override fun confirmTransaction(confirmacoes: Confirmacoes, phoneNumber: String?) {
        // The when is exhaustive over the three statuses, so a new status value stops this from
        // compiling until it is mapped.
        val status = when (confirmacoes.obtemStatusTransacao()) {
            StatusTransacao.CONFIRMADO_AUTOMATICO -> PWCNF.CNF_AUTO
            StatusTransacao.CONFIRMADO_MANUAL -> PWCNF.CNF_MANU_AUT
            StatusTransacao.DESFEITO_MANUAL -> PWCNF.REV_MANU_AUT
        }
        pgweb.confirmaTransacao(status.int, confirmacoes.obtemIdentificadorConfirmacaoTransacao())
    }

    /** Undoes the pending transaction, if any, for the reason given. */
    override fun autoReversal(isAbort: Boolean, status: Int) {
        if (isPendingConfirmation()) pgweb.confirmaTransacao(status, null)
    }
}
