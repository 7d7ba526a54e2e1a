/*
 * Lists left, center and right alignment; each constant passes a number that the constructor does
 * not store.
 */
package gedi;

/**
 * List of possible align types.
 */
public enum Alignment {
    LEFT(0),
    CENTER(1),
    RIGHT(2);

    Alignment(int value) {
    }
}
