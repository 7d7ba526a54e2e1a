/*
 * Exception whose constructor sets inherited code 31 (Error31: pinpad disconnected or serial
 * trouble) and type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompCommErrException extends PPCompException {

    public PPCompCommErrException() {
        super();
        mErrorCode = 31;
        mErrorType = 8101;
    }
}
