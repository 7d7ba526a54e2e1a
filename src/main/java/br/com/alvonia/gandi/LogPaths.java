package br.com.alvonia.gandi;

/**
 * The directory value ends with a separator, so file names can be appended directly.
 */
public class LogPaths {
    // Target log directory
    public static String directory = "/sdcard/BCMLog/";
}
