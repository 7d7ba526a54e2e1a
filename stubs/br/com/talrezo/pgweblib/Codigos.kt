// Stand-in for the payment library (br.com.talrezo.pgweblib): the identifiers of the values it
// takes and reports, and the administrative operations it offers.
package br.com.talrezo.pgweblib

internal object Codigos {
    const val OPERATION: Short = 1
    const val POSID: Short = 2
    const val DESTTCPIP: Short = 6
    const val MERCHCNPJCPF: Short = 7
    const val TOTAMNT: Short = 9
    const val REQNUM: Short = 16
    const val RESULTMSG: Short = 25
    const val CNFREQ: Short = 26
    const val AUTHCODE: Short = 29
    const val RCPTFULL: Short = 38
    const val RCPTMERCH: Short = 39
    const val RCPTCHOLDER: Short = 40
    const val TRNORIGDATE: Short = 41
    const val TRNORIGNSU: Short = 42
    const val TRNORIGAMNT: Short = 43
    const val CARDENTMODE: Short = 46
    const val CARDFULLPAN: Short = 47
    const val CARDEXPDATE: Short = 48
    const val CARDPARCPAN: Short = 49
    /** A report's start and end times (HHmm). */
    const val HORAINICIAL: Short = 123
    const val HORAFINAL: Short = 124

    val operacoesAdmin = listOf(
        PGWebLib.SALEVOID to "CANCELAMENTO",
        PGWebLib.REPRINT to "REIMPRESSAO",
        PGWebLib.RPTDETAIL to "RELATORIO DETALHADO",
        PGWebLib.RPTSUMMARY to "RELATORIO RESUMIDO",
        PGWebLib.INSTALL to "INSTALACAO",
        PGWebLib.CONFIG to "CONFIGURACAO",
        PGWebLib.MAINTENANCE to "MANUTENCAO",
        PGWebLib.VERSION to "VERSAO",
    )
}
