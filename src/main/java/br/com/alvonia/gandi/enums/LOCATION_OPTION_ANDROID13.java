/*
 * Five location entries coded 0 to 4. LOCATION_SERVICES is 4 here but 5 in LOCATION_OPTION.
 */
package br.com.alvonia.gandi.enums;

public enum LOCATION_OPTION_ANDROID13 {
    USE_LOCATION (0),
    RECENT_ACCESS (1),
    SEE_ALL (2),
    APP_LEVEL_PERMISSIONS (3),
    LOCATION_SERVICES (4);

    private int value;

    LOCATION_OPTION_ANDROID13(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
