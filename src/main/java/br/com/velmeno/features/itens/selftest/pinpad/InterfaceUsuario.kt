/*
 * Implements the pinpad library's user-interface callbacks by writing each one to the debug log
 * under one tag, so nothing is drawn or answered here.
 */
package br.com.velmeno.features.itens.selftest.pinpad

import android.content.Context
import android.util.Log
import br.com.talrezo.bibliotecapinpad.InterfaceUsuarioPinpad
import br.com.talrezo.bibliotecapinpad.definicoes.Menu
import br.com.talrezo.bibliotecapinpad.definicoes.NotificacaoCapturaPin
import br.com.talrezo.bibliotecapinpad.definicoes.TipoNotificacao
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The pinpad's user interface during the self-tests: the test screens draw their own prompts, so
 * the pinpad's messages, PIN prompts and menus are only logged.
 */
class InterfaceUsuario @Inject constructor(@ApplicationContext val context: Context) : InterfaceUsuarioPinpad {

    override fun mensagemNotificacao(mensagem: String?, tipoNotificacao: TipoNotificacao?) {
        // Either argument may be null; the string template prints a null as "null" instead of
        // throwing.
        Log.d(TAG, "$tipoNotificacao: $mensagem")
    }

    override fun notificacaoCapturaPin(notificacaoCapturaPin: NotificacaoCapturaPin?) {
        // A null notification logs "PIN: null", because the safe call gives null instead of
        // reading the message.
        Log.d(TAG, "PIN: ${notificacaoCapturaPin?.obtemMensagemCapturaPin()}")
    }

    override fun menu(menu: Menu?) {
        // Logs the title and options of a non-null menu; a null menu logs "null null".
        Log.d(TAG, "menu: ${menu?.obtemTituloMenu()} ${menu?.obtemOpcoesMenu()}")
    }

    private companion object {
        const val TAG = "InterfaceUsuario"
    }
}
