/*
 * Exception whose constructor sets inherited code 73 (Error73: purse operation limit exceeded) and
 * type 8100.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompLimitExcException extends PPCompException {

    public PPCompLimitExcException() {
        super();
        mErrorCode = 73;
        mErrorType = 8100;
    }
}
