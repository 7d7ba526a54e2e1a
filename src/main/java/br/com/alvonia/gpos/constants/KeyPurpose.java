/*
 * Gives each key purpose an int code. valueOf(int) looks the code up in map, which the static
 * block fills once at class load, and returns null for an unknown code.
 */
package br.com.alvonia.gpos.constants;

import java.util.HashMap;
import java.util.Map;

public enum KeyPurpose {
	PIN(0),
	DATA(1);
	
	public static Map<Integer, KeyPurpose> map = new HashMap<Integer, KeyPurpose>();
	
	public int value;
	
    private KeyPurpose(int value) { 
    	this.value = value; 
    }
    
    public int getValue(){
    	return value;
    }
    
    public static KeyPurpose valueOf(int value) {
    	return map.get(value);
	}
   
	static {
		for( KeyPurpose keyUsage: KeyPurpose.values() ) {
			map.put(keyUsage.value, keyUsage);
		}
	}
}
