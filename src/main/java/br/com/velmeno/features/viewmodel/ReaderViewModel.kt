/*
 * Drives a card-reader test on a pinpad library and reports progress through local broadcasts.
 * Construction opens the pinpad and prepares a 120-second countdown that broadcasts "timer"
 * intents carrying the remaining-time text. cardEvent starts that countdown and asks the library
 * to watch for one kind of card event. When the callback fires, it broadcasts the detected event's
 * name, stops the countdown and sends a final OK or failure text. awaitRemoveCard waits for an ICC
 * to be removed and marks the card as no longer inserted in TestsManager, and abort cancels both
 * the pending pinpad command and the countdown.
 */
package br.com.velmeno.features.viewmodel

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import br.com.velmeno.features.R
import br.com.velmeno.features.model.TestsManager
import br.com.talrezo.bibliotecapinpad.AcessoFuncoesPinpad
import br.com.talrezo.bibliotecapinpad.InterfaceUsuarioPinpad
import br.com.talrezo.bibliotecapinpad.definicoes.BibliotecaPinpadNaoEncontradaExcecao
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoCheckEvent
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoCheckEvent.Eventos
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoOpen
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoCheckEvent
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoCheckEvent.EventoOcorrido

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

class ReaderViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val acessoFuncoes: AcessoFuncoesPinpad,
    private val interfaceUsuarioPinpad: InterfaceUsuarioPinpad
) : ViewModel() {

    var receiver: LocalBroadcastManager
    val timer: CountDownTimer

    init {
        receiver = LocalBroadcastManager.getInstance(context)
        try {
            // The callback only logs; if the pinpad library is not found, the error is logged and
            // construction goes on with the timer setup.
            acessoFuncoes.open(EntradaComandoOpen(interfaceUsuarioPinpad)) { Log.d("ReaderViewModel", "OPEN") }
        } catch (excecao: BibliotecaPinpadNaoEncontradaExcecao) {
            Log.e("ReaderViewModel", "Erro: ${excecao.message!!}")
        }
        // Fires onTick about once per second for 120000 ms. With 45000 ms left, for example, the
        // text reads "Tempo restante: 45". One Intent object is reused, so each broadcast
        // overwrites the previous "text" extra.
        timer = object : CountDownTimer(120000, 1000) {
            val intent = Intent("timer")
            override fun onTick(millisUntilFinished: Long) {
                intent.putExtra(
                    "text", "Tempo restante: ${millisUntilFinished / 1000}"
                )
                receiver.sendBroadcast(intent)
            }

            override fun onFinish() {
                intent.putExtra("text", context.getString(R.string.timeout_refaca_o_teste))
                receiver.sendBroadcast(intent)
            }
        }
    }

    /**
     * An unrecognised requiredEvent adds no event, so the library is asked to check an empty event
     * list. The timer starts before the command is sent, so its ticks cover the whole wait.
     */
    fun cardEvent(requiredEvent: String) {
        val eventos = ArrayList<Eventos>()
        when (requiredEvent) {
            "card_reader_event_magstripe" -> eventos.add(Eventos.VERIFICA_PASSAGEM_CARTAO_MAGNETICO)
            "card_reader_event_icc" -> eventos.add(Eventos.VERIFICA_INSERCAO_ICC)
            "card_reader_event_ctls" -> eventos.add(Eventos.VERIFICA_APROXIMACAO_CTLS)
        }
        timer.start()
        val entradaComandoCheckEvent = EntradaComandoCheckEvent(eventos)
        entradaComandoCheckEvent.informaTimeout(0x78)
        // Any event other than the three card events, or an exception while reading it, leaves
        // eventName empty, and the intent is then broadcast with an empty action. The verdict
        // compares names, so a magstripe swipe during an "card_reader_event_icc" test reports
        // failure.
        acessoFuncoes.checkEvent(entradaComandoCheckEvent) { saida: SaidaComandoCheckEvent ->
            var eventName = ""
            try {
                when (saida.obtemEventoOcorrido()) {
                    EventoOcorrido.CARTAO_MAG_LIDO -> eventName = "card_reader_event_magstripe"
                    EventoOcorrido.CARTAO_ICC_INSERIDO -> eventName = "card_reader_event_icc"
                    EventoOcorrido.CARTAO_CTLS_DETECTADO -> eventName = "card_reader_event_ctls"
                    else -> {}
                }
            } catch (_: Exception) {}
            receiver.sendBroadcast(Intent(eventName))

            // Cancelling here stops onFinish from later overwriting the final result with the
            // timeout message.
            timer.cancel()
            val intent = Intent("timer")
            intent.putExtra(
                "text",
                context.getString(
                    R.string.teste_finalizado,
                    if (eventName == requiredEvent) context.getString(R.string.ok) else context.getString(
                        R.string.falha
                    )
                )
            )
            receiver.sendBroadcast(intent)
        }
    }

    /**
     * No timer runs here, and the detected event name is only logged.
     */
    fun awaitRemoveCard() {
        Log.d("ReaderViewModel", "awaitRemoveCard")
        val eventos = ArrayList<Eventos>()
        eventos.add(Eventos.VERIFICA_REMOCAO_ICC)
        val entradaComandoCheckEvent = EntradaComandoCheckEvent(eventos)
        acessoFuncoes.checkEvent(entradaComandoCheckEvent) { saida: SaidaComandoCheckEvent ->
            var eventName = ""
            try {
                when (saida.obtemEventoOcorrido()) {
                    EventoOcorrido.CARTAO_ICC_REMOVIDO -> eventName = "card_reader_event_remove_icc"
                    else -> {}
                }
            } catch (_: Exception) {}
            Log.d("ReaderViewModel", "awaitRemoveCard event = $eventName")
            // Runs for whatever event the callback receives, not only for CARTAO_ICC_REMOVIDO.
            TestsManager.setCardInserted(false)
        }
    }

    /**
     * Cancels the pinpad command first and then the countdown, so no further timer broadcasts
     * follow.
     */
    fun abort() {
        acessoFuncoes.abort()
        timer.cancel()
    }
}
