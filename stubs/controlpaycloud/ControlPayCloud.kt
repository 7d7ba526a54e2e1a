// Stand-in for the ControlPay cloud, the server that the app's ControlPay client
// (br.com.velmeno.controlpay.domain.SDKControlPayImpl) talks to: a plain server run in the same
// process, on a loopback port, reached at the address in the app's settings. It keeps people,
// their virtual terminals, the sales' payments and the print intents, and answers each request
// from them. Its portal side (cadastra*, novaVenda, solicitaCancelamento, novaIntencaoImpressao)
// is what the merchant's web portal does: it is called by whoever runs the stand-in.
package controlpaycloud

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.crypto.Cipher

class ControlPayCloud private constructor(private val server: HttpServer) {

    class Status(val id: Int, val nome: String)
    class Forma(val id: Int, val nome: String)
    class Pessoa(val id: Int, val nome: String, @Transient val usuario: String = "", @Transient val senha: String = "")
    class Terminal(val id: Int, val nome: String, val cnpjCpf: String, val pontoCaptura: String, val servidor: String,
                   val transacaoAutomatica: Boolean, @Transient val pessoaId: Int = 0)
    class IntencaoVenda(val id: Int, val data: String, val valorOriginalFormat: String, val valorFinalFormat: String,
                        val formaPagamento: Forma, val quantidadeParcelas: Int, var intencaoVendaStatus: Status?)
    class Pagamento(val id: Int, val intencaoVenda: IntencaoVenda, var pagamentoExternoStatus: Status, val adquirente: String?,
                    val finType: Int?, @Transient val terminalId: Int = 0) {
        @Transient var transacao: String? = null
    }
    class IntencaoImpressao(val id: Int, val data: String, val conteudo: String, @Transient val pessoaId: Int = 0)

    private val gson = Gson()
    private val chaves = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val prefixosUsados = HashSet<String>()
    private val sessoes = HashMap<String, Int>()
    private val pessoas = ArrayList<Pessoa>()
    private val terminais = ArrayList<Terminal>()
    val pagamentos = ArrayList<Pagamento>()
    private val impressoes = ArrayList<IntencaoImpressao>()
    private var ultimoId = 0

    val endereco get() = "localhost:${server.address.port}"

    init {
        server.createContext("/") { troca -> synchronized(this) { responde(troca) } }
        server.start()
    }

    fun para() = server.stop(0)

    @Synchronized
    fun cadastraPessoa(usuario: String, senha: String, nome: String) = Pessoa(++ultimoId, nome, usuario, senha).also { pessoas += it }.id

    @Synchronized
    fun cadastraTerminal(pessoaId: Int, cnpjCpf: String, pontoCaptura: String, servidor: String, automatico: Boolean) =
        Terminal(++ultimoId, "TERMINAL $pontoCaptura", cnpjCpf, pontoCaptura, servidor, automatico, pessoaId).also { terminais += it }.id

