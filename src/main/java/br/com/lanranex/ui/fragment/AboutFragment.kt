/*
 * Fills the About page once its view exists. Name, company and version come from the view model's
 * appConfig, and the library version goes through a format string. The ControlPay line follows the
 * injected user data, and the logo is set when one is given.
 */
package br.com.lanranex.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import br.com.lanranex.R
import br.com.lanranex.viewmodel.AboutViewModel
import br.com.velmeno.controlpay.interfaces.ControlPayUserData
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** The drawer's About page: app, company, versions and the ControlPay state. */
@AndroidEntryPoint
class AboutFragment : Hilt_AboutFragment(R.layout.fragment_about) {

    @Inject
    lateinit var controlPayUserData: ControlPayUserData

    private val viewModel: AboutViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = viewModel.appConfig
        view.findViewById<TextView>(R.id.tvAppName).text = config.name
        view.findViewById<TextView>(R.id.tvCompany).text = config.company
        view.findViewById<TextView>(R.id.tvVersion).text = getString(R.string.about_version, config.version)
        view.findViewById<TextView>(R.id.tvLibVersion).text =
            getString(R.string.about_lib_version, viewModel.libVersion)
        // GONE rather than INVISIBLE, so the line takes no space when ControlPay is off.
        view.findViewById<TextView>(R.id.tvControlPay).visibility =
            if (controlPayUserData.isControlPay()) View.VISIBLE else View.GONE
        // With no logo, the ImageView keeps what the layout gives it.
        viewModel.logo?.let { view.findViewById<ImageView>(R.id.ivLogo).setImageBitmap(it) }
    }
}
