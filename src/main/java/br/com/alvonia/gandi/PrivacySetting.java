package br.com.alvonia.gandi;

public enum PrivacySetting {
    /**
     * Manage permissions Setting.
     */
    PERMISSION_MANAGER(0),

    /**
     * Notifications when locked Setting.
     */
    NOTIFICATION_LOCK_SCREEN(1),

    /**
     * Privacy dashboard Setting.
     */
    PRIVACY_DASHBOARD(2),

    /**
     * Camera access Setting.
     */
    CAMERA_ACCESS(3),

    /**
     * Microphone access Setting.
     */
    MICROPHONE_ACCESS(4),

    /**
     * Show Passwords Setting.
     */
    SHOW_PASSWORDS(5),
    /**
     * App content Setting.
     */
    APP_CONTENT(6),
    /**
     * Show clipboard access Setting.
     */
    SHOW_CLIPBOARD_ACCESS(7);

    private int value;

    public int getValue() {
        return this.value;
    }

    /**
     * Numbers run from 0 to 7 in declaration order, so getValue equals ordinal(). Reordering
     * constants would change only ordinal().
     */
    private PrivacySetting(int value) {
        this.value = value;
    }
}
