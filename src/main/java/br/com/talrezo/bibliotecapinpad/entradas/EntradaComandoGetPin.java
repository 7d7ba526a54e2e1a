/*
 * Holds the GetPin request that GPNHelper formats. Mode, key index and PAN come from the
 * constructor; working key, digit limits and message come from chained setters, starting at no
 * key, 4 to 12 digits and an empty message.
 */
package br.com.talrezo.bibliotecapinpad.entradas;

import br.com.talrezo.bibliotecapinpad.definicoes.ModoCriptografia;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoGetPin;

/**
 * Entrada do comando GetPin: esquema e índice da chave, working key cifrada (em hexadecimal), PAN
 * do cartão, limites de dígitos e a mensagem mostrada.
 */
public class EntradaComandoGetPin {

    private final ModoCriptografia modoCriptografia;
    private final int indiceChave;
    /**
     * Must not be null, since GPNHelper takes its length for the two-digit prefix.
     */
    private final String pan;
    /**
     * A null key is sent as 32 zeros.
     */
    private byte[] workingKey;
    private int minimoDigitos = 4;
    private int maximoDigitos = 12;
    /**
     * GPNHelper pads or cuts it to 32 characters.
     */
    private String mensagem = "";

    public EntradaComandoGetPin(ModoCriptografia modoCriptografia, int indiceChave, String pan) {
        this.modoCriptografia = modoCriptografia;
        this.indiceChave = indiceChave;
        this.pan = pan;
    }

    public EntradaComandoGetPin informaWorkingKey(byte[] workingKey) {
        this.workingKey = workingKey;
        return this;
    }

    /**
     * Both limits are sent as two digits each; nothing checks that minimo is not above maximo.
     */
    public EntradaComandoGetPin informaLimitesDigitos(int minimo, int maximo) {
        this.minimoDigitos = minimo;
        this.maximoDigitos = maximo;
        return this;
    }

    public EntradaComandoGetPin informaMensagem(String mensagem) {
        this.mensagem = mensagem;
        return this;
    }

    public ModoCriptografia obtemModoCriptografia() {
        return modoCriptografia;
    }

    public int obtemIndiceChave() {
        return indiceChave;
    }

    public String obtemPan() {
        return pan;
    }

    public byte[] obtemWorkingKey() {
        return workingKey;
    }

    public int obtemMinimoDigitos() {
        return minimoDigitos;
    }

    public int obtemMaximoDigitos() {
        return maximoDigitos;
    }

    public String obtemMensagem() {
        return mensagem;
    }

    public interface GetPinCallback {
        void comandoGetPinEncerrado(SaidaComandoGetPin saidaComandoGetPin);
    }
}
