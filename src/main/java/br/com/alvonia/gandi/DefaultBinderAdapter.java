/*
 * Package-private abstract subclass of GandiBinderBase that adds no members of its own.
 */
package br.com.alvonia.gandi;

abstract class DefaultBinderAdapter extends GandiBinderBase {
}
