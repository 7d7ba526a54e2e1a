/*
 * Lists tethering choices with codes 1 to 5 in declaration order, which getCode returns.
 */
package br.com.alvonia.gandi;

public enum TetherType {
    TETHER(1),
    USB(2),
    WIFI(3),
    SETWIFI(4),
    BLUETOOTH(5);

    private int code;

    TetherType(int code) {
        this.code = code;
    }

    public int getCode(){return code;}
}
