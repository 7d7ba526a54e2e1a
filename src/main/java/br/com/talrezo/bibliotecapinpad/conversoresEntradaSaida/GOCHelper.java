/*
 * Builds the GoOnChip parameters and parses its answer. The input side returns the command input
 * and the EMV tag list in an EnumMap, and also keeps the tag list in a static field that
 * getTagsEMV exposes. The output side reads the decision, the online PIN flag with its PIN block
 * and KSN, and the length-prefixed EMV data into a SaidaComandoGoOnChip.
 */
package br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida;

import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.Utils;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGoOnChip;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoGoOnChip;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * GoOnChip input: amount 12, cashback 12, PAN in exception list 1, force online 1, method 1, key
 * index 2, working key 32, risk management 1, floor limit 8 (hex), target percentage 2, threshold 8
 * (hex), maximum target percentage 2 and acquirer data (length 3, none here). The EMV tag list
 * (length 3 + hex) is the command's second parameter.
 * Output: decision 1 (0 approved offline, 1 denied offline, 2 online), signature 1, offline PIN 1,
 * offline PIN error 1, PIN blocked 1, online PIN 1, PIN block 16, KSN 20 and the EMV data (length 3
 * + hex).
 */
public class GOCHelper {

    /**
     * Tag list of the last input built, handed to the pinpad beside the input.
     */
    private static String tagsEMV = "000";

    /**
     * Each call overwrites tagsEMV, so getTagsEMV returns the list of the most recent call, shared
     * by all callers.
     */
    public static Map<Inputs, String> goOnChipInputHelper(EntradaComandoGoOnChip entrada) {
        EntradaComandoGoOnChip.ParametrosTerminalRiskManagement trm = entrada.obtemParametrosTerminalRiskManagement();
        String wk = entrada.obtemWorkingKey() == null ? "" : new String(entrada.obtemWorkingKey());
        String input = String.format(Locale.US, "%012d%012d%d%d%d%02d", entrada.obtemValorTotal(),
                entrada.obtemValorTroco(), entrada.panNaListaExcecao() ? 1 : 0,
                entrada.forcaTransacaoOnline() ? 1 : 0,
                entrada.obtemModoCriptografia() == null ? 0 : entrada.obtemModoCriptografia().ordinal(),
                entrada.obtemIndiceChave())
                + String.format("%-32s", wk).replace(' ', '0');
        if (trm == null) {
            // Without risk parameters, all 21 characters of that block are zero: the flag 0, floor
            // limit 8, target 2, threshold 8 and maximum target 2.
            input += "000000000000000000000";
        } else {
            // The floor limit and threshold are sent as the hex of their bytes, so a 4-byte value
            // fills the 8-character field.
            input += "1" + Utils.bytesToHex(trm.obtemTerminalFloorLimit())
                    + String.format(Locale.US, "%02d", trm.obtemTargetPercentage())
                    + Utils.bytesToHex(trm.obtemThresholdValue())
                    + String.format(Locale.US, "%02d", trm.obtemMaxTargetPercentage());
        }
        // Acquirer-data length 000, with no data following.
        input += "000";

        byte[] tags = entrada.obtemListaTagsEMV() == null ? new byte[0] : entrada.obtemListaTagsEMV();
        tagsEMV = String.format(Locale.US, "%03d", tags.length) + Utils.bytesToHex(tags);

        Map<Inputs, String> inputs = new EnumMap<>(Inputs.class);
        inputs.put(Inputs.INPUT, input);
        inputs.put(Inputs.TAGS_EMV, tagsEMV);
        return inputs;
    }

    public static String getTagsEMV() {
        return tagsEMV;
    }

    public static SaidaComandoGoOnChip goOnChipResp(String output, SaidaComandoGoOnChip saida) {
        saida.informaResultadoProcessamento(
                SaidaComandoGoOnChip.ResultadoProcessamento.values()[output.charAt(0) - '0']);
        // Index 5 follows decision, signature, offline PIN, offline PIN error and PIN blocked, one
        // character each.
        saida.informaPinOnline(output.charAt(5) == '1');
        if (saida.pinOnline()) {
            // The PIN block and KSN are kept as the bytes of their characters, not decoded from
            // hex.
            saida.informaPinCriptografado(output.substring(6, 22).getBytes());
            saida.informaKSN(output.substring(22, 42).getBytes());
        }
        // The EMV length sits at 42 whatever the PIN flag, since the PIN block and KSN keep their
        // width even when not read.
        int tamanho = Integer.parseInt(output.substring(42, 45));
        saida.informaDadosEMV(Utils.hexStringToByteArray(output.substring(45, 45 + 2 * tamanho)));
        return saida;
    }
}
