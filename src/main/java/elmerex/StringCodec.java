/*
 * Static helper that returns a new StringBuilder seeded with the given text.
 */
package elmerex;

/**
 * Builds log texts and tags.
 */
public final class StringCodec {
    private StringCodec() {
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
