/*
 * Sets out the contract every pinpad link meets: open it, send a request, read a reply into a
 * buffer the caller owns, clear it, and close it.
 */
package br.com.talrezo.posplug.serial;

/**
 * Ligação com um pinpad externo. Os métodos devolvem 0 (ou, em recebeComando, o número de bytes
 * recebidos) em caso de sucesso e um código negativo em caso de erro.
 *
 * @see PinpadUsbConnection
 */
public interface PinpadConnection {
    int iniciaConexao();

    int desconecta();

    int enviaComando(int p_lendoStatus, byte[] request);

    int recebeComando(long p_tempo, int p_lendoStatus, byte[] resposta);

    int limpa();
}
