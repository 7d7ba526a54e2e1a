/*
 * Declares GEDI audio operations: a plain beep, a counted beep with a duration, and keypad volume
 * get and set.
 */
package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.exceptions.GediException;

/**
* GEDI AUDIO class interface.
*/
public interface IAUDIO {
    void Beep() throws GediException;
    void Beep(int iCount, int iDuration) throws GediException;
    int getKBDVolume() throws GediException;
    void setKBDVolume(int keypadVol) throws GediException;
}
