/*
 * Declares an empty public class whose only member is a constructor that does nothing.
 */
package gedi;

public class Placeholder
{
  public Placeholder() {}
}
