/*
 * Runs the GEDI SDK for a GPOS780 model, as an app gets it from GEDI.getInstance, against the
 * terminal services that GandiTerminal.install provides. It checks startup and model selection,
 * the allow-list, printer, info, key store, LEDs and beeper, on-screen keypad, magnetic, contact
 * and contactless readers, crypto, clock, package manager and random numbers. setUp sets the
 * model, installs the terminal and builds a fresh instance through start, which first clears
 * GEDI's static instance. Tests read results back from the shared BaseService, from the static
 * Cards fields or from WangPosManager state, or set those before the call. The last test and its
 * public helper check that the binder pool manager's connection handles a dropped service without
 * holding up the main thread.
 */
package gedi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Paint;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import br.com.alvonia.elmerex.Utils;
import br.com.alvonia.gedi.CryptoBase;
import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.KmsBase;
import br.com.alvonia.gedi.enums.GEDI_CL_e_ISO_Type;
import br.com.alvonia.gedi.enums.GEDI_CRYPT_e_Op;
import br.com.alvonia.gedi.enums.GEDI_INFO_e_ControlNumber;
import br.com.alvonia.gedi.enums.GEDI_INFO_e_Module;
import br.com.alvonia.gedi.enums.GEDI_KBD_e_Key;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_EncMode;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYPURPOSE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYTYPE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_OP;
import br.com.alvonia.gedi.enums.GEDI_LED_e_Id;
import br.com.alvonia.gedi.enums.GEDI_MSR_e_Status;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Slot;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Status;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Voltage;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.ICL;
import br.com.alvonia.gedi.interfaces.ICLOCK;
import br.com.alvonia.gedi.interfaces.IGEDI;
import br.com.alvonia.gedi.interfaces.IINFO;
import br.com.alvonia.gedi.interfaces.IKBD;
import br.com.alvonia.gedi.interfaces.IMSR;
import br.com.alvonia.gedi.interfaces.IPM;
import br.com.alvonia.gedi.interfaces.IPRNTR;
import br.com.alvonia.gedi.interfaces.ISMART;
import br.com.alvonia.gedi.structs.GEDI_CL_st_ISO_PollingInfo;
import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_Data;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_SaveKey;
import br.com.alvonia.gedi.structs.GEDI_MSR_st_Tracks;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_PictureConfig;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_StringConfig;
import android.os.WangPosManager;
import br.com.alvonia.service.ListMethodsAllowedProvider;
import wangpos.GandiTerminal;
import wangpos.sdk4.base.service.BaseService;
import wangpos.sdk4.base.service.BinderPoolService;
import wangpos.sdk4.base.service.Cards;

