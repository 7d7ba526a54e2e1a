/*
 * Expands a compressed code of seven or eight characters into its long form. The first character
 * is kept, and the six that follow are widened with zeros by a rule chosen from their last digit.
 * An eighth character, if present, is appended unchanged.
 */
package gedi;

public final class UpcEExpander extends BarcodeBase {
    static final int[][] DIGIT_TABLE = {{56, 52, 50, 49, 44, 38, 35, 42, 41, 37}, {7, 11, 13, 14, 19, 25, 28, 21, 22, 26}};

    public static String expandUpcE(String upcE) {
        char[] upceChars = new char[6];
        // The input needs at least seven characters; the six at indexes 1 to 6 are copied out.
        upcE.getChars(1, 7, upceChars, 0);
        StringBuilder result = new StringBuilder(12);
        result.append(upcE.charAt(0));
        char lastChar = upceChars[5];
        // Example: in "0123456" the six digits end in 6, so the default rule gives "0" + "12345" +
        // "0000" + "6" = "01234500006".
        switch (lastChar) {
            case '0':
            case '1':
            case '2':
                result.append(upceChars, 0, 2);
                result.append(lastChar);
                result.append("0000");
                result.append(upceChars, 2, 3);
                break;
            case '3':
                result.append(upceChars, 0, 3);
                result.append("00000");
                result.append(upceChars, 3, 2);
                break;
            case '4':
                result.append(upceChars, 0, 4);
                result.append("00000");
                result.append(upceChars[4]);
                break;
            default:
                result.append(upceChars, 0, 5);
                result.append("0000");
                result.append(lastChar);
                break;
        }
        if (upcE.length() >= 8) {
            char lastChar2 = upcE.charAt(7);
            result.append(lastChar2);
        }
        return result.toString();
    }
}
