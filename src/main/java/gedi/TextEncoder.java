/*
 * Turns a source string into a string of codewords fitted to a symbol. encode walks the text with
 * one of six mode encoders. It switches whenever the active encoder signals a new mode through the
 * shared EncoderContext, then pads up to the symbol's data capacity. chooseMode is a lookahead
 * that keeps a running cost per mode over the following characters and picks the cheapest. It uses
 * minimumCount and sumBytes to find and count the tied minimum, and the character-class predicates
 * supply the cost increments.
 */
package gedi;

import java.util.Arrays;

final public class TextEncoder {

  /**
   * These values index both the encoders array in encode and the cost arrays in chooseMode, so the
   * two orders must match.
   */
  private static final int ASCII_ENCODING_MODE = 0;
  private static final int C40_ENCODING_MODE = 1;
  private static final int TEXT_ENCODING_MODE = 2;
  private static final int TEXT_ENCODING_MODE2 = 3;
  private static final int C40_ENCODING_MODE2 = 4;
  private static final int MSG_ENCODING_MODE = 5;

  /**
   * Padding characters
   */
  private static char padCharacter(int cwPosition)
  {
      // The multiplication binds before %. For example, cwPosition 1 gives 149 % 253 = 149, plus 1
      // is 150, plus 129 is 279, above 254, so 25. Position 2 gives 298 % 253 = 45, then 46, then
      // 175.
      int pad = 129 +
        ((149 * cwPosition % 253) + 1);
      return (char)(pad > 254 ? pad - 254 : pad);
  }

