/*
 * Turns two key sources into GEDI key values: on-screen buttons and the key codes that the driver
 * facade reports. Click listeners attached in Set write a volatile pending key, and Get polls the
 * driver every 50 ms and writes the same field until a key appears or the timeout passes. Get then
 * takes that key and clears it in one atomic step. Scan works separately: it registers a driver
 * callback that maps key codes into scannedKey and returns whatever value that field holds at the
 * moment. The remaining methods forward flags and modes to the driver and wrap any failure as
 * KBD_ERROR.
 */
package gedi;

import android.view.KeyEvent;
import android.view.View;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.enums.GEDI_KBD_e_Key;
import br.com.alvonia.gedi.enums.GEDI_KBD_e_PowerKeyMode;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info;

class KeyboardImpl extends br.com.alvonia.gedi.KeyboardBase
{
    private static final Logger logger = Logger.getLogger(KeyboardImpl.class.getName());
    
    private  br.com.alvonia.gedi.KeyboardButtons buttons;
	/**
	 * Shared by the UI click listeners, the Get polling loop and resetPendingKey; it is volatile
	 * so that a click on one thread is seen by the loop on another.
	 */
	private volatile GEDI_KBD_e_Key pendingKey = GEDI_KBD_e_Key.NONE;
	/**
	 * Lets Get read and clear pendingKey in one atomic step, so a click that lands between a
	 * separate read and reset cannot be lost or returned twice.
	 */
	private static final AtomicReferenceFieldUpdater<KeyboardImpl, GEDI_KBD_e_Key> PENDING_KEY =
			AtomicReferenceFieldUpdater.newUpdater(KeyboardImpl.class, GEDI_KBD_e_Key.class, "pendingKey");
	/**
	 * Written by the Scan callback and by the HOME branch in Get, and read by Scan; it is never
	 * cleared after it is read.
	 */
	private GEDI_KBD_e_Key scannedKey = GEDI_KBD_e_Key.NONE;
	private GediFacade driver;
	private KeyCode lastKey;
	/**
	 * Set by the callback that Get registers when a key goes down, and cleared at the start of
	 * every Get.
	 */
	boolean keyDown;

	KeyboardImpl(GediFacade driver)
	{
		this.driver = driver;
	}

