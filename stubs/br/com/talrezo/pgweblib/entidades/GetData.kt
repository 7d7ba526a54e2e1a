// Stand-in for the payment library (br.com.talrezo.pgweblib): the description of one value the
// library asks the app for (typed data, a menu choice, a card number).
package br.com.talrezo.pgweblib.entidades

class GetData {
    var identificador: Int = 0
    var tipoDeDado: Byte = 0
    var prompt: String? = null
    var msgConfirmacao: String? = null
    var aceitaNulo: Boolean = false
    var tiposEntradaPermitidos: Byte = 0
    var ocultarDadosDigitados: Boolean = false
    var valorInicial: String? = null
    var iniciaPelaEsquerda: Boolean = true
    var alinhaPelaDireita: Int = 0
    var mascaraDeCaptura: String = ""
    var tamanhoMinimo: Int = 0
    var tamanhoMaximo: Int = 0
    var valorMinimo: Long = 0
    var valorMaximo: Long = 0
    var msgDadoMaior: String? = null
    var msgDadoMenor: String? = null
    var validacaoDado: Int = 0
    var tipoEntradaCartao: Int = 0
    var listaTextoMenu: Array<String> = emptyArray()
    var listaValorMenu: Array<String> = emptyArray()
    var numOpcoesMenu: Int = 0
    var itemInicial: Int = 0
    var teclasDeAtalho: Boolean = false
}
