/*
 * Sound menu positions 0 to 12; 0 to 9 match SOUND_OPTION, then ALARM_VOLUME takes 10, which
 * SOUND_OPTION gives to ALWAYS_SHOW_ICON, followed by two new entries.
 */
package br.com.alvonia.gandi.enums;

public enum SOUND_OPTION_ANDROID13 {
    MEDIA_VOLUME(0),
    RING_NOTIFICATION_VOLUME(1),
    DO_NOT_DISTURB(2),
    POS_RINGTONE(3),
    DEFAULT_NOTIFICATION_SOUND(4),
    SCREEN_LOCKING_SOUND(5),
    CHARGING_SOUNDS(6),
    TOUCH_SOUNDS(7),
    PHYSICAL_KEY_SOUNDS(8),
    SOUND_ENHANCEMENT(9),
    ALARM_VOLUME(10),
    NOTIFICATION_VOLUME(11),
    DEFAULT_ALARM_SOUND(12);

    private int value;

    SOUND_OPTION_ANDROID13(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
