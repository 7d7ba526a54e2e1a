/*
 * Exercises IGandi with the build model this class sets. setUp installs the terminal services,
 * builds a fresh provider instance and waits for its device controller. The tests cover APN add,
 * list and switch, the Wi-Fi and mobile data switches, identity reads, launcher, navigation,
 * menus, brightness and battery, and a POS service that cannot be bound. The last test checks that
 * GEDI and Gandi read one terminal state.
 */
package br.com.alvonia.gandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;

import android.graphics.Paint;

import br.com.alvonia.gandi.enums.IMEI_SLOT;
import br.com.alvonia.gandi.enums.NAVIGATION_BUTTON;
import br.com.alvonia.gandi.enums.SYSTEM_CONFIGURATION_MENU;
import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.enums.GEDI_INFO_e_ControlNumber;
import br.com.alvonia.gedi.interfaces.IGEDI;
import br.com.alvonia.gedi.interfaces.IPRNTR;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_StringConfig;

import com.ftpos.apiservice.FtPosTerminal;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import terminal.TerminalServices;

/** The GPOS720 backend (GandiServiceImpl over the FT services) as the app reaches it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Gpos720GandiTest {
    private Application app;
    private IGandi gandi;

    @Before
    public void setUp() throws Exception {
        // Set before the instance is built, so anything that reads Build.MODEL while building it
        // sees this value.
        ShadowBuild.setModel("GPOS720");
        app = RuntimeEnvironment.getApplication();
        FtPosTerminal.install(app);
        gandi = Gpos790GandiTest.fresh(GandiProvider.class, "instance");
        // deviceController is filled in off this thread, so setUp polls it by reflection up to 500
        // times at 10 ms (about 5 s). It goes on even if the field is still null.
        Field controller = GandiServiceImpl.class.getDeclaredField("deviceController");
        controller.setAccessible(true);
        for (int i = 0; i < 500 && controller.get(gandi) == null; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void apnIsSetListedAndSwitched() {
        gandi.ApnSet(Gpos790GandiTest.apn("POS"));
        List<ContentValues> apns = gandi.ApnListGet();
        // One ApnSet gives exactly one listed row, so the list holds only what this test added.
        assertEquals(1, apns.size());
        assertEquals("POS", apns.get(0).getAsString("name"));
        gandi.ApnSwitch(apns.get(0).getAsString("_id"));
        assertEquals("1", TerminalServices.state("currentApn"));
    }

    @Test
    public void wifiAndMobileDataAreSwitchedAndReadBack() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Switching off and then on checks both directions, whatever state the terminal started
        // in.
        gandi.SetWifiEnabled(false);
        assertFalse(wifi.isWifiEnabled());
        gandi.SetWifiEnabled(true);
        assertTrue(wifi.isWifiEnabled());
        gandi.MobileDataEnabled(false);
        assertFalse(gandi.IsMobileDataEnabled());
        gandi.MobileDataEnabled(true);
        assertTrue(gandi.IsMobileDataEnabled());
    }

    @Test
    public void identityIsReadFromTheTerminal() {
        // The serial comes from the terminal's serial field and the rest from TerminalServices
        // state keys: getProperty:0 gives the slot-1 IMEI, getLabel:0 the slot-1 SIM serial and
        // getVersion the Wi-Fi MAC.
        FtPosTerminal.serial = "7202400123";
        TerminalServices.state("getProperty:0", "356938035643809");
        TerminalServices.state("getLabel:0", "8955101234567890123");
        TerminalServices.state("getVersion", "a1:b2:c3:d4:e5:f6");
        assertEquals("7202400123", gandi.GetDeviceSerialNumber());
        assertEquals("356938035643809", gandi.GetIMEI(IMEI_SLOT.SLOT1));
        assertEquals("8955101234567890123", gandi.GetSimSerialNumber(IMEI_SLOT.SLOT1));
        assertEquals("a1:b2:c3:d4:e5:f6", gandi.GetWifiMacAddress());
        // VersionGet returns a fixed version string that the test never sets.
        assertEquals("2.1.19-668c185a", gandi.VersionGet());
    }

    @Test
    public void launcherNavigationMenusBrightnessAndBattery() throws Exception {
        // Two home apps are registered, the launcher and this app, so LauncherEnabled(false) has a
        // second home to restrict.
        Gpos790GandiTest.addHome(app, "com.android.launcher3");
        Gpos790GandiTest.addHome(app, app.getPackageName());
        gandi.LauncherEnabled(false);
        assertEquals(true, TerminalServices.state("restricted:com.android.launcher3"));
        gandi.NavigationButtonEnable(NAVIGATION_BUTTON.HOME_BUTTON, false);
        // Pending main-looper work runs here, before Settings is read; without the idle, the flag
        // could still read its default 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2097152, Settings.System.getInt(app.getContentResolver(), "disable_nav_bar_flag", 0));
        gandi.SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU.SETTINGS, false);
        // Each call is checked against the state key it writes, as the names stand: the menu call
        // sets isCharging false, battery percent sets isNavigationBarShown and brightness sets
        // setPowerMode.
        assertEquals(false, TerminalServices.state("isCharging"));
        gandi.BatteryPercentEnabled(true);
        assertEquals(true, TerminalServices.state("isNavigationBarShown"));
        gandi.ScreenBrightnessSet(128);
        assertEquals(128, TerminalServices.state("setPowerMode"));
        try {
            // 9 is just below the lower limit of 10 that the error message names.
            gandi.ScreenBrightnessSet(9);
            fail("below 10 is refused");
        } catch (Exception e) {
            assertTrue(e.getMessage().contains("greater than or equal to 10"));
        }
    }

    @Test(timeout = 10000)
    public void aPosServiceThatCannotBeBoundIsReportedNotAwaited() throws Exception {
        // bound is static, so it is reset to false to force a new bind attempt. The unbindable
        // action makes bindService fail, and bindPosServer must return 1 rather than wait, within
        // the 10 s test timeout.
        Field bound = PosServerConnector.class.getDeclaredField("bound");
        bound.setAccessible(true);
        bound.set(null, false);
        shadowOf(app).declareActionUnbindable("com.pos.aidl.remote.service");
        assertEquals(1, PosServerConnector.bindPosServer(app));
    }

    /** The start builds GEDI and Gandi on the one terminal: both are served, over one state. */
    @Test
    public void gediAndGandiShareTheTerminal() throws Exception {
        // GEDI holds a static instance; clearing it before and after keeps this test from reusing,
        // or leaving behind, one built for another test.
        Field instance = GEDI.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        try {
            IGEDI gedi = GEDI.getInstance(app);
            IGandi gandi = Gandi.getInstance(app);
            // The serial is set after both objects are built and is still seen by both, so each
            // reads the terminal state at call time.
            FtPosTerminal.serial = "7202400123";
            assertEquals("7202400123", gedi.getINFO().ControlNumberGet(GEDI_INFO_e_ControlNumber.SN));
            assertEquals("7202400123", gandi.GetDeviceSerialNumber());
            IPRNTR printer = gedi.getPRNTR();
            printer.Init();
            // One Init, DrawStringExt and Output sequence must add exactly one entry to the
            // printed list.
            printer.DrawStringExt(new GEDI_PRNTR_st_StringConfig(new Paint()), "TOTAL R$ 10,00");
            printer.Output();
            assertEquals(1, FtPosTerminal.printed.size());
            gandi.ScreenBrightnessSet(128);
            assertEquals(128, TerminalServices.state("setPowerMode"));
        } finally {
            instance.set(null, null);
        }
    }
}
