/*
 * Turns the on-screen positions of keypad buttons into KeyRegion rectangles grouped in a
 * PayloadGroup. buildRegions reads each view's left, top, right and bottom screen edges through
 * the two edge helpers. It puts three keys in the items list and ten keys in the extras list, and
 * sets a primary rectangle that is either a given keyboard view or the bounding box of the ten
 * extras. drawKeypad feeds it 13 buttons with no keyboard view and reports only whether building
 * threw. One instance is created lazily and shared.
 */
package gedi;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class KeyboardRegionBuilder
  implements KeypadRenderer
{
  private static KeyboardRegionBuilder instance;
  
  /**
   * Calls getApplicationContext but keeps nothing, so the instance holds no reference to the
   * context.
   */
  private KeyboardRegionBuilder(Context context)
  {
    context.getApplicationContext();
  }
  
  private static int getHorizontalEdge(View view, String edge)
  {
    int[] locationInWindow = { 0, 0 };
    view.getLocationInWindow(locationInWindow);
    // The second call overwrites the same array, so the result is in screen coordinates, not
    // window coordinates.
    view.getLocationOnScreen(locationInWindow);
    
    int width = view.getWidth();
    if (edge.equals("left")) {
      return locationInWindow[0];
    }
    if (edge.equals("right")) {
      return locationInWindow[0] + width;
    }
    // Any edge name other than left or right yields 0. For example, a view at x 40 with width 100
    // gives left 40 and right 140.
    return 0;
  }
  
  private static PayloadGroup buildRegions(View keyA, View keyB, View keyC, View keyD, View keyE, View keyF, View keyG, View keyH, View keyI, View keyJ, View keyK, View keyL, View keyM, View keyN)
  {
    PayloadGroup regions = new PayloadGroup();
    
    List<KeyRegion> lst1 = new ArrayList();
    
    // Items hold keyM, keyK and keyL with codes 2, 3 and 1, in that order. From drawKeypad these
    // are button12, button10 and button11.
    KeyRegion r = new KeyRegion(getHorizontalEdge(keyM, "left"), getVerticalEdge(keyM, "top"), getHorizontalEdge(keyM, "right"), getVerticalEdge(keyM, "bottom"), 2);
    lst1.add(r);
    
    r = new KeyRegion(getHorizontalEdge(keyK, "left"), getVerticalEdge(keyK, "top"), getHorizontalEdge(keyK, "right"), getVerticalEdge(keyK, "bottom"), 3);
    lst1.add(r);
    
    r = new KeyRegion(getHorizontalEdge(keyL, "left"), getVerticalEdge(keyL, "top"), getHorizontalEdge(keyL, "right"), getVerticalEdge(keyL, "bottom"), 1);
    lst1.add(r);
    regions.setItems(lst1);
    
    List<KeyRegion> lst = new ArrayList();
    
    // All ten extras, keyA to keyJ (button0 to button9 from drawKeypad), share code 5.
    r = new KeyRegion(getHorizontalEdge(keyA, "left"), getVerticalEdge(keyA, "top"), getHorizontalEdge(keyA, "right"), getVerticalEdge(keyA, "bottom"), 5);
    lst.add(r);
    
    r = new KeyRegion(getHorizontalEdge(keyB, "left"), getVerticalEdge(keyB, "top"), getHorizontalEdge(keyB, "right"), getVerticalEdge(keyB, "bottom"), 5);
    lst.add(r);
    
    r = new KeyRegion(getHorizontalEdge(keyC, "left"), getVerticalEdge(keyC, "top"), getHorizontalEdge(keyC, "right"), getVerticalEdge(keyC, "bottom"), 5);
    lst.add(r);
    
    r = new KeyRegion(getHorizontalEdge(keyD, "left"), getVerticalEdge(keyD, "top"), getHorizontalEdge(keyD, "right"), getVerticalEdge(keyD, "bottom"), 5);
    lst.add(r);
    
    r = new KeyRegion(getHorizontalEdge(keyE, "left"), getVerticalEdge(keyE, "top"), getHorizontalEdge(keyE, "right"), getVerticalEdge(keyE, "bottom"), 5);
    lst.add(r);
    
    r = new KeyRegion(getHorizontalEdge(keyF, "left"), getVerticalEdge(keyF, "top"), getHorizontalEdge(keyF, "right"), getVerticalEdge(keyF, "bottom"), 5);
    lst.add(r);
    
    r = new KeyRegion(getHorizontalEdge(keyG, "left"), getVerticalEdge(keyG, "top"), getHorizontalEdge(keyG, "right"), getVerticalEdge(keyG, "bottom"), 5);
    lst.add(r);
    
    r = new KeyRegion(getHorizontalEdge(keyH, "left"), getVerticalEdge(keyH, "top"), getHorizontalEdge(keyH, "right"), getVerticalEdge(keyH, "bottom"), 5);
    lst.add(r);
    
    r = new KeyRegion(getHorizontalEdge(keyI, "left"), getVerticalEdge(keyI, "top"), getHorizontalEdge(keyI, "right"), getVerticalEdge(keyI, "bottom"), 5);
    lst.add(r);
    
    r = new KeyRegion(getHorizontalEdge(keyJ, "left"), getVerticalEdge(keyJ, "top"), getHorizontalEdge(keyJ, "right"), getVerticalEdge(keyJ, "bottom"), 5);
    lst.add(r);
    regions.setExtras(lst);
    // A null view in any other slot throws NullPointerException, which drawKeypad turns into 1.
    if (keyN != null)
    {
      KeyRegion primary = new KeyRegion(getHorizontalEdge(keyN, "left"), getVerticalEdge(keyN, "top"), getHorizontalEdge(keyN, "right"), getVerticalEdge(keyN, "bottom"), 0);
      
      Log.e("PIN", "KeyboardRegion " + Integer.toHexString(getHorizontalEdge(keyN, "left")) + " " + Integer.toHexString(getVerticalEdge(keyN, "top")) + " " + Integer.toHexString(getHorizontalEdge(keyN, "right")) + " " + Integer.toHexString(getVerticalEdge(keyN, "bottom")));
      
      regions.setPrimary(primary);
    }
    else
    {
      // Without a keyboard view the primary region is the bounding box of the digit keys.
      int pLeft = 10000;
      int pTop = 10000;
      int pRight = 0;
      int pBottom = 0;
      // The box widens from the start values 10000 and 0, which assume coordinates lie between
      // them. Keys spanning 10..110 and 120..220 across, both 500..560 down, give a primary of 10,
      // 500, 220, 560.
      for (int i = 0; i < lst.size(); i++)
      {
        KeyRegion region = (KeyRegion)lst.get(i);
        
        int left = region.getLeft();
        int right = region.getRight();
        int top = region.getTop();
        int bottom = region.getBottom();
        if (left < pLeft) {
          pLeft = left;
        }
        if (right > pRight) {
          pRight = right;
        }
        if (top < pTop) {
          pTop = top;
        }
        if (bottom > pBottom) {
          pBottom = bottom;
        }
      }
      regions.setPrimary(new KeyRegion(pLeft, pTop, pRight, pBottom, 0));
    }
    return regions;
  }
  
  /**
   * Double-checked creation: the first caller's context builds the single instance, and later
   * contexts are ignored.
   */
  protected static KeyboardRegionBuilder getInstance(Context context)
  {
    if (instance == null)
    {
      synchronized (KeyboardRegionBuilder.class)
      {
        if (instance == null) {
          instance = new KeyboardRegionBuilder(context);
        }
      }
    }
    return instance;
  }
  
  private static int getVerticalEdge(View view, String edge)
  {
    int[] locationInWindow = { 0, 0 };
    view.getLocationInWindow(locationInWindow);
    view.getLocationOnScreen(locationInWindow);
    
    int height = view.getHeight();
    if (edge.equals("top")) {
      return locationInWindow[1];
    }
    if (edge.equals("bottom")) {
      return locationInWindow[1] + height;
    }
    // Edges other than top or bottom yield 0; bottom is the screen top plus the height.
    return 0;
  }
  
  @Override
  public int drawKeypad(byte[] msg, Button button0, Button button1, Button button2, Button button3, Button button4, Button button5, Button button6, Button button7, Button button8, Button button9, Button button10, Button button11, Button button12, Activity activity)
  {
    try
    {
      // No keyboard view is passed, so the primary here is always the bounding box of button0 to
      // button9.
      buildRegions(button0, button1, button2, button3, button4, button5, button6, button7, button8, button9, button10, button11, button12, null);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Any exception while reading the views is printed and reported as 1; success returns 0.
      return 1;
    }
    return 0;
  }
}
