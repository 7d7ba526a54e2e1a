package gedi;

import br.com.alvonia.Logger;
import br.com.alvonia.gedi.o;

class GediLoggedComponent extends o {
    static {
        Logger.getLogger(GediLoggedComponent.class.getName());
    }

    /**
     * The driver argument is not kept; nothing is set up here.
     */
    public GediLoggedComponent(CardReaderDriver2 driver) {
    }
}
