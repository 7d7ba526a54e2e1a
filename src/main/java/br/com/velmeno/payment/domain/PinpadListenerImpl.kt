/*
 * Receives pinpad callbacks from PGWebLib, turns them into display messages or transaction
 * results, and passes them to the injected PGWebReceptor. Notifications go through
 * mensagemNotificacao, which rewrites text by type in montaMensagemNotificacao, drops some in
 * invalidMessage and hands the rest to display, which picks a DisplayType and a delay. Every
 * callback blocks its thread with runBlocking while the receptor is called, and display also
 * blocks for the chosen delay. contRemoveCard is shared state that counts card-removal
 * notifications and decides whether a removal prompt appears. A menu blocks until receiveMenu
 * sends the chosen position through channel.
 */
package br.com.velmeno.payment.domain

import android.util.Log

import br.com.velmeno.payment.extensions.capitalizeFirst
import br.com.velmeno.payment.extensions.formattedMessage
import br.com.velmeno.payment.extensions.trataMensagem2x16
import br.com.velmeno.payment.interfaces.Logs
import br.com.velmeno.payment.interfaces.PGWebReceptor
import br.com.velmeno.payment.interfaces.PinpadListenerBase
import br.com.velmeno.payment.interfaces.ReturnCode
import br.com.velmeno.payment.interfaces.TransactionOutput
import br.com.velmeno.payment.model.DisplayMessage
import br.com.velmeno.payment.model.DisplayType
import br.com.velmeno.payment.model.MenuItem
import br.com.velmeno.payment.model.TransactionResult
import br.com.velmeno.payment.model.defaultProcessingDisplay
import br.com.velmeno.payment.pwdata.PWDAT
import br.com.velmeno.payment.pwdata.PWINFO
import br.com.velmeno.payment.pwdata.PWRET
import br.com.talrezo.bibliotecapinpad.definicoes.LedsContactless
import br.com.talrezo.interfaceautomacao.SaidaTransacao
import br.com.talrezo.pgweblib.PGWebLib
import br.com.talrezo.pgweblib.entidades.PinpadListener.TipoNotificacao

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.Channel

internal class PinpadListenerImpl @Inject constructor() : PinpadListenerBase {

    @Inject
    lateinit var pgwebReceptor: PGWebReceptor

    @Inject
    lateinit var pgweb: PGWebLib

    @Inject
    lateinit var logs: Logs

    @Inject
    lateinit var returnCode: ReturnCode

    @Inject
    lateinit var transactionOutput: TransactionOutput

    private val TAG = PinpadListenerImpl::class.qualifiedName

    /**
     * Only affects display when commandId also equals PWDAT.CARDINF; see checkAllowTyping.
     */
    override var allowTyping: Boolean = false
    override var typedTransaction: Boolean = false
    override var isIntegration: Boolean = false
    override var commandId: Int = 0
    /**
     * Incremented after each DSP_RETIRE_CARTAO text is built. Because invalidMessage hides removal
     * notices while it is at most 1, the first notice (count becomes 1) is hidden and the second
     * (count 2) is shown.
     */
    override var contRemoveCard: Int = 0

    /**
     * Raw text skips montaMensagemNotificacao, so it is not rewritten and contRemoveCard is
     * untouched. The table-update tag gives type NONE and no delay; DSP_LIVRE goes to the keyword
     * check in getDisplayType and a 100 ms delay.
     */
    override fun onDisplay(message: String) {
        Log.d(TAG, "onDisplay: $message")

        if (message.contains("ATUALIZANDO") &&
            message.contains("TABELAS")) {
            this.display(message, TipoNotificacao.DSP_ATUALIZANDO_TABELAS )
        } else {
            this.display(message, TipoNotificacao.DSP_LIVRE)
        }
    }

