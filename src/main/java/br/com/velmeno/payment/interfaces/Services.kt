/*
 * Declares the services the transaction flow depends on: reading data the library asks for,
 * building and confirming results, return-code texts, validation, logs, pinpad pairing and the
 * running-transaction check.
 */
package br.com.velmeno.payment.interfaces

import android.content.Intent
import br.com.velmeno.payment.model.Machine
import br.com.talrezo.interfaceautomacao.Confirmacoes
import br.com.talrezo.interfaceautomacao.SaidaTransacao
import br.com.talrezo.pgweblib.entidades.GetData

interface ReadGetData {
    /**
     * Keyed by short identifiers, the same key type as the parameter maps TransactionMaker takes.
     */
    val map: HashMap<Short, String>
    suspend fun readItem(item: GetData, qrCodeContent: String = ""): Boolean
    suspend fun typedData(getData: GetData): String?
    suspend fun entradaDigitada(item: GetData, confirmacao: Boolean): String?
    suspend fun readCardSimulador(): String
    fun clearMap()
}

/** Builds what the automation app gets back for a transaction. */
interface TransactionOutput {
    /**
     * TransactionOutputImpl reports the operation as ADMINISTRATIVA whenever isMenuAdm is true,
     * whatever the library returned.
     */
    fun getSaidaTransacao(iRet: Int, message: String?, isMenuAdm: Boolean = false): SaidaTransacao
}

interface TransactionConfirm {
    /**
     * TransactionOutputImpl copies this answer into informacaoConfirmacao.
     */
    fun isPendingConfirmation(): Boolean
    fun confirmPendingTransaction()
    fun pgConfirmPendingTransaction(status: Int)
    fun pgConfirmTransaction(status: Int, phoneNumber: String = "")
    fun confirmTransaction(confirmacoes: Confirmacoes, phoneNumber: String?)
    fun autoReversal(isAbort: Boolean, status: Int)
}

/** Texts for the library's return codes. */
interface ReturnCode {
    fun getMapValue(iRet: Int): String
}

interface InputValidation {
    suspend fun validacaoGeral(getData: GetData, value: String): Boolean
}

interface Logs {
    fun log(tag: String, message: String)
    fun exportLogs(): Intent?
}

interface PinpadConfig {
    suspend fun pairing(machine: Machine): Int
}

interface TransactionStatus {
    /**
     * TransactionStatusImpl answers this from the library's PGWStatus.
     */
    fun isTransactionRunning(): Boolean
}
