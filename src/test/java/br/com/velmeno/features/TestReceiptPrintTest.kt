package br.com.velmeno.features

import android.app.Application
import android.os.Looper
import br.com.talrezo.printer.PrinterError
import br.com.velmeno.core.domain.TermInfo
import br.com.velmeno.core.viewmodel.PrinterViewModel
import br.com.velmeno.features.di.PrinterModule
import br.com.velmeno.features.itens.printer.PrintManagerImpl_Factory
import br.com.velmeno.features.itens.printer.PrintManagerImpl_MembersInjector
import br.com.velmeno.features.itens.printer.PrinterImpl
import br.com.velmeno.features.model.PrinterStatus
import br.com.velmeno.features.model.printer.TestReceipt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import wangpos.GandiTerminal
import wangpos.sdk4.base.service.BinderPoolService

/**
 * The printer self-test's print: the test receipt through PrinterViewModel, the print manager and
 * the GPOS780 printer (PrinterModule's), onto the terminal stand-in's paper.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TestReceiptPrintTest {

    private fun printTestReceipt(paper: Boolean = true): List<PrinterStatus> {
        ShadowBuild.setModel("GPOS780")
        val app: Application = RuntimeEnvironment.getApplication()
        GandiTerminal.install(app)
        BinderPoolService.BASE.paper = paper
        val iPrinter = PrinterModule.providesIPrinter(app)
        // The printer reaches GEDI from a thread of its own; a print before that is lost.
        val gedi = iPrinter.javaClass.getDeclaredField("iGedi").apply { isAccessible = true }
        val deadline = System.currentTimeMillis() + 5000
        while (gedi.get(iPrinter) == null && System.currentTimeMillis() < deadline) Thread.sleep(10)

        val printManager = PrintManagerImpl_Factory.newInstance()
        PrintManagerImpl_MembersInjector.injectIPrint(printManager, iPrinter)
        PrintManagerImpl_MembersInjector.injectPrint(printManager, PrinterImpl())
        val viewModel = PrinterViewModel(app.assets, printManager, TermInfo(app), app)
        val seen = mutableListOf<PrinterStatus>()
        viewModel.printerStatus.observeForever { seen += it }

        viewModel.printTest(viewModel.testReceipt)
        val end = System.currentTimeMillis() + 5000
        while (seen.size < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return seen
    }

    @Test
    fun testReceiptIsPrintedAndReportedAsSuccess() {
        val statuses = printTestReceipt()
        assertEquals(listOf(PrinterStatus.Started, PrinterStatus.Success), statuses)
        // the receipt as one picture, then the blank feed
        val printed = BinderPoolService.BASE.printed
        assertEquals(2, printed.size)
        assertTrue(printed[0].bitmap.height > printed[1].bitmap.height)
    }

    @Test
    fun aPrinterWithoutPaperReportsTheFailureWithTheReceipt() {
        val failed = printTestReceipt(paper = false).last() as PrinterStatus.Failed
        assertEquals(PrinterError.NO_PAPER, failed.printerError)
        assertTrue(failed.receipt is TestReceipt)
    }
}
