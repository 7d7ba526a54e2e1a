/*
 * Holds one BitBuffer per row band plus a cursor, and flattens all buffers into byte rows in
 * reverse order. The cursor starts at -1, so callers must call advance before the first current().
 */
package gedi;

/**
 * Gerencia os Buffers de pixeis de bytes
 */
public final class BufferPool {
  private final BitBuffer[] buffers;
  private final int size;
  private final int stride;
  private int index;

  BufferPool(int height, int width) {
    this.buffers = new BitBuffer[height];
    for (int i = 0; i < height; i++) {
      this.buffers[i] = new BitBuffer((width + 4) * 17 + 1);
    }
    this.size = height;
    this.stride = width * 17;
    this.index = -1;
  }
  BitBuffer current() {
    return this.buffers[this.index];
  }

  // Each buffer yields {@code steps} rows; rows are stored bottom-up
  public byte[][] buildBlocks(int height, int steps) {
    // Example: 2 buffers and steps 3 give 6 rows; buffer 0 fills rows 5, 4 and 3, and buffer 1
    // fills rows 2, 1 and 0.
    int size = this.size * steps;

    byte[][] result = new byte[size][this.stride * height];
    for (int i = 0; i < size; i++) {
      result[size - i - 1] = this.buffers[i / steps].expand(height);
    }

    return result;
  }

  void advance() {
    this.index++;
  }
}
