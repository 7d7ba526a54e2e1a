/*
 * Starts the library's install operation on a background coroutine and stores that coroutine's Job
 * in the shared user data, where a cancel can find it. Parameters are built for an INSTALL model,
 * then overwritten with the terminal's cnpjCpf, pontoCaptura and servidor before being passed to
 * the library.
 */
package br.com.velmeno.controlpay.domain

import br.com.velmeno.controlpay.interfaces.ControlPayUserData
import br.com.velmeno.controlpay.interfaces.PGWebTransaction
import br.com.velmeno.controlpay.model.ControlPayTerminal
import br.com.velmeno.payment.domain.PGWebParams
import br.com.velmeno.payment.interfaces.TransactionMaker
import br.com.velmeno.payment.model.PGWInfoApp
import br.com.velmeno.payment.model.PGWTransactionModel
import br.com.velmeno.payment.pwdata.PWINFO
import br.com.velmeno.payment.pwdata.PWOPER
import br.com.velmeno.payment.pwdata.PWRET
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Runs the payment library installation for ControlPay as the task that a cancel can stop. */
class PGWebTransactionImpl @Inject constructor() : PGWebTransaction {

    @Inject lateinit var pgwebParams: PGWebParams
    @Inject lateinit var transactionMaker: TransactionMaker
    @Inject lateinit var controlPayUserData: ControlPayUserData

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so a later instalaPdc can
     * still start.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override fun instalaPdc(infoApp: PGWInfoApp?, terminal: ControlPayTerminal) {
        // The returned Job is stored so isControlPayAdapterActived reads true while this install
        // runs and a cancel can reach it.
        controlPayUserData.actionTaskJob = scope.launch {
            val params = pgwebParams.build(PGWTransactionModel("", PWOPER.INSTALL, infoApp))
            params[PWINFO.MERCHCNPJCPF.short] = terminal.cnpjCpf
            params[PWINFO.POSID.short] = terminal.pontoCaptura
            params[PWINFO.DESTTCPIP.short] = terminal.servidor
            val ret = transactionMaker.pgNewTransaction(PWOPER.INSTALL.byte, true)
            // Each library step is checked in order. Any code other than OK goes to notifyError
            // and skips the rest, so pgExecuteTransaction runs only after both pgNewTransaction
            // and pgAddParams return OK.
            if (ret != PWRET.OK.int) return@launch transactionMaker.notifyError(ret)
            val retParams = transactionMaker.pgAddParams(params)
            if (retParams != PWRET.OK.int) return@launch transactionMaker.notifyError(retParams)
            transactionMaker.pgExecuteTransaction()
        }
    }
}
