/*
 * Holds a ten-entry integer lookup table indexed 0 to 9.
 */
package gedi;

public final class ValueTable extends BarcodeBase {
   static final int[] CODE_TABLE = new int[]{0, 11, 13, 14, 19, 25, 28, 21, 22, 26};
}
