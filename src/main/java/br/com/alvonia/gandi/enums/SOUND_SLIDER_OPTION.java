package br.com.alvonia.gandi.enums;

/**
 * Usado para informar a opção do controle deslizante de som
 */
public enum SOUND_SLIDER_OPTION {

    /**
     * ALARM_OPTIONS is 0 and SOUND_SETTINGS 1; codes are set explicitly.
     */
    ALARM_OPTIONS(0),
    SOUND_SETTINGS(1);

    private int value;

    private SOUND_SLIDER_OPTION(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
