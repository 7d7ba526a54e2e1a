/*
 * An empty interface; implementing it only tags a type.
 */
package gedi;

public interface Marker {}
