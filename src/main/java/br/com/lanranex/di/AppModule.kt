/*
 * Hilt module in the singleton component. It builds the one ControlPayViewModel from seven
 * ControlPay services and exposes the application context's AssetManager and PackageManager. The
 * generated AppModule factory classes call these functions through AppModule.INSTANCE, which
 * exists because the module is a Kotlin object.
 */
package br.com.lanranex.di

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import br.com.velmeno.controlpay.domain.ControlPayCryptoImpl
import br.com.velmeno.controlpay.domain.ControlPayNotificationsImpl
import br.com.velmeno.controlpay.domain.ControlPaySaidaTransacaoFormatter
import br.com.velmeno.controlpay.interfaces.ControlPayReceptor
import br.com.velmeno.controlpay.interfaces.ControlPayUserData
import br.com.velmeno.controlpay.interfaces.PGWebTransaction
import br.com.velmeno.controlpay.interfaces.SDKControlPay
import br.com.velmeno.core.viewmodel.ControlPayViewModel
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /** One ControlPay view model for the whole app: the screens share its session. */
    @Provides
    @Singleton
    fun provideControlPayViewModel(
        controlPayReceptor: ControlPayReceptor,
        controlPayCrypto: ControlPayCryptoImpl,
        pgWebTransaction: PGWebTransaction,
        sdkControlPay: SDKControlPay,
        controlPayUserData: ControlPayUserData,
        saidaTransacaoFormatter: ControlPaySaidaTransacaoFormatter,
        notifications: ControlPayNotificationsImpl
    ): ControlPayViewModel = ControlPayViewModel(
        controlPayReceptor, controlPayCrypto, pgWebTransaction, sdkControlPay,
        controlPayUserData, saidaTransacaoFormatter, notifications
    )

    @Provides
    fun providesAssetManager(@ApplicationContext context: Context): AssetManager = context.assets

    /**
     * Also unscoped and read from the application context on each request.
     */
    @Provides
    fun providesPackageManager(@ApplicationContext context: Context): PackageManager =
        context.packageManager
}
