/*
 * Drives two IccManager handles: one for the contact card in slot 0 and one shared by PSAM slots 1
 * to 8, with a flag for each that records whether it is powered. powerUp holds a static lock while
 * it calls powerDown for the slot, which deactivates, closes and drops the handle. It then reopens
 * through openSlot, activates, and sets the flag only when activation succeeds with an ATR buffer.
 * exchangeApdu sends to slot 0 only after such a power-up, and powers up a PSAM slot on its own
 * when none or another is active. The handles are static, while the flags and the active PSAM slot
 * belong to the instance that getInstance returns.
 */
package gedi;

import android.device.IccManager;
import android.os.RemoteException;

import java.util.Arrays;
import java.util.concurrent.locks.ReentrantLock;

public class IccCardReader2 {
    private static final String LOG_TAG = "ACME_printLog===>v";
    /**
     * Assigned by getInstance on its first call.
     */
    public static IccCardReader2 instance;
    /**
     * Handle for slot 0; powerDown(0) sets it to null and openSlot creates it again.
     */
    private static IccManager mICReader = null;
    /**
     * One handle serves every PSAM slot from 1 to 8, so only one of them is open at a time;
     * psamSlot records which one.
     */
    private static IccManager psamReader = null;
    /**
     * Taken only by powerUp; powerDown and exchangeApdu do not lock.
     */
    private static ReentrantLock slotLock = new ReentrantLock();
    /**
     * Set only when slot 0 activates with a non-null ATR buffer; while it is false, exchangeApdu
     * returns null for slot 0.
     */
    private boolean icPoweredUp = false;
    private boolean psamPoweredUp = false;
    /**
     * PSAM slot from the last successful power-up; exchangeApdu compares it with the requested
     * slot so that switching slots causes a new power-up.
     */
    private byte psamSlot = 0;

    /**
     * The first call creates the instance and both managers; later calls keep the existing
     * managers.
     */
    public static IccCardReader2 getInstance() {
        if (instance == null) {
            instance = new IccCardReader2();
            mICReader = new IccManager();
            psamReader = new IccManager();
        }

        return instance;
    }

    // Slot 0 is the IC card reader, every other slot goes to the PSAM reader.
    private int openSlot(byte bSlot) {
        IccManager iccManager = null;
        if (bSlot == 0) {
            if (mICReader == null) {
                mICReader = new IccManager();
            }

            iccManager = mICReader;
        } else {
            if (psamReader == null) {
                psamReader = new IccManager();
            }

            iccManager = psamReader;
        }

        // powerUp only logs this result and goes on to activate whatever it is.
        return iccManager.open(bSlot, (byte)1, (byte)1);
    }

    /**
     * Returns the response cut to the length reported by apduTransmit. Returns null for a null or
     * empty APDU, an unpowered slot 0, a slot outside 0 to 8, or a result below 2.
     */
    public byte[] exchangeApdu(byte bSlot, byte[] in) throws RemoteException {
        byte[] out = null;
        int apduTransmit = 0;
        if (in != null && in.length != 0) {
            String logMsg = LOG_TAG + "===exchangeApdu, cardSlot:" + bSlot + ", apdu length:" + in.length;
            LogUtil.writeLog(logMsg);
            if (bSlot == 0) {
                if (!this.icPoweredUp) {
                    LogUtil.writeLog(LOG_TAG + "===mICReader is not power up");
                    return null;
                }

                // Fixed scratch buffer; only as many bytes as apduTransmit reports are copied out
                // of it.
                byte[] ot = new byte[2048];
                byte[] sw = new byte[2];
                apduTransmit = mICReader.apduTransmit(in, in.length, ot, sw);
                LogUtil.writeLog(LOG_TAG + "===exchangeApdu response ret:" + apduTransmit);
                // Any result under 2 leaves out null; a result of 6, for example, copies the first
                // 6 bytes of ot into a new 6-byte array.
                if (apduTransmit >= 2) {
                    LogUtil.writeLog(LOG_TAG + "===exchangeApdu sw:" + HexUtils.toHex(sw));
                    out = new byte[apduTransmit];
                    System.arraycopy(ot, 0, out, 0, apduTransmit);
                    LogUtil.writeLog(LOG_TAG + "===exchangeApdu response length:" + out.length);
                    // The scratch buffers are zeroed after the copy so the response bytes do not
                    // stay in them.
                    Arrays.fill(ot, (byte)0);
                    Arrays.fill(sw, (byte)0);
                }
            } else if (bSlot >= 1 && bSlot <= 8) {
                // The power-up result is only logged, and the APDU is sent even when the power-up
                // failed.
                if (!this.psamPoweredUp || this.psamSlot != bSlot) {
                    // A throwaway ATR buffer, non-null so that a successful activate marks the
                    // PSAM as powered.
                    apduTransmit = this.powerUp(bSlot, new byte[64]);
                    LogUtil.writeLog(LOG_TAG + "===PSAM cardSlot[" + bSlot + "] powerUp:" + apduTransmit);
                }

                byte[] ot = new byte[2048];
                byte[] sw = new byte[2];
                apduTransmit = psamReader.apduTransmit(in, in.length, ot, sw);
                LogUtil.writeLog(LOG_TAG + "===exchangeApdu apduTransmit:" + apduTransmit);
                if (apduTransmit >= 2) {
                    LogUtil.writeLog(LOG_TAG + "===exchangeApdu sw:" + HexUtils.toHex(sw));
                    out = new byte[apduTransmit];
                    System.arraycopy(ot, 0, out, 0, apduTransmit);
                    LogUtil.writeLog(LOG_TAG + "===exchangeApdu response length:" + out.length);
                    Arrays.fill(ot, (byte)0);
                    Arrays.fill(sw, (byte)0);
                }
            }

            return out;
        } else {
            LogUtil.writeLog(LOG_TAG + "===exchangeApdu error apdu");
            return null;
        }
    }