/**
 * The GEDI SDK of a GPOS780 as the app gets it (GEDI.getInstance builds GediService over
 * GediServiceClient and libgedi), against the terminal's stand-in (binder pool, scservice,
 * WangPosManager, allow-list provider).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Gpos780GediTest {
    private Application app;
    private IGEDI gedi;
    /**
     * The one static BaseService the pool hands out; printed output, paper, LEDs, beeps and
     * firmware version are read and set on it directly.
     */
    private final BaseService terminal = BinderPoolService.BASE;

    @Before
    public void setUp() throws Exception {
        // The model is set first because getInstance depends on it; the unknown GPOS999 below gets
        // null.
        ShadowBuild.setModel("GPOS780");
        app = RuntimeEnvironment.getApplication();
        GandiTerminal.install(app);
        gedi = start();
    }

    /** GEDI keeps one instance per process: each test starts the app afresh. */
    private IGEDI start() throws Exception {
        // Clears the private static field by reflection; without this, getInstance would return
        // the instance built by an earlier test or for another model.
        Field instance = GEDI.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return GEDI.getInstance(app);
    }

    @Test
    public void startGetsGediThroughInitAndGetInstanceAndAnUnknownModelGetsNone() throws Exception {
        // LibsModule.providesGedi: init, then getInstance(Context), with init's thread still creating
        IGEDI[] got = new IGEDI[1];
        // A first start builds an instance, which is then cleared, so the threaded run below
        // begins with no instance.
        start();
        Field instance = GEDI.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // init and getInstance run in order on one thread, and the result goes into the array
        // because the lambda cannot assign a local. join waits at most 10 s, so a deadlock leaves
        // got[0] null and fails the assertion instead of hanging the run.
        Thread startup = new Thread(() -> {
            GEDI.init(app);
            got[0] = GEDI.getInstance(app);
        });
        startup.start();
        startup.join(10_000);
        assertNotNull("init and getInstance(Context) must not block each other", got[0]);

        // With an unknown model and a cleared instance, getInstance returns null.
        ShadowBuild.setModel("GPOS999");
        instance.set(null, null);
        assertNull(GEDI.getInstance(app));
    }

    @Test
    public void printsTextAndPictureOnOutput() throws Exception {
        IPRNTR printer = gedi.getPRNTR();
        printer.Init();
        printer.DrawStringExt(new GEDI_PRNTR_st_StringConfig(new Paint()), "TOTAL R$ 10,00");
        GEDI_PRNTR_st_PictureConfig picture = new GEDI_PRNTR_st_PictureConfig();
        printer.DrawPictureExt(picture, Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888));
        // Drawing only queues work: nothing reaches the terminal until Output.
        assertTrue(terminal.printed.isEmpty());

        printer.Output();
        // Output prints in drawing order: the text bitmap first, then the picture at its own 100 x
        // 40 size.
        assertEquals(2, terminal.printed.size());
        assertTrue(terminal.printed.get(0).bitmap.getHeight() > 0);
        assertEquals(100, terminal.printed.get(1).bitmap.getWidth());
        assertEquals(40, terminal.printed.get(1).bitmap.getHeight());

        // Without paper, the next Output fails with PRNTR_ERROR.
        terminal.paper = false;
        printer.DrawStringExt(new GEDI_PRNTR_st_StringConfig(new Paint()), "x");
        try {
            printer.Output();
            fail();
        } catch (GediException e) {
            assertEquals(GEDI_e_Ret.PRNTR_ERROR, e.getErrorCode());
        }
    }

    @Test
    public void infoReadsSerialFirmwareAndModules() throws Exception {
        // The customer serial number set through WangPosManager is what ControlNumberGet(SN)
        // reads.
        new WangPosManager().setCustomerSN("5A000001");
        IINFO info = gedi.getINFO();
        assertEquals("5A000001", info.ControlNumberGet(GEDI_INFO_e_ControlNumber.SN));
        assertEquals(terminal.firmwareVersion, info.FirmwareVersionGet());
        assertEquals("WPOS-3-HW P1", info.ModuleVersionGet(GEDI_INFO_e_Module.HW));
        // The PCI module reports the same firmware version as FirmwareVersionGet.
        assertEquals(terminal.firmwareVersion, info.ModuleVersionGet(GEDI_INFO_e_Module.PCI));
        assertFalse(info.TamperStatusGet());
        // libgedi's version, as its stand-in gives it
        assertEquals("2.1.14.12859328", gedi.VersionGet());
    }

    @Test
    public void theAllowListRefusesTheModulesItLeavesOut() throws Exception {
        // The instance is rebuilt after the list is set. Names match regardless of case (the entry
        // iled allows the LED module); modules left out, and VersionGet, give null.
        ListMethodsAllowedProvider.allowedMethods = "[\"IPRNTR\",\"iled\"]";
        gedi = start();
        assertNotNull(gedi.getPRNTR());
        assertNotNull(gedi.getLED());
        assertNull(gedi.getINFO());
        assertNull(gedi.VersionGet());
    }

    @Test
    public void kmsStoresKeysAndEnciphersWithThem() throws Exception {
        KmsBase kms = (KmsBase) gedi.getKMS();
        byte[] key = Utils.hexStringToByteArray("0123456789ABCDEFFEDCBA9876543210");
        // Index 5 gets the key; index 6 stays empty and serves the absent-key checks.
        kms.saveKey(new GEDI_KMS_st_SaveKey((byte) 0, GEDI_KMS_e_KEYTYPE.TDES, GEDI_KMS_e_KEYPURPOSE.DATA, 5, key, null));
        assertTrue(kms.KeyPresenceTest(GEDI_KMS_e_KEYTYPE.TDES, GEDI_KMS_e_KEYPURPOSE.DATA, 5));
        assertFalse(kms.KeyPresenceTest(GEDI_KMS_e_KEYTYPE.TDES, GEDI_KMS_e_KEYPURPOSE.DATA, 6));

        // 3DES (K1 K2 K1) of the standard plain block
        GEDI_KMS_st_Data data = new GEDI_KMS_st_Data((byte) 0, GEDI_KMS_e_OP.ENCRYPT, GEDI_KMS_e_KEYTYPE.TDES, 5,
                GEDI_KMS_e_EncMode.ECB, null, null, Utils.hexStringToByteArray("0123456789ABCDE7"));
        // EncryptData fills abOutput of the struct passed in.
        kms.EncryptData(data);
        assertArrayEquals(Utils.hexStringToByteArray("7F1D0A77826B8AFF"), data.abOutput);

        // a session key enciphered under the stored key, as ExtendedEncrypt sends it
        byte[] session = Utils.hexStringToByteArray("0123456789ABCDEF0123456789ABCDEF");
        // The 16-byte session key has two equal halves. TDES under it (K1 K2 K1 with K1 = K2:
        // encrypt, decrypt, encrypt under one key) therefore reduces to single DES under its first
        // half, so the expected block equals the single-DES vector in
        // cryptComputesTheKnownVectors.
        byte[] sessionUnderKey = ((CryptoBase) gedi.getCRYPT()).desCrypt(GEDI_CRYPT_e_Op.ENCRYPTION, key, session);
        GEDI_KMS_st_Data withSession = new GEDI_KMS_st_Data((byte) 0, GEDI_KMS_e_OP.ENCRYPT, GEDI_KMS_e_KEYTYPE.TDES, 5,
                GEDI_KMS_e_EncMode.ECB, null, sessionUnderKey, Utils.hexStringToByteArray("4E6F772069732074"));
        kms.EncryptData(withSession);
        assertArrayEquals(Utils.hexStringToByteArray("3FA40E8A984D4815"), withSession.abOutput);

        try {
            // Index 6 holds no key, so EncryptData throws KMS_ERROR.
            kms.EncryptData(new GEDI_KMS_st_Data((byte) 0, GEDI_KMS_e_OP.ENCRYPT, GEDI_KMS_e_KEYTYPE.TDES, 6,
                    GEDI_KMS_e_EncMode.ECB, null, null, new byte[8]));
            fail();
        } catch (GediException e) {
            assertEquals(GEDI_e_Ret.KMS_ERROR, e.getErrorCode());
        }
    }

    @Test
    public void ledsAndBeeperReachThePinPad() throws Exception {
        gedi.getLED().Set(GEDI_LED_e_Id.GEDI_LED_ID_CONTACTLESS_GREEN, true);
        // Index 2 of the terminal's LED flags follows the green contactless LED; switching ALL off
        // clears it.
        assertTrue(terminal.leds[2]);
        gedi.getLED().Set(GEDI_LED_e_Id.GEDI_LED_ID_CONTACTLESS_ALL, false);
        assertFalse(terminal.leds[2]);
        // Beeps already recorded are counted first, so the check reads the entry this call adds,
        // holding frequency and duration.
        int beeps = terminal.beeps.size();
        gedi.getAUDIO().Beep(2000, 100);
        assertArrayEquals(new int[] {2000, 100}, terminal.beeps.get(beeps));
    }

    @Test
    public void kbdReturnsTheKeyPressedOnScreen() throws Exception {
        // Thirteen buttons are handed to GEDI_KBD_st_Info in order; in the checks below, keys[5]
        // reads as NUM5 and keys[11] as ENTER.
        android.widget.Button[] keys = new android.widget.Button[13];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = new android.widget.Button(app);
        }
        IKBD kbd = gedi.getKBD();
        kbd.Set(new GEDI_KBD_st_Info(keys[0], keys[1], keys[2], keys[3], keys[4], keys[5], keys[6], keys[7], keys[8],
                keys[9], keys[10], keys[11], keys[12], null));
        // A zero timeout with nothing pressed returns NONE at once.
        assertEquals(GEDI_KBD_e_Key.NONE, kbd.Get(0, false));
        // Each click happens before Get, so the press is already waiting when Get reads it.
        keys[5].performClick();
        assertEquals(GEDI_KBD_e_Key.NUM5, kbd.Get(100, false));
        keys[11].performClick();
        assertEquals(GEDI_KBD_e_Key.ENTER, kbd.Get(100, false));
        keys[10].performClick();
        // With the second argument true, the press of keys[10] is reported as NONE.
        assertEquals(GEDI_KBD_e_Key.NONE, kbd.Get(100, true));
    }

    @Test
    public void msrTakesTheTracksOfTheBroadcast() throws Exception {
        IMSR msr = gedi.getMSR();
        // type 2, then the lengths of tracks 1, 2 and 3, then the tracks
        app.sendBroadcast(new Intent("com.wpos.cardinfo.callback").putExtra("cardInfo", "0200000300" + "313233"));
        // Delivers the broadcast before Read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        GEDI_MSR_st_Tracks tracks = msr.Read();
        assertArrayEquals("123".getBytes(), tracks.abTk2Buf);
        // Track 1 had length zero, so it is absent, while track 2 succeeds.
        assertEquals(GEDI_MSR_e_Status.ABSENT_TRACK, msr.LastErrorGet().peTk1Err);
        assertEquals(GEDI_MSR_e_Status.SUCCESS, msr.LastErrorGet().peTk2Err);
    }

    @Test
    public void smartResetsTheCardAndExchangesApdus() throws Exception {
        final byte[] atr = Utils.hexStringToByteArray("3B6800000073C84013009000");
        // Cards fields are static and read by the terminal's contact reader, so the card set here
        // is in the slot for every call below.
        Cards.contact = new Cards.Card() {
            @Override
            public byte[] atr() {
                return atr;
            }

            @Override
            public byte[] transmit(byte[] apdu) {
                // SELECT answers 9000, anything else 6D00
                return Utils.hexStringToByteArray((apdu[1] & 0xFF) == 0xA4 ? "9000" : "6D00");
            }
        };
        ISMART smart = gedi.getSMART();
        assertEquals(GEDI_SMART_e_Status.PRESENT, smart.Status(GEDI_SMART_e_Slot.USER));
        assertArrayEquals(atr, smart.ResetEMV(GEDI_SMART_e_Slot.USER, GEDI_SMART_e_Voltage.VOLTAGE_5V).abATR);
        assertArrayEquals(Utils.hexStringToByteArray("9000"),
                smart.SendAPDU(GEDI_SMART_e_Slot.USER, Utils.hexStringToByteArray("00A404000E315041592E5359532E4444463031")));
        smart.PowerOff(GEDI_SMART_e_Slot.USER);

        // Once the card is removed, Status reports ABSENT and ResetEMV fails with SMART_ERROR.
        Cards.contact = null;
        assertEquals(GEDI_SMART_e_Status.ABSENT, smart.Status(GEDI_SMART_e_Slot.USER));
        try {
            smart.ResetEMV(GEDI_SMART_e_Slot.USER, GEDI_SMART_e_Voltage.VOLTAGE_5V);
            fail();
        } catch (GediException e) {
            assertEquals(GEDI_e_Ret.SMART_ERROR, e.getErrorCode());
        }
    }

    @Test
    public void clPollsTheCardInTheField() throws Exception {
        ICL cl = gedi.getCL();
        // The field starts empty, so polling throws CL_ERROR.
        Cards.contactless = null;
        try {
            cl.ISO_Polling(10);
            fail();
        } catch (GediException e) {
            assertEquals(GEDI_e_Ret.CL_ERROR, e.getErrorCode());
        }

        Cards.contactlessUid = Utils.hexStringToByteArray("04A1B2C3");
        Cards.contactlessAtqa = Utils.hexStringToByteArray("0400");
        // Polling reports this card as A_4 and returns its UID, ATQA and SAK, with the card's
        // atr() as the ATS.
        Cards.contactlessSak = 0x20;
        Cards.contactless = new Cards.Card() {
            @Override
            public byte[] atr() {
                return Utils.hexStringToByteArray("0578807002");
            }

            @Override
            public byte[] transmit(byte[] apdu) {
                return Utils.hexStringToByteArray("6F009000");
            }
        };
        // The card answers every APDU with 6F009000.
        GEDI_CL_st_ISO_PollingInfo info = cl.ISO_Polling(10);
        assertEquals(GEDI_CL_e_ISO_Type.A_4, info.peType);
        assertArrayEquals(Cards.contactlessUid, info.abUID);
        assertArrayEquals(Cards.contactlessAtqa, info.abATQA);
        assertEquals(0x20, info.bSAK);
        assertArrayEquals(Utils.hexStringToByteArray("0578807002"), info.abATS);
        assertArrayEquals(Utils.hexStringToByteArray("6F009000"), cl.SendAPDU(Utils.hexStringToByteArray("00A4040007A0000000041010")));
        // The card is taken out again, since Cards fields are static and outlive this test.
        Cards.contactless = null;
    }

    @Test
    public void cryptComputesTheKnownVectors() throws Exception {
        CryptoBase crypt = (CryptoBase) gedi.getCRYPT();
        // Single DES of one eight-byte block under an eight-byte key.
        assertArrayEquals(Utils.hexStringToByteArray("3FA40E8A984D4815"), crypt.desCrypt(GEDI_CRYPT_e_Op.ENCRYPTION,
                Utils.hexStringToByteArray("0123456789ABCDEF"), Utils.hexStringToByteArray("4E6F772069732074")));
        // AES-128 of one sixteen-byte block.
        assertArrayEquals(Utils.hexStringToByteArray("69C4E0D86A7B0430D8CDB78070B4C55A"), crypt.aesCrypt(GEDI_CRYPT_e_Op.ENCRYPTION,
                Utils.hexStringToByteArray("000102030405060708090A0B0C0D0E0F"), Utils.hexStringToByteArray("00112233445566778899AABBCCDDEEFF")));
        // 65^17 mod 3233 = 2790
        assertArrayEquals(new byte[] {0x0A, (byte) 0xE6}, crypt.rsaModPow(new byte[] {0x0C, (byte) 0xA1}, new byte[] {0x11}, new byte[] {0x41}));
        // SHA-1 of the three bytes of abc.
        assertArrayEquals(Utils.hexStringToByteArray("A9993E364706816ABA3E25717850C26C9CD0D89D"), crypt.sha1Hash("abc".getBytes()));
        try {
            // Five bytes is not a whole DES block, so desCrypt throws CRYPT_ERROR.
            crypt.desCrypt(GEDI_CRYPT_e_Op.ENCRYPTION, new byte[8], new byte[5]);
            fail();
        } catch (GediException e) {
            assertEquals(GEDI_e_Ret.CRYPT_ERROR, e.getErrorCode());
        }
    }

    @Test
    public void clockReadsTheTerminalAndKeepsTheScheduledReboot() throws Exception {
        ICLOCK clock = gedi.getCLOCK();
        // RTCFGet gives a two-digit year: the host's current year modulo 100.
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) % 100, clock.RTCFGet().bYear);
        clock.ScheduledRebootSet("03:30");
        assertEquals("03:30", clock.ScheduledRebootGet());
        try {
            // A time that includes seconds is refused; the form HH:MM is accepted.
            clock.ScheduledRebootSet("03:30:00");
            fail();
        } catch (GediException e) {
            assertEquals(GEDI_e_Ret.CLOCK_ERROR, e.getErrorCode());
        }
    }

    @Test
    public void pmSetsTheDefaultLauncher() throws Exception {
        // A HOME and DEFAULT intent that resolves to one activity of br.com.lanranex. ApDefaultSet
        // then hands package/activity to setDefaultLauncher, as the recorded state shows.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addCategory(Intent.CATEGORY_DEFAULT);
        android.content.pm.ResolveInfo launcher = new android.content.pm.ResolveInfo();
        launcher.activityInfo = new android.content.pm.ActivityInfo();
        launcher.activityInfo.packageName = "br.com.lanranex";
        launcher.activityInfo.name = "br.com.lanranex.ui.activity.MainActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(home, launcher);
        IPM pm = gedi.getPM();
        pm.ApDefaultSet("br.com.lanranex");
        assertEquals("br.com.lanranex/br.com.lanranex.ui.activity.MainActivity", WangPosManager.state("setDefaultLauncher"));
        try {
            // A package with no home activity registered is refused with PM_ERROR.
            pm.ApDefaultSet("com.other");
            fail();
        } catch (GediException e) {
            assertEquals(GEDI_e_Ret.PM_ERROR, e.getErrorCode());
        }
    }

    @Test
    public void rngComesFromTheTerminal() throws Exception {
        byte[] random = gedi.getCRYPT().RNG(16);
        assertEquals(16, random.length);
        // Two 16-byte draws would match with odds of 2^-128.
        assertFalse(java.util.Arrays.equals(random, gedi.getCRYPT().RNG(16)));
    }

    /** The pool service drops: Android reports it on the main thread, which the rebind must not block. */
    @Test
    public void aPoolDroppedOnTheMainThreadIsReboundWithoutBlockingIt() throws Exception {
        // The watchdog interrupts at 5 s, so a rebind that waits on the main thread reports 5000
        // ms or more and fails.
        assertTrue(millisToReportThePoolDropped(app, BinderPoolManager.class) < 5000);
    }

    /**
     * How long the main thread takes to report to the connection of {@code manager}'s instance that
     * the still-running pool service dropped; a thread that waits there for the new connection is
     * interrupted after 5 s.
     */
    public static long millisToReportThePoolDropped(Application app, Class<?> manager) throws ReflectiveOperationException {
        // Works for any manager class with a static field named instance and an instance field
        // named connection, both read by reflection.
        Field instance = manager.getDeclaredField("instance");
        instance.setAccessible(true);
        Field connection = manager.getDeclaredField("connection");
        connection.setAccessible(true);
        ServiceConnection pool = (ServiceConnection) connection.get(instance.get(null));
        // Registers the pool service as running, so the drop is reported while the service is
        // still listed as up.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName("wangpos.sdk4.base", "wangpos.sdk4.base.service.BinderPoolService");
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(List.of(running));
        // as on the terminal, the new connection comes later, on the main thread
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(false);
        Thread main = Thread.currentThread();
        // Interrupts the calling thread after 5 s, ending any interruptible wait; the empty catch
        // lets the watchdog end quietly when it is itself interrupted early.
        Thread watchdog = new Thread(() -> {
            try {
                Thread.sleep(5000);
                main.interrupt();
            } catch (InterruptedException e) {
            }
        });
        watchdog.start();
        long start = System.currentTimeMillis();
        pool.onServiceDisconnected(running.service);
        // Stops the watchdog once onServiceDisconnected returns, so it does not interrupt later
        // work on this thread.
        watchdog.interrupt();
        return System.currentTimeMillis() - start;
    }
}
