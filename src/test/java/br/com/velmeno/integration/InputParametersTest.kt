/*
 * Checks how InputParameters turns an automation request, made of EntradaTransacao plus
 * DadosAutomacao, into the payment library's parameter map. It covers a sale, a void with its
 * original transaction, and requests whose amounts are not plain digits. The helper re-keys the
 * map by PWINFO so that assertions can name parameters.
 */
package br.com.velmeno.integration

import br.com.velmeno.integration.domain.InputParameters
import br.com.velmeno.payment.pwdata.PWINFO
import br.com.talrezo.interfaceautomacao.Cartoes
import br.com.talrezo.interfaceautomacao.DadosAutomacao
import br.com.talrezo.interfaceautomacao.EntradaTransacao
import br.com.talrezo.interfaceautomacao.Operacoes
import java.text.SimpleDateFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An automation app's request as the payment library's parameters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InputParametersTest {
    /**
     * The two true flags (troco and desconto) are the change and discount capabilities counted
     * into AUTCAP below.
     */
    private val dados = DadosAutomacao("Caixa", "1.0", "Loja", troco = true, desconto = true)

    /**
     * The !! makes the helper fail on a null map; the tests that expect no map call obtemMap
     * directly.
     */
    private fun map(entrada: EntradaTransacao) = InputParameters(entrada, dados).obtemMap()!!.mapKeys { PWINFO.of(it.key) }

    @Test
    fun saleMapsAmountCardTypeAndCapabilities() {
        val entrada = EntradaTransacao(Operacoes.VENDA, "42").apply {
            valorTotal = "1234"
            taxaServico = "100"
            numeroParcelas = 3
            tipoCartao = Cartoes.CARTAO_CREDITO
            codigoMoeda = "986"
        }
        val map = map(entrada)
        assertEquals("1234", map[PWINFO.TOTAMNT])
        // The currency exponent is 2, so "1234" stands for 12.34 in the currency's units.
        assertEquals("2", map[PWINFO.CURREXP])
        assertEquals("986", map[PWINFO.CURRENCY])
        assertEquals("100", map[PWINFO.TIPAMOUNT])
        assertEquals("3", map[PWINFO.INSTALLMENTS])
        // CREDIT card type is sent as "1".
        assertEquals("1", map[PWINFO.CARDTYPE])
        assertEquals("Caixa", map[PWINFO.AUTNAME])
        // change and discount (5 + 2), POS Android (64), 256 and 1024
        assertEquals("1351", map[PWINFO.AUTCAP])
        // Parameters the request leaves unset must be absent, not present with empty values.
        assertFalse(map.containsKey(PWINFO.AUTHSYST))
        assertFalse(map.containsKey(PWINFO.BOARDINGTAX))
    }

    @Test
    fun voidCarriesTheOriginalTransaction() {
        val entrada = EntradaTransacao(Operacoes.CANCELAMENTO, "43").apply {
            valorTotal = "1234"
            nsuTransacaoOriginal = "000007"
            // The original date and time is parsed from a ddMMyyHHmmss string. Its date part comes
            // back below as ddMMyy.
            dataHoraTransacaoOriginal = SimpleDateFormat("ddMMyyHHmmss").parse("150126000000")
        }
        val map = map(entrada)
        assertEquals("1234", map[PWINFO.TRNORIGAMNT])
        assertEquals("000007", map[PWINFO.TRNORIGNSU])
        assertEquals("150126", map[PWINFO.TRNORIGDATE])
        // midnight counts as no time given
        assertFalse(map.containsKey(PWINFO.TRNORIGTIME))
    }

    @Test
    fun nonNumericTotalGivesNoMap() {
        // A comma makes the total non-numeric, so no map is built at all.
        assertNull(InputParameters(EntradaTransacao(Operacoes.VENDA, "44").apply { valorTotal = "12,34" }, dados).obtemMap())
    }

    @Test
    fun nonNumericFeeGivesNoMap() {
        // The same holds for the service fee, even with a valid total.
        assertNull(InputParameters(EntradaTransacao(Operacoes.VENDA, "45").apply { valorTotal = "1234"; taxaServico = "1,00" }, dados).obtemMap())
    }
}
