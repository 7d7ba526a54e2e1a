/*
 * Turns the payment library's data requests (GetData) into menu and capture descriptions for the
 * screen, and reads the user's answers back. Each capture is handed to pgwebReceptor, and then the
 * caller suspends on the injected string channel until one reply arrives, so every send must be
 * paired with exactly one receive, in order. Certain reply strings count as cancellation: they
 * trigger an automatic reversal where it applies and abort the pinpad. Typed input is checked by
 * InputValidation and re-requested until it passes or is cancelled, and the capture mask is then
 * stripped from it.
 */
package br.com.velmeno.payment.domain

import android.content.Context
import android.util.Log

import br.com.velmeno.payment.R
import br.com.velmeno.payment.extensions.capitalizeFirst
import br.com.velmeno.payment.extensions.formattedMessage
import br.com.velmeno.payment.interfaces.InputValidation
import br.com.velmeno.payment.interfaces.PGWebReceptor
import br.com.velmeno.payment.interfaces.ReadGetData
import br.com.velmeno.payment.interfaces.TransactionConfirm
import br.com.velmeno.payment.model.Capture
import br.com.velmeno.payment.model.Menu
import br.com.velmeno.payment.model.MenuInfo
import br.com.velmeno.payment.model.MenuItem
import br.com.velmeno.payment.model.MenuType
import br.com.velmeno.payment.pwdata.DATA_TYPED
import br.com.velmeno.payment.pwdata.MUXTAG
import br.com.velmeno.payment.pwdata.PWCNF
import br.com.velmeno.payment.pwdata.PWDAT
import br.com.velmeno.payment.pwdata.PWINFO
import br.com.velmeno.payment.pwdata.PWOPER
import br.com.talrezo.pgweblib.PGWPinpad
import br.com.talrezo.pgweblib.PGWebLib
import br.com.talrezo.pgweblib.entidades.GetData

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

class ReadGetDataImpl @Inject constructor() : ReadGetData {
    /**
     * Menu timeout value, passed unchanged into every Menu built here.
     */
    val USR_TIMEOUT = 30
    val TAG = ReadGetDataImpl::class.qualifiedName

    @ApplicationContext
    @Inject
    lateinit var context: Context

    @Inject
    lateinit var channel: Channel<String>

    @Inject
    lateinit var inputValidation: InputValidation

    @Inject
    lateinit var pgwPinpad: PGWPinpad

    @Inject
    lateinit var pgweb: PGWebLib

    @Inject
    lateinit var transactionConfirm: TransactionConfirm

    @Inject
    lateinit var pgwebReceptor: PGWebReceptor

    /**
     * Map keyed by short identifiers; it is emptied only through clearMap.
     */
    override val map: HashMap<Short, String> = hashMapOf()

    /**
     * Builds the menu model from a GetData request; the title is chosen in the order card type,
     * virtual merchant, the item's own prompt, then a generic selection text.
     */
    internal fun buildMenu(item: GetData): Menu {
        Log.d(TAG, "Menu")
        var title = if (PWINFO.CARDTYPE(item.identificador.toShort())) {
            context.getString(R.string.choose_cardtype)
        } else if (PWINFO.VIRTMERCH(item.identificador.toShort())) {
            context.getString(R.string.choose_charge_method)
        } else if (!item.prompt.isNullOrEmpty()) {
            item.prompt.formattedMessage()
        } else {
            context.getString(R.string.selecione)
        }

        // Only card type, payment type and the first mux menu carry their identifier inside
        // MenuInfo; any other menu gets MenuInfo with only the LINE type.
        val isTypeMenu = item.identificador.toShort() == PWINFO.CARDTYPE.short ||
                item.identificador.toShort() == PWINFO.PAYMNTTYPE.short ||
                item.identificador.toShort() == MUXTAG.MUXTAG_MENU1.short

        val menuInfo: MenuInfo = if (isTypeMenu) {
            MenuInfo(
                item.identificador.toShort(),
                MenuType.LINE
            )
        } else {
            MenuInfo(type = MenuType.LINE)
        }

        val listaTextoMenu: Array<String> = item.listaTextoMenu
        val listaValorMenu: Array<String> = item.listaValorMenu
        val items: List<MenuItem> = createMenuItens(listaTextoMenu, listaValorMenu, menuInfo.info)

        title = title.capitalizeFirst()
        // Clamps the option count to the texts actually present; for example, numOpcoesMenu 5 with
        // 3 texts gives 3.
        val optionsNum =
            if (item.numOpcoesMenu > listaTextoMenu.size) listaTextoMenu.size else item.numOpcoesMenu.toInt()
        return Menu(
            menuInfo,
            title,
            optionsNum,
            items,
            item.teclasDeAtalho,
            USR_TIMEOUT,
            if (item.itemInicial > item.numOpcoesMenu) 0 else item.itemInicial.toInt(),
            false
        )
    }

