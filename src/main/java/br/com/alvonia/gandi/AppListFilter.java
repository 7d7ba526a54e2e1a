package br.com.alvonia.gandi;

/**
 * Codes skip 3 and 5, so ordinal() never equals the listed code.
 */
public enum AppListFilter {
    SEE_ALL_APPS(1),                 // Exibir todos os aplicativos
    RECENTLY_OPENED_APPS(2),          // Exibir aplicativos abertos recentemente
    DEFAULT_APPS(4),                  // Aplicativos padrão
    SPECIAL_APP_ACCESS(6),            // Configurações de acesso especiais
    UNUSED_APPS(7);                   // Aplicativos não usados

    private AppListFilter(int mValue) {}
}
