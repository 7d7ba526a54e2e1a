package br.com.alvonia.gandi;

/**
 * Codes run 0 to 8 in declaration order and match DeviceInfoItem2 name for name.
 */
public enum DeviceStatusItem {
    IP_ADDRESS(0),
    WIFI_MAC_ADDRESS(1),
    DEVICE_WIFI_MAC(2),
    BLUETOOTH_ADDRESS(3),
    UPTIME(4),
    SIM_STATUS_SLOT1(5),
    SIM_STATUS_SLOT2(6),
    IMEI_SLOT1(7),
    IMEI_SLOT2(8);

    private int value;

    // Construtor do enum
    private DeviceStatusItem(int value) {
        this.value = value; // Atribui o valor passado ao enum
    }

    // Método para obter o valor associado ao item
    public int getValue() {
        return this.value; // Retorna o valor associado ao item do enum
    }
}
