/*
 * Holds the inputs of an EncryptBuffer command: a data block, an encryption mode and a key index,
 * plus optional settings for CBC, the DUKPT variant, a working key and an initialization vector.
 * Callers fill a Builder and call build(). The private constructor then copies every builder field
 * into this holder, which exposes only getters. The command reads the values through the obtem
 * methods, and its result arrives through EncryptBufferCallback.
 */
package br.com.talrezo.bibliotecapinpad.entradas;

import br.com.talrezo.bibliotecapinpad.definicoes.ModoCriptografia;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoEncryptBuffer;

/**
 * Classe que encapsula as possíveis entradas do comando EncryptBuffer.
 *
 * Por padrão {@link EntradaComandoEncryptBuffer#modoBlocoCBC} está setado como {@code false}.
 *
 * @see SaidaComandoEncryptBuffer
 */
public class EntradaComandoEncryptBuffer {

    private byte[] blocoDados;
    private ModoCriptografia modoCriptografia;
    /**
     * The constructor overwrites this initializer with the builder's value, so the builder's own
     * default of false is the one that takes effect.
     */
    private boolean modoBlocoCBC = false;
    private VarianteDUKPT varianteDUKPT;
    private byte[] workingKey;
    private byte[] vetorInicializacaoCBC;
    private int indiceChave;

    /**
     * Copies each field by reference, so the byte arrays stay shared with the builder and with
     * whoever supplied them. Changing an array after build() changes what this object returns.
     */
    private EntradaComandoEncryptBuffer(Builder builder) {
        blocoDados = builder.blocoDados;
        modoCriptografia = builder.modoCriptografia;
        modoBlocoCBC = builder.modoBlocoCBC;
        varianteDUKPT = builder.varianteDUKPT;
        indiceChave = builder.indiceChave;
        workingKey = builder.workingKey;
        vetorInicializacaoCBC = builder.vetorInicializacaoCBC;
    }

    /**
     * The constants are declared in the order DAT1, DAT2, DAT4, DAT5, DAT3, so code that relies on
     * ordinal() or on values() order sees DAT3 last.
     */
    public enum VarianteDUKPT {
        VARIANTE_DAT1,
        VARIANTE_DAT2,
        VARIANTE_DAT4,
        VARIANTE_DAT5,
        VARIANTE_DAT3
    }

    public byte[] obtemBlocoDados() {
        return blocoDados;
    }

    public ModoCriptografia obtemModoCriptografia() {
        return modoCriptografia;
    }

    public boolean modoBlocoCBC() {
        return modoBlocoCBC;
    }

    public VarianteDUKPT obtemVarianteDUKPT() {
        return varianteDUKPT;
    }

    public int obtemIndiceChave() {
        return indiceChave;
    }

    public byte[] obtemWorkingKey() {
        return workingKey;
    }

    public byte[] obtemVetorInicializacaoCBC() {
        return vetorInicializacaoCBC;
    }

    public static class Builder {
        private byte[] blocoDados;
        private ModoCriptografia modoCriptografia;
        private boolean modoBlocoCBC = false;
        private VarianteDUKPT varianteDUKPT;
        private byte[] workingKey;
        private byte[] vetorInicializacaoCBC;
        private int indiceChave;

        /**
         * These three arguments are the only values the builder requires. Fields left unset stay
         * null for the arrays and the variant, and false for the CBC flag.
         */
        public Builder(byte[] blocoDados, ModoCriptografia modoCriptografia, int indiceChave) {
            this.blocoDados = blocoDados;
            this.modoCriptografia = modoCriptografia;
            this.indiceChave = indiceChave;
        }

        public Builder informaModoBlocoCBC(boolean modoBlocoCBC) {
            this.modoBlocoCBC = modoBlocoCBC;
            return this;
        }

        public Builder informaVarianteDUKPT(VarianteDUKPT varianteDUKPT) {
            this.varianteDUKPT = varianteDUKPT;
            return this;
        }

        public Builder informaWorkingKey(byte[] workingKey) {
            this.workingKey = workingKey;
            return this;
        }

        public Builder informaVetorInicializacaoCBC(byte[] vetorInicializacaoCBC) {
            this.vetorInicializacaoCBC = vetorInicializacaoCBC;
            return this;
        }

        public EntradaComandoEncryptBuffer build() {
            return new EntradaComandoEncryptBuffer(this);
        }
    }

    /**
     * Interface a ser implementada para receber o resultado deste comando via callback.
     *
     */
    public interface EncryptBufferCallback {

        /**
         * Notifica usuário que este comando foi encerrado com a saída encapsulada no parâmetro.
         * (ver {@link SaidaComandoEncryptBuffer})
         *
         * @param saidaComandoEncryptBuffer objeto que encapsula as possíveis saídas do comando.
         */
        void comandoEncryptBufferEncerrado(SaidaComandoEncryptBuffer saidaComandoEncryptBuffer);
    }
}
