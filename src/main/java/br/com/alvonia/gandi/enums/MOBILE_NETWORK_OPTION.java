/*
 * Thirteen mobile network entries coded 0 to 12 in declaration order. Entries 0 to 9 share their
 * names and codes with MOBILE_NETWORK_OPTION_ANDROID13.
 */
package br.com.alvonia.gandi.enums;

public enum MOBILE_NETWORK_OPTION {
    USE_SIM (0),
    DATA_USED (1),
    MOBILE_DATA(2),
    ROAMING (3),
    APP_DATA_USAGE (4),
    DATA_WARNING_LIMIT (5),
    PREFERRED_NETWORK_TYPE (6),
    AUTOMATICALLY_SELECT (7),
    CHOOSE_NETWORK (8),
    ACCESS_POINT_NAMES (9),
    USER_CONTROLLED_PLMN (10),
    VOLTE_LTE (11),
    WIFI_CALLING (12);

    private int value;

    MOBILE_NETWORK_OPTION(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
