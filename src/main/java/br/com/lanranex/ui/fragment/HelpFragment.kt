package br.com.lanranex.ui.fragment

import androidx.fragment.app.Fragment
import br.com.lanranex.R

/** The drawer's help page. */
class HelpFragment : Fragment(R.layout.fragment_help)
