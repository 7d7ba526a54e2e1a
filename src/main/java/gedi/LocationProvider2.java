/*
 * Lists three providers whose constructor takes an int but keeps nothing from it.
 */
package gedi;

public enum LocationProvider2 {
    NETWORK(0), GPS(1), OFF(2);

    LocationProvider2(int value) {}
}
