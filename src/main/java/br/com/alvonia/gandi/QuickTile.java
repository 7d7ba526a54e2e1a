package br.com.alvonia.gandi;

/** Enum to list different Quick Settings tiles and switches. */
public enum QuickTile {
    /**
     * location quick tile.
     */
    LOCATION(1),

    /**
     * AirplaneMode quick tile.
     */
    AIRPLANE(2),

    /**
     * LocationAirplaneMode quick tile.
     */
    LOCATION_AND_AIRPLANE(3),

    /**
     * wifi quick tile.
     */
    WIFI(4),

    /**
     * bluetooth quick tile.
     */
    BLUETOOTH(5),

    /**
     * setting quick tile.
     */
    SETTINGS(6),

    /**
     * mobileData quick tile.
     */
    MOBILE_DATA(7),

    /**
     * hotspot quick tile.
     */
    HOTSPOT(8),

    /**
     * cast quick tile.
     */
    CAST(9),

    /**
     * flashlight quick tile.
     */
    FLASHLIGHT(16),

    /**
     * nightlight quick tile.
     */
    NIGHT_LIGHT(17),

    /**
     * doNotDisturb quick tile.
     */
    DO_NOT_DISTURB(18),

    /**
     * dataSaver quick tile.
     */
    DATA_SAVER(19),

    /**
     * batterySaver quick tile.
     */
    BATTERY_SAVER(20),

    /**
     * invertColors quick tile.
     */
    INVERT_COLORS(21),

    /**
     * darkTheme quick tile.
     */
    DARK_THEME(22),

    /**
     * menuEditor quick tile.
     */
    MENU_EDITOR(23);

    /**
     * The constructor discards the number. Numbers jump from 9 to 16, so ordinal differs:
     * FLASHLIGHT has ordinal 9 but is declared with 16. Only the constant identifies a tile.
     */
    private QuickTile(int newValue) {

    }
}
