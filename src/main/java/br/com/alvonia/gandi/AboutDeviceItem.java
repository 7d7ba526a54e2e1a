package br.com.alvonia.gandi;

/**
 * Codes 0 to 5 follow declaration order. Inserting a constant mid-list keeps the explicit codes
 * but shifts ordinal().
 */
public enum AboutDeviceItem {
    STATUS(0),                  // Status
    LEGAL_INFORMATION(1),       // Informações legais
    ANDROID_VERSION(2),         // Versão Android
    BUILD_NUMBER(3),            // Número da versão
    CUSTOM_BUILD_VERSION(4),    // Versão de build personalizada
    MODEL_HARDWARE(5);          // Modelo do hardware

    private int value;

    // Construtor do enum
    private AboutDeviceItem(int value) {
        this.value = value; // Atribui o valor passado ao atributo "value"
    }

    // Método para obter o valor associado à configuração
    public int getValue() {
        return this.value; // Retorna o valor associado
    }
}
