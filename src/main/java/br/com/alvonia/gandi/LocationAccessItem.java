package br.com.alvonia.gandi;

/**
 * Codes skip 1, 3 and 4, so getValue() differs from ordinal() after USE_LOCATION.
 */
public enum LocationAccessItem {
    USE_LOCATION(0),               // Usar localização
    SEE_ALL(2),                    // Ver tudo
    APP_LEVEL_PERMISSIONS(5),      // Permissões em nível de aplicativo
    LOCATION_SERVICES(6),          // Serviços de localização
    RECENT_ACCESS(7);              // Acessos recentes

    private int value;

    private LocationAccessItem(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
