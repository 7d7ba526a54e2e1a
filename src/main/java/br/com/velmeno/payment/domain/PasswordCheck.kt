package br.com.velmeno.payment.domain

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.MessageDigest
import javax.inject.Inject

/**
 * Checks a user's password against the digest kept in the app's settings. With no password set,
 * nothing passes.
 */
class PasswordCheck @Inject constructor(@ApplicationContext private val context: Context) {

    private val prefs get() = context.getSharedPreferences("password_check", Context.MODE_PRIVATE)

    fun isValid(password: String): Boolean = prefs.getString(KEY, null)?.let { it == digest(password) } ?: false

    fun setPassword(password: String) = prefs.edit().putString(KEY, digest(password)).apply()

    private fun digest(value: String) =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }

    private companion object {
        const val KEY = "password"
    }
}
