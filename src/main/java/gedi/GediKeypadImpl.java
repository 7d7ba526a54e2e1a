/*
 * Turns taps on on-screen buttons into keypad keys that a caller can poll. Set installs one of two
 * button layouts and binds a click listener to each of its thirteen buttons, and each listener
 * writes its key into one shared slot. Get waits on that slot and clears it in the same atomic
 * step as the read. Set must run before any tap can be recorded, and each Set drops the other
 * layout along with any unread key.
 */
package gedi;

import android.view.View;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.KeyboardBase;
import br.com.alvonia.gedi.KeyboardButtons;
import br.com.alvonia.gedi.KeyboardViewButtons;
import br.com.alvonia.gedi.enums.GEDI_KBD_e_Key;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info;
import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info_View;

class GediKeypadImpl extends KeyboardBase {
    private static final Logger LOG = Logger.getLogger(GediKeypadImpl.class.getName());
    /**
     * One-key mailbox shared by the listener threads, which write it, and by callers of Get, which
     * read and clear it. It is volatile so the polling loop sees writes made on other threads.
     */
    private volatile GEDI_KBD_e_Key lastKey;
    /**
     * Gives an atomic getAndSet on the volatile lastKey field, so Get can read and clear the key
     * in one step without adding a lock.
     */
    private static final AtomicReferenceFieldUpdater<GediKeypadImpl, GEDI_KBD_e_Key> LAST_KEY =
            AtomicReferenceFieldUpdater.newUpdater(GediKeypadImpl.class, GEDI_KBD_e_Key.class, "lastKey");
    /**
     * After either Set, only one of these two layout fields is non-null.
     */
    private KeyboardButtons buttonsLayout = null;
    private KeyboardViewButtons viewLayout = null;

    protected GediKeypadImpl() {
        // NONE means no unread press; Get's wait loop checks for it.
        this.lastKey = GEDI_KBD_e_Key.NONE;
    }

    /**
     * Needs buttonsLayout to be set first, which Set(GEDI_KBD_st_Info) does. Each listener
     * overwrites lastKey, so a second tap before Get replaces the first unread key instead of
     * queuing behind it.
     */
    private void bindButtons() {
        this.buttonsLayout.num0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.NUM0;
            }
        });
        this.buttonsLayout.num1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.NUM1;
            }
        });
        this.buttonsLayout.num2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.NUM2;
            }
        });
        this.buttonsLayout.num3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.NUM3;
            }
        });
        this.buttonsLayout.num4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.NUM4;
            }
        });
        this.buttonsLayout.num5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.NUM5;
            }
        });
        this.buttonsLayout.num6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.NUM6;
            }
        });
        this.buttonsLayout.num7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.NUM7;
            }
        });
        this.buttonsLayout.num8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.NUM8;
            }
        });
        this.buttonsLayout.num9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.NUM9;
            }
        });
        this.buttonsLayout.enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.ENTER;
            }
        });
        this.buttonsLayout.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.CANCEL;
            }
        });
        this.buttonsLayout.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.CLEAR;
            }
        });
    }

    /**
     * Same mapping as bindButtons, but for the view-based layout. It needs viewLayout to be set
     * first, and it also keeps only the latest unread tap.
     */
    private void bindViewButtons() {
        this.viewLayout.num0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.NUM0;
            }
        });
        this.viewLayout.num1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.NUM1;
            }
        });
        this.viewLayout.num2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.NUM2;
            }
        });
        this.viewLayout.num3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.NUM3;
            }
        });
        this.viewLayout.num4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.NUM4;
            }
        });
        this.viewLayout.num5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.NUM5;
            }
        });
        this.viewLayout.num6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.NUM6;
            }
        });
        this.viewLayout.num7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.NUM7;
            }
        });
        this.viewLayout.num8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.NUM8;
            }
        });
        this.viewLayout.num9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.NUM9;
            }
        });
        this.viewLayout.enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.ENTER;
            }
        });
        this.viewLayout.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.CANCEL;
            }
        });
        this.viewLayout.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GediKeypadImpl.this.lastKey = GEDI_KBD_e_Key.CLEAR;
            }
        });
    }

    @Override
    public GEDI_KBD_e_Key Get(int timeoutMillis, boolean flush) throws GediException {
        // Flushing drops a press made before this call, so only later taps count.
        if(flush) {
            this.lastKey = GEDI_KBD_e_Key.NONE;
        }

        // When the timeout is zero or negative the method does not wait; it returns any key
        // already pending, or NONE.
        if(timeoutMillis > 0) {
            try {
                long startTime = System.currentTimeMillis();

                // Poll until a key is pressed or the timeout expires
                while(this.lastKey == GEDI_KBD_e_Key.NONE && System.currentTimeMillis() - startTime < timeoutMillis) {
                    // Checks every 50 ms, so the wait can run past the timeout by up to one step.
                    // With a timeout of 120 and no press, the checks fall near 0, 50 and 100 ms,
                    // and the loop exits near 150 ms.
                    Thread.sleep(50L);
                }
            } catch (Exception ex) {
                // Covers an interrupt during sleep, which is reported as SYS_ERROR.
                throw new GediException(GEDI_e_Ret.SYS_ERROR, "[Get] Error.", ex);
            }
        }

        // Clearing with the read makes each press returned only once. A timeout with no press
        // returns NONE.
        GEDI_KBD_e_Key keyPressed = LAST_KEY.getAndSet(this, GEDI_KBD_e_Key.NONE);
        return keyPressed;
    }

    @Override
    public void Set(GEDI_KBD_st_Info kbdInfo) throws GediException {
        // The new layout is logged and bound at once; its listeners write into this object's
        // lastKey.
        this.buttonsLayout = new KeyboardButtons(kbdInfo);
        LOG.debug("[Set] This: " + this + " " + System.identityHashCode(this) + "\nButtons: " + this.buttonsLayout.describe());
        // Clears any key from the previous layout before the new listeners can fire.
        this.lastKey = GEDI_KBD_e_Key.NONE;
        this.bindButtons();
        // Clearing the other layout makes getViewButtons return null from now on.
        this.viewLayout = null;
    }

    @Override
    public void Set(GEDI_KBD_st_Info_View kbdInfoView) throws GediException {
        this.viewLayout = new KeyboardViewButtons(kbdInfoView);
        LOG.debug("[Set] This: " + this + " " + System.identityHashCode(this) + "\nButtons: " + this.viewLayout.describe());
        // Clears any key from the previous layout, as the other Set does.
        this.lastKey = GEDI_KBD_e_Key.NONE;
        this.bindViewButtons();
        // Clearing the other layout makes getButtons return null from now on.
        this.buttonsLayout = null;
    }

    /**
     * Package-level way to discard a pending key without reading it.
     */
    void resetKey() {
        this.lastKey = GEDI_KBD_e_Key.NONE;
    }

    /**
     * Returns null unless the button layout was the most recent one set.
     */
    public KeyboardButtons getButtons() {
        return this.buttonsLayout;
    }

    /**
     * Returns null unless the view layout was the most recent one set.
     */
    public KeyboardViewButtons getViewButtons() {
        return this.viewLayout;
    }
}
