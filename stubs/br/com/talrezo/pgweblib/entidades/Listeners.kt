// Stand-in for the payment library (br.com.talrezo.pgweblib): the callbacks through which it asks
// the app for data, shows pinpad prompts, runs hardware tests and reports a transaction's end.
package br.com.talrezo.pgweblib.entidades

import br.com.talrezo.bibliotecapinpad.definicoes.LedsContactless

interface TransactionListener {
    /** Asks for the values described; the app hands them in through addParameters. 0 goes on. */
    fun obtemDados(dados: List<GetData>): Int
    fun transacaoFinalizada(retorno: Int)
}

interface PinpadListener {
    enum class TipoNotificacao {
        DSP_LIVRE, DSP_2X16, DSP_PROCESSANDO, DSP_INSIRA_PASSE_CARTAO, DSP_APROXIME_INSIRA_PASSE_CARTAO,
        DSP_REAPRESENTE_CARTAO, DSP_RETIRE_CARTAO, DSP_SELECIONADO, DSP_INICIA_PIN, DSP_ENCERRA_PIN,
        DSP_SENHA_INVALIDA, DSP_SENHA_BLOQUEADA, DSP_SENHA_ULTIMA_TENTATIVA, DSP_CARTAO_BLOQUEADO,
        DSP_ATUALIZANDO_TABELAS,
    }

    fun onDisplay(message: String)
    fun onCommandFinished(returnCode: Int)
    fun ledsProcessamentoContactless(leds: LedsContactless?)
    fun mensagemNotificacao(message: String, notificationType: TipoNotificacao)
    fun notificacaoCapturaPin(message: String?, numberOfDigits: Int)
    /** Shows a menu for the pinpad and returns the chosen index, or a negative cancel code. */
    fun menu(menuTitle: String?, menuItens: List<String>, timeout: Int): Int
}

interface TesteHardwareListener {
    /** Runs the terminal's hardware test of that index; returns "0" when it passed. */
    fun testeHardware(indice: Int, informacao: String): String
}
