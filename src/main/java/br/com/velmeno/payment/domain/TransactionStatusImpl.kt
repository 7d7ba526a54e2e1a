/*
 * Answers whether a transaction is running by asking the injected PGWStatus; pgwStatus must be
 * injected before the first call.
 */
package br.com.velmeno.payment.domain

import br.com.velmeno.payment.interfaces.TransactionStatus
import br.com.talrezo.pgweblib.PGWStatus
import javax.inject.Inject

class TransactionStatusImpl @Inject constructor() : TransactionStatus {
    @Inject lateinit var pgwStatus: PGWStatus

    override fun isTransactionRunning() = pgwStatus.emTransacao()
}
