/*
 * Exercises the IGandi backend that Gandi.getInstance selects when Robolectric reports the model
 * set in setUp, calling it the way the app does. setUp installs the device service and terminal
 * services into the test application and gives the package the "customer" level. It then clears
 * the cached singletons, so each test gets a newly chosen backend. TerminalServices.state is
 * shared key/value state: a test seeds it before calling IGandi, or reads back what the backend
 * recorded in it, while other results are checked through the framework's shadows. Tests that need
 * more rights raise the level to "enhanced" before calling.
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
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;

import br.com.alvonia.gandi.enums.CA_TYPE;
import br.com.alvonia.gandi.enums.IMEI_SLOT;
import br.com.alvonia.gandi.enums.NAVIGATION_BUTTON;
import br.com.alvonia.gandi.enums.SYSTEM_CONFIGURATION_MENU;

import com.topwise.cloudpos.DeviceService;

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

import terminal.TerminalServices;

/** The GPOS760/790 backend (GandiImpl over the device service) as the app reaches it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Gpos790GandiTest {
    private Application app;
    private IGandi gandi;

    @Before
    public void setUp() throws Exception {
        // The model is set before fresh runs, so the backend choice made inside Gandi.getInstance
        // sees this model and not one left by an earlier test.
        ShadowBuild.setModel("GPOS790");
        app = RuntimeEnvironment.getApplication();
        DeviceService.install(app);
        // The package starts at the "customer" level. systemConfigurationMenusNeedTheEnhancedLevel
        // relies on this default to see the refusal before it raises the level itself.
        TerminalServices.state("level:" + app.getPackageName(), "customer");
        gandi = fresh(GandiProvider2.class, "sInstance");
    }

    /** A new start of the app: Gandi picks its backend again. */
    static IGandi fresh(Class<?> provider, String field) throws Exception {
        // Both the static Gandi.instance and the provider's named static field are nulled. If only
        // one were cleared, an object cached by an earlier test could be reused. set(null, null)
        // works because both fields are static, and setAccessible lets private ones be written.
        for (Field f : new Field[] {Gandi.class.getDeclaredField("instance"), provider.getDeclaredField(field)}) {
            f.setAccessible(true);
            f.set(null, null);
        }
        return Gandi.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * The mcc "724" and mnc "05" are the parts that apnIsSetListedAndSwitched expects the backend
     * to join into "numeric" as "72405".
     */
    static ContentValues apn(String name) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("apn", "pos.carrier.br");
        cv.put("mcc", "724");
        cv.put("mnc", "05");
        return cv;
    }

    /**
     * The activity is registered under the plain CATEGORY_HOME intent and under the one with
     * CATEGORY_DEFAULT added. That way it is resolved whichever of the two intents the package
     * manager is queried with.
     */
    static void addHome(Application app, String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Home";
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(home, info);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(home).addCategory(Intent.CATEGORY_DEFAULT), info);
    }

    @Test
    public void apnIsSetListedAndSwitched() throws Exception {
        // With exactly one APN set, the list must hold only it. Its id is passed back to
        // ApnSwitch, and then both the terminal's "currentApn" and ApnGetConnectedId must read
        // "1".
        gandi.ApnSet(apn("POS"));
        List<ContentValues> apns = gandi.ApnListGet();
        assertEquals(1, apns.size());
        assertEquals("POS", apns.get(0).getAsString("name"));
        assertEquals("72405", apns.get(0).getAsString("numeric"));
        gandi.ApnSwitch(apns.get(0).getAsString("id"));
        assertEquals("1", TerminalServices.state("currentApn"));
        assertEquals("1", gandi.ApnGetConnectedId());
    }

    @Test
    public void wifiAndMobileDataAreSwitchedAndReadBack() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is checked through the framework WifiManager, while mobile data is read back
        // through Gandi itself.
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
        // The values are seeded before the getters run. The keys ending in ":0" are what
        // IMEI_SLOT.SLOT1 is expected to read.
        TerminalServices.state("getSerialNumber", "7902400123");
        TerminalServices.state("getNameAt:0", "356938035643809");
        TerminalServices.state("getStringAt:0", "8955101234567890123");
        DeviceService.property("persist.sys.wifi.factory_mac", "a1:b2:c3:d4:e5:f6");
        assertEquals("7902400123", gandi.GetDeviceSerialNumber());
        assertEquals("356938035643809", gandi.GetIMEI(IMEI_SLOT.SLOT1));
        assertEquals("8955101234567890123", gandi.GetSimSerialNumber(IMEI_SLOT.SLOT1));
        assertEquals("a1:b2:c3:d4:e5:f6", gandi.GetWifiMacAddress());
        // VersionGet has nothing seeded, so the expected string is whatever the backend reports on
        // its own.
        assertEquals("2.1.19-668c185a", gandi.VersionGet());
    }

    @Test
    public void launcherNavigationBrightnessAndBattery() throws Exception {
        // Two home apps are registered so LauncherEnabled(false) has a choice to make. The test
        // checks only that the terminal's setHome was recorded as true.
        addHome(app, "com.android.launcher3");
        addHome(app, app.getPackageName());
        gandi.LauncherEnabled(false);
        assertEquals(true, TerminalServices.state("setHome"));
        // Each setting here is checked only by the value recorded under its terminal key, not by
        // reading it back through Gandi.
        gandi.NavigationButtonEnable(NAVIGATION_BUTTON.HOME_BUTTON, false);
        assertEquals(true, TerminalServices.state("setSoundEnabled"));
        gandi.ScreenBrightnessSet(128);
        assertEquals(128, TerminalServices.state("setLevel"));
        gandi.BatteryPercentEnabled(true);
        assertEquals(true, TerminalServices.state("setDisplay"));
    }

    /**
     * The timeout fails the test if GetDeviceVersion blocks for more than ten seconds waiting for
     * the answer seeded under "reportShellEvent:6".
     */
    @Test(timeout = 10000)
    public void deviceVersionIsTheSecureProcessorsAnswer() throws Exception {
        TerminalServices.state("reportShellEvent:6", "V2.0.11");
        assertEquals("V2.0.11", gandi.GetDeviceVersion());
    }

    @Test
    public void settingsAreReadBackAsSet() throws Exception {
        // Unlike launcherNavigationBrightnessAndBattery, these settings are read back through
        // Gandi, so each setter and getter must agree.
        gandi.NavigationButtonEnable(NAVIGATION_BUTTON.HOME_BUTTON, false);
        assertFalse(gandi.IsHomeKeyEnabled());
        gandi.NavigationButtonEnable(NAVIGATION_BUTTON.HOME_BUTTON, true);
        assertTrue(gandi.IsHomeKeyEnabled());
        gandi.SetDisplayDensityDpi(320);
        assertEquals(320, gandi.GetDisplayDensityDpi());
    }

    @Test
    public void caCertificateIsInstalledFromItsFile() throws Exception {
        // Certificate install runs at the enhanced level. The file holds a single PEM header line.
        // Its path must be recorded under a key built from 2, for TYPE_USER_CA here, and the file
        // name.
        TerminalServices.state("level:" + app.getPackageName(), "enhanced");
        File cert = new File(app.getCacheDir(), "root.pem");
        Files.write(cert.toPath(), "-----BEGIN CERTIFICATE-----".getBytes());
        gandi.InstallCAcertificate(CA_TYPE.TYPE_USER_CA, cert.getPath());
        assertEquals(cert.getPath(), TerminalServices.state("certificate:2:root.pem"));
        // A path with no file behind it must throw with a message starting "No such file" instead
        // of being recorded.
        try {
            gandi.InstallCAcertificate(CA_TYPE.TYPE_USER_CA, new File(app.getCacheDir(), "none.pem").getPath());
            fail("a missing file is installed");
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("No such file"));
        }
    }

    @Test
    public void configFileIsSetAndRead() throws Exception {
        TerminalServices.state("level:" + app.getPackageName(), "enhanced");
        // SetConfigFile answers with a JSON object whose "success" is true, and GetConfigFile must
        // return the same text unchanged.
        assertTrue(gandi.SetConfigFile("{\"kiosk\":true}").getBoolean("success"));
        assertEquals("{\"kiosk\":true}", gandi.GetConfigFile());
    }

    @Test
    public void systemConfigurationMenusNeedTheEnhancedLevel() {
        // At the default level the call throws with DebugLog's no-permission message. After the
        // level is raised, the same call records false under "setSlotEnabled:2".
        try {
            gandi.SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU.AIRPLANE, false);
            fail("the customer level is refused");
        } catch (Exception e) {
            assertEquals(DebugLog.getNoPermissionMessage(), e.getMessage());
        }
        TerminalServices.state("level:" + app.getPackageName(), "enhanced");
        gandi.SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU.AIRPLANE, false);
        assertEquals(false, TerminalServices.state("setSlotEnabled:2"));
    }
}
