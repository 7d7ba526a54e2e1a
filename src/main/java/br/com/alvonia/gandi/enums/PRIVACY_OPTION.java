/*
 * Privacy menu positions numbered 0 to 7 in declared order, so each constant's getValue equals its
 * ordinal(); reordering the constants would break that match.
 */
package br.com.alvonia.gandi.enums;

public enum PRIVACY_OPTION {

    PERMISSION_MANAGER_PRIVACY(0),
    NOTIFICATION_LOCK_SCREEN(1),
    PRIVACY_DASHBOARD(2),
    CAMERA_ACCESS(3),
    MICROPHONE_ACCESS(4),
    SHOW_PASSWORDS(5),
    APP_CONTENT(6),
    SHOW_CLIPBOARD_ACCESS(7);

    private int value;

    private PRIVACY_OPTION(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
