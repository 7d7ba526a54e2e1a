/*
 * Assembles the GetPin parameter from an EntradaComandoGetPin as fixed-width fields in a
 * StringBuilder, ready for the pinpad.
 */
package br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida;

import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGetPin;

import java.util.Locale;

/**
 * GetPin input: method 1, key index 2, working key 32 (hex), PAN (length 2 + 19), entries 1,
 * minimum 2 and maximum 2 digits, and the message 32.
 */
public class GPNHelper {

    public static StringBuilder getPinInputHelper(EntradaComandoGetPin entrada) {
        String wk = entrada.obtemWorkingKey() == null ? "" : new String(entrada.obtemWorkingKey());
        String pan = entrada.obtemPan();
        return new StringBuilder()
                .append(entrada.obtemModoCriptografia().ordinal())
                .append(String.format(Locale.US, "%02d", entrada.obtemIndiceChave()))
                .append(String.format("%-32s", wk).replace(' ', '0'))
                .append(String.format(Locale.US, "%02d%-19s", pan.length(), pan))
                .append('1')
                .append(String.format(Locale.US, "%02d%02d", entrada.obtemMinimoDigitos(), entrada.obtemMaximoDigitos()))
                .append(String.format("%-32.32s", entrada.obtemMensagem()));
    }
}
