/*
 * Exercises the IGandi calls the app makes on a GPOS780 under Robolectric, with each test starting
 * from a freshly built SDK. setUp sets the model, installs GandiTerminal and maps this process's
 * uid to the app's package. newGandi then resets the SDK's singletons and waits until both binder
 * pools have reported in. WangPosManager.state works both ways: a test writes a key to feed the
 * SDK a terminal value, or reads one to see what the SDK asked the terminal to do.
 */
package br.com.alvonia.gandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.os.WangPosManager;
import android.provider.Settings;

import br.com.alvonia.gandi.enums.CA_TYPE;
import br.com.alvonia.gandi.enums.IMEI_SLOT;
import br.com.alvonia.gandi.enums.MODULE;
import br.com.alvonia.gandi.enums.SYSTEM_CONFIGURATION_MENU;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import gedi.Gpos780GediTest;
import wangpos.GandiTerminal;

/** The GPOS780 backend (GandiImpl3) against the terminal's stand-in, as the app reaches it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Gpos780GandiTest {
    private Application app;
    private IGandi gandi;

    @Before
    public void setUp() throws Exception {
        // Set before newGandi builds the SDK, so the model it can read from Build is already
        // GPOS780.
        ShadowBuild.setModel("GPOS780");
        app = RuntimeEnvironment.getApplication();
        GandiTerminal.install(app);
        // Lookups of the calling uid's package then give this app's name, which newGandi expects
        // to find recorded as emv.caller.
        shadowOf(app.getPackageManager()).setNameForUid(Process.myUid(), app.getPackageName());
        gandi = newGandi();
    }

    /** A fresh SDK, as on a new start of the app, once its clients have bound the pools. */
    private IGandi newGandi() throws Exception {
        // Nulling the static instance fields by reflection makes Gandi.getInstance build
        // everything anew. Without it, a later getInstance could return an earlier object, and the
        // restart in aMethodOffTheAllowListIsDenied would not be a real restart.
        for (Class<?> holder : new Class<?>[] {Gandi.class, GandiProvider3.class}) {
            Field instance = holder.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Cleared first, so the wait below only ends on values written during this start.
        WangPosManager.state("sdk4.tag", null);
        WangPosManager.state("emv.caller", null);
        // as LibsModule.providesGandi gets it
        IGandi sdk = Gandi.getInstance(app);
        // Binding finishes on another thread. The loop polls at most 200 times at 10 ms, about two
        // seconds, and simply ends on timeout, leaving the assertion below to fail.
        for (int i = 0; i < 200 && (WangPosManager.state("sdk4.tag") == null || WangPosManager.state("emv.caller") == null); i++) {
            Thread.sleep(10);
        }
        assertEquals(app.getPackageName(), WangPosManager.state("emv.caller"));
        return sdk;
    }

    /**
     * Only the name and MNC vary between calls. ApnSet accepts "05" and refuses the one-digit "5".
     */
    private static ContentValues apn(String name, String mnc) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("apn", "pos.carrier.br");
        cv.put("mcc", "724");
        cv.put("mnc", mnc);
        return cv;
    }

    @Test
    public void apnIsSetListedAndSwitched() {
        gandi.ApnSet(apn("POS", "05"));
        List<ContentValues> apns = gandi.ApnListGet();
        assertEquals(1, apns.size());
        assertEquals("POS", apns.get(0).getAsString("name"));
        // The id comes from the listing rather than from the test, so the switch uses whatever id
        // ApnSet assigned.
        String id = apns.get(0).getAsString("id");

        gandi.ApnSwitch(id);
        assertEquals(id, new WangPosManager().getConnectedApnId());
        // Switching also sends the modem reboot broadcast, and it must be the first broadcast the
        // app sent in this test.
        assertEquals("com.wiseasy.status.REBOOT_MODEM", shadowOf(app).getBroadcastIntents().get(0).getAction());

        try {
            gandi.ApnSet(apn("BAD", "5"));
            fail("a one-digit MNC is refused");
        } catch (Exception e) {
            assertTrue(e.getMessage().contains("MNC"));
        }
        // Still one entry, so the refused APN was turned down before anything was stored.
        assertEquals(1, gandi.ApnListGet().size());
    }

    @Test
    public void wifiAndMobileDataAreSwitchedAndReadBack() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        gandi.SetWifiEnabled(false);
        assertFalse(wifi.isWifiEnabled());
        gandi.SetWifiEnabled(true);
        assertTrue(wifi.isWifiEnabled());
        assertEquals("0", WangPosManager.state("setWifiMode"));

        gandi.MobileDataEnabled(false);
        assertFalse(gandi.IsMobileDataEnabled());
        gandi.MobileDataEnabled(true);
        assertTrue(gandi.IsMobileDataEnabled());
    }

    @Test
    public void identityIsReadFromTheTerminal() {
        // The same SLOT1 is read from getImei:1 but from getSimSerialNumber:0, so the two calls
        // number SIM slots differently.
        WangPosManager.state("getDeviceSN", "7802400123");
        WangPosManager.state("getImei:1", "356938035643809");
        WangPosManager.state("getSimSerialNumber:0", "8955101234567890123");
        WangPosManager.state("getWifiMacAddress", "a1b2c3d4e5f6");

        assertEquals("7802400123", gandi.GetDeviceSerialNumber());
        assertEquals("356938035643809", gandi.GetIMEI(IMEI_SLOT.SLOT1));
        assertEquals("8955101234567890123", gandi.GetSimSerialNumber(IMEI_SLOT.SLOT1));
        // The bare twelve hex digits come back split into pairs joined by colons.
        assertEquals("a1:b2:c3:d4:e5:f6", gandi.GetWifiMacAddress());
        assertEquals("2.1.19-668c185a", gandi.VersionGet());
    }

    @Test
    public void brightnessAndBatteryPercent() {
        gandi.ScreenBrightnessSet(128);
        // 9 is one below the lowest accepted value, 10. The Settings read afterwards still gives
        // 128, so the refused call wrote nothing.
        try {
            gandi.ScreenBrightnessSet(9);
            fail("below 10 is refused");
        } catch (Exception e) {
            assertTrue(e.getMessage().contains("greater than or equal to 10"));
        }
        assertEquals(128, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));

        gandi.BatteryPercentEnabled(true);
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "status_bar_show_battery_percent", -1));
    }

    @Test
    public void lowRssiThresholdIsSet() throws Exception {
        // One call writes the same threshold to two terminal keys, setThresholdLowRssi5 and
        // setThresholdLowRssi34.
        gandi.ThresholdLowRssiSet(-80);
        assertEquals(-80, WangPosManager.state("setThresholdLowRssi5"));
        assertEquals(-80, WangPosManager.state("setThresholdLowRssi34"));
    }

    @Test
    public void caCertificateIsUninstalledByItsPath() throws Exception {
        // The ENHANCED key is installed first. The second uninstall of the same path is refused
        // with "not exists", so removal goes by path and a missing entry fails rather than passing
        // silently.
        GandiTerminal.installKey(app.getPackageName(), "ENHANCED");
        File certificate = new File(app.getCacheDir(), "ca.crt");
        Files.write(certificate.toPath(), new byte[]{0x30});
        gandi.InstallCAcertificate(CA_TYPE.TYPE_USER_CA, certificate.getPath());
        gandi.UninstallCustomerCaCertificate(CA_TYPE.TYPE_USER_CA, certificate.getPath());
        try {
            gandi.UninstallCustomerCaCertificate(CA_TYPE.TYPE_USER_CA, certificate.getPath());
            fail("uninstalled twice");
        } catch (Exception e) {
            assertTrue(e.getMessage().contains("not exists"));
        }
    }

    @Test
    public void systemConfigurationMenusNeedAnEnhancedSignature() {
        // Without an install key the call is refused with that exact message. After an ENHANCED
        // key, SETTINGS is recorded by name under setSystemConfigurationMenus, while AIRPLANE goes
        // to setSystemComponentsVisibility under index 2.
        try {
            gandi.SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU.SETTINGS, false);
            fail("an app without an install key is refused");
        } catch (Exception e) {
            assertEquals("Application signature is not factory or enhanced.", e.getMessage());
        }
        GandiTerminal.installKey(app.getPackageName(), "ENHANCED");
        gandi.SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU.SETTINGS, false);
        gandi.SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU.AIRPLANE, true);
        assertEquals(false, WangPosManager.state("setSystemConfigurationMenus:SETTINGS"));
        assertEquals(true, WangPosManager.state("setSystemComponentsVisibility:2"));
    }

    @Test
    public void aMethodOffTheAllowListIsDenied() throws Exception {
        // The allow list set here must survive the restart below. Afterwards the listed method
        // runs, and any other one throws with its name in brackets.
        gandi.SetJson("[\"ScreenBrightnessSet\"]");
        assertEquals("[\"ScreenBrightnessSet\"]", gandi.GetJson());
        IGandi restarted = newGandi();
        restarted.ScreenBrightnessSet(200);
        try {
            restarted.MobileDataEnabled(false);
            fail("MobileDataEnabled is off the list");
        } catch (Exception e) {
            assertEquals("[MobileDataEnabled] App not permitted to use this method", e.getMessage());
        }
        // mobile_data reads 1, which is also the value given when it is unset, so the denied call
        // did not switch data off.
        assertEquals(1, Settings.Global.getInt(app.getContentResolver(), "mobile_data", 1));
    }

    @Test
    public void posSdkServicesAnswerThroughTheBinderPools() throws Exception {
        gandi.SwitchModuleEnable(MODULE.PRINTER, false);
        // Disabling the printer leaves ICC enabled, so the switch applies per module.
        assertFalse(gandi.IsModuleEnabled(MODULE.PRINTER));
        assertTrue(gandi.IsModuleEnabled(MODULE.ICC));

        WangPosManager.state("batteryVoltage", 3720);
        // A voltage stored as 3720 must come back as 3.72, that is, divided by 1000, within 0.001.
        assertEquals(3.72f, gandi.GetBatteryLevel(), 0.001f);
        assertEquals(Build.DISPLAY, gandi.GetDeviceVersion());

        gandi.UnnecessaryLogsEnable(true);
        // One call sets the log flag in both pools, emv.enabled and sdk4.logMode.
        assertEquals(true, WangPosManager.state("emv.enabled"));
        assertEquals(true, WangPosManager.state("sdk4.logMode"));
    }

    @Test
    public void configFileIsSetAndRead() throws Exception {
        // Null before any set. The set call answers a JSON object whose success flag is true, and
        // the same text is read back.
        assertNull(gandi.GetConfigFile());
        assertTrue(gandi.SetConfigFile("{\"kiosk\":true}").getBoolean("success"));
        assertEquals("{\"kiosk\":true}", gandi.GetConfigFile());
    }

    @Test
    public void clearUserDataResetsTheTerminal() throws Exception {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.store";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(app.getPackageManager()).installPackage(other);
        gandi.ApnSet(apn("POS", "05"));

        gandi.ClearUserData();

        assertEquals("com.example.store", WangPosManager.state("clearAppUserData"));
        assertTrue(gandi.ApnListGet().isEmpty());
        // After the reset, the five raw wallpaper resources must still decode to bitmaps.
        for (int wallpaper : new int[] {R.raw.default_wallpaper_720, R.raw.default_wallpaper_f,
                R.raw.default_wallpaper_t, R.raw.default_wallpaper_u, R.raw.default_wallpaper_w}) {
            assertNotNull(BitmapFactory.decodeResource(app.getResources(), wallpaper));
        }
    }

    /** The pool service drops: Android reports it on the main thread, which the rebind must not block. */
    @Test
    public void aPoolDroppedOnTheMainThreadIsReboundWithoutBlockingIt() throws Exception {
        // The shared helper, given this backend's ServiceBinderManager, must report the dropped
        // pool in under 5000 ms.
        assertTrue(Gpos780GediTest.millisToReportThePoolDropped(app, ServiceBinderManager.class) < 5000);
    }
}