    override fun onCommandFinished(returnCode: Int) {
        Log.d(TAG, "onCommandFinished: $returnCode")

        if (returnCode != PWRET.OK.int) {

            // A PIN-pad abort during a typed transaction is not reported as the end of the
            // transaction.
            if (typedTransaction && returnCode == PWRET.PPABORT.int) {
                return
            }

            var retCode = returnCode
            if (returnCode == PWRET.PPABORT.int) {
                retCode = PWRET.CANCEL.int
            }

            // The library's result message comes first; the ReturnCode table is used only when it
            // returns null.
            var msg = this.pgweb.getResult(PWINFO.RESULTMSG.short)

            if (msg == null) {
                msg = this.returnCode.getMapValue(retCode)
            }

            // Blocks the callback thread until the receptor has the result. TransactionResult gets
            // the formatted text, and SaidaTransacao gets the same text with its first letter
            // capitalized.
            runBlocking {
                val saida: SaidaTransacao =
                    this@PinpadListenerImpl.transactionOutput.getSaidaTransacao(retCode, msg.formattedMessage().capitalizeFirst())
                this@PinpadListenerImpl.pgwebReceptor.onFinishReceive( TransactionResult(retCode, msg.formattedMessage(), false), saida )
            }

        } else {

            runBlocking {
                this@PinpadListenerImpl.pgwebReceptor.onDisplayReceive(defaultProcessingDisplay)
            }
        }

    }

    /**
     * Contactless LED updates produce no display.
     */
    override fun ledsProcessamentoContactless(leds: LedsContactless?) {
    }

    override fun mensagemNotificacao( message: String, notificationType: TipoNotificacao
    ) {
        Log.d(TAG, "mensagemNotificacao: [$notificationType] : [$message]")

        val msg = montaMensagemNotificacao(notificationType, message)
        // An empty text, such as DSP_2X16 containing RETIRE or a removal prompt that messageRMC
        // suppresses, drops the notification. contRemoveCard has already been incremented by this
        // point.
        if (msg.isEmpty()) {
            return
        }

        // A PIN-start notice that mentions VALOR also starts PIN capture with 0 digits, then
        // continues to display unless invalidMessage rejects it.
        if (notificationType == TipoNotificacao.DSP_INICIA_PIN) {
            if (message.contains("VALOR")) {
                notificacaoCapturaPin(msg, 0)
            }
        }

        if( invalidMessage(msg, notificationType) )
            return

        // Restores the space in the joined word INSIRAOU before display.
        this.display(if (msg.contains("INSIRAOU")) msg.replace("INSIRAOU", "INSIRA OU") else msg, notificationType)
    }

    /**
     * Compares the rewritten text, so "OPERACAO CANCELADA" is hidden only when it arrived
     * unchanged as DSP_LIVRE.
     */
    private fun invalidMessage(message: String, notification: TipoNotificacao): Boolean {
        return if( notification == TipoNotificacao.DSP_LIVRE && message == "OPERACAO CANCELADA" ||
            notification == TipoNotificacao.DSP_INICIA_PIN && message == "SOLICITE A SENHA" ||
            notification == TipoNotificacao.DSP_RETIRE_CARTAO && contRemoveCard <= 1
        ) true else false
    }

    /**
     * Replaces library text with fixed wording for most types. For example, DSP_SENHA_INVALIDA
     * with "2" becomes "SENHA INCORRETA\n(RESTAM 2 TENTATIVAS)". Types not listed keep their text
     * unless it contains APROXIME.
     */
    private fun montaMensagemNotificacao(
        notificacao: TipoNotificacao,
        msgParametro: String
    ): String {
        Log.d(TAG, "$notificacao - $msgParametro")

        var msg = msgParametro

        when (notificacao) {
            TipoNotificacao.DSP_PROCESSANDO -> msg = "PROCESSANDO"
            TipoNotificacao.DSP_APROXIME_INSIRA_PASSE_CARTAO -> msg = "APROXIME, INSIRA\nOU PASSE O CARTÃO"
            TipoNotificacao.DSP_INSIRA_PASSE_CARTAO -> msg = "INSIRA OU\nPASSE O CARTÃO"
            TipoNotificacao.DSP_2X16 -> msg = if (msg.uppercase().contains("RETIRE")) {
                ""
            } else {
                msg.trataMensagem2x16()
            }
            TipoNotificacao.DSP_ATUALIZANDO_TABELAS -> msg = "ATUALIZANDO\nTABELAS"
            TipoNotificacao.DSP_RETIRE_CARTAO -> msg = messageRMC(msg)
            TipoNotificacao.DSP_SENHA_INVALIDA -> msg = "SENHA INCORRETA\n(RESTAM $msg TENTATIVAS)"
            TipoNotificacao.DSP_SENHA_BLOQUEADA -> msg = "SENHA BLOQUEADA"
            TipoNotificacao.DSP_SENHA_ULTIMA_TENTATIVA -> msg = "CUIDADO! O PRÓXIMO ERRO\nBLOQUEARÁ A SENHA"
            TipoNotificacao.DSP_CARTAO_BLOQUEADO -> msg = "CARTÃO\nBLOQUEADO"
            else -> if (msg.uppercase().contains("APROXIME")) msg = "APROXIME, INSIRA\nOU PASSE O CARTÃO"
        }


        // Runs after messageRMC, so messageRMC sees the count from before this notification.
        if (notificacao == TipoNotificacao.DSP_RETIRE_CARTAO) contRemoveCard++
        return msg
    }

