/*
 * Waits for the base's mInitializeThread to end, then passes the language's numeric value to the
 * native PP_SelectLanguage and logs the result code.
 */
package lib.ppcomp.core.base.internal;

import br.com.alvonia.gpos780.ppcomp.PPCompBase;
import br.com.alvonia.gpos780.ppcomp.PPCompNative;
import br.com.alvonia.gpos780.ppcomp.enums.LANGUAGE;

/**
 * Sets the pinpad's message language once initialisation has finished.
 */
public class SelectLanguageThread extends Thread {

    private final PPCompBase base;
    private final LANGUAGE language;

    public SelectLanguageThread(PPCompBase base, LANGUAGE language) {
        this.base = base;
        this.language = language;
    }

    @Override
    public void run() {
        try {
            // The join orders the call after initialisation, so mInitializeThread must be set
            // before this starts; an interrupt during the wait returns without selecting any
            // language.
            base.mInitializeThread.join();
        } catch (InterruptedException e) {
            return;
        }
        PPCompBase.logger.log("PP_SelectLanguage. res={}", PPCompNative.PP_SelectLanguage(language.getValue()));
    }
}
