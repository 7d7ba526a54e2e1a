/*
 * Lists main settings pages with codes 1 to 19 in declaration order; getCode returns each
 * constant's code, so APPS gives 4.
 */
package br.com.alvonia.gandi;

public enum MainSettingsPage{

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


    private int code;

    MainSettingsPage(int code) {
        this.code = code;
    }

    public int getCode(){return code;}

}
