package br.com.alvonia.gandi.enums;

/**
 * Usado para informar qual será a opção do menu de configuração de impressão
 */
public enum PRINT_SETTING_OPTION {

    /**
     * Sole option, so 0 is the only code this enum supplies.
     */
    PRINT_DENSITY(0);

    private int value;

    private PRINT_SETTING_OPTION(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
