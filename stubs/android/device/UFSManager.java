// Stand-in for the terminal framework's protected-storage manager (android.device.UFSManager):
// setSplash copies a file into the terminal's protected store, kept here by destination path; the
// boot logo and boot animation files it is given, which must exist, are kept by path.
package android.device;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class UFSManager {
    private static final Map<String, byte[]> store = new HashMap<>();

    public int setSplash(String source, String destination) {
        try {
            store.put(destination, Files.readAllBytes(new File(source).toPath()));
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public static byte[] getStored(String destination) {
        return store.get(destination);
    }

    public static String bootLogo;
    public static String bootAnimation;

    public boolean setBootLogoRAW(String path) {
        return (bootLogo = existing(path)) != null;
    }

    public boolean setBootanimation(String path) {
        return (bootAnimation = existing(path)) != null;
    }

    private static String existing(String path) {
        return path != null && new File(path).isFile() ? path : null;
    }
}
