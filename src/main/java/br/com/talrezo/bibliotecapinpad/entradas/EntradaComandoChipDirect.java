package br.com.talrezo.bibliotecapinpad.entradas;

import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoChipDirect;

/**
 * Classe que encapsula as possíveis entradas do comando ChipDirect.
 *
 * O resultado do comando é recebido pelo callback {@link ChipDirectCallback}.
 *
 */
public class EntradaComandoChipDirect {

    private IdentificadorSlotCartao identificadorSlotCartao;
    private Operacao operacao;
    private byte[] comandoCartao;
    private FormatoPinBlock formatoPinBlock;
    private String mensagemPin;

    /**
     * Only slot and operation are required; the card command, PIN block format and PIN message
     * stay null unless set through the informa methods.
     */
    public EntradaComandoChipDirect(IdentificadorSlotCartao identificadorSlotCartao, Operacao operacao) {
        this.identificadorSlotCartao = identificadorSlotCartao;
        this.operacao = operacao;
    }

    /**
     * Restringe o tipo de identificador do cartão que deve ser informado como parâmetro ao enviar um
     * comando chipDirect.
     */
    public enum IdentificadorSlotCartao {
        ICC_ACOPLADOR_PRINCIPAL,
        SAM_SLOT_1,
        SAM_SLOT_2,
        SAM_SLOT_3,
        SAM_SLOT_4,
        SAM_SLOT_5,
        SAM_SLOT_6,
        SAM_SLOT_7,
        SAM_SLOT_8,
        CONTACTLESS
    }

    /**
     * Restringe os tipos de operações possíveis para realização do comando chipDirect.
     */
    public enum Operacao {
        DESLIGAR_CARTAO,
        LIGAR_CARTAO,
        TROCAR_COMANDO,
        /**
         * Nothing in this class ties the PIN fields to VERIFICAR_PIN; they can be set or left null
         * with any operation.
         */
        VERIFICAR_PIN
    }

    /**
     * Restringe os tipos de formato de PIN block que podem ser escolhidos na entrada do comando chipDirect.
     */
    public enum FormatoPinBlock {
        FORMATO_0,
        FORMATO_1,
        FORMATO_2,
        FORMATO_9
    }

    /**
     * Registra o comando a ser enviado ao cartão.
     */
    public void informaComandoCartao(byte[] comandoCartao) {
        // The array is stored without copying, so later changes by the caller show through
        // obtemComandoCartao.
        this.comandoCartao = comandoCartao;
    }

    /**
     * Registra o formato do PIN block.
     */
    public void informaFormatoPinBlock(FormatoPinBlock formatoPinBlock) {
        this.formatoPinBlock = formatoPinBlock;
    }

    /**
     * Registra a mensagem a ser exibida quando solicitada a entrada de PIN.
     */
    public void informaMensagemPin(String mensagemPin) {
        this.mensagemPin = mensagemPin;
    }

    public IdentificadorSlotCartao obtemIdentificadorSlotCartao() {
        return identificadorSlotCartao;
    }

    public Operacao obtemOperacao() {
        return operacao;
    }

    /**
     * Returns the same array reference, or null when informaComandoCartao was never called.
     */
    public byte[] obtemComandoCartao() {
        return comandoCartao;
    }

    public FormatoPinBlock obtemFormatoPinBlock() {
        return formatoPinBlock;
    }

    public String obtemMensagemPin() {
        return mensagemPin;
    }

    /**
     * Interface a ser implementada para receber o resultado deste comando via callback.
     *
     */
    public interface ChipDirectCallback {

        /**
         * Notifica que o comando foi processado e está sendo encerrado.
         *
         * @param saidaComandoChipDirect - objeto com o resultado do comando (ver {@link SaidaComandoChipDirect})
         */
        void comandoChipDirectEncerrado(SaidaComandoChipDirect saidaComandoChipDirect);
    }
}
