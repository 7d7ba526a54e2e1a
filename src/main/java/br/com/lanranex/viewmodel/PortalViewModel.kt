/*
 * One nullable string LiveData that the portal screens share through this model.
 */
package br.com.lanranex.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the portal's screens (portal_graph): the web page posts the error it failed to load
 * with, and the info page waits on it.
 */
class PortalViewModel : ViewModel() {
    val webError = MutableLiveData<String?>()
}