    override fun notificacaoCapturaPin(
        message: String?, numberOfDigits: Int
    ) {
        Log.d(TAG, "notificacaoCapturaPin: $message")

        // Blocks the library thread while capturaPin runs with this listener.
        runBlocking {
            capturaPin( this@PinpadListenerImpl, message, numberOfDigits)
        }
    }

    override fun menu(menuTitle: String?, menuItens: List<String>, timeout: Int): Int {
        Log.d(TAG, "menu: $menuTitle")

        val menuMapItens = createMenuItens(menuItens)

        // Blocks the calling thread on Dispatchers.Default until menuSelection produces a choice,
        // which is returned as Int.
        return runBlocking(Dispatchers.Default + SupervisorJob()) {
            menuSelection(menuTitle, menuItens, menuMapItens, timeout, this@PinpadListenerImpl).toInt()
        }
    }

    /**
     * channel has no buffer, so send suspends until the waiting menu side receives the position.
     */
    override suspend fun receiveMenu(posMenu: Int) {
        channel.send(posMenu)
    }

    internal val channel = Channel<Int>()

    /**
     * Builds one MenuItem per text in the same order, so positions in the list match the library's
     * menu indexes.
     */
    private fun createMenuItens(listaTextoMenu: List<String>): ArrayList<MenuItem> {
        val retorno =  ArrayList<MenuItem>()
        listaTextoMenu.indices.forEach { i  ->
            retorno.add(MenuItem(descricao = listaTextoMenu[i]))
        }
        return retorno
    }

    private fun display(message: String, notification: TipoNotificacao) {
        Log.d(TAG, "display")

        var delay: Long

        // Blank text is never shown, and DSP_SELECIONADO never reaches the receptor from here.
        if (!message.trim().isEmpty() && notification != TipoNotificacao.DSP_SELECIONADO) {

            runBlocking {

                val type = getDisplayType(message, notification)
                delay = getDelay(message, notification)

                val displayMessage = DisplayMessage(
                    message = message.formattedMessage().capitalizeFirst(),
                    type = type,
                    typingMode = checkAllowTyping(type),
                    clearMessages = (message.lowercase().contains("retire o cartão") && type == DisplayType.REMOVE),
                    centralize = true,
                    delay = delay
                )

                this@PinpadListenerImpl.pgwebReceptor.onDisplayReceive(displayMessage)

                // Holds the library thread so the message stays visible. For example, a password
                // error waits 1500 ms before the next callback can run.
                delay(delay)
            }
        }
    }

    /**
     * Typing is offered only on an insert-card screen shown while the CARDINF capture command is
     * active.
     */
    private fun checkAllowTyping(displayType: DisplayType): Boolean {
        return (allowTyping &&
                displayType == DisplayType.INSERT &&
                commandId == PWDAT.CARDINF.byte.toInt())
    }

