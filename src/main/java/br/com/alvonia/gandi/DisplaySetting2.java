/*
 * Display items with integer codes read through getValue; the codes skip 4 and 6, so ordinal and
 * value differ from SCREEN_TIMEOUT onward.
 */
package br.com.alvonia.gandi;

public enum DisplaySetting2 {
    BRIGHTNESS_LEVEL(0),
    AUTO_DECREASE_BRIGHTNESS(1),
    DARK_THEME(2),
    NIGHT_LIGHT(3),
    SCREEN_TIMEOUT(5),
    SCREEN_SAVER(7),
    LOCK_SCREEN(8),
    DISPLAY_SIZE_AND_TEXT(9),
    COLORS(10);

    private int value;
    private DisplaySetting2(int value) {
        this.value = value;
    }
    public int getValue() { return value; }
}
