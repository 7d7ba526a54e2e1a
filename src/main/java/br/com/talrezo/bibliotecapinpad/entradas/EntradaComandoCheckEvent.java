package br.com.talrezo.bibliotecapinpad.entradas;

import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoCheckEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe que encapsula as possíveis entradas do comando CheckEvent.
 *
 * Eventos repetidos na lista informada são descartados.
 */
public class EntradaComandoCheckEvent {

    private List<Eventos> listaEventosVerificados;
    /**
     * Stays 0 until informaTimeout is called; no range is checked.
     */
    private int timeout;

    public EntradaComandoCheckEvent(List<Eventos> listaEventosVerificados) {
        // A null list throws NullPointerException from the for-each loop in
        // removeEventosRepetidos.
        this.listaEventosVerificados = removeEventosRepetidos(listaEventosVerificados);
    }

    /**
     * Keeps the first occurrence of each event in its original order, e.g. [VERIFICA_INSERCAO_ICC,
     * VERIFICA_PRESSIONAMENTO_TECLAS, VERIFICA_INSERCAO_ICC] becomes [VERIFICA_INSERCAO_ICC,
     * VERIFICA_PRESSIONAMENTO_TECLAS].
     */
    private List<Eventos> removeEventosRepetidos(List<Eventos> listaEventosVerificados) {
        List<Eventos> listaEventosSemRepeticao = new ArrayList<>();
        for (Eventos evento : listaEventosVerificados) {
            if (!listaEventosSemRepeticao.contains(evento)) {
                listaEventosSemRepeticao.add(evento);
            }
        }
        return listaEventosSemRepeticao;
    }

    /**
     * Listas de possíveis eventos a serem verificados.
     *
     */
    public enum Eventos {
        VERIFICA_PRESSIONAMENTO_TECLAS,
        VERIFICA_PASSAGEM_CARTAO_MAGNETICO,
        VERIFICA_INSERCAO_ICC,
        VERIFICA_REMOCAO_ICC,
        VERIFICA_APROXIMACAO_CTLS
    }

    public void informaTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it can bring duplicates back.
     */
    public List<Eventos> obtemListaEventosVerificados() {
        return listaEventosVerificados;
    }

    public int obtemTimeout() {
        return timeout;
    }

    /**
     * Interface a ser implementada para receber o resultado deste comando via callback.
     *
     */
    public interface CheckEventCallback {

        /**
         * Notifica usuário que este comando foi encerrado com a saída encapsulada no parâmetro.
         * (ver {@link SaidaComandoCheckEvent})
         *
         * @param saidaComandoCheckEvent objeto que encapsula as possíveis saídas do comando.
         */
        void eventoRecebido(SaidaComandoCheckEvent saidaComandoCheckEvent);
    }
}
