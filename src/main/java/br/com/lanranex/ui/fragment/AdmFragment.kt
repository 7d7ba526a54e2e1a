/*
 * Runs ValueFragment's flow with initialAmount always null, so no amount starts set.
 */
package br.com.lanranex.ui.fragment

/** The admin screen: the value screen's steps and menus, with no amount. */
class AdmFragment : ValueFragment() {
    override val initialAmount: String? get() = null
}
