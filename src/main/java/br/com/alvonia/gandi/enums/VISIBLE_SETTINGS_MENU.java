package br.com.alvonia.gandi.enums;

/**
 * 
 * Usado para informar qual item do menu de configurações será exibido.
 * 
 */
public enum VISIBLE_SETTINGS_MENU {

	/**
	 * Codes start at 1 and run to 18 in order; the Android 13 enum keeps them and adds 19.
	 */
	ABOUT_DEVICE(1),
	ACCESSIBILITY(2),
	ACCOUNTS(3),
	APPS_NOTIFICATIONS(4),
	BATTERY(5),
	CONNECTED_DEVICES(6),
	DISPLAY(7),
	LOCATION(8),
	NETWORK_INTERNET(9),
	PRINT_SETTING(10),
	PRIVACY(11),
	SCHEDULED_REBOOT(12),
	SEARCH_SETTINGS(13),
	SECURITY(14),
	SOUND(15),
	STORAGE(16),
	SYSTEM(17),
	WALLPAPER(18);

	private int value;

	VISIBLE_SETTINGS_MENU(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
