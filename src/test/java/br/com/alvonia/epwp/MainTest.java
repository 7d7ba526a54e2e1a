/*
 * Drives the contactless kernel end to end. Before each test it installs the terminal services,
 * resets the EMV service and the stored kernel data, initialises Main, and loads three AID
 * registers (kernels '2', '3' and '4') and one CA key. Each test then presents a card as a string
 * of TLV tags and runs a transaction. It checks the selection and activation results, the kernel
 * chosen and the tags produced. The loaded tables are checked both in the service's aids and capks
 * maps and in a file under the app's files directory.
 */
package br.com.alvonia.epwp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import br.com.alvonia.elmerex.Util.AID;
import br.com.alvonia.elmerex.Util.AIDFormat;
import br.com.alvonia.elmerex.Utils;
import elmerex.EmvDataStore;
import emvcl.ContactlessKernel;
import wangpos.GandiTerminal;
import wangpos.sdk4.emv.EmvServices;

/** The contactless kernel's calls into Main, through the glue to the terminal's EMV service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainTest {
    private static final String MASTERCARD = "A0000000041010";
    private static final String VISA = "A0000000031010";
    private static final String AMEX = "A000000025010801";
    private static final String TRACK2 = "5413330089010434D25122010000000000000F";

    /** An AID register of the pinpad tables (340 characters) for kernel '2' or '3'. */
    private static String aidRegister(String aid, char kernel) {
        // Built from fixed-width fields. The AID's byte length comes first (14 hex characters give
        // 07, the 16 of AMEX give 08), followed by the AID zero-padded to 32 characters. The
        // kernel character is the one field that differs between the registers loaded.
        return "34001001" + String.format("%02d", aid.length() / 2) + pad(aid, 32, '0') + "01" + pad("CREDITO", 16, ' ')
                + "03" + "0002" + "00000000" + "076" + "986" + "2" + pad("LOJA", 15, ' ') + "5499" + "TERM0001"
                + "E0F8C8" + "6000F0A001" + "22" + "0000000000" + "0000000000" + "0000000000" + "00000000"
                + "R" + "0" + kernel + "000186A0" + "00001388" + "00001388" + "0001" + "0" + pad("", 40, '0')
                + pad("9F3704", 16, '0') + "0" + pad("", 22, '0') + "1" + pad("", 8, '0')
                + "FC50ACA000" + "0000000000" + "FC50ACF800" + "E0F8C8" + "1" + "6000F0A001" + "00030D40" + "0";
    }

    /** A CA key register (569 characters): RID, index, exponent 03, a 16-byte modulus, no checksum. */
    private static String capkRegister(String rid, String index, String modulus) {
        // The modulus length in bytes is written as three digits (32 hex characters give 016), and
        // the modulus is zero-padded to 496 characters.
        return "00000000" + rid + index + "00" + "1" + "030000" + String.format("%03d", modulus.length() / 2)
                + pad(modulus, 496, '0') + "0" + pad("", 40, '0');
    }

    /**
     * Appends c until s reaches n characters; a longer s comes back unchanged, never cut.
     */
    private static String pad(String s, int n, char c) {
        StringBuilder b = new StringBuilder(s);
        while (b.length() < n) b.append(c);
        return b.toString();
    }

    private Application app;

    @Before
    public void startKernel() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        GandiTerminal.install(app);
        EmvServices.reset();
        // a fresh terminal: neither the service nor the glue holds tables from an earlier test
        EmvDataStore.fileData = new byte[5][];
        // The tables are loaded after Main.init, and the first test then expects them in
        // EmvServices and in the stored file.
        Main.init(app);
        // The CA key is stored under its RID followed by its index, A000000004 plus 05, which the
        // first test looks up as A00000000405.
        ContactlessKernel.loadTables(Arrays.asList(aidRegister(MASTERCARD, '2'), aidRegister(VISA, '3'), aidRegister(AMEX, '4')),
                Collections.singletonList(capkRegister("A000000004", "05", "C8D5AC27A5E1FB89978C7C6479AF993A")));
    }

    private static void presentMastercard(String capkIndex, String cryptogramType) {
        // Presents the same Mastercard card each time (AID, track 2, PAN, AIP 1980, cryptogram and
        // ATC); only the CA key index in 8F and the cryptogram type in 9F27 vary.
        EmvServices.presentCard("4F07" + MASTERCARD + "5713" + TRACK2 + "5A085413330089010434" + "82021980"
                + "8F01" + capkIndex + "9F2608A1B2C3D4E5F60718" + "9F2701" + cryptogramType + "9F36020042");
    }

    @Test
    public void tablesReachTheServiceAndACardGoesOnline() {
        assertTrue(EmvServices.aids.containsKey(MASTERCARD));
        assertTrue(EmvServices.aids.containsKey(VISA));
        assertTrue(EmvServices.capks.containsKey("A00000000405"));
        // EmvDataStore keeps the kernels' sets for the next start
        assertTrue(new File(Main.ts.context.getFilesDir(), "EPWPTS0").length() > 0);

        presentMastercard("05", "80");
        // The amount 1234 reaches tag 9F02 as the six-byte value 000000001234; the three strings
        // after it are passed as given.
        ContactlessKernel.Transaction t = ContactlessKernel.transaction(1234, "0986", "261215", "103000");
        assertEquals(0, t.selection);
        assertEquals(0, t.activation);
        // Kernel 2 is chosen because the Mastercard AID was loaded with kernel '2'.
        assertEquals(2, Main.getKernelID());
        assertArrayEquals(Utils.hexStringToByteArray(TRACK2), t.tags.get(0x57));
        assertArrayEquals(Utils.hexStringToByteArray("000000001234"), t.tags.get(0x9F02));
        // outcome: online request
        assertEquals(0x30, t.outcome[0] & 0xFF);
    }

    @Test
    public void unknownApplicationAndMissingKeyAreRefused() {
        // An AID that no register lists makes transaction report selection 40.
        EmvServices.presentCard("4F07A0000000999999");
        assertEquals(40, ContactlessKernel.transaction(100, "0986", "261215", "103000").selection);

        // the card's CA key (index 06) was never loaded: offline authentication fails
        presentMastercard("06", "80");
        // Selection succeeds for this card; the missing key shows only in activation, which
        // returns 2.
        assertEquals(2, ContactlessKernel.transaction(100, "0986", "261215", "103000").activation);
    }

    @Test
    public void amexArqcGetsTrack2RebuiltFromTheCryptogramData() {
        // AIP 1900: byte 2 without its high bit, so tag 57 is rebuilt for kernel 4
        EmvServices.presentCard("4F08" + AMEX + "5713" + TRACK2 + "82021900" + "9F2608A1B2C3D4E5F60718" + "9F270180"
                + "9F36020042");
        // The AMEX register was loaded with kernel '4', which getKernelID then reports.
        ContactlessKernel.Transaction t = ContactlessKernel.transaction(500, "0986", "261215", "103000");
        assertEquals(0, t.activation);
        assertEquals(4, Main.getKernelID());
        // 9F37 changes with each transaction, so the expected track takes its hex characters 4 to
        // 7 from the result instead of fixing them.
        String unpredictable = Utils.byteArrayToHexString(t.tags.get(0x9F37));
        // after the separator: 7 characters kept, 4 of 9F37, the last 5 digits of cryptogram bytes 5-7
        // (0xF60718 = 16123672), 3 kept, the ATC in decimal (0x42 = 66)
        assertEquals("5413330089010434D2512201" + unpredictable.substring(4, 8) + "23672" + "000" + "66",
                Utils.byteArrayToHexString(t.tags.get(0x57)));

        // cryptogram bytes 5-7 of 0x000042 = 66 still give five digits
        EmvServices.presentCard("4F08" + AMEX + "5713" + TRACK2 + "82021900" + "9F2608A1B2C3D4E5000042" + "9F270180"
                + "9F36020042");
        t = ContactlessKernel.transaction(500, "0986", "261215", "103000");
        unpredictable = Utils.byteArrayToHexString(t.tags.get(0x9F37));
        assertEquals("5413330089010434D2512201" + unpredictable.substring(4, 8) + "00066" + "000" + "66",
                Utils.byteArrayToHexString(t.tags.get(0x57)));
    }

    @Test
    public void shortAidRegisterTakesTheContactlessFieldsFromTheContactOnes() {
        // Cutting the register to its first 284 of 340 characters drops the trailing contactless
        // fields, so AIDFormat has to take them from the contact values.
        AID aid = new AIDFormat().getFormatedAID(aidRegister(VISA, '3').substring(0, 284));
        // terminal capabilities E0F8C8: byte 2 loses bits 0x80 and 0x10 for contactless
        assertArrayEquals(Utils.hexStringToByteArray("E068C8"), aid.emv.pbTerCapCtl);
        assertEquals('1', aid.emv.pbSupVerPor[0]);
        // byte 1: 0x20, 0x10 (capabilities 0x20), 0x01 (payWave flag), 0x04 and 0x02 (0x40 and 0x20 of
        // the masked byte 2), 0x80 (kernel above '2'); byte 3 keeps 0x40 as the register supports it
        assertArrayEquals(Utils.hexStringToByteArray("B7004000"), new AIDFormat().buildTTQ(aid));
    }
}
