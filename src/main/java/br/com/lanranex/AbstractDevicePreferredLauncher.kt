/*
 * Base for launcher-preference helpers. It asks PackageManager which activity currently answers
 * the HOME intent and compares that activity's package with this app's.
 */
package br.com.lanranex

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

/**
 * The part of setting this app as the terminal's launcher that plain Android answers: whether the
 * home screen is another app's.
 */
abstract class AbstractDevicePreferredLauncher(private val context: Context) : DevicePreferredLauncher {

    /**
     * True when another package's activity handles HOME. It is also true when none resolves,
     * because a null package name never equals this app's.
     */
    fun isNotLauncherDefault(): Boolean {
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        val resolved = context.packageManager.resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY)
        return resolved?.activityInfo?.packageName != context.packageName
    }
}
