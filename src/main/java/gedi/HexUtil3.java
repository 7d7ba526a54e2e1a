/*
 * Static helpers with no state: hex formatting for logs, a strict date check, and two exact checks
 * of the device model string.
 */
package gedi;

import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Helpers of the GPOS730/740 family: hex for the logs (null-safe, unlike HexUtils), the RTC date
 * check, and the models whose system update needs enough battery.
 */
public class HexUtil3 {
    private HexUtil3() {
    }

    public static String toHexString(byte[] data) {
        return data == null ? "null" : HexUtils.toHex(data);
    }

    public static String toHexString(byte[] data, int length) {
        return data == null ? "null" : HexUtils.toHexLimited(data, length);
    }

    /** True for a real calendar date written dd/MM/yyyy (31/02/2025 is false). */
    public static boolean isValidDate(String date) {
        // A fresh formatter on each call, because SimpleDateFormat is not thread-safe and this
        // method may be called from any thread.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        // Non-lenient parsing rejects out-of-range fields instead of rolling them into the next
        // month.
        format.setLenient(false);
        try {
            format.parse(date);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Exact, case-sensitive comparison with Build.MODEL; any other spelling or suffix gives false,
     * and isReady works the same way.
     */
    public static boolean isEnabled() {
        return "GPOS730".equals(Build.MODEL);
    }

    public static boolean isReady() {
        return "GPOS740".equals(Build.MODEL);
    }
}
