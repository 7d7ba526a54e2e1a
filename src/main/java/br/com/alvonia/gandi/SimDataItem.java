package br.com.alvonia.gandi;

/**
 * Codes run 0 to 9 without gaps in declaration order, so getValue() equals ordinal(). A new
 * constant added anywhere but the end would break that match.
 */
public enum SimDataItem {
    USE_SIM(0),                     // Usar SIM
    DATA_USED(1),                   // Dados usados
    MOBILE_DATA(2),                 // Dados móveis
    ROAMING(3),                     // Roaming
    APP_DATA_USAGE(4),              // Uso de dados por aplicativo
    DATA_WARNING_LIMIT(5),          // Aviso de limite de dados
    PREFERRED_NETWORK_TYPE(6),      // Tipo de rede preferido
    AUTOMATICALLY_SELECT(7),        // Selecionar automaticamente
    CHOOSE_NETWORK(8),              // Escolher rede
    ACCESS_POINT_NAMES(9);          // Nomes de pontos de acesso

    private int value;

    // Construtor do enum
    private SimDataItem(int value) {
        this.value = value; // Atribui o valor passado ao atributo "value"
    }

    // Método para obter o valor associado à configuração
    public int getValue() {
        return this.value; // Retorna o valor associado
    }
}
