/*
 * Lists three location provider modes, each with a fixed integer code from 0 to 2.
 */
package gedi;

public enum LocationProvider {
    NETWORK(0),
    GPS(1),
    OFF(2);

    private int code;

    private LocationProvider(int code){
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
