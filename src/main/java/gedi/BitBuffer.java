/*
 * Holds a bit sequence with one byte per bit, each set to 0 or 1, appended from the front. It can
 * also widen every stored entry by repetition.
 */
package gedi;

final class BitBuffer {

  private final byte[] bits;
  /**
   * Count of entries written so far. It is the next index appendBit writes to.
   */
  private int size;

  BitBuffer(int capacity) {
    bits = new byte[capacity];
    size = 0;
  }

  private void setBit(int bitIndex, boolean v) {
    bits[bitIndex] = (byte)(v ? 1 : 0);
  }

  /**
   * Appends numBits copies of one value. No capacity check is made, so passing the array length
   * throws ArrayIndexOutOfBoundsException.
   */
  void appendBit(boolean bit, int numBits) {
    for (int i = 0; i < numBits; i++) {
      setBit(size++, bit);
    }
  }

  /**
   * Repeats each entry widthMultiple times over the whole capacity, not just size. For example
   * {1,0} with 3 gives {1,1,1,0,0,0}.
   */
  byte[] expand(int widthMultiple) {
    int len = widthMultiple * bits.length;
    byte[] expandedBits = new byte[len];
    for (int i = 0; i < len; i++) {
      expandedBits[i] = bits[i / widthMultiple];
    }
    return expandedBits;
  }
}
