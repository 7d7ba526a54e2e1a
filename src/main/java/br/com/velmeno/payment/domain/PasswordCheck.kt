/*
 * Compares a typed password with a fixed string resource, exactly and case-sensitively.
 */
package br.com.velmeno.payment.domain

import android.content.Context
import br.com.velmeno.payment.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Checks a user's password against the technician password that ships in the app's settings. */
class PasswordCheck @Inject constructor(@ApplicationContext private val context: Context) {

    /**
     * Plain string equality, so surrounding spaces or a different letter case make the password
     * fail.
     */
    fun isValid(password: String): Boolean = password == context.getString(R.string.senha_tecnica)
}
