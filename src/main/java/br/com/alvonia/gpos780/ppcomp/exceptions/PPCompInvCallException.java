/*
 * Exception whose constructor sets inherited code 10 (Error10: invalid call, prior operations
 * needed) and type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompInvCallException extends PPCompException {

    public PPCompInvCallException() {
        super();
        mErrorCode = 10;
        mErrorType = 8101;
    }
}
