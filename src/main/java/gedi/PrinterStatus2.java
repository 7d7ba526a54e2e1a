/*
 * Pairs printer status values and print-size options with fixed integer codes, read through
 * getCode.
 */
package gedi;

public enum PrinterStatus2 {
    SUCCESS(0),
    NOPAPER(0x8A), UNKNOWN(0x06), BUSY(0x07), HIGHTEMP(0x8B), OTHERERROR(0x01),
    SMALL(100), NORMAL(200), LARGE(300),HUGE(384);

    private int code = 0;
    private PrinterStatus2(int code){
        this.code = code;
    }
    public int getCode(){
        return code;
    }
}
