/*
 * Adapts magnetic stripe reads to caller buffers and integer codes. Read and LastErrorGet throw
 * NOT_AVAILABLE in this base, so both copy helpers return that code unless a subclass overrides
 * them.
 */
package br.com.alvonia.gedi;

import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IMSR;
import br.com.alvonia.gedi.structs.GEDI_MSR_st_LastErrors;
import br.com.alvonia.gedi.structs.GEDI_MSR_st_Tracks;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;

/**
 * MSR module implementation
 *
 */
public abstract class MsrBase implements IMSR {

    @Override
    public GEDI_MSR_st_Tracks Read() throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public GEDI_MSR_st_LastErrors LastErrorGet() throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    /**
     * Copies the three tracks and their lengths; returns a GEDI error code.
     */
    public final int copyTracks(byte[] tk1, int[] puiTk1Len, byte[] tk2, int[] puiTk2Len, byte[] tk3, int[] puiTk3Len) {
        int iRet = 0;

        try {
            GEDI_MSR_st_Tracks oTracks = Read();
            // A null result is reported as 10901, and no buffer is touched.
            if (oTracks == null) {
                iRet = 10901;
            }else {
                // The lengths are written before any copy, so if a track buffer is null or a
                // destination is too short, some lengths may already be set when 10900 is
                // returned.
                puiTk1Len[0] = oTracks.abTk1Buf.length;
                puiTk2Len[0] = oTracks.abTk2Buf.length;
                puiTk3Len[0] = oTracks.abTk3Buf.length;
                System.arraycopy(oTracks.abTk1Buf, 0, tk1, 0, puiTk1Len[0]);
                System.arraycopy(oTracks.abTk2Buf, 0, tk2, 0, puiTk2Len[0]);
                System.arraycopy(oTracks.abTk3Buf, 0, tk3, 0, puiTk3Len[0]);
            }
        }catch(GediException oGediEx) {
            iRet = oGediEx.getErrorCode().getValue();
        } catch(Exception oEx) {
            iRet = 10900;
        }

        return iRet;
    } // copyTracks

    /**
     * Copies the last read error of each track; returns a GEDI error code.
     */
    public final int copyLastErrors(int[] tk1Err, int[] tk2Err, int[] tk3Err) {
        int iRet = 0;
        try {
            GEDI_MSR_st_LastErrors oErrors = LastErrorGet();
            // Only GediException is caught; a null error structure or field propagates to the
            // caller.
            tk1Err[0] = oErrors.peTk1Err.getValue();
            tk2Err[0] = oErrors.peTk2Err.getValue();
            tk3Err[0] = oErrors.peTk3Err.getValue();
        }catch(GediException oGediEx) {
            iRet = oGediEx.getErrorCode().getValue();
        }
        return iRet;
    }
} // class MsrBase
