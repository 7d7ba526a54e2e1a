/*
 * Twenty accessibility entries with codes 0 to 19 in declaration order, each read through
 * getValue.
 */
package br.com.alvonia.gandi.enums;

public enum ACCESSIBILITY_OPTION_ANDROID13 {
    /**
     * Codes restart at 0 and differ from ACCESSIBILITY_OPTION for shared names; for example,
     * TALKBACK is 13 here and 2 there.
     */
    DISPLAY_SIZE (0),
    MAGNIFICATION (1),
    CAPTION_PREFERENCES (2),
    COLOUR_AND_MOTION (3),
    EXTRA_DIM (4),
    TIMING_CONTROLS (5),
    AUDIO_DESCRIPTION (6),
    AUDIO_ADJUSTMENT (7),
    ACCESSIBILITY_SHORTCUTS (8),
    TEXT_TO_SPEECH (9),
    ACCESSIBILITY_MENU (10),
    SELECT_TO_SPEAK (11),
    SWITCH_ACCESS (12),
    TALKBACK (13),

    //submenu text to speech
    TEXT_TO_SPEECH_PREFERRED_ENGINE (14),
    TEXT_TO_SPEECH_LANGUAGE (15),
    TEXT_TO_SPEECH_RATE (16),
    TEXT_TO_SPEECH_PITCH (17),
    TEXT_TO_SPEECH_PLAY_BTN (18),
    TEXT_TO_SPEECH_RESET_BTN (19);;

    private int value;

    ACCESSIBILITY_OPTION_ANDROID13(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
