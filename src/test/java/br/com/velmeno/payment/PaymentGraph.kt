/*
 * Wires the payment objects by hand, one instance each, sharing the receptor, library, output,
 * confirmation and logs as the injected app does. Because every listener gets the same receptor,
 * all steps a transaction produces arrive on one flow. A coroutine started in init collects that
 * flow into a queue and a full history. Tests then wait with next() for the step type they must
 * answer, and must call close() to stop collecting.
 */
package br.com.velmeno.payment

import android.content.Context
import android.os.Looper
import br.com.velmeno.core.domain.HardwareTestListenerImpl
import br.com.velmeno.core.domain.PGWebReceptorImpl
import br.com.velmeno.payment.di.PGWebLibModule
import br.com.velmeno.payment.di.TransactionCoreState
import br.com.velmeno.controlpay.domain.ControlPayUserDataImpl
import br.com.velmeno.core.domain.PGWebInteractorImpl
import br.com.velmeno.features.itens.battery.BatteryImpl
import br.com.velmeno.features.itens.connection.ConnectionImpl
import br.com.velmeno.payment.domain.CardEventListenerImpl
import br.com.velmeno.payment.domain.InputValidationImpl
import br.com.velmeno.payment.domain.PDCImpl
import br.com.velmeno.payment.domain.PGWebParams
import br.com.velmeno.payment.domain.PinpadConfigImpl
import br.com.velmeno.payment.domain.TransactionStatusImpl
import br.com.velmeno.payment.domain.LogsImpl
import br.com.velmeno.payment.domain.PasswordCheck
import br.com.velmeno.payment.domain.PinpadListenerImpl
import br.com.velmeno.payment.domain.ReadGetDataImpl
import br.com.velmeno.payment.domain.ReturnCodeImpl
import br.com.velmeno.payment.domain.TestKeyListenerImpl
import br.com.velmeno.payment.domain.TransactionConfirmImpl
import br.com.velmeno.payment.domain.TransactionListenerImpl
import br.com.velmeno.payment.domain.TransactionMakerImpl
import br.com.velmeno.payment.domain.TransactionOutputImpl
import br.com.velmeno.payment.model.TransactionData
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * The payment objects joined as the app's Dagger component joins them (one of each, the same
 * field injections), with the steps the receptor hands to the screens collected in order.
 */
class PaymentGraph(context: Context) {
    val pgweb = PGWebLibModule.providePGWebLib(context)
    val pgwPinpad = PGWebLibModule.providePGWPinPad(context)
    val channel = PGWebLibModule.provideChannel()
    val configSerial = PGWebLibModule.provideConfigSerial(context)
    /**
     * The single receptor given to every listener below; its flow is the only source of the steps.
     */
    val receptor = PGWebReceptorImpl()
    val coreState = TransactionCoreState()
    val confirm = TransactionConfirmImpl(pgweb, context)
    val logs = LogsImpl(context).apply { extracaoLogs = PGWebLibModule.provideExtracaoLogs(context) }
    val returnCode = ReturnCodeImpl(context)
    /**
     * One TransactionOutputImpl shared by the pinpad listener, the transaction listener, the
     * test-key listener, the maker and the interactor.
     */
    val output = TransactionOutputImpl().apply { pgweb = this@PaymentGraph.pgweb; transactionConfirm = confirm }
    /**
     * Internal, while the other members are public.
     */
    internal val pinpadListener = PinpadListenerImpl().apply {
        logs = this@PaymentGraph.logs; pgwebReceptor = receptor; pgweb = this@PaymentGraph.pgweb
        returnCode = this@PaymentGraph.returnCode; transactionOutput = output
    }
    val inputValidation = InputValidationImpl().apply { pgwebReceptor = receptor; this.context = context; passwordCheck = PasswordCheck(context) }
    val readGetData = ReadGetDataImpl().apply {
        this.inputValidation = this@PaymentGraph.inputValidation; pgwebReceptor = receptor; pgweb = this@PaymentGraph.pgweb
        pgwPinpad = this@PaymentGraph.pgwPinpad; transactionConfirm = confirm; channel = this@PaymentGraph.channel; this.context = context
    }
    val listener = TransactionListenerImpl().apply {
        channel = this@PaymentGraph.channel; configSerial = this@PaymentGraph.configSerial; logs = this@PaymentGraph.logs; pinpadListener = this@PaymentGraph.pinpadListener
        pgwebReceptor = receptor; pgweb = this@PaymentGraph.pgweb; transactionConfirm = confirm; transactionOutput = output
        readGetData = this@PaymentGraph.readGetData; this.context = context; returnCode = this@PaymentGraph.returnCode
    }
    val testKey = TestKeyListenerImpl().apply { pgwebReceptor = receptor; pinpadListener = this@PaymentGraph.pinpadListener; transactionOutput = output }
    val hardwareTest = HardwareTestListenerImpl().apply { pgwebReceptor = receptor; channel = this@PaymentGraph.channel; this.context = context }
    /**
     * The maker ties together the library, pinpad, confirmation and every listener; tests drive
     * transactions through it.
     */
    val maker = TransactionMakerImpl(pgweb, pgwPinpad, confirm, listener, context).apply {
        transactionOutput = output; testKeyListener = testKey; pgwebReceptor = receptor; pinpadListenerBase = pinpadListener
        hardwareTestListener = hardwareTest; transactionCoreState = coreState
    }

