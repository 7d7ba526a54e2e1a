/*
 * Two device helpers: toHex renders each byte as two uppercase hex digits, and isGpos720Device
 * compares Build.MODEL with one exact, case-sensitive model string.
 */
package gedi;

import android.os.Build;

public class DeviceUtils {
    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte datum : data) {
            sb.append(String.format("%02X", datum));
        }
        return sb.toString();
    }

    public static boolean isGpos720Device() {
        return Build.MODEL.equals("GPOS720");
    }
}