  /**
   * Determines the number of consecutive digits in the message.
   *
   * @param msg the message
   * @param startPos the start position within the message
   * @return the requested character count
   */
  public static int countDigits(CharSequence msg, int startPos) {
    // Returns 0 when the character at startPos is not a digit or startPos is at or past the end.
    int len = msg.length();
    int idx = startPos;
    while (idx < len) {
      char ch = msg.charAt(idx);
      if (!isDigit(ch)) {
        break;
      }
      idx++;
    }
    return idx - startPos;
  }
/**
	 * Chooses the encoding mode for the next characters in the message.
	 * 
	 * @param msg the message
	 * @param startpos the start position within the message
	 * @param currentMode the current encoding mode
	 * @return the mode to use for encoding the next characters
	 */
	static int chooseMode(CharSequence msg, int startpos, int currentMode) {
		// Once the message is used up, the current mode is kept.
		if (startpos >= msg.length()) {
			return currentMode;
		}
		float[] charCounts = new float[6];
		// Staying in the current mode starts at zero cost, and every other mode starts one unit
		// behind, with MSG at 1.25. Outside ASCII the others start at 2 (MSG 2.25) and ASCII at 1,
		// overwritten to 0 only for the current mode.
		if (currentMode == ASCII_ENCODING_MODE) {
			charCounts[ASCII_ENCODING_MODE] = 0;
			charCounts[C40_ENCODING_MODE] = 1;
			charCounts[TEXT_ENCODING_MODE] = 1;
            charCounts[TEXT_ENCODING_MODE2] = 1;
            charCounts[C40_ENCODING_MODE2] = 1;
            charCounts[MSG_ENCODING_MODE] = 1.25f;
		} else {
			charCounts[ASCII_ENCODING_MODE] = 1;
			charCounts[C40_ENCODING_MODE] = 2;
			charCounts[TEXT_ENCODING_MODE] = 2;
            charCounts[TEXT_ENCODING_MODE2] = 2;
            charCounts[C40_ENCODING_MODE2] = 2;
            charCounts[MSG_ENCODING_MODE] = 2.25f;
			charCounts[currentMode] = 0;
		}

        int charsProcessed = 0;
        while (true) {
            // At end of input, ASCII wins whenever it ties the minimum. Otherwise a single unique
            // minimum is taken in the order MSG, C40_ENCODING_MODE2, TEXT, TEXT_ENCODING_MODE2.
            // Every other case, including ties, falls to C40.
            if (startpos + charsProcessed == msg.length()) {
                byte[] mins = new byte[6];
                int[] intCharCounts = new int[6];
                int minCount = minimumCount(charCounts, intCharCounts, Integer.MAX_VALUE, mins);
                int minModes = sumBytes(mins);

                if (intCharCounts[ASCII_ENCODING_MODE] == minCount) {
                    return ASCII_ENCODING_MODE;
                }
                if (minModes == 1 && mins[MSG_ENCODING_MODE] > 0) {
                    return MSG_ENCODING_MODE;
                }
                if (minModes == 1 && mins[C40_ENCODING_MODE2] > 0) {
                    return C40_ENCODING_MODE2;
                }
                if (minModes == 1 && mins[TEXT_ENCODING_MODE] > 0) {
                    return TEXT_ENCODING_MODE;
                }
                if (minModes == 1 && mins[TEXT_ENCODING_MODE2] > 0) {
                    return TEXT_ENCODING_MODE2;
                }
                return C40_ENCODING_MODE;
            }

            char c = msg.charAt(startpos + charsProcessed);
            charsProcessed++;

            // Digits cost half a unit so pairs share one. A non-digit first rounds any pending
            // half up, e.g. one digit then a letter gives ceil(0.5) + 1 = 2.
            if (isDigit(c)) {
                charCounts[ASCII_ENCODING_MODE] += 0.5f;
            } else if (isExtended(c)) {
                charCounts[ASCII_ENCODING_MODE] = (float) Math.ceil(charCounts[ASCII_ENCODING_MODE]) + 2.0f;
            } else {
                charCounts[ASCII_ENCODING_MODE] = (float) Math.ceil(charCounts[ASCII_ENCODING_MODE]) + 1.0f;
            }

            // C40, TEXT and TEXT_ENCODING_MODE2 add two thirds for their basic set. Extended
            // characters cost most, and the rest sit in between.
            charCounts[C40_ENCODING_MODE] += isC40Basic(c) ? (2.0f / 3.0f)
					: (isExtended(c) ? (8.0f / 3.0f) : (4.0f / 3.0f));

            charCounts[TEXT_ENCODING_MODE] += isTextBasic(c) ? (2.0f / 3.0f)
                    : (isExtended(c) ? (8.0f / 3.0f) : (4.0f / 3.0f));

            charCounts[TEXT_ENCODING_MODE2] += isX12Char(c) ? (2.0f / 3.0f)
                    : (isExtended(c) ? (13.0f / 3.0f) : (10.0f / 3.0f));

            charCounts[C40_ENCODING_MODE2] += isAsciiPrintable(c) ? (3.0f / 4.0f)
                    : (isExtended(c) ? (17.0f / 4.0f) : (13.0f / 4.0f));

            // isSpecialByte returns false for every char, so MSG grows by exactly 1 per character.
            charCounts[MSG_ENCODING_MODE] += isSpecialByte(c) ? 4.0f : 1.0f;

            // No early decision is made before four characters have been scored. For example,
            // "1234" from ASCII gives ASCII 2, the four C40-family modes 4 each and MSG 6, so
            // ASCII returns here.
            if (charsProcessed >= 4) {
                int[] intCharCounts = new int[6];
                byte[] mins = new byte[6];
                minimumCount(charCounts, intCharCounts, Integer.MAX_VALUE, mins);
                int minModes = sumBytes(mins);
                int asciiCount = intCharCounts[ASCII_ENCODING_MODE];
                int msgCount = intCharCounts[MSG_ENCODING_MODE];

                // ASCII must be strictly below every other mode; a tie does not pick it here.
                if (asciiCount < msgCount
                        && asciiCount < intCharCounts[C40_ENCODING_MODE]
                        && asciiCount < intCharCounts[TEXT_ENCODING_MODE]
                        && asciiCount < intCharCounts[TEXT_ENCODING_MODE2]
                        && asciiCount < intCharCounts[C40_ENCODING_MODE2]) {
                    return ASCII_ENCODING_MODE;
                }
                // MSG wins when it is strictly cheaper than ASCII, or when none of the four
                // C40-family modes reaches the minimum.
                if (msgCount < asciiCount
                        || (mins[C40_ENCODING_MODE]
                            + mins[TEXT_ENCODING_MODE]
                            + mins[TEXT_ENCODING_MODE2]
                            + mins[C40_ENCODING_MODE2]) == 0) {
                    return MSG_ENCODING_MODE;
                }
                if (minModes == 1 && mins[C40_ENCODING_MODE2] > 0) {
                    return C40_ENCODING_MODE2;
                }
                if (minModes == 1 && mins[TEXT_ENCODING_MODE] > 0) {
                    return TEXT_ENCODING_MODE;
                }
                if (minModes == 1 && mins[TEXT_ENCODING_MODE2] > 0) {
                    return TEXT_ENCODING_MODE2;
                }
                int c40Count = intCharCounts[C40_ENCODING_MODE];
                // C40 must undercut ASCII, MSG, C40_ENCODING_MODE2 and TEXT by at least two units.
                // It is then weighed against TEXT_ENCODING_MODE2. If nothing returns, the loop
                // scores the next character.
                if (c40Count + 1 < asciiCount
                        && c40Count + 1 < msgCount
                        && c40Count + 1 < intCharCounts[C40_ENCODING_MODE2]
                        && c40Count + 1 < intCharCounts[TEXT_ENCODING_MODE]) {
                    int text2Count = intCharCounts[TEXT_ENCODING_MODE2];
                    if (c40Count < text2Count) {
                        return C40_ENCODING_MODE;
                    }
                    if (c40Count == text2Count) {
                        // On a tie, the scan starts one past the next unread character. Meeting an
                        // X12 separator before any non-X12 character picks TEXT_ENCODING_MODE2;
                        // otherwise C40 is picked.
                        for (int p = startpos + charsProcessed + 1; p < msg.length(); p++) {
                            char tc = msg.charAt(p);
                            if (isX12Separator(tc)) {
                                return TEXT_ENCODING_MODE2;
                            }
                            if (!isX12Char(tc)) {
                                break;
                            }
                        }
                        return C40_ENCODING_MODE;
                    }
                }
			}
		}
	}

