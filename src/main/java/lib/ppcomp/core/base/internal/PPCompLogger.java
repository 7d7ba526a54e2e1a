/*
 * Wraps an slf4j logger named at construction; log hands the message and its arguments to debug,
 * so nothing appears unless that logger has debug enabled.
 */
package lib.ppcomp.core.base.internal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The PPComp library's log: slf4j messages with {} placeholders at debug level.
 */
public class PPCompLogger {

    public final Logger backend;

    public PPCompLogger(String name) {
        backend = LoggerFactory.getLogger(name);
    }

    public void log(String message, Object... args) {
        backend.debug(message, args);
    }
}
