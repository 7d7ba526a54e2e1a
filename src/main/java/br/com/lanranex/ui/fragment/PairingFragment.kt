/*
 * Finds nearby Bluetooth devices, lists the named ones in a bottom sheet, bonds the one the user
 * taps, then hands it to the shared view model and navigates to a success display. Pressing start
 * runs a chain of checks (Bluetooth on, location permission, location services on, scan
 * permission), and each check either continues at once or launches a system request whose callback
 * re-enters the chain. The broadcast receiver, registered only between onStart and onStop, drives
 * the sheet's progress, empty and list views and fills the shared device adapter. Pairing is a
 * two-step loop: an unbonded tap starts bonding, and the bonded broadcast calls pairPinpad again.
 */
package br.com.lanranex.ui.fragment

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import br.com.lanranex.NavGraphDirections
import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentPairingBinding
import br.com.lanranex.extensions.binding.viewBinding
import br.com.velmeno.payment.model.DisplayMessage
import br.com.velmeno.payment.model.DisplayType
import br.com.velmeno.payment.model.Machine
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

class PairingFragment : BaseFragment(R.layout.fragment_pairing) {
    private val binding: FragmentPairingBinding by viewBinding(FragmentPairingBinding::bind)

    /**
     * Looked up from the current binding on every access, so it always refers to the sheet of the
     * live view rather than one captured earlier.
     */
    private val behavior: BottomSheetBehavior<LinearLayout>
        get() = BottomSheetBehavior.from(binding.bottomSheet.root)
    private val bluetoothAdapter: BluetoothAdapter by lazy { BluetoothAdapter.getDefaultAdapter() }
    /**
     * Lazy so requireContext runs only on first use, which is bindBottomSheetDevices during
     * onViewCreated, when the fragment is attached.
     */
    private val adapterDevices: ArrayAdapter<BluetoothDevice> by lazy { setupAdapterDevice() }

