/*
 * Declares one callback that receives a byte array, thirteen Button views and the hosting
 * Activity, and returns an int.
 */
package gedi;

import android.app.Activity;
import android.widget.Button;

public interface KeypadRenderer {
    int drawKeypad(byte[] data, Button button, Button button2, Button button3, Button button4, Button button5, Button button6, Button button7, Button button8, Button button9, Button button10, Button button11, Button button12, Button button13, Activity activity);
}
