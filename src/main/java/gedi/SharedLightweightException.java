/*
 * Provides one shared exception with an empty stack trace, so throwing it allocates nothing. In
 * test runs, getInstance instead returns a fresh instance each time.
 */
package gedi;

public final class SharedLightweightException extends LightweightException {

    private static final SharedLightweightException instance = new SharedLightweightException();

    private SharedLightweightException() {
    }

    public static SharedLightweightException getInstance() {
        return isTestRun ? new SharedLightweightException() : instance;
    }

    static {
        instance.setStackTrace(LightweightException.EMPTY_TRACE);
    }
}
