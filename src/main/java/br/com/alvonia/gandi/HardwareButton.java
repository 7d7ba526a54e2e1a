package br.com.alvonia.gandi;

/** Enum to list hardware buttons. */
public enum HardwareButton {
    /**
     * Home button.
     */
    HOME_BUTTON (3),

    /**
     * Back button.
     */
    BACK_BUTTON (4),

    /**
     * Menu button.
     */
    MENU_BUTTON (82);

    /**
     * The constructor discards the number, so only the constant identifies the button.
     */
    private HardwareButton(int selectedValue) {
    }
}
