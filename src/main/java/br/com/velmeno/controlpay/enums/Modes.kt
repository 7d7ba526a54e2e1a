/*
 * Three lookups from a cloud id to a library code. Each scans its enum in declaration order and
 * returns the first match's code, or null when nothing matches, null ids included.
 */
package br.com.velmeno.controlpay.enums

/**
 * The payment library's codes for ControlPay's ways of paying. Each entry is a ControlPay
 * payment form (id) or financing type; getCode gives null for one the terminal doesn't take.
 */
enum class PaymentMode(val id: Int, val code: Int) {
    CARTAO_CREDITO(21, 1),
    CARTAO_DEBITO(22, 1),
    CARTAO_VOUCHER(23, 1);

    companion object {
        fun getCode(id: Int?) = values().firstOrNull { it.id == id }?.code
    }
}

/**
 * The same ids as PaymentMode map to different codes here: getCode(22) gives 2, while
 * PaymentMode.getCode(22) gives 1.
 */
enum class CardTypeMode(val id: Int, val code: Int) {
    CARTAO_CREDITO(21, 1),
    CARTAO_DEBITO(22, 2),
    CARTAO_VOUCHER(23, 4);

    companion object {
        fun getCode(id: Int?) = values().firstOrNull { it.id == id }?.code
    }
}

enum class FinTypeMode(val id: Int, val code: Int) {
    A_VISTA(1, 1),
    PARCELADO_EMISSOR(2, 2),
    PARCELADO_ESTABELECIMENTO(3, 4);

    companion object {
        fun getCode(id: Int?) = values().firstOrNull { it.id == id }?.code
    }
}
