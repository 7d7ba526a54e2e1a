/*
 * Converts FinishChip requests and answers. The input side builds two strings, the command input
 * and the EMV tag list, and returns them in an EnumMap under Inputs keys. The output side reads
 * the approval digit and the length-prefixed EMV data into a SaidaComandoFinishChip.
 */
package br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida;

import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.Utils;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoFinishChip;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoFinishChip;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * FinishChip input: communication result 1 (0 approved, 1 denied, 2 failed), acquirer response
 * code 2 and the issuer's EMV data (length 3 + hex); the EMV tag list (length 3 + hex) goes beside
 * it. Output: decision 1 (0 approved, 1 denied) and the EMV data (length 3 + hex).
 */
public class FNCHelper {

    public static Map<Inputs, String> finishChipInputHelper(EntradaComandoFinishChip entrada) {
        // Null EMV data, tag list or response code are sent as empty fields (length 000, or two
        // spaces for the code) rather than left out.
        byte[] dados = entrada.obtemDadosEMVRecebidos() == null ? new byte[0] : entrada.obtemDadosEMVRecebidos();
        byte[] tags = entrada.obtemListaTagsEMV() == null ? new byte[0] : entrada.obtemListaTagsEMV();
        String codigo = entrada.obtemCodigoRespostaAdquirente() == null ? "" : entrada.obtemCodigoRespostaAdquirente();

        Map<Inputs, String> inputs = new EnumMap<>(Inputs.class);
        // "%-2.2s" makes the response code exactly two characters: "5" becomes "5 " and "123"
        // becomes "12".
        inputs.put(Inputs.INPUT, entrada.obtemResultadoComunicacaoAdquirente().ordinal()
                + String.format("%-2.2s", codigo)
                + String.format(Locale.US, "%03d", dados.length) + Utils.bytesToHex(dados));
        inputs.put(Inputs.TAGS_EMV, String.format(Locale.US, "%03d", tags.length) + Utils.bytesToHex(tags));
        return inputs;
    }

    /**
     * An output too short to hold a decision leaves saida as it is.
     */
    public static SaidaComandoFinishChip finishChipOutputHelper(String output, SaidaComandoFinishChip saida) {
        if (output == null || output.length() < 4) {
            return saida;
        }
        // Only '0' means approved; any other first character, including '2', sets the transaction
        // as not approved.
        saida.informaTransacaoAprovada(output.charAt(0) == '0');
        // The three digits count bytes, so 005 reads the next 10 hex characters.
        int tamanho = Integer.parseInt(output.substring(1, 4));
        saida.informaDadosEMV(Utils.hexStringToByteArray(output.substring(4, 4 + 2 * tamanho)));
        return saida;
    }
}
