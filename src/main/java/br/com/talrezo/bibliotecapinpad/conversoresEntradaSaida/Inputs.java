/*
 * Map keys that separate a chip command's input from its tag list.
 */
package br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida;

/**
 * Keys of the two parameters some chip commands take: the command input and the EMV tag list.
 */
public enum Inputs {
    INPUT,
    TAGS_EMV
}
