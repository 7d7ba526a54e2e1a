/*
 * Twenty-seven about-device entries with codes 0 to 26 in declaration order, each read through
 * getValue.
 */
package br.com.alvonia.gandi.enums;

public enum ABOUT_DEVICE_OPTION_ANDROID13 {

    /**
     * Codes 0 to 5 use the same names and numbers as ABOUT_DEVICE_OPTION, so those values map
     * directly between the two enums.
     */
    STATUS (0),
    LEGAL_INFORMATION (1),
    ANDROID_VERSION (2),
    BUILD_NUMBER (3),
    CUSTOM_BUILD_VERSION (4),
    MODEL_HARDWARE (5),
    DEVICE_INFO_QR (6),
    DEVICE_NAME (7),
    PHONE_NUMBER_1 (8),
    PHONE_NUMBER_2 (9),
    SIM_STATUS_1 (10),
    SIM_STATUS_2 (11),
    MODEL (12),
    IMEI_1(13),
    IMEI_2 (14),
    IP_ADDRESS (15),
    WIFI_MAC_ADDRESS (16),
    DEVICE_WIFI_MAC_ADDRESS (17),
    BLUETOOTH_ADDRESS (18),
    UPTIME (19),
    BOARD_ID (20),
    FIRMWARE_BUILD_NUMBER (21),
    HARDWARE_VERSION (22),
    SERIAL_NUMBER (23),
    LOGICAL_NUMBER(24),
    SE (25),
    STORAGE (26);

    private int value;

    ABOUT_DEVICE_OPTION_ANDROID13(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
