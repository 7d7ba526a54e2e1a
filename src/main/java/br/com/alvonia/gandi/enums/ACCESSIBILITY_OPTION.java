/*
 * Thirty-one accessibility entries with codes 0 to 30 in declaration order. Names shared with
 * ACCESSIBILITY_OPTION_ANDROID13 carry different codes: MAGNIFICATION is 7 here and 1 there.
 */
package br.com.alvonia.gandi.enums;

public enum ACCESSIBILITY_OPTION {
    ACCESSIBILITY_MENU (0),
    SELECT_SPEAK (1),
    TALKBACK (2),
    TEXT_SPEECH_OUTPUT (3),
    FONT_SIZE_ACC (4),
    DISPLAY_SIZE (5),
    DARK_THEME_ACC (6),
    MAGNIFICATION (7),
    COLOR_CORRECTION (8),
    COLOR_INVERSION (9),
    LARGE_MOUSE_POINTER (10),
    REMOVE_ANIMATIONS (11),
    AUTOCLICK (12),
    POWER_BUTTON_CALL (13),
    AUTO_ROTATE_SCREEN (14),
    TOUCH_HOLD_DELAY (15),
    TIME_TAKE_ACTION (16),
    VIBRATION_HAPTIC_STRENGTH (17),
    MONO_AUDIO (18),
    AUDIO_BALANCE (19),

    /**
     * Codes 20 to 30 continue the run with no gaps, so each value from 0 to 30 maps to exactly one
     * entry.
     */
    CAPTION_PREFERENCES (20),
    HIGH_CONTRAST_TEXT (21),
    SHORTCUT_FROM_LOCK_SCREEN (22),
    DISPLAY_SIZE_TEXT (23),
    COLOR_MOTION (24),
    EXTRA_DIM (25),
    TIMING_CONTROLS (26),
    SYSTEM_CONTROLS (27),
    AUDIO_DESCRIPTION (28),
    AUDIO_ADJUSTMENT (29),
    ACESSIBILITY_SHORTCUTS (30);


    private int value;

    ACCESSIBILITY_OPTION(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
