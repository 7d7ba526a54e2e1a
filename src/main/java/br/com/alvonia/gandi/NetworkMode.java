/*
 * Lists radio network-mode choices with codes 0 to 4 in declaration order, which getCode returns.
 */
package br.com.alvonia.gandi;

public enum NetworkMode {

    NETWORK_MODE_2G_ONLY(0),

    NETWORK_MODE_3G_ONLY(1),

    NETWORK_MODE_4G_ONLY(2),

    NETWORK_MODE_2G_3G(3),

    NETWORK_MODE_2G_3G_4G(4);

    private int code;

    NetworkMode(int code) {
        this.code = code;
    }

    public int getCode(){return code;}
}
