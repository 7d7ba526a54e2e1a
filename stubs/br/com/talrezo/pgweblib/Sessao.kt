// Stand-in for the payment library (br.com.talrezo.pgweblib): its pinpad session, shared by
// PGWebLib and PGWPinpad. It reads the card and its PIN through the pinpad library
// (GestaoBibliotecaPinpad / AcessoFuncoesPinpad), or takes a card number typed on the terminal,
// shows the pinpad's prompts through the app's PinpadListener, and carries aborts.
package br.com.talrezo.pgweblib

import br.com.talrezo.bibliotecapinpad.AcessoFuncoesPinpad
import br.com.talrezo.bibliotecapinpad.GestaoBibliotecaPinpad
import br.com.talrezo.bibliotecapinpad.InterfaceUsuarioPinpad
import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno
import br.com.talrezo.bibliotecapinpad.definicoes.Menu
import br.com.talrezo.bibliotecapinpad.definicoes.ModoCriptografia
import br.com.talrezo.bibliotecapinpad.definicoes.NotificacaoCapturaPin
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoCheckEvent
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGetCard
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGetPin
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoOpen
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoRemoveCard
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoCheckEvent
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoGetCard
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoGetPin
import br.com.talrezo.bibliotecapinpad.definicoes.TipoNotificacao as TipoPinpad
import br.com.talrezo.pgweblib.entidades.PinpadListener
import br.com.talrezo.pgweblib.entidades.PinpadListener.TipoNotificacao
import java.util.Date
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

internal object Sessao {

    class Cartao(val pan: String, var validade: String, val modoEntrada: Int, val digitado: Boolean) {
        var blocoPin: String? = null
    }

    private object Abortado

    const val TEMPO_PINPAD_SEGUNDOS = 60L

    @Volatile var pinpadListener: PinpadListener? = null
    @Volatile var emTransacao = false
    @Volatile var ultimoErro = PGWebLib.OK
    @Volatile var digitacaoPermitida = false
    /** The pinpad's configuration; entry 0 is the index of the master key its PINs go under. */
    @Volatile var configuracao: Map<Int, String> = emptyMap()
    private val eventos = LinkedBlockingQueue<Any>()
    private var cartaoNoLeitor = false
    private var acesso: AcessoFuncoesPinpad? = null

    /** The pinpad's prompts, PIN progress and menus, handed to the app's pinpad listener. */
    private val interfaceUsuario = object : InterfaceUsuarioPinpad {
        override fun mensagemNotificacao(mensagem: String, tipoNotificacao: TipoPinpad) {
            val tipo = runCatching { TipoNotificacao.valueOf(tipoNotificacao.name) }.getOrDefault(TipoNotificacao.DSP_LIVRE)
            pinpadListener?.mensagemNotificacao(mensagem.replace("\r", "\n"), tipo)
        }

        override fun notificacaoCapturaPin(notificacao: NotificacaoCapturaPin) {
            pinpadListener?.notificacaoCapturaPin(notificacao.obtemMensagemCapturaPin(), notificacao.obtemQuantidadeDigitosPin())
        }

        override fun menu(menu: Menu) {
            Thread {
                val escolha = pinpadListener?.menu(menu.obtemTituloMenu(), menu.obtemOpcoesMenu(), menu.obtemTimeout()) ?: -1
                menu.obtemMenuCallback()?.informaOpcaoSelecionada(if (escolha >= 0) escolha + 1 else escolha)
            }.start()
        }
    }

    fun mensagemErro(erro: Int) = when (erro) {
        PGWebLib.TIMEOUT -> "TEMPO ESGOTADO"
        PGWebLib.PPABORT, PGWebLib.CANCEL -> "OPERACAO CANCELADA"
        PGWebLib.PINPADERROR -> "ERRO NO PINPAD"
        else -> "SENHA NAO CAPTURADA"
    }

    /** A new session, from the library's init: the pinpad is opened again on first use. */
    @Synchronized
    fun inicia(listener: PinpadListener) {
        pinpadListener = listener
        acesso = null
        cartaoNoLeitor = false
        eventos.clear()
    }

    /** The pinpad, opened on first use; null when no pinpad library is there or it won't open. */
    @Synchronized
    private fun pinpad(): AcessoFuncoesPinpad? {
        acesso?.let { return it }
        val novo = runCatching { GestaoBibliotecaPinpad.obtemInstanciaAcessoFuncoesPinpad() }.getOrNull() ?: return null
        val aberto = LinkedBlockingQueue<CodigosRetorno>()
        novo.open(EntradaComandoOpen(interfaceUsuario)) { aberto.offer(it) }
        return novo.takeIf { aberto.poll(TEMPO_PINPAD_SEGUNDOS, TimeUnit.SECONDS) == CodigosRetorno.OK }?.also { acesso = it }
    }

