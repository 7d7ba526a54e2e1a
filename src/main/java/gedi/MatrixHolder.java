/*
 * Holds one BarcodeResult; only setMatrix stores anything, and the inverted, margin, height and
 * width setters discard their arguments.
 */
package gedi;

public final class MatrixHolder {
   private BarcodeResult matrix;

   public BarcodeResult getMatrix() {
      return this.matrix;
   }

   public void setInverted(boolean inverted) {
   }

   public void setMargin(int margin) {
   }

   public void setHeight(int height) {
   }

   public void setWidth(int width) {
   }

   public void setMatrix(BarcodeResult matrix) {
      this.matrix = matrix;
   }
}
