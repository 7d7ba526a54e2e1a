/*
 * Supplies the KeyboardBase key operations from two sources: the physical keypad, polled through
 * SdkBridge inside Get, and on-screen buttons whose click listeners Set installs. Get hands out
 * the shared pending key through an atomic get-and-clear, so each key is consumed once. A HOME
 * press goes to scanKey instead, which Scan reports. Power-key mode is translated in both
 * directions between the GEDI enum and PowerAction, and each failing bridge call is rethrown as a
 * GediException with KBD_ERROR.
 */
package gedi;

import android.view.View;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.KeyboardBase;
import br.com.alvonia.gedi.KeyboardButtons;
import br.com.alvonia.gedi.enums.GEDI_KBD_e_Key;
import br.com.alvonia.gedi.enums.GEDI_KBD_e_PowerKeyMode;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info;

/**
 * Adapts SdkBridge key polling and on-screen KeyboardButtons to the KeyboardBase key API.
 * lastKey is written both by the polling loop in Get and by the button listeners; scanKey is set
 * only when Get sees HOME.
 */
class KeyboardDriver extends KeyboardBase {

    private static final Logger logger = Logger.getLogger(KeyboardDriver.class.getName());

    /**
     * Keeps the bridge used for every keypad, power-key and close call; buttons stay null until
     * Set runs.
     */
    KeyboardDriver(SdkBridge driver){
        device = driver;
    }

    /**
     * Reset at each Get; setting it true from another thread ends the polling loop after its
     * current read and returns whatever key is pending.
     */
    boolean finished;
    private KeyboardButtons buttons;
    private SdkBridge device;
    /**
     * NONE in lastKey means no key is waiting.
     */
    private volatile GEDI_KBD_e_Key scanKey = GEDI_KBD_e_Key.NONE, lastKey = GEDI_KBD_e_Key.NONE;
    /**
     * Lets Get read and clear lastKey in one atomic step, so a click landing just after the read
     * stays pending instead of being wiped. newUpdater accepts only a volatile field, so lastKey
     * must stay volatile.
     */
    private static final AtomicReferenceFieldUpdater<KeyboardDriver, GEDI_KBD_e_Key> LAST_KEY =
            AtomicReferenceFieldUpdater.newUpdater(KeyboardDriver.class, GEDI_KBD_e_Key.class, "lastKey");


