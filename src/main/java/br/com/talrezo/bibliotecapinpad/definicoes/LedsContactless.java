package br.com.talrezo.bibliotecapinpad.definicoes;

/**
 * State of the contactless LEDs that a pinpad library may hand to the user interface.
 */
public class LedsContactless {
}