	/**
	 * Only Set calls this, right after it assigns buttons, so buttons is never null here. Each
	 * listener simply overwrites pendingKey, so two quick clicks leave only the second one.
	 */
	private void setupButtonListeners()
	{
		buttons.num0.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				pendingKey = GEDI_KBD_e_Key.NUM0;
			}
		});

		buttons.num1.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				pendingKey = GEDI_KBD_e_Key.NUM1;
			}
		});

		buttons.num2.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				pendingKey = GEDI_KBD_e_Key.NUM2;
			}
		});

		buttons.num3.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				pendingKey = GEDI_KBD_e_Key.NUM3;
			}
		});

		buttons.num4.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				pendingKey = GEDI_KBD_e_Key.NUM4;
			}
		});

		buttons.num5.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				pendingKey = GEDI_KBD_e_Key.NUM5;
			}
		});

		buttons.num6.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				pendingKey = GEDI_KBD_e_Key.NUM6;
			}
		});

		buttons.num7.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				pendingKey = GEDI_KBD_e_Key.NUM7;
			}
		});

		buttons.num8.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				pendingKey = GEDI_KBD_e_Key.NUM8;
			}
		});

		buttons.num9.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				pendingKey = GEDI_KBD_e_Key.NUM9;
			}
		});

		buttons.enter.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				pendingKey = GEDI_KBD_e_Key.ENTER;
			}
		});

		buttons.cancel.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				pendingKey = GEDI_KBD_e_Key.CANCEL;
			}
		});

		buttons.clear.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				pendingKey = GEDI_KBD_e_Key.CLEAR;
			}
		});
	}

	/**
	 * This and the other ...ButtonBehaviorConfig methods each forward the flag to one driver
	 * setter and wrap any failure as KBD_ERROR.
	 */
	@Override
	public void CancelButtonBehaviorConfig(boolean enabled) throws GediException
	{
		try {
			driver.setSecurityFlag(enabled);
		} catch (Exception e) {
			throw new GediException(GEDI_e_Ret.KBD_ERROR, "[CancelButtonBehaviorConfig] error.", e);
		}
	}

	@Override
	public void ClearButtonBehaviorConfig(boolean enabled) throws GediException
	{
		try {
			driver.setSecurityFlagAlt(enabled);
		} catch (Exception e) {
			throw new GediException(GEDI_e_Ret.KBD_ERROR, "[ClearButtonBehaviorConfig] error.", e);
		}
	}

	@Override
	public void DownButtonBehaviorConfig(boolean enabled) throws GediException
	{
		try {
			driver.setConfigFlag(enabled);
		} catch (Exception e) {
			throw new GediException(GEDI_e_Ret.KBD_ERROR, "[DownButtonBehaviorConfig] error.", e);
		}
	}

	@Override
	public GEDI_KBD_e_Key Get(int timeOut, boolean flush) throws GediException
	{
		keyDown = false;
        // Flushing drops any key clicked or polled before this call and resets the driver, so only
        // keys that arrive afterward are returned.
        if (flush) {
            pendingKey = GEDI_KBD_e_Key.NONE;
            try {
                driver.resetSecurity();
            } catch (Exception e) {
                e.printStackTrace();
                throw new GediException(GEDI_e_Ret.KBD_ERROR, "[Get] error.", e);
            }
        }

		// With a timeout of 0 or less there is no wait: Get returns and clears whatever key is
		// already pending, which may be NONE.
		if(timeOut > 0) {
			try {
				// Any key-down event ends the loop below even if no key code was mapped yet, and
				// in that case Get returns NONE.
				driver.applyDeviceCallback(new KeyEventListener() {
					@Override
					public void onKeyEvent(KeyEvent arg0) {
						if (arg0.getAction() == KeyEvent.ACTION_DOWN) {
							keyDown = true;
						}
					}
				});
			} catch (Exception e){
				e.printStackTrace();
				throw new GediException(GEDI_e_Ret.KBD_ERROR, "[Get] error.", e);
			}
			try {
				final long startTime = System.currentTimeMillis();
				do {
					// Poll the driver until a key goes down or the timeout expires
					if((System.currentTimeMillis() - startTime) < timeOut || timeOut == Integer.MAX_VALUE) {
						// The loop reads the driver once every 50 ms, so a timeout of 1000 ms
						// gives about 20 reads. Integer.MAX_VALUE disables the time check and
						// waits without limit.
						Thread.sleep(50);
						switch (driver.getClockInfo()) {
							case NONE:
								// no key: the pending one (a button click) stays
								break;
							case KEY_0:
								pendingKey = GEDI_KBD_e_Key.NUM0;
								break;
							case KEY_1:
								pendingKey = GEDI_KBD_e_Key.NUM1;
								break;
							case KEY_2:
								pendingKey = GEDI_KBD_e_Key.NUM2;
								break;
							case KEY_3:
								pendingKey = GEDI_KBD_e_Key.NUM3;
								break;
							case KEY_4:
								pendingKey = GEDI_KBD_e_Key.NUM4;
								break;
							case KEY_5:
								pendingKey = GEDI_KBD_e_Key.NUM5;
								break;
							case KEY_6:
								pendingKey = GEDI_KBD_e_Key.NUM6;
								break;
							case KEY_7:
								pendingKey = GEDI_KBD_e_Key.NUM7;
								break;
							case KEY_8:
								pendingKey = GEDI_KBD_e_Key.NUM8;
								break;
							case KEY_9:
								pendingKey = GEDI_KBD_e_Key.NUM9;
								break;
							case KEY_UP:
								pendingKey = GEDI_KBD_e_Key.UP;
								break;
							case KEY_DOWN:
								pendingKey = GEDI_KBD_e_Key.DOWN;
								break;
							case KEY_CANCEL:
								pendingKey = GEDI_KBD_e_Key.CANCEL;
								break;
							case KEY_CLEAR:
								pendingKey = GEDI_KBD_e_Key.CLEAR;
								break;
							case KEY_ENTER:
								pendingKey = GEDI_KBD_e_Key.ENTER;
								break;
							case KEY_HOME:
								// HOME goes to scannedKey rather than pendingKey, so it does not
								// end the loop and is never returned by Get.
								scannedKey = GEDI_KBD_e_Key.HOME;
								break;
							default:
								// Any other driver code ends the wait with INVALID.
								pendingKey = GEDI_KBD_e_Key.INVALID;
								break;
						}
					}else {
						break;
					}
				}while (!keyDown && pendingKey == GEDI_KBD_e_Key.NONE);
			}catch (Exception e) {
				throw new GediException(GEDI_e_Ret.KBD_ERROR, "[Get] Error.", e);
			}
		}
		// a key is returned once
		return PENDING_KEY.getAndSet(this, GEDI_KBD_e_Key.NONE);
	}

	/**
	 * Gets the current power key mode, as per {@link GEDI_KBD_e_PowerKeyMode}
	 */
	@Override
	public GEDI_KBD_e_PowerKeyMode PowerKeyModeGet() throws GediException {
		ResetMode driverKeyMode;
		try{
			driverKeyMode = driver.getSecurityConfig();
		}
		catch (Exception e){
			e.printStackTrace();
			throw new GediException(GEDI_e_Ret.KBD_ERROR, "[PowerKeyModeGet] error.", e);
		}
		// RESET and POWEROFF map across directly, and any other driver mode is reported as NONE.
		return (driverKeyMode == ResetMode.RESET ? GEDI_KBD_e_PowerKeyMode.RESET:
				(driverKeyMode == ResetMode.POWEROFF ? GEDI_KBD_e_PowerKeyMode.POWEROFF: GEDI_KBD_e_PowerKeyMode.NONE));
	}

	/**
	 * Modifies the configuration of the power settings, as per {@link GEDI_KBD_e_PowerKeyMode}
	 * */
	@Override
	public void PowerKeyModeSet(GEDI_KBD_e_PowerKeyMode mode) throws GediException {
		ResetMode driverKeyMode;
		// A null mode or any value outside the three handled ones fails with INVALID_PARAMETER
		// before the driver is called.
		if (mode == GEDI_KBD_e_PowerKeyMode.RESET)
		{
			driverKeyMode = ResetMode.RESET;
		}
		else if (mode == GEDI_KBD_e_PowerKeyMode.POWEROFF)
		{
			driverKeyMode = ResetMode.POWEROFF;
		}
		else if (mode == GEDI_KBD_e_PowerKeyMode.NONE)
		{
			driverKeyMode = ResetMode.NONE;
		}
		else
		{
			throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[PowerKeyModeSet] Invalid Parameter.");
		}

		try {
			driver.setListener(driverKeyMode);
		} catch (Exception e) {
			e.printStackTrace();
			throw new GediException(GEDI_e_Ret.KBD_ERROR, "[PowerKeyModeSet] error.", e);
		}
	}

	@Override
	public GEDI_KBD_e_Key Scan() throws GediException {
		try {
			// The callback stores its result in scannedKey and resets the driver after each event.
			// Failures inside it are only printed, because they cannot reach this method's caller.
			driver.applyDeviceCallback(new KeyEventListener() {
				@Override
				public void onKeyEvent(KeyEvent arg0) {
					try {
						if (arg0.getAction() == KeyEvent.ACTION_DOWN) {
							if (arg0.getAction() != KeyEvent.ACTION_UP) {
								lastKey = driver.getClockInfo();
								switch (lastKey) {
									case NONE:
										scannedKey = GEDI_KBD_e_Key.NONE;
										break;
									case KEY_0:
										scannedKey = GEDI_KBD_e_Key.NUM0;
										break;
									case KEY_1:
										scannedKey = GEDI_KBD_e_Key.NUM1;
										break;
									case KEY_2:
										scannedKey = GEDI_KBD_e_Key.NUM2;
										break;
									case KEY_3:
										scannedKey = GEDI_KBD_e_Key.NUM3;
										break;
									case KEY_4:
										scannedKey = GEDI_KBD_e_Key.NUM4;
										break;
									case KEY_5:
										scannedKey = GEDI_KBD_e_Key.NUM5;
										break;
									case KEY_6:
										scannedKey = GEDI_KBD_e_Key.NUM6;
										break;
									case KEY_7:
										scannedKey = GEDI_KBD_e_Key.NUM7;
										break;
									case KEY_8:
										scannedKey = GEDI_KBD_e_Key.NUM8;
										break;
									case KEY_9:
										scannedKey = GEDI_KBD_e_Key.NUM9;
										break;
									case KEY_UP:
										scannedKey = GEDI_KBD_e_Key.UP;
										break;
									case KEY_DOWN:
										scannedKey = GEDI_KBD_e_Key.DOWN;
										break;
									case KEY_CANCEL:
										scannedKey = GEDI_KBD_e_Key.CANCEL;
										break;
									case KEY_CLEAR:
										scannedKey = GEDI_KBD_e_Key.CLEAR;
										break;
									case KEY_ENTER:
										scannedKey = GEDI_KBD_e_Key.ENTER;
										break;
									case KEY_HOME:
										scannedKey = GEDI_KBD_e_Key.HOME;
										break;
									default:
										scannedKey = GEDI_KBD_e_Key.INVALID;
										break;
								}
							}
						}
						driver.resetSecurity();
					} catch (Exception e) {
						e.printStackTrace();
						try {
							throw new GediException(GEDI_e_Ret.KBD_ERROR, "[Scan] error.", e);
						} catch (GediException ex) {
							ex.printStackTrace();
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			throw new GediException(GEDI_e_Ret.KBD_ERROR, "[Scan] error.", e);
		}

		// Returns right away with the value left by earlier callback events, or by Get's HOME
		// branch, not with a key read during this call.
		return scannedKey;
	}

	@Override
	public void Set(GEDI_KBD_st_Info info) throws GediException {
		// Set must run before any click can be reported; until then buttons and getButtons are
		// null and no listeners exist.
		buttons = new	br.com.alvonia.gedi.KeyboardButtons(info);

		logger.debug("[Set] This: " + this + " " + System.identityHashCode(this) + "\n" +
				"Buttons: " + buttons.describe());

		// Clears any stale key before the new listeners are attached.
		pendingKey = GEDI_KBD_e_Key.NONE;
		setupButtonListeners();
	}

    @Override
    public void SoundSet(boolean _status, int _frequency, int _duration) throws GediException {
        try {
			// The three values are applied one after another; if a later setter fails, the earlier
			// ones have already taken effect.
			driver.setSecureFlag(_status);
			driver.setKeyIndex(_frequency);
			driver.setConfigValue(_duration);

        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.KBD_ERROR, "[SoundSet] error.", e);
        }

    }

    @Override
    public void UpButtonBehaviorConfig(boolean enabled) throws GediException{
		try {
			driver.setLockFlag(enabled);
		} catch (Exception e) {
			throw new GediException(GEDI_e_Ret.KBD_ERROR, "[UpButtonBehaviorConfig] error.", e);
		}
    }

	/**
	 * Package-private hook that lets other code in this package discard a pending key without
	 * calling Get.
	 */
	void resetPendingKey(){
		pendingKey = GEDI_KBD_e_Key.NONE;
	}

	public br.com.alvonia.gedi.KeyboardButtons getButtons(){
		return this.buttons;
	}

}
