/*
 * Location items with codes from getValue; 4 is unused, so LOCATION_SERVICES has value 5 but
 * ordinal 4.
 */
package br.com.alvonia.gandi;

public enum LocationPermission {
    USE_LOCATION(0),
    RECENT_LOCATION_REQUEST(1),
    SEE_ALL(2),
    APP_ACCESS_LOCATION(3),
    LOCATION_SERVICES(5);

    private int value;
    private LocationPermission(int value) {
        this.value = value;
    }
    public int getValue() { return value; }
}
