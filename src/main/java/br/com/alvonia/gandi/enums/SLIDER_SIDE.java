package br.com.alvonia.gandi.enums;

/**
 * Usado para informar o lado do menu na área de notificação
 */
public enum SLIDER_SIDE {

    /**
     * LEFT_SIDE is 0 and RIGHT_SIDE 1; codes are explicit, not ordinals.
     */
    LEFT_SIDE(0),
    RIGHT_SIDE(1);

    private int value;

    private SLIDER_SIDE(int value){
        this.value=value;
    }

    public int getValue() {
        return value;
    }
}
