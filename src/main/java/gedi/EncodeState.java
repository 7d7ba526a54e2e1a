package gedi;

import java.util.Deque;
import java.util.LinkedList;

/**
 * Immutable encoder search state: the symbol chain so far, the current mode, the length of the
 * pending literal run, and the total cost in bits.
 */
final class EncodeState {
  static final EncodeState EMPTY = new EncodeState(Symbol.ROOT, 0, 0, 0);

  private final Symbol node;
  private final int mode;
  private final int length;
  private final int cost;

  private EncodeState(final Symbol node, final int mode, final int length, final int cost) {
    this.node = node;
    this.mode = mode;
    this.length = length;
    this.cost = cost;
  }

  /**
   * Header bits for a literal run of this length: 0 with no run, 10 for up to 31 bytes, 20 for up
   * to 62, and 21 beyond that.
   */
  private static int lengthBits(final EncodeState state) {
    int length = state.length;
    if (length > 62) return 7 + 14;
    if (length > 31) return 6 + 14;
    if (length > 0) return 10;
    return 0;
  }

  int getLength() {
    return length;
  }

  // Adds one byte to the pending literal run, leaving modes 2 and 4 for mode 0 first.
  EncodeState withLiteral(final int c) {
    Symbol node = this.node;
    int mode = this.mode;
    int cost = this.cost;
    if (mode == 4 || mode == 2) {
      // Each TRANSITIONS entry packs the bit count in the high 16 bits and the code in the low 16.
      int pack = Tables.TRANSITIONS[mode][0];
      int bits = pack >> 16;
      node = node.child(0xFFFF & pack, bits);
      cost += bits;
      mode = 0;
    }
    int length = this.length;
    // Each byte costs 8 plus any growth in the header. The first byte adds the 10-bit header (18).
    // Byte 32 raises it from 10 to 20 (18). Byte 63 raises it from 20 to 21 (9).
    int bits = (length == 0) || (length == 31) ? 18 :
                   (length == 62) ? 9 : 8;
    length++;
    EncodeState child = new EncodeState(node, mode, length, cost + bits);

    // close the run once it reaches its maximum length
    if (child.length == 2078) return child.truncate(c + 1);
    return child;
  }

  EncodeState withMatch(final int mode, final int index) {
    int cost = this.cost;
    Symbol node = this.node;
    if (mode != this.mode) {
      int pack = Tables.TRANSITIONS[this.mode][mode];
      int bits = pack >> 16;
      node = node.child(0xFFFF & pack, bits);
      cost += bits;
    }
    // Mode 2 uses 4-bit codes; every other mode uses 5.
    int bits = (mode == 2) ? 4 : 5;
    node = node.child(index, bits);
    return new EncodeState(node, mode, 0, cost + bits);
  }

  BitWriter encode(final byte[] input) {
    Deque<Symbol> symbols = new LinkedList<Symbol>();
    // Closes any run still pending at the end of the input before walking back.
    Symbol node = truncate(input.length).node;
    while (node != null) {
      // Parent links run from the last symbol back to the root, so adding at the front restores
      // input order.
      symbols.addFirst(node);
      node = node.getParent();
    }

    BitWriter bitWriter = new BitWriter();
    for (Symbol symbol : symbols) symbol.write(bitWriter, input);
    return bitWriter;
  }

  int getCost() {
    return cost;
  }

  /**
   * Closes the pending literal run, which ends at the given input position.
   *
   * @param inputLength position in the input just after the run
   * @return a state without a pending run
   */
  EncodeState truncate(final int inputLength) {
    int length = this.length;
    if (length == 0) return this;

    // Example: inputLength 10 and length 3 slice bytes 7 to 9.
    Symbol node = this.node.slice(inputLength - length, length);
    return new EncodeState(node, mode, 0, cost);
  }

  /**
   * Appends the code of the given level in the current mode, followed by a 5-bit value.
   *
   * @param level index into the code table of the current mode
   * @param length 5-bit value appended after the code
   * @return new encoding state
   */
  EncodeState withRepeat(final int level, final int length) {
    int bits = mode == 2 ? 4 : 5;
    Symbol child = node.child(Tables.CODES[mode][level], bits).child(length, 5);
    return new EncodeState(child, mode, 0, cost + bits + 5);
  }

  // True if this state, switched to the other's mode, costs no more than the other state.
  boolean isBetterThan(final EncodeState another) {
    // Charges this state the cost of switching into the other state's mode before comparing.
    int cost = this.cost + (Tables.TRANSITIONS[mode][another.mode] >> 16);
    if (length < another.length) {
      cost += (lengthBits(another) - lengthBits(this));
    } else if (length > another.length && another.length > 0) {
      cost += 10;
    }
    return cost <= another.cost;
  }

  int getMode() {
    return mode;
  }

  @Override
  public String toString() {
    return String.format("%s bits=%d bytes=%d", Tables.MODE_NAMES[mode], cost, length);
  }
}
