/*
 * Lists four key types with int codes 0 to 3. valueOf(int) looks up the static map filled at class
 * load and returns null for any other code.
 */
package br.com.alvonia.gpos.constants;

import java.util.HashMap;
import java.util.Map;

public enum KeyType {
	DES(0),
	TDES(1),
	DUKPT_DES(2),
	DUKPT_TDES(3);
	
	public static Map<Integer, KeyType> map = new HashMap<Integer, KeyType>();
	
	public int value;
	
    private KeyType(int value) { 
    	this.value = value; 
    }
    
    public int getValue(){
    	return value;
    }
    
    public static KeyType valueOf(int value) {
    	return map.get(value);
	}
   
	static {
		for( KeyType keyType: KeyType.values() ) {
			map.put(keyType.value, keyType);
		}
	}
}