    /**
     * The card event listener inside the interactor calls back into the same maker, so card events
     * and transactions share state through coreState.
     */
    val interactor = PGWebInteractorImpl().apply {
        cardEventListenerBase = CardEventListenerImpl().apply {
            transactionMaker = maker; pgwebReceptor = receptor; pdc = PDCImpl(context)
            battery = BatteryImpl(context); connection = ConnectionImpl(context)
        }
        transactionMaker = maker; transactionCoreState = coreState
        transactionStatus = TransactionStatusImpl().apply { pgwStatus = PGWebLibModule.providePGWStatus() }
        pgwebParams = PGWebParams(context); pgwebReceptor = receptor; transactionOutput = output
        pinpadConfig = PinpadConfigImpl(context).apply { pgwPinpad = this@PaymentGraph.pgwPinpad; configSerial = this@PaymentGraph.configSerial }
        logs = this@PaymentGraph.logs; this.context = context; controlPayUserData = ControlPayUserDataImpl(context)
    }

    /**
     * Unbounded and blocking, so steps emitted from any coroutine wait here until next() takes
     * them.
     */
    val steps = LinkedBlockingQueue<TransactionData>()
    /** Every step so far, also those next() skipped. */
    val seen = CopyOnWriteArrayList<TransactionData>()
    /**
     * Dispatchers.Default runs transactions off the test thread, which must keep idling the main
     * looper. SupervisorJob keeps one failed child from cancelling the collector or the others.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    init {
        // UNDISPATCHED starts the collector in init until its first suspension, so it is already
        // collecting when the constructor returns and steps emitted right after are not lost to a
        // late start.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { receptor.flow.collect { seen.add(it); steps.put(it) } }
    }

    /** The next step of the given kind, skipping the others (displays, mostly). */
    inline fun <reified T : TransactionData> next(): T {
        // Each call waits at most ten seconds in total, however many unrelated steps it drops.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // the pinpad library's commands answer on the main looper
            val step = steps.poll(10, TimeUnit.MILLISECONDS) ?: shadowOf(Looper.getMainLooper()).idle().let { null }
            // Steps of other types are dropped from steps, while seen still keeps them for later
            // assertions.
            if (step is T) return step
        }
        fail("no ${T::class.simpleName} step")
        // fail is declared as returning nothing to Kotlin, so this throw is what lets the function
        // end without returning a T.
        throw AssertionError()
    }

    fun close() = scope.cancel()
}
