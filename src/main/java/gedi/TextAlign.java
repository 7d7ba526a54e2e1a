/*
 * Three alignments; PrinterServiceImpl translates LEFT, CENTER and RIGHT into codes 1, 2 and 4.
 */
package gedi;

public enum TextAlign {
    LEFT(0),
    CENTER(1),
    RIGHT(2);

    TextAlign(int value) {}
}
