/*
 * Exception whose constructor sets inherited code 34 (Error34: timed out awaiting pinpad reply)
 * and type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompCommtOutException extends PPCompException {

    public PPCompCommtOutException() {
        super();
        mErrorCode = 34;
        mErrorType = 8101;
    }
}
