/*
 * Lists the codes exchanged with the payment library; each enum keeps the library's value in its
 * constructor.
 */
package br.com.velmeno.payment.pwdata

/** Operations the payment library runs; byte is the code it takes and reports back. */
enum class PWOPER(val byte: Byte) {
    INSTALL(1),
    VERSION(2),
    CONFIG(3),
    MAINTENANCE(4),
    REPRINT(5),
    RPTTRUNC(6),
    RPTDETAIL(7),
    RPTSUMMARY(8),
    TSTKEY(9),
    ADMIN(20),
    SALE(21),
    SALEVOID(22),
    CASHWDRWL(23);

    companion object {
        /**
         * Searches the constants in order: 21 gives SALE, while a byte with no constant, such as
         * 10, gives null.
         */
        fun of(value: Byte): PWOPER? = values().firstOrNull { it.byte == value }
    }
}

/** Return codes of the payment library. */
enum class PWRET(val int: Int) {
    OK(0),
    DLLNOTINIT(-2001),
    INVPARAM(-2002),
    NOTINST(-2003),
    TRNNOTINIT(-2004),
    HOSTERROR(-2005),
    OFFINVCAP(-2006),
    SYNCERROR(-2007),
    FROMHOST(-2008),
    PPABORT(-2009),
    TIMEOUT(-209),
    /**
     * PWRET has no lookup like PWOPER.of, so matching a returned int needs a search over values().
     */
    CANCEL(-210);
}

/** Kinds of data the library asks for. */
enum class PWDAT(val byte: Byte) {
    MENU(1),
    TYPED(2),
    CARDINF(3),
    PPENCPIN(4),
    USERAUTH(5);
}

/** Ways of closing a transaction: confirmed, or undone for the reason given. */
enum class PWCNF(val int: Int) {
    CNF_AUTO(1),
    CNF_MANU_AUT(2),
    REV_MANU_AUT(3),
    REV_ABORT(4);
}

/** Multiplexing tags the library gives some menus. */
enum class MUXTAG(val short: Short) {
    /**
     * 0x7F00 is below Short.MAX_VALUE, so it fits the short parameter without conversion.
     */
    MUXTAG_MENU1(0x7F00);
}

/** Validation the library asks for on typed data. */
enum class DATA_TYPED(val int: Int) {
    VALIDATION_NONE(0),
    VALIDATION_MMAA(1),
    VALIDATION_DDMMAA(2);
}

/** Transaction types by the operation code the library reports for them. */
enum class TransactionType(val id: String) {
    /**
     * Each id is the byte as decimal text, for RPTTRUNC "6", the form TransactionResult.operation
     * uses.
     */
    RELATORIO_SINTETICO(PWOPER.RPTTRUNC.byte.toString()),
    RELATORIO_DETALHADO(PWOPER.RPTDETAIL.byte.toString()),
    RELATORIO_RESUMIDO(PWOPER.RPTSUMMARY.byte.toString());
}
