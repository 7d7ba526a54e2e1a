package br.com.velmeno.core.viewmodel

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import br.com.velmeno.core.domain.TermInfo
import br.com.velmeno.core.extensions.convertBitmap
import br.com.velmeno.core.interfaces.PGWebInteractor
import br.com.velmeno.features.itens.printer.PrintManager
import br.com.velmeno.features.model.PrinterStatus
import br.com.velmeno.features.model.TestsManager
import br.com.velmeno.features.model.printer.TestReceipt
import br.com.velmeno.payment.model.Receipt
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch

class PrinterViewModel @Inject constructor(
    private val assetManager: AssetManager,
    private val printManager: PrintManager,
    private val termInfo: TermInfo,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Field-injected; must be set before print() runs, or the lateinit access throws.
     */
    @Inject
    lateinit var pgwebInteractor: PGWebInteractor

    /**
     * Logo que ser√° impressa.
     */
    private val logo: Bitmap by lazy {
        val assetReceipt = "images/LOGO.BMP"
        assetManager.open(assetReceipt).use { inputStream ->
            // Decodificar o InputStream para um bitmap antes da convers√£o
            BitmapFactory.decodeStream(inputStream)
        }
    }

    //region Print Received
    /**
     * Cupom de teste.
     */
    val testReceipt = TestReceipt(TestsManager.PRINTER_TEXT_LIST)

    private val _printerStatus = MutableLiveData<PrinterStatus>()

    init {
        // postValue lets the status callback fire from any thread.
        printManager.registerStatusCallback(_printerStatus::postValue)
    }

    @get:JvmName("printerStatusLiveData")
    val printerStatus: LiveData<PrinterStatus>
        get() = _printerStatus
    fun getPrinterStatus() = printerStatus

    override fun onCleared() {
        super.onCleared()
        // Mirrors the registration in init: a reference to postValue on the same LiveData.
        printManager.unregisterStatusCallback(_printerStatus::postValue)
    }
    //endregion

    val hasPrintFunction: Boolean
        get() = termInfo.cliType != 30


    fun print(receipt: Any) {
        if (hasPrintFunction) {
            viewModelScope.launch {
                // sendT5 is issued before every print, in the same coroutine.
                pgwebInteractor.sendT5()
                printManager.print(receipt)
            }
        }
    }

    fun printInit() {}


    /**
     * Imprime o cupom do estabelecimento: em bitmap, em texto ou o cupom completo em texto com logo.
     * @param receipts cupons a serem impressos.
     */
    fun printReceipt(receipts: Receipt?) {
        // ControlPay print intents: each one's content, as text.
        receipts?.intentions?.let { intentions ->
            intentions.forEach { print(it.conteudo) }
            return
        }
        // Only the first non-null form is printed, in this order: graphic receipt, merchant text,
        // full text with logo. A null receipt prints nothing.
        if (receipts?.merchantGraphicReceipt != null) {
            receipts.merchantGraphicReceipt?.let { print(it) }
        }
        else if (receipts?.merchantReceipt != null) {
            receipts.merchantReceipt?.let { print(generateRawReceipt(it)) }
        }
        else if (receipts?.fullReceipt != null) {
            receipts.fullReceipt?.let {
                val content = generateRawReceipt(it)
                val bitmap = content.convertBitmap(context)
                // If the text cannot be rendered to a bitmap, nothing is printed.
                if (bitmap != null) {
                    val combinedBitmap = combineBitmaps(logo, bitmap)
                    print(combinedBitmap)
                }
            }
        }
    }

    /**
     * Imprime cupom escolhido para teste de impressora.
     * @param receipts cupom a ser impresso.
     */
    fun printTest(receipts: TestReceipt) {
        // Unlike print(), this skips the hasPrintFunction check and sendT5.
        viewModelScope.launch {
            printManager.print(receipts)
        }
    }

    /**
     * A newline is appended only to items with none inside. Example: ["A", "B\n", "C\nD"] gives
     * "A\nB\nC\nD"; an empty list gives "".
     */
    internal fun generateRawReceipt(receipt: List<String>): String {
        var rawReceipt = ""
        receipt.forEach { item ->
            val text = if (!item.contains("\n")) "$item\n" else item
            rawReceipt += text
        }
        return rawReceipt
    }

    /**
     * Formata e combina logo e cupom para impress√£o.
     * @param logo logo da impressora.
     * @param receipt cupom a ser impresso.
     */
    private fun combineBitmaps(logo: Bitmap, receipt: Bitmap): Bitmap {
        // Example: logo 200x80 and receipt 384x1000 give a 384x1080 bitmap with logoX = 192 - 100
        // = 92. The receipt is drawn at x = 0, so a narrower receipt sits on the left.
        val width = maxOf(logo.width, receipt.width)
        val height = logo.height + receipt.height

        // Calcular a posi√ß√£o horizontal para centralizar a imagem
        val logoX = (width / 2) - (logo.width / 2)

        // Crie um bitmap vazio para combinar as imagens
        val combinedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        // Defina a cor de fundo para branco
        combinedBitmap.eraseColor(Color.WHITE)

        val canvas = Canvas(combinedBitmap)
        // Desenhe a imagem centralizada na parte superior do bitmap combinado
        canvas.drawBitmap(logo, logoX.toFloat(), 0f, null)

        // Desenhe o texto formatado na parte inferior do bitmap combinado
        canvas.drawBitmap(receipt, 0f, logo.height.toFloat(), null)

        return combinedBitmap
    }


}
