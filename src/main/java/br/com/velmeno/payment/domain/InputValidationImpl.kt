/*
 * Validates typed values for the payment flow. validacaoGeral runs one GetData's checks in a fixed
 * order, shows the first failure's message on the screens as a refusal, and waits for it before
 * answering.
 */
package br.com.velmeno.payment.domain

import android.content.Context
import br.com.velmeno.payment.R
import br.com.velmeno.payment.interfaces.InputValidation
import br.com.velmeno.payment.interfaces.PGWebReceptor
import br.com.velmeno.payment.model.DisplayMessage
import br.com.velmeno.payment.model.DisplayType
import br.com.velmeno.payment.pwdata.DATA_TYPED
import br.com.velmeno.payment.pwdata.PWDAT
import br.com.talrezo.pgweblib.entidades.GetData
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay

/**
 * Checks a typed value against what the library asked for: its length, its digits, its limits, a
 * date's form and a user's password. A refusal is shown before the value is asked again.
 */
class InputValidationImpl @Inject constructor() : InputValidation {

    @Inject lateinit var pgwebReceptor: PGWebReceptor
    @ApplicationContext @Inject lateinit var context: Context
    @Inject lateinit var passwordCheck: PasswordCheck

    override suspend fun validacaoGeral(getData: GetData, value: String): Boolean {
        // Only the digits feed the number and date checks, so separators are ignored there; for
        // example, "12/25" gives "1225".
        val digits = value.filter { it.isDigit() }
        // The first matching branch wins. An empty value allowed by aceitaNulo skips every later
        // check, and length is always tested before content.
        val error = when {
            value.isEmpty() && getData.aceitaNulo -> null
            value.length < getData.tamanhoMinimo -> getData.msgDadoMenor ?: context.getString(R.string.dado_curto)
            getData.tamanhoMaximo > 0 && value.length > getData.tamanhoMaximo ->
                getData.msgDadoMaior ?: context.getString(R.string.dado_longo)
            // When tiposEntradaPermitidos is 1, any non-digit refuses the value: "12a" has two
            // digits against a length of three.
            getData.tiposEntradaPermitidos == 1.toByte() && digits.length != value.length -> context.getString(R.string.dado_invalido)
            // A value with no digits counts as 0 for the limits. A valorMaximo of zero turns the
            // upper limit off.
            getData.valorMaximo > 0 && (digits.toLongOrNull() ?: 0) > getData.valorMaximo ->
                getData.msgDadoMaior ?: context.getString(R.string.dado_longo)
            (digits.toLongOrNull() ?: 0) < getData.valorMinimo -> getData.msgDadoMenor ?: context.getString(R.string.dado_curto)
            // For MMAA only the first two digits are checked, as a month. For DDMMAA they are
            // checked as day then month, so "311325" fails on month 13.
            getData.validacaoDado == DATA_TYPED.VALIDATION_MMAA.int && digits.take(2).toIntOrNull() !in 1..12 ->
                context.getString(R.string.dado_invalido)
            getData.validacaoDado == DATA_TYPED.VALIDATION_DDMMAA.int &&
                (digits.take(2).toIntOrNull() !in 1..31 || digits.drop(2).take(2).toIntOrNull() !in 1..12) ->
                context.getString(R.string.dado_invalido)
            getData.tipoDeDado == PWDAT.USERAUTH.byte && !passwordCheck.isValid(value) -> context.getString(R.string.senha_invalida)
            else -> null
        }
        error?.let {
            val refusal = DisplayMessage(it, type = DisplayType.FAIL, mainDelay = 1500)
            pgwebReceptor.onDisplayReceive(refusal)
            // Suspends for the message's own 1500 ms, so the function returns only after the
            // refusal has been on screen that long.
            delay(refusal.mainDelay)
        }
        return error == null
    }
}
