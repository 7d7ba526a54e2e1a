/*
 * Six privacy settings entries with fixed integer codes. Declaration order differs from code
 * order, so use getValue, not ordinal().
 */
package br.com.alvonia.gandi;

public enum PrivacyAccessOption {
    PRIVACY_DASHBOARD (2),
    PERMISSION_MANAGER (0),
    CAMERA_ACCESS (3),
    MICROPHONE_ACCESS (4),
    NOTIFICATION_LOCK_SCREEN (1),
    SHOW_CLIPBOARD_ACCESS (5);

    private int value;

    PrivacyAccessOption(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
