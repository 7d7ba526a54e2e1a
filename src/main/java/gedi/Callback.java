/*
 * Single-method listener that receives an EncoderContext when an event fires, so a lambda can
 * implement it.
 */
package gedi;

@FunctionalInterface
interface Callback {
    void onEvent(EncoderContext mContext);
}
