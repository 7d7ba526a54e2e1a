package br.com.alvonia.gandi.enums;

/**
 * 
 * Usado para informar qual será a opção para a posição do menu de som
 * 
 */
public enum SOUND_OPTION {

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
	/**
	 * Code 10 is ALWAYS_SHOW_ICON here but ALARM_VOLUME in SOUND_OPTION_ANDROID13, so codes don't
	 * carry across.
	 */
	ALWAYS_SHOW_ICON(10);

	private int value;

	SOUND_OPTION(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
