/*
 * Exercises IGandi with the build model this class sets, over DeviceManager, whose state map and
 * setting properties the assertions read back. setUp installs the device service and builds a
 * fresh client-provider instance held in sInstance. The tests cover APN add, list and switch,
 * Wi-Fi and mobile data, identity reads, launcher and home key, brightness and battery percent.
 * They also check that system menu visibility depends on the app's key type.
 */
package br.com.alvonia.gandi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.device.DeviceManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import br.com.alvonia.gandi.enums.IMEI_SLOT;
import br.com.alvonia.gandi.enums.NAVIGATION_BUTTON;
import br.com.alvonia.gandi.enums.SYSTEM_CONFIGURATION_MENU;

import com.topwise.cloudpos.aidl.AidlDeviceService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;


/** The GPOS730/740 backend (GandiImpl2 over android.device) as the app reaches it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Gpos740GandiTest {
    private Application app;
    private IGandi gandi;

    @Before
    public void setUp() throws Exception {
        ShadowBuild.setModel("GPOS740");
        app = RuntimeEnvironment.getApplication();
        AidlDeviceService.install(app);
        // No wait follows the build here: the instance is used at once.
        gandi = Gpos790GandiTest.fresh(GandiClientProvider.class, "sInstance");
    }

    @Test
    public void apnIsSetListedAndSwitched() {
        gandi.ApnSet(Gpos790GandiTest.apn("POS"));
        gandi.ApnSet(Gpos790GandiTest.apn("BACKUP"));
        List<ContentValues> apns = gandi.ApnListGet();
        // Two APNs are added, so the switch is checked against one specific row: the current APN
        // must equal that row's _id as an integer.
        assertEquals(2, apns.size());
        assertEquals("POS", apns.get(0).getAsString("name"));
        gandi.ApnSwitch(apns.get(0).getAsString("_id"));
        assertEquals(apns.get(0).getAsInteger("_id").intValue(), new DeviceManager().getCurrentApn());
    }

    @Test
    public void wifiAndMobileDataAreSwitchedAndReadBack() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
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
        // Each value sits under the key the backend reads: getImei:1 for slot 1 but
        // getSimSerialNumber:0 for the same slot, and the Wi-Fi MAC as a setting property.
        DeviceManager.state("getCustomerSN", "7402400123");
        DeviceManager.state("getImei:1", "356938035643809");
        DeviceManager.state("getSimSerialNumber:0", "8955101234567890123");
        new DeviceManager().setSettingProperty("persist-persist.sys.device.wifimac", "a1:b2:c3:d4:e5:f6");
        assertEquals("7402400123", gandi.GetDeviceSerialNumber());
        assertEquals("356938035643809", gandi.GetIMEI(IMEI_SLOT.SLOT1));
        assertEquals("8955101234567890123", gandi.GetSimSerialNumber(IMEI_SLOT.SLOT1));
        assertEquals("a1:b2:c3:d4:e5:f6", gandi.GetWifiMacAddress());
        assertEquals("2.1.19-668c185a", gandi.VersionGet());
    }

    @Test
    public void launcherNavigationBrightnessAndBattery() throws Exception {
        Gpos790GandiTest.addHome(app, "com.android.launcher3");
        Gpos790GandiTest.addHome(app, app.getPackageName());
        // Enabling the launcher sets a default launcher whose package, the part before the slash,
        // must be com.android.launcher3.
        gandi.LauncherEnabled(true);
        assertEquals("com.android.launcher3", DeviceManager.state("defaultLauncher").toString().split("/")[0]);
        gandi.NavigationButtonEnable(NAVIGATION_BUTTON.HOME_BUTTON, false);
        assertEquals(false, DeviceManager.state("setHomeKeyEnabled"));
        gandi.ScreenBrightnessSet(128);
        // Brightness and battery percent go straight to Settings.System here; the -1 default tells
        // a missing value apart from a written one.
        assertEquals(128, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        gandi.BatteryPercentEnabled(true);
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), "status_bar_show_battery_percent", -1));
    }

    @Test
    public void systemConfigurationMenusNeedTheMediumKey() {
        try {
            // With no key type set, the call throws. Once getAppKeyType for this package reads 2,
            // the call succeeds and writes the hide property as the string "true".
            gandi.SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU.SETTINGS, false);
            fail("an app without a key is refused");
        } catch (Exception e) {
            assertEquals("no permission call this method", e.getMessage());
        }
        DeviceManager.state("getAppKeyType:" + app.getPackageName(), 2);
        gandi.SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU.SETTINGS, false);
        assertEquals("true", new DeviceManager().getSettingProperty("persist-persist.sys.urv.tile.settings.button.hide"));
    }
}
