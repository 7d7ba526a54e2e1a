/*
 * Holds the state a card event needs: the app info and the standalone-sale flag, each written only
 * through its setter, plus a coroutine scope. Being bound as a singleton, it gives the same values
 * to every class that injects CardEventListenerBase. The injected collaborators are set after
 * construction, so the constructor can't use them.
 */
package br.com.velmeno.payment.domain

import br.com.velmeno.features.itens.battery.Battery
import br.com.velmeno.features.itens.connection.Connection
import br.com.velmeno.payment.interfaces.CardEventListenerBase
import br.com.velmeno.payment.interfaces.PDC
import br.com.velmeno.payment.interfaces.PGWebReceptor
import br.com.velmeno.payment.interfaces.TransactionMaker
import br.com.velmeno.payment.model.PGWInfoApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** The library's card event listener, with the app data and standalone sale value it starts from. */
class CardEventListenerImpl @Inject constructor() : CardEventListenerBase {

    @Inject lateinit var transactionMaker: TransactionMaker
    @Inject lateinit var pgwebReceptor: PGWebReceptor
    @Inject lateinit var pdc: PDC
    @Inject lateinit var battery: Battery
    @Inject lateinit var connection: Connection

    var pgwInfoApp: PGWInfoApp? = null
        private set
    var valueStandaloneSale: Boolean = false
        private set
    /**
     * SupervisorJob stops one failed child from cancelling the others; var lets restartJob swap
     * the scope.
     */
    private var scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    override fun setPgwInfoApp(pgwInfoApp: PGWInfoApp) {
        this.pgwInfoApp = pgwInfoApp
    }

    override fun setValueStandaloneSale(value: Boolean) {
        valueStandaloneSale = value
    }

    override fun restartJob() {
        // A cancelled scope starts nothing new, hence the fresh one below; the app info and the
        // flag are kept.
        scope.cancel()
        scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    }
}
