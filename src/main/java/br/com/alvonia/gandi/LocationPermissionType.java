package br.com.alvonia.gandi;

/**
 * Codes 0 to 6 follow declaration order. LocationAccessItem reuses 0, 2, 5 and 6 for the same
 * names.
 */
public enum LocationPermissionType {
    USE_LOCATION(0),            // Usar localização
    RECENT_LOCATION_REQUEST(1), // Solicitações de localização recentes
    SEE_ALL(2),                 // Ver tudo
    APP_ACCESS_LOCATION(3),     // Acesso de localização para aplicativos
    WIFI_BLUETOOTH_SCANNING(4), // Varredura de Wi-Fi e Bluetooth
    APP_LEVEL_PERMISSIONS(5),   // Permissões de nível de aplicativo
    LOCATION_SERVICES(6);       // Serviços de localização

    private int value; // Valor associado à permissão de localização

    private LocationPermissionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
