/*
 * Gives accessibility toggles int codes that are not ordinals: DISPLAY_SIZE, MAGNIFICATION and
 * CAPTION_PREFERENCES reuse AccessibilityFeature2's codes 5, 7 and 20, and the rest run from 23 to
 * 39.
 */
package br.com.alvonia.gandi;

public enum AccessibilityToggle {
    DISPLAY_SIZE(5),
    MAGNIFICATION(7),
    CAPTION_PREFERENCES(20),
    COLOUR_AND_MOTION(23),
    EXTRA_DIM(24),
    TIMING_CONTROLS(25),
    AUDIO_DESCRIPTION(26),
    AUDIO_ADJUSTMENT(27),
    ACCESSIBILITY_SHORTCUTS(28),
    TEXT_TO_SPEECH(29),
    ACCESSIBILITY_MENU(30),
    SELECT_TO_SPEAK(31),
    SWITCH_ACCESS(32),
    TALKBACK(33),
    TEXT_TO_SPEECH_PREFERRED_ENGINE(34),
    TEXT_TO_SPEECH_LANGUAGE(35),
    TEXT_TO_SPEECH_RATE(36),
    TEXT_TO_SPEECH_PITCH(37),
    TEXT_TO_SPEECH_PLAY_BTN(38),
    TEXT_TO_SPEECH_RESET_BTN(39);

    private int value;
    AccessibilityToggle(int i) {
        this.value = i;
    };

    /**
     * Returns the stored code, e.g. TALKBACK gives 33 while its ordinal is 13.
     */
    public int getValue() {
        return value;
    }
}