    /**
     * Must run after buttons is built; each listener overwrites lastKey, so of several clicks
     * before the next Get only the last survives.
     */
    private void registerButtonListeners(){
        buttons.num0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastKey = GEDI_KBD_e_Key.NUM0;
            }
        });
        buttons.num1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastKey = GEDI_KBD_e_Key.NUM1;
            }
        });
        buttons.num2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastKey = GEDI_KBD_e_Key.NUM2;
            }
        });
        buttons.num3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastKey = GEDI_KBD_e_Key.NUM3;
            }
        });
        buttons.num4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastKey = GEDI_KBD_e_Key.NUM4;
            }
        });
        buttons.num5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastKey = GEDI_KBD_e_Key.NUM5;
            }
        });
        buttons.num6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastKey = GEDI_KBD_e_Key.NUM6;
            }
        });
        buttons.num7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastKey = GEDI_KBD_e_Key.NUM7;
            }
        });
        buttons.num8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastKey = GEDI_KBD_e_Key.NUM8;
            }
        });
        buttons.num9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastKey = GEDI_KBD_e_Key.NUM9;
            }
        });
        buttons.enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastKey = GEDI_KBD_e_Key.ENTER;
            }
        });
        buttons.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastKey = GEDI_KBD_e_Key.CANCEL;
            }
        });
        buttons.clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastKey = GEDI_KBD_e_Key.CLEAR;
            }
        });
    }

    /**
     * With b true any pending key is dropped and the device is closed via systemClose before
     * anything else. With timeout <= 0
     * nothing is polled, and the current lastKey (for example from a button click) is returned;
     * else the keypad is polled until a key is pending. A key is returned once.
     */
    @Override
    public GEDI_KBD_e_Key Get(int timeout, boolean b) throws GediException {
        // Reset here so a stop request from an earlier call does not end this one at once.
        finished = false;
        if(b) {
            lastKey = GEDI_KBD_e_Key.NONE;
            try {
                device.systemClose();
            } catch (Exception e) {
                e.printStackTrace();
                throw new GediException(GEDI_e_Ret.KBD_ERROR, "[Get] error.", e);
            }
        }

        if(timeout > 0) {
            /* Registra as teclas do periférico a serem escutadas */
            try {
                // Runs on every polling Get before the first read; a failure aborts before any
                // waiting.
                device.setKeyConfig(new Marker2 () {});
            } catch (Exception e) {
                e.printStackTrace();
                throw new GediException(GEDI_e_Ret.KBD_ERROR, "[Get] error.", e);
            }

            /* Aguarda por uma tecla que deva ser monitorada */
            try {
                // The elapsed check runs before each 50 ms sleep, so at least one read always
                // happens. With timeout 120, reads occur at about 50, 100 and 150 ms, and the
                // check at 150 ms exits. Integer.MAX_VALUE never times out, so only finished or a
                // key ends the loop then.
                long beginTime = System.currentTimeMillis();
                do {
                    if(System.currentTimeMillis() - beginTime >= timeout ) {
                        if (timeout != Integer.MAX_VALUE)
                            break;
                    }
                    Thread.sleep(50);
                    // Each known raw code maps one to one onto a GEDI key; unknown codes become
                    // INVALID, which counts as a key and ends the loop.
                    KeyCode rawKey = device.readSmartInfo();
                    GEDI_KBD_e_Key key;
                    switch (rawKey) {
                        case NONE:
                            key = GEDI_KBD_e_Key.NONE;
                            break;
                        case KEY_0:
                            key = GEDI_KBD_e_Key.NUM0;
                            break;
                        case KEY_1:
                            key = GEDI_KBD_e_Key.NUM1;
                            break;
                        case KEY_2:
                            key = GEDI_KBD_e_Key.NUM2;
                            break;
                        case KEY_3:
                            key = GEDI_KBD_e_Key.NUM3;
                            break;
                        case KEY_4:
                            key = GEDI_KBD_e_Key.NUM4;
                            break;
                        case KEY_5:
                            key = GEDI_KBD_e_Key.NUM5;
                            break;
                        case KEY_6:
                            key = GEDI_KBD_e_Key.NUM6;
                            break;
                        case KEY_7:
                            key = GEDI_KBD_e_Key.NUM7;
                            break;
                        case KEY_8:
                            key = GEDI_KBD_e_Key.NUM8;
                            break;
                        case KEY_9:
                            key = GEDI_KBD_e_Key.NUM9;
                            break;
                        case KEY_UP:
                            key = GEDI_KBD_e_Key.UP;
                            break;
                        case KEY_DOWN:
                            key = GEDI_KBD_e_Key.DOWN;
                            break;
                        case KEY_CANCEL:
                            key = GEDI_KBD_e_Key.CANCEL;
                            break;
                        case KEY_CLEAR:
                            key = GEDI_KBD_e_Key.CLEAR;
                            break;
                        case KEY_ENTER:
                            key = GEDI_KBD_e_Key.ENTER;
                            break;
                        case KEY_HOME:
                            /* A tecla HOME fica registrada para o Scan, sem alterar a última tecla */
                            scanKey = GEDI_KBD_e_Key.HOME;
                            // In a do-while, continue jumps to the loop condition, so polling goes
                            // on while nothing else is pending; Get itself never returns HOME.
                            continue;
                        default:
                            key = GEDI_KBD_e_Key.INVALID;
                            break;
                    }
                    // A poll with no key leaves the pending one (a button click or a key read).
                    if (key != GEDI_KBD_e_Key.NONE) {
                        lastKey = key;
                    }
                } while(!finished && lastKey == GEDI_KBD_e_Key.NONE);
            } catch (Exception e) {
                // Covers an interrupt during the sleep as well as bridge failures; either way the
                // pending key stays in lastKey for a later call.
                throw new GediException(GEDI_e_Ret.KBD_ERROR,"[Get] Error.",e);
            }
        }

        // Swaps in NONE atomically: after a NUM5 click, two calls in a row give NUM5 and then
        // NONE.
        return LAST_KEY.getAndSet(this, GEDI_KBD_e_Key.NONE);
    }

    @Override
    public GEDI_KBD_e_PowerKeyMode PowerKeyModeGet() throws GediException {
        PowerAction powerKeyMode;

        try {
            powerKeyMode = device.readSmartState();
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.KBD_ERROR, "[PowerKeyModeGet] error.", e);
        }

        // Any state besides RESET and POWEROFF, null included, reads as NONE.
        return powerKeyMode == PowerAction.RESET  ? GEDI_KBD_e_PowerKeyMode.RESET :
                powerKeyMode == PowerAction.POWEROFF ? GEDI_KBD_e_PowerKeyMode.POWEROFF :
                        GEDI_KBD_e_PowerKeyMode.NONE;
    }

    @Override
    public void PowerKeyModeSet(GEDI_KBD_e_PowerKeyMode gedi_kbd_e_powerKeyMode) throws GediException {
        PowerAction powerKeyMode;
        // A null or unlisted mode fails with INVALID_PARAMETER before the device is touched.
        if       (gedi_kbd_e_powerKeyMode == GEDI_KBD_e_PowerKeyMode.RESET)   powerKeyMode = PowerAction.RESET;
        else if(gedi_kbd_e_powerKeyMode == GEDI_KBD_e_PowerKeyMode.POWEROFF) powerKeyMode = PowerAction.POWEROFF;
        else if(gedi_kbd_e_powerKeyMode == GEDI_KBD_e_PowerKeyMode.NONE)     powerKeyMode = PowerAction.NONE;
        else {
            throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[PowerKeyModeSet] Invalid Parameter.");
        }

        try {
            device.setSmartConfig(powerKeyMode);
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.KBD_ERROR,"[PowerKeyModeSet] error.",e);
        }
    }

    /**
     * Re-applies the key config, then reports the HOME key last seen by a polling Get; scanKey is
     * NONE until such a poll and is not cleared here.
     */
    @Override
    public GEDI_KBD_e_Key Scan() throws GediException {
        try {
            device.setKeyConfig(new Marker2 () {});
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.KBD_ERROR, "[Scan] error.", e);
        }
        return scanKey;
    }

    @Override
    public void Set(GEDI_KBD_st_Info gedi_kbd_st_info) throws GediException {
        // Replaces any earlier buttons; clearing lastKey before registering means only clicks on
        // the new buttons can become pending.
        buttons = new KeyboardButtons(gedi_kbd_st_info);
        logger.debug("[Set] This: " + this + " " + System.identityHashCode(this) + "\n" + "Buttons: "  + buttons.describe());
        lastKey = GEDI_KBD_e_Key.NONE;
        registerButtonListeners();
    }

    /**
     * Drops any pending key without returning it, like Get with b true, but leaves the device
     * open.
     */
    void clearKey(){
        lastKey = GEDI_KBD_e_Key.NONE;
    }

}