    private fun messageRMC(msgParametro: String): String {
        // If the lookup fails, the result is null, and null is handled like the contactless case
        // in the first branch.
        val cardEntryMode = runCatching { pgweb.getResult(PWINFO.CARDENTMODE.short) }.getOrNull()
        val isContactlessEntryMode = cardEntryMode == "4" || cardEntryMode == "512"

        // Contactless or unknown entry mode with no usable message: show only the removal prompt
        return if ((isContactlessEntryMode || cardEntryMode == null) &&
            (msgParametro.isEmpty() || msgParametro.contains("CANCELADA") || pgwebReceptor.isTransactionFinished())) {
            // When no removal has been counted yet, this returns empty text, which makes
            // mensagemNotificacao drop the notice.
            if (contRemoveCard < 1) {
                contRemoveCard = 0
                ""
            } else {
                "RETIRE O CARTÃO"
            }
        } else if (!msgParametro.contains("RETIRE") && !msgParametro.contains("REMOVIDO") && !msgParametro.contains("MODO INVALIDO USE CHIP") && isContactlessEntryMode) {
            // A contactless result message such as "APROVADA" is kept in 2x16 form with a removal
            // line added below it.
            msgParametro.trataMensagem2x16() + "\nRETIRE O CARTÃO"
        } else {
            // Otherwise the library text is flattened onto one line.
            msgParametro.replace("\n", " ").replace("\r", " ").trim()
        }.replace("CARTAO", "CARTÃO")
    }

    private fun getDelay(msgParametro: String, notificacao: TipoNotificacao): Long {

        // Text checks come before type checks. For example, "MODO INVALIDO" under
        // DSP_RETIRE_CARTAO waits 1500 ms, not 0. Only the second check uppercases the text.
        return when {
            msgParametro.contains("MODO INVALIDO") -> 1500
            msgParametro.uppercase().contains("SIGA INSTRUCOES") -> 2000
            notificacao == TipoNotificacao.DSP_PROCESSANDO ||
                    notificacao == TipoNotificacao.DSP_ATUALIZANDO_TABELAS ||
                    notificacao == TipoNotificacao.DSP_RETIRE_CARTAO ||
                    notificacao == TipoNotificacao.DSP_INICIA_PIN ||
                    notificacao == TipoNotificacao.DSP_ENCERRA_PIN -> 0
            notificacao == TipoNotificacao.DSP_SELECIONADO -> 1000
            notificacao == TipoNotificacao.DSP_SENHA_INVALIDA ||
                    notificacao == TipoNotificacao.DSP_SENHA_BLOQUEADA ||
                    notificacao == TipoNotificacao.DSP_SENHA_ULTIMA_TENTATIVA -> 1500
            else -> 100
        }
    }

    private fun getDisplayType(msgParametro: String, notificacao: TipoNotificacao): DisplayType {

        return when (notificacao) {
            TipoNotificacao.DSP_PROCESSANDO, TipoNotificacao.DSP_ENCERRA_PIN -> DisplayType.PROCESSING
            TipoNotificacao.DSP_ATUALIZANDO_TABELAS -> DisplayType.NONE
            TipoNotificacao.DSP_INSIRA_PASSE_CARTAO,
            TipoNotificacao.DSP_REAPRESENTE_CARTAO,
            TipoNotificacao.DSP_APROXIME_INSIRA_PASSE_CARTAO -> DisplayType.INSERT
            TipoNotificacao.DSP_RETIRE_CARTAO -> DisplayType.REMOVE
            TipoNotificacao.DSP_SELECIONADO -> DisplayType.SELECTED
            else -> {
                // For other types, the type is chosen from keywords. "INSIRA O CARTAO" gives
                // INSERT, but "INSIRA O CHIP DO CARTAO" gives NONE because it contains CHIP.
                if ((msgParametro.contains("INSIRA") || msgParametro.contains("PASSE") ||
                            msgParametro.contains("APROXIME") || msgParametro.contains("AGUARDE")) &&
                    (msgParametro.contains("CARTAO") || msgParametro.contains("CARTÃO")) &&
                    !msgParametro.contains("CHIP")) {
                    DisplayType.INSERT
                } else DisplayType.NONE
            }
        }
    }
}
