/*
 * Sends log messages to an SLF4J logger when that library can be loaded, and otherwise to
 * android.util.Log under the same tag. The static useSlf4j flag is shared by all instances and by
 * the static log methods. Once a NoClassDefFoundError clears it, later constructions and static
 * calls go straight to android.util.Log. Instances that already hold an SLF4J logger keep using
 * it. Each instance method picks its output by whether slf4jLogger is non-null. For the varargs
 * forms, SLF4J fills in the "{}" placeholders itself, while the fallback path uses format.
 */
package br.com.alvonia.elmerex;

import java.nio.charset.Charset;

public class Logger {
    /**
     * Public and static, so setting it to false before a Logger is built makes that instance log
     * through android.util.Log.
     */
    public static boolean useSlf4j = true;
    /**
     * Stays null when SLF4J is disabled or missing; every level method tests it to choose the
     * output.
     */
    public org.slf4j.Logger slf4jLogger;
    public String mTag;

    public Logger(String tag) {
        mTag = tag;
        slf4jLogger = null;

        // Returning here leaves slf4jLogger null, so this instance always falls back to
        // android.util.Log.
        if (!useSlf4j)
            return;

        try {
            slf4jLogger = org.slf4j.LoggerFactory.getLogger(mTag);
        } catch (NoClassDefFoundError e) {
            // slf4j logger not available, using android util's log function
            useSlf4j = false;
        }
    }

    /**
     * Builds a fresh Logger on every call, so each call repeats the SLF4J lookup for the tag.
     */
    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    /**
     * Looks up the SLF4J logger for the tag on each call. Only WARN, ERROR and INFO get their own
     * level; any other priority value, such as VERBOSE or ASSERT, is logged as debug.
     */
    public static void log(int priority, String tag, String content) {
        org.slf4j.Logger slf4j = null;

        if (useSlf4j) {
            try {
                slf4j = org.slf4j.LoggerFactory.getLogger(tag);
            } catch (NoClassDefFoundError e) {
                useSlf4j = false; // slf4j logger not available, using android util's
                                  // log function instead
            }
        }

        if (slf4j != null) {
            switch (priority) {
                case android.util.Log.WARN:
                    slf4j.warn(content);
                    break;
                case android.util.Log.ERROR:
                    slf4j.error(content);
                    break;
                case android.util.Log.INFO:
                    slf4j.info(content);
                    break;
                case android.util.Log.DEBUG:
                default:
                    slf4j.debug(content);
                    break;
            }
        } else {
            switch (priority) {
                case android.util.Log.WARN:
                    android.util.Log.w(tag, content);
                    break;
                case android.util.Log.ERROR:
                    android.util.Log.e(tag, content);
                    break;
                case android.util.Log.INFO:
                    android.util.Log.i(tag, content);
                    break;
                case android.util.Log.DEBUG:
                default:
                    android.util.Log.d(tag, content);
                    break;
            }
        }
    }

    /**
     * Each pass searches from the start and replaces the first remaining "{}" with the next
     * argument's toString(). Spare arguments are ignored and spare placeholders stay, so format("a
     * {} b {}", 1) gives "a 1 b {}". A null argument throws NullPointerException, and a "{}"
     * inside an inserted value is taken by the next argument.
     */
    public final String format(String text, Object... args) {
        StringBuffer buf = new StringBuffer(text);
        for (Object arg : args) {
            int i = buf.indexOf("{}");
            if (i >= 0) {
                buf.replace(i, i + 2, arg.toString());
            }
        }
        return buf.toString();
    }

    public void debug(String content) {
        if (slf4jLogger != null)
            slf4jLogger.debug(content);
        else
            android.util.Log.d(mTag, content);
    }

    public void error(String content) {
        if (slf4jLogger != null)
            slf4jLogger.error(content);
        else
            android.util.Log.e(mTag, content);
    }

    public void info(String content) {
        if (slf4jLogger != null)
            slf4jLogger.info(content);
        else
            android.util.Log.i(mTag, content);
    }

    public void warn(String content) {
        if (slf4jLogger != null)
            slf4jLogger.warn(content);
        else
            android.util.Log.w(mTag, content);
    }

    /**
     * SLF4J receives the raw template and arguments and does its own substitution; only the
     * android.util.Log branch runs format.
     */
    public void debug(String message, Object... args) {
        if (slf4jLogger != null)
            slf4jLogger.debug(message, args);
        else
            android.util.Log.d(mTag, format(message, args));
    }

    public void error(String message, Object... args) {
        if (slf4jLogger != null)
            slf4jLogger.error(message, args);
        else
            android.util.Log.e(mTag, format(message, args));
    }

    public void info(String message, Object... args) {
        if (slf4jLogger != null)
            slf4jLogger.info(message, args);
        else
            android.util.Log.i(mTag, format(message, args));
    }

    public void warn(String message, Object... args) {
        if (slf4jLogger != null)
            slf4jLogger.warn(message, args);
        else
            android.util.Log.w(mTag, format(message, args));
    }

    /**
     * Without SLF4J, the message goes to the Android error log, but the stack trace goes to
     * standard error through printStackTrace, not to the Android log.
     */
    public void error(String message, Throwable exception) {
        if (slf4jLogger != null)
            slf4jLogger.error(message, exception);
        else {
            android.util.Log.e(mTag, message);
            exception.printStackTrace();
        }
    }

    /** Decodes UTF-8 tag and content bytes and logs them. */
    public static void log(final int priority, final byte[] tagUtf8Data, final byte[] contentUtf8Data) {
        // Invalid UTF-8 sequences do not throw; this String constructor replaces them with the
        // replacement character before the text reaches the string-based log.
        log(priority, new String(tagUtf8Data, Charset.forName("UTF-8")),
                new String(contentUtf8Data, Charset.forName("UTF-8")));
    }
}
