/*
 * Bridges the payment library's callbacks to the app. obtemDados blocks the library's thread while
 * ReadGetData fills a map that is then handed back. Screen input and menu picks are pushed in with
 * a one-second limit, and transacaoFinalizada gathers the result fields into a TransactionResult.
 * Every collaborator is a lateinit field, so no callback may arrive before injection ends.
 */
package br.com.velmeno.payment.domain

import android.content.Context
import br.com.velmeno.payment.extensions.capitalizeFirst
import br.com.velmeno.payment.extensions.formattedMessage
import br.com.velmeno.payment.interfaces.Logs
import br.com.velmeno.payment.interfaces.PGWebListener
import br.com.velmeno.payment.interfaces.PGWebReceptor
import br.com.velmeno.payment.interfaces.PinpadListenerBase
import br.com.velmeno.payment.interfaces.ReadGetData
import br.com.velmeno.payment.interfaces.ReturnCode
import br.com.velmeno.payment.interfaces.TransactionConfirm
import br.com.velmeno.payment.interfaces.TransactionOutput
import br.com.velmeno.payment.model.CardholderReceipt
import br.com.velmeno.payment.model.Receipt
import br.com.velmeno.payment.model.TransactionResult
import br.com.velmeno.payment.pwdata.PWDAT
import br.com.velmeno.payment.pwdata.PWINFO
import br.com.velmeno.payment.pwdata.PWOPER
import br.com.velmeno.payment.pwdata.PWRET
import br.com.talrezo.pgweblib.PGWebLib
import br.com.talrezo.pgweblib.entidades.GetData
import br.com.talrezo.pgweblib.entidades.TransactionListener
import br.com.talrezo.posplug.serial.ConfigSerial
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The library's transaction listener: its data requests go to ReadGetData, which asks the screens;
 * the screens' input comes back here (moreDataAddParam) over the shared channel; the end of a
 * transaction goes to the receptor as a TransactionResult.
 */
class TransactionListenerImpl @Inject constructor() : TransactionListener, PGWebListener {

    @Inject lateinit var channel: Channel<String>
    @Inject lateinit var configSerial: ConfigSerial
    @Inject lateinit var logs: Logs
    @Inject lateinit var pinpadListener: PinpadListenerBase
    @Inject lateinit var pgwebReceptor: PGWebReceptor
    @Inject lateinit var pgweb: PGWebLib
    @Inject lateinit var transactionConfirm: TransactionConfirm
    @Inject lateinit var transactionOutput: TransactionOutput
    @Inject lateinit var readGetData: ReadGetData
    @ApplicationContext @Inject lateinit var context: Context
    @Inject lateinit var returnCode: ReturnCode

    override fun getTransactionListener(): PGWebListener = this

    /** Input that no capture waits for within a second is dropped; a cancel then aborts the pinpad command. */
    override fun moreDataAddParam(data: String) {
        // withTimeoutOrNull yields Unit once send completes and null after 1000 ms, and
        // runBlocking holds the calling thread for that whole wait.
        val delivered = runBlocking { withTimeoutOrNull(1000) { channel.send(data) } } != null
        // A cancel is any input that parses as a negative integer: an undelivered "-1" aborts,
        // while "abc" counts as 0 and an undelivered "3" is simply dropped.
        if (!delivered && (data.toIntOrNull() ?: 0) < 0) pgweb.abort()
    }

    override fun pinpadAddMenu(posMenu: Int) {
        runBlocking { withTimeoutOrNull(1000) { pinpadListener.receiveMenu(posMenu) } }
    }

    override fun obtemDados(dados: List<GetData>): Int = runBlocking {
        // Clearing first keeps answers from an earlier request out of the parameters sent below.
        readGetData.clearMap()
        for (item in dados) {
            if (item.tipoDeDado == PWDAT.CARDINF.byte) {
                // The library reads the card itself; typing it on the terminal is offered meanwhile.
                pinpadListener.commandId = PWDAT.CARDINF.byte.toInt()
                // Bit 0 of the entry type decides typing: for 3, 3 and 1 is 1, so typing is
                // allowed; for 2, 2 and 1 is 0, so it is not.
                pinpadListener.allowTyping = item.tipoEntradaCartao and 1 != 0
                continue
            }
            // One refused item ends the whole request with the cancel code, so later items are not
            // asked and nothing is added to the library.
            if (!readGetData.readItem(item)) return@runBlocking PWRET.CANCEL.int
        }
        // A copy of the map is sent, so the next clearMap cannot change it, and addParameters'
        // result becomes this method's return value. An empty list sends an empty map.
        pgweb.addParameters(HashMap(readGetData.map))
    }

    override fun transacaoFinalizada(retorno: Int) {
        pinpadListener.commandId = 0
        pinpadListener.allowTyping = false
        val message = (pgweb.getResult(PWINFO.RESULTMSG.short) ?: returnCode.getMapValue(retorno)).formattedMessage().capitalizeFirst()
        val operation = pgweb.getResult(PWINFO.OPERATION.short) ?: ""
        val lines = { info: PWINFO -> pgweb.getResult(info.short)?.split("\n") }
        // Receipts exist only if the full receipt is present, and even then the merchant and
        // cardholder copies may each be null.
        val receipts = lines(PWINFO.RCPTFULL)?.let { Receipt(it, lines(PWINFO.RCPTMERCH), lines(PWINFO.RCPTCHOLDER)) }
        val isSale = operation == PWOPER.SALE.byte.toString() || operation == PWOPER.CASHWDRWL.byte.toString()
        logs.log("TransactionListener", "fim $operation $retorno $message")
        // The confirmation flag is true only for the exact text "1". The separate cardholder
        // receipt is attached only for sales and cash withdrawals that have one.
        pgwebReceptor.onFinishReceive(
            TransactionResult(
                retorno, message, pgweb.getResult(PWINFO.CNFREQ.short) == "1", operation, receipts,
                receipts?.cardholderReceipt?.takeIf { isSale }?.let { CardholderReceipt(it) },
            ),
            transactionOutput.getSaidaTransacao(retorno, message)
        )
    }
}
