/*
 * start launches a collector in the caller's scope and returns its Job, so cancelling either the
 * scope or that Job stops delivery.
 */
package br.com.velmeno.core.di

import br.com.velmeno.payment.interfaces.PGWebReceptor
import br.com.velmeno.payment.model.TransactionData
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Hands each step the receptor gets to the screens, for as long as the given scope lives. */
@Singleton
class PGWebFlowModule @Inject constructor(private val receptor: PGWebReceptor) {
    fun start(scope: CoroutineScope, onTransactionData: (TransactionData) -> Unit): Job = scope.launch {
        // The callback runs on the scope's dispatcher, one item at a time, in the order the flow
        // emits them.
        receptor.flow.collect { onTransactionData(it) }
    }
}
