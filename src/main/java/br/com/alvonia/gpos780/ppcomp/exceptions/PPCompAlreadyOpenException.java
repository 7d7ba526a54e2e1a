/*
 * Exception for an already-open pinpad; its constructor sets inherited code 14, matching Error14,
 * and type 8100.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompAlreadyOpenException extends PPCompException {

    public PPCompAlreadyOpenException() {
        super();
        mErrorCode = 14;
        mErrorType = 8100;
    }
}
