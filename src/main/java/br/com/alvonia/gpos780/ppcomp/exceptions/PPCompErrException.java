/*
 * Exception for an ERR reply from the pinpad; its constructor sets inherited code 1000 and type
 * 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompErrException extends PPCompException {

    public PPCompErrException() {
        super();
        mErrorCode = 1000;
        mErrorType = 8101;
    }
}
