/*
 * Lists notification-related settings pages with codes 0 to 17 in declaration order. The first
 * seven names and codes match AppsSettingsTarget, and getCode returns each constant's code.
 */
package br.com.alvonia.gandi;

public enum NotificationSettingsPage {

    RECENTLY_OPENED_APPS(0),

    SEE_ALL_APPS(1),

    CONVERSATIONS(2),

    NOTIFICATION(3),

    DEFAULT_APPS(4),

    PERMISSION_MANAGER(5),

    SPECIAL_APP_ACCESS(6),


    UNUSED_APPS(7),

    APP_SETTINGS(8),

    NOTIFICATION_HISTORY(9),

    BUBBLES(10),

    DEVICE_APP_NOTIFICATIONS(11),

    NOTIFICATIONS_ON_LOCK_SCREEN(12),

    DO_NOT_DISTURB(13),

    HIDE_SILENT_NOTIFICATIONS_IN_STATUS_BAR(14),

    ALLOW_NOTIFICATION_SNOOZING(15),

    NOTIFICATION_DOT_ON_APP_ICON(16),

    ENHANCED_NOTIFICATIONS(17);

    private int code;

    NotificationSettingsPage(int code) {
        this.code = code;
    }

    public int getCode() {return code;}
}
