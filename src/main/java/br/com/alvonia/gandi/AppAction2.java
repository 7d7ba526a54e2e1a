package br.com.alvonia.gandi;

public enum AppAction2 {
    OPEN(0),                    // Abrir o aplicativo
    UNINSTALL(1),               // Desinstalar o aplicativo
    FORCE_STOP(2),              // Forçar a parada do aplicativo
    NOTIFICATIONS(3),           // Gerenciar notificações do aplicativo
    PERMISSIONS(4),             // Gerenciar permissões do aplicativo
    STORAGE_CACHE(5),           // Gerenciar armazenamento e cache do aplicativo
    MOBILE_DATA_WIFI(6),        // Configurações de dados móveis e Wi-Fi
    /**
     * The constant is spelled BATERRY; name() and valueOf() lookups must use this spelling.
     */
    BATERRY(7),                 // Otimização ou informações sobre a bateria
    OPEN_BY_DEFAULT(8),         // Definir como padrão para abrir
    /**
     * Code 9 is skipped, so PAUSE_APP is 10 while its ordinal is 9.
     */
    PAUSE_APP(10);              // Pausar o aplicativo

    private AppAction2(int value) {}
}
