/*
 * Sound entries coded 0 to 9 in order, so getValue() equals ordinal();
 * SettingsRemote.setVisibleMenusSound takes one with a boolean.
 */
package br.com.alvonia.gandi;

public enum SoundSetting {
    MEDIA_VOLUME(0),
    RING_NOTIFICATION_VOLUME(1),
    DO_NOT_DISTURB(2),
    POS_RINGTONE(3),
    DEFAULT_NOTIFICATION_SOUND(4),
    SCREEN_LOCKING_SOUND(5),
    CHARGING_SOUNDS(6),
    TOUCH_SOUNDS(7),
    PHYSICAL_KEY_SOUNDS(8),
    SOUND_ENHANCEMENT(9);
    private int value;

    SoundSetting(int i) {
        value = i;
    }

    public int getValue() {
        return value;
    }
}
