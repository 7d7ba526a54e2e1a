/*
 * Codes the entries that SettingsManager.setDeviceInfoOption takes with an isEnable flag, using
 * contiguous hex values 0x01 to 0x19.
 */
package br.com.alvonia.gandi;

public enum DeviceInfoItem {
    LEGAL_INFORMATION(0x01),
    ANDROID_VERSION(0x02),
    BUILD_NUMBER(0x03),
    CUSTOM_BUILD_VERSION(0x04),
    MODEL_HARDWARE(0x05),
    DEVICE_INFO_QR(0x06),
    DEVICE_NAME(0x07),
    PHONE_NUMBER_1(0x08),
    PHONE_NUMBER_2(0x09),
    SIM_STATUS_1(0x0A),
    SIM_STATUS_2(0x0B),
    MODEL(0x0C),
    IMEI_1(0x0D),
    IMEI_2(0x0E),
    IP_ADDRESS(0x0F),
    WIFI_MAC_ADDRESS(0x10),
    DEVICE_WIFI_MAC_ADDRESS(0x11),
    BLUETOOTH_ADDRESS(0x12),
    UPTIME(0x13),
    BOARD_ID(0x14),
    FIRMWARE_BUILD_NUMBER(0x15),
    HARDWARE_VERSION(0x16),
    SERIAL_NUMBER(0x17),
    LOGICAL_NUMBER(0x18),
    SE(0x19);

    /**
     * Always ordinal() plus one: IMEI_1 is the thirteenth constant, ordinal 12, so its value is
     * 0x0D, which is 13.
     */
    private int value;

    DeviceInfoItem(int i) {
        value = i;
    }

    public int getValue() {
        return value;
    }
}
