/*
 * Exception whose constructor sets inherited code 61 (Error61: pinpad-to-chip-card communication
 * error) and type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompErrCardException extends PPCompException {

    public PPCompErrCardException() {
        super();
        mErrorCode = 61;
        mErrorType = 8101;
    }
}
