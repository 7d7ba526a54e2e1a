/*
 * Shows the portal page in a WebView with JavaScript on, and sends a failed page load to the info
 * page. The only state shared with that page is the error text. It lives in a view model scoped to
 * the portal navigation graph, so both destinations read the same instance. The page is requested
 * each time the view is created.
 */
package br.com.lanranex.ui.fragment.portal

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import br.com.lanranex.R
import br.com.lanranex.databinding.FragmentPortalWebViewBinding
import br.com.lanranex.extensions.binding.viewBinding
import br.com.lanranex.viewmodel.PortalViewModel
import br.com.velmeno.payment.interfaces.PDC
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The portal's web page. When the page fails to load, the error goes to the graph's
 * [PortalViewModel] and the info page opens over it; that page comes back here, and the page
 * loads again, once the connection returns.
 */
@AndroidEntryPoint
class FragmentPortalWebView : Hilt_FragmentPortalWebView(R.layout.fragment_portal_web_view) {

    @Inject
    lateinit var pdc: PDC

    private val binding by viewBinding(FragmentPortalWebViewBinding::bind)
    /**
     * navGraphViewModels binds the instance to the portal_graph back stack entry. It therefore
     * outlives this fragment's view and is shared by every destination in that graph. The graph
     * must be on the back stack when the property is first read.
     */
    private val viewModel by navGraphViewModels<PortalViewModel>(R.id.portal_graph)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.webView) {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    // Only the page itself failing counts, not one of its resources.
                    if (!request.isForMainFrame) return
                    // The text is the numeric code, a space, then the description. It is stored
                    // before navigating, so the info page finds it already set when it opens.
                    viewModel.webError.value = "${error.errorCode} ${error.description}"
                    findNavController().navigate(
                        FragmentPortalWebViewDirections.actionFragmentPortalWebViewToFragmentMeetC6Portal()
                    )
                }
            }
            // onViewCreated runs again when this destination's view is rebuilt, so each return
            // here issues a fresh load.
            loadUrl(getString(R.string.portal_url))
        }
    }
}
