/*
 * Maps the one data-key use to the int code that getValue hands to the service.
 */
package gedi;

/** What a GPOS730/740 DUKPT data key is used for. */
public enum DukptUseData {
    DUKPT_DES_USE_DATA_REQ(0);

    private final int value;

    DukptUseData(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
