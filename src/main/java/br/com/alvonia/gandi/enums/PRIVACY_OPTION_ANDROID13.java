/*
 * Privacy positions 0 to 5; compared with PRIVACY_OPTION, SHOW_PASSWORDS and APP_CONTENT are
 * absent and SHOW_CLIPBOARD_ACCESS moves from 7 to 5.
 */
package br.com.alvonia.gandi.enums;

public enum PRIVACY_OPTION_ANDROID13 {

    PERMISSION_MANAGER(0),
    NOTIFICATION_LOCK_SCREEN(1),
    PRIVACY_DASHBOARD(2),
    CAMERA_ACCESS(3),
    MICROPHONE_ACCESS(4),
    SHOW_CLIPBOARD_ACCESS(5);

    private int value;

    private PRIVACY_OPTION_ANDROID13(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }


}
