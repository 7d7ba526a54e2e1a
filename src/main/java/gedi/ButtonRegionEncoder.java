/*
 * Packs the screen rectangles of 13 buttons into a byte array, and maps a mode number to a count.
 */
package gedi;

import android.widget.Button;

public class ButtonRegionEncoder
{
  private static byte highByte(int num)
  {
    return (byte)(num >> 8 & 0xFF);
  }
  
  // Each of the 13 buttons takes 8 bytes: left, top, right, bottom as big-endian 16-bit values.
  public static byte[] encodeButtons(Button[] keyButtons)
  {
    // 'h' is char 104, room for 13 buttons of 8 bytes each. The loop needs at least 13 buttons, or
    // it throws ArrayIndexOutOfBoundsException.
    byte[] rlt = new byte['h'];
    for (int i = 0; i < 13; i++)
    {
      int[] location = new int[2];
      keyButtons[i].getLocationOnScreen(location);
      DebugLog.debug("caixh", "location=" + location[0] + "," + location[1]);
      DebugLog.debug("caixh", "w,h=" + keyButtons[i].getWidth() + "," + keyButtons[i].getHeight());
      // Each coordinate keeps only its low 16 bits, high byte first: x = 300 becomes 0x01, 0x2C.
      rlt[(i * 8)] = highByte(location[0]);
      rlt[(i * 8 + 1)] = lowByte(location[0]);
      rlt[(i * 8 + 2)] = highByte(location[1]);
      rlt[(i * 8 + 3)] = lowByte(location[1]);
      rlt[(i * 8 + 4)] = highByte(location[0] + keyButtons[i].getWidth());
      rlt[(i * 8 + 5)] = lowByte(location[0] + keyButtons[i].getWidth());
      rlt[(i * 8 + 6)] = highByte(location[1] + keyButtons[i].getHeight());
      rlt[(i * 8 + 7)] = lowByte(location[1] + keyButtons[i].getHeight());
    }
    return rlt;
  }
  
  private static byte lowByte(int num)
  {
    return (byte)(num & 0xFF);
  }
  
  public static int sizeForMode(int mode)
  {
    // Mode 1 gives 14, mode 3 gives 16, and 0 or any other value gives 13.
    switch (mode)
    {
    case 0: 
    default: 
      return 13;
    case 3: 
      return 16;
    case 1: 
      return 14;
    }
  }
}