    /** Waits for a card: read on the pinpad, or typed on the terminal once typeCardNumber allowed it. */
    fun leCartao(valor: Long): Cartao? {
        eventos.clear()
        emTransacao = true
        try {
            val pinpad = pinpad()
            if (pinpad != null) {
                pinpad.getCard(EntradaComandoGetCard(valor, Date(), "").informaPermiteCtls(true)) { eventos.offer(it) }
            } else {
                pinpadListener?.mensagemNotificacao("INSIRA OU PASSE O CARTAO", TipoNotificacao.DSP_INSIRA_PASSE_CARTAO)
            }
            while (true) {
                when (val evento = eventos.poll(TEMPO_PINPAD_SEGUNDOS, TimeUnit.SECONDS)) {
                    is Cartao -> return evento
                    is SaidaComandoGetCard -> when {
                        evento.obtemResultadoOperacao() == CodigosRetorno.OK -> return lido(evento)
                        // typeCardNumber aborted the pinpad's read: the typed number is awaited
                        digitacaoPermitida && evento.obtemResultadoOperacao() == CodigosRetorno.OPERACAO_CANCELADA -> Unit
                        else -> return null.also {
                            ultimoErro = if (evento.obtemResultadoOperacao() == CodigosRetorno.OPERACAO_CANCELADA) PGWebLib.PPABORT else PGWebLib.PINPADERROR
                        }
                    }
                    null -> return null.also { ultimoErro = PGWebLib.TIMEOUT; acesso?.abort() }
                    else -> return null.also { ultimoErro = PGWebLib.PPABORT; acesso?.abort() }
                }
            }
        } finally {
            emTransacao = false
            digitacaoPermitida = false
        }
    }

    private fun lido(saida: SaidaComandoGetCard): Cartao {
        val dados = saida.obtemDadosCartao()
        val vencimento = dados.obtemDataVencimento().orEmpty()
        val modo = when (saida.obtemTipoCartaoLido()) {
            SaidaComandoGetCard.TipoCartaoLido.MAGNETICO -> 2
            SaidaComandoGetCard.TipoCartaoLido.EMV_COM_CONTATO -> 3
            else -> 4
        }
        cartaoNoLeitor = modo == 3
        pinpadListener?.onCommandFinished(PGWebLib.OK)
        // AAMMDD on the card, MMAA to the host
        return Cartao(dados.obtemPan(), vencimento.drop(2).take(2) + vencimento.take(2), modo, false)
    }

    /** The card's PIN block under the working key given (enciphered under the master key); null when it couldn't be had. */
    fun leSenha(cartao: Cartao, mensagem: String, chaveTrabalho: String): String? {
        val pinpad = pinpad() ?: return null.also { ultimoErro = PGWebLib.PINPADERROR }
        eventos.clear()
        emTransacao = true
        try {
            val indice = configuracao[0]?.toIntOrNull() ?: 0
            pinpad.getPin(
                EntradaComandoGetPin(ModoCriptografia.MK_WK_3DES, indice, cartao.pan)
                    .informaWorkingKey(chaveTrabalho.toByteArray()).informaMensagem(mensagem)
            ) { eventos.offer(it) }
            return when (val evento = eventos.poll(TEMPO_PINPAD_SEGUNDOS, TimeUnit.SECONDS)) {
                is SaidaComandoGetPin -> when (evento.obtemResultadoOperacao()) {
                    CodigosRetorno.OK -> String(evento.obtemPinCriptografado()).also { pinpadListener?.onCommandFinished(PGWebLib.OK) }
                    CodigosRetorno.OPERACAO_CANCELADA -> null.also { ultimoErro = PGWebLib.PPABORT }
                    CodigosRetorno.TIMEOUT -> null.also { ultimoErro = PGWebLib.TIMEOUT }
                    else -> null.also { ultimoErro = PGWebLib.PINPADERROR }
                }
                null -> null.also { ultimoErro = PGWebLib.TIMEOUT; pinpad.abort() }
                else -> null.also { ultimoErro = PGWebLib.PPABORT; pinpad.abort() }
            }
        } finally {
            emTransacao = false
        }
    }

    fun cartaoDigitado(numero: String) {
        eventos.offer(Cartao(numero, "", 1, true))
    }

    /** Ends what the session waits for; the pinpad's command is aborted too. */
    fun aborta() {
        eventos.offer(Abortado)
        acesso?.abort()
    }

    /** Lets a number typed on the terminal stand for the card; the pinpad stops reading. */
    fun permiteDigitacao() {
        digitacaoPermitida = true
        acesso?.abort()
    }

    /** Asks for a chip card left in the reader to be removed. */
    fun removeCartao(): Int {
        val pinpad = acesso
        if (cartaoNoLeitor && pinpad != null) {
            val removido = LinkedBlockingQueue<CodigosRetorno>()
            pinpad.removeCard(EntradaComandoRemoveCard("RETIRE O CARTAO")) { removido.offer(it) }
            if (removido.poll(TEMPO_PINPAD_SEGUNDOS, TimeUnit.SECONDS) != CodigosRetorno.OK) return PGWebLib.PINPADERROR
        }
        cartaoNoLeitor = false
        return PGWebLib.OK
    }

    /** Reports each key pressed on the pinpad, by its count, until none comes in time or the test is aborted. */
    fun testeTeclas(tecla: (String) -> Unit): Int {
        val pinpad = pinpad() ?: return PGWebLib.PINPADERROR
        var teclas = 0
        while (true) {
            eventos.clear()
            pinpad.checkEvent(EntradaComandoCheckEvent(listOf(EntradaComandoCheckEvent.Eventos.VERIFICA_PRESSIONAMENTO_TECLAS))) { eventos.offer(it) }
            val evento = eventos.poll(TEMPO_PINPAD_SEGUNDOS, TimeUnit.SECONDS)
            if (evento !is SaidaComandoCheckEvent || evento.obtemResultadoOperacao() != CodigosRetorno.OK) {
                if (evento == null) pinpad.abort()
                return if (teclas > 0) PGWebLib.OK else PGWebLib.TIMEOUT
            }
            tecla((++teclas).toString())
        }
    }
}
