/*
 * Switches one terminal LED, picked by a GEDI_LED_e_Id, on or off, and reports failure as a
 * GediException.
 */
package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.enums.GEDI_LED_e_Id;
import br.com.alvonia.gedi.exceptions.GediException;

/**
 * GEDI LED class interface.
 */
public interface ILED {
    void Set(GEDI_LED_e_Id eId, boolean boOn) throws GediException;
}
