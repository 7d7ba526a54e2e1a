/*
 * Settings menu items coded 1 to 19; 1 to 18 mirror VISIBLE_SETTINGS_MENU except
 * APPS_NOTIFICATIONS is named APPS, and NOTIFICATIONS adds 19. Nothing maps to 0.
 */
package br.com.alvonia.gandi.enums;

public enum VISIBLE_SETTINGS_MENU_ANDROID13 {
    ABOUT_DEVICE(1),
    ACCESSIBILITY(2),
    ACCOUNTS(3),
    APPS(4),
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
    WALLPAPER(18),
    NOTIFICATIONS(19);

    private int value;

    VISIBLE_SETTINGS_MENU_ANDROID13(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
