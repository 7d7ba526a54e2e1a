/*
 * Mutable holder for the prompt and typed-digit count of a PIN entry in progress; nothing is
 * validated.
 */
package br.com.talrezo.bibliotecapinpad.definicoes;

/**
 * Progress of a PIN entry: the prompt and how many digits have been typed.
 */
public class NotificacaoCapturaPin {

    private String mensagemCapturaPin;
    private int quantidadeDigitosPin;

    public void informaMensagemCapturaPin(String mensagemCapturaPin) {
        this.mensagemCapturaPin = mensagemCapturaPin;
    }

    public void informaQuantidadeDigitosPin(int quantidadeDigitosPin) {
        this.quantidadeDigitosPin = quantidadeDigitosPin;
    }

    public String obtemMensagemCapturaPin() {
        return mensagemCapturaPin;
    }

    public int obtemQuantidadeDigitosPin() {
        return quantidadeDigitosPin;
    }
}
