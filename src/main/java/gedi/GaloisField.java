/*
 * Builds exponent and logarithm tables for a binary finite field from its reduction polynomial,
 * then does field arithmetic by table lookup. Addition is XOR; multiplication and inversion work
 * on logarithms modulo size minus one. Several fixed fields are built once as constants. Each
 * field keeps one shared zero polynomial for GaloisPoly.
 */
package gedi;

public final class GaloisField {
   public static final GaloisField GF_4201 = new GaloisField(4201, 4096, 1);
   public static final GaloisField GF_1033 = new GaloisField(1033, 1024, 1);
   public static final GaloisField GF_67 = new GaloisField(67, 64, 1);
   public static final GaloisField GF_19 = new GaloisField(19, 16, 1);
   public static final GaloisField GF_285 = new GaloisField(285, 256, 0);
   public static final GaloisField GF_301 = new GaloisField(301, 256, 1);
   private final int[] expTable;
   private final int[] logTable;
   private final GaloisPoly zeroPoly;
   private final int primitivePoly;
   private final int generatorBase;
   private final int size;

   public GaloisField(int primitive, int fieldSize, int base) {
      this.primitivePoly = primitive;
      this.size = fieldSize;
      this.generatorBase = base;
      this.expTable = new int[fieldSize];
      this.logTable = new int[fieldSize];
      int x = 1;

      // Each step doubles x and, when x reaches the field size, XORs in the polynomial and masks
      // the result. In GF_19, with size 16, x runs 1, 2, 4, 8, then 16 becomes (16^19)&15 = 3.
      for(int i = 0; i < fieldSize; ++i) {
         this.expTable[i] = x;
         x <<= 1;
         if (x >= fieldSize) {
            x = (x ^ primitive) & fieldSize - 1;
         }
      }

      // The last exponent is skipped because the powers cycle with period size−1. logTable[0]
      // stays 0, and log and inverse reject 0 before reading it.
      for(int i = 0; i < fieldSize - 1; ++i) {
         this.logTable[this.expTable[i]] = i;
      }

      this.zeroPoly = new GaloisPoly(this, new int[]{0});
      new GaloisPoly(this, new int[]{1});
   }

   static int add(int a, int b) {
      return a ^ b;
   }

   public int getGeneratorBase() {
      return this.generatorBase;
   }

   int exp(int power) {
      return this.expTable[power];
   }

   int inverse(int value) {
      if (value == 0) {
         throw new ArithmeticException();
      } else {
         // The value's log and the result's exponent sum to size−1. In a size-16 field, value 2
         // has log 1, so its inverse is exp[14].
         return this.expTable[this.size - this.logTable[value] - 1];
      }
   }

   GaloisPoly getZero() {
      return this.zeroPoly;
   }

   GaloisPoly buildMonomial(int degree, int coefficient) {
      if (degree < 0) {
         throw new IllegalArgumentException();
      } else if (coefficient == 0) {
         return this.zeroPoly;
      } else {
         int[] coefficients = new int[degree + 1];
         coefficients[0] = coefficient;
         return new GaloisPoly(this, coefficients);
      }
   }

   int log(int value) {
      if (value == 0) {
         throw new IllegalArgumentException();
      } else {
         return this.logTable[value];
      }
   }

   int multiply(int a, int b) {
      // Zero in either operand gives 0. Otherwise, in GF_19, 8×2 = exp[(3+1)%15] = exp[4] = 3.
      return a != 0 && b != 0 ? this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)] : 0;
   }

   public String toString() {
      return "GF(0x" + Integer.toHexString(this.primitivePoly) + ',' + this.size + ')';
   }
}
