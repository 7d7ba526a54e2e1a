/*
 * Three battery usage choices coded 2, 3 and 4; no entry uses 0 or 1.
 */
package br.com.alvonia.gandi.enums;

public enum BATTERY_USAGE_OPTION_ANDROID13 {

    RESTRICTED (2),
    UNRESTRICTED(3),
    OPTIMIZED (4);

    private int value;

    BATTERY_USAGE_OPTION_ANDROID13(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
