/*
 * Turns a ChipDirect request into the pinpad's text parameter and reads the card's answer back
 * into a SaidaComandoChipDirect. Both directions use a three-digit byte count followed by twice
 * that many hex characters.
 */
package br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida;

import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.Utils;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoChipDirect;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoChipDirect;

import java.util.Locale;

/**
 * ChipDirect input: slot 2 (00 the main reader, 01-08 the SAMs, 09 contactless), operation 1
 * (0 power off, 1 power on, 2 command, 3 PIN verification) and the command (length 3 + hex).
 * Output: the card's answer (length 3 + hex).
 */
public class CHPHelper {

    public static String chipDirectInputHelper(EntradaComandoChipDirect entrada) {
        // A null command is sent as length 000 with no hex.
        byte[] comando = entrada.obtemComandoCartao() == null ? new byte[0] : entrada.obtemComandoCartao();
        // Slot ordinal 1, operation 2 and a 5-byte command give "012005" followed by 10 hex
        // characters.
        return String.format(Locale.US, "%02d%d%03d", entrada.obtemIdentificadorSlotCartao().ordinal(),
                entrada.obtemOperacao().ordinal(), comando.length) + Utils.bytesToHex(comando);
    }

    public static SaidaComandoChipDirect chipDirectOutputHelper(String output, SaidaComandoChipDirect saida) {
        // The length counts bytes, so the answer spans 2 * tamanho hex characters after the three
        // digits.
        int tamanho = Integer.parseInt(output.substring(0, 3));
        saida.informaRespostaCartao(Utils.hexStringToByteArray(output.substring(3, 3 + 2 * tamanho)));
        return saida;
    }
}
