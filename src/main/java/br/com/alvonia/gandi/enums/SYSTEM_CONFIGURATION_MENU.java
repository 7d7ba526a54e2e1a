package br.com.alvonia.gandi.enums;

/**
 * Deve ser usado para indicar qual ação deve ser feita na barra de configuração de sistema
 */
public enum SYSTEM_CONFIGURATION_MENU {

    LOCATION(1),
    AIRPLANE(2),
    /**
     * LOCATION_AND_AIRPLANE takes 3, so from WIFI on the codes sit one or more above
     * ORDER_ICON_STATUSBAR's: WIFI is 4 here and 3 there.
     */
    LOCATION_AND_AIRPLANE(3),
    WIFI(4),
    BLUETOOTH(5),
    SETTINGS(6),
    MOBILE_DATA(7),
    HOTSPOT(8),
    CAST(9),
    FLASHLIGHT(10),
    NIGHT_LIGHT(11),
    DO_NOT_DISTURB(12),
    DATA_SAVER(13),
    MEDIA_VOLUME_BAR(14),
    MENU_EDITOR(15),
    BATTERY_SAVER(16),
    INVERT_COLORS(17),
    DARK_THEME(18),
    NOTIFICATIONS(19),
    SETTINGS_NOTIFICATIONS(20),
    SILENT(21),
    MANAGE(22);

    private int value;

    SYSTEM_CONFIGURATION_MENU(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }



}
