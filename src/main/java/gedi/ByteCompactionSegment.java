/*
 * Emits a run of bytes from a shared array as bits: a 5-bit shift value, a length field, then each
 * byte in 8 bits, and prints the run as an index range.
 */
package gedi;

final class ByteCompactionSegment extends Sequence2 {

  private final short start;
  private final short count;

  ByteCompactionSegment(Sequence2 parent, int start, int count) {
    super(parent);
    this.start = (short) start;
    this.count = (short) count;
  }

  @Override
  public void write(BitArray bitArray, byte[] bytes) {
	    for (int i = 0; i < count; i++) {
	    	// With 62 or fewer bytes the header is written again at index 31: a count of 40 writes
	    	// 31 and 31, bytes 0-30, then 31 and 9, then bytes 31-39. Above 62 a single header of
	    	// 31 plus count - 31 in 16 bits comes before all bytes, so a count of 70 writes 31
	    	// then 39.
	    	if (i == 0 || (i == 31 && count <= 62)) {
	    		bitArray.appendBits(31,5); // shift code followed by the byte count
	    		if (count > 62) {
	    			bitArray.appendBits(count - 31, 16);
	    		} else {
	    			if (i == 0) {
	    				bitArray.appendBits(Math.min(count, 31), 5);
	    			} else {
	    				bitArray.appendBits(count - 31, 5);
	    			}
	    		}
	    	}
	    	bitArray.appendBits(bytes[start + i], 8);
	    }
  }

  @Override
  public String toString() {
    // Prints the inclusive index range, so start 5 and count 3 give <5::7>.
    return "<" + start + "::" + (start + count - 1) + '>';
  }

}
