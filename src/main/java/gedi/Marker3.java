/*
 * Empty interface with no members, usable only as a type tag.
 */
package gedi;

public interface Marker3 {}