    /** A sale of centavos to be paid on the terminal; its payment waits there (status 5). */
    @Synchronized
    fun novaVenda(terminalId: Int, centavos: Long, formaPagamentoId: Int, parcelas: Int = 1, finType: Int? = null, adquirente: String? = null): Int {
        val venda = IntencaoVenda(++ultimoId, SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date()), reais(centavos), reais(centavos),
            Forma(formaPagamentoId, FORMAS[formaPagamentoId] ?: "OUTRA"), parcelas, Status(1, "PENDENTE"))
        return Pagamento(++ultimoId, venda, PENDENTE, adquirente, finType, terminalId).also { pagamentos += it }.id
    }

    /** The merchant voids a paid sale: a new payment asks the terminal to undo it (its sale in status 18). */
    @Synchronized
    fun solicitaCancelamento(pagamentoId: Int): Int {
        val pago = pagamento(pagamentoId)
        pago.intencaoVenda.intencaoVendaStatus = Status(18, "CANCELAMENTO SOLICITADO")
        return Pagamento(++ultimoId, pago.intencaoVenda, PENDENTE, pago.adquirente, pago.finType, pago.terminalId).also { pagamentos += it }.id
    }

    /** Something to print for that person, sent at dataHora (dd/MM/yyyy HH:mm). */
    @Synchronized
    fun novaIntencaoImpressao(pessoaId: Int, dataHora: String, conteudo: String) =
        IntencaoImpressao(++ultimoId, dataHora, conteudo, pessoaId).also { impressoes += it }.id

    @Synchronized
    fun pagamento(id: Int) = pagamentos.first { it.id == id }

    private fun responde(troca: HttpExchange) {
        val caminho = troca.requestURI.path.trim('/')
        val corpo = JsonParser.parseString(troca.requestBody.bufferedReader().readText()) as? JsonObject ?: JsonObject()
        val pessoaId = sessoes[troca.requestHeaders.getFirst("Authorization")]
        val (codigo, resposta) = runCatching {
            if (pessoaId == null && !caminho.startsWith("Login/")) 401 to erro("Sessão inválida") else atende(caminho, corpo, pessoaId)
        }.getOrElse { 400 to erro("Requisição inválida: ${it.message}") }
        val bytes = gson.toJson(resposta).toByteArray()
        troca.sendResponseHeaders(codigo, bytes.size.toLong())
        troca.responseBody.use { it.write(bytes) }
    }

    private fun atende(caminho: String, corpo: JsonObject, pessoaId: Int?): Pair<Int, Any> {
        fun int(nome: String) = corpo.get(nome).asInt
        fun daPessoa(id: Int) = pagamentos.firstOrNull { it.id == id && it.terminalId in terminais.filter { t -> t.pessoaId == pessoaId }.map { t -> t.id } }
        return when (caminho) {
            "Login/ChavePublica" -> 200 to mapOf("chave" to Base64.getEncoder().encodeToString(chaves.public.encoded))
            "Login/Login" -> {
                val claro = Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
                    init(Cipher.DECRYPT_MODE, chaves.private)
                    String(doFinal(Base64.getDecoder().decode(corpo.get("senha").asString)))
                }
                val pessoa = pessoas.firstOrNull { it.usuario == corpo.get("usuario").asString && it.senha == claro.drop(PREFIXO) }
                when {
                    claro.length < PREFIXO || !prefixosUsados.add(claro.take(PREFIXO)) -> 401 to erro("Login repetido")
                    pessoa == null -> 401 to erro("Usuário ou senha inválidos")
                    else -> 200 to mapOf("pessoa" to pessoa, "chave" to UUID.randomUUID().toString().also { sessoes[it] = pessoa.id })
                }
            }
            "Login/Logout" -> 200 to mapOf("removida" to (sessoes.remove(corpo.get("chave").asString) != null))
            "TerminalVirtual/GetByPessoa" -> terminais.firstOrNull { it.pessoaId == int("pessoaId") && it.pessoaId == pessoaId }
                ?.let { 200 to it } ?: (404 to erro("Nenhum terminal virtual para esta pessoa"))
            "PagamentoExterno/GetByTerminal" -> 200 to mapOf(
                "data" to SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSSS", Locale.US).format(Date()),
                "pagamentosExternos" to pagamentos.filter {
                    it.terminalId == int("terminalId") && daPessoa(it.id) != null && it.pagamentoExternoStatus.id in listOf(PENDENTE.id, EM_OPERACAO.id)
                },
            )
            "PagamentoExterno/GetById" -> daPessoa(int("id"))?.let { 200 to mapOf("pagamentoExterno" to it) } ?: (404 to erro("Pagamento não encontrado"))
            "PagamentoExterno/IniciarOperacao" -> muda(daPessoa(int("id")), PENDENTE, EM_OPERACAO)
            "PagamentoExterno/Finalizar" -> {
                val aprovado = int("resultado") == 0
                val pagamento = daPessoa(int("id"))
                muda(pagamento, EM_OPERACAO, if (aprovado) PAGO else NAO_REALIZADO).also {
                    if (it.first == 200) {
                        pagamento!!.transacao = corpo.get("transacao")?.takeUnless { t -> t.isJsonNull }?.asString
                        val venda = pagamento.intencaoVenda
                        if (aprovado) venda.intencaoVendaStatus = if (venda.intencaoVendaStatus?.id == 18) Status(19, "CANCELADO") else Status(10, "CREDITADO")
                    }
                }
            }
            "PagamentoExterno/FinalizarEmOperacao" -> muda(daPessoa(int("id")), EM_OPERACAO, NAO_REALIZADO)
            "IntencaoImpressao/GetByFiltrosFormatted" -> {
                val formato = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US)
                val inicio = formato.parse(corpo.get("dateTimeStart").asString)!!
                val fim = formato.parse(corpo.get("dateTimeEnd").asString)!!
                val ids = corpo.getAsJsonArray("idAvaliadores").map { it.asInt }
                200 to mapOf("intencoesImpressoes" to impressoes.filter {
                    it.pessoaId in ids && it.pessoaId == pessoaId && formato.parse(it.data)!!.let { d -> !d.before(inicio) && !d.after(fim) }
                })
            }
            else -> 404 to erro("Recurso não encontrado: $caminho")
        }
    }

    private fun muda(pagamento: Pagamento?, de: Status, para: Status): Pair<Int, Any> = when {
        pagamento == null -> 404 to erro("Pagamento não encontrado")
        pagamento.pagamentoExternoStatus.id != de.id -> 409 to erro("Pagamento ${pagamento.pagamentoExternoStatus.nome}")
        else -> {
            pagamento.pagamentoExternoStatus = para
            200 to mapOf("pagamentoExterno" to pagamento)
        }
    }

    private fun erro(mensagem: String) = mapOf("message" to mensagem)

    private fun reais(centavos: Long) = "R$ %d,%02d".format(centavos / 100, centavos % 100)

    companion object {
        const val PREFIXO = 16
        val PENDENTE = Status(5, "PENDENTE")
        val EM_OPERACAO = Status(10, "EM OPERACAO")
        val PAGO = Status(15, "PAGO")
        val NAO_REALIZADO = Status(20, "NAO REALIZADO")
        val FORMAS = mapOf(21 to "CARTAO DE CREDITO", 22 to "CARTAO DE DEBITO", 23 to "VOUCHER")

        /** A new cloud on that loopback port (by default a free one). */
        fun inicia(porta: Int = 0) = ControlPayCloud(HttpServer.create(InetSocketAddress("localhost", porta), 0))
    }
}
