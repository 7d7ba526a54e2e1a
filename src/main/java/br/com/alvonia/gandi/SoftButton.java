package br.com.alvonia.gandi;

public enum SoftButton {
    /**
     * Back button.
     */
    BACK_BUTTON (0),

    /**
     * Home button.
     */
    HOME_BUTTON (1),

    /**
     * Menu button.
     */
    MENU_BUTTON (2);

    /**
     * The constructor discards the number, so only the constant identifies the button.
     */
    private SoftButton(int selectedValue) {

    }
}
