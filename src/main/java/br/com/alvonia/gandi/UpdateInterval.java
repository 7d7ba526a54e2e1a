/*
 * Update schedules coded 0 through 4 and read through getValue, from daily to yearly, with
 * INTERVAL_BEST as 4.
 */
package br.com.alvonia.gandi;

public enum UpdateInterval {
    INTERVAL_DAILY(0),
    INTERVAL_WEEKLY(1),
    INTERVAL_MONTHLY(2),
    INTERVAL_YEARLY(3),
    INTERVAL_BEST(4);

    private int value;
    private UpdateInterval(int value) {
        this.value = value;
    }
    public int getValue() { return value; }
}
