/*
 * Two notification items, coded 0 and 1, read back through getValue.
 */
package br.com.alvonia.gandi;

public enum NotificationSetting {
    PERMISSION_MANAGER(0),
    NOTIFICATION_LOCK_SCREEN(1);  

    private int value;
    private NotificationSetting(int value) {
        this.value = value;
    }
    public int getValue() { return value; }
}
