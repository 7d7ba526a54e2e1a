/*
 * Lists the apps that have a launcher activity, minus this one, split into non-system and system
 * LiveData lists. Both lists are filled at construction and refilled by the update methods.
 */
package br.com.lanranex.viewmodel

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.lanranex.AppConfig
import br.com.lanranex.model.AppItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The terminal's launchable apps: the automation apps that ask this app for payments (installed
 * apps) and the terminal's own system apps. This app is left out of both.
 */
@HiltViewModel
class AppViewModel @Inject constructor(
    private val packageManager: PackageManager,
    private val appConfig: AppConfig
) : ViewModel() {

    private val _integrationApps = MutableLiveData<List<AppItem>>()
    val integrationApps: LiveData<List<AppItem>> = _integrationApps

    private val _systemApps = MutableLiveData<List<AppItem>>()
    val systemApps: LiveData<List<AppItem>> = _systemApps

    /**
     * Snapshot of the non-system list for callers without an observer; empty rather than null when
     * no value is set.
     */
    val appsList: List<AppItem> get() = _integrationApps.value.orEmpty()

    init {
        updateIntegrationApps()
        updateSystemApps()
    }

    /**
     * Assigns through setValue, so call it on the main thread; each call replaces the whole list.
     */
    fun updateIntegrationApps() {
        _integrationApps.value = launchableApps(system = false)
    }

    fun updateSystemApps() {
        _systemApps.value = launchableApps(system = true)
    }

    /**
     * The infix and binds tighter than !=, so this tests the FLAG_SYSTEM bit. An app with two
     * launcher activities yields two matches, but distinctBy keeps only the first.
     */
    private fun launchableApps(system: Boolean): List<AppItem> =
        packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0
        ).map { it.activityInfo.applicationInfo }
            .filter { it.packageName != appConfig.appPackageName }
            .filter { (it.flags and ApplicationInfo.FLAG_SYSTEM != 0) == system }
            .distinctBy { it.packageName }
            .map { AppItem(it.packageName, it.loadLabel(packageManager), it.loadIcon(packageManager)) }
}
