/*
 * Lists quick-settings tiles with codes that getCode returns. The codes run from 1 to 14 in
 * declaration order, then jump to 19 for NOTIFICATIONS and continue to 22.
 */
package br.com.alvonia.gandi;

public enum QuickSettingsTile {


    LOCATION(1),

    AIRPLANE(2),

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

    NOTIFICATIONS(19),

    SETTINGS_NOTIFICATIONS(20),

    SILENT(21),

    MANAGE(22);

    private int code;

    QuickSettingsTile(int code) {
        this.code = code;
    }

    public int getCode(){return code;}
}
