/*
 * Identifies each button of the virtual PIN keypad, as the keys of TecladoPINVirtual's map.
 */
package br.com.talrezo.bibliotecapinpad.definicoes;

/**
 * The keys of a virtual PIN keypad.
 */
public enum IdentificacaoTeclaPIN {
    TECLA_0,
    TECLA_1,
    TECLA_2,
    TECLA_3,
    TECLA_4,
    TECLA_5,
    TECLA_6,
    TECLA_7,
    TECLA_8,
    TECLA_9,
    TECLA_CANCELA,
    TECLA_CONFIRMA,
    TECLA_VOLTA
}
