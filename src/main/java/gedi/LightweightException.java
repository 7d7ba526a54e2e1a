/*
 * Exception base whose fillInStackTrace returns null, so subclasses skip the cost of capturing a
 * stack trace.
 */
package gedi;

/**
 * Base for exceptions that do not record a stack trace.
 */
public abstract class LightweightException extends Exception {
  protected static final StackTraceElement[] EMPTY_TRACE = new StackTraceElement[0];
  /**
   * True only when the surefire.test.class.path system property is set; it is read once, at class
   * load.
   */
  protected static final boolean isTestRun = null != System.getProperty("surefire.test.class.path");

  LightweightException() {}

  // No stack trace is recorded for these exceptions
  @Override
  public final synchronized Throwable fillInStackTrace() {
    return null;
  }

}
