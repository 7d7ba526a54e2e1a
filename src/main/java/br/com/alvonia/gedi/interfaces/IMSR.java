/*
 * Magnetic-stripe reading. Read returns a GEDI_MSR_st_Tracks holding one raw buffer per track.
 * LastErrorGet returns a GEDI_MSR_st_LastErrors with one status per track of the last swipe. Both
 * report failure as a GediException.
 */
package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_MSR_st_LastErrors;
import br.com.alvonia.gedi.structs.GEDI_MSR_st_Tracks;

/**
 * GEDI MSR class interface.
 */
public interface IMSR {
    GEDI_MSR_st_Tracks Read() throws GediException;

    GEDI_MSR_st_LastErrors LastErrorGet() throws GediException;
}
