/*
 * Three restriction levels; the constructor discards each int, so only the name and the ordinal (0
 * to 2) identify a constant.
 */
package br.com.alvonia.gandi;

public enum BackgroundRestrictionLevel {
    BACKGROUND_RESTRICTION(0),
    BATTERY_OPTIMIZATION(1),
    RESTRICTED(4)
    ;

    BackgroundRestrictionLevel(int i) {};
}
