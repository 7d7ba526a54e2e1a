/*
 * Declares no methods, so implementing it adds only a type to a class.
 */
package gedi;

public interface Marker2 {
}
