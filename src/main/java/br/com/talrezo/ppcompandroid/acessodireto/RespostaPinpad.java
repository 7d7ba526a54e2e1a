/*
 * Callback that receives a finished command, its optional response text and its return code.
 */
package br.com.talrezo.ppcompandroid.acessodireto;

import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.Comandos;
import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;

public interface RespostaPinpad {
    public void respostaRecebida(Comandos cmd, String responseData, CodigosRetorno codigoRetorno);
}
