/*
 * Builds the EncryptBuffer parameter as one string: method digit, key index, 32-character working
 * key, then the data block in hex.
 */
package br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida;

import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.Utils;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoEncryptBuffer;

import java.util.Locale;

/**
 * EncryptBuffer input: method 1, key index 2, working key 32 (hex) and one 8-byte data block in
 * hex.
 */
public class ENBHelper {

    public static String encryptBufferInputHelper(EntradaComandoEncryptBuffer entrada) {
        String wk = entrada.obtemWorkingKey() == null ? "" : new String(entrada.obtemWorkingKey());
        // The working key is padded on the right to 32 characters, and every space in that field
        // becomes '0'; a null key becomes 32 zeros.
        return entrada.obtemModoCriptografia().ordinal()
                + String.format(Locale.US, "%02d", entrada.obtemIndiceChave())
                + String.format("%-32s", wk).replace(' ', '0')
                + Utils.bytesToHex(entrada.obtemBlocoDados());
    }
}
