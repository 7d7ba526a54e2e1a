package com.ft;

import android.app.ActivityThread;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.UserHandle;
import android.provider.Settings;
import android.provider.Telephony;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import br.com.alvonia.gandi.ApplicationManager;
import br.com.alvonia.gandi.DeviceLogManager;
import br.com.alvonia.gandi.DeviceManager2;
import br.com.alvonia.gandi.IDevice;
import br.com.alvonia.gandi.IServiceManager;
import br.com.alvonia.gandi.ModemToolManager;
import br.com.alvonia.gandi.ServiceManager;
import br.com.alvonia.gandi.SystemManager2;
import terminal.TerminalServices;

/**
 * Stand-in for the GPOS720 terminal's vendor services, bound by intent: the POS API service
 * (package com.ftpos.apiservice, action com.pos.aidl.remote.service: IServiceManager, whose R()
 * gives the device service IDevice) and the system API server (package com.ft.possystemapi.server,
 * action com.ft.possystemapi.server.PosSysapiService: ServiceManager, which gives the application,
 * device, modem, system settings and log managers). They are local binders keeping the terminal's
 * state (terminal.TerminalServices). Their own answers: the APN table (DeviceManager2
 * insertRecord, queryRecords) and its current APN (registerPackage, state "currentApn"), Wi-Fi
 * switched on Android's WifiManager (SystemManager2.setWifiEnabled), a package's restriction
 * (isPackageRestricted, state "restricted:" + package); mobile data (SystemManager2.isReady) reads
 * setKeyTone; the navigation bar flags it is sent (broadcast action_navigation_button_enable) are
 * kept in the setting disable_nav_bar_flag. The terminal's identity (IDevice's s, z, M, y;
 * DeviceManager2's getProperty:slot for the IMEI, getLabel:slot for the SIM serial, getVersion for
 * the Wi-Fi MAC) is state given by the start or a test. Call install after GandiTerminal.install
 * (which reaches the application's own base context). Robolectric is reached by reflection, as
 * stubs/ is compiled with the app.
 */
public final class FtServices {
    private static final List<ContentValues> APNS = new ArrayList<>();
    private static final Map<String, String> READS = Map.of("isReady", "setKeyTone");

    private FtServices() {
    }

    /** A terminal just out of the box, both services bound to their intents. */
    public static void install(Application app) throws ReflectiveOperationException {
        TerminalServices.reset();
        synchronized (APNS) {
            APNS.clear();
        }
        IBinder device = local(IDevice.class, "com.ftpos.apiservice.aidl.device.IDevice");
        IBinder pos = TerminalServices.local(IServiceManager.class, "com.ftpos.apiservice.aidl.IServiceManager", READS,
                (name, args) -> name.equals("R") ? device : TerminalServices.NONE);
        Map<String, IBinder> managers = Map.of(
                "getPrinterService", local(ApplicationManager.class, ApplicationManager.ApplicationManagerStub.DESCRIPTOR),
                "getPeripheralService", local(DeviceLogManager.class, "com.ft.possystemapi.server.log.IDeviceLogManager"),
                "getSecurityService", local(DeviceManager2.class, "com.ft.possystemapi.server.device.IDeviceManager"),
                "getWifiService", local(ModemToolManager.class, "com.ft.possystemapi.server.modem.IModemToolManager"),
                "getAppService", local(SystemManager2.class, SystemManager2.DESCRIPTOR));
        IBinder sys = TerminalServices.local(ServiceManager.class, "com.ft.possystemapi.server.IServiceManager", READS,
                (name, args) -> managers.containsKey(name) ? managers.get(name) : TerminalServices.NONE);

        Object shadowApp = Class.forName("org.robolectric.Shadows").getMethod("shadowOf", Application.class).invoke(null, app);
        shadowApp.getClass().getMethod("setBindServiceCallsOnServiceConnectedDirectly", boolean.class).invoke(shadowApp, true);
        bind(shadowApp, new Intent("com.pos.aidl.remote.service").setPackage("com.ftpos.apiservice"), pos);
        bind(shadowApp, new Intent("com.ft.possystemapi.server.PosSysapiService").setPackage("com.ft.possystemapi.server"), sys);

        // The system API server keeps the navigation bar flags it is sent where the app reads them.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Settings.System.putInt(context.getContentResolver(), "disable_nav_bar_flag", intent.getIntExtra("enable_navigation_button", 0));
            }
        }, new IntentFilter("action_navigation_button_enable"), Context.RECEIVER_EXPORTED);

        Field base = ContextWrapper.class.getDeclaredField("mBase");
        base.setAccessible(true);
        if (!(app.getBaseContext() instanceof HostContext)) {
            base.set(app, new HostContext(app.getBaseContext()));
        }
    }

    /**
     * The terminal's framework binds a service for a user with a Handler for the callbacks (the
     * hidden Context.bindServiceAsUser that the system API client calls); the host here has no
     * route for it, so it takes the ordinary bind route, where the services above are bound.
     */
    static class HostContext extends ContextWrapper {
        HostContext(Context base) {
            super(base);
        }

        @Override
        public boolean bindServiceAsUser(Intent service, ServiceConnection conn, int flags, Handler handler, UserHandle user) {
            return bindService(service, conn, flags);
        }
    }

    private static void bind(Object shadowApp, Intent intent, IBinder service) throws ReflectiveOperationException {
        shadowApp.getClass().getMethod("setComponentNameAndServiceForBindServiceForIntent", Intent.class, ComponentName.class, IBinder.class)
                .invoke(shadowApp, intent, new ComponentName(intent.getPackage(), intent.getAction()), service);
    }

    private static IBinder local(Class<? extends android.os.IInterface> type, String descriptor) {
        return TerminalServices.local(type, descriptor, READS, FtServices::call);
    }

    private static Object call(String name, Object[] args) {
        switch (name) {
            case "insertRecord":
                synchronized (APNS) {
                    ContentValues apn = new ContentValues((ContentValues) args[0]);
                    apn.put(Telephony.Carriers._ID, APNS.size() + 1);
                    APNS.add(apn);
                    return Uri.withAppendedPath(Telephony.Carriers.CONTENT_URI, String.valueOf(APNS.size()));
                }
            case "queryRecords":
                synchronized (APNS) {
                    List<ContentValues> list = new ArrayList<>();
                    for (ContentValues apn : APNS) {
                        list.add(new ContentValues(apn));
                    }
                    return list;
                }
            case "registerPackage":
                TerminalServices.state("currentApn", args[0]);
                return null;
            case "isPackageRestricted":
                TerminalServices.state("restricted:" + args[0], args[1]);
                return true;
            case "setWifiEnabled":
                ((WifiManager) ActivityThread.currentApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled((Boolean) args[0]);
                return null;
            default:
                return TerminalServices.NONE;
        }
    }
}
