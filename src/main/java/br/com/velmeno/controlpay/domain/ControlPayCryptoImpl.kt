/*
 * Pairs RandomHelper and RsaEx: cifraSenha draws the prefix from one and passes the joined text,
 * as UTF-8 bytes, to the other.
 */
package br.com.velmeno.controlpay.domain

import br.com.velmeno.controlpay.interfaces.RandomHelper
import br.com.velmeno.controlpay.interfaces.RsaEx

/**
 * The login's password for the cloud: a fresh random prefix (the cloud takes each one once, so a
 * copied login can't be sent again) and the password, under the cloud's RSA public key.
 */
class ControlPayCryptoImpl(private val randomHelper: RandomHelper, private val rsaEx: RsaEx) {

    /**
     * For "1234" the input is 20 bytes, 16 of prefix and then 4 of password, so the output differs
     * on every call.
     */
    fun cifraSenha(senha: String, chavePublica: String): String =
        rsaEx.encrypt(chavePublica, (randomHelper.randomString(TAMANHO_PREFIXO) + senha).toByteArray())

    companion object {
        const val TAMANHO_PREFIXO = 16
    }
}
