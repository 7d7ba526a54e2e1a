/*
 * Drives the modules of GediDevice, which GEDI.getInstance builds for the model set in setUp, down
 * to the android.device managers (PrinterManager, DeviceManager, IccManager, PiccManager,
 * MaxqManager). Each test arranges or inspects those managers' static state. setUp installs the
 * device service, clears the GEDI singleton, builds the instance and gives the app key type 3. The
 * @After method clears the singleton again so no other test inherits it. Two helpers build filled
 * byte arrays and compute two-key TDES with the JCE, giving the expected values for the KMS test.
 */
package gedi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.device.DeviceManager;
import android.device.IccManager;
import android.device.MaxqManager;
import android.device.PiccManager;
import android.device.PrinterManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.KeyEvent;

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
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import br.com.alvonia.gedi.AbstractContactless;
import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.InfoBase;
import br.com.alvonia.gedi.KmsBase;
import br.com.alvonia.gedi.enums.GEDI_CL_e_MF_KeyType;
import br.com.alvonia.gedi.enums.GEDI_INFO_e_ControlNumber;
import br.com.alvonia.gedi.enums.GEDI_KBD_e_Key;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_EncMode;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYPURPOSE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYTYPE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_OP;
import br.com.alvonia.gedi.enums.GEDI_LED_e_Id;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_Alignment;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Slot;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Voltage;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.ICLOCK;
import br.com.alvonia.gedi.interfaces.IKBD;
import br.com.alvonia.gedi.interfaces.ILED;
import br.com.alvonia.gedi.interfaces.IPM;
import br.com.alvonia.gedi.interfaces.IPRNTR;
import br.com.alvonia.gedi.interfaces.ISMART;
import br.com.alvonia.gedi.structs.GEDI_CLOCK_st_RTC;
import br.com.alvonia.gedi.structs.GEDI_CL_st_ISO_PollingInfo;
import br.com.alvonia.gedi.structs.GEDI_CL_st_MF_Key;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_Data;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_SaveKey;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_PictureConfig;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_StringConfig;
import com.topwise.cloudpos.DeviceService;

