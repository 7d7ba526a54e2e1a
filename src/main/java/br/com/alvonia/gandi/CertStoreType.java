/*
 * Certificate store kinds, with the system CA as 1 and the user CA as 2.
 */
package br.com.alvonia.gandi;

public enum CertStoreType {
    TYPE_SYSTEM_CA(1),
    TYPE_USER_CA(2);

    private int value;

    private CertStoreType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
