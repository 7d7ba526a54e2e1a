/*
 * Lists the value identifiers, with a lookup from raw shorts to constants.
 */
package br.com.velmeno.payment.pwdata

/**
 * Identifiers of the values a transaction carries between the app and the payment library.
 * invoke tells whether an identifier read from the library is this one.
 */
enum class PWINFO(val short: Short) {
    /**
     * The codes are not contiguous (14 and 19 are among those skipped), so a constant's ordinal is
     * not its code; use of or short instead.
     */
    OPERATION(1),
    POSID(2),
    AUTNAME(3),
    AUTVER(4),
    AUTDEV(5),
    DESTTCPIP(6),
    MERCHCNPJCPF(7),
    AUTCAP(8),
    TOTAMNT(9),
    CURRENCY(10),
    CURREXP(11),
    FISCALREF(12),
    CARDTYPE(13),
    DATETIME(15),
    REQNUM(16),
    AUTHSYST(17),
    VIRTMERCH(18),
    PHONEFULLNO(20),
    FINTYPE(21),
    INSTALLMENTS(22),
    INSTALLMDATE(23),
    RESULTMSG(25),
    CNFREQ(26),
    AUTLOCREF(27),
    AUTHCODE(29),
    DISCOUNTAMT(31),
    CASHBACKAMT(32),
    CARDNAME(33),
    BOARDINGTAX(34),
    TIPAMOUNT(35),
    INSTALLM1AMT(36),
    INSTALLMAMNT(37),
    RCPTFULL(38),
    RCPTMERCH(39),
    RCPTCHOLDER(40),
    TRNORIGDATE(41),
    TRNORIGNSU(42),
    TRNORIGAMNT(43),
    TRNORIGAUTH(44),
    TRNORIGTIME(45),
    CARDENTMODE(46),
    CARDFULLPAN(47),
    CARDEXPDATE(48),
    CARDPARCPAN(49),
    MERCHADDDATA1(50),
    MERCHADDDATA2(51),
    MERCHADDDATA3(52),
    MERCHADDDATA4(53),
    PAYMNTTYPE(54),
    ORIGECVID(55),
    TRNORIGLOCREF(56),
    DUEAMNT(57),
    READJUSTEDAMNT(58),
    UNIQUEID(59),
    AUTHMNGTUSER(60),
    AUTHTECHUSER(61);

    /**
     * Lets a constant be called like a predicate, as in REQNUM(16), which is true.
     */
    operator fun invoke(value: Short): Boolean = short == value

    companion object {
        /**
         * Scans values(), a new array on each call, and gives null for a code with no constant,
         * such as 14.
         */
        fun of(value: Short): PWINFO? = values().firstOrNull { it(value) }
    }
}
