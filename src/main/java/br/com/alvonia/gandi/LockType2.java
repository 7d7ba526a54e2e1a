/*
 * Screen-lock kinds, NONE to PASSWORD, taken by SettingsManager.setLockType.
 */
package br.com.alvonia.gandi;

public enum LockType2 {
    NONE(0),
    SWIPE(1),
    PATTERN(2),
    PIN(3),
    PASSWORD(4);

    LockType2(int value) {
    }
}
