/*
 * Forwards an automation app's confirmation to the app-wide TransactionConfirm. The receiver is
 * built by its constructor rather than injected, so it reaches the singleton graph through a Hilt
 * entry point. The default lambda delays that lookup until a broadcast arrives, and a caller can
 * pass a different lambda instead.
 */
package br.com.velmeno.integration.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import br.com.velmeno.payment.interfaces.TransactionConfirm
import br.com.talrezo.interfaceautomacao.Confirmacoes
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

/**
 * Receives an automation app's confirmation (the "Confirmacao" extra) of the transaction it ran,
 * and confirms or undoes it in the payment library.
 */
class ConfirmationReceiver(
    private val context: Context,
    private val transactionConfirm: () -> TransactionConfirm = {
        EntryPointAccessors.fromApplication(context, ConfirmationReceiverEntryPoint::class.java).getTransactionConfirm()
    },
) : BroadcastReceiver() {

    // Lets code outside Hilt injection ask the singleton component for TransactionConfirm.
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface ConfirmationReceiverEntryPoint {
        fun getTransactionConfirm(): TransactionConfirm
    }

    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent) {
        // An intent without the extra, or with an extra of another type, ends here and confirms
        // nothing.
        val confirmacoes = intent.getSerializableExtra("Confirmacao") as? Confirmacoes ?: return
        // The lookup inside transactionConfirm uses the constructor's context, not the one passed
        // to onReceive.
        transactionConfirm().confirmTransaction(confirmacoes, null)
    }
}
