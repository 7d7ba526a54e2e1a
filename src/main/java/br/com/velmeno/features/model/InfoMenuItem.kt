/*
 * Mutable row holder: topic and payload start empty, and customColorInt stays null unless a colour
 * is set.
 */
package br.com.velmeno.features.model

/**
 * One row of the info and network lists: a label, its value and an optional highlight colour.
 */
class InfoMenuItem {
    var topic: String = ""
    var payload: String = ""
    var customColorInt: Int? = null
}
