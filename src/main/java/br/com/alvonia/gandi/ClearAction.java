package br.com.alvonia.gandi;

/**
 * Listed codes match declaration order: CLEAR_STORAGE is 0, CLEAR_CACHE is 1.
 */
public enum ClearAction {
    CLEAR_STORAGE(0),    // Limpar armazenamento
    CLEAR_CACHE(1);      // Limpar cache

    private ClearAction(int mValue) {}
}
