/*
 * Waits for the base's initialisation thread, then passes the timeout as given to native
 * PP_SetGPinTout and logs its result code.
 */
package lib.ppcomp.core.base.internal;

import br.com.alvonia.gpos780.ppcomp.PPCompBase;
import br.com.alvonia.gpos780.ppcomp.PPCompNative;

/**
 * Sets the PIN entry timeout, in seconds, once initialisation has finished.
 */
public class SetGPinToutThread extends Thread {

    private final PPCompBase base;
    private final int timeout;

    public SetGPinToutThread(PPCompBase base, int timeout) {
        this.base = base;
        this.timeout = timeout;
    }

    @Override
    public void run() {
        try {
            // If the thread is interrupted while waiting, it returns and the timeout is never set.
            base.mInitializeThread.join();
        } catch (InterruptedException e) {
            return;
        }
        PPCompBase.logger.log("PP_SetGPinTout. res={}", PPCompNative.PP_SetGPinTout(timeout));
    }
}
