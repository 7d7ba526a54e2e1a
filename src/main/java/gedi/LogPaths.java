/*
 * Holds a shared, mutable directory path used for log files.
 */
package gedi;

public class LogPaths {
    public static String logDir = "/sdcard/BCMLog/";
}
