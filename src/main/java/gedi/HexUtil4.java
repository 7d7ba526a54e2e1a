/*
 * Static helpers that convert between byte arrays and hexadecimal text, pack an int into bytes,
 * and read single bits.
 */
package gedi;

public class HexUtil4 {
	
	/**
	 * Reads bit pos counting from the least significant bit; getBit((byte) 0x05, 2) is 1.
	 */
	public static int getBit(byte data, int pos) {
		return (data >> pos) & 1;
	}
	
    /**
     * Null gives an empty string; each byte becomes two uppercase digits, high nibble first.
     */
    public static String bytesToHex(byte[] data) {
        if (data == null) return "";

        char[] byteHex =  "0123456789abcdef".toCharArray();
        int len = data.length * 2;
        byte[] hex = new byte[len];
        for (int i = 0; i < data.length; i++) {
        	byte v = data[i];
            hex[i * 2]     = (byte)((v >> 4) & 0x0f);
            hex[i * 2 + 1] = (byte)(v & 0x0f);
        }
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < len; i++) {
            buf.append(byteHex[hex[i]]);
        }
        return buf.toString().toUpperCase();
    }
    
    /**
     * Least significant byte first: 0x01020304 becomes {04, 03, 02, 01}.
     */
    public static byte[] intToBytes(int value)
    {
        byte b[]=new byte[4];
        for(int i=0;i<b.length;i++)
        {
            b[i]=(byte)(value>>>8*i);
        }
        return b;
    }
    
    /**
     * A trailing odd character is ignored because the array holds length / 2 bytes.
     */
    public static byte[] hexToBytes(String str) {
    	str = str.toUpperCase();
		byte[] arr = new byte[str.length() / 2];
		char[] chars = str.toCharArray();

		for (int i = 0; i < arr.length; i++) {
			int n = charToNibble(chars[i * 2]) << 4;
			arr[i] = (byte)  (n | charToNibble(chars[i * 2 + 1]));
		}

		return arr;
	}
	
	private static byte charToNibble(char c) {
		String binary = "0123456789ABCDEF";
		return (byte) binary.indexOf(c);
	}
	
	/**
	 * Digits are ORed into the existing contents, so the target range must start zeroed. With the
	 * flag set an odd-length string is shifted by one nibble, so ABC becomes 0A BC; without it ABC
	 * becomes AB C0.
	 */
	static public byte[] hexToBytesInto(String asciiHexString,
			  boolean oddLengthInsertLeadingZeroNibble, byte[] into, int offset)
	{
			int i = 0;
			int cb = asciiHexString.length();
					
			if ((cb & 1) == 1 && oddLengthInsertLeadingZeroNibble)
			{
			i++;
			}
			// nibbles shifted right by one when a leading zero nibble is inserted
			int lead = i;
			
			for(; i < cb + lead; i++)
			{
			char chrth = asciiHexString.charAt(i - lead);
			
			if(chrth>='0' && chrth<='?')
			{
			chrth -= '0';
			}
			else
			{
			// Clearing bit 0x20 folds lowercase to uppercase, so a and A both give 10.
			chrth = (char)((chrth & (~0x20)) - 'A' + 10);
			}
			
			
			
			into[offset + (i >> 1)] |= (byte)(chrth << ((i & 1) == 1 ? 0 : 4));
			}

			return into;
		}
	

	public static byte[] hexToBytesPadded(String asciiHexString,
			boolean oddLengthInsertLeadingZeroNibble) {

		if (asciiHexString == null) {
			return null;
		}
		
		// A fresh zeroed buffer of (length + 1) / 2 bytes leaves room for the extra nibble of odd
		// input.
		byte[] buf = new byte[(asciiHexString.length() +1 ) >> 1];

		return
		hexToBytesInto(asciiHexString,
				oddLengthInsertLeadingZeroNibble,
				buf, 0);
	}
	
	/**
	 * Unlike bytesToHex, null input returns null.
	 */
	public static String bytesToHexString(byte[] bytes) {
	    if (bytes == null) {
	      return null;
	    }
	    StringBuilder sb = new StringBuilder(bytes.length * 2);
	    for (byte b : bytes) {
	      sb.append("0123456789ABCDEF".charAt((b >> 4) & 0xF));
	      sb.append("0123456789ABCDEF".charAt(b & 0xF));
	    }
	    return sb.toString();
	}
	
	/**
	 * Expects an even-length string; each pair of digits forms one byte, read with Character.digit
	 * in base 16.
	 */
	public static byte[] hexStringToBytes(String s) {
		int len = s.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character
					.digit(s.charAt(i + 1), 16));
		}
		return data;
	}
}
