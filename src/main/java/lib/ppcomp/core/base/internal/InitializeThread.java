/*
 * Run as a thread, it stores the GEDI instance for the base's context into the base, then calls
 * SetDirectory.
 */
package lib.ppcomp.core.base.internal;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gpos780.ppcomp.PPCompBase;

/**
 * Initialises a PPCompBase off the caller's thread: gets the GEDI instance used for the PIN keypad
 * and points the native library at the application's files directory.
 */
public class InitializeThread extends Thread {

    private final PPCompBase base;

    public InitializeThread(PPCompBase base) {
        this.base = base;
    }

    @Override
    public void run() {
        // A RuntimeException from GEDI is only logged, so SetDirectory still runs and the thread
        // ends normally; threads that join it go on either way.
        try {
            PPCompBase.setGedi(base, (GEDI) GEDI.getInstance(base.mContext));
        } catch (RuntimeException e) {
            PPCompBase.logger.log("InitializeThread: GEDI unavailable: {}", e.toString());
        }
        base.SetDirectory();
    }
}
