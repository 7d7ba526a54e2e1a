/*
 * Checks that PrinterGPOS700 turns a text line and a bitmap into print jobs and reports each
 * success, and that missing paper reaches its listener as errors. Each test sets the device model,
 * installs the terminal on the test application, clears the shared terminal's record and paper
 * flag, drops the GEDI singleton and then waits for the new adapter to fetch its own. The terminal
 * object records every job it prints, and the listener appends each outcome to told, so the tests
 * compare both lists.
 */
package br.com.talrezo.printer_alvonia;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import br.com.alvonia.gedi.GEDI;
import br.com.talrezo.printer.IPrinterListener;
import br.com.talrezo.printer.PrinterError;
import wangpos.GandiTerminal;
import wangpos.sdk4.base.service.BaseService;
import wangpos.sdk4.base.service.BinderPoolService;

/** Receipts printed through the GPOS780's GEDI printer, as the app's print manager asks for them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrinterGPOS700Test {
    /**
     * A static shared object, so its printed list and paper flag outlast each test; both are reset
     * in setup and paper again in teardown.
     */
    private final BaseService terminal = BinderPoolService.BASE;
    private final List<Object> told = new ArrayList<>();
    private final IPrinterListener listener = new IPrinterListener() {
        @Override
        public void onSuccess() {
            told.add("success");
        }

        @Override
        public void onError(PrinterError printerError) {
            told.add(printerError);
        }
    };
    private PrinterGPOS700 printer;

    @Before
    public void startPrinter() throws Exception {
        ShadowBuild.setModel("GPOS780");
        Application app = RuntimeEnvironment.getApplication();
        GandiTerminal.install(app);
        terminal.printed.clear();
        terminal.paper = true;
        Field instance = GEDI.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Dropping the singleton makes the adapter built below obtain one for this test's
        // application.
        instance.set(null, null);
        printer = new PrinterGPOS700(app);
        // the adapter gets GEDI on a thread of its own
        Field gedi = PrinterGPOS700.class.getDeclaredField("iGedi");
        gedi.setAccessible(true);
        // Waits up to 100 tries of 50 ms, about five seconds, for the adapter's own thread to set
        // the field.
        for (int i = 0; i < 100 && gedi.get(printer) == null; i++) Thread.sleep(50);
    }

    /** GEDI keeps one instance per process and the terminal its paper: the next tests get neither. */
    @After
    public void forgetGedi() throws Exception {
        terminal.paper = true;
        Field instance = GEDI.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void printsALineAndAnImageAndTellsTheListener() {
        printer.printLine("TOTAL R$ 10,00", listener);
        assertEquals(1, terminal.printed.size());
        // A text line is printed as a 384-pixel-wide bitmap, while the 200-pixel image below keeps
        // its own width.
        assertEquals(384, terminal.printed.get(0).bitmap.getWidth());

        printer.printImage(Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888), listener);
        assertEquals(2, terminal.printed.size());
        assertEquals(200, terminal.printed.get(1).bitmap.getWidth());
        // Each print reports exactly one success.
        assertEquals(Arrays.asList("success", "success"), told);
    }

    @Test
    public void noPaperReachesTheListener() {
        terminal.paper = false;
        printer.printStatus(listener);
        // Status without paper yields NO_PAPER and nothing else.
        assertEquals(Arrays.asList(PrinterError.NO_PAPER), told);

        told.clear();
        printer.printFormFeed(listener);
        // Only the last outcome of the form feed is checked.
        assertEquals(PrinterError.ERROR, told.get(told.size() - 1));
    }
}
