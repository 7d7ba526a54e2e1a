/*
 * Enum with the single constant TIME; no accessor exposes the int given to its constructor.
 */
package br.com.alvonia.gandi;

public enum ClockSetting {
    TIME(0);
    
    ClockSetting(int value){
    }
}
