package com.topwise.cloudpos;

import android.app.ActivityThread;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import terminal.TerminalServices;

import br.com.alvonia.autostart.newconfig.device.system.CustomContentProvider;
import br.com.alvonia.gandi.AidlDeviceService;
import br.com.alvonia.gandi.AidlSystemService;
import br.com.alvonia.gandi.ApnInfoExt;
import br.com.alvonia.gandi.CameraScanCodeService;
import br.com.alvonia.gandi.PmService;
import br.com.alvonia.gandi.SendDataCallback;
import br.com.alvonia.gandi.ShellMonitorService;
import br.com.alvonia.gandi.SmallScreenService;

/**
 * Stand-in for the GPOS760/790 terminal's device service, registered with the (hidden) service
 * manager as "topwise_cloudpos_device_service", and its sub-services: the system service
 * (AidlSystemService), the permission service (PmService), the shell monitor, the camera scanner
 * and the small screen, local binders keeping the terminal's state (terminal.TerminalServices).
 * Its own answers: system properties (setStringPair/getStringPair), the APN table (insertSetting,
 * listRecords) and its current APN (hasPackage, state "currentApn", read by getVersion), the
 * permission check against the app's admin level (state "level:" + package, "customer" or
 * "enhanced"), Wi-Fi switched on Android's WifiManager (toggleMode), the home key (isPlugged: on
 * unless setSoundEnabled turned it off), CA certificates installed from their files
 * (getSettingString, kept as state "certificate:store:file name") and the secure processor's
 * answer to a command (reportShellEvent, through its callback); mobile data (isReady) reads
 * setAllowed and the display density (getCount) setTimeout. The terminal's identity
 * (getSerialNumber, getNameAt:slot for the IMEI, getStringAt:slot for the SIM serial, the secure
 * processor's version "reportShellEvent:6") is state given by the start or a test. Robolectric's
 * service manager is reached by reflection, as stubs/ is compiled with the app.
 */
public final class DeviceService {
    public static final String NAME = "topwise_cloudpos_device_service";
    private static final Map<String, String> PROPERTIES = new ConcurrentHashMap<>();
    private static final List<ContentValues> APNS = new ArrayList<>();
    private static final Map<String, String> READS = Map.of("isReady", "setAllowed", "getVersion", "currentApn", "getCount", "setTimeout");
    private static final List<String> LEVELS = Arrays.asList("customer", "enhanced");

    private DeviceService() {
    }

    public static String property(String key) {
        return PROPERTIES.get(key);
    }

    public static void property(String key, String value) {
        PROPERTIES.put(key, value);
    }

