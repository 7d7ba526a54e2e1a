package br.com.alvonia.gandi;

public enum SoundOption {
    MEDIA_VOLUME(0),                          // Volume da mídia
    RING_NOTIFICATION_VOLUME(1),              // Volume do toque/notificação
    DO_NOT_DISTURB(2),                        // Não perturbe
    POS_RINGTONE(3),                          // Toque do POS
    DEFAULT_NOTIFICATION_SOUND(4),             // Som padrão de notificação
    SCREEN_LOCKING_SOUND(5),                  // Som de bloqueio de tela
    CHARGING_SOUNDS(6),                       // Sons de carregamento
    TOUCH_SOUNDS(7),                          // Sons de toque
    /**
     * Code 8 is skipped, so from here on getValue() differs from ordinal(). Use getValue()
     * wherever the numeric code is expected.
     */
    SOUND_ENHANCEMENT(9),                     // Melhoria de som
    ALWAYS_SHOW_ICON(10);                     // Sempre mostrar ícone

    private int value;

    private SoundOption(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
