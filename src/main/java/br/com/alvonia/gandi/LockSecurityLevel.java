/*
 * Lock security levels with int codes. Declaration order is not code order: MORE_SECURITY_SETTINGS
 * is 3 and SENSITIVE is 2.
 */
package br.com.alvonia.gandi;

public enum LockSecurityLevel {

    SCREEN_LOCK(0),
    MORE_SECURITY_SETTINGS(3),
    SENSITIVE(2);

    private int value;

    LockSecurityLevel(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
