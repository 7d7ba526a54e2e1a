/*
 * Fixed answer with no state; changing it affects every close request.
 */
package gedi;

/**
 * Whether the contact card reader may be powered down when IccCardReader is asked to close it:
 * this terminal's reader may.
 */
class IccStatus {
    static boolean isClosable() {
        return true;
    }
}
