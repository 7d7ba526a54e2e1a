/*
 * Adds one to the telemetry's firstOpen counter every time this view model is created.
 */
package br.com.lanranex.viewmodel

import androidx.lifecycle.ViewModel
import br.com.lanranex.DefaultInitializeAtAppStartup
import br.com.velmeno.core.interfaces.Telemetria
import br.com.velmeno.payment.interfaces.PDC
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The opening screen's model: each opening of the app counts in the telemetry. */
@HiltViewModel
class SplashViewModel @Inject constructor(
    pdc: PDC,
    initializeAtAppStartup: DefaultInitializeAtAppStartup,
    telemetria: Telemetria
) : ViewModel() {
    init {
        // Runs once per instance, so a configuration change that keeps the view model does not
        // count again.
        telemetria.firstOpen += 1
    }
}
