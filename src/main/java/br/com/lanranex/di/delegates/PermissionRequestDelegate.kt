/*
 * Requests runtime permissions for a Fragment and publishes through LiveData whether all are
 * granted. initialize builds the inner controller, which registers a result launcher and observes
 * the lifecycle, and the property then returns that controller. onResume re-checks the list,
 * validatePermissions opens the dialog for missing entries, and the dialog result posts again and
 * may re-ask for denied ones.
 */
package br.com.lanranex.di.delegates

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class PermissionRequestDelegate : ReadOnlyProperty<Fragment, PermissionRequestDelegate.PermissionsRequest> {

    private lateinit var controller: PermissionsRequest

    /**
     * Inicializa o controller associando o ciclo de vida do Fragment ao observer [PermissionsRequest].
     */
    internal fun initialize(thisRef: Fragment) {
        // Must run before the fragment moves past CREATED, since registerForActivityResult in the
        // controller's initializer throws IllegalStateException after that.
        controller = PermissionsRequest(thisRef)
        thisRef.lifecycle.addObserver(controller)
    }

    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>
    ) = controller

    inner class PermissionsRequest(val fragment: Fragment) : DefaultLifecycleObserver,
        ActivityResultCallback<Map<String, Boolean>?> {

        /**
         * Lets validatePermissions launch the dialog at most once per controller.
         */
        private val launchControl = AtomicBoolean(false)
        private val permissionObserver = MutableLiveData<Boolean>()
        private val launcher: ActivityResultLauncher<Array<String>> =
            fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), this)

        /** Observável que informa se todas as permissões requeridas foram concedidas. */
        val permissionsConceded: LiveData<Boolean>
            get() = permissionObserver

        override fun onActivityResult(result: Map<String, Boolean>?) {
            if (result == null) return

            val permissionsDenied = result.filterValues { !it }

            if (permissionsDenied.keys.isNotEmpty()) {
                permissionObserver.postValue(false)

                // Re-asks only if the system would show a rationale for at least one denied
                // permission; if the user chose not to be asked again, rationale is false, nothing
                // relaunches and the value stays false.
                val showRationale = permissionsDenied.keys.any {
                    ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), it)
                }

                if (showRationale) {
                    launcher.launch(permissionsDenied.keys.toTypedArray())
                }
            } else {
                permissionObserver.postValue(true)
            }
        }

        /**
         * Valida e solicita as permissões.
         */
        fun validatePermissions() {
            // getAndSet returns the previous value, so only the first call proceeds, even if that
            // request was later denied.
            if (launchControl.getAndSet(true)) return

            // Appended to the outer list, so later onResume checks also require them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissions.add(Manifest.permission.BLUETOOTH_SCAN)
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            }

            // Failures such as requireContext throwing on a detached fragment are swallowed, and
            // the call does nothing.
            runCatching {
                // verificar permissões ainda não concedidas
                val permissionsLaunch = permissions.filterNot { permissionToVerify ->
                    ContextCompat.checkSelfPermission(
                        fragment.requireContext(),
                        permissionToVerify
                    ) == PackageManager.PERMISSION_GRANTED
                }

                // With everything granted no dialog opens and nothing is posted here; the onResume
                // check supplies the value.
                if (permissionsLaunch.isNotEmpty()) {
                    launcher.launch(permissionsLaunch.toTypedArray())
                }
            }
        }

        /**
         * Método que centraliza toda a validação de permissões solicitadas.
         */
        fun checkPermissionsManualmente() {
            permissionObserver.postValue(permissions.all {
                ContextCompat.checkSelfPermission(fragment.requireContext(), it) == PackageManager.PERMISSION_GRANTED
            })
        }

        /**
         * Verifica a permissão manualmente no [onResume].
         */
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            // Catches changes made in system settings while the fragment was paused.
            checkPermissionsManualmente()
        }
    }

    /**
     * Fine location above API 28, coarse otherwise; external storage read is added only below
     * Android 13.
     */
    val permissions = mutableListOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.VIBRATE,
        Manifest.permission.ACCESS_NETWORK_STATE,
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) Manifest.permission.ACCESS_FINE_LOCATION else Manifest.permission.ACCESS_COARSE_LOCATION
    ).apply {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
}
