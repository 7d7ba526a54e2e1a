package br.com.alvonia.gandi;

public enum SearchType {
    OPTION(0),
    SEARCH(1);

    private int value; // Valor associado ao tipo de pesquisa

    /**
     * The totalPages argument is stored as this constant's getValue() code.
     */
    private SearchType(int totalPages) {
        this.value = totalPages;
    }

    public int getValue() {
        return this.value;
    }
}
