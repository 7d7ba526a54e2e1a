package br.com.alvonia.gandi;

/**
 * Shares names and codes 0-7 and 9 with SoundOption, but code 10 here is ALARM_VOLUME, not
 * ALWAYS_SHOW_ICON. Never convert between the two enums by number.
 */
public enum SoundSettingItem {
    MEDIA_VOLUME(0),                      // Volume de mídia
    RING_NOTIFICATION_VOLUME(1),          // Volume de toque e notificação
    DO_NOT_DISTURB(2),                    // Não perturbe
    POS_RINGTONE(3),                      // Toque do POS
    DEFAULT_NOTIFICATION_SOUND(4),        // Som padrão de notificação
    SCREEN_LOCKING_SOUND(5),              // Som de bloqueio de tela
    CHARGING_SOUNDS(6),                   // Sons de carregamento
    TOUCH_SOUNDS(7),                      // Sons de toque
    PHYSICAL_KEY_SOUNDS(8),               // Sons de teclas físicas
    SOUND_ENHANCEMENT(9),                 // Melhoria de som
    ALARM_VOLUME(10),                     // Volume de alarme
    NOTIFICATION_VOLUME(11),              // Volume de notificação
    DEFAULT_ALARM_SOUND(12);              // Som padrão de alarme

    private int value;

    private SoundSettingItem(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
