/*
 * Declares the CRYPT module's single operation, RNG, which takes a length and returns bytes.
 */
package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.exceptions.GediException;

/**
 * GEDI CRYPT class interface.
 */
public interface ICRYPT {
    byte[] RNG(int uiLength) throws GediException;
}
