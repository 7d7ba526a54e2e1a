/*
 * Superset of DisplaySetting: the first ten codes are the same, followed by codes 10, 12, 13 and
 * 14, and no constant uses 11. As a result getValue no longer equals ordinal() from
 * AUTO_BRIGHTNESS_ENTRY onward, which has ordinal 11 but code 12.
 */
package br.com.alvonia.gandi;

public enum ExtendedDisplaySetting{

    BRIGHTNESS_LEVEL(0),
    AUTO_DECREASE_BRIGHTNESS(1),
    DARK_THEME(2),
    NIGHT_LIGHT(3),
    WALLPAPER(4),
    SCREEN_TIMEOUT(5),
    FONT_SIZE(6),
    SCREEN_SAVER(7),
    LOCK_SCREEN(8),
    DISPLAY_SIZE(9),
    DISPLAY_SIZE_AND_TEXT(10),
    AUTO_BRIGHTNESS_ENTRY(12),
    LIFT_TO_WAKE(13),
    TAP_TO_WAKE(14);

    private int value;

    ExtendedDisplaySetting(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
