/*
 * Holds a growable sequence of bits packed into int words, with bit i stored at bit (i & 31) of
 * word i / 32 and size counting the bits appended so far. Every append ends in appendBit, which
 * grows the array when needed, so appendBits and appendBitArray only pre-size it once; toBytes and
 * toString read the bits back with get.
 */
package gedi;

import java.util.Arrays;

public final class BitArray implements Cloneable {
    /**
     * Its length can exceed what size needs, because clone and the package constructor keep the
     * array they are given.
     */
    private int[] bits;
    private int size;

    /**
     * Starts with one zero word, so the first 32 appends need no growth.
     */
    public BitArray() {
        this.size = 0;
        this.bits = new int[1];
    }

    BitArray(int[] bits, int size) {
        this.bits = bits;
        this.size = size;
    }

    private void ensureCapacity(int capacity) {
        // Capacity in bits is words times 32 (length << 5), and growth is to exactly enough words:
        // capacity 33 gives 2 words.
        if (capacity > this.bits.length << 5) {
            int[] newBits = wordsFor(capacity);
            int[] oldBits = this.bits;
            System.arraycopy(oldBits, 0, newBits, 0, oldBits.length);
            this.bits = newBits;
        }

    }

    private static int[] wordsFor(int length) {
        return new int[(length + 31) / 32];
    }

    @Override
    public BitArray clone() {
        return new BitArray((int[])this.bits.clone(), this.size);
    }

    /**
     * Appends the low length bits of value, highest first: appendBits(5, 3) appends 1, 0, 1. A
     * length of 0 appends nothing, and bits above length are ignored.
     */
    public void appendBits(int value, int length) {
        if (length < 0 || length > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        } else {
            this.ensureCapacity(this.size + length);

            while(true) {
                --length;
                if (length < 0) {
                    return;
                }

                this.appendBit((value >> length & 1) == 1);
            }
        }
    }

    public void toBytes(int bitOffset, byte[] array, int offset, int numBytes) {
        for(int i = 0; i < numBytes; ++i) {
            byte theByte = 0;

            for(int j = 0; j < 8; ++j) {
                if (this.get(bitOffset)) {
                    // Packs most significant first: bits 1,0,1,0,0,0,0,0 read from bitOffset give
                    // 0xA0.
                    theByte = (byte)(theByte | 1 << 7 - j);
                }

                ++bitOffset;
            }

            array[offset + i] = theByte;
        }

    }

    public void appendBitArray(BitArray other) {
        int otherSize = other.size;
        this.ensureCapacity(this.size + otherSize);

        for(int i = 0; i < otherSize; ++i) {
            this.appendBit(other.get(i));
        }

    }

    public void appendBit(boolean bit) {
        this.ensureCapacity(this.size + 1);
        if (bit) {
            int[] words = this.bits;
            int position = this.size;
            int index = position / 32;
            // Only set bits are written; a false bit relies on the word already being zero at that
            // position.
            words[index] |= 1 << (position & 31);
        }

        ++this.size;
    }

    public int getSize() {
        return this.size;
    }

    public void xor(BitArray other) {
        // Sizes must match; whole words are combined, including any bits past size.
        if (this.size == other.size) {
            int i = 0;

            while(true) {
                int[] words = this.bits;
                if (i >= words.length) {
                    return;
                }

                words[i] ^= other.bits[i];
                ++i;
            }
        } else {
            throw new IllegalArgumentException("Sizes don't match");
        }
    }

    public boolean get(int index) {
        int mask = 1 << (index & 31);
        boolean isSet;
        if ((this.bits[index / 32] & mask) != 0) {
            isSet = true;
        } else {
            isSet = false;
        }

        return isSet;
    }

    public int getSizeInBytes() {
        // Rounds up: 9 bits need 2 bytes.
        return (this.size + 7) / 8;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BitArray)) {
            return false;
        } else {
            BitArray other = (BitArray)o;
            // The word arrays must also match in length, not only in the bits below size.
            return this.size == other.size && Arrays.equals(this.bits, other.bits);
        }
    }

    @Override
    public int hashCode() {
        return this.size * 31 + Arrays.hashCode(this.bits);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(this.size + this.size / 8 + 1);

        for(int i = 0; i < this.size; ++i) {
            // A space comes before every group of 8, including the first, so 9 clear bits print as
            // " ........ .".
            if ((i & 7) == 0) {
                builder.append(' ');
            }

            char symbol;
            if (this.get(i)) {
                symbol = 'X';
            } else {
                symbol = '.';
            }

            builder.append(symbol);
        }

        return builder.toString();
    }
}