    /**
     * Counts how many of the six modes share the minimum, as marked by minimumCount.
     */
    private static int sumBytes(byte[] mins) {
        int sum = 0;
        for(int i = 0; i < 6; i++) {
            sum += mins[i];
        }
        return sum;
    }

    // Rounds the counts up into intCharCounts, marks the modes with the lowest count in mins and returns that count.
    private static int minimumCount(float[] charCounts, int[] intCharCounts, int minCount, byte[] mins) {
        // Clearing first means the caller's array contents never affect the result.
        Arrays.fill(mins, (byte) 0);
        for (int i = 0; i < 6; i++) {
            intCharCounts[i] = (int)Math.ceil(charCounts[i]);
            int count = intCharCounts[i];
            // A strictly lower count wipes earlier marks. The equality check below then marks this
            // index, since minCount now equals count.
            if (minCount > count) {
                minCount = count;
                Arrays.fill(mins, (byte) 0);
            }
            if (minCount == count) {
                mins[i]++;
            }
        }
        return minCount;
    }

	public static String encode(String source, SymbolShape shape, ImageSize minSize,
                                ImageSize maxSize) {
        char c;
        // Each encoder's onEvent consumes input from the shared context and may request a mode
        // change.
        Callback[] encoders = new Callback[] {
			new AsciiEncoder(),
			new C40Encoder(),
			new TextCompaction(),
            new TextEncoder2(),
            new C40Encoder2(),
            new MessageEncoder(),
        };

        int encodingMode = ASCII_ENCODING_MODE; //Default Mode
		EncoderContext context = new EncoderContext(source);
		context.setSymbolShape(shape);
		context.setSizeConstraints(minSize, maxSize);
        if(source.startsWith("") && source.endsWith("")) {
            context.writeCodeword((char)236);
            context.setSkipAtEnd(2);
            context.pos += 7;
        }
        else if(source.startsWith("") && source.endsWith("")) {
            context.writeCodeword((char)237);
            context.setSkipAtEnd(2);
            context.pos += 7;
        }

		while (context.hasMoreCharacters()) {
			encoders[encodingMode].onEvent(context);
			// A value of 0 or more is a pending switch request. Resetting the signal keeps the
			// same request from being applied again on the next pass.
			if (context.getNewEncoding() >= 0) {
				encodingMode = context.getNewEncoding();
				context.resetEncoderSignal();
			}
		}
        int vlen = context.getCodewordCount();

		// Symbol info is chosen from the codewords written so far and the size constraints, so
		// this must follow the encoding loop.
		context.updateSymbolInfo();
        int symbolLength =  context.getSymbolInfo().getDataCapacity();

        // When space remains and the final mode is not ASCII, MSG or C40_ENCODING_MODE2, one extra
        // codeword is written before padding.
        if(vlen < symbolLength && encodingMode != ASCII_ENCODING_MODE
			&& encodingMode != MSG_ENCODING_MODE
			&& encodingMode != C40_ENCODING_MODE2)
        {
           c = 254;
           context.writeCodeword(c);
        }

        StringBuilder codewords = context.getCodewords();

		// This codeword is appended only once; the remaining space uses position-dependent pad
		// characters.
		if (codewords.length() < symbolLength) {
			codewords.append('\u0081');
		}

		while (codewords.length() < symbolLength) {
			// The argument is the 1-based position of the character being appended. For example,
			// with capacity 5 and 4 codewords present, padCharacter(5) fills the last slot.
			codewords.append(padCharacter(codewords.length() + 1));
		}


		return context.getCodewords().toString();
	}

  /*
   * Throws an IllegalArgumentException naming the character and its hex code.
   */
  static void padChar(char sourceChar)
  {
          String dec = Integer.toHexString(sourceChar);
          String prefix = "0000";
          // Left-pads the hex code to four digits, e.g. 'A' gives "41", and "00" + "41" is "0041".
          dec = prefix.substring(0, prefix.length() - dec.length()) + dec;
          throw new IllegalArgumentException("" + sourceChar + "" + dec + "");
  }
  static boolean isDigit(char ch) {
    return ch >= '0' && ch <= '9';
  }

  static boolean isExtended(char ch) {
    return ch >= 128 && ch <= 255;
  }

  private static boolean isC40Basic(char ch) {
    return (ch == ' ') || (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z');
  }

  private static boolean isAsciiPrintable(char c) {
    // Covers space through '^', so lowercase letters and characters after '^' cost the higher
    // C40_ENCODING_MODE2 rates.
    return (c >= ' ' && c <= '^');
  }

  private static boolean isTextBasic(char ch) {
     return (ch == ' ') || (ch >= '0' && ch <= '9') || (ch >= 'a' && ch <= 'z');
  }

  private static boolean isX12Char(char ch) {
    return isX12Separator(ch) || (ch == ' ') || (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z');
  }

  private static boolean isSpecialByte(char ch) {
    return false;
  }

  private static boolean isX12Separator(char ch) {
    return ch == '\r' || ch == '*' || ch == '>';
  }
}
