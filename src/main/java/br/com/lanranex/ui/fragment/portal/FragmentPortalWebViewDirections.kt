/*
 * Names the only navigation action out of the portal web page. The action carries no arguments, so
 * navigate receives just its id.
 */
package br.com.lanranex.ui.fragment.portal

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import br.com.lanranex.R

public class FragmentPortalWebViewDirections private constructor() {
  public companion object {
    public fun actionFragmentPortalWebViewToFragmentMeetC6Portal(): NavDirections =
        ActionOnlyNavDirections(R.id.action_fragmentPortalWebView_to_fragmentMeetC6Portal)
  }
}
