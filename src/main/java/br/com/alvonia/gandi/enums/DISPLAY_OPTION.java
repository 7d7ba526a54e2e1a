package br.com.alvonia.gandi.enums;

/**
 * Codes 0..11 are contiguous. The Android 13 variant has no COLORS (11) and adds 12..14.
 */
public enum DISPLAY_OPTION {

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
    COLORS (11);

    private int value;

    DISPLAY_OPTION(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
