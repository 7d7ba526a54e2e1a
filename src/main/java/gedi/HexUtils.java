package gedi;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;

public class HexUtils {
    private static byte hexDigitValue(char c) {
        // Looks up the uppercase digit table, so any other character gives -1.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * Null gives an empty string, so a missing buffer can be logged.
     */
    public static String toHex(byte[] bArr) {
        StringBuilder sb = new StringBuilder();
        if (bArr == null) {
            return "";
        }
        for (byte b : bArr) {
            // %02X on a Byte prints its unsigned two-digit form; -1 becomes "FF".
            sb.append(String.format("%02X", Byte.valueOf(b)));
        }
        return sb.toString();
    }

    /**
     * Emits at most i bytes, so "i" ≤ 0 returns an empty string.
     */
    public static String toHexLimited(byte[] bArr, int i) {
        StringBuilder sb = new StringBuilder();
        int i2 = 0;
        for (byte b : bArr) {
            int i3 = i2 + 1;
            if (i2 < i) {
                sb.append(String.format("%02X", Byte.valueOf(b)));
                i2 = i3;
            } else {
                return sb.toString();
            }
        }
        return sb.toString();
    }

    public static byte[] fromHex(String str) {
        // Null or empty input returns null. Odd length drops the last character: "ABC" gives
        // {0xAB}.
        if (str == null || str.equals("")) {
            return null;
        }
        int length = str.length() / 2;
        char[] charArray = str.toUpperCase().toCharArray();
        byte[] bArr = new byte[length];
        for (int i = 0; i < length; i++) {
            int i2 = i * 2;
            // Input is uppercased first: "1f" gives (1 << 4) | 15 = 0x1F. Input must hold only hex
            // digits.
            bArr[i] = (byte) ((hexDigitValue(charArray[i2]) << 4) | hexDigitValue(charArray[i2 + 1]));
        }
        return bArr;
    }

    protected static boolean isValidDate(String str) {
        try {
            // STRICT with uuuu accepts only real dates with two-digit day and month. "31/02/2024"
            // and "1/02/2024" both return false.
            LocalDate.parse(str, DateTimeFormatter.ofPattern("dd/MM/uuuu").withResolverStyle(ResolverStyle.STRICT));
            return true;
        } catch (DateTimeParseException unused) {
            return false;
        }
    }

    /**
     * True where the platform manager lacks the Ex installer calls, which report a status code;
     * the legacy ones only say whether the install or removal worked.
     */
    static boolean usesLegacyInstaller() {
        try {
            Class.forName("android.os.WangPosManager").getMethod("silentInstallKeepUserdataEx", String.class);
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * These terminals run on a battery, so a system update is checked against its charge.
     */
    static boolean requiresBatteryCheck() {
        return true;
    }
}
