package br.com.alvonia.gandi;

public enum SettingsSection {
    ALARM_OPTIONS(0),
    SOUND_SETTINGS(1);

    private int value; // Valor associado à seção de configurações

    /**
     * The totalPages argument is stored as this constant's getValue() code.
     */
    private SettingsSection(int totalPages) {
        this.value = totalPages;
    }

    public int getValue() {
        return this.value;
    }
}
