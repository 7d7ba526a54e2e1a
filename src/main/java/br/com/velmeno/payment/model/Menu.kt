/*
 * Defines the menu models for the transaction screens; they are Serializable, so a whole menu can
 * be passed around as one value.
 */
package br.com.velmeno.payment.model

import java.io.Serializable

/**
 * LINE is the only kind and is the default for MenuInfo.
 */
enum class MenuType { LINE }

/** info is the identifier of the value the menu answers, 0 when it answers none. */
data class MenuInfo(val info: Short = 0, val type: MenuType = MenuType.LINE) : Serializable

/**
 * Every field has a default, so MenuItem() is an item with info 0 and empty texts.
 */
data class MenuItem(val info: Short = 0, val id: String = "", val descricao: String = "") : Serializable

/**
 * A menu for the transaction screens. ppCommand marks a menu shown for the pinpad, answered
 * through the pinpad menu path; isAdmMenu marks the admin operation menu.
 */
data class Menu(
    val menuInfo: MenuInfo,
    val title: String,
    val numOptions: Int,
    val items: List<MenuItem>,
    val shortcutKeys: Boolean,
    val timeout: Int,
    val initialItem: Int,
    val ppCommand: Boolean,
    val isAdmMenu: Boolean = false,
    val isPaymentModeMenu: Boolean = false,
) : Serializable
