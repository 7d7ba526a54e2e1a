// Stand-in for the payment library (br.com.talrezo.pgweblib), outside code that can't be had: a
// small working replacement with the calls the app makes. It runs a transaction by asking the app
// for the data it needs (GetData through the TransactionListener), reading the card and PIN
// (Sessao, through the pinpad library or a card number typed on the terminal), sending the
// authorisation to the payment host (paymenthost.PaymentHost, at the address in its settings) and
// handing back its answer, receipts and results through getResult.
package br.com.talrezo.pgweblib

import android.content.Context
import br.com.talrezo.pgweblib.entidades.ConfigListener
import br.com.talrezo.pgweblib.entidades.GetData
import br.com.talrezo.pgweblib.entidades.PinpadListener
import br.com.talrezo.pgweblib.entidades.TesteHardwareListener
import br.com.talrezo.pgweblib.entidades.TransactionListener
import paymenthost.PaymentHost
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PGWebLib(private val context: Context) : Resultados() {

    /** Told of the library's card events; the library keeps it for the session. */
    interface CardEventListener

    interface TestKeyListener {
        fun teclaPressionada(tecla: String)
        fun testeFinalizado(retorno: Int, mensagem: String)
    }

    class Operacao(val operacao: Byte, val valor: String, val paymentMode: Int)

    class MerchantInfo(val namePdc: String?, val cnpjCpf: String?, val isAutoatendimento: Boolean)

    private val prefs = context.getSharedPreferences("pgweblib", Context.MODE_PRIVATE)
    private val parametros = HashMap<Short, String>()
    private var operacao: Byte? = null
    private var transactionListener: TransactionListener? = null
    private var configListener: ConfigListener? = null
    private var hardwareTestListener: TesteHardwareListener? = null

    fun init(
        transactionListener: TransactionListener, pinpadListener: PinpadListener, cardEventListener: CardEventListener?,
        configListener: ConfigListener, hardwareTestListener: TesteHardwareListener, modoAutomacao: Boolean, diretorio: String,
    ): Int {
        this.transactionListener = transactionListener
        this.configListener = configListener
        this.hardwareTestListener = hardwareTestListener
        Sessao.inicia(pinpadListener)
        log("init automacao=$modoAutomacao")
        return OK
    }

    fun configPwCliCapAutoInstall(autoInstall: Boolean) {
        prefs.edit().putBoolean("autoInstall", autoInstall).apply()
    }

    /** A new platform listener, after a network change; reconfigura logs the platform's state at once. */
    fun setConfigListener(configListener: ConfigListener, reconfigura: Boolean) {
        this.configListener = configListener
        if (reconfigura) informaPlataforma()
    }

    fun newTransaction(oper: Byte): Int {
        if (transactionListener == null) return DLLNOTINIT
        if (Codigos.operacoesAdmin.none { it.first == oper } && oper != SALE && oper != CASHWDRWL) return INVPARAM
        parametros.clear()
        resultados.clear()
        operacao = oper
        resultados[Codigos.OPERATION] = oper.toString()
        return OK
    }

    fun addParameters(params: Map<Short, String>): Int {
        if (operacao == null) return TRNNOTINIT
        parametros.putAll(params)
        return OK
    }

    fun getOperations(tipo: Byte): List<Operacao> = when (tipo) {
        TIPO_ADMIN -> Codigos.operacoesAdmin.map { Operacao(it.first, it.second, 0) }
        TIPO_VENDA -> listOf(Operacao(SALE, "VENDA", 1))
        else -> emptyList()
    }

    fun getMerchantInfo(): MerchantInfo? = prefs.getString("pontoDeCaptura", null)?.let {
        MerchantInfo(prefs.getString("nome", null), prefs.getString("cnpjCpf", null), false)
    }

    /** The NSU of the last transaction still waiting for its confirmation, if any. */
    fun transacaoPendente(): String? = prefs.getString("pendente", null)

    /** Confirms (status CNF_*) or undoes the pending transaction that identificador names, or the last one. */
    fun confirmaTransacao(status: Int, identificador: String?): Int {
        val pendente = transacaoPendente() ?: return OK
        if (identificador != null && identificador != pendente) return INVPARAM
        host()?.confirma(pendente, status == CNF_AUTO || status == CNF_MANU_AUT) ?: return HOSTERROR
        prefs.edit().remove("pendente").apply()
        log("confirmacao $pendente status=$status")
        return OK
    }

    fun removeCard(): Int = Sessao.removeCartao()

    fun abort() = Sessao.aborta()

    /** Reports each key pressed on the pinpad, on its own thread, until none comes in time. */
    fun testKey(listener: TestKeyListener) {
        Thread {
            val ret = Sessao.testeTeclas(listener::teclaPressionada)
            listener.testeFinalizado(ret, if (ret == OK) "TESTE FINALIZADO" else Sessao.mensagemErro(ret))
        }.start()
    }

    /** Runs the transaction opened by newTransaction; its end comes through transacaoFinalizada. */
    fun executeTransaction(): Int {
        val oper = operacao ?: return TRNNOTINIT
        val ret = runCatching {
            when (oper) {
                SALE, CASHWDRWL -> venda()
                SALEVOID -> cancelamento()
                INSTALL -> instalacao()
                CONFIG -> configuracao()
                VERSION -> fim(OK, "VERSAO $VERSAO")
                REPRINT -> reimpressao()
                RPTTRUNC, RPTDETAIL, RPTSUMMARY -> relatorio()
                MAINTENANCE -> manutencao()
                else -> fim(INVPARAM, "OPERACAO NAO SUPORTADA")
            }
        }.getOrElse { fim(INTERNAL, "ERRO INTERNO: ${it.message}") }
        operacao = null
        transactionListener?.transacaoFinalizada(ret)
        return ret
    }

    private fun venda(): Int {
        pergunta(dado(Codigos.TOTAMNT, "VALOR DA VENDA", 1, 10, tipos = 1)).let { if (it != OK) return it }
        val valor = parametros[Codigos.TOTAMNT]?.toLongOrNull() ?: return fim(INVPARAM, "VALOR INVALIDO")
        val cartao = leCartao(valor).let { if (it is Int) return it else it as Sessao.Cartao }
        val host = host() ?: return fim(HOSTERROR, "HOST INACESSIVEL")
        informaPlataforma()
        val resposta = host.autoriza(valor, cartao.pan, cartao.validade, cartao.blocoPin)
        resultados[Codigos.TOTAMNT] = valor.toString()
        resultados[Codigos.CARDPARCPAN] = cartao.pan.take(6) + "*".repeat(cartao.pan.length - 10) + cartao.pan.takeLast(4)
        resultados[Codigos.CARDENTMODE] = cartao.modoEntrada.toString()
        if (!resposta.aprovada) return fim(FROMHOST, resposta.mensagem)
        aprovada(resposta, "VENDA", valor, resultados[Codigos.CARDPARCPAN])
        return OK
    }

    private fun cancelamento(): Int {
        pergunta(
            dado(Codigos.TRNORIGNSU, "NSU DA TRANSACAO ORIGINAL", 1, 6, tipos = 1),
            dado(Codigos.TRNORIGAMNT, "VALOR DA TRANSACAO ORIGINAL", 1, 10, tipos = 1),
        ).let { if (it != OK) return it }
        val valor = parametros[Codigos.TRNORIGAMNT]?.toLongOrNull() ?: return fim(INVPARAM, "VALOR INVALIDO")
        val host = host() ?: return fim(HOSTERROR, "HOST INACESSIVEL")
        val resposta = host.cancela(parametros[Codigos.TRNORIGNSU].orEmpty(), valor)
        resultados[Codigos.TOTAMNT] = valor.toString()
        if (!resposta.aprovada) return fim(FROMHOST, resposta.mensagem)
        aprovada(resposta, "CANCELAMENTO", valor, null)
        return OK
    }

    private fun instalacao(): Int {
        pergunta(
            dado(Codigos.MERCHCNPJCPF, "CNPJ/CPF DO ESTABELECIMENTO", 11, 14, tipos = 1),
            dado(Codigos.POSID, "PONTO DE CAPTURA", 1, 10, tipos = 1),
            dado(Codigos.DESTTCPIP, "ENDERECO DO SERVIDOR", 1, 60, tipos = 7, inicial = prefs.getString("endereco", "")),
        ).let { if (it != OK) return it }
        prefs.edit().putString("endereco", parametros[Codigos.DESTTCPIP]).apply()
        val host = host() ?: return fim(HOSTERROR, "HOST INACESSIVEL")
        val cnpj = parametros[Codigos.MERCHCNPJCPF].orEmpty()
        val resposta = host.instala(cnpj, parametros[Codigos.POSID].orEmpty())
        if (!resposta.aprovada) return fim(FROMHOST, resposta.mensagem)
        prefs.edit().putString("pontoDeCaptura", parametros[Codigos.POSID]).putString("cnpjCpf", cnpj)
            .putString("nome", "ESTABELECIMENTO $cnpj").apply()
        return fim(OK, resposta.mensagem)
    }

    private fun configuracao(): Int {
        pergunta(dado(Codigos.DESTTCPIP, "ENDERECO DO SERVIDOR", 1, 60, tipos = 7, inicial = prefs.getString("endereco", "")))
            .let { if (it != OK) return it }
        prefs.edit().putString("endereco", parametros[Codigos.DESTTCPIP]).apply()
        return fim(if (host() != null) OK else HOSTERROR, if (host() != null) "CONFIGURACAO REALIZADA" else "HOST INACESSIVEL")
    }

    private fun reimpressao(): Int {
        val ultimo = prefs.getString("ultimoComprovante", null) ?: return fim(NODATA, "NAO HA COMPROVANTE")
        comprovantes(ultimo.split("\n"))
        return fim(OK, "REIMPRESSAO")
    }

    private fun relatorio(): Int {
        val host = host() ?: return fim(HOSTERROR, "HOST INACESSIVEL")
        val aprovadas = host.aprovadas()
        val linhas = mutableListOf("RELATORIO DE VENDAS", dataHora())
        parametros[Codigos.TRNORIGDATE]?.let { linhas += "PERIODO: $it ${parametros[Codigos.HORAINICIAL]} A ${parametros[Codigos.HORAFINAL]}" }
        if (operacao == RPTDETAIL) aprovadas.forEach { linhas += "NSU ${it.nsu}  ${reais(it.valor)}" }
        linhas += "QUANTIDADE: ${aprovadas.size}"
        linhas += "TOTAL: ${reais(aprovadas.sumOf { it.valor })}"
        comprovantes(linhas)
        return fim(OK, "RELATORIO EMITIDO")
    }

    /** Runs the terminal's hardware tests one by one; the report lists those that failed. */
    private fun manutencao(): Int {
        val listener = hardwareTestListener ?: return fim(DLLNOTINIT, "TESTE DE HARDWARE INDISPONIVEL")
        val falhas = (0 until TESTES_HARDWARE).filter { listener.testeHardware(it, "") != "0" }
        comprovantes(listOf("TESTE DE HARDWARE", dataHora()) + falhas.map { "FALHA NO TESTE ${it + 1}" } +
            "TESTES: $TESTES_HARDWARE  FALHAS: ${falhas.size}")
        return fim(OK, if (falhas.isEmpty()) "TESTE DE HARDWARE APROVADO" else "TESTE DE HARDWARE COM ${falhas.size} FALHA(S)")
    }

    private fun aprovada(resposta: PaymentHost.Resposta, titulo: String, valor: Long, cartao: String?) {
        resultados[Codigos.REQNUM] = resposta.nsu
        resultados[Codigos.AUTHCODE] = resposta.autorizacao
        resultados[Codigos.CNFREQ] = "1"
        prefs.edit().putString("pendente", resposta.nsu).apply()
        val linhas = listOfNotNull(
            "COMPROVANTE DE $titulo",
            getMerchantInfo()?.namePdc,
            dataHora(),
            cartao?.let { "CARTAO: $it" },
            "VALOR: ${reais(valor)}",
            "NSU: ${resposta.nsu}  AUT: ${resposta.autorizacao}",
            resposta.mensagem,
        )
        comprovantes(linhas)
        prefs.edit().putString("ultimoComprovante", linhas.joinToString("\n")).apply()
        fim(OK, resposta.mensagem)
    }

    private fun comprovantes(linhas: List<String>) {
        resultados[Codigos.RCPTFULL] = linhas.joinToString("\n")
        resultados[Codigos.RCPTMERCH] = (listOf("VIA ESTABELECIMENTO") + linhas).joinToString("\n")
        resultados[Codigos.RCPTCHOLDER] = (listOf("VIA CLIENTE") + linhas).joinToString("\n")
    }

    private fun fim(retorno: Int, mensagem: String): Int {
        resultados[Codigos.RESULTMSG] = mensagem
        log("operacao=$operacao retorno=$retorno $mensagem")
        return retorno
    }

    /** Reads the card on the pinpad, or the number typed on the terminal, and its PIN or expiry. */
    private fun leCartao(valor: Long): Any {
        pergunta(GetData().apply { identificador = Codigos.CARDFULLPAN.toInt(); tipoDeDado = CARDINF; tipoEntradaCartao = 3 })
            .let { if (it != OK) return it }
        val cartao = Sessao.leCartao(valor) ?: return fim(Sessao.ultimoErro, Sessao.mensagemErro(Sessao.ultimoErro))
        if (cartao.digitado) {
            pergunta(dado(Codigos.CARDEXPDATE, "VALIDADE DO CARTAO (MMAA)", 4, 4, tipos = 1).apply { validacaoDado = 1 })
                .let { if (it != OK) return it }
            cartao.validade = parametros[Codigos.CARDEXPDATE].orEmpty()
        } else {
            val chave = host()?.novaChaveTrabalho() ?: return fim(HOSTERROR, "HOST SEM CHAVE DE SENHA")
            cartao.blocoPin = Sessao.leSenha(cartao, "VALOR: ${reais(valor)}\nSENHA:", chave)
                ?: return fim(Sessao.ultimoErro, Sessao.mensagemErro(Sessao.ultimoErro))
        }
        return cartao
    }

    /** Asks the app for the values not given yet; returns OK once they were handed in through addParameters. */
    private fun pergunta(vararg todos: GetData): Int {
        val dados = todos.filter { it.tipoDeDado == CARDINF || parametros[it.identificador.toShort()].isNullOrEmpty() }
        if (dados.isEmpty()) return OK
        val ret = transactionListener?.obtemDados(dados) ?: DLLNOTINIT
        if (ret != OK) return fim(if (ret == TIMEOUT) TIMEOUT else CANCEL, if (ret == TIMEOUT) "TEMPO ESGOTADO" else "OPERACAO CANCELADA")
        val falta = dados.firstOrNull { it.tipoDeDado != CARDINF && !it.aceitaNulo && parametros[it.identificador.toShort()].isNullOrEmpty() }
        return if (falta == null) OK else fim(NODATA, "DADO NAO INFORMADO: ${falta.prompt}")
    }

    private fun dado(id: Short, texto: String, min: Int, max: Int, tipos: Int, inicial: String? = null) = GetData().apply {
        identificador = id.toInt()
        tipoDeDado = TYPED
        prompt = texto
        tamanhoMinimo = min
        tamanhoMaximo = max
        tiposEntradaPermitidos = tipos.toByte()
        valorInicial = inicial
    }

    /** The platform data that goes with each authorisation, asked of the terminal. */
    private fun informaPlataforma() {
        configListener?.let {
            log("plataforma bateria=${it.getBatteryStatus()} apn=${it.getApnCorrect()} firmware=${it.getFirmware()}")
        }
    }

    private fun host(): PaymentHost? = PaymentHost.conecta(prefs.getString("endereco", null) ?: ENDERECO_PADRAO)

    private fun dataHora() = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(Date())

    private fun reais(centavos: Long) = "R$ %d,%02d".format(centavos / 100, centavos % 100)

    private fun log(linha: String) {
        runCatching {
            val dir = File(context.filesDir, "pgweblib/logs").apply { mkdirs() }
            File(dir, "pgweb.log").appendText("${dataHora()} $linha\n")
        }
    }

    companion object {
        const val VERSAO = "4.1.63.17"
        /** The payment host's address until the installation or configuration sets another. */
        const val ENDERECO_PADRAO = "localhost:17500"

        const val OK = 0
        const val CANCEL = -210
        const val TIMEOUT = -209
        const val INTERNAL = -2000
        const val DLLNOTINIT = -2001
        const val INVPARAM = -2002
        const val TRNNOTINIT = -2004
        const val HOSTERROR = -2005
        const val FROMHOST = -2008
        const val PPABORT = -2009
        const val PINPADERROR = -2011
        const val NODATA = -2010

        /** The terminal's hardware tests, printer to SIM card. */
        const val TESTES_HARDWARE = 10

        const val TIPO_ADMIN: Byte = 1
        const val TIPO_VENDA: Byte = 2

        const val INSTALL: Byte = 1
        const val VERSION: Byte = 2
        const val CONFIG: Byte = 3
        const val MAINTENANCE: Byte = 4
        const val REPRINT: Byte = 5
        const val RPTTRUNC: Byte = 6
        const val RPTDETAIL: Byte = 7
        const val RPTSUMMARY: Byte = 8
        const val SALE: Byte = 21
        const val SALEVOID: Byte = 22
        const val CASHWDRWL: Byte = 23

        const val TYPED: Byte = 2
        const val CARDINF: Byte = 3

        const val CNF_AUTO = 1
        const val CNF_MANU_AUT = 2
    }
}
