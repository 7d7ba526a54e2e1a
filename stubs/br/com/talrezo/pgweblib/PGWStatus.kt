// Stand-in for the payment library (br.com.talrezo.pgweblib): whether a pinpad command of a
// transaction is running.
package br.com.talrezo.pgweblib

class PGWStatus {
    fun emTransacao(): Boolean = Sessao.emTransacao
}
