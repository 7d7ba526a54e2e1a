/*
 * The library's call is answered synchronously. The request goes out through the receptor, and the
 * calling thread stays blocked in runBlocking until one string arrives on the channel.
 */
package br.com.velmeno.core.domain

import android.content.Context
import br.com.velmeno.payment.interfaces.PGWebReceptor
import br.com.talrezo.pgweblib.entidades.TesteHardwareListener
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking

/**
 * Runs a hardware test the library asks for on the test screens and waits for their result, which
 * SelfTestSharedViewModel.finishTest sends on the channel ("0" passed).
 */
class HardwareTestListenerImpl @Inject constructor() : TesteHardwareListener {

    @Inject lateinit var pgwebReceptor: PGWebReceptor
    @Inject lateinit var channel: Channel<String>
    @ApplicationContext @Inject lateinit var context: Context

    override fun testeHardware(indice: Int, informacao: String): String {
        pgwebReceptor.onHardwareTestReceive(indice, informacao)
        // Each call takes exactly one value, so the screens must send one result per test. If none
        // is ever sent, this call never returns.
        return runBlocking { channel.receive() }
    }
}
