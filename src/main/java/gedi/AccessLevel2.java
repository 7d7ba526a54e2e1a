/*
 * Names five access levels, each tagged with a number from 0 to 4.
 */
package gedi;

public enum AccessLevel2 {
    UNKNOWN(0),
    CUSTOMER(1),
    ENHANCED(2),
    FACTORY(3),
    SYSTEM(4);

    AccessLevel2(int level) {
    }
}
