/*
 * Gives each accessibility entry a fixed integer code, read through getValue(), for use with
 * SettingsManager.setAccessibilityFeature. The codes are sparse (0-3, 7, 20, 23-30), so ordinal()
 * cannot stand in for getValue().
 */
package br.com.alvonia.gandi;

public enum AccessibilityFeature {
    ACCESSIBILITY_MENU(0),
    SELECT_SPEAK(1),
    TALKBACK(2),
    TEXT_SPEECH_OUTPUT(3),
    MAGNIFICATION(7),
    CAPTION_PREFERENCES(20),
    DISPLAY_SIZE_TEXT(23),
    COLOR_MOTION(24),
    EXTRA_DIM(25),
    TIMING_CONTROLS(26),
    SYSTEM_CONTROLS(27),
    AUDIO_DESCRIPTION(28),
    AUDIO_ADJUSTMENT(29),
    ACESSIBILITY_SHORTCUTS(30);
    private int value;

    AccessibilityFeature(int i) {
        value = i;
    }

    public int getValue() {
        return value;
    }
}
