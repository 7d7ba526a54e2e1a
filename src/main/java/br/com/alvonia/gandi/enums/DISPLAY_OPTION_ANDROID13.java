package br.com.alvonia.gandi.enums;

public enum DISPLAY_OPTION_ANDROID13 {

    BRIGHTNESS_LEVEL (0), //nivel brilho
    AUTO_DECREASE_BRIGHTNESS (1), //diminuir auto o brilho
    DARK_THEME (2), //tema escuro
    NIGHT_LIGHT (3), //luz noturna
    WALLPAPER (4), //papel parede
    SCREEN_TIMEOUT (5), //tempo limite tela
    FONT_SIZE (6), //tamanho fonte
    SCREEN_SAVER (7), //protetor de tela
    LOCK_SCREEN (8), //bloqueio de tela
    DISPLAY_SIZE (9), //tamanho da imagem
    DISPLAY_SIZE_AND_TEXT (10), //tamanho da imagem e texto

    /**
     * Code 11 is unused in this variant, so from here each value is its ordinal plus one: this
     * entry is ordinal 11 and code 12.
     */
    AUTO_BRIGHTNESS_ENTRY (12),

    LIFT_TO_WAKE (13),
    TAP_TO_WAKE (14);

    private int value;

    DISPLAY_OPTION_ANDROID13(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
