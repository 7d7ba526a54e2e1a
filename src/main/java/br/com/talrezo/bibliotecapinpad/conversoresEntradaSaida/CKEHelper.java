/*
 * Packs the requested event checks into a four-digit flag string, in the fixed order keys,
 * magnetic card, chip, contactless.
 */
package br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida;

import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoCheckEvent;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoCheckEvent.Eventos;

import java.util.List;

/**
 * CheckEvent input: one digit each for keys, magnetic card, chip (1 insertion, 2 removal) and
 * contactless.
 */
public class CKEHelper {

    public static StringBuilder checkEventInputHelper(EntradaComandoCheckEvent entrada) {
        List<Eventos> eventos = entrada.obtemListaEventosVerificados();
        StringBuilder input = new StringBuilder();
        input.append(eventos.contains(Eventos.VERIFICA_PRESSIONAMENTO_TECLAS) ? '1' : '0');
        input.append(eventos.contains(Eventos.VERIFICA_PASSAGEM_CARTAO_MAGNETICO) ? '1' : '0');
        // If both insertion and removal are requested, insertion wins and the digit is 1.
        input.append(eventos.contains(Eventos.VERIFICA_INSERCAO_ICC) ? '1'
                : eventos.contains(Eventos.VERIFICA_REMOCAO_ICC) ? '2' : '0');
        input.append(eventos.contains(Eventos.VERIFICA_APROXIMACAO_CTLS) ? '1' : '0');
        return input;
    }
}
