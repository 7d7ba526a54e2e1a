/*
 * Formats the table-load strings: the init parameter, and one record of each table type with a
 * count and length prefix.
 */
package br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida;

import br.com.talrezo.bibliotecapinpad.definicoes.TabelaAID;
import br.com.talrezo.bibliotecapinpad.definicoes.TabelaCAPK;
import br.com.talrezo.bibliotecapinpad.definicoes.TabelaCertificadosRevogados;

import java.util.Locale;

/**
 * Builds the table-load parameters: the init (acquirer 2 + table version 10) and one record each
 * (count "01", then a three-digit length that counts itself, then the record).
 */
public class TableHelper {

    public String montaTLI(int identificadorRede, String versaoTabelas) {
        // Acquirer 1 and version "20" give "010000000020"; the version is right-aligned and its
        // spaces become zeros.
        return String.format(Locale.US, "%02d%10s", identificadorRede, versaoTabelas).replace(' ', '0');
    }

    public String montaTabelaAid(TabelaAID tabela) {
        return registro(tabela.obtemRegistro());
    }

    public String montaTabelaCapk(TabelaCAPK tabela) {
        return registro(tabela.obtemRegistro());
    }

    public String montaTabelaRevogados(TabelaCertificadosRevogados tabela) {
        return registro(tabela.obtemRegistro());
    }

    private String registro(String registro) {
        // The length includes its own three digits, so a 10-character record gives "01013" then
        // the record; records over 996 characters make the length wider than three digits.
        return String.format(Locale.US, "01%03d", registro.length() + 3) + registro;
    }
}
