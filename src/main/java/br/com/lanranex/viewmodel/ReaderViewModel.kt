/*
 * Each time initialMessage is set, restarts a coroutine that writes the remaining time to a public
 * LiveData every second until it reaches zero.
 */
package br.com.lanranex.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The QR code screen's countdown: once the QR code's message is set, the title counts down the
 * time the payment flow waits for the QR payment (mm:ss, once a second). A message the library
 * sends for the QR code meanwhile reaches the title through the same LiveData.
 */
class ReaderViewModel : ViewModel() {
    val _qrCodeSeconds = MutableLiveData<String?>()
    private var countdown: Job? = null

    var initialMessage: String? = null
        set(value) {
            field = value
            // Cancels any running countdown first, so setting the message again restarts a single
            // timer from the full time instead of running two.
            countdown?.cancel()
            countdown = viewModelScope.launch {
                for (left in QR_CODE_SECONDS downTo 0) {
                    // Counts 120 down to 0 inclusive, so the last text is 00:00; with 75 seconds
                    // left it shows 01:15.
                    _qrCodeSeconds.value = "%02d:%02d".format(left / 60, left % 60)
                    delay(1000L)
                }
            }
        }

    private companion object {
        /** How long the payment flow waits on a QR code before it times out (PGWebViewModel). */
        const val QR_CODE_SECONDS = 120
    }
}
