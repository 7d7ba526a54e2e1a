/*
 * Formats the GetCard request and parses its fixed-layout answer into a SaidaComandoGetCard with a
 * DadosCartao. Input fields are zero-padded to fixed widths. Output parsing walks an offset
 * through the answer, reading variable fields by their length prefix and then skipping each
 * field's full reserved width.
 */
package br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida;

import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGetCard;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoGetCard;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * GetCard input: acquirer 2, application type 2, amount 12, date AAMMDD, time HHMMSS, table
 * version 10, application list (count 2, none here) and contactless 1.
 * GetCard output: card type 2, last chip read status 1, application type 2, acquirer 2, record 2,
 * track 1 (length 2 + 76), track 2 (length 2 + 37), track 3 (length 3 + 104), PAN (length 2 + 19),
 * PAN sequence 2, application label 16, service code 3, cardholder name 26 and expiry AAMMDD.
 */
public class GCRHelper {

    public static String getCardInputHelper(EntradaComandoGetCard entrada) {
        String versao = entrada.obtemVersaoTabelas() == null ? "" : entrada.obtemVersaoTabelas();
        // An amount of 1050 becomes "000000001050"; acquirer and application type take two digits
        // each.
        return String.format(Locale.US, "%02d%02d%012d", entrada.obtemIndiceAdquirente(),
                entrada.obtemTipoAplicacao(), entrada.obtemValorTotal())
                + new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(entrada.obtemDataHora())
                + String.format("%10s", versao).replace(' ', '0')
                + "00"
                + (entrada.permiteCtls() ? "1" : "0");
    }

    public static SaidaComandoGetCard getCardOutputHelper(String output, SaidaComandoGetCard saida) {
        // Card type codes other than 00, 03, 05 and 06 leave the card type unset but still parse
        // the rest.
        switch (output.substring(0, 2)) {
            case "00":
                saida.informaTipoCartaoLido(SaidaComandoGetCard.TipoCartaoLido.MAGNETICO);
                break;
            case "03":
                saida.informaTipoCartaoLido(SaidaComandoGetCard.TipoCartaoLido.EMV_COM_CONTATO);
                break;
            case "05":
                saida.informaTipoCartaoLido(SaidaComandoGetCard.TipoCartaoLido.CTLS_TARJA);
                break;
            case "06":
                saida.informaTipoCartaoLido(SaidaComandoGetCard.TipoCartaoLido.CTLS_EMV);
                break;
        }
        SaidaComandoGetCard.DadosCartao dados = saida.new DadosCartao();
        // Offset 9 skips card type 2, chip status 1, application type 2, acquirer 2 and record 2.
        int pos = 9;
        dados.informaTrilha1(campo(output, pos, 2));
        // The skip is the prefix plus the reserved width, not the actual length, because every
        // field keeps its full width in the answer.
        pos += 2 + 76;
        dados.informaTrilha2(campo(output, pos, 2));
        pos += 2 + 37;
        dados.informaTrilha3(campo(output, pos, 3));
        pos += 3 + 104;
        dados.informaPan(campo(output, pos, 2));
        // Skips the PAN field and its 19-character area, then the PAN sequence (2) and the
        // application label (16), which are not read.
        pos += 2 + 19 + 2 + 16;
        dados.informaCodigoServico(output.substring(pos, pos + 3));
        pos += 3;
        // The name is trimmed because it is space-padded to 26 characters.
        dados.informaNomePortador(output.substring(pos, pos + 26).trim());
        pos += 26;
        dados.informaDataVencimento(output.substring(pos, pos + 6));
        saida.informaDadosCartao(dados);
        return saida;
    }

    /**
     * A variable field: its length in tamanho digits at pos, then its value.
     */
    private static String campo(String output, int pos, int tamanho) {
        // With pos 9, tamanho 2 and "05ABCDE" there, the length is 5 and the value is "ABCDE".
        int comprimento = Integer.parseInt(output.substring(pos, pos + tamanho));
        return output.substring(pos + tamanho, pos + tamanho + comprimento);
    }
}
