// Stand-in for the automation interface library (br.com.talrezo.interfaceautomacao): an automation
// app's confirmation (or undoing) of the transaction it identifies.
package br.com.talrezo.interfaceautomacao

import java.io.Serializable

class Confirmacoes : Serializable {
    private var status: StatusTransacao = StatusTransacao.CONFIRMADO_AUTOMATICO
    private var identificador: String? = null

    fun informaStatusTransacao(status: StatusTransacao) { this.status = status }
    fun informaIdentificadorConfirmacaoTransacao(identificador: String?) { this.identificador = identificador }
    fun obtemStatusTransacao() = status
    fun obtemIdentificadorConfirmacaoTransacao() = identificador
}
