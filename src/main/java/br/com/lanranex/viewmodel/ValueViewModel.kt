/*
 * Keeps the header state in four LiveData fields, each written only through its own method and
 * exposed read-only, plus a plain paymentMethod field. clean resets all five to their starting
 * values.
 */
package br.com.lanranex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.velmeno.core.interfaces.IntegrationInfo
import br.com.velmeno.core.interfaces.PGWebInteractor
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The value screen's header while a transaction runs: the amount, the title, whether the title is
 * the QR code's, and whether the operator may cancel. The home screen clears it for the next sale.
 */
@HiltViewModel
class ValueViewModel @Inject constructor(
    private val integrationInfo: IntegrationInfo,
    private val pgwebInteractor: PGWebInteractor
) : ViewModel() {

    private val _amount = MutableLiveData<String?>()
    val amount: LiveData<String?> = _amount

    private val _title = MutableLiveData<String?>()
    val title: LiveData<String?> = _title

    private val _titleQRCode = MutableLiveData(false)
    val titleQRCode: LiveData<Boolean> = _titleQRCode

    /**
     * Starts true, so cancelling is allowed until a flow turns it off.
     */
    private val _isCancelable = MutableLiveData(true)
    val isCancelable: LiveData<Boolean> = _isCancelable

    /** The payment type chosen in the payment-mode menu, shown under the card prompt. */
    var paymentMethod: String? = null

    fun setAmount(amount: String?) {
        // All setters here use setValue, so they must run on the main thread, and observers see
        // only the latest value.
        _amount.value = amount
    }

    fun updateTitle(title: String?) {
        _title.value = title
    }

    fun updateTitleQRCode(isQRCode: Boolean) {
        _titleQRCode.value = isQRCode
    }

    fun cancelable(cancelable: Boolean) {
        _isCancelable.value = cancelable
    }

    /**
     * Restores the starting values: null amount and title, no QR code title, cancelling allowed
     * and no payment method.
     */
    fun clean() {
        _amount.value = null
        _title.value = null
        _titleQRCode.value = false
        _isCancelable.value = true
        paymentMethod = null
    }
}
