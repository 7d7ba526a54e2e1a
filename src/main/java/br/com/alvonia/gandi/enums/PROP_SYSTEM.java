/*
 * Two system property choices coded 0 and 1, exposed through getValue.
 */
package br.com.alvonia.gandi.enums;

public enum PROP_SYSTEM {

    CUSTOM_SITE(0),
    CUSTOM_REGISTRY(1);

    private int value;

    private PROP_SYSTEM(int _value){
        this.value = _value;
    }

    public int getValue() {
        return value;
    }
}
