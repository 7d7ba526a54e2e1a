/*
 * Runs the GEDI modules covered by Gpos720Test with Build.MODEL set to GPOS730, over
 * AidlDeviceService, whose static fields feed and record the modules, and reuses Gpos720Test's
 * card, SELECT, 3DES and reset helpers. Where the models differ, so do the expectations: paper
 * usage is the bitmap height divided by 7.5, the serial can be set once, and LEDs are a string of
 * digits. The KMS here also covers check values, DUKPT serial numbers, the key map and PIN
 * capture. capture() queues keypad codes, writes timeout and PIN-length limits into the caller's
 * control and runs CapturePINBlock with one ISO-0 block, so results are read from the returned
 * data or from the control.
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
import android.widget.Button;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import br.com.alvonia.gedi.InfoBase;
import br.com.alvonia.gedi.KmsBase;
import br.com.alvonia.gedi.enums.GEDI_CL_e_ISO_Type;
import br.com.alvonia.gedi.enums.GEDI_INFO_e_ControlNumber;
import br.com.alvonia.gedi.enums.GEDI_KBD_e_Key;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_BLOCKTYPE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_EncMode;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYPURPOSE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYTYPE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_OP;
import br.com.alvonia.gedi.enums.GEDI_LED_e_Id;
import br.com.alvonia.gedi.enums.GEDI_MSR_e_Status;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Slot;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Voltage;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.ICL;
import br.com.alvonia.gedi.interfaces.IGEDI;
import br.com.alvonia.gedi.interfaces.IKBD;
import br.com.alvonia.gedi.interfaces.ILED;
import br.com.alvonia.gedi.interfaces.IPRNTR;
import br.com.alvonia.gedi.interfaces.ISMART;
import br.com.alvonia.gedi.structs.GEDI_CL_st_ISO_PollingInfo;
import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_Control;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_Data;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_PINBlock;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_SaveKey;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_StringConfig;
import com.topwise.cloudpos.aidl.AidlDeviceService;

/**
 * The GPOS730/740 family (GediImpl) through GEDI.getInstance, over the Topwise device service's
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Gpos730Test {
    /** The card of Gpos720Test, in this terminal's readers. */
    static final AidlDeviceService.Card CARD = new AidlDeviceService.Card() {
        // Delegates to Gpos720Test.CARD, so both models see the same ATR and the same answers to
        // APDUs.
        @Override
        public byte[] atr() {
            return Gpos720Test.CARD.atr();
        }

        @Override
        public byte[] transmit(byte[] apdu) {
            return Gpos720Test.CARD.transmit(apdu);
        }
    };

    private Application app;
    private IGEDI gedi;

    @Before
    public void setUp() throws Exception {
        ShadowBuild.setModel("GPOS730");
        app = RuntimeEnvironment.getApplication();
        // AidlDeviceService is installed before the instance is built, in the same order as
        // Gpos720Test's setup.
        AidlDeviceService.install(app);
        gedi = Gpos720Test.gedi(app);
    }

    @After
    public void tearDown() throws Exception {
        Gpos720Test.forgetGedi();
    }

    @Test
    public void printsTextAndReadsPaperUsageBack() throws Exception {
        IPRNTR printer = gedi.getPRNTR();
        printer.Init();
        printer.DrawStringExt(new GEDI_PRNTR_st_StringConfig(new Paint()), "TOTAL R$ 10,00");
        printer.Output();

        assertEquals(1, AidlDeviceService.printed.size());
        // The cast truncates: a bitmap 100 pixels high gives (int) (100 / 7.5) = 13.
        assertEquals((int) (AidlDeviceService.printed.get(0).getHeight() / 7.5), printer.GetPaperUsage());
    }

    @Test
    public void infoReadsSerialAndRefusesOverwritingIt() throws Exception {
        InfoBase info = (InfoBase) gedi.getINFO();
        // Unlike the GPOS720, the first write of the serial succeeds on this model; only
        // overwriting it is refused.
        info.controlNumberSet(GEDI_INFO_e_ControlNumber.SN, "1234567890123456");
        assertEquals("1234567890123456", info.ControlNumberGet(GEDI_INFO_e_ControlNumber.SN));
        try {
            info.controlNumberSet(GEDI_INFO_e_ControlNumber.SN, "6543210987654321");
            fail();
        } catch (GediException e) {
            assertEquals(GEDI_e_Ret.INFO_ERROR, e.getErrorCode());
        }
        // The refused overwrite leaves the stored control number as first written.
        assertEquals("1234567890123456", AidlDeviceService.controlNumber);
    }

    @Test
    public void kmsLoadsKeyAndEncryptsWithSessionKey() throws Exception {
        AidlDeviceService.levels.put(app.getPackageName(), 3);
        KmsBase kms = (KmsBase) gedi.getKMS();
        byte[] key = Gpos720Test.bytes(16, 0x11);
        byte[] sessionKey = Gpos720Test.bytes(16, 0x5A);
        kms.saveKey(new GEDI_KMS_st_SaveKey((byte) 0, GEDI_KMS_e_KEYTYPE.TDES, GEDI_KMS_e_KEYPURPOSE.DATA, 3, key, null));
        assertTrue(kms.KeyPresenceTest(GEDI_KMS_e_KEYTYPE.TDES, GEDI_KMS_e_KEYPURPOSE.DATA, 3));

        byte[] input = "12345678".getBytes();
        GEDI_KMS_st_Data data = kms.EncryptData(new GEDI_KMS_st_Data((byte) 0, GEDI_KMS_e_OP.ENCRYPT, GEDI_KMS_e_KEYTYPE.TDES, 3,
                GEDI_KMS_e_EncMode.ECB, new byte[8], Gpos720Test.tdes(key, sessionKey), input));
        assertArrayEquals(Gpos720Test.tdes(sessionKey, input), data.abOutput);
    }

    @Test
    public void kmsReadsKcvAndDukptKsn() throws Exception {
        AidlDeviceService.levels.put(app.getPackageName(), 3);
        KmsBase kms = (KmsBase) gedi.getKMS();
        byte[] key = Gpos720Test.bytes(16, 0x11);
        kms.saveKey(new GEDI_KMS_st_SaveKey((byte) 0, GEDI_KMS_e_KEYTYPE.TDES, GEDI_KMS_e_KEYPURPOSE.PIN, 3, key, null));
        kms.saveKey(new GEDI_KMS_st_SaveKey((byte) 0, GEDI_KMS_e_KEYTYPE.DUKPT_TDES, GEDI_KMS_e_KEYPURPOSE.PIN, 2, key,
                HexUtils.fromHex("FFFF0102030405060708")));

        // The PIN key's check value follows the same rule as the data key's: the first 3 bytes of
        // eight zero bytes encrypted under the key.
        assertArrayEquals(Arrays.copyOf(Gpos720Test.tdes(key, new byte[8]), 3), kms.KCVGet(GEDI_KMS_e_KEYTYPE.TDES, GEDI_KMS_e_KEYPURPOSE.PIN, 3));
        // The first seven bytes of the saved KSN are kept, and the last three, 06 07 08, read back
        // as 00 00 01. The low 21 bits, DUKPT's transaction counter, start again at 1.
        assertArrayEquals(HexUtils.fromHex("FFFF0102030405000001"), kms.DUKPTKSNGet(GEDI_KMS_e_KEYTYPE.DUKPT_TDES, GEDI_KMS_e_KEYPURPOSE.PIN, 2));
    }

    /** A capture of the PIN typed with these keys on the terminal's keypad, under this key. */
    private static GEDI_KMS_st_Data capture(KmsBase kms, GEDI_KMS_st_Control control, boolean clearPin, GEDI_KMS_e_KEYTYPE type, int index,
                                            String pan, KeyCode... keys) throws Exception {
        // The keys are appended to AidlDeviceService.keypad, which the capture reads from.
        Collections.addAll(AidlDeviceService.keypad, keys);
        // These limits are written into the caller's control, so a control reused across captures
        // keeps them.
        control.uiGlobalTimeout = 30_000;
        control.uiMinPINLen = 4;
        control.uiMaxPINLen = 12;
        // IV, key and input are all null; the module fills abOutput, and for DUKPT also abKSN.
        GEDI_KMS_st_Data data = new GEDI_KMS_st_Data((byte) 0, GEDI_KMS_e_OP.ENCRYPT, type, index, GEDI_KMS_e_EncMode.ECB, null, null, null);
        // One ISO-0 block built from the given PAN; clearPin chooses between a clear PIN in
        // control.acClearPIN and an encrypted block.
        kms.CapturePINBlock(control, clearPin, data,
                Collections.singletonList(new GEDI_KMS_st_PINBlock((byte) 0, GEDI_KMS_e_BLOCKTYPE.ISO_0, pan, null, (byte) 0, (byte) 0)));
        return data;
    }

    @Test
    public void kmsListsEachSavedKeyOnce() throws Exception {
        AidlDeviceService.levels.put(app.getPackageName(), 3);
        KmsBase kms = (KmsBase) gedi.getKMS();
        byte[] key = Gpos720Test.bytes(16, 0x11);
        kms.saveKey(new GEDI_KMS_st_SaveKey((byte) 0, GEDI_KMS_e_KEYTYPE.TDES, GEDI_KMS_e_KEYPURPOSE.DATA, 5, key, null));
        kms.saveKey(new GEDI_KMS_st_SaveKey((byte) 0, GEDI_KMS_e_KEYTYPE.TDES, GEDI_KMS_e_KEYPURPOSE.PIN, 2, key, null));
        kms.saveKey(new GEDI_KMS_st_SaveKey((byte) 0, GEDI_KMS_e_KEYTYPE.DUKPT_TDES, GEDI_KMS_e_KEYPURPOSE.PIN, 1, key,
                HexUtils.fromHex("FFFF9876543210E00000")));

        // The expected order is not the save order: the PIN key saved second comes before the data
        // key, and the DUKPT key comes last.
        assertEquals(Arrays.asList("TDES/PIN/2", "TDES/DATA/5", "DUKPT_TDES/PIN/1"), keyMap(kms));
    }

    @Test
    public void pinTypedOnTheKeypadGivesItsIsoZeroBlockAndCancelEndsTheCapture() throws Exception {
        AidlDeviceService.levels.put(app.getPackageName(), 3);
        KmsBase kms = (KmsBase) gedi.getKMS();
        byte[] key = HexUtils.fromHex("0123456789ABCDEFFEDCBA9876543210");
        kms.saveKey(new GEDI_KMS_st_SaveKey((byte) 0, GEDI_KMS_e_KEYTYPE.TDES, GEDI_KMS_e_KEYPURPOSE.PIN, 2, key, null));
        List<GEDI_KBD_e_Key> pressed = new ArrayList<>();
        GEDI_KMS_st_Control control = new GEDI_KMS_st_Control();
        // testCancel never cancels, so only a cancel key ends the capture early; onKeyPress
        // records each reported key.
        control.cb = new GEDI_KMS_st_Control.Callbacks() {
            @Override
            public boolean testCancel() {
                return false;
            }

            @Override
            public void onKeyPress(GEDI_KBD_e_Key key) {
                pressed.add(key);
            }
        };

        // 1, 2, 9 cleared, 3, 4: PIN 1234, its field added to the PAN's (its 12 digits before the check digit)
        GEDI_KMS_st_Data data = capture(kms, control, false, GEDI_KMS_e_KEYTYPE.TDES, 2, "4111111111111111", KeyCode.KEY_1, KeyCode.KEY_2,
                KeyCode.KEY_9, KeyCode.KEY_CLEAR, KeyCode.KEY_3, KeyCode.KEY_4, KeyCode.KEY_ENTER);
        // The PIN field 04 12 34 FF FF FF FF FF is XORed with the PAN field 00 00 11 11 11 11 11
        // 11, giving 04 12 25 EE EE EE EE EE. That block is then encrypted under the stored key.
        assertArrayEquals(Gpos720Test.tdes(key, HexUtils.fromHex("041225EEEEEEEEEE")), data.abOutput);
        GEDI_KBD_e_Key digit = GEDI_KBD_e_Key.ASTERISK;
        // Each digit is echoed as ASTERISK and the clear key as CLEAR; ENTER is not reported, so
        // seven keys give six presses.
        assertEquals(Arrays.asList(digit, digit, digit, GEDI_KBD_e_Key.CLEAR, digit, digit), pressed);

        try {
            capture(kms, control, false, GEDI_KMS_e_KEYTYPE.TDES, 2, "4111111111111111", KeyCode.KEY_1, KeyCode.KEY_CANCEL);
            fail();
        } catch (GediException e) {
            // Cancel makes CapturePINBlock throw, and the message starts with KMS_ERROR and its
            // code.
            assertTrue(e.getMessage(), e.getMessage().startsWith("KMS_ERROR (12214)"));
        }
    }

    @Test
    public void dukptAndClearPinCapturesReadTheKeypad() throws Exception {
        AidlDeviceService.levels.put(app.getPackageName(), 3);
        KmsBase kms = (KmsBase) gedi.getKMS();
        // ANSI X9.24-1's example: this IPEK and KSN, PIN 1234 and PAN 4012345678909 at the first transaction
        kms.saveKey(new GEDI_KMS_st_SaveKey((byte) 0, GEDI_KMS_e_KEYTYPE.DUKPT_TDES, GEDI_KMS_e_KEYPURPOSE.PIN, 1,
                HexUtils.fromHex("6AC292FAA1315B4D858AB3A3D7D5933A"), HexUtils.fromHex("FFFF9876543210E00000")));
        // A new control is used here, so the callbacks from earlier captures play no part.
        GEDI_KMS_st_Data data = capture(kms, new GEDI_KMS_st_Control(), false, GEDI_KMS_e_KEYTYPE.DUKPT_TDES, 1, "4012345678909",
                KeyCode.KEY_1, KeyCode.KEY_2, KeyCode.KEY_3, KeyCode.KEY_4, KeyCode.KEY_ENTER);
        assertArrayEquals(HexUtils.fromHex("1B9C1845EB993A7A"), data.abOutput);
        // One capture steps the KSN's counter from 0 to 1: the last byte goes from 00 to 01 while
        // E0 is kept.
        assertArrayEquals(HexUtils.fromHex("FFFF9876543210E00001"), data.abKSN);

        GEDI_KMS_st_Control control = new GEDI_KMS_st_Control();
        // For a clear-PIN capture, the typed digits come back as text in control.acClearPIN. The
        // same control is reused below, so its value is overwritten.
        capture(kms, control, true, GEDI_KMS_e_KEYTYPE.AES, 0, "", KeyCode.KEY_5, KeyCode.KEY_6, KeyCode.KEY_7, KeyCode.KEY_8, KeyCode.KEY_ENTER);
        assertEquals("5678", control.acClearPIN);
        // more than eight digits come back whole
        capture(kms, control, true, GEDI_KMS_e_KEYTYPE.AES, 0, "", KeyCode.KEY_1, KeyCode.KEY_2, KeyCode.KEY_3, KeyCode.KEY_4, KeyCode.KEY_5,
                KeyCode.KEY_6, KeyCode.KEY_7, KeyCode.KEY_8, KeyCode.KEY_9, KeyCode.KEY_0, KeyCode.KEY_ENTER);
        assertEquals("1234567890", control.acClearPIN);

        // the clear-PIN capture's temporary key stays out of the map, and a key at index 0 is in it
        kms.saveKey(new GEDI_KMS_st_SaveKey((byte) 0, GEDI_KMS_e_KEYTYPE.TDES, GEDI_KMS_e_KEYPURPOSE.DATA, 0, Gpos720Test.bytes(16, 0x11), null));
        assertEquals(Arrays.asList("TDES/DATA/0", "DUKPT_TDES/PIN/1"), keyMap(kms));
    }

    /**
     * Formats each entry as type/purpose/index from the enums' string forms, in the order
     * KeyMapGet returns them.
     */
    private static List<String> keyMap(KmsBase kms) throws Exception {
        List<String> listed = new ArrayList<>();
        for (GEDI_KMS_st_SaveKey saved : kms.KeyMapGet()) {
            listed.add(saved.eKeyType + "/" + saved.eKeyPurpose + "/" + saved.uiKeyIndex);
        }
        return listed;
    }

    @Test
    public void msrReadsSwipedTracks() throws Exception {
        AidlDeviceService.swipe(app, new byte[0], "4761739001010010=22122011143804400000".getBytes(), new byte[0]);
        // Runs what the swipe queued on the main looper before Read is called, as in Gpos720Test.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals("4761739001010010=22122011143804400000".getBytes(), gedi.getMSR().Read().abTk2Buf);
        assertEquals(GEDI_MSR_e_Status.ABSENT_TRACK, gedi.getMSR().LastErrorGet().peTk1Err);
    }

    @Test
    public void ledsSetTheirDigits() throws Exception {
        ILED led = gedi.getLED();
        led.Set(GEDI_LED_e_Id.GEDI_LED_ID_CONTACTLESS_BLUE, true);
        // LEDs are a four-digit string here: blue alone is "1000" and all four is "1111", where
        // Gpos720Test expects the values 8 and 15.
        assertEquals("1000", AidlDeviceService.leds);
        led.Set(GEDI_LED_e_Id.GEDI_LED_ID_CONTACTLESS_ALL, true);
        assertEquals("1111", AidlDeviceService.leds);
    }

    @Test
    public void keyboardKeepsTheKeyTappedOnScreen() throws Exception {
        // Thirteen buttons, passed in order to GEDI_KBD_st_Info; keys[5] is the one read back as
        // NUM5.
        Button[] keys = new Button[13];
        for (int i = 0; i < keys.length; i++) {
            keys[i] = new Button(app);
        }
        IKBD kbd = gedi.getKBD();
        kbd.Set(new GEDI_KBD_st_Info(keys[0], keys[1], keys[2], keys[3], keys[4], keys[5], keys[6], keys[7], keys[8],
                keys[9], keys[10], keys[11], keys[12], null));
        keys[5].performClick();
        // The tapped key is returned once. The next Get finds no key and returns NONE after its
        // 100 wait.
        assertEquals(GEDI_KBD_e_Key.NUM5, kbd.Get(2000, false));
        assertEquals(GEDI_KBD_e_Key.NONE, kbd.Get(100, false));
    }

    @Test
    public void iccResetAndApdu() throws Exception {
        ISMART smart = gedi.getSMART();
        AidlDeviceService.contact = CARD;
        assertArrayEquals(CARD.atr(), smart.ResetEMV(GEDI_SMART_e_Slot.USER, GEDI_SMART_e_Voltage.VOLTAGE_5V).abATR);
        byte[] answer = smart.SendAPDU(GEDI_SMART_e_Slot.USER, Gpos720Test.select());
        assertEquals((byte) 0x90, answer[answer.length - 2]);
    }

    @Test
    public void contactlessPollsCardAndExchangesApdu() throws Exception {
        ICL cl = gedi.getCL();
        try {
            // This test polls with 50 where Gpos720Test passes 0; with no card set it fails with
            // CL_ERROR either way.
            cl.ISO_Polling(50);
            fail();
        } catch (GediException e) {
            assertEquals(GEDI_e_Ret.CL_ERROR, e.getErrorCode());
        }
        AidlDeviceService.contactless = CARD;
        AidlDeviceService.contactlessUid = new byte[]{1, 2, 3, 4};
        GEDI_CL_st_ISO_PollingInfo polled = cl.ISO_Polling(50);
        assertEquals(GEDI_CL_e_ISO_Type.A_4, polled.peType);
        assertArrayEquals(AidlDeviceService.contactlessUid, polled.abUID);
        // On this model the polled ATS is the card's ATR.
        assertArrayEquals(CARD.atr(), polled.abATS);
        byte[] answer = cl.SendAPDU(Gpos720Test.select());
        assertEquals((byte) 0x90, answer[answer.length - 2]);
    }
}
