/*
 * Creates a permission delegate already bound to this fragment's lifecycle.
 */
package br.com.lanranex.di.delegates

import androidx.fragment.app.Fragment

fun Fragment.permissionsDelegate() = PermissionRequestDelegate().also { it.initialize(this) }
