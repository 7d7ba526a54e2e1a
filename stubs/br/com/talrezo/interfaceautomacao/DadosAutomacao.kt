// Stand-in for the automation interface library (br.com.talrezo.interfaceautomacao): the calling
// automation app's name, version, maker and capabilities.
package br.com.talrezo.interfaceautomacao

import java.io.Serializable

class DadosAutomacao(
    private val nomeAutomacao: String,
    private val versaoAutomacao: String,
    private val empresaAutomacao: String,
    private val troco: Boolean = false,
    private val desconto: Boolean = false,
    private val viasDiferenciadas: Boolean = false,
    private val viaReduzida: Boolean = false,
    private val abatimentoSaldoVoucher: Boolean = false,
) : Serializable {
    fun obtemNomeAutomacao() = nomeAutomacao
    fun obtemVersaoAutomacao() = versaoAutomacao
    fun obtemEmpresaAutomacao() = empresaAutomacao
    fun suportaTroco() = troco
    fun suportaDesconto() = desconto
    fun suportaViasDiferneciadas() = viasDiferenciadas
    fun suportaViaReduzida() = viaReduzida
    fun suportaAbatimentoSaldoVoucher() = abatimentoSaldoVoucher
}
