/*
 * Builds one JSON object from the automation output plus two values read from the payment library,
 * and hands it to a callback instead of returning it. The two library values are read when
 * formatPGWeb is called, not taken from saidaTransacao.
 */
package br.com.velmeno.controlpay.domain

import br.com.velmeno.payment.pwdata.PWINFO
import br.com.talrezo.interfaceautomacao.SaidaTransacao
import br.com.talrezo.pgweblib.PGWebLib
import com.google.gson.Gson

/**
 * Writes a sale or void's outcome as the ControlPay cloud records a payment: the automation
 * output with the library's own results of that transaction (the card and the acquirer).
 */
class ControlPaySaidaTransacaoFormatter(private val pgweb: PGWebLib) {

    fun formatPGWeb(saidaTransacao: SaidaTransacao, onFormatted: (String) -> Unit) {
        // A linked map keeps keys in the written order, so the JSON lists them the same way.
        // comprovante joins the receipt lines with newlines.
        val fields = linkedMapOf(
            "operacao" to saidaTransacao.obtemOperacao()?.name,
            "resultado" to saidaTransacao.obtemResultadoTransacao(),
            "mensagem" to saidaTransacao.obtemMensagemResultado(),
            "valor" to saidaTransacao.obtemValorTotal(),
            "nsu" to saidaTransacao.obtemNsuHost(),
            "autorizacao" to saidaTransacao.obtemCodigoAutorizacao(),
            "cartao" to pgweb.getResult(PWINFO.CARDPARCPAN.short),
            "adquirente" to pgweb.getResult(PWINFO.AUTHSYST.short),
            "comprovante" to saidaTransacao.obtemComprovanteCompleto()?.joinToString("\n"),
        )
        // Null entries are filtered out first, so a missing value drops its key. An output with
        // only operacao set gives a one-key object rather than nine keys mostly null.
        onFormatted(Gson().toJson(fields.filterValues { it != null }))
    }
}
