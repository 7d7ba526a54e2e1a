/*
 * Exception for an invalid transaction amount; its constructor sets inherited code 77, matching
 * Error77, and type 8100.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompInvAmountException extends PPCompException {

    public PPCompInvAmountException() {
        super();
        mErrorCode = 77;
        mErrorType = 8100;
    }
}
