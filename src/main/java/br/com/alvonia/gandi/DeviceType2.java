/*
 * Five device kinds with no data; a constant is identified only by its name and ordinal.
 */
package br.com.alvonia.gandi;

public enum DeviceType2 {
    MAG(),
    ICC(),
    PICC(),
    PED(),
    PRINTER();
}
