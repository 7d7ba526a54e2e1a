package terminal;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.ProviderInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import br.com.alvonia.service.ListMethodsAllowedProvider;

/**
 * The part that the stand-ins of the terminals' vendor services (stubs/com/topwise, stubs/com/ftpos)
 * share: a service of the terminal as a local binder (it answers in this process, so the SDK's
 * asInterface takes it as is; where each SDK has its own client interface of the service, it
 * implements them all) that keeps the terminal's state. A member's own answer comes from
 * the stand-in's handler; any other member keeps what it is given under its name (with the first
 * argument where there are more, e.g. "setSlotEnabled:3"; a setter that answers a boolean answers
 * that it was done), and a getter gives what the member it reads was given (its handler's reads),
 * else the state under its own name (with its first argument), else nothing (false, 0, "", []).
 */
public final class TerminalServices {
    private static final Map<String, Object> STATE = new ConcurrentHashMap<>();

    /** A member's own answer, or NONE for the state's. */
    public interface Handler {
        Object call(String name, Object[] args) throws Exception;
    }

    public static final Object NONE = new Object();

    private TerminalServices() {
    }

    public static Object state(String key) {
        return STATE.get(key);
    }

    public static void state(String key, Object value) {
        if (value == null) {
            STATE.remove(key);
        } else {
            STATE.put(key, value);
        }
    }

    public static void reset() {
        STATE.clear();
    }

    /**
     * The terminal's allow-list provider (which methods the SDKs let the app call), fresh with no
     * list, registered with Robolectric (reached by reflection, as stubs/ is compiled with the app).
     */
    public static void allowList(Application app) throws ReflectiveOperationException {
        ListMethodsAllowedProvider.reset();
        ListMethodsAllowedProvider.allowedMethods = null;
        provider(app, ListMethodsAllowedProvider.AUTHORITY, new ListMethodsAllowedProvider());
    }

    /** Registers one of the terminal's content providers under its authority. */
    public static void provider(Application app, String authority, ContentProvider provider) throws ReflectiveOperationException {
        ProviderInfo info = new ProviderInfo();
        info.authority = authority;
        info.exported = true;
        provider.attachInfo(app, info);
        Class.forName("org.robolectric.shadows.ShadowContentResolver")
                .getMethod("registerProviderInternal", String.class, ContentProvider.class).invoke(null, info.authority, provider);
    }

    /** A local binder of the given service interface; reads maps a getter to the setter it reads. */
    public static IBinder local(Class<? extends IInterface> type, String descriptor, Map<String, String> reads, Handler handler) {
        return local(new Class<?>[] {type}, descriptor, reads, handler);
    }

    public static IBinder local(Class<?>[] types, String descriptor, Map<String, String> reads, Handler handler) {
        Binder binder = new Binder();
        IInterface service = (IInterface) Proxy.newProxyInstance(TerminalServices.class.getClassLoader(), types,
                (proxy, method, args) -> method.getName().equals("asBinder") ? binder
                        : call(method, args == null ? new Object[0] : args, reads, handler));
        binder.attachInterface(service, descriptor);
        return binder;
    }

    private static Object call(Method method, Object[] args, Map<String, String> reads, Handler handler) throws Exception {
        String name = method.getName();
        Object answer = handler.call(name, args);
        if (answer != NONE) {
            return answer;
        }
        Class<?> type = method.getReturnType();
        if (type == void.class || name.startsWith("set")) {
            STATE.put(args.length > 1 ? name + ":" + args[0] : name, args.length == 0 ? true : args[args.length - 1]);
            return type == boolean.class ? Boolean.TRUE : null;
        }
        Object value = STATE.get(reads.getOrDefault(name, args.length > 0 ? name + ":" + args[0] : name));
        if (value != null) {
            return value;
        }
        return type == boolean.class ? Boolean.FALSE : type == int.class ? 0 : type == float.class ? 0f
                : type == String.class ? "" : type == List.class ? Collections.emptyList() : null;
    }
}
