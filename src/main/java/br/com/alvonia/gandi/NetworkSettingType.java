/*
 * Network settings keyed by integer codes from 2 to 11; getValue returns the code, which is always
 * two more than the ordinal.
 */
package br.com.alvonia.gandi;

public enum NetworkSettingType {
    MOBILE_DATA(2),
    ROAMING(3),
    APP_DATA_USAGE(4),
    DATA_WARNING_LIMIT(5),
    PREFERRED_NETWORK_TYPE(6),
    AUTOMATICALLY_SELECT(7),
    CHOOSE_NETWORK(8),
    ACCESS_POINT_NAMES(9),
    VOLTE_LTE(10),
    WIFI_CALLING(11);

    private int value;

    private NetworkSettingType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
