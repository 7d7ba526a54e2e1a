// Stand-in for the payment host, the authorisation server that the payment library
// (br.com.talrezo.pgweblib) talks to: a plain in-process host, reached by the address set in the
// library's settings. It approves or declines each request from the request's own data (amount,
// card number and expiry, the PIN block, the card's spent total) and numbers its transactions.
// PINs are checked as an issuer does: the PIN block is deciphered under the working key the host
// gave out (itself under the terminal's master key, injected into the host and the pinpad alike)
// and compared with the card's natural PIN, derived from its number under the master key.
package paymenthost

import java.security.SecureRandom
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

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
    private var chaveMestra: ByteArray? = null
    private var chaveTrabalho: ByteArray? = null

    /** Key injection: the terminal's master key, the one loaded into its pinpad. */
    @Synchronized
    fun informaChaveMestra(chave: ByteArray) {
        chaveMestra = chave.copyOf()
        chaveTrabalho = null
    }

    /** A new working key for the terminal's PIN entry, enciphered under its master key, in hex; null without one. */
    @Synchronized
    fun novaChaveTrabalho(): String? {
        val mestra = chaveMestra ?: return null
        val chave = ByteArray(16).also { SecureRandom().nextBytes(it) }
        chaveTrabalho = chave
        return hex(tdes(Cipher.ENCRYPT_MODE, mestra, chave))
    }

    /** The card's natural PIN: four decimalised digits of its number enciphered under the master key. */
    @Synchronized
    fun pinDoCartao(pan: String): String? {
        val mestra = chaveMestra ?: return null
        val bloco = tdes(Cipher.ENCRYPT_MODE, mestra, bytes(pan.takeLast(16).padStart(16, '0')))
        return hex(bloco).take(4).map { if (it.isDigit()) it else '0' + (it - 'A') }.joinToString("")
    }

    /** The PIN in an ISO format 0 block enciphered under the working key; null when it can't be read. */
    private fun pinDoBloco(blocoPin: String, pan: String): String? {
        val chave = chaveTrabalho ?: return null
        val claro = runCatching { tdes(Cipher.DECRYPT_MODE, chave, bytes(blocoPin)) }.getOrNull() ?: return null
        val panBloco = bytes("0000" + pan.dropLast(1).takeLast(12))
        val iso = hex(ByteArray(8) { (claro[it].toInt() xor panBloco[it].toInt()).toByte() })
        val tamanho = iso.substring(0, 2).toIntOrNull() ?: return null
        if (tamanho !in 4..12) return null
        return iso.substring(2, 2 + tamanho).takeIf { pin -> pin.all { it.isDigit() } }
    }

    /** Sale of valor cents to the card; blocoPin is its PIN block when the card was read on the pinpad. */
    @Synchronized
    fun autoriza(valor: Long, pan: String, validade: String, blocoPin: String?, agora: Calendar = Calendar.getInstance()): Resposta {
        if (valor <= 0 || valor > LIMITE_CARTAO) return Resposta(false, "VALOR INVALIDO")
        if (!luhn(pan)) return Resposta(false, "CARTAO INVALIDO")
        val mes = validade.take(2).toIntOrNull()
        val ano = validade.drop(2).toIntOrNull()
        if (mes == null || ano == null || mes !in 1..12) return Resposta(false, "VALIDADE INVALIDA")
        if ((2000 + ano) * 12 + mes < agora.get(Calendar.YEAR) * 12 + agora.get(Calendar.MONTH) + 1)
            return Resposta(false, "CARTAO VENCIDO")
        if (blocoPin != null && (pinDoBloco(blocoPin, pan) ?: "") != pinDoCartao(pan))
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

        private fun tdes(modo: Int, chave: ByteArray, dados: ByteArray): ByteArray =
            Cipher.getInstance("DESede/ECB/NoPadding").run {
                init(modo, SecretKeySpec(chave.copyOf(16) + chave.copyOf(8), "DESede"))
                doFinal(dados)
            }

        private fun hex(dados: ByteArray) = dados.joinToString("") { "%02X".format(it) }

        private fun bytes(hex: String) = ByteArray(hex.length / 2) { hex.substring(2 * it, 2 * it + 2).toInt(16).toByte() }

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
