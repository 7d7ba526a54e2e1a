/*
 * Exception for an internal pinpad error; its constructor sets inherited code 40, matching
 * Error40, and type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompIntErrException extends PPCompException {

    public PPCompIntErrException() {
        super();
        mErrorCode = 40;
        mErrorType = 8101;
    }
}
