package android.device;

import java.io.File;

/**
 * Stand-in for the GPOS730/740 terminal's boot image manager, android.device.UFSManager: it keeps
 * the boot logo, splash and boot animation files it is given, which must exist.
 */
public class UFSManager {
    public static String bootLogo;
    public static String splash;
    public static String bootAnimation;

    public UFSManager() {
    }

    public boolean setBootLogoRAW(String path) {
        return (bootLogo = existing(path)) != null;
    }

    public boolean setSplash(String path, String partition) {
        return (splash = existing(path)) != null;
    }

    public boolean setBootanimation(String path) {
        return (bootAnimation = existing(path)) != null;
    }

    private static String existing(String path) {
        return path != null && new File(path).isFile() ? path : null;
    }
}
