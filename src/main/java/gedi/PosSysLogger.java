/*
 * Static logging helpers that write to the PosSysApi tag when enabled, and format a stack frame as
 * class.method:line.
 */
package gedi;

import android.os.SystemProperties;
import android.util.Log;

public class PosSysLogger
{
  public static PosSysLogger instance = null;
  public static String TAG = "PosSysApi";
  /**
   * Read once at class load from a system property, defaulting to true; later changes to the
   * property are not seen.
   */
  public static boolean debugEnabled = SystemProperties.getBoolean("debug.enable_sysapi_log", true);
  
  public PosSysLogger() {}
  
  public static String getCallerLocation()
  {
    StackTraceElement[] elements = Thread.currentThread().getStackTrace();
    
    return formatCallerLocation(elements, 0);
  }
  
  public static String formatCallerLocation(StackTraceElement[] elements, int depthOffset)
  {
    // The fixed offset of 4 skips frames at the top of the array. When the stack is too short,
    // e.g. offset 0 with 3 elements, the marker text is returned.
    int targetDepthOffset = depthOffset + 4;
    if (targetDepthOffset >= elements.length) {
      return "<bottom of call stack>";
    }
    StackTraceElement element = elements[targetDepthOffset];
    String className = element.getClassName();
    String methodName = element.getMethodName();
    int line = element.getLineNumber();
    return className + "." + methodName + ":" + line;
  }
  
  public static void logDebug(String cls, String mtd, String msg)
  {
    if (debugEnabled) {
      Log.d(TAG, cls + "." + mtd + ": " + msg);
    }
  }
  
  public static void logError(String cls, String mtd, String msg)
  {
    if (debugEnabled) {
      Log.e(TAG, cls + "." + mtd + ": " + msg);
    }
  }
  
  public static PosSysLogger getInstance()
  {
    // Lazily creates one shared instance.
    if (instance == null) {
      synchronized (PosSysLogger.class)
      {
        if (instance == null) {
          instance = new PosSysLogger();
        }
      }
    }
    return instance;
  }
}
