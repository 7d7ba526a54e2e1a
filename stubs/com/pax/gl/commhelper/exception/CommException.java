/*
 * Stand-in for the PAX communication helper's CommException (com.pax.gl.commhelper, outside code
 * that can't be had): a failed USB connect, send, receive or disconnect.
 */
package com.pax.gl.commhelper.exception;

public class CommException extends Exception {
    public CommException(String message) {
        super(message);
    }
}
