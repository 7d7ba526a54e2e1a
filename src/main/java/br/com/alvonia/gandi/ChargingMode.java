/*
 * Three charging modes; the constructor discards its code, leaving only names and ordinals.
 */
package br.com.alvonia.gandi;

public enum ChargingMode {	
    WHILE_CHARGING(2),
    NEVER(3),
    ALWAYS(4);
	
	ChargingMode(int i) {		
	}
}
