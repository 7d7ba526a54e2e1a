/*
 * Reads android.os.Build on every property access, with nothing cached.
 */
package br.com.velmeno.core.domain

import android.content.Context
import android.os.Build
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** The terminal's client type (30 for the GPOS700 MINI, which has no printer) and its Android version. */
class TermInfo @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * A null model counts as empty and gives 20; any model containing mini, in any letter case,
     * gives 30.
     */
    val cliType: Int get() = if (Build.MODEL.orEmpty().contains("MINI", ignoreCase = true)) 30 else 20
    val osVersion: String get() = Build.VERSION.RELEASE.orEmpty()
}
