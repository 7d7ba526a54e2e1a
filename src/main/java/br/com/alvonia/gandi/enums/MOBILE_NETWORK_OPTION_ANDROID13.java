/*
 * Eleven mobile network entries, where codes 0 to 9 match MOBILE_NETWORK_OPTION.
 */
package br.com.alvonia.gandi.enums;

public enum MOBILE_NETWORK_OPTION_ANDROID13 {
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
        /**
         * The code jumps from 9 to 13, so codes 10 to 12 are unused here, while
         * MOBILE_NETWORK_OPTION gives them to other entries.
         */
        PREFERRED_NETWORK (13);

    private int value;

    MOBILE_NETWORK_OPTION_ANDROID13(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
