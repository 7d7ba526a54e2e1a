/*
 * Scores a module matrix under several penalty rules, and decides which cells each of eight
 * numbered mask patterns selects. Each scoring method reads the matrix's byte array directly and
 * returns a non-negative score. The finder and balance checks treat 1 as dark and any other value
 * as light.
 */
package gedi;

final class MaskPenalty {
   static int computePenalty(ByteMatrix matrix) {
      return computeRunPenalty(matrix, true) + computeRunPenalty(matrix, false);
   }

   /**
    * Counts runs of equal cells along rows (horizontal) or columns. Each run of 5 or more adds 3
    * plus its excess over 5, so a run of 7 adds 5.
    */
   private static int computeRunPenalty(ByteMatrix matrix, boolean isHorizontal) {
      int outerLimit = isHorizontal ? matrix.getHeight() : matrix.getWidth();
      int innerLimit = isHorizontal ? matrix.getWidth() : matrix.getHeight();
      byte[][] array = matrix.getArray();
      int penalty = 0;

      for(int i = 0; i < outerLimit; ++i) {
         // Starting each line at -1 makes its first cell open a run of length 1.
         byte prevBit = -1;
         int runLength = 0;

         for(int j = 0; j < innerLimit; ++j) {
            byte bit;
            if (isHorizontal) {
               bit = array[i][j];
            } else {
               bit = array[j][i];
            }

            if (bit == prevBit) {
               ++runLength;
            } else {
               if (runLength >= 5) {
                  penalty += 3 + (runLength - 5);
               }

               runLength = 1;
               prevBit = bit;
            }
         }

         // Scores a run that reaches the end of the line, which the check inside the loop never
         // sees.
         if (runLength >= 5) {
            penalty += 3 + (runLength - 5);
         }
      }

      return penalty;
   }

   static boolean matchesMaskPattern(int maskPattern, int x, int y) {
      int product;
      int lowBit;
      int result;
      // Each case yields 0 for the selected cells. In case 5 the two non-negative terms sum to 0
      // only when x*y is divisible by both 2 and 3, for example x=2, y=3.
      switch(maskPattern) {
         case 0:
            result = (x + y) & 1;
            break;
         case 1:
            result = y & 1;
            break;
         case 2:
            result = x % 3;
            break;
         case 3:
            result = (x + y) % 3;
            break;
         case 4:
            // Addition binds tighter than &, so this is ((y/2 + x/3) & 1). Likewise, the final & 1
            // in cases 6 and 7 applies to the whole sum.
            result = (y / 2 + x / 3 & 1);
            break;
         case 5:
            product = x * y;
            lowBit = product & 1;
            result = lowBit + product % 3;
            break;
         case 6:
            product = x * y;
            lowBit = product & 1;
            result = (lowBit + product % 3 & 1);
            break;
         case 7:
            result = (x + y & 1) + x * y % 3 & 1;
            break;
         default:
            throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
      }

      return result == 0;
   }

   /**
    * Clamps the range to the row, so cells beyond the edge count as light. A window wholly outside
    * the row is empty and returns true.
    */
   private static boolean isRangeLight(byte[] row, int from, int to) {
      int start = Math.max(from, 0);
      int end = Math.min(to, row.length);

      for(int i = start; i < end; ++i) {
         if (row[i] == 1) {
            return false;
         }
      }

      return true;
   }

   private static boolean isColumnLight(byte[][] array, int col, int from, int to) {
      int start = Math.max(from, 0);
      int end = Math.min(to, array.length);

      for(int i = start; i < end; ++i) {
         if (array[i][col] == 1) {
            return false;
         }
      }

      return true;
   }

   static int computeBlockPenalty(ByteMatrix matrix) {
      byte[][] array = matrix.getArray();
      int width = matrix.getWidth();
      int height = matrix.getHeight();
      int count = 0;

      for(int y = 0; y < height - 1; ++y) {
         byte[] row = array[y];

         for(int x = 0; x < width - 1; ++x) {
            byte value = row[x];
            // Overlapping 2x2 blocks are each counted, so a 3x3 area of one colour holds 4 blocks
            // and scores 12.
            if (value == row[x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1]) {
               ++count;
            }
         }
      }

      return count * 3;
   }

   static int computeFinderPenalty(ByteMatrix matrix) {
      byte[][] array = matrix.getArray();
      int width = matrix.getWidth();
      int height = matrix.getHeight();
      int count = 0;

      for(int y = 0; y < height; ++y) {
         for(int x = 0; x < width; ++x) {
            byte[] row = array[y];
            // Matches dark-light-dark-dark-dark-light-dark starting at x, with four light cells on
            // at least one side. Each horizontal or vertical match adds 40.
            if (x + 6 < width && row[x] == 1 && row[x + 1] == 0 && row[x + 2] == 1 && row[x + 3] == 1 && row[x + 4] == 1 && row[x + 5] == 0 && row[x + 6] == 1 && (isRangeLight(row, x - 4, x) || isRangeLight(row, x + 7, x + 11))) {
               ++count;
            }

            if (y + 6 < height && array[y][x] == 1 && array[y + 1][x] == 0 && array[y + 2][x] == 1 && array[y + 3][x] == 1 && array[y + 4][x] == 1 && array[y + 5][x] == 0 && array[y + 6][x] == 1 && (isColumnLight(array, x, y - 4, y) || isColumnLight(array, x, y + 7, y + 11))) {
               ++count;
            }
         }
      }

      return count * 40;
   }

   static int computeBalancePenalty(ByteMatrix matrix) {
      byte[][] array = matrix.getArray();
      int width = matrix.getWidth();
      int height = matrix.getHeight();
      int darkCells = 0;

      for(int y = 0; y < height; ++y) {
         byte[] row = array[y];

         for(int x = 0; x < width; ++x) {
            if (row[x] == 1) {
               ++darkCells;
            }
         }
      }

      int totalCells = matrix.getHeight() * matrix.getWidth();
      int deviation = Math.abs((darkCells << 1) - totalCells);
      // The deviation is |2·dark − total|, scaled in whole steps by integer division. With 441
      // cells and 250 dark, 59·10/441 = 1, giving 10. A matrix with no cells divides by zero and
      // throws ArithmeticException.
      return deviation * 10 / totalCells * 10;
   }
}
