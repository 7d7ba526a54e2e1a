package br.com.alvonia.gandi;

/**
 * Codes run 0 to 4 in declaration order, so getValue() equals ordinal() here.
 */
public enum UsageInterval {
    INTERVAL_DAILY(0),          // Intervalo diário
    INTERVAL_WEEKLY(1),         // Intervalo semanal
    INTERVAL_MONTHLY(2),        // Intervalo mensal
    INTERVAL_YEARLY(3),         // Intervalo anual
    INTERVAL_BEST(4);           // Melhor intervalo

    private int value;

    private UsageInterval(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
