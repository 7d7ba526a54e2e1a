/*
 * Turns taps on an on-screen keypad into key codes that callers read by polling. Set builds the
 * button layout from the info struct, clears the pending key and attaches a click listener to each
 * button; every listener overwrites the single volatile lastKey slot. Get can discard a pending
 * key, then polls every 50 ms until a key arrives or the timeout ends, and finally takes the key
 * and resets the slot to NONE in one atomic step. Only the most recent press is kept, and no key
 * can arrive before Set has run.
 */
package gedi;

import android.view.View;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.KeyboardBase;
import br.com.alvonia.gedi.KeyboardButtons;
import br.com.alvonia.gedi.enums.GEDI_KBD_e_Key;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info;


class KeyboardInput extends KeyboardBase {

    static {
        // The logger returned here is discarded.
        Logger.getLogger(KeyboardInput.class.getName());
    }

    /**
     * Null until Set runs, so getView returns null before that.
     */
    private KeyboardButtons keyboardLayout;
    /**
     * One slot rather than a queue: tapping 1 and then 2 before Get runs yields NUM2 only.
     */
    private volatile GEDI_KBD_e_Key lastKey = GEDI_KBD_e_Key.NONE;

    /**
     * Lets Get read and clear the slot in one step, so a press that lands between the read and the
     * reset is not lost.
     */
    private static final AtomicReferenceFieldUpdater<KeyboardInput, GEDI_KBD_e_Key> LAST_KEY =
            AtomicReferenceFieldUpdater.newUpdater(KeyboardInput.class, GEDI_KBD_e_Key.class, "lastKey");

    /**
     * Requires keyboardLayout to be built already; Set calls this right after creating it.
     */
    private void bindKeyListeners() {

        this.keyboardLayout.num0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardInput.this.lastKey = GEDI_KBD_e_Key.NUM0;
            }
        });

        this.keyboardLayout.num1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardInput.this.lastKey = GEDI_KBD_e_Key.NUM1;
            }
        });

        this.keyboardLayout.num2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardInput.this.lastKey = GEDI_KBD_e_Key.NUM2;
            }
        });

        this.keyboardLayout.num3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardInput.this.lastKey = GEDI_KBD_e_Key.NUM3;
            }
        });

        this.keyboardLayout.num4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardInput.this.lastKey = GEDI_KBD_e_Key.NUM4;
            }
        });

        this.keyboardLayout.num5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardInput.this.lastKey = GEDI_KBD_e_Key.NUM5;
            }
        });

        this.keyboardLayout.num6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardInput.this.lastKey = GEDI_KBD_e_Key.NUM6;
            }
        });

        this.keyboardLayout.num7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardInput.this.lastKey = GEDI_KBD_e_Key.NUM7;
            }
        });

        this.keyboardLayout.num8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardInput.this.lastKey = GEDI_KBD_e_Key.NUM8;
            }
        });

        this.keyboardLayout.num9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardInput.this.lastKey = GEDI_KBD_e_Key.NUM9;
            }
        });

        // The control keys write to the same slot as the digits, so a later digit tap replaces an
        // unread ENTER.
        this.keyboardLayout.enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardInput.this.lastKey = GEDI_KBD_e_Key.ENTER;
            }
        });

        this.keyboardLayout.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardInput.this.lastKey = GEDI_KBD_e_Key.CANCEL;
            }
        });

        this.keyboardLayout.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardInput.this.lastKey = GEDI_KBD_e_Key.CLEAR;
            }
        });
    }

    /**
     * Returns the most recently pressed key and clears it.
     * If nRead is true, any pending key is discarded first.
     * If nTimeoutMS is positive, waits up to that many milliseconds for a key press;
     * NONE is returned when no key was pressed.
     *
     * @param nTimeoutMS wait timeout
     * @param nRead      whether a pending key is discarded before waiting
     * @return the pressed key, or NONE
     * @throws GediException if waiting fails
     */

    @Override
    public GEDI_KBD_e_Key Get(int nTimeoutMS, boolean nRead) throws GediException {

        // Discarding the pending key first means only a press made after this call is returned.
        if (nRead) {
            this.lastKey = GEDI_KBD_e_Key.NONE;
        }

        try {
            // With a zero or negative timeout there is no wait: whatever key is pending, or NONE,
            // comes back at once.
            if (nTimeoutMS > 0) {
                long start = System.currentTimeMillis();
                // Checks every 50 ms, so the wait can overrun slightly: with 120 ms and no press,
                // the checks happen near 0, 50 and 100 ms, and the loop exits after about 150 ms.
                while ((this.lastKey == GEDI_KBD_e_Key.NONE) && (System.currentTimeMillis() - start) < nTimeoutMS) {
                    Thread.sleep(50);
                }
            }

            GEDI_KBD_e_Key temp = LAST_KEY.getAndSet(this, GEDI_KBD_e_Key.NONE);
            return temp;
        } catch (Exception ex) {
            // Any failure, including an InterruptedException from the sleep, is rethrown as a
            // SYS_ERROR GediException.
            throw new GediException(GEDI_e_Ret.SYS_ERROR, "[Get] Error.", ex);
        }
    }

    @Override
    public void Set(GEDI_KBD_st_Info nInfo) throws GediException {
        // A new layout is built on each call, and listeners are attached only to the new buttons.
        this.keyboardLayout = new KeyboardButtons(nInfo);
        // Drops any key pressed on the previous layout.
        this.lastKey = GEDI_KBD_e_Key.NONE;
        bindKeyListeners();
    }

    public KeyboardButtons getView() {
        return this.keyboardLayout;
    }
}
