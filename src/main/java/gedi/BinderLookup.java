/*
 * Calls android.os.ServiceManager.getService by reflection, since the class is hidden from apps.
 * Any failure, from a missing class to an exception thrown inside the call, yields null.
 */
package gedi;

import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * Looks a system service up in the hidden android.os.ServiceManager; null when it is not there.
 */
final class BinderLookup {
    private BinderLookup() {
    }

    static IBinder lookup(String name) {
        try {
            Method getService = Class.forName("android.os.ServiceManager").getMethod("getService", String.class);
            return (IBinder) getService.invoke(null, name);
        } catch (Exception e) {
            return null;
        }
    }
}
