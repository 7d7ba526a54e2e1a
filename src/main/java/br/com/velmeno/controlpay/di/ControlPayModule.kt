/*
 * Hilt wiring for the ControlPay feature, all in the application-wide singleton component. The
 * abstract module maps each interface to its implementation, which Hilt builds through its
 * injectable constructor. The object module builds the pieces that need code: a random string
 * generator, an RSA helper, the password cipher and transaction formatter that use them, and three
 * named strings. Because every binding is @Singleton, each is created once per component and
 * shared.
 */
package br.com.velmeno.controlpay.di

import br.com.velmeno.controlpay.domain.ControlPayCryptoImpl
import br.com.velmeno.controlpay.domain.ControlPayReceptorImpl
import br.com.velmeno.controlpay.domain.ControlPaySaidaTransacaoFormatter
import br.com.velmeno.controlpay.domain.ControlPayUserDataImpl
import br.com.velmeno.controlpay.domain.PGWebTransactionImpl
import br.com.velmeno.controlpay.domain.SDKControlPayImpl
import br.com.velmeno.controlpay.interfaces.ControlPayReceptor
import br.com.velmeno.controlpay.interfaces.ControlPayUserData
import br.com.velmeno.controlpay.interfaces.PGWebTransaction
import br.com.velmeno.controlpay.interfaces.RandomHelper
import br.com.velmeno.controlpay.interfaces.RsaEx
import br.com.velmeno.controlpay.interfaces.SDKControlPay
import br.com.talrezo.pgweblib.PGWebLib
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import javax.crypto.Cipher
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class ControlPayModule {
    @Binds @Singleton
    abstract fun bindLogin(impl: ControlPayUserDataImpl): ControlPayUserData

    @Binds @Singleton
    abstract fun bindControlPayReceptor(impl: ControlPayReceptorImpl): ControlPayReceptor

    @Binds @Singleton
    abstract fun bindPGWebTransaction(impl: PGWebTransactionImpl): PGWebTransaction

    @Binds @Singleton
    abstract fun bindSDKControlPay(impl: SDKControlPayImpl): SDKControlPay
}

@Module
@InstallIn(SingletonComponent::class)
object ControlPayModuleProvides {
    @Provides @Singleton
    fun provideControlPayCryptoImpl(randomHelper: RandomHelper, rsaEx: RsaEx) = ControlPayCryptoImpl(randomHelper, rsaEx)

    @Provides @Singleton
    fun provideRandomHelper(): RandomHelper = object : RandomHelper {
        private val random = SecureRandom()
        // Holds 62 characters, so each random position is one of 62 values drawn evenly by
        // SecureRandom.nextInt.
        private val letters = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        // Fills a CharArray of the given length. For example, length 16 gives 16 characters, 0
        // gives an empty string and a negative length throws.
        override fun randomString(length: Int) = String(CharArray(length) { letters[random.nextInt(letters.size)] })
    }

    @Provides @Singleton
    fun providesRsaEx(): RsaEx = object : RsaEx {
        override fun encrypt(publicKey: String, data: ByteArray): String {
            // The key string must be Base64 of an X.509 SubjectPublicKeyInfo; other input makes
            // decode or generatePublic throw.
            val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(publicKey)))
            // With PKCS#1 v1.5 padding, a 2048-bit key takes at most 245 input bytes and always
            // gives 256 output bytes, which Base64 turns into 344 characters. Longer data makes
            // doFinal throw.
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
            return Base64.getEncoder().encodeToString(cipher.doFinal(data))
        }
    }

    @Provides @Singleton
    fun provideSaidaTransacaoFormatter(pgweb: PGWebLib) = ControlPaySaidaTransacaoFormatter(pgweb)

    // The cloud's push hub; the terminal asks the cloud for its payments instead of listening to it.
    @Provides @Singleton @Named("senderId")
    fun provideSenderId() = "controlpay"

    @Provides @Singleton @Named("hubName")
    fun provideHubName() = "controlpay-pagamentos"

    @Provides @Singleton @Named("hubListenConnectionString")
    fun provideHubListenConnectionString() = ""
}
