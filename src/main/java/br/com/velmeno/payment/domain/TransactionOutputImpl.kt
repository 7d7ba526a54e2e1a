/*
 * Builds the SaidaTransacao for the automation interface from the library's last results, read
 * through PGWebLib, plus TransactionConfirm's pending flag; both injected fields must be set
 * before the first call.
 */
package br.com.velmeno.payment.domain

import br.com.velmeno.payment.interfaces.TransactionConfirm
import br.com.velmeno.payment.interfaces.TransactionOutput
import br.com.velmeno.payment.pwdata.PWINFO
import br.com.velmeno.payment.pwdata.PWOPER
import br.com.talrezo.interfaceautomacao.Operacoes
import br.com.talrezo.interfaceautomacao.SaidaTransacao
import br.com.talrezo.pgweblib.PGWebLib
import javax.inject.Inject

/** The automation interface's view of the library's last transaction. */
class TransactionOutputImpl @Inject constructor() : TransactionOutput {

    @Inject lateinit var pgweb: PGWebLib
    @Inject lateinit var transactionConfirm: TransactionConfirm

    override fun getSaidaTransacao(iRet: Int, message: String?, isMenuAdm: Boolean): SaidaTransacao {
        // The code arrives as text: "21" maps to SALE, while text that is not a byte, such as
        // "300", gives null.
        val operation = pgweb.getResult(PWINFO.OPERATION.short)?.toByteOrNull()?.let { PWOPER.of(it) }
        val operacao = when {
            isMenuAdm -> Operacoes.ADMINISTRATIVA
            operation == PWOPER.SALE -> Operacoes.VENDA
            operation == PWOPER.CASHWDRWL -> Operacoes.SAQUE
            operation == PWOPER.SALEVOID -> Operacoes.CANCELAMENTO
            operation == PWOPER.MAINTENANCE -> Operacoes.MANUTENCAO
            // isMenuAdm wins over every case; an unreadable or unknown code gives null, and known
            // codes without a case of their own, such as ADMIN, become ADMINISTRATIVA.
            operation == null -> null
            else -> Operacoes.ADMINISTRATIVA
        }
        // One request number fills both nsuHost and the confirmation identifier.
        val nsu = pgweb.getResult(PWINFO.REQNUM.short)
        return SaidaTransacao(
            operacao, iRet, message,
            valorTotal = pgweb.getResult(PWINFO.TOTAMNT.short),
            nsuHost = nsu,
            codigoAutorizacao = pgweb.getResult(PWINFO.AUTHCODE.short),
            identificadorConfirmacaoTransacao = nsu,
            informacaoConfirmacao = transactionConfirm.isPendingConfirmation(),
            comprovanteCompleto = pgweb.getResult(PWINFO.RCPTFULL.short)?.split("\n"),
        )
    }
}
