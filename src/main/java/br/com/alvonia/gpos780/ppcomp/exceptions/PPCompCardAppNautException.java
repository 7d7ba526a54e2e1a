/*
 * Exception whose constructor sets inherited code 71 (Error71: EMV application unusable, no other
 * candidate) and type 8100.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompCardAppNautException extends PPCompException {

    public PPCompCardAppNautException() {
        super();
        mErrorCode = 71;
        mErrorType = 8100;
    }
}
