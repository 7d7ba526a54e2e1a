/*
 * Contract the screens call on their host activity to lock or unlock the drawer, block menu items,
 * and change the toolbar's title, subtitle and hierarchy subtitle.
 */
package br.com.lanranex.interfaces

/**
 * What the screens ask of the activity that holds the drawer and the toolbar.
 */
interface MenuDrawer {
    fun lockDrawer()
    fun unlockDrawer()
    fun blockMenuItems(block: Boolean)

    /** "0x0_ClearTitle" clears the title, "0x1_LastTitle" puts the previous one back. */
    fun updateTitle(string: String)

    /** "0x2_ClearSubTitle" clears the subtitle. */
    fun updateSubtitleTitle(string: String)
    fun updateHierarchySubTitle(nextStep: String)
    fun validateToolbarState()
}
