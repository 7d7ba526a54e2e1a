package br.com.alvonia.gandi.enums;

/**
 * Usado para informar que o valor esta no menu ativar reinicialização programada
 */
public enum SCHEDULED_REBOOT_OPTION {

    /**
     * Only constant, so its code 0 is the sole value this enum supplies.
     */
    TIME(0);

    private int value;

    private SCHEDULED_REBOOT_OPTION(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
