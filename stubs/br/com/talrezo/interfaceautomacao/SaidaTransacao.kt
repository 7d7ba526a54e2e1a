// Stand-in for the automation interface library (br.com.talrezo.interfaceautomacao): a
// transaction's outcome as handed back to the automation app.
package br.com.talrezo.interfaceautomacao

import java.io.Serializable

class SaidaTransacao(
    private val operacao: Operacoes?,
    private val resultadoTransacao: Int,
    private val mensagemResultado: String?,
    private val valorTotal: String? = null,
    private val nsuHost: String? = null,
    private val codigoAutorizacao: String? = null,
    private val identificadorConfirmacaoTransacao: String? = null,
    private val informacaoConfirmacao: Boolean = false,
    private val comprovanteCompleto: List<String>? = null,
) : Serializable {
    fun obtemOperacao() = operacao
    fun obtemResultadoTransacao() = resultadoTransacao
    fun obtemMensagemResultado() = mensagemResultado
    fun obtemValorTotal() = valorTotal
    fun obtemNsuHost() = nsuHost
    fun obtemCodigoAutorizacao() = codigoAutorizacao
    fun obtemIdentificadorConfirmacaoTransacao() = identificadorConfirmacaoTransacao
    fun obtemInformacaoConfirmacao() = informacaoConfirmacao
    fun obtemComprovanteCompleto() = comprovanteCompleto
}
