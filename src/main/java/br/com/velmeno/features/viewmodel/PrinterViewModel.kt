/*
 * Declares a view model that has no state or behaviour.
 */
package br.com.velmeno.features.viewmodel

import androidx.lifecycle.ViewModel

class PrinterViewModel : ViewModel() {}
