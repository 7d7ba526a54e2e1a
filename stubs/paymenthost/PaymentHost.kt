// Stand-in for the payment host, the authorisation server that the payment library
// (br.com.talrezo.pgweblib) talks to: a plain in-process host, reached by the address set in the
// library's settings. It approves or declines each request from the request's own data (amount,
// card number and expiry, PIN, the card's spent total) and numbers its transactions.
package paymenthost

import java.util.Calendar

class PaymentHost private constructor(val endereco: String) {

    class Resposta(val aprovada: Boolean, val mensagem: String, val nsu: String = "", val autorizacao: String = "")

    class Transacao(val nsu: String, val valor: Long, val pan: String, val autorizacao: String) {
        var confirmada = false
        var desfeita = false
        var cancelada = false
    }

    private val transacoes = LinkedHashMap<String, Transacao>()
    private val estabelecimentos = HashMap<String, String>()
    private var ultimoNsu = 0

    /** Sale of valor cents to the card; senha is the PIN when the card was read with one. */
    @Synchronized
    fun autoriza(valor: Long, pan: String, validade: String, senha: String?, agora: Calendar = Calendar.getInstance()): Resposta {
        if (valor <= 0 || valor > LIMITE_CARTAO) return Resposta(false, "VALOR INVALIDO")
        if (!luhn(pan)) return Resposta(false, "CARTAO INVALIDO")
        val mes = validade.take(2).toIntOrNull()
        val ano = validade.drop(2).toIntOrNull()
        if (mes == null || ano == null || mes !in 1..12) return Resposta(false, "VALIDADE INVALIDA")
        if ((2000 + ano) * 12 + mes < agora.get(Calendar.YEAR) * 12 + agora.get(Calendar.MONTH) + 1)
            return Resposta(false, "CARTAO VENCIDO")
        if (senha != null && (senha.length !in 4..12 || !senha.all { it.isDigit() }))
            return Resposta(false, "SENHA INVALIDA")
        val gasto = transacoes.values.filter { it.pan == pan && !it.desfeita && !it.cancelada }.sumOf { it.valor }
        if (gasto + valor > LIMITE_CARTAO) return Resposta(false, "SALDO INSUFICIENTE")
        val nsu = "%06d".format(++ultimoNsu)
        val autorizacao = "%06d".format((ultimoNsu * 7919L + pan.takeLast(4).toLong() * 31 + valor) % 1_000_000)
        transacoes[nsu] = Transacao(nsu, valor, pan, autorizacao)
        return Resposta(true, "TRANSACAO APROVADA", nsu, autorizacao)
    }

    /** Void of an approved sale: the NSU must name one, confirmed and not yet voided, of that amount. */
    @Synchronized
    fun cancela(nsuOriginal: String, valor: Long): Resposta {
        val original = transacoes[nsuOriginal.padStart(6, '0')]
        if (original == null || original.desfeita) return Resposta(false, "TRANSACAO NAO ENCONTRADA")
        if (original.cancelada) return Resposta(false, "TRANSACAO JA CANCELADA")
        if (original.valor != valor) return Resposta(false, "VALOR NAO CONFERE")
        original.cancelada = true
        val nsu = "%06d".format(++ultimoNsu)
        return Resposta(true, "CANCELAMENTO APROVADO", nsu, original.autorizacao)
    }

    /** Confirms a transaction, or undoes it, which frees what it took from the card. */
    @Synchronized
    fun confirma(nsu: String, confirmar: Boolean): Boolean {
        val transacao = transacoes[nsu] ?: return false
        if (confirmar) transacao.confirmada = true else if (!transacao.confirmada) transacao.desfeita = true
        return true
    }

    /** Registers the terminal's point of capture for the merchant's CNPJ or CPF. */
    @Synchronized
    fun instala(cnpjCpf: String, pontoDeCaptura: String): Resposta {
        if (cnpjCpf.length !in 11..14 || !cnpjCpf.all { it.isDigit() }) return Resposta(false, "CNPJ/CPF INVALIDO")
        if (pontoDeCaptura.isEmpty()) return Resposta(false, "PONTO DE CAPTURA INVALIDO")
        estabelecimentos[pontoDeCaptura] = cnpjCpf
        return Resposta(true, "INSTALACAO REALIZADA", "%06d".format(++ultimoNsu))
    }

    @Synchronized
    fun aprovadas(): List<Transacao> = transacoes.values.filter { !it.desfeita && !it.cancelada }

    companion object {
        const val LIMITE_CARTAO = 500_000L

        private val hosts = HashMap<String, PaymentHost>()

        /** The host serving that address, or null when nothing serves it on this machine. */
        @Synchronized
        fun conecta(endereco: String): PaymentHost? {
            if (endereco.substringBefore(':') != "localhost" || endereco.substringAfter(':', "").toIntOrNull() == null) return null
            return hosts.getOrPut(endereco) { PaymentHost(endereco) }
        }

        fun luhn(pan: String): Boolean {
            if (pan.length !in 12..19 || !pan.all { it.isDigit() }) return false
            val soma = pan.reversed().mapIndexed { i, c ->
                val d = c - '0'
                if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
            }.sum()
            return soma % 10 == 0
        }
    }
}
