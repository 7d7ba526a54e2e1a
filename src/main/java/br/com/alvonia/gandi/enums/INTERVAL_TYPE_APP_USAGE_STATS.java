package br.com.alvonia.gandi.enums;

//forma de acessar dados de uso com usageStatsManager

public enum INTERVAL_TYPE_APP_USAGE_STATS {
    /**
     * Codes 0..4 equal the values of UsageStatsManager's INTERVAL_DAILY through INTERVAL_BEST, so
     * they can be passed through unchanged.
     */
    INTERVAL_DAILY (0), //diario
    INTERVAL_WEEKLY (1), //semanal
    INTERVAL_MONTHLY (2), //mensal
    INTERVAL_YEARLY (3), //anual
    INTERVAL_BEST (4); //intervalo ideal (melhor)

    private int value;

    INTERVAL_TYPE_APP_USAGE_STATS(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
