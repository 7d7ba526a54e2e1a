/*
 * Default audio implementation in which every operation, both beeps and the keypad volume getter
 * and setter, throws a GediException carrying NOT_AVAILABLE; device classes override only what
 * their hardware supports.
 */
package br.com.alvonia.gedi;

import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IAUDIO;

public abstract class AbstractAudio implements IAUDIO {

    @Override
    public void Beep() throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public void Beep(int anFreq, int anLength) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public int getKBDVolume() throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public void setKBDVolume(int anVolume) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }
}