    /**
     * Only a denied BLUETOOTH_SCAN is acted on. A grant does nothing here, so discovery starts
     * only on the next run of initializeDiscoveryPinpad.
     */
    private val requestMultiplePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
            map.forEach { entry ->
                when (entry.key) {
                    Manifest.permission.BLUETOOTH_SCAN -> if (!entry.value) showEnableBluetoothRationale()
                }
            }
        }
    /**
     * Result of the location-settings resolution dialog. On OK the whole check chain restarts from
     * the top rather than resuming where it stopped.
     */
    private val requestEnableLocationLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                initializeDiscoveryPinpad()
            } else {
                showEnableLocationRationale()
            }
        }
    /**
     * A grant restarts the chain, which now passes the permission check and moves on to the
     * location-enabled check.
     */
    private val requestPermissionLocationLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { b ->
            if (b) initializeDiscoveryPinpad() else showLocationPermissionRationale()
        }

    /**
     * Above Android 9 the fine permission is asked for, otherwise coarse. For example, SDK 29
     * returns ACCESS_FINE_LOCATION and SDK 28 returns ACCESS_COARSE_LOCATION. The same value is
     * used both to check and to request, so they cannot disagree.
     */
    private fun getPermissionAppropriate(): String =
        when {
            Build.VERSION.SDK_INT > Build.VERSION_CODES.P -> Manifest.permission.ACCESS_FINE_LOCATION
            else -> Manifest.permission.ACCESS_COARSE_LOCATION
        }
    private fun checkLocationEnabled() =
        LocationManagerCompat.isLocationEnabled(requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    private fun checkLocationPermission() =
        ContextCompat.checkSelfPermission(
            requireContext(),
            getPermissionAppropriate()
        ) ==
            PackageManager.PERMISSION_GRANTED

    // The scan permission exists from Android 12; before it, discovery needs only location.
    private fun checkBluetoothScanPermission() =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.BLUETOOTH_SCAN
        ) == PackageManager.PERMISSION_GRANTED

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initializeView()
    }

    override fun onStart() {
        // Registered before super and removed in onStop, so broadcasts touching binding arrive
        // only while the view is started. Each onStart is matched by exactly one unregister.
        registerBluetoothReceiver()
        super.onStart()
    }

    override fun onStop() {
        unregisterBluetoothReceiver()
        super.onStop()
    }

    private fun initializeView() {
        bindBottomSheetDevices()

        binding.buttonStart.setOnClickListener {
            initializeDiscoveryPinpad()
        }
    }
    private fun bindBottomSheetDevices() {
        // The sheet starts hidden and is opened only when discovery actually starts.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        binding.bottomSheet.list.adapter = adapterDevices
        binding.bottomSheet.listEmpty.buttonTryAgain.setOnClickListener {
            // This restarts discovery directly, without the permission and location chain used by
            // the start button.
            bluetoothAdapter.startDiscovery()
        }
        // getItem can return null, in which case the tap is ignored.
        binding.bottomSheet.list.setOnItemClickListener { _, _, position, _ ->
            adapterDevices.getItem(position)?.let { pinpad ->
                pairPinpad(pinpad)
            }
        }
    }

    private fun initializeDiscoveryPinpad() {
        // Order matters: each guard runs its block only when its condition already holds.
        // Otherwise it launches a request, and that request's callback (or the STATE_ON broadcast
        // for Bluetooth) calls this method again.
        if (bluetoothAdapter.isEnabled) {
            shouldRequestLocationPermission {
                shouldRequestLocationEnableLocation {
                    shouldRequestBluetoothPermission {
                        bluetoothStartDiscovery()
                    }
                }
            }
        } else {
            showEnableBluetoothDialog()
        }
    }

    private fun bluetoothStartDiscovery() {
        // The sheet opens before discovery begins. The progress indicator and bonded devices are
        // filled in by the ACTION_DISCOVERY_STARTED broadcast, not here.
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        bluetoothAdapter.startDiscovery()
    }

    private fun finalizeDiscoveryPinpad() {
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        bluetoothAdapter.cancelDiscovery()
    }
    private fun registerBluetoothReceiver() {
        val filter =
            IntentFilter().apply {
                addAction(BluetoothDevice.ACTION_FOUND)
                addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
                addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
                addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            }
        requireContext().registerReceiver(receiverBluetooth, filter)
    }

    /**
     * Built at construction, so the same instance is registered and unregistered across start/stop
     * cycles.
     */
    private val receiverBluetooth =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent
            ) {
                // Adapter-level actions carry no device extra and are handled first. All remaining
                // actions read EXTRA_DEVICE and are dropped when it is absent.
                when (intent.action) {
                    BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                        binding.bottomSheet.listEmpty.root.isVisible = false
                        binding.bottomSheet.progress.show()
                        // Already-bonded devices are listed as soon as discovery starts, since
                        // discovery does not necessarily report them again. They still pass the
                        // name filter in displayBluetoothDeviceFound.
                        bluetoothAdapter.bondedDevices.forEach {
                            displayBluetoothDeviceFound(it)
                        }
                    }
                    BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                        binding.bottomSheet.progress.hide()
                        // The empty view is shown only when discovery ended with no named device
                        // in the list.
                        binding.bottomSheet.listEmpty.root.isVisible = adapterDevices.isEmpty
                    }
                    BluetoothAdapter.ACTION_STATE_CHANGED -> {
                        // The Int.MIN_VALUE default matches neither branch, so a missing extra is
                        // ignored. Turning Bluetooth on here is what continues the chain after the
                        // enable dialog.
                        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Int.MIN_VALUE)) {
                            BluetoothAdapter.STATE_OFF -> {
                                finalizeDiscoveryPinpad()
                            }
                            BluetoothAdapter.STATE_ON -> {
                                initializeDiscoveryPinpad()
                            }
                        }
                    }
                    else -> {
                        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                        device?.let {
                            when (intent.action) {
                                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                                    when (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Int.MIN_VALUE)) {
                                        // While bonding, the list is hidden behind the progress
                                        // indicator. BOND_NONE (failed or cancelled) shows the
                                        // list again.
                                        BluetoothDevice.BOND_BONDING -> {
                                            binding.bottomSheet.list.isVisible = false
                                            binding.bottomSheet.progress.show()
                                        }
                                        // By now the device is in bondedDevices, so pairPinpad
                                        // takes its navigate branch instead of bonding again.
                                        BluetoothDevice.BOND_BONDED -> pairPinpad(device)
                                        BluetoothDevice.BOND_NONE -> {
                                            binding.bottomSheet.list.isVisible = true
                                            binding.bottomSheet.progress.hide()
                                        }
                                    }
                                }
                                BluetoothDevice.ACTION_FOUND -> {
                                    displayBluetoothDeviceFound(it)
                                }
                            }
                        }
                    }
                }
            }
        }

    private fun unregisterBluetoothReceiver() {
        requireContext().unregisterReceiver(receiverBluetooth)
    }

    private fun pairPinpad(device: BluetoothDevice) {
        // A tap on an unbonded device ends in createBond. The ACTION_BOND_STATE_CHANGED broadcast
        // with BOND_BONDED then brings control back here, this time through the first branch.
        if (bluetoothAdapter.bondedDevices.contains(device)) {
            pgwebViewModel.pinpadPairing(Machine("1", device.name, device.address))

            findNavController().navigate(
                NavGraphDirections.actionDisplay(
                    DisplayMessage(
                        getString(R.string.dispositivo_bt_sucesso) + "\n" + device.name,
                        null,
                        DisplayType.PAIRING_SUCCESS,
                        true,
                        0,
                        null,
                        false,
                        true
                    ),
                    null
                )
            )
        } else {
            // Bonding completes asynchronously. Its progress and result are reported only through
            // the receiver above.
            device.createBond()
        }
    }

    private fun showEnableBluetoothDialog() {
        // Only requests the adapter to turn on. The fragment continues when the receiver sees
        // STATE_ON, and Cancel leaves discovery unstarted.
        val listener = DialogInterface.OnClickListener { _, _ ->
            bluetoothAdapter.enable()
        }

        MaterialAlertDialogBuilder(requireContext()).apply {
            setMessage(R.string.activate_pairing)
            setPositiveButton(R.string.ativar, listener)
            setNegativeButton(R.string.cancelar, null)
            show()
        }
    }

    private fun showEnableBluetoothRationale() {
        Snackbar.make(requireView(), R.string.require_permission_bluetooth, Snackbar.LENGTH_SHORT).apply {
            // The action opens this app's details screen in system settings, where the denied
            // permission can be granted by hand.
            setAction(R.string.see) {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val uri = Uri.fromParts("package", activity?.packageName.orEmpty(), null)
                intent.data = uri
                startActivity(intent)
            }
        }.run {
            show()
        }
    }

    private fun showEnableLocationRationale() {
        Snackbar.make(requireView(), R.string.require_enable_location, Snackbar.LENGTH_SHORT).apply {
            // The settings shortcut is added only when Play services reports SERVICE_INVALID. In
            // every other case the snackbar shows the message with no action.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) ==
                ConnectionResult.SERVICE_INVALID
            ) {
                setAction(R.string.see) {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
            }
        }.run {
            show()
        }
    }

    private fun showLocationPermissionRationale() {
        val listener =
            View.OnClickListener {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val uri = Uri.fromParts("package", requireContext().packageName, null)
                intent.data = uri
                startActivity(intent)
            }

        // Indefinite, so the message stays until the user acts on it or dismisses it, unlike the
        // short Bluetooth and location snackbars.
        Snackbar.make(
            requireView(),
            R.string.require_permission_location,
            Snackbar.LENGTH_INDEFINITE
        ).setAction(R.string.see, listener).show()
    }

    private fun shouldRequestLocationPermission(proceed: () -> Unit) {
        if (checkLocationPermission()) {
            proceed()
        } else {
            // When a request is launched, proceed is never called. Continuation comes from
            // requestPermissionLocationLauncher re-entering initializeDiscoveryPinpad on grant.
            requestPermissionLocationLauncher.launch(getPermissionAppropriate())
        }
    }

    private fun shouldRequestBluetoothPermission(proceed: () -> Unit) {
        // Only SCAN is checked, but SCAN and CONNECT are requested together. Below Android 12 the
        // check always passes, so no request is made.
        if (checkBluetoothScanPermission()) {
            proceed()
        } else {
            requestMultiplePermissions.launch(
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            )
        }
    }

    private fun shouldRequestLocationEnableLocation(proceed: () -> Unit) {
        // Only a device with location services off reaches the Play services settings check below.
        if (checkLocationEnabled()) {
            proceed()
        } else {
            val locationRequest =
                LocationRequest.create().apply {
                    // Low power is the least demanding priority the settings check can ask for.
                    // setAlwaysShow keeps the resolution dialog from being skipped.
                    priority = LocationRequest.PRIORITY_LOW_POWER
                }

            val builder =
                LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest)
                    .setAlwaysShow(true)

            val client = LocationServices.getSettingsClient(requireContext())

            val task = client.checkLocationSettings(builder.build())

            // Three outcomes: satisfied settings continue the chain directly, a resolvable failure
            // shows the system dialog (handled by requestEnableLocationLauncher), and any other
            // failure shows only the rationale snackbar.
            task.addOnSuccessListener { proceed() }.addOnFailureListener { exception ->
                if (exception is ResolvableApiException) {
                    // Let the user turn location on through the system resolution dialog
                    try {
                        requestEnableLocationLauncher.launch(
                            IntentSenderRequest.Builder(exception.resolution).build()
                        )
                    } catch (e: IntentSender.SendIntentException) {
                        // If the dialog cannot be launched, the error is only logged, and the
                        // chain stops without any message to the user.
                        e.printStackTrace()
                    }
                } else {
                    showEnableLocationRationale()
                }
            }
        }
    }

    private fun setupAdapterDevice(): ArrayAdapter<BluetoothDevice> =
        object : ArrayAdapter<BluetoothDevice>(requireContext(), android.R.layout.simple_list_item_1, arrayListOf()) {
            // The default ArrayAdapter would show each BluetoothDevice's toString. This replaces
            // it with the device name, which displayBluetoothDeviceFound guarantees was non-empty
            // when the device was added.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getView(position, convertView, parent)
                (view as TextView).text = getItem(position)?.name
                return view
            }
        }

    private fun displayBluetoothDeviceFound(device: BluetoothDevice) {
        // Devices without a name are skipped entirely, so they can be neither shown nor tapped.
        // This filter also applies to the bonded devices added at discovery start.
        if (!device.name.isNullOrEmpty()) adapterDevices.add(device)
    }
}
