/*
 * Posts, or replaces, one notification giving the number of pending payments, on a channel whose
 * id is the hub name. The channel is created on every call, but Android keeps an existing channel
 * with the same id, so repeat calls don't add channels. NotificationChannel needs API level 26 or
 * higher.
 */
package br.com.velmeno.controlpay.domain

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * Tells the operator of payments waiting on a terminal that doesn't start them by itself. The
 * settings name the cloud's push hub; the terminal learns of new payments by asking the cloud.
 */
class ControlPayNotificationsImpl(
    private val context: Context,
    val senderId: String,
    val hubName: String,
    val hubListenConnectionString: String,
) {
    fun notificaPendentes(quantidade: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(NotificationChannel(hubName, "ControlPay", NotificationManager.IMPORTANCE_DEFAULT))
        // The fixed id 7301 makes each call replace the previous notification; for 3 the text
        // reads "3 pagamento(s) pendente(s)".
        manager.notify(
            ID,
            NotificationCompat.Builder(context, hubName)
                .setSmallIcon(android.R.drawable.stat_notify_more)
                .setContentTitle("ControlPay")
                .setContentText("$quantidade pagamento(s) pendente(s)")
                .build()
        )
    }

    private companion object {
        const val ID = 7301
    }
}
