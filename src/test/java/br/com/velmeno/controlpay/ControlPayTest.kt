/*
 * Drives login and the terminal installation through ControlPayViewModel, while PGWebViewModel
 * receives the payment flow's steps; both are built on the same PaymentGraph, user data, receptor
 * and formatter. Each test instance starts its own local cloud server, points the SDK at its
 * address through shared preferences, registers a person and an automatic terminal, and
 * initialises the payment library before the view models exist. await idles the main looper until
 * a LiveData has a value, and graph.next waits for the flow's next step of a given type. tearDown
 * closes the graph and stops the server.
 */
package br.com.velmeno.controlpay

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import br.com.velmeno.controlpay.di.ControlPayModuleProvides
import br.com.velmeno.controlpay.domain.ControlPayNotificationsImpl
import br.com.velmeno.controlpay.domain.ControlPayReceptorImpl
import br.com.velmeno.controlpay.domain.ControlPayUserDataImpl
import br.com.velmeno.controlpay.domain.PGWebTransactionImpl
import br.com.velmeno.controlpay.domain.SDKControlPayImpl
import br.com.velmeno.controlpay.model.ControlPayResult
import br.com.velmeno.controlpay.model.ControlPayTerminal
import br.com.velmeno.core.domain.PGWebDadosApnImpl
import br.com.velmeno.core.domain.PGWebDadosTelemetriaImpl
import br.com.velmeno.core.domain.TermInfo
import br.com.velmeno.core.viewmodel.ControlPayViewModel
import br.com.velmeno.core.viewmodel.PGWebViewModel
import br.com.velmeno.features.itens.connection.ConnectionImpl
import br.com.velmeno.integration.domain.IntegrationInfoImpl
import br.com.velmeno.payment.PaymentGraph
import br.com.velmeno.payment.domain.PDCImpl
import br.com.velmeno.payment.domain.PGWebParams
import br.com.velmeno.payment.model.PGWInfoApp
import br.com.velmeno.payment.model.TransactionData
import br.com.talrezo.pgweblib.entidades.ConfigListener
import controlpaycloud.ControlPayCloud
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** ControlPay through its view model and PGWebViewModel, joined as the app's component joins them, against the cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ControlPayTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Started when the instance is built, and JUnit builds one per test, so every test has its own
     * server, stopped in tearDown.
     */
    private val cloud = ControlPayCloud.inicia()
    /**
     * Passed to instalacaoPdcMuxx as the app's identity.
     */
    private val infoApp = PGWInfoApp("Lanranex", "Velmeno", "4.1.63.22", "28")
    private lateinit var graph: PaymentGraph
    private lateinit var userData: ControlPayUserDataImpl
    private lateinit var pgweb: PGWebViewModel
    private lateinit var controlPay: ControlPayViewModel
    /**
     * Ids the cloud returns at registration; terminal goes into the ControlPayTerminal of the
     * installation test.
     */
    private var pessoa = 0
    private var terminal = 0

    /**
     * Answers every ConfigListener call with 0, 0L or an empty string according to its return
     * type, and null for anything else, so pgInit gets a listener that does nothing.
     */
    private val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigListener::class.java)) { _, m, _ ->
        when (m.returnType) { Int::class.javaPrimitiveType -> 0; Long::class.javaPrimitiveType -> 0L; String::class.java -> ""; else -> null }
    } as ConfigListener

    @Before
    fun setUp() {
        // Written with commit, synchronously, before SDKControlPayImpl is built below, so it reads
        // the local server's address.
        context.getSharedPreferences(SDKControlPayImpl.SERVIDOR, Context.MODE_PRIVATE).edit().putString("endereco", cloud.endereco).commit()
        pessoa = cloud.cadastraPessoa("loja@velmeno", "s3nha", "Loja")
        terminal = cloud.cadastraTerminal(pessoa, "12345678000199", "77", "localhost:17500", automatico = true)
        graph = PaymentGraph(context)
        // pgInit is awaited here so the library is ready before either view model uses it.
        runBlocking { graph.maker.pgInit(null, config) }
        userData = ControlPayUserDataImpl(context)
        val receptor = ControlPayReceptorImpl()
        // One formatter serves both view models, as does the receptor from the line above.
        val formatter = ControlPayModuleProvides.provideSaidaTransacaoFormatter(graph.pgweb)
        pgweb = PGWebViewModel(
            IntegrationInfoImpl(context), graph.interactor, graph.receptor, TermInfo(context), PDCImpl(context), ConnectionImpl(context),
            PGWebDadosTelemetriaImpl(context), PGWebDadosApnImpl(context), receptor, formatter, userData, graph.coreState,
        )
        // with lets the provider functions below be called without their object's name.
        controlPay = with(ControlPayModuleProvides) {
            ControlPayViewModel(
                receptor, provideControlPayCryptoImpl(provideRandomHelper(), providesRsaEx()),
                PGWebTransactionImpl().apply { pgwebParams = PGWebParams(context); transactionMaker = graph.maker; controlPayUserData = userData },
                SDKControlPayImpl(context).apply { controlPayReceptor = receptor; controlPayUserData = userData },
                userData, formatter, ControlPayNotificationsImpl(context, provideSenderId(), provideHubName(), provideHubListenConnectionString()),
            )
        }
        // as the activity hands the payment flow's steps to the view model
        graph.scope.launch(start = CoroutineStart.UNDISPATCHED) { graph.receptor.flow.collect { pgweb.handleTransaction(it) } }
        // Called after the collector is running, so the steps it causes reach pgweb.
        pgweb.waitMoreData()
    }

    @After
    fun tearDown() {
        graph.close()
        cloud.para()
    }

    /**
     * Polls every 10 ms for up to 10 seconds; Kotlin sees fail as returning normally, so the throw
     * after it is what gives the function its T result.
     */
    private fun <T> await(get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(10)
        }
        fail("nothing came")
        throw AssertionError()
    }

    private fun login(): ControlPayResult {
        controlPay.login("loja@velmeno", "s3nha")
        return await { controlPay.loginResultLiveData.value }
    }

    @Test
    fun cancellingTheInstallationTaskAbortsIt() {
        login()
        // no server address: the library asks for it, and the task waits
        userData.setTerminal(ControlPayTerminal(terminal, "T", "12345678000199", "77", "", true))
        controlPay.instalacaoPdcMuxx(infoApp)
        // The installation waits at this capture, which is where the cancel below finds it.
        graph.next<TransactionData.Capture>()
        assertTrue(userData.isControlPayAdapterActived)

        // With a task waiting, cancelTransaction returns true.
        assertTrue(pgweb.cancelTransaction(true))
        assertEquals(ControlPayResult.Abort(ControlPayResult.Erros.NEGADO_USUARIO), await { controlPay.installationControlPayResultLiveData.value })
        assertFalse(userData.isControlPayAdapterActived)
        // Launched on graph.scope so the test thread is free to wait for the Finish step that
        // follows this answer.
        graph.scope.launch { graph.maker.pgMoreDataAddParam("-210", hashMapOf()) }
        graph.next<TransactionData.Finish>()
    }

    @Test
    fun aWrongPasswordLeavesTheTerminalOutOfControlPay() {
        controlPay.login("loja@velmeno", "outra")
        // The server's message reaches the LiveData unchanged, inside an Error.
        assertEquals(ControlPayResult.Error("Usuário ou senha inválidos"), await { controlPay.loginResultLiveData.value })
        assertFalse(userData.isControlPay)
        // A failed login stores no key.
        assertNull(userData.chave)
    }

}
