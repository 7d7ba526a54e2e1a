/*
 * Each forced Wi-Fi mode carries an int code, returned as a number by getValue or as decimal text
 * by getStringValue.
 */
package br.com.alvonia.gandi.enums;

/**
 * Wi-Fi mode forced on the device.
 */
public enum WIFI_MODE {
    DEFAULT(0),
    ALWAYS_ON(1),
    ALWAYS_OFF(2);

    private int value;

    WIFI_MODE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * For example, ALWAYS_OFF gives "2".
     */
    public String getStringValue() {
        return String.valueOf(value);
    }
}
