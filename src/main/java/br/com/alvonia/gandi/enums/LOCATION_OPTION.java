/*
 * Six location screen entries coded 0 to 5 in declaration order, each read through getValue.
 */
package br.com.alvonia.gandi.enums;

public enum LOCATION_OPTION {

    USE_LOCATION (0),
    RECENT_LOCATION_REQUEST (1),
    SEE_ALL (2),
    APP_ACCESS_LOCATION (3),
    WIFI_BLUETOOTH_SCANNING (4),
    LOCATION_SERVICES (5);

    private int value;

    LOCATION_OPTION(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
