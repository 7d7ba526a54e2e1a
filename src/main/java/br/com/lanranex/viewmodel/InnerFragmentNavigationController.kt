/*
 * Holds the host's active flag and a stage LiveData: invoking with a stage posts it, and invoking
 * without one returns it to observe.
 */
package br.com.lanranex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.velmeno.core.model.PGWStage

/**
 * Hands the payment stages to the screen that hosts an inner flow (value, admin, hardware tests).
 * The host marks itself active while its view lives; the activity then routes stages here instead
 * of navigating.
 */
class InnerFragmentNavigationController : ViewModel() {

    private val stage = MutableLiveData<PGWStage>()

    var isActive = false
        private set

    fun activeFragment() {
        isActive = true
    }

    fun deactivateFragment() {
        isActive = false
    }

    operator fun invoke(stage: PGWStage) {
        // Set on the main thread; a host that starts observing later still receives the latest
        // stage.
        this.stage.value = stage
    }

    operator fun invoke(): LiveData<PGWStage> = stage
}
