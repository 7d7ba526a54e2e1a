/*
 * Gives self-test screens two helpers. finishTest sends the outcome to the channel or to the
 * receptor, and enableAllButtons walks a view tree. The receptor and channel are set after
 * construction.
 */
package br.com.lanranex.viewmodel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.ViewModel
import br.com.lanranex.R
import br.com.velmeno.features.model.TestsManager
import br.com.velmeno.payment.interfaces.PGWebReceptor
import br.com.velmeno.payment.model.TransactionResult
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel

/** What every self-test screen shares: reporting its result and locking or freeing its buttons. */
@HiltViewModel
class SelfTestSharedViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Field-injected after the constructor, so using either before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var pgwebReceptor: PGWebReceptor
    @Inject lateinit var channel: Channel<String>

    /**
     * Ends the running self-test with SUCCESS or FAIL. A test that the payment library waits for
     * (in a running transaction) gets it as its answer; a test run alone ends the flow with it.
     */
    fun finishTest(result: Boolean) {
        val status = if (result) TestsManager.ResultStatus.SUCCESS else TestsManager.ResultStatus.FAIL
        // trySend never suspends. If the receptor is not active, or the channel cannot take the
        // value at once, the result ends the flow through onFinishReceive instead.
        if (pgwebReceptor.isActive() && channel.trySend(status.index.toString()).isSuccess) return
        val message = context.getString(if (result) R.string.teste_ok else R.string.falha)
        pgwebReceptor.onFinishReceive(TransactionResult(status.index, message, false))
    }

    /** Turns every button under [view] on or off. */
    fun enableAllButtons(view: View, enable: Boolean) {
        if (view is Button) {
            view.isEnabled = enable
            view.isClickable = enable
        }
        // Recurses into every child, so buttons at any depth change; views that are not buttons
        // are left alone.
        if (view is ViewGroup) for (i in 0 until view.childCount) enableAllButtons(view.getChildAt(i), enable)
    }
}
