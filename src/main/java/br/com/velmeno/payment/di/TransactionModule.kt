/*
 * Binds each payment interface to its implementation in the singleton component, so every class
 * asking for an interface gets the same implementation object. The @Binds methods are abstract and
 * never called; Dagger only reads them to route requests.
 */
package br.com.velmeno.payment.di

import br.com.velmeno.payment.domain.CardEventListenerImpl
import br.com.velmeno.payment.domain.InputValidationImpl
import br.com.velmeno.payment.domain.LogsImpl
import br.com.velmeno.payment.domain.PDCImpl
import br.com.velmeno.payment.domain.PinpadListenerImpl
import br.com.velmeno.payment.domain.PinpadConfigImpl
import br.com.velmeno.payment.domain.ReadGetDataImpl
import br.com.velmeno.payment.domain.ReturnCodeImpl
import br.com.velmeno.payment.domain.TestKeyListenerImpl
import br.com.velmeno.payment.domain.TransactionConfirmImpl
import br.com.velmeno.payment.domain.TransactionListenerImpl
import br.com.velmeno.payment.domain.TransactionMakerImpl
import br.com.velmeno.payment.domain.TransactionOutputImpl
import br.com.velmeno.payment.domain.TransactionStatusImpl
import br.com.velmeno.payment.interfaces.CardEventListenerBase
import br.com.velmeno.payment.interfaces.InputValidation
import br.com.velmeno.payment.interfaces.Logs
import br.com.velmeno.payment.interfaces.PDC
import br.com.velmeno.payment.interfaces.PGWebListener
import br.com.velmeno.payment.interfaces.PinpadConfig
import br.com.velmeno.payment.interfaces.PinpadListenerBase
import br.com.velmeno.payment.interfaces.ReadGetData
import br.com.velmeno.payment.interfaces.ReturnCode
import br.com.velmeno.payment.interfaces.TransactionConfirm
import br.com.velmeno.payment.interfaces.TransactionMaker
import br.com.velmeno.payment.interfaces.TransactionOutput
import br.com.velmeno.payment.interfaces.TransactionStatus
import br.com.talrezo.pgweblib.PGWebLib
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** One implementation of each payment interface for the whole app. */
@Module
@InstallIn(SingletonComponent::class)
abstract class TransactionModule {
    /**
     * Changing an implementation here changes it for every injection point. Binding the same
     * interface twice is rejected when Dagger processes the graph.
     */
    @Binds @Singleton abstract fun bindTransactionMaker(impl: TransactionMakerImpl): TransactionMaker
    @Binds @Singleton abstract fun bindTransactionConfirm(impl: TransactionConfirmImpl): TransactionConfirm
    /**
     * Requests for PGWebListener get TransactionListenerImpl; the names differ, so search by the
     * implementation type.
     */
    @Binds @Singleton abstract fun bindTransactionListener(impl: TransactionListenerImpl): PGWebListener
    /**
     * internal hides the method from other Kotlin modules, but PinpadListenerBase is still bound
     * for the whole graph.
     */
    @Binds @Singleton internal abstract fun bindPinpadListener(impl: PinpadListenerImpl): PinpadListenerBase
    @Binds @Singleton abstract fun bindReadGetData(impl: ReadGetDataImpl): ReadGetData
    @Binds @Singleton abstract fun bindInputValidation(impl: InputValidationImpl): InputValidation
    /**
     * Despite the method name, this binds TransactionOutput.
     */
    @Binds @Singleton abstract fun bindBuildSaidaTransacao(impl: TransactionOutputImpl): TransactionOutput
    @Binds @Singleton abstract fun bindReturnCode(impl: ReturnCodeImpl): ReturnCode
    @Binds @Singleton abstract fun bindLogs(impl: LogsImpl): Logs
    /**
     * The library's own listener interface is bound here as well, so anything injecting
     * PGWebLib.TestKeyListener gets TestKeyListenerImpl.
     */
    @Binds @Singleton abstract fun bindTestKeyListener(impl: TestKeyListenerImpl): PGWebLib.TestKeyListener
    @Binds @Singleton abstract fun bindPDC(impl: PDCImpl): PDC
    /**
     * One CardEventListenerImpl serves everyone, so the app info and standalone-sale flag set
     * through one injection point are seen through all of them.
     */
    @Binds @Singleton abstract fun bindCardEventListener(impl: CardEventListenerImpl): CardEventListenerBase
    @Binds @Singleton abstract fun bindTransactionStatus(impl: TransactionStatusImpl): TransactionStatus
    /**
     * Scoped like the rest, so the pinpad configuration object is shared app-wide.
     */
    @Binds @Singleton abstract fun bindPinpadConfig(impl: PinpadConfigImpl): PinpadConfig
}
