/*
 * Levels map to integers out of letter order: L is 1, M 0, Q 3, H 2.
 */
package gedi;

public enum ErrorCorrectionLevel
{
  L(1),  M(0),  Q(3),  H(2);
  
  private final int value;
  
  private ErrorCorrectionLevel(int value)
  {
    this.value = value;
  }
  
  public int getValue()
  {
    return this.value;
  }
}
