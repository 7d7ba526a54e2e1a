/*
 * Outcome codes: SUCCESS is 0 and Fail is -1, both read with getCode.
 */
package br.com.alvonia.gandi;

public enum OperationResult {
    SUCCESS(0),
    Fail(-1);

    private int code;

    private OperationResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
