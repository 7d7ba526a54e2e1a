package br.com.alvonia.gandi;

/**
 * Same constants and the same codes 0 to 8 as DeviceStatusItem; getValue() equals ordinal() for
 * every constant.
 */
public enum DeviceInfoItem2 {
    IP_ADDRESS(0),              // Endereço IP
    WIFI_MAC_ADDRESS(1),        // Endereço MAC do Wi-Fi
    DEVICE_WIFI_MAC(2),         // Endereço MAC Wi-Fi do dispositivo
    BLUETOOTH_ADDRESS(3),       // Endereço Bluetooth
    UPTIME(4),                  // Tempo de atividade
    SIM_STATUS_SLOT1(5),        // Status do SIM na slot 1
    SIM_STATUS_SLOT2(6),        // Status do SIM na slot 2
    IMEI_SLOT1(7),              // IMEI na slot 1
    IMEI_SLOT2(8);              // IMEI na slot 2

    private int value;

    private DeviceInfoItem2(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
