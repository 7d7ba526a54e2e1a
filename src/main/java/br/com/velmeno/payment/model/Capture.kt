/*
 * Describes one value to be typed, carried to the screens inside TransactionData.Capture; being
 * Serializable, it can travel whole in an Intent or Bundle.
 */
package br.com.velmeno.payment.model

import java.io.Serializable

/** A value to be typed on the transaction screens, as the library described it. */
data class Capture(
    val identificador: Int,
    val aceitaNulo: Boolean,
    val tiposEntradaPermitidos: Byte,
    val ocultarDadosDigitados: Boolean,
    val valorInicial: String?,
    val iniciaPelaEsquerda: Boolean,
    val mascaraDeCaptura: String?,
    val tamanhoMaximo: Int,
    val tamanhoMinimo: Int,
    val valorMaximo: Long,
    val valorMinimo: Long,
    val msgDadoMaior: String?,
    val msgDadoMenor: String?,
    val prompt: String,
    val isHidden: Boolean,
    val isValue: Boolean,
    val isNumeric: Boolean,
    val isLetter: Boolean,
    val isAlphaNum: Boolean,
    val isDate: Boolean,
    val typedCard: Boolean = false,
) : Serializable {
    companion object {
        /**
         * Takes every field except typedCard, so a capture made here always has typedCard false; a
         * typed-card capture needs the constructor or copy(typedCard = true). Arguments are passed
         * by position in the constructor's order, so a new field must go in the same place in both
         * lists.
         */
        fun create(
            identificador: Int, aceitaNulo: Boolean, tiposEntradaPermitidos: Byte, ocultarDadosDigitados: Boolean,
            valorInicial: String?, iniciaPelaEsquerda: Boolean, mascaraDeCaptura: String?, tamanhoMaximo: Int,
            tamanhoMinimo: Int, valorMaximo: Long, valorMinimo: Long, msgDadoMaior: String?, msgDadoMenor: String?,
            prompt: String, isHidden: Boolean, isValue: Boolean, isNumeric: Boolean, isLetter: Boolean,
            isAlphaNum: Boolean, isDate: Boolean,
        ) = Capture(
            identificador, aceitaNulo, tiposEntradaPermitidos, ocultarDadosDigitados, valorInicial, iniciaPelaEsquerda,
            mascaraDeCaptura, tamanhoMaximo, tamanhoMinimo, valorMaximo, valorMinimo, msgDadoMaior, msgDadoMenor,
            prompt, isHidden, isValue, isNumeric, isLetter, isAlphaNum, isDate,
        )
    }
}
