package br.com.alvonia.gandi.enums;

/**
 * Usado para informar que o icone da lixeira do menu armazenamento sirva para apagar o armazenamento interno ou Cache
 */
public enum STORAGE_ICON_OPTION {

    /**
     * CLEAR_STORAGE is 0 and CLEAR_CACHE 1; codes are explicit, not ordinals.
     */
    CLEAR_STORAGE(0),
    CLEAR_CACHE(1);

    private int value;

    private STORAGE_ICON_OPTION(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
