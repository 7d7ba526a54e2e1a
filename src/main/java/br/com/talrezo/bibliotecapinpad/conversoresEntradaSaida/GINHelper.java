/*
 * Reads the general GetInfo answer into a SaidaComandoGetInfo by fixed character positions adding
 * up to 100. Anything shorter, or null, leaves saida unchanged.
 */
package br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida;

import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoGetInfo;

/**
 * Parses the general GetInfo answer: manufacturer 20, model 19, contactless 1, operating system
 * 20, specification 4, application 16 and serial number 20 characters.
 */
public class GINHelper {

    public static SaidaComandoGetInfo saidaComandoGetInfo(String output, SaidaComandoGetInfo saida) {
        if (output == null || output.length() < 100) {
            return saida;
        }
        // Fields are stored untrimmed, so any padding in the answer stays in the values.
        saida.informaFabricantePinpad(output.substring(0, 20));
        saida.informaModeloPinpad(output.substring(20, 39));
        // Only 'C' in position 39 marks contactless support; any other character sets false.
        saida.informaSuportaCtls(output.charAt(39) == 'C');
        saida.informaVersaoSistemaOperacionalPinpad(output.substring(40, 60));
        saida.informaVersaoEspecificacao(output.substring(60, 64));
        saida.informaVersaoAplicacaoGerenciadora(output.substring(64, 80));
        saida.informaNumeroSeriePinpad(output.substring(80, 100));
        return saida;
    }
}
