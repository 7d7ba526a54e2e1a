/*
 * Display setting identifiers with int codes 0 to 9 in declaration order. For every constant,
 * getValue therefore equals ordinal().
 */
package br.com.alvonia.gandi;

public enum DisplaySetting{

    BRIGHTNESS_LEVEL(0),
    AUTO_DECREASE_BRIGHTNESS(1),
    DARK_THEME(2),
    NIGHT_LIGHT(3),
    WALLPAPER(4),
    SCREEN_TIMEOUT(5),
    FONT_SIZE(6),
    SCREEN_SAVER(7),
    LOCK_SCREEN(8),
    DISPLAY_SIZE(9);

    private int value;

    DisplaySetting(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
