package br.com.alvonia.gandi;

/**
 * Codes skip 3, so ordinal() never equals the listed code here.
 */
public enum StorageCategory {
    MUSIC_AUDIO(1),            // Música/Áudio
    GAMES(2),                  // Jogos
    OTHER_APPS(4),             // Outros aplicativos
    FILES(5),                  // Arquivos
    SYSTEM(6),                 // Sistema
    TRASH(7),                  // Lixeira
    VIDEOS(8),                 // Vídeos
    IMAGES(9);                 // Imagens

    private StorageCategory(int value) {}
}