    /**
     * A terminal just out of the box, its device service, allow-list and config providers
     * registered and its framework (android.device, which GEDI reaches here) fresh: the one call a
     * GPOS760/790 needs.
     */
    public static void install(Application app) throws ReflectiveOperationException {
        TerminalServices.reset();
        TerminalServices.allowList(app);
        TerminalServices.provider(app, CustomContentProvider.AUTHORITY, new CustomContentProvider());
        PROPERTIES.clear();
        // GEDI's backend on these models (GediDevice) reaches the terminal's framework instead.
        android.device.DeviceManager.reset();
        synchronized (APNS) {
            APNS.clear();
        }
        Map<String, IBinder> subs = Map.of(
                "getCardReaderService", local(AidlSystemService.class, AidlSystemService.DESCRIPTOR),
                "getEmvService", local(PmService.class, "com.topwise.cloudpos.aidl.pm.AidlPM"),
                "getPrinterService", local(ShellMonitorService.class, "com.topwise.cloudpos.aidl.shellmonitor.AidlShellMonitor"),
                "getPinpadService", local(CameraScanCodeService.class, "com.topwise.cloudpos.aidl.camera.AidlCameraScanCode"),
                "getSmallScreenService", local(SmallScreenService.class, "com.topwise.cloudpos.aidl.smallscreen.AidlSmallScreen"));
        Binder device = new Binder();
        AidlDeviceService service = (AidlDeviceService) Proxy.newProxyInstance(DeviceService.class.getClassLoader(),
                new Class<?>[] {AidlDeviceService.class}, (proxy, method, args) -> method.getName().equals("asBinder") ? device : subs.get(method.getName()));
        Class<?> manager = Class.forName("org.robolectric.shadows.ShadowServiceManager");
        Class<?> binderService = Class.forName("org.robolectric.shadows.ShadowServiceManager$BinderService");
        Class<? extends Enum> binderType = Class.forName("org.robolectric.shadows.ShadowServiceManager$BinderType").asSubclass(Enum.class);
        Constructor<?> entry = binderService.getDeclaredConstructor(Class.class, String.class, binderType, Object.class);
        entry.setAccessible(true);
        Field services = manager.getDeclaredField("binderServices");
        services.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) services.get(null);
        map.put(NAME, entry.newInstance(AidlDeviceService.class, "com.topwise.cloudpos.aidl.AidlDeviceService",
                Enum.valueOf(binderType, "CONCRETE"), service));
    }

    private static IBinder local(Class<? extends IInterface> type, String descriptor) {
        return TerminalServices.local(type, descriptor, READS, DeviceService::call);
    }

    private static Object call(String name, Object[] args) throws ReflectiveOperationException {
        switch (name) {
            case "setStringPair":
                PROPERTIES.put((String) args[0], (String) args[1]);
                return null;
            case "getStringPair":
                return PROPERTIES.getOrDefault((String) args[0], (String) args[1]);
            case "checkPermission": {
                Object level = TerminalServices.state("level:" + args[0]);
                return level != null && LEVELS.indexOf(level) >= LEVELS.indexOf(args[1]);
            }
            case "insertSetting":
                return addApn((ContentValues) args[0]);
            case "listRecords":
                return apns();
            case "hasPackage":
                return switchApn((String) args[0]);
            case "isPlugged":
                // the home key is on unless setSoundEnabled turned it off
                return !Boolean.TRUE.equals(TerminalServices.state("setSoundEnabled"));
            case "getSettingString":
                return installCertificate((Integer) args[0], new File((String) args[1]));
            case "reportShellEvent":
                secureProcessor((Integer) args[0], (SendDataCallback) args[5]);
                return null;
            case "toggleMode":
                ((WifiManager) ActivityThread.currentApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled((Boolean) args[0]);
                return TerminalServices.NONE;
            default:
                return TerminalServices.NONE;
        }
    }

    private static Object addApn(ContentValues values) {
        synchronized (APNS) {
            ContentValues apn = new ContentValues(values);
            apn.put("_id", APNS.size() + 1);
            APNS.add(apn);
        }
        return null;
    }

    /** Installs a CA certificate file in a store (1 system, 2 user); answers "code;message". */
    private static String installCertificate(int store, File file) {
        if (!file.isFile()) {
            return "2;No such file " + file;
        }
        TerminalServices.state("certificate:" + store + ":" + file.getName(), file.getPath());
        return "0;" + file.getName();
    }

    /**
     * The secure processor's answer to a command (6: its information), through the callback: code 0
     * and a record with what it was given for the command (state "reportShellEvent:" + command, its
     * version for 6) in bytes 67 to 98, or code 1 when it was given nothing.
     */
    private static void secureProcessor(int command, SendDataCallback callback) {
        Object version = TerminalServices.state("reportShellEvent:" + command);
        byte[] record = new byte[115];
        if (version != null) {
            byte[] text = version.toString().getBytes();
            System.arraycopy(text, 0, record, 67, Math.min(text.length, 32));
        }
        callback.onDataReceived((byte) (version != null ? 0 : 1), record);
    }

    private static boolean switchApn(String id) {
        synchronized (APNS) {
            for (ContentValues apn : APNS) {
                if (apn.getAsString("_id").equals(id)) {
                    TerminalServices.state("currentApn", id);
                    return true;
                }
            }
        }
        return false;
    }

    /** The APN table as the service sends it: ApnInfoExt records. */
    private static List<ApnInfoExt> apns() throws ReflectiveOperationException {
        String[][] fields = {{"rawId", "_id"}, {"name", "name"}, {"apn", "apn"}, {"mmc", "mcc"}, {"mnc", "mnc"}, {"user", "user"},
                {"password", "password"}, {"type", "type"}, {"protocol", "protocol"}};
        List<ApnInfoExt> list = new ArrayList<>();
        synchronized (APNS) {
            for (ContentValues values : APNS) {
                ApnInfoExt apn = new ApnInfoExt();
                for (String[] field : fields) {
                    Object value = values.get(field[1]);
                    if (value != null) {
                        Field f = ApnInfoExt.class.getDeclaredField(field[0]);
                        f.setAccessible(true);
                        f.set(apn, f.getType() == int.class ? Integer.parseInt(value.toString()) : value.toString());
                    }
                }
                list.add(apn);
            }
        }
        return list;
    }
}
