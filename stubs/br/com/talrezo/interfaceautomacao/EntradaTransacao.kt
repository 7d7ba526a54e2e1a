// Stand-in for the automation interface library (br.com.talrezo.interfaceautomacao): what an
// automation app asks for; the payment app reads it through the obtem* calls.
package br.com.talrezo.interfaceautomacao

import java.io.Serializable
import java.util.Date

class EntradaTransacao(private val operacao: Operacoes, val identificadorTransacaoAutomacao: String) : Serializable {
    var valorTotal: String = "0"
    var taxaEmbarque: String = "0"
    var taxaServico: String = "0"
    var codigoMoeda: String? = null
    var documentoFiscal: String? = null
    var numeroParcelas: Int = 0
    var tipoCartao: Cartoes = Cartoes.CARTAO_DESCONHECIDO
    var tipoFinanciamento: Financiamentos = Financiamentos.FINANCIAMENTO_NAO_DEFINIDO
    var modalidadePagamento: ModalidadesPagamento = ModalidadesPagamento.PAGAMENTO_CARTAO
    var provedor: Provedores = Provedores.PROVEDOR_DESCONHECIDO
    var nomeProvedor: String? = null
    var dataPredatado: Date? = null
    var dataHoraTransacaoOriginal: Date? = null
    var nsuTransacaoOriginal: String? = null
    var codigoAutorizacaoOriginal: String? = null
    var referenciaLocalOriginal: String? = null
    var ecVirtualOriginal: String? = null
    var uniqueID: String? = null
    var estabelecimentoCNPJouCPF: String? = null
    var numeroTelefone: String? = null
    var authMngtUser: String? = null
    var dadosAdicionais: Array<String?> = arrayOfNulls(4)

    fun obtemOperacao() = operacao
    fun obtemValorTotal() = valorTotal
    fun obtemTaxaEmbarque() = taxaEmbarque
    fun obtemTaxaServico() = taxaServico
    fun obtemCodigoMoeda() = codigoMoeda
    fun obtemDocumentoFiscal() = documentoFiscal
    fun obtemNumeroParcelas() = numeroParcelas
    fun obtemTipoCartao() = tipoCartao
    fun obtemTipoFinanciamento() = tipoFinanciamento
    fun obtemModalidadePagamento() = modalidadePagamento
    fun obtemProvedor() = provedor
    fun obtemNomeProvedor() = nomeProvedor
    fun obtemDataPredatado() = dataPredatado
    fun obtemDataHoraTransacaoOriginal() = dataHoraTransacaoOriginal
    fun obtemNsuTransacaoOriginal() = nsuTransacaoOriginal
    fun obtemCodigoAutorizacaoOriginal() = codigoAutorizacaoOriginal
    fun obtemReferenciaLocalOriginal() = referenciaLocalOriginal
    fun obtemECVirtualOriginal() = ecVirtualOriginal
    fun obtemUniqueID() = uniqueID
    fun obtemEstabelecimentoCNPJouCPF() = estabelecimentoCNPJouCPF
    fun obtemNumeroTelefone() = numeroTelefone
    fun obtemAuthMngtUser() = authMngtUser
    fun obtemDadosAdicionaisAutomacao1() = dadosAdicionais[0]
    fun obtemDadosAdicionaisAutomacao2() = dadosAdicionais[1]
    fun obtemDadosAdicionaisAutomacao3() = dadosAdicionais[2]
    fun obtemDadosAdicionaisAutomacao4() = dadosAdicionais[3]
}
