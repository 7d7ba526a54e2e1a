/*
 * Lists four print sizes whose constructor takes an int but discards it.
 */
package gedi;

public enum PrintSize2 {
    SMALL(2), NORMAL(3), LARGE(4), HUGE(5);

    PrintSize2(int size) {}
}