    /**
     * Returns -1 while the slot 0 handle is null, for example after powerDown(0) and before the
     * next powerUp.
     */
    public int detectCard() throws RemoteException {
        return mICReader == null ? -1 : mICReader.detect();
    }

    /**
     * mode is the slot number: 0 for the card, 1 to 8 for PSAM. Any other value still runs
     * powerDown and opens the PSAM handle, then returns -1.
     */
    public int powerUp(byte mode, byte[] atr) throws RemoteException {
        int ret = -1;
        slotLock.lock();

        try {
            // For slots 0 to 8 this closes and drops the handle and clears the powered flag, so
            // openSlot always works on a newly created IccManager.
            this.powerDown(mode);
            int retOpen = this.openSlot(mode);
            String logMsg = LOG_TAG + "===open cardSlot[" + mode + "]:" + retOpen;
            LogUtil.writeLog(logMsg);
            if (mode == 0) {
                ret = mICReader.activate(atr);
                logMsg = LOG_TAG + "===powerUp, activate:" + ret;
                LogUtil.writeLog(logMsg);
                // A non-negative result with a null ATR buffer is returned as success, but the
                // slot stays unpowered and exchangeApdu will still refuse slot 0.
                if (ret >= 0) {
                    if (atr == null) {
                        return ret;
                    }

                    logMsg = "===atr:" + HexUtils.toHex(atr);
                    LogUtil.writeLog(logMsg);
                    this.icPoweredUp = true;
                }

                return ret;
            }

            if (mode >= 1 && mode <= 8) {
                logMsg = LOG_TAG + "===detect:" + psamReader.detect();
                LogUtil.writeLog(logMsg);
                ret = psamReader.activate(atr);
                logMsg = LOG_TAG + "===activate:" + ret;
                LogUtil.writeLog(logMsg);
                // psamSlot changes only here, so a failed activation keeps the previous slot
                // number while psamPoweredUp stays false.
                if (atr != null && ret >= 0) {
                    this.psamPoweredUp = true;
                    this.psamSlot = mode;
                    logMsg = LOG_TAG + "===atr:" + HexUtils.toHex(atr);
                    LogUtil.writeLog(logMsg);
                }

                return ret;
            }

            logMsg = LOG_TAG + "===powerUp error mode:" + mode;
            LogUtil.writeLog(logMsg);
        } finally {
            // Runs on every return path, including the early returns inside the try.
            slotLock.unlock();
        }

        return ret;
    }

    /**
     * Returns true only when close() returns 0. Returns false when the handle is already null or
     * the slot is outside 0 to 8. For slots 0 to 8 the powered flag is cleared before the handle
     * is checked.
     */
    public boolean powerDown(byte cardSlot) {
        boolean ret = true;
        String logMsg = LOG_TAG + "===powerDown, cardSlot:" + cardSlot;
        LogUtil.writeLog(logMsg);
        String logMsg1;
        if (cardSlot == 0) {
            IccManager iccManager = null;
            this.icPoweredUp = false;
            iccManager = mICReader;
            if (iccManager != null) {
                logMsg1 = LOG_TAG + "===deactivate:" + iccManager.deactivate();
                LogUtil.writeLog(logMsg1);
                int close = iccManager.close();
                logMsg = LOG_TAG + "===close:" + close;
                LogUtil.writeLog(logMsg);
                // Dropping the handle makes openSlot create a new IccManager on the next powerUp.
                mICReader = null;
                ret = close == 0;
            } else {
                logMsg1 = LOG_TAG + "===mICReader is NULL";
                LogUtil.writeLog(logMsg1);
                ret = false;
            }
        } else if (cardSlot >= 1 && cardSlot <= 8) {
            this.psamPoweredUp = false;
            IccManager psam = psamReader;
            if (psam != null) {
                logMsg1 = LOG_TAG + "===deactivate:" + psam.deactivate();
                LogUtil.writeLog(logMsg1);
                int close = psam.close();
                logMsg = LOG_TAG + "===close:" + close;
                LogUtil.writeLog(logMsg);
                psamReader = null;
                ret = close == 0;
            } else {
                logMsg1 = LOG_TAG + "===psamReader is NULL";
                LogUtil.writeLog(logMsg1);
                ret = false;
            }
        } else {
            ret = false;
        }

        return ret;
    }
}
