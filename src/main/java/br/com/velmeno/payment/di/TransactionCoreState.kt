/*
 * @Volatile makes a write to the flag visible to other threads at once. It does not make a check
 * followed by a set atomic.
 */
package br.com.velmeno.payment.di

import javax.inject.Inject
import javax.inject.Singleton

/** State of the transaction core shared by the maker, the interactor and the view model. */
@Singleton
class TransactionCoreState @Inject constructor() {
    @Volatile
    var isExecTransactionRunning: Boolean = false
}
