/*
 * Chain node holding up to 16 bits that it appends to a BitWriter; toString shows them as a
 * fixed-width binary string.
 */
package gedi;

final class BitMaskNode
  extends Sequence2
{
  private final short bits;
  private final short bitCount;
  
  BitMaskNode(Sequence2 prev, int bits, int bitCount)
  {
    super(prev);
    this.bits = ((short)bits);
    this.bitCount = ((short)bitCount);
  }
  
  @Override
  void write(BitWriter writer, byte[] area)
  {
    writer.appendBits(this.bits, this.bitCount);
  }
  
  @Override
  public String toString()
  {
    short bitsValue = this.bits;
    int bitCountOneBitAtFront = 1 << this.bitCount;
    int bitCountOneBitAtBack = 1;
    // Setting bit bitCount and then dropping that leading 1 keeps the leading zeros. For bits 5
    // and count 4, 5|16 is 10101, which prints as <0101>.
    return "<" + Integer.toBinaryString(bitsValue & bitCountOneBitAtFront - 1 | bitCountOneBitAtFront | bitCountOneBitAtBack << this.bitCount).substring(1) + ">";
  }
}
