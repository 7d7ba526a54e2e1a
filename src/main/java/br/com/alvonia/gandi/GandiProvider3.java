package br.com.alvonia.gandi;

import android.content.Context;

/**
 * Synchronized so that concurrent first calls build only one GandiImpl3. Later calls ignore their
 * context, so a null context throws only on the first call.
 */
public class GandiProvider3 {

    // A instância única do Gandi
    private static IGandi instance;

    // Método sincronizado para obter a instância Singleton
    public static synchronized IGandi getInstance(Context context) {
        // Verifica se a instância é nula
        if (instance == null) {
            // Cria uma nova instância de GandiImpl3 passando o contexto da aplicação
            instance = new GandiImpl3(context.getApplicationContext());
        }

        // Retorna a instância criada ou já existente
        return instance;
    }
}