    /**
     * Pairs texts and values by index, so listaValorMenu must be at least as long as
     * listaTextoMenu or the lookup throws.
     */
    private fun createMenuItens(
        listaTextoMenu: Array<String>, listaValorMenu: Array<String>, menuInfo: Short
    ): List<MenuItem> {
        val menuItensList = mutableListOf<MenuItem>()
        for (i in listaTextoMenu.indices) {
            menuItensList.add(MenuItem(menuInfo, listaValorMenu[i], listaTextoMenu[i]))
        }
        return menuItensList
    }

    /**
     * Derives display flags from the request and builds a Capture; with confirmacao set, the
     * confirmation message replaces the prompt, and whichever one is chosen must be non-null
     * because of the !! below.
     */
    private fun buildCapture(item: GetData, confirmacao: Boolean = false): Capture {
        val isValor: Boolean = isValorMonetario(item)

        // POS id and merchant CNPJ/CPF requests are never treated as typed or hidden data.
        val isPosIdMerchant: Boolean =
            item.identificador == PWINFO.POSID.short.toInt() || item.identificador == PWINFO.MERCHCNPJCPF.short.toInt()

        val isTypedData: Boolean = !isPosIdMerchant && item.tipoDeDado == PWDAT.TYPED.byte

        val isHidden: Boolean =
            (!isPosIdMerchant && isTypedData && item.ocultarDadosDigitados) ||
                    (!isPosIdMerchant && item.tipoDeDado == PWDAT.USERAUTH.byte)

        // Input type 0x07 sets both isNumeric and isAlphaNum, while 0x03 sets only isNumeric.
        val isNumeric: Boolean = isTypedData && (item.tiposEntradaPermitidos == 0x03.toByte()) ||
                (isTypedData && (item.tiposEntradaPermitidos == 0x07.toByte()))

        val isLetter: Boolean = isTypedData && (item.tiposEntradaPermitidos == 0x02.toByte())

        val isAlphaNum: Boolean = isTypedData && (item.tiposEntradaPermitidos == 0x07.toByte())

        val message: String? = if (confirmacao) item.msgConfirmacao else item.prompt

        return Capture.create(
            item.identificador,
            item.aceitaNulo,
            item.tiposEntradaPermitidos,
            item.ocultarDadosDigitados,
            item.valorInicial,
            item.iniciaPelaEsquerda,
            item.mascaraDeCaptura,
            item.tamanhoMaximo,
            item.tamanhoMinimo,
            item.valorMaximo,
            item.valorMinimo,
            item.msgDadoMaior,
            item.msgDadoMenor,
            message!!.formattedMessage().capitalizeFirst(),
            isHidden,
            isValor,
            isNumeric,
            isLetter,
            isAlphaNum,
            item.validacaoDado == DATA_TYPED.VALIDATION_MMAA.int || item.validacaoDado == DATA_TYPED.VALIDATION_DDMMAA.int
        )
    }

    /**
     * True when the identifier is one of the monetary fields, such as total, discount, tip,
     * instalment or due amount.
     */
    private fun isValorMonetario(item: GetData): Boolean {
        return item.identificador.toShort() == PWINFO.TOTAMNT.short ||
                item.identificador.toShort() == PWINFO.DISCOUNTAMT.short ||
                item.identificador.toShort() == PWINFO.CASHBACKAMT.short ||
                item.identificador.toShort() == PWINFO.BOARDINGTAX.short ||
                item.identificador.toShort() == PWINFO.TIPAMOUNT.short ||
                item.identificador.toShort() == PWINFO.INSTALLM1AMT.short ||
                item.identificador.toShort() == PWINFO.INSTALLMAMNT.short ||
                item.identificador.toShort() == PWINFO.TRNORIGAMNT.short ||
                item.identificador.toShort() == PWINFO.DUEAMNT.short ||
                item.identificador.toShort() == PWINFO.READJUSTEDAMNT.short
    }

    /**
     * Running under a fresh Job detaches readItemBody from the caller's Job, so cancelling the
     * caller does not cancel this block.
     */
    override suspend fun readItem(item: GetData, qrCodeContent: String): Boolean {
        return withContext(Job()) {
            readItemBody(this@ReadGetDataImpl, item, qrCodeContent)
        }
    }

    /**
     * Keeps asking until the input passes validacaoGeral; a null result (cancellation) ends the
     * loop and is returned as is.
     */
    override suspend fun typedData(getData: GetData): String? {
        var result: String? = entradaDigitada(getData, false)
        while (result != null) {
            if (inputValidation.validacaoGeral(getData, result)) {
                result = removeMask(result, getData.mascaraDeCaptura)
                break
            }
            result = entradaDigitada(getData, false)
        }
        return result
    }

