/*
 * Gives the package its byte and hex helpers through Utils and adds one string operation.
 */
package elmerex;

import br.com.alvonia.elmerex.Utils;

/**
 * The byte helpers of br.com.alvonia.elmerex.Utils, plus splice for track data.
 */
public class ByteUtils extends Utils {
    /**
     * Replaces the characters from start up to end of source with insert: splice(2, 4, "ABCDEF",
     * "xy") gives "ABxyEF".
     */
    public static String splice(int start, int end, String source, String insert) {
        // substring throws when start exceeds end or either lies outside source; start equal to
        // end inserts without removing anything.
        return source.substring(0, start) + insert + source.substring(end);
    }
}
