/*
 * Builds chains of nodes in which each node keeps a final link to its parent. child appends a
 * BitMaskNode, slice appends a ByteCompactionSegment, and ROOT, a BitMaskNode without a parent,
 * can start a chain. Subclasses supply write.
 */
package gedi;

abstract class Sequence2 {
    static final Sequence2 ROOT;
    private final Sequence2 parent;

    static {
        ROOT = new BitMaskNode(null, 0, 0);
    }

    Sequence2(Sequence2 sequence2) {
        this.parent = sequence2;
    }

    final Sequence2 getParent() {
        Sequence2 sequence2;
        sequence2 = this.parent;
        return sequence2;
    }

    final Sequence2 child(int value, int count) {
        return new BitMaskNode(this, value, count);
    }

    abstract void write(BitArray bits, byte[] data);

    final Sequence2 slice(int start, int count) {
        return new ByteCompactionSegment(this, start, count);
    }
}
