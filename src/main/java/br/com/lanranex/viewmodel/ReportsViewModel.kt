package br.com.lanranex.viewmodel

import androidx.lifecycle.ViewModel
import br.com.velmeno.payment.interfaces.InputValidation
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The print-report screen's view model as the app's component builds it, over the validation of
 * the data typed for the library.
 */
@HiltViewModel
class ReportsViewModel @Inject constructor(
    private val inputValidation: InputValidation
) : ViewModel()
