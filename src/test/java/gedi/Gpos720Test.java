/*
 * Runs the GEDI SDK for a GPOS720 model, obtained through GEDI.getInstance, against the services
 * that FtPosTerminal.install binds, and checks the printer, info, clock, key store, package
 * manager, buzzer, magnetic reader, LEDs and both card readers. setUp sets the model, resets the
 * terminal state and binds the services, then builds a new GEDI instance. tearDown clears GEDI's
 * static instance so no class that runs later inherits it. Each test calls the SDK and reads the
 * outcome back from FtPosTerminal's static fields, or sets those fields first to shape what the
 * terminal answers. CARD and select() make a card that knows one application and the SELECT
 * command that reaches it.
 */
package gedi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Paint;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.InfoBase;
import br.com.alvonia.gedi.KmsBase;
import br.com.alvonia.gedi.enums.GEDI_CL_e_ISO_Type;
import br.com.alvonia.gedi.enums.GEDI_INFO_e_ControlNumber;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_EncMode;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYPURPOSE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYTYPE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_OP;
import br.com.alvonia.gedi.enums.GEDI_LED_e_Id;
import br.com.alvonia.gedi.enums.GEDI_MSR_e_Status;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_Status;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Slot;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Voltage;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.ICL;
import br.com.alvonia.gedi.interfaces.IGEDI;
import br.com.alvonia.gedi.interfaces.ILED;
import br.com.alvonia.gedi.interfaces.IPM;
import br.com.alvonia.gedi.interfaces.IPRNTR;
import br.com.alvonia.gedi.interfaces.ISMART;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_Data;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_SaveKey;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_StringConfig;
import com.ftpos.apiservice.FtPosTerminal;

