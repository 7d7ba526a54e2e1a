/*
 * Lists five device kinds, with no values beyond their ordinals.
 */
package br.com.alvonia.gandi;

public enum DeviceType {
    MAG,
    ICC,
    PICC,
    PED,
    PRINTER;

    private DeviceType() {
    }
}
