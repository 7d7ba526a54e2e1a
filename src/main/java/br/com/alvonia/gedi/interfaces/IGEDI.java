/*
 * The module getters return interface types, so callers reach a device's implementation only
 * through each module's interface.
 */
package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.exceptions.GediException;

/**
 * GEDI entry interface: the version, the engineering mode and one getter per module.
 */
public interface IGEDI {
    /**
     * Returns nothing, so failure is reported only by throwing GediException.
     */
    void EnterEng(String aszKey) throws GediException;

    String VersionGet();

    IAUDIO getAUDIO();

    ICL getCL();

    ICLOCK getCLOCK();

    ICRYPT getCRYPT();

    IINFO getINFO();

    IKBD getKBD();

    IKMS getKMS();

    ILED getLED();

    IMSR getMSR();

    IPM getPM();

    IPRNTR getPRNTR();

    ISMART getSMART();

    ISYS getSYS();
}
