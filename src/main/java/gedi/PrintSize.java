/*
 * Four print sizes in increasing order, declared with the values 2 to 5.
 */
package gedi;

public enum PrintSize {
    SMALL(2),
    NORMAL(3),
    LARGE(4),
    HUGE(5);

    PrintSize(int value) {}
}
