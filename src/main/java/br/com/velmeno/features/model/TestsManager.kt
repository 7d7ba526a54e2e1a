/*
 * Holds global state and constants for the hardware self-test screens as one shared singleton, so
 * every screen reads and writes the same fields. Card reader results and countdown text are
 * published through LiveData for observers. The flags use @JvmField together with explicit getter
 * and setter methods, so Java-style callers and field access reach the same values. The nested
 * enums give fixed codes for results, card reader events and the test list.
 */
package br.com.velmeno.features.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import br.com.velmeno.features.itens.selftest.settings.TestDeviceGlobalSettings

object TestsManager {

    const val IS_DEVICE_PHONE = false
    const val CHECK_EVENT_TIMEOUT = 120
    const val EXIT_SCREEN_DELAY: Long = 3000
    const val TEST_SCREEN_DEFAULT_TIMEOUT = 60
    const val INTENT_ACTION_KEYUP = "keyup"
    const val INTENT_EXTRA_KEYCODE = "keycode"
    const val ITEM_HIGHLIGHT_COLOR = "#FFCC2E"
    const val isQ3 = false
    /**
     * Always exactly 32 characters: on that model it is 32 spaces; otherwise "HARDWARE TEST" (13
     * characters) is padded with 19 spaces, and take(32) trims anything longer.
     */
    val REMOVE_CARD_MESSAGE = if (TestDeviceGlobalSettings.isGPOS780()) " ".repeat(32) else "HARDWARE TEST".padEnd(32, ' ').take(
        32
    )
    @JvmField val hasPhysicalKeyboard =
        TestDeviceGlobalSettings.isGPOS760()

    var currentIndex = 0
    // The flags below are read both as fields and through same-named Java-style methods.
    @JvmField var isChain = false
    @JvmField var cancelAll = false
    var isBCOpen = false
    var isWifiPreviousEnabled = false
    var isMobileDataPreviousEnabled = false
    @JvmField var isKeyButtonTestRunning = false
    @JvmField var cardInserted = false
    fun getHasPhysicalKeyboard(): Boolean = hasPhysicalKeyboard
    fun isChain(): Boolean = isChain
    fun setCancelAll(value: Boolean) { cancelAll = value }
    fun isKeyButtonTestRunning(): Boolean = isKeyButtonTestRunning
    fun setCardInserted(value: Boolean) { cardInserted = value }
    val cardReaderEvent = MutableLiveData<CardReaderEvent>()
    val countdownTimer = MutableLiveData<String>()


    /**
     * Wraps this LiveData so the first value delivered to the mediator is dropped. With LiveData,
     * that first delivery is usually the value already held when the source is attached. isFirst
     * is local to each call, so every wrapper skips its own first value. Because later values go
     * through postValue, several quick updates may reach observers as only the last one.
     */
    fun <T> LiveData<T>.skipFirst(): LiveData<T> {
        val f = MediatorLiveData<T>()
        var isFirst = true
        f.addSource(this) {
            if (!isFirst) {
                f.postValue(it);
            }
            isFirst = false;
        }
        return f;
    }

    val PRINTER_TEXT_LIST = listOf<String>(
        "\n",
        "              TESTE BY TESTE            \n",
        "\n",
        "                  REDE                  \n",
        "                MAESTRO                 \n",
        "CARTAO: ************0000\n",
        "ESTAB:33716348848               11.10.18\n",
        "TERM:PV337163/NSU:36928         20:01:45\n",
        "COMPROV.(DOC):36928            AUTO: OFF\n",
        "\n",
        "TC:C433E2450F360047\n",
        "TOT. APROVADO:                    R\$2,00\n",
        "AUTORIZADA MEDIANTE SENHA PESSOAL\n",
        "----------------------------------------\n",
        "51946 0000000015 0000036928 \n",
        "\n",
        "\n",
        "   *** AMBIENTE DE TESTES - APP02 ***   "
    )

    var valueInfo = ""

    /**
     * Failure outcomes use negative indexes and success uses 0, so callers can test for a value
     * below zero.
     */
    enum class ResultStatus(val index: Int) {
        REMOVE_CARD(-2),
        FAIL(-1),
        SUCCESS(0);
    }

    enum class CardReaderEvent() {
        CARD_READER_EVENT_ICC,
        CARD_READER_EVENT_CTLS,
        CARD_READER_EVENT_MAGSTRIPE,
        CARD_READER_EVENT_ERROR
    }

    /**
     * The indexes start at 1 and do not match ordinal, which starts at 0; code that stores or
     * compares a test should use index.
     */
    enum class Tests(val index: Int) {
        TST_HW_PRINTER(1),
        TST_HW_DISPLAY(2),
        TST_HW_KEYBOARD(3),
        TST_HW_MAGSTRIPE(4),
        TST_HW_CHIPCARD(5),
        TST_HW_CTLS(6),
        TST_HW_TOUCH(7),
        TST_HW_INFO(8),
        TST_HW_NETWORK(9),
        TST_HW_SIMCARD(10);
    }
}
