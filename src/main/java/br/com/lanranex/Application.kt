/*
 * Sets up the app process and refuses to run on a device that looks rooted: in that case it posts
 * a high-priority notification, then throws from onCreate. Otherwise it gives the payment library
 * the app's identity, starts that library's init in the background and sets pgInitState when init
 * finishes. It also registers a receiver for transaction confirmation broadcasts and adds a
 * telemetry count to the global uncaught-exception handler. Hilt fills the @Inject fields during
 * super.onCreate, so every step after that call can use them.
 */
package br.com.lanranex

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat

import br.com.velmeno.core.LocaleManager
import br.com.velmeno.core.interfaces.Telemetria
import br.com.velmeno.integration.broadcast.ConfirmationReceiver
import br.com.velmeno.payment.interfaces.CardEventListenerBase
import br.com.velmeno.payment.interfaces.TransactionMaker
import br.com.velmeno.payment.model.PGWInfoApp
import br.com.talrezo.pgweblib.implementacao.persistencia.logs.CrashLogger

import dagger.hilt.android.HiltAndroidApp

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltAndroidApp
class Application @Inject constructor() : Hilt_Application() {
    @Inject
    lateinit var telemetria: Telemetria

    @Inject
    lateinit var cardEventListener: CardEventListenerBase

    @Inject
    lateinit var transactionMaker: TransactionMaker

    @Inject
    lateinit var configPlatf: ConfigPlatf

    @Inject
    lateinit var appConfig: AppConfig

    /**
     * Not injected; it is created in onCreate and the same instance is unregistered in
     * onTerminate.
     */
    lateinit var confirmationReceiver: ConfirmationReceiver

    /** Becomes true once the payment library has finished its init; MainActivity waits on it. */
    val pgInitState = MutableStateFlow(false)

    override fun onCreate() {
        // Has to run first, because Hilt injection happens inside it and the rest of onCreate
        // reads the injected fields.
        super.onCreate()

        // The check runs before any setup, so a rooted device never registers the receiver or
        // starts the payment init.
        if (isDeviceRooted()) {
            createNotificationRoot()
            // Throwing here crashes the process, so the notification posted just before is all the
            // user sees.
            throw RuntimeException(getString(R.string.notification_title))
        }

        pgwebSetup()
        confirmationReceiver = ConfirmationReceiver(applicationContext)

        // The overload that takes an export flag exists from API 33; RECEIVER_EXPORTED lets
        // broadcasts with this action from other apps reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                confirmationReceiver,
                IntentFilter("br.com.talrezo.confirmation.TRANSACTION"), RECEIVER_EXPORTED
            )
        } else {
            registerReceiver(
                confirmationReceiver,
                IntentFilter("br.com.talrezo.confirmation.TRANSACTION")
            )
        }

        // The existing handler is captured so that after the counter is bumped the crash still
        // reaches it; without this chaining, the normal crash handling would be replaced by the
        // counter alone.
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            telemetria.appException += 1
            previousHandler?.uncaughtException(t, e)
        }

        // setup the crash logger
        CrashLogger.install(this@Application)
    }

    override fun onTerminate() {
        super.onTerminate()
        unregisterReceiver(confirmationReceiver)
    }

    override fun attachBaseContext(base: Context) {
        // The base context is swapped for the one LocaleManager returns, before any resources are
        // read, so every later getString uses that locale.
        super.attachBaseContext(LocaleManager.setLocaleDefault(base))
    }

    /**
     * Returns before init finishes: the identity is set at once, while pgInit runs in a coroutine,
     * and only pgInitState tells callers it is done. If pgInit throws, the flag stays false.
     */
    fun pgwebSetup() {
        cardEventListener.setPgwInfoApp(
            PGWInfoApp(
                appConfig.name,
                appConfig.company,
                appConfig.version,
                appConfig.capacity
            )
        )
        GlobalScope.launch {
            transactionMaker.pgInit(null, configPlatf)
            pgInitState.value = true
        }
    }

    private fun createNotificationRoot() {
        val mNotifyMgr = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notifChannelId = getString(R.string.channel_root)
        // Notification channels exist only from API 26; on older versions the builder's channel id
        // has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.channel_name)
            val description = getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_HIGH
            NotificationChannel(notifChannelId, name, importance).run {
                this.description = description
                this.enableLights(true)
                this.lightColor = Color.RED
                // Alternates off and on times in milliseconds: wait 0 ms, vibrate 1000 ms, pause
                // 500 ms, vibrate 1000 ms.
                this.vibrationPattern =
                    longArrayOf(
                        0L,
                        1000L,
                        500L,
                        1000L
                    )
                this.enableVibration(true)
                mNotifyMgr.createNotificationChannel(this)
            }
        }

        NotificationCompat.Builder(this, notifChannelId).apply {
            this.setAutoCancel(true)
            this.setDefaults(Notification.DEFAULT_ALL)
            this.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            this.setWhen(System.currentTimeMillis())
            this.setSmallIcon(R.drawable.ic_error)
            this.setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    getString(R.string.notification_complete_text)
                )
            )
            this.setContentTitle(getString(R.string.notification_title))
            this.setContentText(getString(R.string.notification_text))
            this.setContentInfo(getString(R.string.notification_info))
            // Posting again with id 1 replaces the earlier root notification instead of adding a
            // second one.
            mNotifyMgr.notify(1, this.build())
        }
    }

    /**
     * The checks short-circuit, so once the build tags match, the file-system lookups are skipped.
     */
    fun isDeviceRooted(): Boolean {
        return checkBuildTags() || checkSuperUserApk() || checkSuExistsInPath()
    }

    private fun checkBuildTags(): Boolean {
        // Build.TAGS can be null, and comparing with true turns null into false.
        return Build.TAGS?.contains("test-keys") == true
    }

    private fun checkSuperUserApk(): Boolean {
        val paths = arrayOf(
            "/system/app/Superuser.apk",
            "/sbin/su",
            "/system/bin/su",
            "/system/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su"
        )
        // Stops at the first path that exists; a single hit is enough.
        return paths.any { File(it).exists() }
    }

    private fun checkSuExistsInPath(): Boolean {
        // With no PATH variable, this check reports not rooted.
        val pathEnv = System.getenv("PATH") ?: return false
        // Looks for a file named su in each PATH entry: for PATH "/sbin:/system/bin" it checks
        // /sbin/su and then /system/bin/su.
        return pathEnv.split(":").any { File(it, "su").exists() }
    }
}
