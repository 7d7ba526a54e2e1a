/*
 * Extends AbstractSys and, when the class is loaded, obtains a Logger named after the class.
 */
package gedi;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.AbstractSys;

class GediLoggedComponent extends AbstractSys {
    static {
        Logger.getLogger(GediLoggedComponent.class.getName());
    }

    public GediLoggedComponent(CardReaderDriver2 driver) {
    }
}
