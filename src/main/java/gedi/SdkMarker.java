/*
 * Empty marker interface; implementing it adds no members or behaviour.
 */
package gedi;

public interface SdkMarker {
}
