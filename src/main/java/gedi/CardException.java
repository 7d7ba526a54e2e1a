/*
 * Checked exception that carries the reader's error code in its message text.
 */
package gedi;

/**
 * A contactless APDU exchange failed; the code is the reader's.
 */
public class CardException extends Exception {
    public CardException(int code) {
        super("card error " + code);
    }
}
