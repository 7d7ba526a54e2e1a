/*
 * Abstract base shared by the login flow's screens; it adds nothing to BaseFragment beyond its two
 * constructors, which pass straight through to BaseFragment.
 */
package br.com.lanranex.ui.fragment.loginconfig

import br.com.lanranex.ui.fragment.BaseFragment

/**
 * Base of the ControlPay login flow's screens (the login and the PDC installation): the payment
 * and ControlPay view models, the app's info and the navigation come from [BaseFragment].
 */
abstract class BaseLoginFragment : BaseFragment {

    constructor() : super()

    /**
     * The id is the content layout inflated by Fragment.
     */
    constructor(id: Int) : super(id)
}
