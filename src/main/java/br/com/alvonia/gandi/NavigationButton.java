package br.com.alvonia.gandi;

/** Enum to list buttons available to map onto other system components. */
public enum NavigationButton {
    /** Home button.*/
    HOME_BUTTON(3),

    /** Back button.*/
    BACK_BUTTON(4),

    /** Menu button.*/
    MENU_BUTTON(82);

    /**
     * The constructor discards the number, so only the constant identifies the button.
     */
    private NavigationButton(int newValue) {
    }
}
