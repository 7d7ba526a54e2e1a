/*
 * Exception for an invalidated card; its constructor sets inherited code 67, matching Error67, and
 * type 8100.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompCardInvalidatException extends PPCompException {

    public PPCompCardInvalidatException() {
        super();
        mErrorCode = 67;
        mErrorType = 8100;
    }
}
