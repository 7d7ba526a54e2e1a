package br.com.lanranex.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The QR code screen's countdown: the library re-sends the QR display each second with the time
 * left, and PGWebViewModel posts that text here while the screen is linked. Until the first update
 * the title shows the initial message.
 */
class ReaderViewModel : ViewModel() {
    val _qrCodeSeconds = MutableLiveData<String?>()

    var initialMessage: String? = null
        set(value) {
            field = value
            if (_qrCodeSeconds.value == null) _qrCodeSeconds.value = value
        }
}
