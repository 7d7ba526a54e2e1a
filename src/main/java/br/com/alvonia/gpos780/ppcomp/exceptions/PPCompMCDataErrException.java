/*
 * Exception for a magnetic card read error; its constructor sets inherited code 41, matching
 * Error41, and type 8100.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompMCDataErrException extends PPCompException {

    public PPCompMCDataErrException() {
        super();
        mErrorCode = 41;
        mErrorType = 8100;
    }
}