/**
 * The GPOS790 modules as GEDI.getInstance builds them (GediDevice over one SdkBridge), down to the
 * terminal's android.device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Gpos790ModulesTest {
    private Application app;
    /**
     * Held as GediDevice, the concrete type built for this model, so tests can call typed getters
     * such as getKMS returning KmsBase.
     */
    private GediDevice gedi;

    @Before
    public void setUp() throws Exception {
        // The model is set before getInstance, since it decides which implementation is built and
        // the cast below depends on it.
        ShadowBuild.setModel("GPOS790");
        app = RuntimeEnvironment.getApplication();
        // The device service is installed before the instance is built so the modules can reach
        // it.
        DeviceService.install(app);
        forgetGedi();
        gedi = (GediDevice) GEDI.getInstance(app);
        // Key type 3 for this app's package lets PM installs go through;
        // installIsRefusedToAnAppWithoutTheTerminalsSignature sets 0 and gets PM_ERROR.
        DeviceManager.setAppKeyType(app.getPackageName(), 3);
    }

    /** GEDI keeps the first instance built; each test builds its own for GPOS790, and leaves none. */
    @After
    public void forgetGedi() throws Exception {
        // Nulls the private static singleton through reflection; setUp calls this too, before
        // building.
        Field instance = GEDI.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void printsTextAndPictureOnThePaper() throws Exception {
        IPRNTR printer = gedi.getPRNTR();
        printer.Init();
        // Paper usage is reset so GetPaperUsage counts only this job.
        printer.ResetPaperUsage();
        // PrinterManager keeps every printed bitmap, so the count before this job marks where its
        // output begins.
        int before = PrinterManager.getPrinted().size();
        printer.DrawStringExt(new GEDI_PRNTR_st_StringConfig(new Paint()), "TOTAL 10,00");
        GEDI_PRNTR_st_PictureConfig picture = new GEDI_PRNTR_st_PictureConfig();
        picture.alignment = GEDI_PRNTR_e_Alignment.CENTER;
        picture.width = 100;
        picture.height = 50;
        printer.DrawPictureExt(picture, Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        printer.Output();

        List<Bitmap> printed = PrinterManager.getPrinted().subList(before, PrinterManager.getPrinted().size());
        assertEquals(2, printed.size());
        // The text line comes out 384 wide however short the text is, while the 200 by 100 picture
        // is scaled to the configured width of 100.
        assertEquals(384, printed.get(0).getWidth());
        assertEquals(100, printed.get(1).getWidth());
        // Paper usage is the sum of the printed heights: the text bitmap's height plus the
        // picture's configured height of 50.
        assertEquals(printed.get(0).getHeight() + 50, printer.GetPaperUsage());
    }

    @Test
    public void serialNumberIsWrittenAndReadBack() throws Exception {
        InfoBase info = gedi.getINFO();
        // Before anything is written, the SN comes from the device; controlNumberSet replaces it,
        // and ControlNumberGet reads the new value back.
        assertEquals("79000000000001", info.ControlNumberGet(GEDI_INFO_e_ControlNumber.SN));
        info.controlNumberSet(GEDI_INFO_e_ControlNumber.SN, "1234567890123456");
        assertEquals("1234567890123456", info.ControlNumberGet(GEDI_INFO_e_ControlNumber.SN));
    }

    @Test
    public void loadedKeyIsPresentAndEncryptsUnderItsSessionKey() throws Exception {
        KmsBase kms = gedi.getKMS();
        // Key, session key and input are filled with 0x21, 0x47 and 0x05, so the expected value
        // comes entirely from the tdes helper.
        byte[] key = bytes(16, 0x21), sessionKey = bytes(16, 0x47), input = bytes(8, 0x05);
        kms.saveKey(new GEDI_KMS_st_SaveKey((byte) 0, GEDI_KMS_e_KEYTYPE.TDES, GEDI_KMS_e_KEYPURPOSE.DATA, 7, key, null));
        assertTrue(kms.KeyPresenceTest(GEDI_KMS_e_KEYTYPE.TDES, GEDI_KMS_e_KEYPURPOSE.DATA, 7));
        assertFalse(kms.KeyPresenceTest(GEDI_KMS_e_KEYTYPE.TDES, GEDI_KMS_e_KEYPURPOSE.DATA, 8));

        GEDI_KMS_st_Data data = new GEDI_KMS_st_Data((byte) 0, GEDI_KMS_e_OP.ENCRYPT, GEDI_KMS_e_KEYTYPE.TDES, 7,
                GEDI_KMS_e_EncMode.ECB, new byte[8], tdes(key, sessionKey), input);
        assertArrayEquals(tdes(sessionKey, input), kms.EncryptData(data).abOutput);
    }

    @Test
    public void keyMapListsEachKeyOnce() throws Exception {
        KmsBase kms = gedi.getKMS();
        kms.saveKey(new GEDI_KMS_st_SaveKey((byte) 0, GEDI_KMS_e_KEYTYPE.TDES, GEDI_KMS_e_KEYPURPOSE.PIN, 4, bytes(16, 0x33), null));
        // Saving one PIN key yields two entries: the KEK at index 0 that the key went in under,
        // listed first, and the PIN key at index 4.
        List<GEDI_KMS_st_SaveKey> keys = kms.KeyMapGet();
        // the master key it went in under (KEK 0), and the PIN key
        assertEquals(2, keys.size());
        assertEquals(GEDI_KMS_e_KEYPURPOSE.KEK, keys.get(0).eKeyPurpose);
        assertEquals(GEDI_KMS_e_KEYPURPOSE.PIN, keys.get(1).eKeyPurpose);
        assertEquals(4, keys.get(1).uiKeyIndex);
    }

    @Test
    public void keyboardGetsTheKeyPressed() throws Exception {
        IKBD kbd = gedi.getKBD();
        // pressKey queues one key event; Get with a 2000 ms timeout returns it as NUM7. The next
        // Get finds nothing, so each press is reported only once.
        DeviceManager.pressKey(KeyEvent.KEYCODE_7);
        assertEquals(GEDI_KBD_e_Key.NUM7, kbd.Get(2000, false));
        assertEquals(GEDI_KBD_e_Key.NONE, kbd.Get(100, false));
        DeviceManager.pressKey(KeyEvent.KEYCODE_ENTER);
        // With the second argument true, the queued ENTER press yields NONE.
        assertEquals(GEDI_KBD_e_Key.NONE, kbd.Get(100, true));
    }

    @Test
    public void ledGoesOnAndOff() throws Exception {
        ILED led = gedi.getLED();
        led.Set(GEDI_LED_e_Id.GEDI_LED_ID_CONTACTLESS_BLUE, true);
        // The contactless blue LED shows up as indicator 0 on MaxqManager: 1 when on, and back to
        // 0 after the ALL id is switched off.
        assertEquals(1, MaxqManager.getIndicatorLED(0));
        led.Set(GEDI_LED_e_Id.GEDI_LED_ID_CONTACTLESS_ALL, false);
        assertEquals(0, MaxqManager.getIndicatorLED(0));
    }

    @Test
    public void contactCardAnswersResetAndApdu() throws Exception {
        byte[] atr = {0x3B, 0x02, 0x14, 0x50};
        // The card in IccManager slot 0, which the USER slot reaches, answers an APDU whose second
        // byte is 0xA4 with 6F00 9000, and anything else with 6D00.
        IccManager.insert(0, new IccManager.Card(atr, apdu -> apdu[1] == (byte) 0xA4
                ? new byte[]{0x6F, 0x00, (byte) 0x90, 0x00} : new byte[]{0x6D, 0x00}));
        ISMART smart = gedi.getSMART();
        assertArrayEquals(atr, smart.ResetEMV(GEDI_SMART_e_Slot.USER, GEDI_SMART_e_Voltage.VOLTAGE_5V).abATR);
        assertArrayEquals(new byte[]{0x6F, 0x00, (byte) 0x90, 0x00},
                smart.SendAPDU(GEDI_SMART_e_Slot.USER, new byte[]{0x00, (byte) 0xA4, 0x04, 0x00, 0x00}));
    }

    @Test
    public void samResetAnswersWithTheSamsAtr() throws Exception {
        byte[] samAtr = {0x3B, 0x02, 0x11, 0x22};
        IccManager.insert(0, new IccManager.Card(new byte[]{0x3B, 0x02, 0x14, 0x50}, apdu -> new byte[]{(byte) 0x90, 0x00}));
        // SAM_1 is served from IccManager slot 1. Slot 0 also holds a card, so a matching ATR
        // proves the reset went to the right slot.
        IccManager.insert(1, new IccManager.Card(samAtr, apdu -> new byte[]{0x6F, 0x01, (byte) 0x90, 0x00}));
        try {
            ISMART smart = gedi.getSMART();
            assertArrayEquals(samAtr, smart.ResetEMV(GEDI_SMART_e_Slot.SAM_1, GEDI_SMART_e_Voltage.VOLTAGE_5V).abATR);
            assertArrayEquals(new byte[]{0x6F, 0x01, (byte) 0x90, 0x00},
                    smart.SendAPDU(GEDI_SMART_e_Slot.SAM_1, new byte[]{0x00, (byte) 0xA4, 0x04, 0x00, 0x00}));
        } finally {
            // Slot 1 is emptied even if an assertion fails, so later tests find no SAM.
            IccManager.insert(1, null);
        }
    }

    @Test
    public void mifareBlockIsWrittenAndReadAfterAuthentication() throws Exception {
        byte[] uid = {0x11, 0x22, 0x33, 0x44};
        // The card has a 4-byte UID, ATQA 04 00 and SAK 0x08; polling returns the UID that
        // authentication is later given.
        PiccManager.Card card = new PiccManager.Card(uid, new byte[]{0x04, 0x00}, (byte) 0x08, null);
        PiccManager.present(card);
        AbstractContactless cl = gedi.getCL();
        GEDI_CL_st_ISO_PollingInfo polling = cl.ISO_Polling(1000);
        assertArrayEquals(uid, polling.abUID);

        GEDI_CL_st_MF_Key key = new GEDI_CL_st_MF_Key();
        key.eType = GEDI_CL_e_MF_KeyType.KEY_A;
        key.abValue = bytes(6, 0x00);
        try {
            // Authenticating block 4 with six zero bytes as key A fails, and the test expects
            // error code 11611.
            cl.MF_Authentication(4, key, polling.abUID);
            fail("wrong key accepted");
        } catch (GediException e) {
            assertEquals(11611, e.getErrorCode().getValue());
        }
        key.abValue = bytes(6, 0xFF);
        // Six 0xFF bytes are accepted, and only after that are the write and read made.
        cl.MF_Authentication(4, key, polling.abUID);
        cl.MF_BlockWrite(4, bytes(16, 0x5A));
        assertArrayEquals(bytes(16, 0x5A), cl.MF_BlockRead(4));
        // Reading the card's own block 4 shows the write reached the card itself, not just a value
        // MF_BlockRead returns.
        assertArrayEquals(bytes(16, 0x5A), card.block(4));
    }

    @Test
    public void rtcIsSetOnTheTerminalClock() throws Exception {
        ICLOCK clock = gedi.getCLOCK();
        // Year 25, month 2, day 28, 13:45:30; RTCSet turns the two-digit year 25 into 2025 on the
        // device clock.
        GEDI_CLOCK_st_RTC rtc = new GEDI_CLOCK_st_RTC((byte) 25, (byte) 2, (byte) 28, (byte) 13, (byte) 45, (byte) 30, (byte) 0);
        clock.RTCSet(rtc);
        assertEquals(LocalDateTime.of(2025, 2, 28, 13, 45, 30), DeviceManager.getDateTime());
        // RTCFGet's year is compared with the host's current year mod 100.
        assertEquals(LocalDateTime.now().getYear() % 100, clock.RTCFGet().bYear);
    }

    @Test
    public void appIsInstalledAndUninstalled() throws Exception {
        File apk = new File(app.getCacheDir(), "com.example.shop.apk");
        // The test expects the package com.example.shop to be installed from the file
        // com.example.shop.apk.
        Files.write(apk.toPath(), new byte[]{0x50, 0x4B});
        IPM pm = gedi.getPM();
        pm.UpdateFromFile(apk.getPath(), null);
        assertTrue(DeviceManager.isInstalled("com.example.shop"));
        // ApDelete removes the package that UpdateFromFile installed.
        pm.ApDelete("com.example.shop");
        assertFalse(DeviceManager.isInstalled("com.example.shop"));
    }

    @Test
    public void installIsRefusedToAnAppWithoutTheTerminalsSignature() throws Exception {
        // With key type 0 for this app's package, UpdateFromFile fails with PM_ERROR and installs
        // nothing.
        DeviceManager.setAppKeyType(app.getPackageName(), 0);
        File apk = new File(app.getCacheDir(), "com.example.other.apk");
        Files.write(apk.toPath(), new byte[]{0x50, 0x4B});
        try {
            gedi.getPM().UpdateFromFile(apk.getPath(), null);
            fail("install allowed");
        } catch (GediException e) {
            assertEquals(GEDI_e_Ret.PM_ERROR, e.getErrorCode());
        }
        assertFalse(DeviceManager.isInstalled("com.example.other"));
    }

    private static byte[] bytes(int length, int value) {
        // Every element gets the low 8 bits of value, so 0xFF fills with -1 bytes.
        byte[] b = new byte[length];
        Arrays.fill(b, (byte) value);
        return b;
    }

    private static byte[] tdes(byte[] key, byte[] data) throws Exception {
        // DESede needs a 24-byte key. copyOf pads the 16-byte key with zeros to 24, and the
        // arraycopy puts its first 8 bytes into positions 16 to 23, giving K1 K2 K1.
        byte[] k = Arrays.copyOf(key, 24);
        System.arraycopy(key, 0, k, 16, 8);
        // ECB with NoPadding, so data has to be a whole number of 8-byte blocks.
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DESede"));
        return cipher.doFinal(data);
    }
}
