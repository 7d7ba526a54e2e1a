/*
 * Writes debug and error lines under one shared tag in the form class.method: message, and can
 * describe a caller frame as class.method:line. Output is gated by a flag read once from a system
 * property when the class loads; it defaults to on.
 */
package br.com.alvonia.gandi;

import android.os.SystemProperties;
import android.util.Log;

public class SysApiLogger {

    public static SysApiLogger instance;
    public static boolean enabled = SystemProperties.getBoolean("debug.enable_sysapi_log", true);
    public static String tag = "PosSysApi";

    public static String getCallerInfo() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        return formatStackFrame(stack, 0);
    }

    public static String formatStackFrame(StackTraceElement[] stack, int index) {
        // Four frames are skipped above the requested index. When getCallerInfo passes 0, a stack
        // of four elements or fewer returns the placeholder instead of an index error.
        int frameIndex = index + 4;
        if (frameIndex >= stack.length) {
            return "<bottom of call stack>";
        }
        StackTraceElement element = stack[frameIndex];
        return element.getClassName() + "." + element.getMethodName() + ":" + element.getLineNumber();
    }

    public static void logDebug(String className, String methodName, String message) {
        if (enabled) {
            Log.d(tag, className + "." + methodName + ": " + message);
        }
    }

    public static void logError(String className, String methodName, String message) {
        if (enabled) {
            Log.e(tag, className + "." + methodName + ": " + message);
        }
    }

    public static SysApiLogger getInstance() {
        if (instance == null) {
            synchronized (SysApiLogger.class) {
                if (instance == null) {
                    instance = new SysApiLogger();
                }
            }
        }
        return instance;
    }
}
