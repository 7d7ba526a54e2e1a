package android.app;

import android.content.Context;
import android.content.pm.IPackageManager;

import java.util.Map;

/**
 * Stand-in for the PackageManager of the GPOS780 terminal's firmware, which adds the hidden
 * getInstallKey(package): the signature level the terminal gave the package when it was
 * installed ("FACTORY", "SYSTEM", "ENHANCED", "CUSTOMER"), "" for a package it has none for.
 * Everything else is Android's own. wangpos.GandiTerminal puts it in place.
 */
public class TerminalPackageManager extends ApplicationPackageManager {
    private final Map<String, String> installKeys;

    private TerminalPackageManager(ContextImpl context, IPackageManager pm, Map<String, String> installKeys) {
        super(context, pm);
        this.installKeys = installKeys;
    }

    public static TerminalPackageManager of(Context base, Map<String, String> installKeys) {
        return new TerminalPackageManager((ContextImpl) base, ActivityThread.getPackageManager(), installKeys);
    }

    public String getInstallKey(String packageName) {
        String key = packageName == null ? null : installKeys.get(packageName);
        return key == null ? "" : key;
    }
}