    // Removes from the input every character that appears in the mask, except the '@' placeholder
    fun removeMask(str: String, mask: String): String {
        // Example: mask "@@/@@" leaves "/" to strip, so "12/25" becomes "1225"; any typed
        // character equal to a mask character is removed as well.
        var strWithoutMask = str
        val maskWithoutMark = mask.replace("@", "")
        for (i in 0 until maskWithoutMark.length) strWithoutMask =
            strWithoutMask.replace(maskWithoutMark[i].toString(), "")
        return strWithoutMask
    }

    /**
     * Sends one capture to the receptor and suspends for the reply; it returns null when the reply
     * is a cancel code.
     */
    override suspend fun entradaDigitada(item: GetData, confirmacao: Boolean): String? {
        Log.d(TAG, "onMoreData entrada digitada")
        val porta = ""
        if (confirmacao) {
            val capture = buildCapture(item, true)
            pgwebReceptor.onCaptureReceive(capture)
        } else {
            when {
                // For the server address, an empty or missing initial value is replaced with the
                // address string resource.
                item.identificador.toShort() == PWINFO.DESTTCPIP.short -> {
                    item.valorInicial?.let {
                        if (it.isEmpty()) {
                            item.valorInicial = context.getString(R.string.endereco_prod)
                        }
                    } ?: run {
                        item.valorInicial = context.getString(R.string.endereco_prod)
                    }
                }

                // User authentication requests are forced to exactly 6 characters, and their
                // prompt is replaced for the management and technical user identifiers.
                item.tipoDeDado == PWDAT.USERAUTH.byte -> {
                    item.tamanhoMinimo = 6
                    item.tamanhoMaximo = 6

                    when (item.identificador.toShort()) {
                        PWINFO.AUTHMNGTUSER.short -> {
                            item.prompt = context.getString(R.string.PWINFO_AUTHMNGTUSER)
                        }

                        PWINFO.AUTHTECHUSER.short -> {
                            item.prompt = context.getString(R.string.PWINFO_AUTHTECHUSER)
                        }
                    }
                }
            }
            val capture = buildCapture(item, false)
            pgwebReceptor.onCaptureReceive(capture)
        }
        var result: String = channel.receive()
        if (checkCancelCaptura(result)) return null
        // Server address typed without a port: ask for the TCP port separately
        if (item.identificador.toShort() == PWINFO.DESTTCPIP.short && !result.contains(":")) {
            // The port request takes a single input type and no length limits, and it reuses the
            // same channel for its reply.
            val portaItem = GetData().apply {
                aceitaNulo = false
                iniciaPelaEsquerda = false
                tamanhoMinimo = 0
                tamanhoMaximo = 0
                tiposEntradaPermitidos = 0x01.toByte()
                prompt = context.getString(R.string.porta_tcp_servidor)
                if (item.valorInicial == result && porta.isNotEmpty()) {
                    valorInicial = porta
                }
            }
            val capture = buildCapture(portaItem, false)
            pgwebReceptor.onCaptureReceive(capture)
            val resultPort = channel.receive()
            if (checkCancelCaptura(resultPort)) return null
            // Address and port are joined with ':', for example "host" and "443" give "host:443".
            return "$result:$resultPort"
        }
        return result
    }

    /**
     * Reads the current operation from the library and requests an abort reversal unless it is
     * configuration, version or maintenance; the pinpad is aborted in every case.
     */
    private fun cancel() {
        val resultLibGetData = pgweb.getResult(PWINFO.OPERATION.short)
        val operation: Byte = resultLibGetData.toInt().toByte()
        if (operation != PWOPER.CONFIG.byte && operation != PWOPER.VERSION.byte && operation != PWOPER.MAINTENANCE.byte) {
            transactionConfirm.autoReversal(true, PWCNF.REV_ABORT.int)
        }
        pgwPinpad.abort()
    }

    /**
     * Compares the reply string against the cancel codes; a match runs cancel() before returning
     * true.
     */
    private fun checkCancelCaptura(value: String): Boolean {
        if (value == "-210" ||
            value == "-209" ||
            value == "200"
        ) {
            cancel()
            return true
        }
        return false
    }

    /**
     * Integer form of the same cancel check.
     */
    private fun checkCancel(key: Int): Boolean {
        if (key == -210 ||
            key == -209 ||
            key == 200
        ) {
            cancel()
            return true
        }
        return false
    }

    /**
     * Sends a fixed typed-data capture with a preset initial value and returns the raw channel
     * reply, without validation or cancel handling.
     */
    override suspend fun readCardSimulador(): String {
        val item = GetData()
        item.aceitaNulo = false
        item.prompt = "Cartão"
        item.valorInicial =
            "C://Work//Simulador 0.9.3.0//Scripts//1.08//Contactless//VISA Credito ON - ASS.spp"
        item.tipoDeDado = PWDAT.TYPED.byte
        item.tiposEntradaPermitidos = 7
        val capture = buildCapture(item)
        pgwebReceptor.onCaptureReceive(capture)
        return channel.receive()
    }

    override fun clearMap() {
        map.clear()
    }
}
