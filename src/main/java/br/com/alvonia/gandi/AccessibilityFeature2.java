/*
 * Gives each accessibility feature a stable int code, and each code here equals the constant's
 * ordinal, from 0 for ACCESSIBILITY_MENU to 22 for SHORTCUT_FROM_LOCK_SCREEN.
 */
package br.com.alvonia.gandi;

public enum AccessibilityFeature2 {
    ACCESSIBILITY_MENU(0),
    SELECT_SPEAK(1),
    TALKBACK(2),
    TEXT_SPEECH_OUTPUT(3),
    FONT_SIZE(4),
    DISPLAY_SIZE(5),
    DARK_THEME(6),
    MAGNIFICATION(7),
    COLOR_CORRECTION(8),
    COLOR_INVERSION(9),
    LARGE_MOUSE_POINTER(10),
    REMOVE_ANIMATIONS(11),
    AUTOCLICK(12),
    POWER_BUTTON_CALL(13),
    AUTO_ROTATE_SCREEN(14),
    TOUCH_HOLD_DELAY(15),
    TIME_TAKE_ACTION(16),
    VIBRATION_HAPTIC_STRENGTH(17),
    MONO_AUDIO(18),
    AUDIO_BALANCE(19),
    CAPTION_PREFERENCES(20),
    HIGH_CONTRAST_TEXT(21),
    SHORTCUT_FROM_LOCK_SCREEN(22);

    private int value;

    AccessibilityFeature2(int i) {
        this.value = i;
    };

    /**
     * Returns the code stored at construction, not ordinal(); the two agree now, but only the
     * stored code stays the same if constants are reordered.
     */
    public int getValue() {
        return value;
    }
}
