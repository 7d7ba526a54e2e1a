/*
 * Callback interface that receives Android KeyEvent objects one at a time.
 */
package gedi;

import android.view.KeyEvent;

public interface KeyEventListener {
    void onKeyEvent(KeyEvent keyEvent);
}
