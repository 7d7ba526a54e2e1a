package wangpos;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.app.TerminalPackageManager;
import android.os.WangPosManager;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import br.com.alvonia.autostart.newconfig.device.system.CustomContentProvider;
import com.weipass.server.Iscservice;
import terminal.TerminalServices;
import wangpos.sdk4.base.service.BinderPoolService;
import wangpos.sdk4.base.service.Cards;

/**
 * Puts the GPOS780 terminal's side of the Gandi and GEDI SDKs in place under Robolectric, the host
 * here: a fresh terminal state (WangPosManager, no GEDI allow-list, an empty printer with paper,
 * no cards), the wangpos.sdk4 base and EMV binder pools bound to their intents, the "scservice"
 * system service, the allow-list and configuration providers, and the PackageManager of the
 * terminal's firmware, which answers getInstallKey(package) with the signature level set by
 * {@link #installKey}. The start and the tests call {@link #install} once the Application exists.
 * Robolectric is reached by reflection, as stubs/ is compiled with the app.
 */
public final class GandiTerminal {
    private static final Map<String, String> INSTALL_KEYS = new ConcurrentHashMap<>();

    private GandiTerminal() {
    }

    public static void install(Application app) throws ReflectiveOperationException {
        WangPosManager.reset();
        INSTALL_KEYS.clear();
        BinderPoolService.BASE.printed.clear();
        BinderPoolService.BASE.paper = true;
        Cards.contact = null;
        Cards.contactless = null;

        Object shadowApp = Class.forName("org.robolectric.Shadows").getMethod("shadowOf", Application.class).invoke(null, app);
        // The SDK clients wait on a latch for onServiceConnected, so the connection is delivered
        // at once, on the binding thread.
        shadowApp.getClass().getMethod("setBindServiceCallsOnServiceConnectedDirectly", boolean.class).invoke(shadowApp, true);
        bind(shadowApp, "wangpos.sdk4.base", BinderPoolService.POOL);
        bind(shadowApp, "wangpos.sdk4.emv", new wangpos.sdk4.emv.BinderPoolService());

        Class.forName("org.robolectric.shadows.ShadowServiceManager")
                .getMethod("addBinderService", String.class, Class.class, IInterface.class)
                .invoke(null, "scservice", Iscservice.class, new Iscservice());

        TerminalServices.allowList(app);
        TerminalServices.provider(app, CustomContentProvider.AUTHORITY, new CustomContentProvider());

        Field pm = app.getBaseContext().getClass().getDeclaredField("mPackageManager");
        pm.setAccessible(true);
        pm.set(app.getBaseContext(), TerminalPackageManager.of(app.getBaseContext(), INSTALL_KEYS));
    }

    /** Sets the signature level (e.g. "ENHANCED", "CUSTOMER") the terminal gives a package. */
    public static void installKey(String packageName, String key) {
        INSTALL_KEYS.put(packageName, key);
    }

    private static void bind(Object shadowApp, String pkg, IBinder pool) throws ReflectiveOperationException {
        Intent intent = new Intent(pkg + ".service.BinderPoolService").setPackage(pkg);
        shadowApp.getClass().getMethod("setComponentNameAndServiceForBindServiceForIntent", Intent.class, ComponentName.class, IBinder.class)
                .invoke(shadowApp, intent, new ComponentName(pkg, pkg + ".service.BinderPoolService"), pool);
    }
}
