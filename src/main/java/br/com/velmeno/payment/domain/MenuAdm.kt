/*
 * Turns the library's administrative operations into menu items, keeping their order and dropping
 * installation in integrated modes.
 */
package br.com.velmeno.payment.domain

import br.com.velmeno.payment.extensions.capitalizeFirst
import br.com.velmeno.payment.extensions.formattedMessage
import br.com.velmeno.payment.model.MenuItem
import br.com.velmeno.payment.pwdata.PWOPER
import br.com.talrezo.pgweblib.PGWebLib

/**
 * The admin menu from the library's administrative operations; each item's id is the operation
 * code. Installation is left out when the terminal is run by an automation app or by ControlPay,
 * which install it themselves.
 */
class MenuAdm(private val operations: List<PGWebLib.Operacao>, private val isIntegration: Boolean) {

    /**
     * Installation is dropped when either the constructor's isIntegration or the isCP argument is
     * true. Each label is formatted and gets its first letter capitalized.
     */
    fun getMenuAdm(isCP: Boolean): List<MenuItem> = operations
        .filterNot { (isIntegration || isCP) && it.operacao == PWOPER.INSTALL.byte }
        .map { MenuItem(id = it.operacao.toString(), descricao = it.valor.formattedMessage().capitalizeFirst()) }
}