/**
 * The GPOS720 family (GediImpl2) through GEDI.getInstance, over the FT-POS services' stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Gpos720Test {
    /**
     * Seven-byte application identifier; select() sends it, and CARD answers 9000 only to a SELECT
     * that carries exactly these bytes.
     */
    private static final byte[] AID = {(byte) 0xA0, 0, 0, 0, 0x04, 0x10, 0x10};

    /** A card that knows one application: SELECT of its AID answers the AID and 9000. */
    static final FtPosTerminal.Card CARD = new FtPosTerminal.Card() {
        @Override
        public byte[] atr() {
            return new byte[]{0x3B, 0x02, 0x14, 0x50};
        }

        @Override
        public byte[] transmit(byte[] apdu) {
            // Everything after the five header bytes (CLA, INS, P1, P2, Lc) is taken as the AID;
            // for select() that is bytes 5 to 11.
            byte[] aid = Arrays.copyOfRange(apdu, 5, apdu.length);
            if (apdu[1] == (byte) 0xA4 && Arrays.equals(aid, AID)) {
                // copyOf pads with two zero bytes: for the seven-byte AID the answer is nine
                // bytes, with 0x90 set at index 7 and index 8 left at 0x00, so the status word is
                // 9000.
                byte[] answer = Arrays.copyOf(aid, aid.length + 2);
                answer[aid.length] = (byte) 0x90;
                return answer;
            }
            // Any other command, or a SELECT of a different AID, gets status 6A82.
            return new byte[]{0x6A, (byte) 0x82};
        }
    };

    private Application app;
    private IGEDI gedi;

    /** A fresh GEDI instance for the model set, as the start builds it. */
    static IGEDI gedi(Application app) throws Exception {
        // getInstance keeps one static instance, so it is cleared first; otherwise an instance
        // built before install, or for another model, would come back.
        forgetGedi();
        return GEDI.getInstance(app);
    }

    /** Leaves no GEDI instance of this model behind for other tests. */
    static void forgetGedi() throws Exception {
        // Reaches GEDI's private static field named instance by reflection; if that field were
        // renamed, every test here would fail with NoSuchFieldException.
        Field instance = GEDI.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        // Runs after each test so that no class running later gets this GPOS720 instance.
        forgetGedi();
    }

    @Before
    public void setUp() throws Exception {
        // The model is set first because getInstance depends on it. install then resets
        // FtPosTerminal's static state and binds both services before gedi builds the instance
        // that connects to them.
        ShadowBuild.setModel("GPOS720");
        app = RuntimeEnvironment.getApplication();
        FtPosTerminal.install(app);
        gedi = gedi(app);
    }

    static byte[] select() {
        // SELECT by name: CLA 00, INS A4, P1 04, P2 00 and Lc equal to the AID length (7),
        // followed by the AID, twelve bytes in all.
        byte[] apdu = {0x00, (byte) 0xA4, 0x04, 0x00, (byte) AID.length};
        byte[] select = Arrays.copyOf(apdu, apdu.length + AID.length);
        System.arraycopy(AID, 0, select, apdu.length, AID.length);
        return select;
    }

    static byte[] tdes(byte[] key, byte[] data) throws Exception {
        // A 16-byte key becomes K1 K2 K1: copyOf zero-fills it to 24 bytes, then its first eight
        // bytes are copied over bytes 16 to 23. With no padding, data must be a whole number of
        // eight-byte blocks.
        byte[] k = Arrays.copyOf(key, 24);
        System.arraycopy(key, 0, k, 16, 8);
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DESede"));
        return cipher.doFinal(data);
    }

    @Test
    public void printsTextAndReadsPaperUsageBack() throws Exception {
        IPRNTR printer = gedi.getPRNTR();
        printer.Init();
        printer.DrawStringExt(new GEDI_PRNTR_st_StringConfig(new Paint()), "TOTAL R$ 10,00");
        printer.Output();

        // One Output of one queued string prints one bitmap; the printer adds each printed
        // bitmap's height to paperUsed, so the usage read back equals that bitmap's height.
        assertEquals(1, FtPosTerminal.printed.size());
        assertEquals(GEDI_PRNTR_e_Status.OK, printer.Status());
        assertEquals(FtPosTerminal.printed.get(0).getHeight(), printer.GetPaperUsage());
    }

    @Test
    public void printsTextQueuedWithoutAConfig() throws Exception {
        IPRNTR printer = gedi.getPRNTR();
        printer.Init();
        // A null string config is accepted and still yields one printed bitmap.
        printer.DrawStringExt(null, "TOTAL R$ 10,00");
        printer.Output();
        assertEquals(1, FtPosTerminal.printed.size());
    }

    @Test
    public void outOfPaperFailsOutput() throws Exception {
        IPRNTR printer = gedi.getPRNTR();
        printer.Init();
        // Paper runs out after Init but before Output, so the printer answers 138 to the print and
        // the SDK reports PRNTR_ERROR.
        FtPosTerminal.paper = false;
        printer.DrawBlankLine(10);
        try {
            printer.Output();
            fail();
        } catch (GediException e) {
            assertEquals(GEDI_e_Ret.PRNTR_ERROR, e.getErrorCode());
        }
    }

    @Test
    public void infoReadsSerialAndRefusesSettingItWithoutFactorySignature() throws Exception {
        InfoBase info = (InfoBase) gedi.getINFO();
        FtPosTerminal.serial = "1234567890123456";
        assertEquals("1234567890123456", info.ControlNumberGet(GEDI_INFO_e_ControlNumber.SN));
        try {
            // No tier is set for the app's package, so the terminal reports tier 2 (customer) and
            // the SDK refuses the set. The serial afterwards shows that Device.checkCode, which
            // would overwrite it, was never reached.
            info.controlNumberSet(GEDI_INFO_e_ControlNumber.SN, "6543210987654321");
            fail();
        } catch (GediException e) {
            assertEquals(GEDI_e_Ret.INFO_ERROR, e.getErrorCode());
        }
        assertEquals("1234567890123456", FtPosTerminal.serial);
    }

    @Test
    public void scheduledRebootIsSetAndReadBack() throws Exception {
        // Round trip through the terminal's settings: the HH:MM string read back must equal the
        // one given.
        gedi.getCLOCK().ScheduledRebootSet("06:45");
        assertEquals("06:45", gedi.getCLOCK().ScheduledRebootGet());
    }

    @Test
    public void kmsLoadsKeyAndEncryptsWithSessionKey() throws Exception {
        // Gives the app's package tier 4 (factory) before the key store calls.
        FtPosTerminal.tiers.put(app.getPackageName(), 4);
        KmsBase kms = (KmsBase) gedi.getKMS();
        byte[] key = bytes(16, 0x11);
        byte[] sessionKey = bytes(16, 0x5A);
        // The clear key goes to the TDES data-key slot 3; KeyPresenceTest then finds it under the
        // same type, purpose and index.
        kms.saveKey(new GEDI_KMS_st_SaveKey((byte) 0, GEDI_KMS_e_KEYTYPE.TDES, GEDI_KMS_e_KEYPURPOSE.DATA, 3, key, null));
        assertTrue(kms.KeyPresenceTest(GEDI_KMS_e_KEYTYPE.TDES, GEDI_KMS_e_KEYPURPOSE.DATA, 3));

        byte[] input = "12345678".getBytes();
        // The session key is passed enciphered under the stored key, and loadKeyEncrypted
        // deciphers it with that key. The input is then enciphered under the clear session key, so
        // the expected output is tdes(sessionKey, input). The input is a single eight-byte block.
        GEDI_KMS_st_Data data = kms.EncryptData(new GEDI_KMS_st_Data((byte) 0, GEDI_KMS_e_OP.ENCRYPT, GEDI_KMS_e_KEYTYPE.TDES, 3,
                GEDI_KMS_e_EncMode.ECB, null, tdes(key, sessionKey), input));
        assertArrayEquals(tdes(sessionKey, input), data.abOutput);
        // The check value is the first three bytes of eight zero bytes enciphered under the stored
        // key.
        assertArrayEquals(Arrays.copyOf(tdes(key, new byte[8]), 3), kms.KCVGet(GEDI_KMS_e_KEYTYPE.TDES, GEDI_KMS_e_KEYPURPOSE.DATA, 3));
    }

    @Test
    public void appIsInstalledAndUninstalled() throws Exception {
        // The terminal installs any file that exists and names the package after the file name
        // less .apk, so the two bytes written only make the file exist.
        File apk = new File(app.getCacheDir(), "com.example.shop.apk");
        Files.write(apk.toPath(), new byte[]{0x50, 0x4B});
        IPM pm = gedi.getPM();
        pm.UpdateFromFile(apk.getPath(), null);
        pm.ApDelete("com.example.shop");
        try {
            // The first delete removes the package. The second finds nothing, the terminal answers
            // -1, and the SDK throws PM_ERROR.
            pm.ApDelete("com.example.shop");
            fail("removed twice");
        } catch (GediException e) {
            assertEquals(GEDI_e_Ret.PM_ERROR, e.getErrorCode());
        }
    }

    @Test
    public void eachBeepSoundsOnce() throws Exception {
        // The buzzer adds the count last set by getBuzzerState at each startBuzzer, so each Beep,
        // with or without arguments, must sound exactly one beep.
        gedi.getAUDIO().Beep(4710, 100);
        assertEquals(1, FtPosTerminal.beeps);
        gedi.getAUDIO().Beep();
        assertEquals(2, FtPosTerminal.beeps);
    }

    @Test
    public void msrReadsSwipedTracks() throws Exception {
        // Tracks 1 and 3 are empty. The reader's broadcast is delivered only when the main looper
        // is idled, so Read comes after that.
        FtPosTerminal.swipe(app, new byte[0], "4761739001010010=22122011143804400000".getBytes(), new byte[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals("4761739001010010=22122011143804400000".getBytes(), gedi.getMSR().Read().abTk2Buf);
        assertEquals(GEDI_MSR_e_Status.ABSENT_TRACK, gedi.getMSR().LastErrorGet().peTk1Err);
    }

    @Test
    public void ledsSetTheirFlags() throws Exception {
        ILED led = gedi.getLED();
        led.Set(GEDI_LED_e_Id.GEDI_LED_ID_CONTACTLESS_BLUE, true);
        // leds holds the whole mask last sent: the blue contactless flag alone is 8, and ALL is
        // 8+1+4+2 = 15.
        assertEquals(8, FtPosTerminal.leds);
        led.Set(GEDI_LED_e_Id.GEDI_LED_ID_CONTACTLESS_ALL, true);
        assertEquals(15, FtPosTerminal.leds);
    }

    @Test
    public void iccResetAndApdu() throws Exception {
        ISMART smart = gedi.getSMART();
        FtPosTerminal.contact = CARD;
        // ResetEMV powers the card and returns its ATR. The contact reader refuses APDUs until
        // that power-up, so the reset must come first.
        assertArrayEquals(CARD.atr(), smart.ResetEMV(GEDI_SMART_e_Slot.USER, GEDI_SMART_e_Voltage.VOLTAGE_5V).abATR);
        byte[] answer = smart.SendAPDU(GEDI_SMART_e_Slot.USER, select());
        // CARD answers with the AID followed by 9000, so the second-to-last byte is 0x90.
        assertEquals((byte) 0x90, answer[answer.length - 2]);
    }

    @Test
    public void contactlessPollsCardAndExchangesApdu() throws Exception {
        ICL cl = gedi.getCL();
        try {
            // With no card in the field, polling gets 0x01 and the SDK throws CL_ERROR.
            cl.ISO_Polling(0);
            fail();
        } catch (GediException e) {
            assertEquals(GEDI_e_Ret.CL_ERROR, e.getErrorCode());
        }
        FtPosTerminal.contactless = CARD;
        FtPosTerminal.contactlessUid = new byte[]{1, 2, 3, 4};
        // With a card present the terminal answers 0x07, reported as A_4, and the UID comes from
        // readUid.
        assertArrayEquals(FtPosTerminal.contactlessUid, cl.ISO_Polling(0).abUID);
        assertEquals(GEDI_CL_e_ISO_Type.A_4, cl.ISO_Polling(0).peType);
        // The contactless reader rejects APDUs until the card has been activated, so PowerOn
        // precedes SendAPDU.
        cl.PowerOn();
        byte[] answer = cl.SendAPDU(select());
        assertEquals((byte) 0x90, answer[answer.length - 2]);
    }

    static byte[] bytes(int length, int value) {
        // length bytes, each set to the low eight bits of value.
        byte[] b = new byte[length];
        Arrays.fill(b, (byte) value);
        return b;
    }
}
